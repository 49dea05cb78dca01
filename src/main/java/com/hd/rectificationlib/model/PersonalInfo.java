/*
 * Read-only holder for one parsed reply. Nothing in this file assigns the fields, so each getter
 * returns whatever the parser filled in, or the Java default 0 or null when the field was absent.
 */
package com.hd.rectificationlib.model;

/**
 * Reply of membasicinfo: the basic account data the server keeps for the signed-in user, in data.
 * code 10000 means success.
 */
public class PersonalInfo {
    private int code;
    private String msg;
    /**
     * Null unless the reply carried a data object, so check isSuccess and null before reading
     * getData's fields.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 10000;
    }

    public static class Data {
        private long uid;
        private String username;
        private String nickname;
        private String head_portrait;
        private String bindmobile;
        private long createtime;

        public long getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getBindmobile() {
            return bindmobile;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
