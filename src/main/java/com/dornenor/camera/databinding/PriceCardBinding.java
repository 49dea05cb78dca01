/*
 * Keeps ten views of one layout as final fields: seven text views, including btnPhoto, one photo
 * image and two linear layouts. A subclass supplies them for direct access.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class PriceCardBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvSize;
    public final android.widget.TextView tvPixel;
    public final android.widget.TextView tvBackground;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvPrintCount;
    public final android.widget.ImageView ivPhoto;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.LinearLayout countLayout;
    public final android.widget.TextView btnPhoto;

    /**
     * Seven arguments are TextViews, so the compiler cannot catch a swapped order; a subclass must
     * pass tvTitle, tvSize, tvPixel, tvBackground, tvCount and tvPrintCount in that order, with
     * btnPhoto last.
     */
    protected PriceCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvSize, android.widget.TextView tvPixel, android.widget.TextView tvBackground, android.widget.TextView tvCount, android.widget.TextView tvPrintCount, android.widget.ImageView ivPhoto, android.widget.LinearLayout infoLayout, android.widget.LinearLayout countLayout, android.widget.TextView btnPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSize = tvSize;
        this.tvPixel = tvPixel;
        this.tvBackground = tvBackground;
        this.tvCount = tvCount;
        this.tvPrintCount = tvPrintCount;
        this.ivPhoto = ivPhoto;
        this.infoLayout = infoLayout;
        this.countLayout = countLayout;
        this.btnPhoto = btnPhoto;
    }
}
