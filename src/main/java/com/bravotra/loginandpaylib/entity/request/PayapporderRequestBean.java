/*
 * Payment-order request body that signs itself the way BaseRequest does, without extending it.
 * Callers fill fields through setters, then build collects the non-empty fields into a sorted map
 * and stores the MD5 sign in datasign. Only build writes datasign, so it has to run after the last
 * setter.
 */
package com.bravotra.loginandpaylib.entity.request;

import android.text.TextUtils;

import com.bravotra.loginandpaylib.utils.MD5Utils;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class PayapporderRequestBean   {

    private String account;
    private String deviceid;
    private String deviceos;
    private String devicetype;
    private String orderpackinfo;
    private String paymethod;
    private int sellerversion;
    private String softname;
    private String softversion;
    private long timestamp;
    /**
     * Signature output; it is removed from the map it signs.
     */
    private String datasign;

    @SuppressWarnings("unchecked")
    public <T> T build() {
        Map<String, Object> map = getMap();
        map.remove("datasign");
        // getMap climbs past this class to Object, whose runtime fields on Android carry these
        // shadow$_ names; removing them keeps runtime internals out of the signature.
        map.remove("shadow$_klass_");
        map.remove("shadow$_monitor_");

        String sign = MD5Utils.appendArgumentMapToMd5String(map);

        // The joined sign string from MD5Utils is hashed once more, as in BaseRequest.
        datasign = MD5Utils.md5(sign);
        return (T) this;
    }

    public String getAccount() {
        return account;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getDeviceos() {
        return deviceos;
    }

    public String getDevicetype() {
        return devicetype;
    }

    /**
     * This loop ends on a null superclass. The class does not extend BaseRequest, so the
     * BaseRequest check never matches, and the walk reads this class and then Object before
     * getSuperclass returns null.
     */
    protected Map<String, Object> getMap() {
        Map<String, Object> map = new TreeMap<>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        try {
            Class<?> des = getClass();


            while (des != null) {
                Field[] fields = des.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object val = field.get(this);
                    // int sellerversion and long timestamp box to non-empty strings, so they are
                    // always signed, even as 0. Null or empty Strings, such as an unset account,
                    // are left out.
                    if (val != null && !TextUtils.isEmpty(val.toString())) {
                        map.put(field.getName(), val);
                    }
                }
                if (des == BaseRequest.class) {
                    break;
                } else {
                    des = des.getSuperclass();
                }

            }


        } catch (Exception e) {
            // A reflection failure is only logged, and build then signs whatever entries were
            // collected before it.
            e.printStackTrace();
        }


        return map;
    }

    public String getOrderpackinfo() {
        return orderpackinfo;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public int getSellerversion() {
        return sellerversion;
    }

    public String getSoftname() {
        return softname;
    }

    public String getSoftversion() {
        return softversion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDeviceos(String deviceos) {
        this.deviceos = deviceos;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setOrderpackinfo(String orderpackinfo) {
        this.orderpackinfo = orderpackinfo;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public void setSellerversion(int sellerversion) {
        this.sellerversion = sellerversion;
    }

    public void setSoftname(String softname) {
        this.softname = softname;
    }

    public void setSoftversion(String softversion) {
        this.softversion = softversion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
