/*
 * Holds final references to a LinearLayout, a Button, a RelativeLayout and a WebView of one
 * layout. A subclass stores them once through the protected constructor, after ViewDataBinding
 * receives the binding component, root and observed-field count.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    /**
     * The binding keeps this WebView reference but neither loads content into it nor configures
     * it.
     */
    @NonNull
    public final android.webkit.WebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerLayout
        , android.widget.Button actionButton
        , android.widget.RelativeLayout contentLayout
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

}
