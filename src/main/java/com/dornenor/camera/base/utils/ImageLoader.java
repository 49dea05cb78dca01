/*
 * Thin wrappers over Glide. Passing the view to Glide.with ties each request to the lifecycle of
 * the view's host.
 */
package com.dornenor.camera.base.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a path, URL or resource id into an ImageView with Glide.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void load(ImageView imageView, String url, int placeholderRes) {
        // The same drawable shows while the image loads and replaces it if the load fails.
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void load(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }
}
