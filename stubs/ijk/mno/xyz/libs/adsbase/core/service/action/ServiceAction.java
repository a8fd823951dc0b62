// Stand-in: the ad SDK's ServiceAction is not served.
package ijk.mno.xyz.libs.adsbase.core.service.action;
public interface ServiceAction extends java.io.Serializable {
	String EXTRA_KEY = "action";
	void execute(android.content.Context c);
}
