/*
 * Builds a signed request. Callers fill the account, agreement info, sensor payload and product
 * info through the setters, then call buildDataSign. That method gathers these values with the
 * inherited deviceid and timestamp, hashes them with MD5Utils and writes the result into the
 * inherited datasign field. The signature reflects only the values present at that call, so a
 * setter used afterwards leaves datasign out of date.
 */
package com.dornenor.camera.model.http.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dornenor.camera.model.http.utils.MD5Utils;
import com.dornenor.camera.ui.utils.AlipayAgreementInfoAdapter;

import java.util.HashMap;

public class AlipaySignRequestBean extends RequestBean {

    private String account;
    private Agreementinfo agreementinfo;
    private Sensorspayload sensorspayload;

    public AlipaySignRequestBean() {

    }

    /**
     * The two nested objects go into the map as JSON strings, not as objects. Agreementinfo is
     * serialised by a Gson with AlipayAgreementInfoAdapter registered for that class, and
     * sensorspayload by a default Gson. The signed text therefore depends on exactly how each one
     * is serialised.
     */
    public void buildDataSign() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productinfo", productinfo);
        map.put("deviceid", deviceid);
        map.put("timestamp", timestamp);
        map.put("account", account);
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Agreementinfo.class, new AlipayAgreementInfoAdapter()).create();
        map.put("agreementinfo", gson.toJson(agreementinfo));
        map.put("sensorspayload", new Gson().toJson(sensorspayload));
        // MD5Utils.md5 hashes the joined string returned by MD5Utils.appendArgumentMapToMd5String
        // to produce datasign below.
        String s = MD5Utils.appendArgumentMapToMd5String(map);
        Log.e("yl", s);
        datasign = MD5Utils.md5(s);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAgreementinfo(Agreementinfo agreementinfo) {
        this.agreementinfo = agreementinfo;
    }


    /**
     * Writes the inherited productinfo field, one of the six values that buildDataSign signs.
     */
    public void setProductInfo(String productinfo) {
        this.productinfo = productinfo;
    }


    public void setSensorspayload(Sensorspayload sensorspayload) {
        this.sensorspayload = sensorspayload;
    }

    public static class Agreementinfo {
        public int is_trial_period;
        public int trial_period_days;
        public int period_value;
        public float renew_price;

        public void setIs_trial_period(int is_trial_period) {
            this.is_trial_period = is_trial_period;
        }

        public void setPeriod_value(int period_value) {
            this.period_value = period_value;
        }

        public void setRenew_price(float renew_price) {
            this.renew_price = renew_price;
        }

        public void setTrial_period_days(int trial_period_days) {
            this.trial_period_days = trial_period_days;
        }

        @Override
        public String toString() {
            return "Agreementinfo{" +
                    "is_trial_period=" + is_trial_period +
                    ", trial_period_days=" + trial_period_days +
                    ", period_value=" + period_value +
                    ", renew_price=" + renew_price +
                    '}';
        }
    }

    /**
     * Its three strings are set only by the constructor; the class has no setters.
     */
    public static class Sensorspayload {
        private String hd_app_id;
        private String hd_app_platform;
        private String os;


        public Sensorspayload(String hd_app_id, String hd_app_platform, String os) {
            this.hd_app_id = hd_app_id;
            this.hd_app_platform = hd_app_platform;
            this.os = os;
        }

        @Override
        public String toString() {
            return "Sensorspayload{" +
                    "hd_app_id='" + hd_app_id + '\'' +
                    ", hd_app_platform='" + hd_app_platform + '\'' +
                    ", os='" + os + '\'' +
                    '}';
        }
    }

}
