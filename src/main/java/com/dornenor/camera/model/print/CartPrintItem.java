/*
 * Holds one print entry in the cart: two flags, a background colour choice, a print count, four
 * ordered maps of image strings, the size, a source string and a second count. It has no logic of
 * its own; callers read and replace each value through its getters and setters. The map getters
 * return the stored map itself, so editing it changes the entry.
 */
package com.dornenor.camera.model.print;

import com.dornenor.camera.model.idsize.IDSize;

import java.util.LinkedHashMap;

public class CartPrintItem {

    /**
     * Defaults: isZNTJ off, isZZFW on.
     */
    private boolean isZNTJ = false;
    private boolean isZZFW = true;
    /**
     * Colour name and its index start as a pair, the name given here with index 0; neither setter
     * updates the other, so callers must change both together.
     */
    private String currentBgColor = "白";
    private int currentBgColorIndext = 0;
    /**
     * Starts at 1; the setter accepts any value, including 0 or a negative one.
     */
    private int printCount = 1;
    /**
     * LinkedHashMap keeps entries in insertion order; all four maps are null until set.
     */
    private LinkedHashMap<String, String> images;
    private LinkedHashMap<String, String> composeImages;
    private LinkedHashMap<String, String> dressingImages;
    private LinkedHashMap<String, String> dressingComposeImages;
    private IDSize idSize;
    private String origin;
    /**
     * Stays 0 when never set.
     */
    private int pdCount;

    public LinkedHashMap<String, String> getComposeImages() {
        return composeImages;
    }

    public String getCurrentBgColor() {
        return currentBgColor;
    }

    public int getCurrentBgColorIndext() {
        return currentBgColorIndext;
    }

    public LinkedHashMap<String, String> getDressingComposeImages() {
        return dressingComposeImages;
    }

    public LinkedHashMap<String, String> getDressingImages() {
        return dressingImages;
    }

    public IDSize getIdSize() {
        return idSize;
    }

    public LinkedHashMap<String, String> getImages() {
        return images;
    }

    public String getOrigin() {
        return origin;
    }

    public int getPdCount() {
        return pdCount;
    }

    public int getPrintCount() {
        return printCount;
    }

    public boolean isZNTJ() {
        return isZNTJ;
    }

    public boolean isZZFW() {
        return isZZFW;
    }

    public void setComposeImages(LinkedHashMap<String, String> composeImages) {
        this.composeImages = composeImages;
    }

    public void setCurrentBgColor(String currentBgColor) {
        this.currentBgColor = currentBgColor;
    }

    public void setCurrentBgColorIndext(int currentBgColorIndext) {
        this.currentBgColorIndext = currentBgColorIndext;
    }

    public void setDressingComposeImages(LinkedHashMap<String, String> dressingComposeImages) {
        this.dressingComposeImages = dressingComposeImages;
    }

    public void setDressingImages(LinkedHashMap<String, String> dressingImages) {
        this.dressingImages = dressingImages;
    }

    public void setIdSize(IDSize idSize) {
        this.idSize = idSize;
    }

    public void setImages(LinkedHashMap<String, String> images) {
        this.images = images;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPdCount(int pdCount) {
        this.pdCount = pdCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public void setZNTJ(boolean ZNTJ) {
        isZNTJ = ZNTJ;
    }

    public void setZZFW(boolean ZZFW) {
        isZZFW = ZZFW;
    }

    @Override
    public String toString() {
        // Prints every field, including the full contents of the four maps, which can make the
        // text long.
        return "CartPrintItem{" +
                "isZNTJ=" + isZNTJ +
                ", isZZFW=" + isZZFW +
                ", currentBgColor='" + currentBgColor + '\'' +
                ", currentBgColorIndext=" + currentBgColorIndext +
                ", printCount=" + printCount +
                ", images=" + images +
                ", composeImages=" + composeImages +
                ", dressingImages=" + dressingImages +
                ", dressingComposeImages=" + dressingComposeImages +
                ", idSize=" + idSize +
                ", origin='" + origin + '\'' +
                ", pdCount=" + pdCount +
                '}';
    }
}
