/*
 * Holds one image or video entry, filled field by field through setters and passed between Android
 * components as a Parcelable. Two derived values, the uppercase extension taken from the path and
 * the clock-style duration text, are computed on first request and then kept in fields. Neither is
 * written to the Parcel, so an unparceled copy computes them again. Equality matches on uri or on
 * path, and hashCode returns a constant to stay consistent with that.
 */
package com.dornenor.camera.ui.album2.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;

/**
 * @描述 :媒体信息
 */
public class MediaItem implements Parcelable {
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
    /**
     * 媒体ID
     */
    private long mediaId;
    /**
     * 媒体类型
     */
    private String mimeType;
    /**
     * 媒体Uri
     */
    private Uri uri;
    /**
     * 媒体数据大小
     */
    private long size;

    /**
     * 后缀
     */
    private String extension;
    /**
     * 媒体的时长
     */
    private long duration;
    /**
     * 媒体宽
     */
    private int width;
    /**
     * 媒体高
     */
    private int height;
    /**
     * 媒体路径
     */
    private String path;
    /**
     * 媒体旋转角度
     */
    private int rotation;
    /**
     * 格式化后的时长
     */
    private String formattedDuration;

    /**
     * Leaves every field at its default: the id, size, duration, dimensions and rotation are 0,
     * and the strings and uri are null until the setters run.
     */
    public MediaItem() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; extension and formattedDuration
     * are not in the stream.
     */
    protected MediaItem(Parcel in) {
        mediaId = in.readLong();
        mimeType = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        path = in.readString();
        rotation = in.readInt();
    }

    /**
     * Turns milliseconds into clock text with integer division. For example, 3725000 gives seconds
     * 5, minutes 62 % 60 = 2 and hours 1, so "1:02:05"; 65000 gives "01:05" because hours is 0.
     * Zero, negative values and anything from one full day upward return "00:00".
     */
    public static String formatDuration(int duration) {
        final int VIDEO_TIME_ONE_DAY = 24 * 60 * 60 * 1000;
        if (duration <= 0 || duration >= VIDEO_TIME_ONE_DAY) {
            return "00:00";
        }
        int seconds = duration / 1000 % 60;
        int minutes = duration / 1000 / 60 % 60;
        int hours = duration / 1000 / 3600;
        // Digits are formatted with the default locale, so the output follows the device's locale
        // settings.
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setMediaId(long id) {
        this.mediaId = id;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        // An item whose uri is null and whose path is empty equals no other object, only itself.
        MediaItem item = (MediaItem) obj;
        // Two items match when their non-null URIs are equal, or when this item has a non-empty path
        // equal to the other's path.
        return (getUri() != null && getUri().equals(item.getUri())) || (!TextUtils.isEmpty(getPath()) && Objects.equals(getPath(), item.getPath()));
    }

    /**
     * 获取扩展名
     *
     * @return extension
     */
    public String getExtension() {
        // An empty cached value, including the "" stored when the path has no dot, is computed
        // again on every call.
        if (TextUtils.isEmpty(extension)) {
            if (null != path && path.contains(".")) {
                // Takes the text after the last dot, so "/dcim/a.b.jpg" yields "JPG".
                int indexDot = path.lastIndexOf(".");
                extension = path.substring(indexDot + 1).toUpperCase();
            } else {
                extension = "";
            }
        }
        return this.extension;
    }

    public Uri getUri() {
        return this.uri;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Every item lands in the same hash bucket, so hashed collections find an item by calling
     * equals against each entry.
     */
    @Override
    public int hashCode() {
        // Equality may rest on the uri alone or on the path alone, so no single field can feed the hash.
        return 0;
    }


    public String getFormattedDuration() {
        // The text is built on the first call from the duration cast to int, then reused.
        if (TextUtils.isEmpty(formattedDuration)) {
            formattedDuration = formatDuration((int) duration);
        }
        return formattedDuration;
    }

    public long getMediaId() {
        return this.mediaId;
    }

    @Override
    public String toString() {
        // The extension, rotation and formatted duration are left out of this text.
        return "MediaItem{" +
                "id=" + mediaId +
                ", mimeType='" + mimeType + '\'' +
                ", uri=" + uri +
                ", size=" + size +
                ", duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                ", path='" + path + '\'' +
                '}';
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay in step with the read order of the Parcel constructor.
        dest.writeLong(mediaId);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, flags);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(path);
        dest.writeInt(rotation);
    }
}
