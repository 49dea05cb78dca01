/*
 * Carries two image paths, a background colour string and an IDSize between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must keep the same field order
 * (beautifulPath, noBeautifulPath, currentBgColor, then idSize), because a Parcel is read back in
 * sequence by position.
 */
package com.dornenor.camera.ui.abtest;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornenor.camera.model.idsize.IDSize;

public class AbTestPayBean implements Parcelable {

    private String beautifulPath;
    private String noBeautifulPath;
    private String currentBgColor;
    private IDSize idSize;

    public AbTestPayBean() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; reordering either side would shift every
     * value into the wrong field.
     */
    protected AbTestPayBean(Parcel in) {
        beautifulPath = in.readString();
        noBeautifulPath = in.readString();
        currentBgColor = in.readString();
        // IDSize's class loader lets the nested Parcelable be recreated.
        idSize = in.readParcelable(IDSize.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; Android calls it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<AbTestPayBean> CREATOR = new Creator<AbTestPayBean>() {
        @Override
        public AbTestPayBean createFromParcel(Parcel in) {
            return new AbTestPayBean(in);
        }

        @Override
        public AbTestPayBean[] newArray(int size) {
            return new AbTestPayBean[size];
        }
    };

    public String getNoBeautifulPath() {
        return noBeautifulPath;
    }

    public void setBeautifulPath(String beautifulPath) {
        this.beautifulPath = beautifulPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getBeautifulPath() {
        return beautifulPath;
    }

    public void setNoBeautifulPath(String noBeautifulPath) {
        this.noBeautifulPath = noBeautifulPath;
    }


    public void setIdSize(IDSize idSize) {
        this.idSize = idSize;
    }

    public String getCurrentBgColor() {
        return currentBgColor;
    }

    @Override
    public String toString() {
        return "AbTestPayBean{" +
                "beautifulPath='" + beautifulPath + '\'' +
                ", noBeautifulPath='" + noBeautifulPath + '\'' +
                ", currentBgColor='" + currentBgColor + '\'' +
                ", idSize=" + idSize +
                '}';
    }

    public void setCurrentBgColor(String currentBgColor) {
        this.currentBgColor = currentBgColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beautifulPath);
        dest.writeString(noBeautifulPath);
        dest.writeString(currentBgColor);
        // Writes idSize last as a nested Parcelable and passes the same flags through.
        dest.writeParcelable(idSize, flags);
    }
}
