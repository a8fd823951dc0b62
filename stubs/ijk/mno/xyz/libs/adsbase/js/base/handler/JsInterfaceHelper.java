// Stand-in: the ad SDK's JsInterfaceHelper is not served.
package ijk.mno.xyz.libs.adsbase.js.base.handler;
public class JsInterfaceHelper {
	public JsInterfaceHelper(android.content.Context c, Object o, Object p) {}
}
