/*
 * Carries one album's id, cover image uri, bucket name and media count as an Android Parcelable,
 * so it can be passed between components. writeToParcel and the protected Parcel constructor must
 * move the four fields in the same order: id, cover, name, count. CREATOR calls that constructor
 * when the platform rebuilds an instance.
 */
package com.dornenor.camera.ui.album2.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述 :相册信息
 */
public class Album implements Parcelable {
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
    /**
     * 相册ID
     */
    private String albumId;
    /**
     * 相册封面的uri
     */
    private Uri coverUri;
    /**
     * 相册名称
     */
    private String bucketName;
    /**
     * 媒体数量
     */
    private long count;

    /**
     * Only the id gets a value, "-1"; the cover and name stay null and the count stays 0.
     */
    public Album() {
        this.albumId = "-1";
    }

    protected Album(Parcel in) {
        albumId = in.readString();
        // Reads the uri with the Uri class loader so the nested Parcelable can be rebuilt.
        coverUri = in.readParcelable(Uri.class.getClassLoader());
        bucketName = in.readString();
        count = in.readLong();
    }

    public Album(String albumId, Uri coverUri, String bucketName, long count) {
        this.albumId = albumId;
        this.coverUri = coverUri;
        this.bucketName = bucketName;
        this.count = count;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    public String getAlbumId() {
        return this.albumId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumId);
        dest.writeParcelable(coverUri, flags);
        dest.writeString(bucketName);
        dest.writeLong(count);
    }

    public long getCount() {
        return count;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

}
