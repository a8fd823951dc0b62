// Stand-in: the ad SDK's AdSize is not served.
package ijk.mno.xyz.br;
public enum AdSize { FIT_SCREEN }
