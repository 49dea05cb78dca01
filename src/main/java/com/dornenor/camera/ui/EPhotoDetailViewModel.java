/*
 * Backs the e-photo order detail screen: it loads ID size specs, fetches order details, starts
 * Alipay or WeChat payments, cancels orders and saves an order's photos locally. A zero-cost VIP
 * payment leads to saveEphoto, which runs SavePhotosTask. That task downloads each order photo
 * through Glide, writes it and a collage version to the export directory, and announces both files
 * to the media scanner. It then inserts one Photo row per background into the photo database.
 * mIDSizes is filled by getAllIDSize and read by the task to find the size title, so it should be
 * loaded before a save. The orderNo and isOverdue values set by payWithZeroVip pick the follow-up
 * step in onPostExecute.
 */
package com.dornenor.camera.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.idsize.IDSizePhotoNameUtil;
import com.dornenor.camera.model.idsize.SIZERepository;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.model.order.OrderInfoSingle;
import com.dornenor.camera.ui.order.OrderHolder;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.utils.PhotoCollageUtils;
import com.dornenor.camera.utils.BackgroundNameUtil;
import com.dornenor.camera.utils.PhotoExporter;
import com.dornenor.repository.database.PhotoDatabaseHolder;
import com.dornenor.repository.database.photo.Photo;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

public class EPhotoDetailViewModel extends PictureProcessViewModel {

    /**
     * Receives each SavePhotosTask's success flag, set on the main thread in onPostExecute.
     */
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    public MutableLiveData<OrderInfoSingle> orderInfoSingleMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<IDSize> mIDSize = new MutableLiveData<>();
    /**
     * Read by getIDSizeBySpec from the task's background thread while getAllIDSize may still be
     * appending; copy-on-write iteration works on a snapshot, so a lookup never sees a
     * half-applied addAll.
     */
    private List<IDSize> mIDSizes = new CopyOnWriteArrayList<>();
    /**
     * Unlike the inherited mOrderNo, these two are written only by payWithZeroVip and read only in
     * onPostExecute to choose the follow-up request.
     */
    private String orderNo;
    private boolean isOverdue;


    /**
     * Linear scan returning the first size whose index equals spec; it returns null when nothing
     * matches, when spec is null, or when getAllIDSize has not delivered yet.
     */
    private IDSize getIDSizeBySpec(String spec) {
        IDSize idSize = null;
        for (IDSize size : mIDSizes) {
            if (size.getIndex().equals(spec)) {
                idSize = size;
                break;
            }
        }
        return idSize;
    }

    /**
     * Builds one Photo per photoMap entry, whose key is the background name, and attaches the
     * collage path stored under the same key; it is called from doInBackground, so the batch
     * insert stays off the main thread.
     */
    private void saveAll(IDSize sze, LinkedHashMap<String, String> photoMap, LinkedHashMap<String, String> pbPhotoMap, boolean isCustom, int width, int height) {
        List<Photo> photos = new ArrayList<>();
        for (Map.Entry<String, String> stringStringEntry : photoMap.entrySet()) {
            Photo photo = new Photo();
            photo.bgColor = stringStringEntry.getKey();
            photo.title = sze.getTitle();
            // The size's count string must be numeric for parseInt.
            photo.pbCount = Integer.parseInt(sze.getCount());
            photo.width = width;
            photo.height = height;
            photo.createTime = System.currentTimeMillis();
            String value = stringStringEntry.getValue();
            photo.path = value;
            if (pbPhotoMap.containsKey(stringStringEntry.getKey())) {
                photo.pbPath = pbPhotoMap.get(stringStringEntry.getKey());
            }
            photos.add(photo);
        }
        PhotoDatabaseHolder.getInstance().getDatabase().photoDao().insertAll(photos);
    }

