/*
 * Builds requests for an Api created from the RetrofitManager instance, and every method returns
 * the Api's Flowable unchanged. Apart from getClothes, each method reads the logged-in user from
 * LoginManager or edit state from EditStateManager. It then does one of three things: fills a
 * request bean and calls buildDataSign before passing it on, serialises an IDPhotoRequestBean into
 * a JSON body, or assembles multipart text parts plus a photo_image file part.
 */
package com.dornenor.camera.model.http.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solnero.common.network.RetrofitManager;
import com.solnero.common.network.ServerConfig;
import com.solnero.common.utils.ChannelUtils;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.model.http.Api;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.utils.LoginManager;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class IDPhotoRepository {

    private Api api;

    public IDPhotoRepository() {
        RetrofitManager rm = RetrofitManager.getInstance();
        // The config is applied to the instance from RetrofitManager.getInstance() before create,
        // so the Api proxy is built once this ServerConfig is in place. The channel is read from
        // the application, and each new repository applies the config again.
        rm.setConfig(new ServerConfig(String.valueOf(420), "1.7.6.0",
                Product.X_Credits, ChannelUtils.Companion.getChannel(CameraApplicationBase.getInstance())));
        api = rm.create(Api.class);
    }

    /**
     * Wraps a plain string as a text part typed multipart/form-data, the form used for every text
     * field in the two multipart methods.
     */
    private RequestBody createFormDataRequestBody(String des) {
        return RequestBody.create(MediaType.parse(
                "multipart/form-data"), des);
    }

    public Flowable<ClothesChangeResult> changeClothes(int sourceId, String spec, String
            clothesType) {
        ChangeClothesRequestBean params = new ChangeClothesRequestBean();
        // If LoginManager.INSTANCE.getUserInfo() returns null, these calls throw
        // NullPointerException before any request is built.
        params.setAccount(LoginManager.INSTANCE.getUserInfo().getUsername());
        params.setUsertoken(LoginManager.INSTANCE.getUserInfo().getUsertoken());
        params.setSource_id(sourceId);
        params.setClothes(clothesType);
        params.setPhoto_spec(spec);

        // Width comes from EditStateManager's getFlag and height from getResultCode, the same pair
        // that getIDPhotoNew sends for a custom size.
        params.setPhoto_width(EditStateManager.getInstance().getFlag());
        params.setPhoto_height(EditStateManager.getInstance().getResultCode());

        // Must come after every setter, because the signature covers the values present when it
        // runs.
        params.buildDataSign();
        return api.changeClothes(params);
    }

    public Flowable<ResponseBeanNew> changeSpecification(int sourceId, String spec) {
        ResizeRequestBean params = new ResizeRequestBean();
        params.setAccount(LoginManager.INSTANCE.getUserInfo().getUsername());
        params.setUsertoken(LoginManager.INSTANCE.getUserInfo().getUsertoken());
        params.setSource_id(sourceId);
        params.setPhoto_spec(spec);
        params.buildDataSign();
        return api.changeSpecification(params);
    }

    public Flowable<ClothesBean> getClothes() {
        return api.getClothes();
    }

    public Flowable<ResponseBean> getIDPhoto(String type, String photo, String spec,
                                           String bk) {
        IDPhotoRequestBean params = new IDPhotoRequestBean();
        params.setType(type);
        params.setBk(bk);
        params.setPhoto(photo);
        params.setSpec(spec);

        // Gson serialises the four instance fields type, photo, spec and bk, and skips the static
        // CREATOR because Gson leaves out static fields by default. No signature is added on this
        // path.
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        return api.getIdPhoto(body);
    }

    /**
     * 获取集合证件照
     */
    public Flowable<ResponseBeanNew> getIDPhotoCustomOrMarriageCertificate(File file, String
            photoWidth, String photoHeight, String peopleNumber) {

        Map<String, RequestBody> map = new HashMap<>();
        map.put("account", createFormDataRequestBody(LoginManager.INSTANCE.getUserInfo().getUsername()));
        map.put("usertoken", createFormDataRequestBody(LoginManager.INSTANCE.getUserInfo().getUsertoken()));
        map.put("photo_width", createFormDataRequestBody(photoWidth));
        map.put("photo_height", createFormDataRequestBody(photoHeight));
        map.put("people_number", createFormDataRequestBody(peopleNumber));
        map.put("source_mode", createFormDataRequestBody(EditStateManager.getInstance().getFileFromWhere().getType()));

        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // If URL encoding throws, the raw file name is kept. Otherwise a name like "my photo.jpg"
        // is sent as "my+photo.jpg", since URLEncoder turns spaces into plus signs.
        String fileName = file.getName();
        try {
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (Exception e) {
        }

        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("photo_image", fileName, body);

        return api.getCustomPhoto(map, multipartBody);
    }

    /**
     * 获取证件照
     */
    public Flowable<ResponseBeanNew> getIDPhotoNew(File file, String photoSpec) {

        Map<String, RequestBody> map = new HashMap<>();
        map.put("account", createFormDataRequestBody(LoginManager.INSTANCE.getUserInfo().getUsername()));
        map.put("usertoken", createFormDataRequestBody(LoginManager.INSTANCE.getUserInfo().getUsertoken()));

        // TextUtils.equals also returns true when both sides are null. Height and width are added
        // only when the current IDSize title equals 自定义尺寸; otherwise photo_spec alone describes
        // the size.
        if (TextUtils.equals(EditStateManager.getInstance().getIdSize().getTitle(), "自定义尺寸")) {
            map.put("photo_height", createFormDataRequestBody(EditStateManager.getInstance().getResultCode() + ""));
            map.put("photo_width", createFormDataRequestBody(EditStateManager.getInstance().getFlag() + ""));
        }

        map.put("photo_spec", createFormDataRequestBody(photoSpec));
        map.put("source_mode", createFormDataRequestBody(EditStateManager.getInstance().getFileFromWhere().getType()));

        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        String fileName = file.getName();
        try {
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (Exception e) {

        }

        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("photo_image", fileName, body);

        return api.getIdPhotoNew(map, multipartBody);
    }
}
