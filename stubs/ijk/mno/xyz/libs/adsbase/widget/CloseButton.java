// Stand-in: the ad SDK's CloseButton is not served.
package ijk.mno.xyz.libs.adsbase.widget;
public class CloseButton extends android.widget.TextView {
	public CloseButton(android.content.Context c) { super(c); setText("×"); }
}