    /**
     * Cancels the order, then filters the order list returned in the response and stores it in
     * OrderHolder as print info; loading is cleared on success, on an unsuccessful response and on
     * error.
     */
    public void cancelOrder(String orderNO) {
        mOrderNo = orderNO;
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().cancelOrder(orderNO)
                .compose(new CommonTransformer<>())
                .subscribe(orderInfo -> {
                    if (orderInfo.isSuccess()) {
                        List<OrderInfo.OrderlistBean> orderlistBeans = orderInfo.getOrderlist();
                        if (orderlistBeans != null) {
                            List<OrderInfo.OrderlistBean> deletEOrder = new ArrayList<>();
                            if (!orderlistBeans.isEmpty()) {
                                for (int i = 0; i < orderlistBeans.size(); i++) {
                                    // An entry is dropped when its spec is "0" and its first photo
                                    // has an empty name; matches are collected first and removed
                                    // afterwards, so the index loop never runs over a list that is
                                    // shrinking.
                                    if (TextUtils.equals(orderlistBeans.get(i).getPhoto_spec(), "0") && TextUtils.isEmpty(orderlistBeans.get(i).getPhotos().get(0).getPhoto_name())) {
                                        deletEOrder.add(orderlistBeans.get(i));
                                    }
                                }
                            }
                            orderlistBeans.removeAll(deletEOrder);
                            orderInfo.setOrderlist(orderlistBeans);
                        }
                        OrderHolder.getInstance().setPrintInfo(orderInfo);
                    }
                    setLoadingAndTouchable(false);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                    }
                })

        );
    }

    /**
     * Appends without clearing, so calling this twice keeps duplicates; the String lookup then
     * still returns the first match.
     */
    public void getAllIDSize() {
        addToCompositeDisposable(SIZERepository.getInstance().getSizeSearch().subscribe(new Consumer<List<IDSize>>() {
            @Override
            public void accept(List<IDSize> idSizes) throws Exception {
                mIDSizes.addAll(idSizes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
    }

    /**
     * Unlike the private String overload, this asks the repository for one size and publishes it
     * through mIDSize.
     */
    public void getIDSizeBySpec(int spec) {
        addToCompositeDisposable(SIZERepository.getInstance().getIDSizeBySpec(spec).subscribe(new Consumer<IDSize>() {
            @Override
            public void accept(IDSize idSize) throws Exception {
                mIDSize.setValue(idSize);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
    }

    /**
     * Sends the logged-in user's name and token; null is published both for an unsuccessful
     * response and for an error, so observers treat null as failure.
     */
    protected void getOrderDetailDataFromOrderno(String orderno) {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().getOrderDetailDataFromOrderNo(
                LoginManager.INSTANCE.getUserInfo().getUsername(), LoginManager.INSTANCE.getUserInfo().getUsertoken(), orderno)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<OrderInfoSingle>() {
                    @Override
                    public void accept(OrderInfoSingle orderInfoSingle) throws Exception {
                        if (orderInfoSingle.isSuccess()) {

                            orderInfoSingleMutableLiveData.setValue(orderInfoSingle);
                        } else {
                            orderInfoSingleMutableLiveData.setValue(null);

                        }
                        setLoadingAndTouchable(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        orderInfoSingleMutableLiveData.setValue(null);
                    }
                }));
    }

    /**
     * A paytype of "alipay" goes to Alipay and any other value goes to WeChat; on failure or error
     * mOrderNo falls back to the requested order number and payErrorCode is set to -1.
     */
    void pay(final String orderno, String paytype, final float amount) {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payWithOrderNO(orderno, paytype, amount)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<AppOrderResp>() {
                    @Override
                    public void accept(AppOrderResp appOrderResp) throws Exception {
                        if (appOrderResp.isSuccess()) {
                            // The order number from the server response, which may differ from the
                            // one passed in.
                            mOrderNo = appOrderResp.getOrderno();
                            if ("alipay".equals(paytype)) {
                                getNavigator().requestAliPay(appOrderResp);
                            } else {
                                getNavigator().requestWeChatPay(appOrderResp);
                            }
                        } else {
                            mOrderNo = orderno;
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path restores loading and touch before reporting the failure.
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                        mOrderNo = orderno;
                        payErrorCode.setValue(-1);
                    }
                }));
    }

    /**
     * Records the order number and overdue flag for onPostExecute, then calls saveEphoto on any
     * response without checking isSuccess; the loading state is cleared by the task's
     * onPostExecute.
     */
    public void payWithZeroVip(String orderno, boolean isOverdue) {
        this.orderNo = orderno;
        this.isOverdue = isOverdue;
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payWithZeroVip(orderno)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp appOrderResp) throws Exception {
                                saveEphoto(orderno);
                            }
                        }

                ));
    }

    /**
     * Same flow as pay, but the payment parameters handed to the navigator come from the pay
     * response stored in OrderHolder, which must already be set when the request succeeds.
     */
    void reorderPay(final String orderno, String paytype, final float amount) {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().reorderpay(orderno, paytype, amount)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp appOrderResp) throws Exception {
                        if (appOrderResp.isSuccess()) {
                            mOrderNo = OrderHolder.getInstance().getPayResp().getOrderno();
                            if ("alipay".equals(paytype)) {
                                getNavigator().requestAliPay(OrderHolder.getInstance().getPayResp());
                            } else {
                                getNavigator().requestWeChatPay(OrderHolder.getInstance().getPayResp());
                            }
                        } else {
                            mOrderNo = orderno;
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                        mOrderNo = orderno;
                        payErrorCode.setValue(-1);
                    }
                }));
    }

    /**
     * Looks up the order in OrderHolder's e-photo info by number and starts a task with follow-up
     * enabled; when no order matches, no task runs.
     */
    public void saveEphoto(String orderno) {
        OrderInfo orderInfo = OrderHolder.getInstance().getEPhotoInfo();
        OrderInfo.OrderlistBean bean = null;
        for (OrderInfo.OrderlistBean orderlistBean : orderInfo.getOrderlist()) {
            if (orderlistBean.getOrderno().equals(orderno)) {
                bean = orderlistBean;
                break;
            }
        }
        if (bean != null) {
            new SavePhotosTask().execute(bean);
        }
    }

    /**
     * Follow-up is off here, so onPostExecute only publishes the result and clears loading.
     */
    protected void savePhotoToAlbum(OrderInfo.OrderlistBean orderInfo) {
        setLoadingAndTouchable(true);
        new SavePhotosTask(false).execute(orderInfo);

    }

    /**
     * doInBackground runs on a worker thread for the download, decode and file and database
     * writes; onPostExecute runs on the main thread for the LiveData and the follow-up calls.
     */
    private class SavePhotosTask extends AsyncTask<OrderInfo.OrderlistBean, Integer, Boolean> {

        /**
         * True for saveEphoto runs, which then either reload the order list or cancel the order;
         * false for savePhotoToAlbum.
         */
        private final boolean followUp;

        SavePhotosTask() {
            this(true);
        }

        SavePhotosTask(boolean followUp) {
            this.followUp = followUp;
        }

        @Override
        protected Boolean doInBackground(OrderInfo.OrderlistBean... orderlistBeans) {
            try {
                WeakReference<Context> contextWeakReference = new WeakReference<>(CameraApplicationBase.getInstance());
                // Gives null if the order's spec is not in mIDSizes, for example before
                // getAllIDSize has loaded; the title then defaults to an empty string.
                IDSize idSize = getIDSizeBySpec(orderlistBeans[0].getPhoto_spec());
                List<OrderInfo.OrderlistBean.PhotosBean> list = orderlistBeans[0].getPhotos();

                String baseDir = PhotoExporter.getInstance().getBaseDir();// 获取存储路径
                LinkedHashMap<String, String> photoMap = new LinkedHashMap<>();
                LinkedHashMap<String, String> pbPhotoMap = new LinkedHashMap<>();

                for (int i = 0; i < list.size(); i++) {
                    OrderInfo.OrderlistBean.PhotosBean bean = list.get(i);
                    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the full-size file is
                    // fetched; a failed download surfaces as ExecutionException.
                    File image = Glide.with(CameraApplicationBase.getInstance())
                            .load(bean.getPhoto_image())
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();//执行get方法

                    // One missing file ends the whole task with false and no database rows, even
                    // though earlier photos were already written to disk.
                    if (image == null || !image.exists()) {
                        return false;
                    }
                    // Two file names: index 0 is for the single photo and index 1 for its collage.
                    String[] shareStrings = IDSizePhotoNameUtil.newFileName();
                    Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
                    Bitmap bitmapPb = PhotoCollageUtils.makeCollage(bitmap);
                    String path = BackgroundNameUtil.saveBitmap(bitmap, baseDir,
                            shareStrings[0], idSize != null ? idSize.getTitle() : "");
                    String pbPath = BackgroundNameUtil.saveBitmap(bitmapPb, baseDir,
                            shareStrings[1], idSize != null ? idSize.getTitle() : "");
                    // The background name is the map key, so two photos with the same background
                    // keep only the later paths, and saveAll makes one row for them.
                    String keyName = BackgroundNameUtil.getBackgroundName(bean.getPhoto_bk());

                    if (!TextUtils.isEmpty(path)) {
                        photoMap.put(keyName, path);
                    }
                    if (!TextUtils.isEmpty(pbPath)) {
                        pbPhotoMap.put(keyName, pbPath);
                    }
                    // Both files are announced to the media scanner so the gallery can list them.
                    if (contextWeakReference.get() != null) {
                        contextWeakReference.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pbPath))));
                        contextWeakReference.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    }
                }
                // Whether the size is custom is decided only from the first photo; width and
                // height for every row also come from that photo.
                OrderInfo.OrderlistBean.PhotosBean bean = orderlistBeans[0].getPhotos().get(0);
                if (TextUtils.equals(bean.getPhoto_name(), "自定义尺寸")) {
                    int w = bean.getPhoto_width();
                    int h = bean.getPhoto_height();
                    // Each side in pixels is divided by 11.811 and rounded; for example 413*531 px
                    // gives "35*45 mm", since 413/11.811 is about 34.97 and 531/11.811 about
                    // 44.96.
                    String zswh = Math.round(w / 11.811F) + "*" + Math.round(h / 11.811F) + " mm";
                    String qswh = w + "*" + h + " px";
                    ArrayList<String> bg = new ArrayList<>();
                    bg.add("白");
                    bg.add("蓝");
                    bg.add("红");
                    bg.add("蓝色渐变");
                    bg.add("红色渐变");
                    bg.add("灰色渐变");
                    // Builds a size from the six background labels above, with index "0" and the
                    // collage grid count for these dimensions as the count; this replaces any size
                    // found by spec.
                    idSize = new IDSize(bg, "0", "" + PhotoCollageUtils.getMaxGridCountForSize(w, h), qswh, "", zswh, new ArrayList<>(), bean.getPhoto_name(), "");
                }
                // With no size found and no custom size, the task returns false, although the
                // files stay on disk.
                if (idSize != null) {
                    saveAll(idSize, photoMap, pbPhotoMap, false, bean.getPhoto_width(), bean.getPhoto_height());
                    return true;
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs whether or not the save succeeded, for tasks started via saveEphoto. Overdue
            // orders reload the e-photo list; otherwise the order in orderNo is cancelled.
            if (followUp && isOverdue) {
                getE_PhotoOrderList();
            } else if (followUp) {
                cancelOrder(orderNo);
            }
            // Published after any follow-up request has already started.
            saveResult.setValue(aBoolean);
            // Cleared last, after the result and any follow-up have been started.
            setLoadingAndTouchable(false);
        }
    }
}
