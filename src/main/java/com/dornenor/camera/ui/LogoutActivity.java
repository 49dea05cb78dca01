/*
 * Shows a server-provided logout page in a WebView and switches to an error container if the
 * page's main frame fails to load. The isError flag is shared by the WebViewClient callbacks and
 * the retry button. An error sets the flag and hides the WebView. onPageFinished, which still
 * fires after a failed load, reads the flag so the error container stays visible. The retry button
 * clears the flag before reloading. Page JavaScript reaches this activity through the "android"
 * bridge, and back navigation walks the WebView history before leaving.
 */
package com.dornenor.camera.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.databinding.WebViewBinding2;
import com.dornenor.camera.utils.ServerUrls;

/**
 * Shows the logout web page. If the main page fails to load, the WebView is swapped for an error
 * container, and that container's button retries the load. Failed sub-resources are ignored.
 */
public class LogoutActivity extends BaseActivity<WebViewBinding2, LogoutViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected int getBindingVariable() {
        return 5;
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_name_logout);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle(getString(R.string.page_name_logout))
                .setNavButton(R.mipmap.ic_nav_back_def);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSettings settings = getViewDataBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false);//隐藏缩放控件
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Registers this activity under the JavaScript name "android". Only methods annotated with
        // @JavascriptInterface, here fdUserAccountLoginOut, can be called from the page.
        getViewDataBinding().webView.addJavascriptInterface(this, "android");
        String url = ServerUrls.instance.getLogoutUrl();
        getViewDataBinding().webView.loadUrl(url);
        JSHookAop.loadUrl(getViewDataBinding().webView, url);
        // Copies each page title the page reports into the toolbar config, so the header follows
        // whatever page is loaded.
        getViewDataBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                getToolBarConfig().setTitle(s);
            }
        });
        getViewDataBinding().webView.setWebViewClient(new LogoutWebViewClient());
        getViewDataBinding().button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The flag must be cleared before reload(); otherwise onPageFinished for the
                // retried load would see the old error and hide the WebView again.
                isError = false;
                getViewDataBinding().webView.reload();
                getViewDataBinding().container.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Set only by a main-frame load error and cleared only by the retry button. It lets
     * onPageFinished tell a failed load from a good one, since that callback fires in both cases.
     */
    private boolean isError = false;

    /**
     * Called from page JavaScript on a WebView background thread. The work is posted to the
     * WebView so that starting the next activity happens on the UI thread. It opens
     * WebViewActivity with the title "在线客服" and the URL from ServerUrls.
     */
    @JavascriptInterface
    public void fdUserAccountLoginOut() {
        getViewDataBinding().webView.post(new Runnable() {
            @Override
            public void run() {
                Router.get().goActivity(LogoutActivity.this, WebViewActivity.class,
                        new WebConfig("在线客服", ServerUrls.instance.getQiyuUrl()));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the page history and only falls through to the
        // default handling when there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && getViewDataBinding().webView.canGoBack()) {
            getViewDataBinding().webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNavClick() {
        // Same rule as the back key for the toolbar button: go back a page if possible, otherwise
        // close the activity.
        if (getViewDataBinding().webView.canGoBack()) {
            getViewDataBinding().webView.goBack();
        } else {
            finish();
        }
    }

    class LogoutWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getToolBarConfig().setTitle(view.getTitle());
            // A failed main-frame load still ends with onPageFinished, so the flag decides which
            // view is left visible. Without it, a successful-looking finish would bring back the
            // broken page.
            if (isError) {
                getViewDataBinding().webView.setVisibility(View.GONE);
                getViewDataBinding().container.setVisibility(View.VISIBLE);
            } else {
                getViewDataBinding().webView.setVisibility(View.VISIBLE);
                getViewDataBinding().container.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors on images, scripts and other sub-resources are ignored, so only a failed main
            // document switches to the error screen.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            getViewDataBinding().webView.setVisibility(View.GONE);
            getViewDataBinding().container.setVisibility(View.VISIBLE);
        }
    }
}
