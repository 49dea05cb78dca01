/*
 * Drives the order screens: it loads paged electronic-photo and print order lists and ID-photo
 * size specs into LiveData, cancels orders, and starts Alipay or WeChat payment through the
 * navigator. It also saves the photos of orders paid through payWithZeroVip. Each request is an Rx
 * stream added to the composite disposable, and most route network errors to NetWorkErrorHandler.
 * Saving needs two earlier steps: getAllIDSize must have filled mIDSizes for spec lookup, and
 * OrderHolder must hold the electronic-photo list that saveEphoto searches. The save runs in an
 * AsyncTask that downloads each photo, writes full and collage files, and inserts Photo rows into
 * the database.
 */
package com.dornenor.camera.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.OrderRepository;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.MemprofileResp;
import com.dornenor.camera.model.http.utils.NetWorkErrorHandler;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.idsize.IDSizePhotoNameUtil;
import com.dornenor.camera.model.idsize.SIZERepository;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.ui.PictureProcessViewModel;
import com.dornenor.camera.ui.utils.PhotoCollageUtils;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.PhotoExporter;
import com.dornenor.camera.utils.BackgroundNameUtil;
import com.dornenor.repository.database.PhotoDatabaseHolder;
import com.dornenor.repository.database.photo.Photo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import io.reactivex.functions.Consumer;

/**
 * payErrorCode, getNavigator and setLoadingAndTouchable are not declared here and are reached
 * through PictureProcessViewModel.
 */
public class OrderViewModel extends PictureProcessViewModel {
    /**
     * Each list LiveData receives the filtered OrderInfo of one fetch, with the requested page
     * written onto it so observers know which page it holds.
     */
    public MutableLiveData<OrderInfo> mEPhotoListData = new MutableLiveData<>();
    public MutableLiveData<OrderInfo> mPrintListData = new MutableLiveData<>();
    /**
     * PhotoSaveTask looks specs up here by index, so lookups find nothing until getAllIDSize has
     * delivered a list.
     */
    public MutableLiveData<List<IDSize>> mIDSizes = new MutableLiveData<>();
    /**
     * Set to true after a cancel with isRefresh or a successful payWithZeroVip, telling observers
     * the order lists should be reloaded.
     */
    public MutableLiveData<Boolean> mIsRefresh = new MutableLiveData<>();


