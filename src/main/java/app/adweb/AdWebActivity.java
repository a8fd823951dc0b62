/*
 * Shows a page in a WebView configured by an AdWebConfig read from the launching intent, and
 * finishes at once if that config is missing. onCreate builds a RelativeLayout with an optional
 * title bar on top and a navigation bar at the bottom, chosen by bits of config.getFlags(). It
 * places the BrowserWebView between them, overlays a close button, then loads or posts the URL.
 * The activity is passed as callback and controller to the web view and JS helper, so navigation,
 * title and points calls come back into the methods below, which skip absent views. Lifecycle
 * methods forward resume, pause and destroy to the web view and flush reports.
 */
package app.adweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ijk.mno.xyz.libs.adsbase.browser.view.BrowserWebView;
import ijk.mno.xyz.libs.adsbase.browser.view.callback.WebViewCallback;
import ijk.mno.xyz.libs.adsbase.browser.view.callback.WebViewController;
import ijk.mno.xyz.libs.adsbase.core.report.ReportManager;
import ijk.mno.xyz.libs.adsbase.js.base.handler.JsInterfaceHelper;
import ijk.mno.xyz.libs.adsbase.js.bridge.JsBridgeCallback;
import ijk.mno.xyz.libs.adsbase.js.config.AdWebConfig;
import ijk.mno.xyz.libs.adsbase.widget.CloseButton;
import ijk.mno.xyz.libs.adsbase.widget.NavigationBar;
import ijk.mno.xyz.libs.adsbase.widget.NavigationBarListener;
import ijk.mno.xyz.libs.adsbase.widget.TitleBar;
import ijk.mno.xyz.libs.adsbase.widget.TitleBarListener;
import ijk.mno.xyz.libs.adsbase.widget.event.RefreshEvent;
import ijk.mno.xyz.libs.adsbase.widget.event.RefreshEventListener;
import ijk.mno.xyz.libs.adsbase.widget.title.TitleObserver;
import ijk.mno.xyz.libs.adsbase.widget.title.TitleObserverRegistry;
import ijk.mno.xyz.libs.common.util.DisplayUtil;
import ijk.mno.xyz.libs.thread.ThreadExecutor;
import ijk.mno.xyz.listener.ListenerRegistry;

import org.apache.http.util.EncodingUtils;

/**
 * 在WebView中打开URL地址的页面，可带标题栏、底部导航栏和关闭按钮。<br/>
 */
