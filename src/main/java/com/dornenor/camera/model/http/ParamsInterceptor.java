package com.dornenor.camera.model.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dornenor.camera.model.http.utils.DeviceIdUtil;
import com.dornenor.camera.model.http.utils.MD5Utils;
import com.dornenor.camera.model.http.utils.TimeStampUtil;

import gXtyX.BYt8XI;
import gXtyX.CJzhCf;
import gXtyX.FmJNcfF;
import gXtyX.PftDVRgL;
import gXtyX.RHduPyXj;
import gXtyX.XQ6pwGa;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Rewrites only POST requests whose body is a FmJNcfF. Every other request goes through unchanged.
 */
public class ParamsInterceptor implements CJzhCf {
    private Gson mGson = new Gson();

    @Override
    public XQ6pwGa intercept(CJzhCf.ewBy6n chain) throws IOException {
        BYt8XI request = chain.wRUesMy();
        if ("POST".equals(request.fOtSK())) {
            if (request.ewBy6n() instanceof FmJNcfF) {
                // turn the form fields into a signed JSON body
                FmJNcfF formBody = (FmJNcfF) request.ewBy6n();
                Map<String,Object> map=new HashMap<>();
                for (int i=0;i<formBody.PHoP();i++){
                    // If a field name repeats, the later value replaces the earlier one.
                    map.put(formBody.S0ff(i), formBody.nofWDT(i));
                }
                // A deviceid that is missing or empty is replaced by the Android id.
                if (!map.containsKey("deviceid") || TextUtils.isEmpty((CharSequence) map.get("deviceid"))) {
                    map.put("deviceid", DeviceIdUtil.getInstance().getAndroidId());
                }
                // timestamp is added only if TimeStampUtil reports a valid server time. Otherwise
                // the request goes without it.
                if (!map.containsKey("timestamp") && !TimeStampUtil.invalid()){
                    map.put("timestamp", TimeStampUtil.getServiceTime());
                }
                if (!map.containsKey("productinfo")){
                    map.put("productinfo", "23DB3BC6507BCCA6782BDACD730B515E03987A40674F6620D84D819B79F602E766D1AFFAC34EDB52");
                }
                // The signature covers every field present at this point, including those added
                // above. A caller-supplied datasign is kept as is.
                if (!map.containsKey("datasign")){
                    map.put("datasign", MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(map)));
                }
                String newParams = mGson.toJson(map);
                BYt8XI.ewBy6n builder=request.BFOCMo();
                // The form body is replaced by the JSON map, so the server sees JSON rather than
                // form fields.
                builder.gXtyX(RHduPyXj.KyvP(PftDVRgL.fOtSK("application/json; charset=utf-8"), newParams));
                request=builder.rHCauLVk();
            }
        }
        XQ6pwGa response = chain.ewBy6n(request);
        return response;
    }



}
