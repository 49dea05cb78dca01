/*
 * Serializable value object of four strings, filled either through setters or through the static
 * factory. The factory forwards to a single Companion instance, which sets each field on a new
 * bean and returns it. toString prints the values in the order k, v, p, s.
 */
package com.dornenor.camera.model.http.bean;

import java.io.Serializable;

public final class InfosBean implements Serializable {
    private String k;
    private String p;
    private String s;
    private String v;

    public static final Companion Companion = new Companion();

    /**
     * Argument order is k, v, p, s, not the field declaration order; swapping v and p at a call
     * site still compiles but stores the values in the wrong fields.
     */
    public static InfosBean getInstance(String k, String v, String p, String s) {
        return Companion.getInstance(k, v, p, s);
    }

    public static final class Companion {
        private Companion() {
        }

        public final InfosBean getInstance(String k, String v, String p, String s) {
            InfosBean infosBean = new InfosBean();
            infosBean.setK(k);
            infosBean.setV(v);
            infosBean.setP(p);
            infosBean.setS(s);
            return infosBean;
        }
    }

    public final String getK() {
        return this.k;
    }

    public final String getP() {
        return this.p;
    }

    public final String getS() {
        return this.s;
    }

    public final String getV() {
        return this.v;
    }

    public final void setK(String k) {
        this.k = k;
    }

    public final void setP(String p) {
        this.p = p;
    }

    public final void setS(String s) {
        this.s = s;
    }

    public final void setV(String v) {
        this.v = v;
    }

    @Override
    public String toString() {
        return "InfosBean(k=" + this.k + ", v=" + this.v + " ,p=" + this.p + ", s=" + this.s + ")";
    }
}
