/*
 * Converts outgoing form-encoded POST bodies into a signed JSON body before they reach the
 * network. Missing deviceid, timestamp and productinfo fields are filled in first. A datasign is
 * then computed over the full map, so the signature covers the added fields as well. DeviceIdUtil
 * and TimeStampUtil provide shared state that must be ready before such requests are sent.
 */
package com.dornenor.camera.model.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dornenor.camera.model.http.utils.DeviceIdUtil;
import com.dornenor.camera.model.http.utils.MD5Utils;
import com.dornenor.camera.model.http.utils.TimeStampUtil;

import okhttp3.Request;
import okhttp3.Interceptor;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Rewrites only POST requests whose body is a FormBody. Every other request goes through unchanged.
 */
public class ParamsInterceptor implements Interceptor {
    private Gson mGson = new Gson();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if ("POST".equals(request.method())) {
            if (request.body() instanceof FormBody) {
                // turn the form fields into a signed JSON body
                FormBody formBody = (FormBody) request.body();
                Map<String,Object> map=new HashMap<>();
                for (int i=0;i<formBody.size();i++){
                    // A repeated form name keeps only its last value, because the map overwrites
                    // earlier entries.
                    map.put(formBody.name(i), formBody.value(i));
                }
                // An empty deviceid from the caller is replaced, as is a missing one.
                if (!map.containsKey("deviceid") || TextUtils.isEmpty((CharSequence) map.get("deviceid"))) {
                    map.put("deviceid", DeviceIdUtil.getInstance().getAndroidId());
                }
                // When TimeStampUtil reports the time invalid, no timestamp is added and the body
                // goes out without one.
                if (!map.containsKey("timestamp") && !TimeStampUtil.invalid()){
                    map.put("timestamp", TimeStampUtil.getServiceTime());
                }
                if (!map.containsKey("productinfo")){
                    map.put("productinfo", "23DB3BC6507BCCA6782BDACD730B515E03987A40674F6620D84D819B79F602E766D1AFFAC34EDB52");
                }
                // Runs last on purpose, so the signature is built from every entry added above; a
                // datasign supplied by the caller is kept as it is.
                if (!map.containsKey("datasign")){
                    map.put("datasign", MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(map)));
                }
                String newParams = mGson.toJson(map);
                Request.Builder builder=request.newBuilder();
                // The rebuilt request keeps its URL and headers, but its body is replaced with the
                // JSON text.
                builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), newParams));
                request=builder.build();
            }
        }
        Response response = chain.proceed(request);
        return response;
    }



}
