// Stand-in: the ad SDK's NavigationBar is not served.
package ijk.mno.xyz.libs.adsbase.widget;
public class NavigationBar extends android.view.View {
	public NavigationBar(android.content.Context c, NavigationBarListener l) { super(c); }
	public void setBackEnable(boolean b) {}
	public void setForwardEnable(boolean b) {}
}
