package com.dornenor.camera.model.http.bean;

/**
 * Answer of /notice/get_data/: code 10000 with the notice text in data; an empty data means no
 * notice.
 */
public class NoticeBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
