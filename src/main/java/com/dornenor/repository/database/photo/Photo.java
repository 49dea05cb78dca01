/*
 * A plain serializable record of one photo: source and result locations, editing levels, clothes
 * overlay placement, size, creation time and display state. Its fields are read and written
 * directly by PhotoDaoImpl, which binds them to the 27 columns of the Photo table and fills them
 * back from query rows.
 */
package com.dornenor.repository.database.photo;

import java.io.Serializable;

public class Photo implements Serializable {
    /**
     * Stored in the `_id` column; a value of 0 is sent to the insert as NULL, so the database can
     * assign the key.
     */
    int photoId;

    /**
     * Starts as true on new objects and is stored as 1 or 0.
     */
    public boolean isShow = true;

    public String httpUrl;

    public String originPath;

    public String resPathClothes;

    public String resPath;

    public String path;

    public String pbPath;

    public int pbCount;

    public float blur;

    public float colorLevel;

    public float cheekingLevel;

    public String bgColor;

    public String title;

    public int width;

    public int height;

    /**
     * getAll sorts on this value with the largest first.
     */
    public long createTime;

    public boolean isDressing;

    public boolean isBeautiful;

    public float clothesScale;

    public float clothesX;

    public float clothesY;

    public int clothesId;

    public String apiclothesId;

    /**
     * Starts at -1 on new objects, which any stored row then overwrites on load.
     */
    public int currentPosition = -1;

    public int currentType = 1;

    public int sourceId;

    @Override
    public String toString() {
        // Some labels follow the column names rather than the field names, for example "_id" for
        // photoId and "source_id" for sourceId.
        return "Photo{" +
                "_id=" + photoId +
                ", isshow='" + isShow + '\'' +
                ", httpUrl='" + httpUrl + '\'' +
                ", originPath='" + originPath + '\'' +
                ", resPathClothes='" + resPathClothes + '\'' +
                ", resPath='" + resPath + '\'' +
                ", path='" + path + '\'' +
                ", pbPath='" + pbPath + '\'' +
                ", pbCount='" + pbCount + '\'' +
                ", blur=" + blur +
                ", colorLevel=" + colorLevel +
                ", cheekingLevel=" + cheekingLevel +
                ", bgColor='" + bgColor + '\'' +
                ", title='" + title + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", createTime=" + createTime +
                ", isDressing=" + isDressing +
                ", isBeautiful=" + isBeautiful +
                ", clothesScale=" + clothesScale +
                ", clothesX=" + clothesX +
                ", clothesY=" + clothesY +
                ", clothesId=" + clothesId +
                ", apiclothesId=" + apiclothesId +
                ", currentPosition=" + currentPosition +
                ", currentType=" + currentType +
                ", source_id=" + sourceId +
                '}';
    }
}
