/*
 * Opens a page whose URL and title arrive as intent extras set by start, in a WebView whose back
 * key first walks back through the page history.
 */
package com.bravotra.loginandpaylib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dornenor.camera.R;

/**
 * Shows an agreement or policy page of the login library with its title and a back button.
 */
public class WebActivity extends Activity {
    private static final String EXTRA_URL = "loginlib_url";
    private static final String EXTRA_TITLE = "loginlib_title";
    private WebView mWebView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginlib_activity_web);
        ((TextView) findViewById(R.id.loginlib_tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.loginlib_tv_back).setOnClickListener(v -> finish());
        mWebView = findViewById(R.id.loginlib_web_view);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A null or empty URL leaves the page blank, while the title and back button still work.
        if (url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only from the first
        // page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before super.onDestroy, so its resources are released as
            // the screen goes away.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
