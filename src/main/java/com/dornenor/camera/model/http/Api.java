/*
 * Declares the photo-processing endpoints as Retrofit POSTs returning Flowables: resizing,
 * dressing, clothes listing and several uploads. Bean calls send the bean as the request body
 * through the configured converter, while the multipart calls take a map of named parts plus one
 * file part.
 */
package com.dornenor.camera.model.http;

import retrofit2.http.PartMap;
import retrofit2.http.Part;
import retrofit2.http.Multipart;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dornenor.camera.model.http.bean.ChangeClothesRequestBean;
import com.dornenor.camera.model.http.bean.ClothesBean;
import com.dornenor.camera.model.http.bean.ClothesChangeResult;
import com.dornenor.camera.model.http.bean.ResizeRequestBean;
import com.dornenor.camera.model.http.bean.ResponseBean;
import com.dornenor.camera.model.http.bean.ResponseBeanNew;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.Map;

public interface Api {

    @POST("/api/v4/idphoto/quick-photo/resize")
    Flowable<ResponseBeanNew> changeSpecification(@Body ResizeRequestBean body);

    @POST("/api/v4/idphoto/quick-photo/dressing")
    Flowable<ClothesChangeResult> changeClothes(@Body ChangeClothesRequestBean body);

    /**
     * This overload sends a prebuilt RequestBody as is; the other getIdPhoto posts multipart to a
     * different path.
     */
    @POST("/photo-api.php")
    Flowable<ResponseBean> getIdPhoto(@Body RequestBody body);

    @POST("/api/v4/idphoto/quick-photo/clothes")
    Flowable<ClothesBean> getClothes();

    @Multipart
    @POST("/photo-file.php")
    Flowable<ResponseBean> getIdPhoto(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    /**
     * Each map key becomes a part name and each value that part's content; the file part is added
     * separately.
     */
    @Multipart
    @POST("/api/v4/idphoto/quick-photo/upload")
    Flowable<ResponseBeanNew> getIdPhotoNew(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    @Multipart
    @POST("/api/v4/idphoto/custom-photo/upload")
    Flowable<ResponseBeanNew> getCustomPhoto (@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);
}
