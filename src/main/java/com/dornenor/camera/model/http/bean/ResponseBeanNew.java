/*
 * Parcelable response carrying a code, a message, a source id, a spec code, an image string and a
 * list of sizes. writeToParcel and the Parcel constructor must keep the same six-field order, with
 * the list last in both, or every value read after a mismatch is wrong. Here photo_spec is an int,
 * whereas ResizeRequestBean sends photo_spec as a String.
 */
package com.dornenor.camera.model.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResponseBeanNew implements Parcelable {
    private int code;
    private String message;
    private int source_id;
    private int photo_spec;//尺寸
    private String photo_image;
    private List<Integer> photo_size;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPhoto_image() {
        return photo_image;
    }

    public List<Integer> getPhoto_size() {
        return photo_size;
    }

    public int getPhoto_spec() {
        return photo_spec;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhoto_image(String photo_image) {
        this.photo_image = photo_image;
    }

    public void setPhoto_size(List<Integer> photo_size) {
        this.photo_size = photo_size;
    }

    public void setPhoto_spec(int photo_spec) {
        this.photo_spec = photo_spec;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    /**
     * Reading order mirrors writeToParcel: code, message, source_id, photo_spec, photo_image, then
     * the list.
     */
    protected ResponseBeanNew(Parcel in) {
        code = in.readInt();
        message = in.readString();
        source_id = in.readInt();
        photo_spec = in.readInt();
        photo_image = in.readString();
        // readList fills an existing list, so one must be there first
        photo_size = new ArrayList<>();
        in.readList(photo_size,Integer.class.getClassLoader());
    }

    public static final Creator<ResponseBeanNew> CREATOR = new Creator<ResponseBeanNew>() {
        @Override
        public ResponseBeanNew createFromParcel(Parcel in) {
            return new ResponseBeanNew(in);
        }

        @Override
        public ResponseBeanNew[] newArray(int size) {
            return new ResponseBeanNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be made in the Parcel constructor too.
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeInt(source_id);
        dest.writeInt(photo_spec);
        dest.writeString(photo_image);
        // The list goes last so that its variable length does not shift the fixed-size fields
        // before it.
        dest.writeList(photo_size);
    }
}
