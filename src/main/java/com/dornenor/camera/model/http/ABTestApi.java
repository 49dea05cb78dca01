package com.dornenor.camera.model.http;

import PHoP.SmZig6.OYN3uDv;
import PHoP.SmZig6.o2FSk_2;

import com.dornenor.camera.model.http.bean.ABTestBean;
import com.dornenor.camera.model.http.bean.NoticeBean;

import fOtSK.ewBy6n.KyvP_2;

import java.util.Map;

/**
 * Endpoints for the ab_test lookup and notice data. ABTestRepository creates this interface.
 */
public interface ABTestApi {
    @o2FSk_2("/wap_pay/ab_test")
    KyvP_2<ABTestBean> abTest(@OYN3uDv Map<String, String> abRequest);

    @o2FSk_2("/notice/get_data/")
    KyvP_2<NoticeBean> getNoticeData();
}
