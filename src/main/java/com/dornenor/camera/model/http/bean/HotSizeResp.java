package com.dornenor.camera.model.http.bean;

import java.util.List;

/**
 * Answer of spec-clicks: the most clicked specs, in the server's order, each under "spec".
 */
public class HotSizeResp extends BaseResp {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private HotSize spec;

        public HotSize getSpec() {
            return spec;
        }
    }
}
