// Stand-in: the ad SDK's AdView is not served.
package ijk.mno.xyz.br;
public class AdView extends android.view.View {
	public AdView(android.content.Context c, AdSize s) { super(c); }
}
