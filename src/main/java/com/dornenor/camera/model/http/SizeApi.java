package com.dornenor.camera.model.http;

import PHoP.SmZig6.ewBy6n;
import PHoP.SmZig6.nofWDT;

import com.dornenor.camera.model.http.bean.HotSizeRequestBean;
import com.dornenor.camera.model.http.bean.HotSizeResp;
import com.dornenor.camera.model.http.bean.SizeRequestBean;
import com.dornenor.camera.model.http.bean.SizeResp;

import fOtSK.ewBy6n.KyvP_2;

public interface SizeApi {
    /**
     * Takes the whole HotSizeRequestBean as the single annotated argument.
     */
    @nofWDT("/api/v4/idphoto/sensors/spec-clicks")
    KyvP_2<HotSizeResp> specClicks(@ewBy6n HotSizeRequestBean hotSizeRequestBean);

    /**
     * The parameter is a SizeRequestBean despite its name.
     */
    @nofWDT("/api/v4/idphoto/photo-specs")
    KyvP_2<SizeResp> photoSpecs(@ewBy6n SizeRequestBean hotSizeRequestBean);
}
