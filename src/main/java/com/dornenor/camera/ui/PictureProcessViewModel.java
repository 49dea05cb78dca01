/*
 * Drives the picture screen. Once imageUrl, width, height, colors and currentIndex are set,
 * displayImage downloads the picture at imageUrl and keeps its local path in maskPath. It loads
 * that picture at width by height, adds the chosen background colour, and posts the recoloured
 * image and a tiled composite of it to LiveData. Saving writes those bitmaps to the HD files
 * directory, either the pair on screen or one pair for every entry in colors. It also loads the
 * electronic photo order list and polls an order's payment state. UI actions reach the navigator
 * through binding commands and setLoadingAndTouchable.
 */
package com.dornenor.camera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.binding.command.BindingAction;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.OrderRepository;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.utils.NetWorkErrorHandler;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.ui.order.OrderHolder;
import com.dornenor.camera.ui.utils.StoragePaths;
import com.dornenor.camera.utils.BackgroundNameUtil;
import com.dornenor.camera.utils.BitmapSaver;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class PictureProcessViewModel extends BaseViewModel<PaymentCallback> {

    private String imageUrl;//扣背景模特原始链接地址

    private String maskPath;//返回的扣图结果

    /**
     * Target size passed to loadMaskBitmap whenever the downloaded picture is decoded.
     */
    private int width, height;

    /**
     * Index into colors of the colour currently on screen; doSaveAll saves the displayed bitmaps
     * for this entry instead of building them again.
     */
    private int currentIndex;

    public MutableLiveData<OrderInfo> printPhotoOrderInfoMutableLiveData =new MutableLiveData<>();

    //合成后的合成背景图图片
    public MutableLiveData<Bitmap> composingBitmap = new MutableLiveData<>();

    //扣图并加上背景色后的图像
    public MutableLiveData<Bitmap> originBitmap = new MutableLiveData<>();

    public MutableLiveData<Boolean> success = new MutableLiveData<>();
    /**
     * Holds true when a save produced a non-empty file path and false otherwise, as set by
     * saveCurrent and saveAll.
     */
    public MutableLiveData<Boolean> saveError = new MutableLiveData<>();
    /**
     * Set by verifyPayResult: 1 when the order state reports success, -1 for an unsuccessful final
     * answer or an error.
     */
    public MutableLiveData<Integer> payErrorCode = new MutableLiveData<>();
    /**
     * Order number last checked by verifyPayResult, recorded whatever the outcome.
     */
    public String mOrderNo = "";
    private List<String> colors = new ArrayList<>();


    protected int payMethod = 100;

    /**
     * Each binding command only forwards to the navigator, so a navigator must be attached before
     * the bound view fires them.
     */
    public BindingCommand save = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().save();
        }
    });

    public BindingCommand saveAll = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().saveAll();
        }
    });

    public BindingCommand pay = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().pay();

        }
    });

    /**
     * 为扣图图像添加背景色
     */
    private Bitmap addBackgroundForMask(Bitmap pathBitmap, String color) {
        // Null or zero-sized bitmaps are rejected, and any exception from addBackground is printed
        // and turned into null, so every caller must null-check the result.
        if (checkBitmap(pathBitmap)) {
            try {
                return BackgroundNameUtil.addBackground(pathBitmap, color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Does nothing when no recoloured image is shown yet. Both saves run on the io scheduler. The
     * second save fails with "save failed" if there is no composite.
     */
    public void saveCurrent(Context context) {

        Bitmap currentOrigin = originBitmap.getValue();

        if (currentOrigin != null) {
            setLoadingAndTouchable(true);
            // fromCallable defers the first save until subscription, so it runs on the io thread
            // chosen by subscribeOn; its returned path s is not used by the next step.
            addToCompositeDisposable(Flowable.fromCallable(() -> BitmapSaver.saveBitmap(context, StoragePaths.getHdFilesDir(), currentOrigin))
                    .flatMap(new io.reactivex.functions.Function<String, org.reactivestreams.Publisher<String>>() {
                        @Override
                        public org.reactivestreams.Publisher<String> apply(String s) throws Exception {
                            // The composite is read only after the first save has finished, still
                            // on the io thread.
                            Bitmap composingBitmap1 = composingBitmap.getValue();
                            if (composingBitmap1 != null) {
                                return Flowable.just(BitmapSaver.saveBitmap(context, StoragePaths.getHdFilesDir(), composingBitmap.getValue()));
                            } else {
                                return Flowable.error(new Throwable("save failed"));
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {

                            // Only the second save's path reaches this point, and a non-empty path
                            // gives true; observeOn has moved this onto the main thread, which
                            // setValue requires.
                            saveError.setValue(!TextUtils.isEmpty(s));
                            setLoadingAndTouchable(false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            // Any failure, including a missing composite, reports false and ends
                            // the loading state.
                            saveError.setValue(Boolean.FALSE);
                            setLoadingAndTouchable(false);
                        }
                    }));
        }
    }


    /**
     * The save runs on a plain thread, so results must be posted rather than set, and loading ends
     * on the main thread.
     */
    public void saveAll(Context context) {
        setLoadingAndTouchable(true);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    boolean success = doSaveAll(context);
                    // Posts doSaveAll's result, which is true when at least one colour was counted
                    // as saved.
                    saveError.postValue(success);
                } catch (Exception e) {
                    e.printStackTrace();
                    saveError.postValue(Boolean.FALSE);
                } finally {
                    // Sits in finally so loading ends and touch is restored even after an
                    // exception.
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> setLoadingAndTouchable(false));
                }
            }
        }.start();
    }

    /**
     * Walks every colour. The entry at currentIndex saves the two bitmaps already on screen. Every
     * other entry recolours the decoded picture, then saves the recoloured image and its tiled
     * composite, recycling both afterwards. With colors of size 3 and currentIndex 1, entries 0
     * and 2 are built here while entry 1 reuses the displayed pair.
     */
    private boolean doSaveAll(Context context) {
        String basePath = StoragePaths.getHdFilesDir();

        String path = null;
        String composingP = null;

        int count = 0;
        Bitmap mask = null;
        for (int i = 0; i < colors.size(); i++) {
            if (i == currentIndex) {
                Bitmap originBitmap1 = originBitmap.getValue();//当前的原图
                Bitmap composingBitmap1 = composingBitmap.getValue();//当前的overlay图
                path = BitmapSaver.saveBitmap(context, basePath, originBitmap1);
                composingP = BitmapSaver.saveBitmap(context, basePath, composingBitmap1);
                if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(composingP)) {
                    //当前图保存已经成功
                    count++;
                }
            } else {
                // The picture is decoded on the first non-current colour and reused for the rest;
                // if decoding returns null, the next colour tries again.
                if (null == mask) {
                    mask = BackgroundNameUtil.loadMaskBitmap(maskPath, width, height);
                }
                // A picture that cannot be loaded skips this colour instead of aborting the whole
                // save.
                if (null == mask) {
                    continue;
                }
                Bitmap mAddBackground = addBackgroundForMask(mask, colors.get(i));
                BitmapSaver.saveBitmap(context, basePath, mAddBackground);

                // A null recoloured bitmap gets no composite; the tileBitmap arguments match
                // displayImage, so the saved composite has the same layout as the one shown.
                if (mAddBackground != null) {
                    Bitmap overlay = BitmapSaver.tileBitmap(mAddBackground, 10, 2, 4);
                    BitmapSaver.saveBitmap(context, basePath, overlay);
                    // These copies are shown nowhere, so they are freed as soon as they are
                    // written.
                    recycleBitmap(overlay);
                }

                recycleBitmap(mAddBackground);
                if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(composingP)) {
                    count++;
                }
            }
        }

        // True when count was raised at least once.
        return count > 0 ? true : false;
    }


    /**
     * Null and already-recycled bitmaps are ignored, so any result, including a failed one, can be
     * passed in.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    /**
     * 根据参数的 Bitmap 对象生成合成图。
     */
    public MutableLiveData<Bitmap> composingBitmap(Bitmap pathBitmap) {
        // Flowable.just takes a value that is already computed, so tileBitmap runs on the caller's
        // thread; only delivery happens on the computation scheduler, which is why postValue is
        // used.
        addToCompositeDisposable(Flowable.just(BitmapSaver.tileBitmap(pathBitmap, 10, 2, 4))
                .subscribeOn(Schedulers.computation())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        composingBitmap.postValue(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
        // Returns the field's LiveData at once; the new composite arrives later through it.
        return composingBitmap;
    }

    /**
     * 加载扣图处理后的图像，加上指定背景颜色，并构造合成图像。
     */
    public void displayImage(Context context, String colorName) {
        // Uses a plain thread because the Glide download blocks until the file is ready; all
        // results are posted to LiveData.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Downloads only while maskPath is unset, so picking another colour reuses the
                // local file; a failed download leaves it null and is retried on the next call.
                if (null == maskPath) {
                    maskPath = downloadHttpPictureForBitmap(context, imageUrl);
                }
                try {
                    // A null or empty path from a failed download ends the attempt without
                    // changing the display.
                    if (!TextUtils.isEmpty(maskPath)) {
                        Bitmap mask = BackgroundNameUtil.loadMaskBitmap(maskPath, width, height);

                        if (checkBitmap(mask)) {
                            Bitmap mAddBackground = addBackgroundForMask(mask, colorName);
                            if (null != mAddBackground) {
                                // The recoloured image is posted before its composite, which uses
                                // the same tileBitmap arguments as the save paths.
                                originBitmap.postValue(mAddBackground);
                                Bitmap overlay = BitmapSaver.tileBitmap(mAddBackground, 10, 2, 4);
                                composingBitmap.postValue(overlay);

                            }
                            // Only the recoloured copy is kept; the freshly decoded picture is
                            // freed here.
                            recycleBitmap(mask);
                        }
                    }
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
            }
        }.start();
    }

    private boolean checkBitmap(Bitmap bitmap) {
        return bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    /**
     * Returns the held list itself; setColors replaces the reference.
     */
    public List<String> getColors() {
        return colors;
    }

    /**
     * Shows loading, then fetches the order list. It drops entries whose photo_spec is "0" and
     * whose first photo has an empty name. It stores the result in OrderHolder and publishes it.
     * An unsuccessful answer or an error publishes null instead.
     */
    public void getE_PhotoOrderList() {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(OrderRepository
                .getInstance()
                .getE_PhotoOrderList()
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<OrderInfo>() {
                    @Override
                    public void accept(OrderInfo orderInfo) throws Exception {
                        if (orderInfo.isSuccess()) {
                            List<OrderInfo.OrderlistBean> orderList = orderInfo.getOrderlist();
                            if (orderList!=null){
                                // Matches are collected first and removed after the loop, so the
                                // list is not changed while it is being indexed.
                                List<OrderInfo.OrderlistBean> orderListBeanList = new ArrayList<>();//存储待删除的数据
                                if (!orderList.isEmpty()){
                                    for (int i=0;i<orderList.size();i++){
                                        String photo_spec = orderList.get(i).getPhoto_spec();
                                        // For spec "0" entries this relies on at least one photo
                                        // being present.
                                        if (TextUtils.equals(photo_spec,"0")&&TextUtils.isEmpty(orderList.get(i).getPhotos().get(0).getPhoto_name())){
                                            orderListBeanList.add(orderList.get(i));
                                        }
                                    }
                                }
                                //删除上面收集的数据
                                orderList.removeAll(orderListBeanList);
                                orderInfo.setOrderlist(orderList);
                            }
                            // OrderHolder is filled before the LiveData, so an observer reading
                            // the holder already finds this result.
                            OrderHolder.getInstance().setPrintInfo(orderInfo);
                            printPhotoOrderInfoMutableLiveData.setValue(orderInfo);
                        } else {
                            printPhotoOrderInfoMutableLiveData.setValue(null);
                        }
                        setLoadingAndTouchable(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Loading ends first, then the shared network error handling runs, then
                        // observers get null.
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                        printPhotoOrderInfoMutableLiveData.setValue(null);
                    }
                }));
    }

    /**
     * Blocks until Glide has the file, so it must run off the main thread. Integer.MIN_VALUE for
     * both sizes is Glide's SIZE_ORIGINAL value, which asks for the image at its own size. Returns
     * null if the file is missing or the download fails.
     */
    private String downloadHttpPictureForBitmap(Context context, String imageUrl) {

        String filePath = null;
        try {
            File file = Glide.with(context).load(imageUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            if (file != null && file.exists()) {
                filePath = file.getAbsolutePath();
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        return filePath;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }


    /**
     * Frees the two displayed bitmaps when the view model is discarded; any exception is printed,
     * so super.onCleared still runs.
     */
    @Override
    protected void onCleared() {
        try {
            Bitmap tmp = composingBitmap.getValue();
            if (null != tmp) {
                recycleBitmap(tmp);
            }
            tmp = originBitmap.getValue();
            if (null != tmp) {
                recycleBitmap(tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCleared();
    }

    /**
     * true shows loading and blocks touches on the navigator, and false reverses both; a navigator
     * must be attached.
     */
    public void setLoadingAndTouchable(boolean needLoad) {
        setIsLoading(needLoad);
        getNavigator().setCanTouchable(!needLoad);
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Asks for the order state again until it succeeds. take(5) caps the answers at five, and
     * takeUntil stops after the first success. takeLast(1) passes on only the final answer. If
     * each request gives one answer, the subscriber sees either the first success or the fifth
     * failure.
     */
    public void verifyPayResult(final String orderNo) {
        addToCompositeDisposable(LoginAndPayRepository.
                getInstance().
                getOrderStateNew(orderNo)
                .compose(new CommonTransformer<>())
                .repeatWhen(new io.reactivex.functions.Function<Flowable<Object>, org.reactivestreams.Publisher<?>>() {
                    @Override
                    public org.reactivestreams.Publisher<?> apply(Flowable<Object> objectFlowable) throws Exception {
                        // Each new request starts 2000 ms after the previous one completes.
                        return objectFlowable.delay(2000L, TimeUnit.MILLISECONDS);
                    }
                })
                .take(5L)
                .takeUntil(new Predicate<BaseResp>() {
                    @Override
                    public boolean test(BaseResp orderStateBean) throws Exception {
                        return orderStateBean.isSuccess();
                    }
                }).takeLast(1)
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp orderStateBeanBaseResp) throws Exception {
                        if (orderStateBeanBaseResp.isSuccess()) {
                            mOrderNo = orderNo;
                            payErrorCode.setValue(1);
                        } else {
                            mOrderNo = orderNo;
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mOrderNo = orderNo;
                        payErrorCode.setValue(-1);
                    }
                }));
    }


}