    /**
     * Fetches one page of electronic-photo orders, drops orders whose spec is "0" and whose first
     * photo has no image URL, and publishes the rest. A response that is not successful is not
     * published, so mEPhotoListData keeps its old value.
     */
    public void getEPhotoOrderList(int page,int limit){
        addToCompositeDisposable(OrderRepository.getInstance().getEPhotoOrderList(page,limit)
                .compose(new CommonTransformer<>()).subscribe(new Consumer<OrderInfo>() {
                    @Override
                    public void accept(OrderInfo orderInfo) throws Exception {
                        // Loading is cleared for every delivered response, successful or not; the
                        // error path only hands the error to NetWorkErrorHandler.
                        setLoadingAndTouchable(false);
                        if (orderInfo.isSuccess()){
                            List<OrderInfo.OrderlistBean> orderlist = orderInfo.getOrderlist();
                            if (orderlist != null){
                                // Matches are collected first and removed after the loop, because
                                // removing inside an index loop would shift later items down and
                                // skip one.
                                List<OrderInfo.OrderlistBean> removeOrders = new ArrayList<>();
                                if (!orderlist.isEmpty()){
                                    for (int i = 0; i < orderlist.size(); i++){
                                        String photoSpec = orderlist.get(i).getPhoto_spec();
                                        // Example: an order with spec "0" and an empty photo_image
                                        // on its first photo is dropped; an order with spec "12"
                                        // stays whatever its image.
                                        if (TextUtils.equals(photoSpec, "0")
                                                && TextUtils.isEmpty(orderlist.get(i).getPhotos().get(0).getPhoto_image())){
                                            removeOrders.add(orderlist.get(i));
                                        }
                                    }
                                }
                                orderlist.removeAll(removeOrders);
                            }
                            orderInfo.setOrderlist(orderlist);
                            // The requested page is copied onto the response so observers get it
                            // together with the orders.
                            orderInfo.setPage(page);
                            mEPhotoListData.setValue(orderInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }

    /**
     * Same flow as getEPhotoOrderList for print orders, except that the spec-"0" filter tests the
     * first photo's photo_name instead of its image, and loading state is never changed here.
     */
    public void getPrintOrderList(int page,int limit){
        addToCompositeDisposable(OrderRepository.getInstance().getPrintOrderList(page,limit)
                .compose(new CommonTransformer<>()).subscribe(new Consumer<OrderInfo>() {
                    @Override
                    public void accept(OrderInfo orderInfo) throws Exception {
                        if (orderInfo.isSuccess()){

                            List<OrderInfo.OrderlistBean> orderlist = orderInfo.getOrderlist();
                            if (orderlist != null){
                                List<OrderInfo.OrderlistBean> removeOrders = new ArrayList<>();
                                if (!orderlist.isEmpty()){
                                    for (int i = 0; i < orderlist.size(); i++){
                                        String photoSpec = orderlist.get(i).getPhoto_spec();
                                        if (TextUtils.equals(photoSpec, "0")
                                                && TextUtils.isEmpty(orderlist.get(i).getPhotos().get(0).getPhoto_name())){
                                            removeOrders.add(orderlist.get(i));
                                        }
                                    }
                                }
                                orderlist.removeAll(removeOrders);
                                orderInfo.setOrderlist(orderlist);
                            }
                            // A null list passes through unchanged and is published as null.
                            orderInfo.setOrderlist(orderlist);
                            orderInfo.setPage(page);
                            mPrintListData.setValue(orderInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }

    /**
     * Loads all ID size specs into mIDSizes; on error the stack trace is only printed and the
     * previous value, possibly null, stays.
     */
    public void getAllIDSize(){
        addToCompositeDisposable(SIZERepository.getInstance().getSizeSearch()
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> idSizes) throws Exception {
                        mIDSizes.setValue(idSizes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Cancels an order. The reply is an OrderInfo whose list gets the same spec-"0"/empty-name
     * filter as print orders and then replaces the print info in OrderHolder. isRefresh decides
     * whether observers are told to reload; copyPayOrder passes false.
     */
    public void cancelOrder(String orderNo,boolean isRefresh){
        setLoadingAndTouchable(true);

        addToCompositeDisposable(LoginAndPayRepository.getInstance().cancelOrder(orderNo).compose(new CommonTransformer<>())
                .subscribe(new Consumer<OrderInfo>() {
                    @Override
                    public void accept(OrderInfo orderInfo) throws Exception {
                        // Clears the loading flag raised above, on the success path here and on
                        // the error path below.
                        setLoadingAndTouchable(false);
                        if (orderInfo.isSuccess()) {

                            List<OrderInfo.OrderlistBean> orderlist = orderInfo.getOrderlist();
                            if (orderlist != null){
                                List<OrderInfo.OrderlistBean> removeOrders = new ArrayList<>();
                                if (!orderlist.isEmpty()){
                                    for (int i = 0; i < orderlist.size(); i++){
                                        String photoSpec = orderlist.get(i).getPhoto_spec();
                                        if (TextUtils.equals(photoSpec, "0")
                                                && TextUtils.isEmpty(orderlist.get(i).getPhotos().get(0).getPhoto_name())){
                                            removeOrders.add(orderlist.get(i));
                                        }
                                    }
                                }
                                orderlist.removeAll(removeOrders);
                                orderInfo.setOrderlist(orderlist);
                            }
                            // mPrintListData is not updated here; observers learn of the change
                            // only through mIsRefresh when isRefresh is true.
                            OrderHolder.getInstance().setPrintInfo(orderInfo);
                            if (isRefresh){
                                mIsRefresh.setValue(true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }

    /**
     * Re-submits an order for payment. On a successful reorderpay reply it cancels the old order
     * number, then opens payment with the AppOrderResp stored earlier through
     * OrderHolder.setPayResp, so that must have been set first. payType "alipay" picks Alipay; any
     * other value, null included, goes to WeChat Pay.
     */
    public void copyPayOrder(String orderNo,String payType,float realFee){
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().reorderpay(orderNo,payType,realFee)
                .compose(new CommonTransformer<>()).subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        if (baseResp.isSuccess()){
                            // cancelOrder raises and clears loading itself and passes isRefresh
                            // false, so it replaces OrderHolder's print info without asking
                            // observers to reload.
                            cancelOrder(orderNo,false);
                            if ("alipay".equals(payType)){
                                getNavigator().requestAliPay(OrderHolder.getInstance().getPayResp());
                            }else {
                                getNavigator().requestWeChatPay(OrderHolder.getInstance().getPayResp());
                            }
                        }else {
                            // A non-success reply clears loading and posts -1 to payErrorCode, the
                            // same signal the error path sends.
                            setLoadingAndTouchable(false);
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                        payErrorCode.setValue(-1);
                    }
                }));
    }

    /**
     * Pays an existing order; unlike reorderPay, the AppOrderResp handed to the navigator is this
     * call's own response rather than the one in OrderHolder.
     */
    public void payWithOrderNO(String orderNO,String payType,float realFee){
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payWithOrderNO(orderNO,payType,realFee)
                .compose(new CommonTransformer<>()).subscribe(new Consumer<AppOrderResp>() {
                    @Override
                    public void accept(AppOrderResp appOrderResp) throws Exception {
                        if (appOrderResp.isSuccess()){
                            // On success loading is not cleared in this method.
                            if ("alipay".equals(payType)){
                                getNavigator().requestAliPay(appOrderResp);
                            }else {
                                getNavigator().requestWeChatPay(appOrderResp);
                            }
                        }else {
                            setLoadingAndTouchable(false);
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                        payErrorCode.setValue(-1);
                    }
                }));
    }

    /**
     * Same as copyPayOrder but without cancelling the old order: a successful reorderpay opens
     * payment with the response stored in OrderHolder, and on that path loading is not cleared
     * here.
     */
    public void reorderPay(String orderNO,String payType,float realFee){
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().reorderpay(orderNO,payType,realFee)
                .compose(new CommonTransformer<>()).subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        if (baseResp.isSuccess()){
                            if ("alipay".equals(payType)){
                                getNavigator().requestAliPay(OrderHolder.getInstance().getPayResp());
                            }else {
                                getNavigator().requestWeChatPay(OrderHolder.getInstance().getPayResp());
                            }
                        }else {
                            setLoadingAndTouchable(false);
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                        payErrorCode.setValue(-1);
                    }
                }));
    }

    /**
     * On a successful reply it starts saving that order's photos from OrderHolder's
     * electronic-photo list and asks observers to reload; an unsuccessful reply only clears
     * loading.
     */
    public void payWithZeroVip(String orderNo){
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payWithZeroVip(orderNo)
                .compose(new CommonTransformer<>()).subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        setLoadingAndTouchable(false);
                        if (baseResp.isSuccess()){
                            // saveEphoto only starts a background task, so mIsRefresh is set
                            // before the photos are written; the task reports its end through the
                            // navigator's save().
                            saveEphoto(orderNo);
                            mIsRefresh.setValue(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }

    /**
     * Fetches the member profile of the logged-in user and, on success, loads the same page and
     * limit of both order lists. The two list requests run independently and may deliver in either
     * order.
     */
    public void refreshUserInfo(int page,int limit){
        // LoginManager must hold user info here, because getUsername is called on the result
        // directly.
        UserInfo userInfo = LoginManager.INSTANCE.getUserInfo();
        addToCompositeDisposable(LoginAndPayRepository.getInstance().getMemberProfile(userInfo.getUsername(),
                userInfo.getUsertoken()).compose(new CommonTransformer<>())
                .subscribe(new Consumer<MemprofileResp>() {
                    @Override
                    public void accept(MemprofileResp memprofileResp) throws Exception {
                        if (memprofileResp.isSuccess()){
                            getEPhotoOrderList(page,limit);
                            getPrintOrderList(page,limit);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }

    /**
     * Finds orderNO in the electronic-photo list held by OrderHolder and starts PhotoSaveTask for
     * the first match. An unknown number does nothing, and OrderHolder's electronic-photo info
     * must already be set.
     */
    public void saveEphoto(String orderNO){
        List<OrderInfo.OrderlistBean> orderList = OrderHolder.getInstance().getEPhotoInfo().getOrderlist();
        OrderInfo.OrderlistBean bean = null;
        for (OrderInfo.OrderlistBean orderlistBean : orderList) {
            // equals is called on the bean's order number, so a null orderNO simply never matches.
            if (orderlistBean.getOrderno().equals(orderNO)) {
                bean = orderlistBean;
                break;
            }
        }
        if (bean != null) {
            new PhotoSaveTask().execute(bean);
        }
    }

    /**
     * Saves one order in the background: it downloads each photo, writes it and a collage preview
     * to the export directory, notifies the media scanner, then records the files as Photo rows.
     * The result is true only when a spec was found or built and saveAll ran.
     */
    private class PhotoSaveTask extends AsyncTask<OrderInfo.OrderlistBean,Integer,Boolean> {

        /**
         * Only the first bean is used. Glide's submit().get() blocks until the file is downloaded,
         * which is allowed because doInBackground runs off the main thread.
         */
        @Override
        protected Boolean doInBackground(OrderInfo.OrderlistBean... orderlistBeans) {
            File f = null;
            try {
                // Media-scan broadcasts go through this reference and are skipped if it has been
                // cleared.
                WeakReference<Context> weakReference = new WeakReference<>(CameraApplicationBase.getInstance());
                // The lookup reads mIDSizes, so without an earlier getAllIDSize idSize is null and
                // nothing is recorded unless the order is custom-sized.
                IDSize idSize = getIDSizeBySpec(orderlistBeans[0].getPhoto_spec()); //证件照片规格
                List<OrderInfo.OrderlistBean.PhotosBean> photos = orderlistBeans[0].getPhotos();//照片

                String directory = PhotoExporter.getInstance().getBaseDir();
                // Both maps are keyed by background name in photo order; two photos with the same
                // background share one key, so the later paths replace the earlier ones.
                LinkedHashMap<String,String> fileMap = new LinkedHashMap<>();
                LinkedHashMap<String,String> fileThumbMap = new LinkedHashMap<>();

                Bitmap bitmap;
                for (int i = 0; i < photos.size(); i++) {
                    OrderInfo.OrderlistBean.PhotosBean photoBean = photos.get(i);
                    f = Glide.with(CameraApplicationBase.getInstance()).download(photoBean.getPhoto_image())
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    // A failed download ends the whole order with false before any database write,
                    // though files saved for earlier photos stay on disk.
                    if (f == null || !f.exists()) {
                        return false;
                    }
                    // Index 0 names the full image and index 1 its preview.
                    String[] names = IDSizePhotoNameUtil.newFileName();
                    bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                    // The preview is a collage built from the decoded photo; both files get the
                    // spec title in their names, or an empty string when no spec was found.
                    Bitmap previewBitmap = PhotoCollageUtils.makeCollage(bitmap);
                    String path = BackgroundNameUtil.saveBitmap(bitmap,directory,names[0],(idSize==null?"":idSize.getTitle()));
                    String thumbPath = BackgroundNameUtil.saveBitmap(previewBitmap,directory,names[1],(idSize==null?"":idSize.getTitle()));

                    String name = BackgroundNameUtil.getBackgroundName(photoBean.getPhoto_bk());
                    // An empty path leaves that background out of fileMap, so no Photo row is
                    // created for it; an empty thumbnail path only drops the preview link.
                    if (!TextUtils.isEmpty(path)) {
                        fileMap.put(name, path);
                    }
                    if (!TextUtils.isEmpty(thumbPath)){
                        fileThumbMap.put(name,thumbPath);
                    }

                    // Both files are passed to the media scanner so they show up in the device's
                    // media store.
                    if (weakReference.get() != null){
                        weakReference.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(thumbPath))));
                        weakReference.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    }
                }
                OrderInfo.OrderlistBean orderListBean = orderlistBeans[0];
                List<OrderInfo.OrderlistBean.PhotosBean> photosBeans = orderListBean.getPhotos();
                // Size data for the whole order comes from the first photo, and its width and
                // height are stored on every row.
                OrderInfo.OrderlistBean.PhotosBean photosBean = photosBeans.get(0);
                // A photo with this name gets a spec built from its pixel size, replacing any spec
                // found by the lookup above.
                if (TextUtils.equals(photosBean.getPhoto_name(), "自定义尺寸")) {
                    // Pixels are divided by 11.811 and rounded to whole millimetres: a 413 x 579
                    // px photo gives "35*49 mm" and "413*579 px".
                    String photo_spec = "" + Math.round(photosBean.getPhoto_width() / 11.811F) + "*"
                                + Math.round(photosBean.getPhoto_height() / 11.811F) + " mm";
                    String px = photosBean.getPhoto_width() + "*"
                                + photosBean.getPhoto_height() + " px";
                    ArrayList<String> colors = new ArrayList<>();
                    colors.add("白");
                    colors.add("蓝");
                    colors.add("红");
                    colors.add("蓝色渐变");
                    colors.add("红色渐变");
                    colors.add("灰色渐变");
                    idSize = new IDSize(colors, "0", String.valueOf(PhotoCollageUtils.getMaxGridCountForSize(photosBean.getPhoto_width(), photosBean.getPhoto_height())), px, "",
                            photo_spec, new ArrayList<>(), photosBean.getPhoto_name(),"");
                }
                // Without a spec nothing is written to the database and the task returns false,
                // even though the image files were saved.
                if (idSize != null){
                    saveAll(idSize,fileMap,fileThumbMap,false,photosBean.getPhoto_width(),photosBean.getPhoto_height());
                    return true;
                }
            } catch (ExecutionException e) {
                // Interrupted or failed downloads and an OutOfMemoryError end the task with false;
                // other exception types are not caught here.
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }catch (OutOfMemoryError outOfMemoryError){
                outOfMemoryError.printStackTrace();
            }
            return false;
        }

        /**
         * Runs on the main thread after the background work and calls the navigator's save()
         * whatever the result, so success and failure are reported the same way.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            getNavigator().save();
        }
    }

    /**
     * Builds one Photo per fileMap entry in insertion order and inserts them all with a single
     * insertAll on the calling thread, which for PhotoSaveTask is its background thread.
     */
    private void saveAll(IDSize idSize, LinkedHashMap<String, String> fileMap,LinkedHashMap<String,String> fileThumbMap, boolean autoSave, int bitmapWidth, int bitmapHeight) {
        List<Photo> photos = new ArrayList<>();
        for (Map.Entry<String, String> stringStringEntry : fileMap.entrySet()) {
            Photo photo = new Photo();
            photo.bgColor = stringStringEntry.getKey();
            photo.title = idSize.getTitle();
            // The spec count is parsed as a decimal integer; a non-numeric value throws
            // NumberFormatException.
            photo.pbCount = Integer.parseInt(idSize.getCount());
            photo.width = bitmapWidth;
            photo.height = bitmapHeight;
            // createTime is read per row, so rows from one save can differ by a few milliseconds.
            photo.createTime = System.currentTimeMillis();
            photo.path = stringStringEntry.getValue();
            String bgName = stringStringEntry.getKey();
            // The preview path is linked only when a thumbnail with the same background name was
            // saved; otherwise pbPath keeps its default.
            if (fileThumbMap.containsKey(bgName)){
                photo.pbPath = fileThumbMap.get(bgName);
            }
            photos.add(photo);
        }
        PhotoDatabaseHolder.getInstance().getDatabase().photoDao().insertAll(photos);
    }

    /**
     * Returns the first loaded spec whose index equals spec_id, or null when specs are not loaded
     * or none matches; TextUtils.equals counts two nulls as equal.
     */
    private IDSize getIDSizeBySpec(String spec_id){
        if (mIDSizes.getValue() != null){
            for (IDSize idSize : mIDSizes.getValue()) {
                if (TextUtils.equals(idSize.getIndex(),spec_id)){
                    return idSize;
                }
            }
        }
        return null;
    }


}
