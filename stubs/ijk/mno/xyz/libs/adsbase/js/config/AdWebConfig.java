// Stand-in: the ad SDK's AdWebConfig is not served.
package ijk.mno.xyz.libs.adsbase.js.config;
import java.io.Serializable;
public class AdWebConfig implements Serializable {
	public static final String INTENT_KEY = "config";
	public String url, post, tag;
	public int flags, close, method, callbackId, mode, style;
	public TitleConfig title = new TitleConfig();
	public static class TitleConfig implements Serializable { public boolean showTitle; }
	public String getUrl() { return url; }
	public String getPostData() { return post; }
	public String getWebViewTag() { return tag; }
	public int getFlags() { return flags; }
	public int getCloseButtonPosition() { return close; }
	public int getRequestMethod() { return method; }
	public int getCallbackId() { return callbackId; }
	public int getWebViewMode() { return mode; }
	public int getWebViewStyle() { return style; }
	public TitleConfig getTitleConfig() { return title; }
}
