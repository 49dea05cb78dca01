/*
 * Holds a code, a message and two lists of ManBean items, man and women. Each ManBean carries a
 * link, a name and a boolean check that starts false.
 */
package com.dornenor.camera.model.http.bean;

import java.util.ArrayList;
import java.util.List;

public class ClothesBean {

    private int code;
    private String message;
    /**
     * Both lists start empty, so getMan and getWomen return an empty list, not null, until a
     * setter replaces them. The getters return the lists themselves, not copies.
     */
    private List<ManBean> man = new ArrayList<>();
    private List<ManBean> women = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<ManBean> getMan() {
        return man;
    }

    public String getMessage() {
        return message;
    }

    public List<ManBean> getWomen() {
        return women;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMan(List<ManBean> man) {
        this.man = man;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWomen(List<ManBean> women) {
        this.women = women;
    }

    public static class ManBean {
        private String link;
        private String name;
        private boolean check;

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
