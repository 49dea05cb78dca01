/*
 * Declares an abstract data-binding base that stores final references to a LinearLayout, a Button
 * and a WebView after handing the root and local field count to ViewDataBinding; subclasses pass
 * the views in container, button, webView order.
 */
package com.dornenor.camera.databinding;

import android.view.View;

public abstract class WebViewBinding2 extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.Button button;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    public final android.webkit.WebView webView;

    protected WebViewBinding2(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.LinearLayout container, android.widget.Button button, android.webkit.WebView webView
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.container = container;
        this.button = button;
        this.webView = webView;
    }

}