public class AdWebActivity extends Activity
		implements
			WebViewCallback,
			WebViewController,
			TitleObserver,
			RefreshEventListener,
			NavigationBarListener,
			TitleBarListener,
			JsBridgeCallback {

	/**
	 * Root container for the title bar, web view and navigation bar, set as the content view.
	 */
	private RelativeLayout rootLayout;

	/**
	 * Read from the intent in readIntentConfig; null means the activity finishes before any view
	 * is built.
	 */
	protected AdWebConfig config;
	protected BrowserWebView webView;
	protected CloseButton closeButton;

	private NavigationBar navBar;
	/**
	 * Null unless flag 0x10 is set and construction succeeded; the title and points setters check
	 * it.
	 */
	private TitleBar titleBar;

	/**
	 * Built with this activity for both callback arguments and handed to BrowserWebView.
	 */
	private JsInterfaceHelper adHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// readIntentConfig already calls finish on null, but onCreate must still return here or
		// the view code below would dereference config.
		readIntentConfig();
		if (config == null) {
			finish();
			return;
		}

		rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.WHITE);

		adHelper = new JsInterfaceHelper(this, this, config);

		// The web view fills the parent unless the bar blocks below add BELOW and ABOVE rules
		// against ids 2 and 4.
		RelativeLayout.LayoutParams w_lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// title bar
		if ((config.getFlags() & 0x10) != 0) {
			try {
				// Bit 0x20 only matters together with 0x10 and is passed to TitleBar as titlePad.
				boolean titlePad = ((config.getFlags() & 0x20) != 0);
				titleBar = new TitleBar(this, config.getTitleConfig(), this, titlePad);
				titleBar.setId(2);

				// The activity is registered as a TitleObserver only on this path, when the title
				// bar is requested.
				TitleObserverRegistry.getInstance().register(this);

				RelativeLayout.LayoutParams title_lp = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

				title_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rootLayout.addView(titleBar, title_lp);
				// This rule is added only after the bar is in the layout; if construction throws,
				// it is skipped and the web view starts at the top. Example: flags 0x18 gives both
				// bars, with the web view between ids 2 and 4.
				w_lp.addRule(RelativeLayout.BELOW, 2);
			} catch (Throwable e) {
			}
		}

		// bottom bar
		if ((config.getFlags() & 8) != 0) {
			try {
				navBar = new NavigationBar(this, this);
				navBar.setId(4);

				RelativeLayout.LayoutParams nav_Lp = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				nav_Lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				rootLayout.addView(navBar, nav_Lp);
				w_lp.addRule(RelativeLayout.ABOVE, 4);
			} catch (Throwable e) {
			}
		}

		// webview
		webView = new BrowserWebView(this, adHelper, config.getFlags(),
				this, config.getWebViewMode(), config.getWebViewStyle(), 0,
				config.getWebViewTag(), this);

		webView.setWebViewListener(this);
		// Id 3 goes to the web view's current view; ids 2 and 4 are the ones the layout rules
		// reference.
		webView.getCurrentView().setId(3);
		rootLayout.addView(webView.getCurrentView(), w_lp);

		setContentView(rootLayout);

		// Called after setContentView so addContentView places the button over the root layout.
		addCloseButton();

		String post_str = config.getPostData();
		// 请求方式 2 为 POST
		if (config.getRequestMethod() == 2 && post_str != null) {
			webView.postUrl(config.getUrl(),
					EncodingUtils.getBytes(post_str, "BASE64"));
		} else {
			webView.loadUrl(config.getUrl());
		}
	}

	@Override
	protected void onResume() {
		// ResumeTask is handed to ThreadExecutor before the activity and the web view resume.
		ThreadExecutor.execute(new ResumeTask(this));
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		// Pending reports are flushed on every pause, before the web view is paused.
		ReportManager.getInstance(this).flush();
		super.onPause();
		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// config and webView can be null here when onCreate finished early; listeners are notified
		// only for a non-zero callback id.
		if (config != null && config.getCallbackId() != 0) {
			ListenerRegistry.getInstance().notifyClosed(this, config.getCallbackId());
		}
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed only when BrowserWebView.goBack reports it went back; otherwise the
			// key goes to the default Activity handling.
			if (webView.goBack()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void readIntentConfig() {
		try {
			// A missing extra leaves config null, and so does an extra of another type, because
			// the failed cast is swallowed; onCreate treats null as fatal.
			config = (AdWebConfig) getIntent().getSerializableExtra(AdWebConfig.INTENT_KEY);
			if (config == null) {
				finish();
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Adds a 34 dp square close button. Positions 1 to 4 pick top-left, bottom-left, top-right and
	 * bottom-right; any other value hides it, though it is still added. Example: position 3 gives
	 * TOP|RIGHT.
	 */
	void addCloseButton() {
		DisplayUtil sizer = DisplayUtil.getInstance(this);
		int bWidth = sizer.dipToPx(34);
		int bHeight = sizer.dipToPx(34);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bWidth,
				bHeight);

		closeButton = new CloseButton(this);
		closeButton.setOnClickListener(new CloseClickListener(this));

		if (config != null) {
			switch (config.getCloseButtonPosition()) {
				case 1 :
					params.gravity = Gravity.TOP | Gravity.LEFT;
					break;
				case 2 :
					params.gravity = Gravity.BOTTOM | Gravity.LEFT;
					break;
				case 3 :
					params.gravity = Gravity.TOP | Gravity.RIGHT;
					break;
				case 4 :
					params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
					break;
				default :
					closeButton.setVisibility(View.GONE);
					break;
			}
		}
		addContentView(closeButton, params);
		// Keeps the button above the content it overlays.
		closeButton.bringToFront();
	}

	// ----------------------- other interface ----------------------- //

	@Override
	public void onMoreClick() {
	}

	@Override
	public boolean closeWindow() {
		try {
			finish();
			return true;
		} catch (Throwable e) {
		}
		return false;
	}

	@Override
	public void onCloseClick() {
		finish();
	}

	@Override
	public void onHomeClick() {
		return;
	}

	@Override
	public void onRetryClick() {
		// Retry, refresh and reload clicks all route to goBackOrReload.
		goBackOrReload();
	}

	@Override
	public void onRefreshClick() {
		goBackOrReload();
	}

	@Override
	public void onReloadClick() {
		goBackOrReload();
	}

	@Override
	public void onStopClick() {
		return;
	}

	@Override
	public void goForward() {
		try {
			if (webView != null) {
				webView.goForward();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void goBack() {
		try {
			if (webView != null) {
				webView.goBack();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onBackClick() {
		// Goes back in history when possible; on the first page the activity closes.
		try {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public boolean loadUrl(String url) {
		try {
			if (url != null && webView != null) {
				webView.loadUrl(url);
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	@Override
	public boolean postUrl(String url, byte[] buffer) {
		try {
			if (url != null && webView != null) {
				webView.postUrl(url, buffer);
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	@Override
	public boolean onProgressChanged(int progress, int skip, float density) {
		// Returns false for every progress update.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			if (navBar != null) {
				if (webView != null) {
					navBar.setBackEnable(webView.canGoBack());
					navBar.setForwardEnable(webView.canGoForward());
				}
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		try {
			if (navBar != null) {
				if (webView != null) {
					navBar.setBackEnable(webView.canGoBack());
					navBar.setForwardEnable(webView.canGoForward());
				}
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		try {
			if (navBar != null && webView != null) {
				navBar.setBackEnable(webView.canGoBack());
				navBar.setForwardEnable(webView.canGoForward());
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onUrlChanged(String url) {
		return;
	}

	@Override
	public boolean clearHistory() {
		try {
			if (webView != null) {
				webView.clearHistory();
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * Despite the name, never navigates back: it retries the failed page BrowserWebView reports,
	 * otherwise it reloads the current page.
	 */
	private void goBackOrReload() {
		try {
			if (webView != null) {
				if (webView.getFailedPage() != null) {
					webView.getFailedPage().retry();
				} else {
					webView.reload();
				}
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onRefreshEvent(RefreshEvent event) {
		try {
			if (webView != null) {
				webView.reload();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void updateTitle(CharSequence data) {
		// Titles are shown only when the title config allows it and a title bar exists.
		if (config.getTitleConfig().showTitle) {
			if (titleBar != null) {
				titleBar.setTitle(data);
			}
		}
	}

	@Override
	public void setPoints(String data) {
		// The points setters do nothing without a title bar.
		if (titleBar != null) {
			titleBar.setPoints(data);
		}
	}

	@Override
	public void setPointsUnit(CharSequence data) {
		if (titleBar != null) {
			titleBar.setPointsUnit(data);
		}
	}

	@Override
	public void setPointsLayoutVisibility(int v) {
		if (titleBar != null) {
			titleBar.setPointsLayoutVisibility(v);
		}
	}

	@Override
	public void setTitleBackgroundColor(int color) {
		if (titleBar != null) {
			titleBar.setTitleBackgroundColor(color);
		}
	}
}
