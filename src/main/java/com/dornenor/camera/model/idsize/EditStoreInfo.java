/*
 * Mutable bean that holds the state of one edit: image width, height, type and source id, four
 * mask paths split into plain and clothes variants, the chosen IDSize, a clothes change result and
 * name, a dressing flag, a colour and a position. It has only getters and setters. Nothing here
 * validates or links the fields, so each one keeps its Java default (0, false or null) until its
 * setter is called.
 */
package com.dornenor.camera.model.idsize;

import com.dornenor.camera.model.http.bean.ClothesChangeResult;

public class EditStoreInfo {

    /**
     * Plain ints with no default assigned, so 0 is what a reader sees before setHeight or setWidth
     * runs.
     */
    private int height;
    private String localMaskUrl;
    private String localMaskUrlWithClothes;
    private String maskUrl;
    private String maskUrlWithClothes;
    private int source_id;
    private int type;
    private int width;


    private int currentPosition;
    /**
     * Held by reference: setIdSize stores the object it is given, so later changes to that IDSize
     * show through here.
     */
    private IDSize idSize;
    private ClothesChangeResult clothesChangeResult;
    private String clothesName;
    /**
     * Starts false and changes only through setDressing.
     */
    private boolean dressing;


    /**
     * If this holds one of the IDSizeBg names, IDSizeType.getColorParam can turn it into a
     * parameter value; any other string maps to white there.
     */
    private String currentColor;

    public ClothesChangeResult getClothesChangeResult() {
        return clothesChangeResult;
    }

    public String getClothesName() {
        return clothesName;
    }

    public String getCurrentColor() {
        return currentColor;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getHeight() {
        return height;
    }

    public IDSize getIdSize() {
        return idSize;
    }

    public String getLocalMaskUrl() {
        return localMaskUrl;
    }

    public String getLocalMaskUrlWithClothes() {
        return localMaskUrlWithClothes;
    }

    public String getMaskUrl() {
        return maskUrl;
    }

    public String getMaskUrlWithClothes() {
        return maskUrlWithClothes;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isDressing() {
        return dressing;
    }

    public void setClothesChangeResult(ClothesChangeResult clothesChangeResult) {
        this.clothesChangeResult = clothesChangeResult;
    }

    public void setClothesName(String clothesName) {
        this.clothesName = clothesName;
    }

    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDressing(boolean dressing) {
        this.dressing = dressing;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIdSize(IDSize idSize) {
        this.idSize = idSize;
    }

    public void setLocalMaskUrl(String localMaskUrl) {
        this.localMaskUrl = localMaskUrl;
    }

    public void setLocalMaskUrlWithClothes(String localMaskUrlWithClothes) {
        this.localMaskUrlWithClothes = localMaskUrlWithClothes;
    }

    public void setMaskUrl(String maskUrl) {
        this.maskUrl = maskUrl;
    }

    public void setMaskUrlWithClothes(String maskUrlWithClothes) {
        this.maskUrlWithClothes = maskUrlWithClothes;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
