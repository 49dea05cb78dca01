/*
 * Binding adapters that pass an ImageView and an image source straight to ImageLoader. The source
 * is either a URL string, with or without a placeholder resource, or an int.
 */
package com.dornenor.camera.base.ui.binding.viewadapter.image;

import android.widget.ImageView;

import com.dornenor.camera.base.utils.ImageLoader;

public final class ViewAdapter {
    public static void setSrc(ImageView imageView, String url, int placeholderRes) {
        ImageLoader.load(imageView, url, placeholderRes);
    }

    public static void setSrc(ImageView imageView, String url) {
        ImageLoader.load(imageView, url);
    }

    public static void setSrc(ImageView imageView, int url) {
        ImageLoader.load(imageView, url);
    }
}
