/*
 * Builds WebViewActivity from a WebConfig holding a title and a stub-server address. It finds the
 * WebView by walking the window's view tree and checks the title, the loaded URL and the
 * JavaScript bridge registered under the name android. It then calls the bridge's close method
 * directly, as the page's script would, and expects the activity to finish.
 */
package com.dornenor.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.stubs.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Web page: shows the WebConfig's title and address, and the page's script can close it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void loadsTheConfiguredPageAndClosesFromScript() {
        // The address carries a query string; the test checks that the last loaded URL equals it
        // exactly.
        String url = server.url() + "/feedback?softname=test";
        Intent intent = new Intent().putExtra(Router.EXTRA_PARCELABLE, new WebConfig("意见反馈", url));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("意见反馈", activity.getmTitle().getText().toString());
        WebView webView = findWebView(activity.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        // This is an identity comparison: the activity object itself must be the one registered as
        // android.
        assertTrue(shadow.getJavascriptInterface("android") == activity);

        activity.jsCloseWebViewActivity();
        assertTrue(activity.isFinishing());
    }

    /**
     * Searches depth-first from the given view. It returns the view itself if it is a WebView,
     * otherwise the first match among its children in index order, or null when the subtree holds
     * none. A WebView nested two groups below the decor view is found by recursing into each group
     * in turn, and the match returns straight up through the calls.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
