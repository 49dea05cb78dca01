/*
 * Parcelable holder for a result code and a UTC time value, with a success check on the code. The
 * no-arg constructor and the setters let it be filled field by field. The Parcel constructor and
 * writeToParcel use the same order: code, then utctime.
 */
package com.dornenor.camera.model.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeStamp implements Parcelable {
    private int code;
    private long utctime;

    public TimeStamp() {
    }

    /**
     * Reads the int and then the long, matching writeToParcel; swapping them would corrupt both
     * values.
     */
    protected TimeStamp(Parcel in) {
        code = in.readInt();
        utctime = in.readLong();
    }

    public static final Creator<TimeStamp> CREATOR = new Creator<TimeStamp>() {
        @Override
        public TimeStamp createFromParcel(Parcel in) {
            return new TimeStamp(in);
        }

        @Override
        public TimeStamp[] newArray(int size) {
            return new TimeStamp[size];
        }
    };

    public int getCode() {
        return code;
    }

    public long getUtctime() {
        return utctime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUtctime(long utctime) {
        this.utctime = utctime;
    }

    /**
     * True only when code equals 10000 exactly; any other code, including 0 on a fresh instance,
     * counts as failure.
     */
    public boolean isSuccess() {
        if (code == 10000) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeLong(utctime);
    }
}
