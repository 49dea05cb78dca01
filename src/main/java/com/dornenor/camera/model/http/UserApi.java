package com.dornenor.camera.model.http;

import PHoP.SmZig6.ewBy6n;
import PHoP.SmZig6.nofWDT;

import com.hd.rectificationlib.model.PersonalInfo;

import fOtSK.ewBy6n.KyvP_2;

import java.util.Map;

public interface UserApi {
    /**
     * All request fields travel in the one map argument.
     */
    @nofWDT("/api/v4/membasicinfo")
    KyvP_2<PersonalInfo> getPersonalInfo(@ewBy6n Map<String, String> map);
}
