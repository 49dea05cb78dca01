/*
 * Holds one photo-size entry from a size-list response and converts it into the app's IDSize
 * model. toIDSize calls the private getters, which turn raw codes and numbers into display strings
 * and a background-color list. The is_print, dpi, print_paper and hex_colors fields are read only
 * by toString and are not copied into IDSize.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.idsize.IDSize;

import java.util.ArrayList;
import java.util.List;

public class Size {
    public int tab;//分类码
    public int is_print;
    public int width;//像素宽
    public int height;//像素高
    public int width_mm;//尺寸宽
    public int height_mm;//尺寸高
    public String name;//名称

    public int getHeight_mm() {
        return height_mm;
    }

    public void setHeight_mm(int height_mm) {
        this.height_mm = height_mm;
    }

    public int getWidth_mm() {
        return width_mm;
    }

    public void setWidth_mm(int width_mm) {
        this.width_mm = width_mm;
    }

    public int dpi;
    public int spec;//规格码
    public String print_paper;
    public int print_layout;
    public String tips;
    public List<String> colors;
    public List<String> hex_colors;

    /**
     * Fills a new IDSize on each call. Width, height and the mm values are copied as numbers,
     * while size, pixel, count and index are passed as formatted strings.
     */
    public IDSize toIDSize() {
        IDSize idsize = new IDSize();
        idsize.setType(getType());
        idsize.setTitle(getTitle());
        idsize.setRemarks(getRemarks());
        idsize.setSize(getSize());
        idsize.setPixel(getPixel());
        idsize.setCount(getCount());
        idsize.setIndex(getIndex());
        idsize.setBgcolor(getBgcolor());
        idsize.setWidth(getWidth());
        idsize.setHeight(getHeight());
        idsize.setHeight_mm(getHeight_mm());
        idsize.setWidth_mm(getWidth_mm());
        return idsize;
    }

    /**
     * Maps tab codes 1 to 5 to their category labels.
     */
    private String getType() {
        {
            switch (tab) {
                case 1:
                    return "热门规格";//1热门2常规3护照签证4考试照片5生活其他
                case 2:
                    return "常规尺寸";
                case 3:
                    return "护照签证";
                case 4:
                    return "考试照片";
                case 5:
                    return "生活其他";
            }
        }
        // Any tab outside 1 to 5, such as 0 or 6, falls through to the same label as tab 1.
        return "热门规格";
    }

    private String getTitle() {
        return name;
    }

    private String getRemarks() {
        return tips;
    }

    /**
     * For example, width_mm 35 and height_mm 45 give "mm: 35 x 45".
     */
    private String getSize() {
        return "mm: " + width_mm + " x " + height_mm;
    }

    /**
     * For example, 295 by 413 pixels give "px: 295 x 413".
     */
    private String getPixel() {
        return "px: " + width + " x " + height;
    }

    private String getCount() {
        return "" + print_layout;
    }

    private List<String> getTips() {
        return null;
    }

    private String getIndex() {
        return "" + spec;
    }

    /**
     * Adds exactly one label per entry in colors, then five extra labels unless name contains the
     * marriage keyword. For example, colors ["blue","white"] with a name lacking the keyword gives
     * 2 + 5 = 7 labels. colors, each of its entries and name must be non-null, because the loop,
     * the string switch and contains all dereference them.
     */
    private ArrayList<String> getBgcolor() {
        ArrayList<String> li = new ArrayList<>();
        for (String case1 : colors) {
            int c = -1;
            // The first switch turns the color key into an index from 0 to 4, and any other key
            // leaves c at -1.
            switch (case1) {
                case "blue":
                    c = 0;
                    break;
                case "red":
                    c = 1;
                    break;
                case "blue_gradual":
                    c = 2;
                    break;
                case "red_gradual":
                    c = 3;
                    break;
                case "gray_gradual":
                    c = 4;
                    break;
            }
            switch (c) {
                case 0:
                    li.add("蓝");
                    break;
                case 1:
                    li.add("红");
                    break;
                case 2:
                    li.add("蓝色渐变");
                    break;
                case 3:
                    li.add("红色渐变");
                    break;
                case 4:
                    li.add("灰色渐变");
                    break;
                // An unrecognized key, such as "white" or a misspelling, gets the white label
                // rather than being dropped.
                default:
                    li.add("白");
            }
        }
        // Names containing this keyword get only the colors derived from the server keys.
        if (!name.contains("结婚")) {//结婚
            li.add("藏青");
            li.add("墨绿");
            li.add("雾霾蓝");
            li.add("香槟色");
            li.add("朱红");
        }
        return li;
    }

    private int getWidth() {
        return width;
    }

    private int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "Size{" +
                ", tab=" + tab +
                ", is_print=" + is_print +
                ", width=" + width +
                ", height=" + height +
                ", width_mm=" + width_mm +
                ", height_mm=" + height_mm +
                ", name='" + name + '\'' +
                ", dpi=" + dpi +
                ", spec=" + spec +
                ", print_paper='" + print_paper + '\'' +
                ", print_layout=" + print_layout +
                ", tips='" + tips + '\'' +
                ", colors=" + colors +
                ", hex_colors=" + hex_colors +
                '}';
    }

}
