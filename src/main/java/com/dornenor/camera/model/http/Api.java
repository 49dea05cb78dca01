package com.dornenor.camera.model.http;

import PHoP.SmZig6.AU4oq;
import PHoP.SmZig6.Cdqno;
import PHoP.SmZig6.Q8YC_2;
import PHoP.SmZig6.ewBy6n;
import PHoP.SmZig6.nofWDT;

import com.dornenor.camera.model.http.bean.ChangeClothesRequestBean;
import com.dornenor.camera.model.http.bean.ClothesBean;
import com.dornenor.camera.model.http.bean.ClothesChangeResult;
import com.dornenor.camera.model.http.bean.ResizeRequestBean;
import com.dornenor.camera.model.http.bean.ResponseBean;
import com.dornenor.camera.model.http.bean.ResponseBeanNew;

import fOtSK.ewBy6n.KyvP_2;

import gXtyX.RHduPyXj;
import gXtyX.SmZig6;

import java.util.Map;

public interface Api {

    @nofWDT("/api/v4/idphoto/quick-photo/resize")
    KyvP_2<ResponseBeanNew> changeSpecification(@ewBy6n ResizeRequestBean body);

    @nofWDT("/api/v4/idphoto/quick-photo/dressing")
    KyvP_2<ClothesChangeResult> changeClothes(@ewBy6n ChangeClothesRequestBean body);

    /**
     * These two paths are .php scripts at the host root, unlike the /api/v4 routes.
     */
    @nofWDT("/photo-api.php")
    KyvP_2<ResponseBean> getIdPhoto(@ewBy6n RHduPyXj body);

    @nofWDT("/api/v4/idphoto/quick-photo/clothes")
    KyvP_2<ClothesBean> getClothes();

    /**
     * This overload of getIdPhoto sends a parameter map plus a file instead of a single body, and
     * it posts to a different path.
     */
    @Q8YC_2
    @nofWDT("/photo-file.php")
    KyvP_2<ResponseBean> getIdPhoto(@AU4oq Map<String, RHduPyXj> map, @Cdqno SmZig6.AnFDQSk file);

    @Q8YC_2
    @nofWDT("/api/v4/idphoto/quick-photo/upload")
    KyvP_2<ResponseBeanNew> getIdPhotoNew(@AU4oq Map<String, RHduPyXj> map, @Cdqno SmZig6.AnFDQSk file);

    /**
     * Same parameters as getIdPhotoNew, but it goes to the custom-photo path.
     */
    @Q8YC_2
    @nofWDT("/api/v4/idphoto/custom-photo/upload")
    KyvP_2<ResponseBeanNew> getCustomPhoto (@AU4oq Map<String, RHduPyXj> map, @Cdqno SmZig6.AnFDQSk file);
}
