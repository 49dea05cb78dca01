/*
 * Base for signed request bodies. build stamps device id, time and product info, then gathers
 * every non-empty field by reflection into a key-sorted map and signs it into datasign. Fields
 * added by a subclass are signed without extra code.
 */
package com.bravotra.loginandpaylib.entity.request;

import android.text.TextUtils;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.utils.MD5Utils;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class BaseRequest {
    protected String datasign;
    protected String deviceid;
    protected String productinfo;
    protected long timestamp;

    @SuppressWarnings("unchecked")
    public <T> T build() {


        // The device id sent is an MD5 of the Android id, not the raw id.
        deviceid = MD5Utils.md5(LoginEntry.getInstance().getProperty().getAndroidId());

        timestamp = LoginEntry.getInstance().getUtime();
        productinfo = LoginEntry.getInstance().getProperty().getProductInfo();

        Map<String, Object> map = getMap();
        // datasign is dropped so that a value left by an earlier build never signs itself.
        map.remove("datasign");
        String sign = MD5Utils.appendArgumentMapToMd5String(map);

        datasign = MD5Utils.md5(sign);
        // Unchecked cast: the caller's target type decides T, and a mismatch fails with
        // ClassCastException where the result is assigned.
        return (T) this;
    }

    protected Map<String, Object> getMap() {
        // Keys sort ascending by String.compareTo, so "datasign" < "deviceid" < "productinfo" <
        // "timestamp" whatever the declaration order.
        Map<String, Object> map = new TreeMap<>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        try {
            Class<?> des = getClass();


            // Walks from the runtime subclass up to BaseRequest and stops there. Nulls and values
            // whose toString is empty are skipped, while the primitive timestamp, even 0, is
            // always kept. Any reflection exception ends the walk, and the entries gathered so far
            // are returned.
            while (true) {
                Field[] fields = des.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object val = field.get(this);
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
            e.printStackTrace();
        }


        return map;
    }
}
