/*
 * Parcelable carrier that lets a title and URL travel in an Intent extra. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.dornenor.camera.base.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title and URL of a page that WebViewActivity shows.
 */
public class WebConfig implements Parcelable {
    private final String title;
    private final String url;

    public WebConfig(String title, String url) {
        this.title = title;
        this.url = url;
    }

    protected WebConfig(Parcel in) {
        // Reads in the order writeToParcel wrote, title then url. Changing one side alone swaps or
        // misreads the fields.
        title = in.readString();
        url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Android runtime looks up to rebuild instances from a Parcel.
     */
    public static final Creator<WebConfig> CREATOR = new Creator<WebConfig>() {
        @Override
        public WebConfig createFromParcel(Parcel in) {
            return new WebConfig(in);
        }

        @Override
        public WebConfig[] newArray(int size) {
            return new WebConfig[size];
        }
    };
}
