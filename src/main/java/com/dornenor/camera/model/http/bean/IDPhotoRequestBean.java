/*
 * Carries four strings (type, photo, spec and bk) and implements Parcelable so it can be written
 * to and read from an Android Parcel. IDPhotoRepository.getIDPhoto also serialises it to JSON with
 * Gson.
 */
package com.dornenor.camera.model.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IDPhotoRequestBean implements Parcelable {

    private String type;
    private String photo;
    private String spec;
    private String bk;

    public IDPhotoRequestBean() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them: type, photo, spec, bk.
     * Changing one order without the other would put values into the wrong fields.
     */
    protected IDPhotoRequestBean(Parcel in) {
        type = in.readString();
        photo = in.readString();
        spec = in.readString();
        bk = in.readString();
    }

    public static final Creator<IDPhotoRequestBean> CREATOR = new Creator<IDPhotoRequestBean>() {
        @Override
        public IDPhotoRequestBean createFromParcel(Parcel in) {
            return new IDPhotoRequestBean(in);
        }

        @Override
        public IDPhotoRequestBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new IDPhotoRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    public String getBk() {
        return bk;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSpec() {
        return spec;
    }

    public String getType() {
        return type;
    }

    public void setBk(String bk) {
        this.bk = bk;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(photo);
        dest.writeString(spec);
        dest.writeString(bk);
    }
}
