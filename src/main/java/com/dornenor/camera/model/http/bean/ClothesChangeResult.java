package com.dornenor.camera.model.http.bean;

/**
 * Answer of quick-photo/dressing: code 10000 and the url of the dressed photo in photo_image.
 */
public class ClothesChangeResult {

    private int code;
    private String message;
    private String photo_image;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPhoto_image() {
        return photo_image;
    }
}
