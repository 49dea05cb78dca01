/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface. Most of them only post
 * a Message with a fixed what code to the supplied Handler, so the handler's owner decides what
 * each code does. fdAppGetPhotoBase64 and fdAppAddServeChoice instead read or change the
 * EditStateManager singleton directly. WebView calls these methods off the UI thread, so posting
 * to the Handler moves the work onto that handler's thread.
 */
package com.dornenor.camera.ui.abtest;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.ui.edit.EditStateManager;

public class PayJsBridge {
    private Handler handler;
    private WebView webView;
    private Activity activity;

    public PayJsBridge(Activity activity, Handler handler, WebView webView) {
        this.handler = handler;
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * @return data return base64 img
     */
    @JavascriptInterface
    public String fdAppGetPhotoBase64() {
        Log.e("BuyInJavaScript", "fdAppGetPhotoBase64");
        // Returns EditStateManager's background image path string unchanged.
        return EditStateManager.getInstance().getBgImagePath();
    }

    @JavascriptInterface
    public void fdAppNativePay(String strInfo) {
        Log.e("BuyInJavaScript", "fdAppNativePay");


        // With no network it shows a toast and returns without posting, so the handler never
        // receives the payment info.
        if (!com.solnero.common.utils.NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Message message = new Message();
        message.what = 2222;
        try {
            // The raw string from JavaScript travels in message.obj for the handler to read.
            message.obj = strInfo;
            handler.sendMessage(message);
        } catch (Exception ignored) {

        }
    }

    @JavascriptInterface
    public void fdAppCloseActivity() {
        Log.e("BuyInJavaScript", "fdAppCloseActivity");
        Message message = new Message();
        message.what = 1111;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void fdAppPrivacy(String emailStr) {
        Log.e("BuyInJavaScript", "fdAppPrivacy");
        int what = 0;
        // Only exactly "1" selects 3333; any other value, null included, selects 4444, since
        // TextUtils.equals accepts null.
        if (TextUtils.equals("1", emailStr)) {
            what = 3333;
        } else {
            what = 4444;
        }
        Message message = new Message();
        message.what = what;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void fdAppNeedEdit() {
        Log.e("BuyInJavaScript", "fdAppNeedEdit");
        Message message = new Message();
        message.what = 5555;
        handler.sendMessage(message);
    }


    @JavascriptInterface
    public void singleBg() {

    }

    @JavascriptInterface
    public void multipleBg() {
    }

    @JavascriptInterface
    public void fdAppAddServeChoice(String quickFlagStr) {
        Log.e("BuyInJavaScript", "fdAppAddServeChoice");

        // Only exactly "1" locks the edit state; any other value, null included, unlocks it.
        if (TextUtils.equals("1", quickFlagStr)) {
            EditStateManager.getInstance().setLocked(true);
        } else {
            EditStateManager.getInstance().setLocked(false);
        }
    }

    @JavascriptInterface
    public void fdonActivityClose() {
        Log.e("BuyInJavaScript", "fdAppCloseActivity");
        Message message = new Message();
        // Posts 6666, which differs from the 1111 that fdAppCloseActivity posts.
        message.what = 6666;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void fdEndLoading() {
        Log.e("BuyInJavaScript", "fdEndLoading");
        Message message = new Message();
        message.what = 7777;
        handler.sendMessage(message);
    }
}
