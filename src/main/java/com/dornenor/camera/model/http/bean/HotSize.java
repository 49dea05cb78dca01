/*
 * Holds size data in public fields (pixel and millimetre dimensions, name, spec, tab, print
 * layout, tips and colour keys) and turns it into an IDSize through toIDSize. The private getters
 * exist only to feed toIDSize: they format numbers as display strings, map the tab number to a
 * category label and map colour keys to colour names. The fields is_print, dpi, print_paper,
 * hex_colors and orderId are not carried into the IDSize.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.idsize.IDSize;

import java.util.ArrayList;
import java.util.List;

public class HotSize {


    public int tab;                 // 用于显示的类型
    public int is_print;
    public int width;
    public int height;
    public int width_mm;
    public int height_mm;
    public String name;
    public int dpi;
    public int spec;
    public String print_paper;
    public int print_layout;
    public String tips;
    public List<String> colors;
    public List<String> hex_colors;
    public int orderId = 0;

    public HotSize() {
    }

    /**
     * Requires colors and name to be non-null; otherwise the loop or name.contains throws
     * NullPointerException. Each key maps to one name, in order, and any unlisted key such as
     * "white" falls through to 白. Unless name contains 结婚, five more names are appended, so
     * ["blue","white"] with another name gives 蓝, 白 and the five extras, seven entries in all.
     */
    private ArrayList<String> getBgcolor() {
        ArrayList<String> colors_r = new ArrayList<>();
        for (String color : colors) {
            switch (color) {
                case "blue":
                    colors_r.add("蓝");
                    break;
                case "red":
                    colors_r.add("红");
                    break;
                case "blue_gradual":
                    colors_r.add("蓝色渐变");
                    break;
                case "red_gradual":
                    colors_r.add("红色渐变");
                    break;
                case "gray_gradual":
                    colors_r.add("灰色渐变");
                    break;
                default:
                    colors_r.add("白");
                    break;
            }
        }
        if (!name.contains("结婚")) {
            colors_r.add("藏青");
            colors_r.add("墨绿");
            colors_r.add("雾霾蓝");
            colors_r.add("香槟色");
            colors_r.add("朱红");
        }
        return colors_r;
    }

    private String getCount() {
        // Concatenating "" turns the int into text, so print_layout 8 gives "8"; getIndex does the
        // same with spec.
        return print_layout + "";
    }

    private int getHeight() {
        return height;
    }

    private String getIndex() {
        return spec + "";
    }

    private String getPixel() {

        // For width 295 and height 413 this returns "px: 295 x 413". getSize uses the same layout
        // with the millimetre values and the "mm: " prefix.
        return "px: " + width + " x " + height;
    }

    private String getRemarks() {
        return tips;
    }

    private String getSize() {
        return "mm: " + width_mm + " x " + height_mm;
    }

    private List<String> getTips() {
        return null;
    }

    private String getTitle() {
        return name;
    }

    private String getType() {

        // default shares the branch with case 1, so any tab outside 1 to 5, including 0, gets the
        // same label as 1. For example, tab 3 returns 护照签证.
        switch (tab) {
            default:
            case 1:
                return "热门规格";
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

    private int getWidth() {
        return width;
    }

    public int getHeight_mm() {
        return height_mm;
    }

    public int getWidth_mm() {
        return width_mm;
    }

    public void setHeight_mm(int height_mm) {
        this.height_mm = height_mm;
    }

    public void setWidth_mm(int width_mm) {
        this.width_mm = width_mm;
    }

    public IDSize toIDSize() {
        IDSize result = new IDSize();
        result.setType(getType());
        result.setTitle(getTitle());
        result.setRemarks(getRemarks());
        result.setSize(getSize());
        result.setPixel(getPixel());
        result.setCount(getCount());
        result.setIndex(getIndex());
        result.setBgcolor(getBgcolor());

        result.setWidth(getWidth());
        result.setHeight(getHeight());
        result.setWidth_mm(getWidth_mm());
        result.setHeight_mm(getHeight_mm());
        return result;
    }

    @Override
    public String toString() {
        return "HotSize{" +
                "tab=" + tab +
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
