/*
 * Response body that adds a single photo_image string to the fields inherited from BaseResp.
 */
package com.dornenor.camera.model.http.bean;

public class PrintPhotoData extends BaseResp{

    private String photo_image;

    public String getPhoto_image() {
        return photo_image;
    }

    public void setPhoto_image(String photo_image) {
        this.photo_image = photo_image;
    }
}
