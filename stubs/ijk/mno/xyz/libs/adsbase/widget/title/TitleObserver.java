// Stand-in: the ad SDK's TitleObserver is not served.
package ijk.mno.xyz.libs.adsbase.widget.title;
public interface TitleObserver {
	void updateTitle(CharSequence s);
	void setPoints(String s);
	void setPointsUnit(CharSequence s);
	void setPointsLayoutVisibility(int v);
	void setTitleBackgroundColor(int c);
}
