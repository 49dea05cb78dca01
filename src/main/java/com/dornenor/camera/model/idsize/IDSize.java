/*
 * Describes one photo size spec, as in the JSON sample above, and carries it between Android
 * components as a Parcelable. Pixel and millimetre sizes are kept as separate ints, and the
 * getters fill whichever one is 0 from the other at 11.8 pixels per millimetre. Identity rests on
 * title, index and type only, so specs that differ in other fields count as equal in sets and
 * maps. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.dornenor.camera.model.idsize;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {"bgcolor":["蓝","白","红"],
 * "count":"1",
 * "index":"3",
 * "pixel":"602*826",
 * "remarks":"工作证、执业证件均可用1寸照",
 * "size":"2.5*3.5cm",
 * "tips":["尽量露额头","须戴面罩应带无影帽"],
 * "title":"1寸",
 * "type":"3"
 * },
 */
@SuppressWarnings("ALL")
public class IDSize implements Parcelable {


    /**
     * Rebuilds an IDSize from a Parcel through the protected constructor; newArray returns an
     * array of nulls of the given length.
     */
    public static final Creator<IDSize> CREATOR = new Creator<IDSize>() {
        @Override
        public IDSize createFromParcel(Parcel in) {
            return new IDSize(in);
        }

        @Override
        public IDSize[] newArray(int size) {
            return new IDSize[size];
        }
    };
    /**
     * Pixel sizes where 0 means unknown, which makes getWidth and getHeight derive them from the
     * millimetre fields.
     */
    private int width;
    private int height;
    /**
     * Public, so other code can set these without the setters; 0 means unknown, and the getters
     * then derive them from the pixel fields.
     */
    public int width_mm;
    public int height_mm;
    private ArrayList<String> bgcolor;
    private String count;
    private String index;
    private String pixel;
    private String remarks;
    private String size;
    /**
     * Starts as an empty string only for objects built with the no-argument constructor; the other
     * constructors overwrite it, possibly with null.
     */
    private String title = "";
    private String type;
    private List<String> tips;

    public IDSize() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: bgcolor, index, count, pixel, remarks,
     * size, tips, title, type, then the four ints. Adding or moving a field in one place without
     * the other corrupts every later read.
     */
    protected IDSize(Parcel in) {
        bgcolor = in.createStringArrayList();
        index = in.readString();
        count = in.readString();
        pixel = in.readString();
        remarks = in.readString();
        size = in.readString();
        tips = in.createStringArrayList();
        title = in.readString();
        type = in.readString();
        width = in.readInt();
        height = in.readInt();
        width_mm = in.readInt();
        height_mm = in.readInt();
    }

    /**
     * Leaves all four size ints at 0, so getWidth and getHeight return 0 until a pixel or
     * millimetre size is set.
     */
    public IDSize(ArrayList<String> bgcolor, String index, String count, String pixel, String remarks, String size, List<String> tips, String title, String type) {
        this.bgcolor = bgcolor;
        this.index = index;
        this.count = count;
        this.pixel = pixel;
        this.remarks = remarks;
        this.size = size;
        this.tips = tips;
        this.title = title;
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares title, index and type with null-aware equality and ignores every other field; it
     * must stay in step with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof IDSize) {
            if (obj == null) {
                return false;
            }
            IDSize that = (IDSize) obj;
            return (title == null ? that.title == null : title.equals(that.title))
                    && (index == null ? that.index == null : index.equals(that.index))
                    && (type == null ? that.type == null : type.equals(that.type));
        }


        return false;
    }

    /**
     * Hashes the same three fields that equals compares, so equal specs always give equal hashes.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{title, index, type});
    }

    public ArrayList<String> getBgcolor() {
        return bgcolor;
    }

    public String getCount() {
        return count;
    }


    /**
     * 像素高度
     *
     * @return
     */
    public int getHeight() {
        // Example: height 0 and height_mm 35 gives 35 * 11.8 = 413.0, truncated to 413. If both
        // ints are 0, the result is 0.
        if (height == 0) {
            //按照毫米尺寸换算,300像素/英寸
            return (int) (height_mm * 11.8);
        }
        return height;
    }

    public int getHeight_mm() {
        // The cast truncates: height 500 gives about 42.37, so 42.
        if (height_mm == 0) {
            //按照像素换算
            return (int) (height / 11.8);
        }
        return height_mm;
    }

    public String getIndex() {
        return index;
    }

    public String getPixel() {
        return pixel;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSize() {
        return size;
    }

    public List<String> getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * 像素宽度
     *
     * @return
     */
    public int getWidth() {
        // Same fallback as getHeight: width_mm 25 gives 25 * 11.8 = 295.
        if (width == 0) {
            //按照毫米尺寸换算,300像素/英寸
            return (int) (width_mm * 11.8);
        }
        return width;
    }

    public int getWidth_mm() {
        // Same truncating fallback as getHeight_mm: width 602 gives about 51.02, so 51.
        if (width_mm == 0) {
            //按照像素换算
            return (int) (width / 11.8);
        }
        return width_mm;
    }

    /**
     * Wraps pixel in parentheses, so "602*826" becomes "(602*826)"; a null pixel gives "(null)".
     */
    public String pixelWithBrackets() {
        return String.format("(%s)", pixel);
    }

    public void setBgcolor(ArrayList<String> bgcolor) {
        this.bgcolor = bgcolor;
        // Replaces null with an empty list, so getBgcolor never returns null after this setter
        // runs; the constructors do not apply this rule.
        if (this.bgcolor == null) {
            this.bgcolor = new ArrayList<>();
        }
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHeight_mm(int height_mm) {
        this.height_mm = height_mm;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWidth_mm(int width_mm) {
        this.width_mm = width_mm;
    }

    /**
     * Same as pixelWithBrackets but for size, so "2.5*3.5cm" becomes "(2.5*3.5cm)".
     */
    public String sizeWithBrackets() {
        return String.format("(%s)", size);
    }

    /**
     * The Parcel constructor relies on this field order. writeStringList accepts a null list,
     * which reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(bgcolor);
        dest.writeString(index);
        dest.writeString(count);
        dest.writeString(pixel);
        dest.writeString(remarks);
        dest.writeString(size);
        dest.writeStringList(tips);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(width_mm);
        dest.writeInt(height_mm);
    }
}
