/*
 * Gathers into one object an IDSize's title, size string, pixel string and background colours,
 * together with an image's width, height and path. Instances come only from getInstance, because
 * the constructor is private. getInstance copies its values from its arguments, while ws and bc
 * stay null until their setters are called.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.idsize.IDSize;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AppendForOrder {
    private String tt;
    private String sz;
    private String px;
    private String url;
    private int width;
    private int height;
    private String ws;
    private LinkedHashMap<String, String> bc;

    private List<String> colors;

    /**
     * Private, so outside code can create an instance only through getInstance.
     */
    private AppendForOrder() {
    }

    public static AppendForOrder getInstance(IDSize size, int width, int height, String path,
                                             int whiteColor) {
        AppendForOrder ao = new AppendForOrder();
        ao.setPx(size.getPixel());
        ao.setSz(size.getSize());
        ao.setTt(size.getTitle());
        // When whiteColor is -1, the list returned by size.getBgcolor() is stored itself, so later
        // changes made through getColors also reach that list. For any other value, such as 0, a
        // new ArrayList with the same elements is stored, and changes to it stay separate.
        ArrayList<String> colord = whiteColor == -1 ? size.getBgcolor() : new ArrayList<>(size
                .getBgcolor());

        ao.setColors(colord);
        ao.setWidth(width);
        ao.setHeight(height);
        ao.setUrl(path);
        return ao;
    }

    public LinkedHashMap<String, String> getBc() {
        return bc;
    }

    public List<String> getColors() {
        return colors;
    }

    public int getHeight() {
        return height;
    }

    public String getPx() {
        return px;
    }

    public String getSz() {
        return sz;
    }

    public String getTt() {
        return tt;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public String getWs() {
        return ws;
    }

    public void setBc(LinkedHashMap<String, String> bc) {
        this.bc = bc;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public void setSz(String sz) {
        this.sz = sz;
    }

    public void setTt(String tt) {
        this.tt = tt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }

    @Override
    public String toString() {
        return "AppendForOrder{" +
                "tt='" + tt + '\'' +
                ", sz='" + sz + '\'' +
                ", px='" + px + '\'' +
                ", url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", ws='" + ws + '\'' +
                ", bc=" + bc +
                ", colors=" + colors +
                '}';
    }
}
