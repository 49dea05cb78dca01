/*
 * Parcelable response holding a status, an ImageData payload and two error strings, so it can be
 * passed between Android components. writeToParcel and the Parcel constructor must handle the four
 * fields in the same order (status, data, errmsg, error), or reading shifts every later value.
 */
package com.dornenor.camera.model.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseBean implements Parcelable {
    private int status;
    private ImageData data;
    private String errmsg;
    private String error;

    public ImageData getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public void setData(ImageData data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means adding it
     * at the same position in both.
     */
    protected ResponseBean(Parcel in) {
        status = in.readInt();
        // ImageData's class loader is needed to rebuild the nested parcelable; a null data written
        // by writeParcelable comes back as null.
        data = in.readParcelable(ImageData.class.getClassLoader());
        errmsg = in.readString();
        error = in.readString();
    }

    /**
     * Required static factory that Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ResponseBean> CREATOR = new Creator<ResponseBean>() {
        @Override
        public ResponseBean createFromParcel(Parcel in) {
            return new ResponseBean(in);
        }

        @Override
        public ResponseBean[] newArray(int size) {
            return new ResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeParcelable(data, flags);
        dest.writeString(errmsg);
        dest.writeString(error);
    }

    @Override
    public String toString() {
        return "ResponseBean{" +
                "status=" + status +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}
