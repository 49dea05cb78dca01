/*
 * Holds an int type and three strings (title, description, tip) and writes them to a Parcel and
 * reads them back, so one instance can be passed between Android components.
 */
package com.dornenor.camera.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionExplainBean implements Parcelable {
    private int type;
    private String title;
    private String description;
    private String tip;

    public PermissionExplainBean(int type, String title, String description, String tip) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.tip = tip;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special content flags are reported.
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, then title,
     * description, tip); changing one order without the other would swap the strings.
     */
    protected PermissionExplainBean(Parcel in) {
        type = in.readInt();
        title = in.readString();
        description = in.readString();
        tip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(tip);
    }

    /**
     * The Parcelable machinery looks up this public static field by name to rebuild instances and
     * arrays, so it must keep this name and modifiers.
     */
    public static final Creator<PermissionExplainBean> CREATOR = new Creator<PermissionExplainBean>() {
        @Override
        public PermissionExplainBean createFromParcel(Parcel in) {
            return new PermissionExplainBean(in);
        }

        @Override
        public PermissionExplainBean[] newArray(int size) {
            return new PermissionExplainBean[size];
        }
    };
}
