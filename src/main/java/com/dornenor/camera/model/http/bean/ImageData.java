/*
 * Parcelable holder for a result string and an int array, so the pair can travel in an Android
 * Parcel. The parcel constructor and writeToParcel must handle the same fields in the same order,
 * and CREATOR ties them together.
 */
package com.dornenor.camera.model.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageData implements Parcelable {

  private String result;
  private int[] size;

  /**
   * Reads in the order writeToParcel writes: the string first, then the int array.
   */
  public ImageData(Parcel parcel) {
    this.result = parcel.readString();
    this.size = parcel.createIntArray();
  }

  @Override public int describeContents() {
    return 0;
  }

  public String getResult() {
    return result;
  }

  public int[] getSize() {
    return size;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public void setSize(int[] size) {
    this.size = size;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.result);
    dest.writeIntArray(this.size);
  }

  public static final Parcelable.Creator<ImageData> CREATOR = new Parcelable.Creator<ImageData>() {
    @Override public ImageData createFromParcel(Parcel source) {
      return new ImageData(source);
    }

    @Override public ImageData[] newArray(int size) {
      return new ImageData[size];
    }
  };
}
