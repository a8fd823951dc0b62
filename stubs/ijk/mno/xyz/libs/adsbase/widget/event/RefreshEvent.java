// Stand-in: the ad SDK's RefreshEvent is not served.
package ijk.mno.xyz.libs.adsbase.widget.event;
public class RefreshEvent {}
