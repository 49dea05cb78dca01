/*
 * Shows a web page whose URL and title come from a WebConfig passed through Router, and finishes
 * at once if none is present. The WebViewClient and WebChromeClient share the isError flag and the
 * toolbar config. A main-frame load error swaps the WebView for an error layout with a retry
 * button, and page titles reach the toolbar through a main-thread Handler. The activity registers
 * itself as the JavaScript object named android, so the page can close the screen or change the
 * title. Back presses and the toolbar nav button walk the WebView history before leaving, and
 * lifecycle callbacks pause, resume and finally tear down the WebView.
 */
package com.dornenor.camera.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.databinding.WebViewBinding;
import com.dornenor.camera.utils.KeyboardResizeHelper;

public class WebViewActivity extends BaseActivity<WebViewBinding, BaseViewModel> {

    private WebView mWebView;
    private String mTitle;
    /**
     * Page URL from WebConfig; isPageOrigin() compares geolocation requesters against it.
     */
    private String mUrl;
    /**
     * Created in getToolBarConfig() and null until then, which is why the JavaScript title update
     * checks it.
     */
    private ToolBarConfig mToolBarConfig;

    /**
     * Set only by a main-frame load error and cleared only by the retry button; onPageFinished,
     * which still runs after a failed load, reads it to keep the error layout showing.
     */
    private boolean isError = false;
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            if (isError) {
                mWebView.setVisibility(View.GONE);
                getViewDataBinding().containerLayout.setVisibility(View.VISIBLE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                getViewDataBinding().containerLayout.setVisibility(View.GONE);
            }
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webview, request, error);
            // Errors of sub-resources such as images or scripts are ignored, so only a failed main
            // document hides the page.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            mWebView.setVisibility(View.GONE);
            getViewDataBinding().containerLayout.setVisibility(View.VISIBLE);
        }

        // Returning false lets the WebView load the request itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {
            return false;
        }

        // The older string overload, used by WebView on Android versions before the request-based
        // one, loads the URL manually, passes it through JSHookAop like the other loads, and
        // returns true because the load was already started here.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            JSHookAop.loadUrl(view,url);
            return true;
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {
        // Instead of creating a second WebView, the requesting WebView itself is put into the
        // transport, so content meant for a new window loads in this one; sending resultMsg
        // completes the handoff.
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }


        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is granted only when the requesting origin matches mUrl in scheme, host
            // and port, and retain is false so the answer is not remembered for later requests.
            callback.invoke(origin, isPageOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);

        }

        @Override
        public void onReceivedIcon(WebView webViews, Bitmap icons) {

            super.onReceivedIcon(webViews, icons);

        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Titles beginning with http and the literal 工具页面 are skipped, leaving the toolbar on
            // the WebConfig title; other titles are posted to the handler.
            if (s.startsWith("http")) {
                return;
            }
            if (s.equals("工具页面")) {
                return;
            }
            mHandler.post(() -> {
                mToolBarConfig.setTitle(s);
            });
        }
    };
    /**
     * Created on the thread that constructs the activity, which is the main thread, so posted
     * title updates run where the toolbar can be touched.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public String getPageName() {
        return mTitle;
    }

    /**
     * Keeps the created config in mToolBarConfig so later title callbacks can change it; it reads
     * mTitle, which onCreate sets before super.onCreate().
     */
    @Override
    protected ToolBarConfig getToolBarConfig() {
        mToolBarConfig = new ToolBarConfig()
                .setTitle(mTitle)
                .setNavButton(R.mipmap.ic_back_black);
        return mToolBarConfig;
    }

    /**
     * Steps back through the WebView history while there is any, and leaves the activity only from
     * the first page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // WebConfig is read before super.onCreate() so mUrl and mTitle are already set for any
        // override the base class calls during creation.
        final WebConfig params = (WebConfig) Router.get().getParcelableExtra(this);
        // Without a WebConfig, super.onCreate() still runs, as Android requires of every onCreate,
        // before finish() closes the screen; mWebView then stays null, which the check in
        // onDestroy handles.
        if (params == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        String url = params.getUrl();
        mUrl = url;
        mTitle = params.getTitle();
        super.onCreate(savedInstanceState);
        getmTitle().setMaxEms(18);

        KeyboardResizeHelper.assistActivity(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mWebView = getViewDataBinding().webView;
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(false);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");//设置字符编码
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setTextZoom(100);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        settings.setBuiltInZoomControls(true);
        // Multiple windows stay disabled here and again in newWin(), which also lets JavaScript
        // open windows without a user gesture.
        settings.setSupportMultipleWindows(false);
        //缓存
        settings.setAppCacheEnabled(true);
        //开启本地DOM存储
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets an https page load some http sub-resources, as the WebView
        // decides.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLoadWithOverviewMode(true);

        // saveData() repeats the DOM storage and app cache settings, adds database storage and
        // points the app cache at the app's cache directory.
        saveData(settings);
        newWin(settings);

        // Exposes this activity's @JavascriptInterface methods to page script as the global object
        // android, for example android.jsCloseWebViewActivity().
        mWebView.addJavascriptInterface(this, "android");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView as well as first-party ones.
        cookieManager.setAcceptThirdPartyCookies(mWebView, true);

        // Both clients are attached before loadUrl() so that errors, the title and the page finish
        // of the first load are all handled.
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);


        mWebView.loadUrl(url);
        //接入SensorsData()：给WebView加载的H5页面自动添加参数，和App之间的打通，Android端通过JSHookAop.loadUrl()代理hook webview.loadUrl 方法
        JSHookAop.loadUrl(mWebView,url);

        getViewDataBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The flag is cleared before reload so onPageFinished shows the page again unless
                // the new load fails; the error layout is hidden right away.
                isError = false;
                mWebView.reload();

                getViewDataBinding().containerLayout.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * True only when both strings are non-null and the origin matches mUrl in scheme and host,
     * ignoring case, and in port; for example, a page and an origin that both use https, the same
     * host in different letter case and no explicit port (-1 on both) match, while an http origin
     * for the same host does not.
     */
    private boolean isPageOrigin(String origin) {
        if (mUrl == null || origin == null) {
            return false;
        }
        Uri page = Uri.parse(mUrl);
        Uri requester = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requester.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requester.getHost())
                && page.getPort() == requester.getPort();
    }

    private void newWin(WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void saveData(WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent, switched to about:blank, stopped and stripped
        // of both clients so no callback reaches this finished activity, then destroyed and
        // nulled; the null check covers the early-finish path where mWebView was never assigned.
        if (mWebView != null) {
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.loadUrl("about:blank");
            //接入SensorsData()：给WebView加载的H5页面自动添加参数，和App之间的打通，Android端通过JSHookAop.loadUrl()代理hook webview.loadUrl 方法
            JSHookAop.loadUrl(mWebView,"about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        return super.onKeyDown(code, event);
    }

    @Override
    protected void onNavClick() {
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            // pauseTimers() applies to every WebView in the process, so it is paired with
            // resumeTimers() in onResume().
            mWebView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }


    /**
     * Callable from page script as android.jsCloseWebViewActivity(); it simply finishes the
     * activity.
     */
    @JavascriptInterface
    public void jsCloseWebViewActivity() {
        finish();
    }


    @JavascriptInterface
    public void updateWebViewActivityTitle(String title) {
        //JS 接口不在主线程调用，切回主线程更新标题
        mHandler.post(() -> {

            // The toolbar config can still be null if the page calls this before it is built, and
            // the update is then dropped.
            if (mToolBarConfig == null) {
                return;
            }
            mToolBarConfig.updateTitle(title);
        });
    }

}
