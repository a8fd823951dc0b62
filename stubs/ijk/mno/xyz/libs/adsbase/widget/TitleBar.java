// Stand-in: the ad SDK's TitleBar is not served.
package ijk.mno.xyz.libs.adsbase.widget;
public class TitleBar extends android.widget.TextView {
	public TitleBar(android.content.Context c, Object o, TitleBarListener l, boolean p) { super(c); }
	public void setTitle(CharSequence s) { setText(s); }
	public void setPoints(String s) {}
	public void setPointsUnit(CharSequence s) {}
	public void setPointsLayoutVisibility(int v) {}
	public void setTitleBackgroundColor(int c) {}
}
