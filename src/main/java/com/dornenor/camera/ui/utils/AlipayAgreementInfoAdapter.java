/*
 * Gson adapter that writes a subscription agreement object as a flat JSON object with four fixed
 * fields. It does not turn JSON back into that object.
 */
package com.dornenor.camera.ui.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dornenor.camera.model.http.bean.AlipaySignRequestBean;

import java.io.IOException;

/**
 * 支付宝签约信息的 TypeAdapter：只序列化四个字段，不支持反序列化（read 返回 null）。
 */
public class AlipayAgreementInfoAdapter extends TypeAdapter<AlipaySignRequestBean.Agreementinfo> {

    @Override
    public void write(JsonWriter out, AlipaySignRequestBean.Agreementinfo value) throws IOException {
        // The value's fields are read directly, so a null value throws instead of writing JSON
        // null; keys appear in this fixed order.
        out.beginObject();
        out.name("is_trial_period").value(value.is_trial_period);
        out.name("trial_period_days").value(value.trial_period_days);
        out.name("period_value").value(value.period_value);
        out.name("renew_price").value(value.renew_price);
        out.endObject();
    }

    @Override
    public AlipaySignRequestBean.Agreementinfo read(JsonReader in) throws IOException {
        return null;
    }
}
