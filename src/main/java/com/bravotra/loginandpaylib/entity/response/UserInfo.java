/*
 * Logged-in user profile with helpers that derive login state and a VIP tier. The tier and the
 * display date come from the first VipDTO's auth_value, read as an expiry in seconds and measured
 * against LoginEntry's utime. Entries after index 0 are never consulted.
 */
package com.bravotra.loginandpaylib.entity.response;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.config.VipType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserInfo  {

    private String username;
    private String nickname;
    private String head_portrait;
    private String bindemail;
    private int ispwd;
    private int accounttype;
    private long uid;
    private String usertoken;
    private long lastlogintime;
    private String lastloginip;
    private long createtime;
    private String bindmobile;
    private long nowtime;
    private List<VipDTO> vip;


    public int getAccounttype() {
        return accounttype;
    }

    public String getBindemail() {
        return bindemail;
    }

    public String getBindmobile() {
        return bindmobile;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public int getIspwd() {
        return ispwd;
    }

    public String getLastloginip() {
        return lastloginip;
    }

    public long getLastlogintime() {
        return lastlogintime;
    }

    /**
     * Falls back to username when nickname is null or empty, so the result is null only if
     * username is null too.
     */
    public String getNickname() {
        //昵称为空时返回用户名
        if(nickname==null||nickname.isEmpty()){
            return username;
        }


        return nickname;
    }

    public long getNowtime() {
        return nowtime;
    }

    public String getShowVipTime(){
        String vipType;

        VipType type=getVipType();

        // NONE covers a missing or empty vip list, so vip.get(0) below is never reached on one.
        if(type==VipType.NONE){
            return "";
        }else{
            VipDTO vipDTO=vip.get(0);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.US);

            // Seconds are scaled to milliseconds for Date, and the text is formatted as yyyy.MM.dd
            // in the default time zone.
            vipType=sdf.format(new Date(vipDTO.auth_value*1000));

            return vipType;
        }
    }

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }





    public List<VipDTO> getVip() {
        return vip;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public VipType getVipType(){
        if(vip==null||vip.isEmpty()){
            return VipType.NONE;
        }

        long timestamp=vip.get(0).auth_value;

        long nowTime=LoginEntry.getInstance().getUtime();

        // Whole days left, truncated toward zero. An expiry 40 days and 5 hours ahead gives 40, so
        // QUARTER; one less than a day ahead gives 0, so NONE.
        long day = (timestamp - nowTime) / 60 / 60 / 24;

        // Ranges: 0 or less is NONE, 1–31 MONTH, 32–93 QUARTER, 94–3720 YEAR, above 3720 FOREVER.
        if(day<=0 ){
            return VipType.NONE;
        }else if(day <=  31){
            return VipType.MONTH;
        }else if(day <= 31*3){
            return VipType.QUARTER;
        }else if(day <= 31*12*10){
            return VipType.YEAR;
        }else {
            return VipType.FOREVER;
        }

    }

    public boolean haveUserData() {
        return usertoken!=null&&!usertoken.isEmpty();
    }

    public boolean isLogin() {

        // Needs a non-empty token and an accounttype other than 5. haveUserData drops the
        // accounttype check, and isBind drops the token check.
        return usertoken!=null&&!usertoken.isEmpty()&&accounttype!=5;
    }

    public boolean isBind() {
        return accounttype!=5;
    }

    public static class VipDTO {

        private long id;
        private int auth_type;
        private long auth_value;

        public int getAuth_type() {
            return auth_type;
        }

        public long getAuth_value() {
            return auth_value;
        }

        public long getId() {
            return id;
        }
    }
}
