// Stand-in: the ad SDK's TitleObserverRegistry is not served.
package ijk.mno.xyz.libs.adsbase.widget.title;
public class TitleObserverRegistry {
	public static TitleObserverRegistry getInstance() { return new TitleObserverRegistry(); }
	public void register(TitleObserver o) {}
}
