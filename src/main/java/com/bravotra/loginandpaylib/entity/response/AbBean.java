/*
 * Response carrying an A/B grouping: a count, a percentage and a group name.
 */
package com.bravotra.loginandpaylib.entity.response;

public class AbBean extends BaseResponse {

    private int abcount;
    private float abpercent;
    /**
     * abname starts as "B" and keeps that value unless setAbname or a deserializer writes it.
     */
    private String abname = "B";


    public int getAbcount() {
        return abcount;
    }

    public String getAbname() {
        return abname;
    }

    public float getAbpercent() {
        return abpercent;
    }


    public void setAbcount(int abcount) {
        this.abcount = abcount;
    }

    public void setAbname(String abname) {
        this.abname = abname;
    }


    public void setAbpercent(float abpercent) {
        this.abpercent = abpercent;
    }

}
