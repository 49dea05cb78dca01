/*
 * Response carrying the list of Size entries on top of the fields inherited from BaseResp.
 */
package com.dornenor.camera.model.http.bean;

import java.util.List;

public class SizeResp extends BaseResp {

    private List<Size> data;

    public List<Size> getData() {
        return data;
    }

    public void setData(List<Size> data) {
        this.data = data;
    }
}
