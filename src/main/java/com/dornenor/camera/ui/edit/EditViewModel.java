/*
 * Drives the ID-photo editing screen. The mask and specification methods send work to
 * IDPhotoRepository and check for response code 10000. They record URLs, source ID and size in the
 * EditStateManager singleton, download the returned image with Glide and copy it into
 * PhotoExporter's photos directory. Stage numbers go to makingProgress and the outcome to one of
 * three shared LiveData fields, which each of those methods returns for the caller to observe.
 * Subscriptions are collected through addToCompositeDisposable, and createBitmapWithBackground
 * reads the local mask file that a successful request stored.
 */
package com.dornenor.camera.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.dornenor.camera.base.rx.ThreadScheduler;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.bean.ClothesBean;
import com.dornenor.camera.model.http.bean.IDPhotoRepository;
import com.dornenor.camera.utils.BackgroundNameUtil;
import com.dornenor.camera.utils.BitmapSaver;
import com.dornenor.camera.utils.PhotoExporter;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class EditViewModel extends BaseViewModel<EditNavigator> {

    private IDPhotoRepository idPhotoRepository;
    /**
     * Outcome of getMask and getMaskCustomOrMarriageCertificate; both write this one instance, so
     * an observer sees whichever request finished last.
     */
    private MutableLiveData<Boolean> httpResult;
    /**
     * Written only by the non-clothes branch of changeSpecification; the clothes branch reports
     * through httpResultClothes instead.
     */
    public MutableLiveData<EditResult> httpResultChange;
    public MutableLiveData<EditResult> httpResultClothes;
    /**
     * Stage of the current request: 0 at start or after a rejected response, 3 once the server
     * answered with code 10000 (and kept at 3 if the local copy fails), 4 after the image was
     * copied locally, -1 when compression produced a missing or empty file.
     */
    public MutableLiveData<Integer> makingProgress;

    /**
     * Every LiveData starts with no value, so observers receive nothing until a request sets one.
     */
    public EditViewModel() {
        idPhotoRepository=new IDPhotoRepository();
        httpResult=new MutableLiveData<>();
        httpResultChange=new MutableLiveData<>();
        httpResultClothes=new MutableLiveData<>();
        makingProgress=new MutableLiveData<>();
    }

    /**
     * Blocks until Glide has fetched photoUrl into its disk cache and returns that cached file's
     * absolute path; Integer.MIN_VALUE for both sizes is Glide's original-size marker. Returns
     * null when the file is missing or on execution failure, interruption or out-of-memory, and
     * the callers run it after observeOn(newThread) because get() blocks.
     */
    private String downloadHttpPictureForBitmap(final Context context, final String photoUrl) {
        try {
            File file = Glide.with(context)
                    .load(photoUrl)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            if (file != null && file.exists()) {
                return file.getAbsolutePath();
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls onCleared before removing the owner's observers from all four LiveData. One try covers
     * every step, so an exception from any of them is printed and the removals after it are
     * skipped.
     */
    public void cancelAll(LifecycleOwner owner){
        try {
            onCleared();
            httpResult.removeObservers(owner);
            httpResultChange.removeObservers(owner);
            httpResultClothes.removeObservers(owner);
            makingProgress.removeObservers(owner);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to dress the photo identified by sourceID in clothesName, then downloads the
     * dressed image and keeps a local copy. A rejected response (code other than 10000 or no
     * image) clears the stored clothes result and emits false rather than an error, so progress
     * ends at 3 and success stays false.
     */
    public MutableLiveData<EditResult> changeClothes(final Context context, int photoSizeID, String sourceID, String clothesName) {
        // One EditResult per call, filled in by map and completed by the subscriber; setCode keeps
        // nothing, so only message and success reach observers.
        EditResult editResult=new EditResult();

        // setValue is synchronous, so observers see 0 before any network work starts.
        makingProgress.setValue(0);
        addToCompositeDisposable(idPhotoRepository.changeClothes(photoSizeID,sourceID,clothesName)
                .compose(new ThreadScheduler<>())
                .map(ret -> {
                    editResult.setMessage(ret.getMessage());
                    editResult.setCode(ret.getCode());
                    if (ret.getPhoto_image() != null && ret.getCode() == 10000) {
                        makingProgress.setValue(3);
                    } else {
                        makingProgress.setValue(0);
                    }
                    return ret;
                })
                .observeOn(Schedulers.newThread())
                .flatMap(ret -> {
                    // Stores the response and the remote image URL before downloading, so
                    // EditStateManager holds them even when the download or copy fails.
                    if (ret.getCode() == 10000 && ret.getPhoto_image() != null) {
                        EditStateManager.getInstance()
                                .setClothesChangeResult(ret);
                        String photoUrl = ret.getPhoto_image();
                        EditStateManager.getInstance()
                                .setMaskUrlWithClothes(photoUrl);
                        String photoPath = downloadHttpPictureForBitmap(context, photoUrl);
                        // The name is origin_ plus the current milliseconds, so two copies made in
                        // the same millisecond get the same destination path.
                        String fileName = "origin_" + System.currentTimeMillis() + ".png";
                        String destPath = PhotoExporter.getInstance().getPhotosDir() + File.separator + fileName;
                        // Short-circuits to false when the download returned null, so copy is
                        // never handed a File built from a null path.
                        boolean isSuccess = photoPath != null && com.dornenor.camera.base.utils.FileUtil.copy(new File(photoPath), destPath);
                        String fileName2 = "origin_" + System.currentTimeMillis() + ".png";
                        String destPath2 = PhotoExporter.getInstance().getPhotosDir() + File.separator + fileName2;
                        // Only a successful copy records the local path; on failure the previously
                        // stored local path stays as it was.
                        if (isSuccess) {
                            EditStateManager.getInstance()
                                    .setLocalMaskUrlWithClothes(destPath);
                            return Flowable.just(true);
                        } else {
                            return Flowable.just(false);
                        }
                    } else {
                        // Clears any earlier clothes result so later readers do not pick up a
                        // stale one.
                        EditStateManager.getInstance()
                                .setClothesChangeResult(null);
                    }
                    return Flowable.just(false);
                })
                .compose(new CommonTransformer<Boolean>())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        // 4 means the local copy exists; 3 covers both a rejected response and a
                        // failed download or copy.
                        makingProgress.setValue(isSuccess ? 4 : 3);
                        editResult.setSuccess(isSuccess);
                        httpResultClothes.setValue(editResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error leaves success at its default false and progress at its last
                        // value, so observers read a failed result.
                        httpResultClothes.setValue(editResult);
                    }
                }));
    // Returns the shared field at once; the value arrives later from the subscriber.
    return httpResultClothes;
    }

    /**
     * Routes to changeClothes when clothes are wanted and a name is given, passing sizeType as the
     * source ID; that branch returns httpResultClothes, so callers must observe whichever LiveData
     * is returned. Otherwise it requests the new size and stores URL, source ID, width and height
     * from the response.
     */
    public MutableLiveData<EditResult> changeSpecification(final Context context, int photoSizeNumber, String sizeType, boolean isClothes, String clothesName) {
        // Set before branching; changeClothes sets 0 again, and LiveData dispatches that second
        // identical value to observers too.
        makingProgress.setValue(0);
        if (isClothes && !TextUtils.isEmpty(clothesName)) {
           return changeClothes(context,photoSizeNumber,sizeType,clothesName);
        } else {

            EditResult editResult=new EditResult();

            addToCompositeDisposable(idPhotoRepository.changeSpecification(photoSizeNumber, sizeType)
                    .compose(new ThreadScheduler<>())
                    .map(ret -> {
                        editResult.setCode(ret.getCode());
                        editResult.setMessage(ret.getMessage());
                        // A usable answer needs code 10000 and a photo_size of exactly two
                        // entries, read as width then height; for example [295, 413] stores width
                        // 295 and height 413.
                        if (ret.getPhoto_size() != null && ret.getPhoto_size().size() == 2 && ret.getCode() == 10000) {
                            makingProgress.setValue(3);
                        } else {
                            makingProgress.setValue(0);
                        }
                        return ret;
                    })
                    .observeOn(Schedulers.newThread())
                    .flatMap(ret -> {
                        if (ret.getPhoto_size() != null && ret.getPhoto_size().size() == 2 && ret.getCode() == 10000) {
                            String photoUrl = ret.getPhoto_image();
                            EditStateManager.getInstance()
                                    .setMaskUrl(photoUrl);
                            EditStateManager.getInstance()
                                    .setSourceId(ret.getSource_id());
                            EditStateManager.getInstance()
                                    .setWidth(ret.getPhoto_size().get(0));
                            EditStateManager.getInstance()
                                    .setHeight(ret.getPhoto_size().get(1));

                            String photoPath = downloadHttpPictureForBitmap(context, photoUrl);
                            String fileName = "origin_" + System.currentTimeMillis() + ".png";
                            String destPath = PhotoExporter.getInstance().getPhotosDir() + File.separator + fileName;
                            boolean isSuccess = photoPath != null && com.dornenor.camera.base.utils.FileUtil.copy(new File(photoPath), destPath);
                            String fileName2 = "origin_" + System.currentTimeMillis() + ".png";
                            String destPath2 = PhotoExporter.getInstance().getPhotosDir() + "/" + fileName2;
                            if (isSuccess) {
                                EditStateManager.getInstance()
                                        .setLocalMaskUrl(destPath);
                                return Flowable.just(true);
                            } else {
                                return Flowable.just(false);
                            }
                        } else {
                            // Unlike changeClothes, a rejected response becomes an error, so the
                            // error consumer posts the result with success false while progress
                            // stays at the 0 set in map.
                            return Flowable.error(new Throwable("get failed"));
                        }
                    })
                    .compose(new CommonTransformer<Boolean>())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isTrue) throws Exception {
                            MyLog.e("httpResultClothes accept");
                            makingProgress.setValue(isTrue ? 4 : 3);
                            editResult.setSuccess(isTrue);
                            httpResultChange.setValue(editResult);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyLog.e("httpResultClothes throwable");
                            httpResultChange.setValue(editResult);
                        }
                    }));
        }
        // In this branch the returned field is httpResultChange; its value arrives later from the
        // subscriber.
        return httpResultChange;
    }

    /**
     * Records the color in EditStateManager on the calling thread, then on a plain Thread decodes
     * the local mask and passes it with the color to BackgroundNameUtil.applyBackground. The
     * thread is not added to the composite disposable, so cancelAll does not stop it.
     */
    public void createBitmapWithBackground(String color) {
        EditStateManager.getInstance()
                .setCurrentColor(color);
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap;
                // The check is on the remote mask URL but the decoded file is the local one;
                // decodeFile yields null for a missing or undecodable file, which skips the rest.
                if (EditStateManager.getInstance()
                        .getMaskUrl() != null) {
                    bitmap = BitmapFactory.decodeFile(EditStateManager.getInstance()
                            .getLocalMaskUrl());
                } else {
                    bitmap = null;
                }

                if (bitmap != null) {
                    BackgroundNameUtil.applyBackground(bitmap, color);
                    // The bitmap is recycled right after the call, so applyBackground must be
                    // finished with it before returning.
                    if (!bitmap.isRecycled()) bitmap.recycle();
                }
            }
        }.start();
    }

    /**
     * Fetches the clothes list into EditStateManager; a failure stores null, so readers must
     * handle an absent list. No observeOn is applied, so the state is written on whatever thread
     * the repository emits on.
     */
    public void getClothes() {
        addToCompositeDisposable(idPhotoRepository.getClothes()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ClothesBean>() {
                    @Override
                    public void accept(ClothesBean clothesBean) throws Exception {
                        EditStateManager.getInstance()
                                .setClothesBean(clothesBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EditStateManager.getInstance()
                                .setClothesBean(null);
                    }
                }));
    }

    /**
     * Compresses the photo at srcPath, uploads it with newPhotoNumber and, on a usable answer,
     * stores mask URL, source ID and size, then downloads the mask and copies it into the photos
     * directory.
     */
    public MutableLiveData<Boolean> getMask(final Context context, String srcPath, String newPhotoNumber) {
        // An empty path or a missing file returns httpResult without starting a request or
        // changing progress.
        if (!TextUtils.isEmpty(srcPath)) {
            final File compressFile = new File(srcPath);
            if (compressFile.exists()) {
                makingProgress.setValue(0);
                // Flowable.just evaluates its argument immediately, so compression runs on the
                // calling thread while the chain is built, before any scheduler applies.
                addToCompositeDisposable(Flowable.just(BitmapSaver.compressImageFile(context, compressFile))
                        .flatMap(targetPhotoUrl -> {
                            File compressFile2 = new File(targetPhotoUrl);
                            // A missing or zero-length compressed file sets progress to -1 and
                            // fails the chain, which the error consumer turns into false.
                            if (compressFile2.exists() && compressFile2.length()!=0) {
                                return idPhotoRepository.getIDPhotoNew(compressFile2, newPhotoNumber);
                            } else {
                                makingProgress.setValue(-1);
                                return Flowable.error(new Throwable("compress failed"));
                            }
                        })
                        .compose(new ThreadScheduler<>())
                        .map(ret -> {
                            if (ret.getPhoto_size() != null && ret.getPhoto_size().size() == 2 && ret.getCode() == 10000) {
                                makingProgress.setValue(3);
                            } else {
                                makingProgress.setValue(0);
                            }
                            return ret;
                        })
                        .observeOn(Schedulers.newThread())
                        .flatMap(ret -> {
                            // Same acceptance rule as changeSpecification: code 10000 plus exactly
                            // two size entries, width first.
                            if (ret.getPhoto_size() != null && ret.getPhoto_size().size() == 2 && ret.getCode() == 10000) {
                                Log.e("yl",ret.getPhoto_size().get(0)+"/"+ret.getPhoto_size().get(1));
                                String photoUrl = ret.getPhoto_image();
                                EditStateManager.getInstance()
                                        .setMaskUrl(photoUrl);
                                EditStateManager.getInstance()
                                        .setSourceId(ret.getSource_id());
                                EditStateManager.getInstance()
                                        .setWidth(ret.getPhoto_size().get(0));
                                EditStateManager.getInstance()
                                        .setHeight(ret.getPhoto_size().get(1));
                                MyLog.e("--------------------------");
                                String photoPath = downloadHttpPictureForBitmap(context, photoUrl);
                                String fileName = "origin_" + System.currentTimeMillis() + ".png";
                                String destPath = PhotoExporter.getInstance().getPhotosDir() + File.separator + fileName;
                                boolean isSuccess = photoPath != null && com.dornenor.camera.base.utils.FileUtil.copy(new File(photoPath), destPath);
                                String fileName2 = "origin_" + System.currentTimeMillis() + ".png";
                                String destPath2 = PhotoExporter.getInstance().getPhotosDir() + "/" + fileName2;
                                // As in the other request methods, the local mask path is recorded
                                // only when the download returned a file and the copy succeeded.
                                if (isSuccess) {
                                    File file = new File(destPath);
                                    EditStateManager.getInstance()
                                            .setLocalMaskUrl(destPath);
                                    return Flowable.just(true);
                                } else {
                                    return Flowable.just(false);
                                }
                            } else {
                                return Flowable.error(new Throwable("get failed"));
                            }
                        })
                        .compose(new CommonTransformer<Boolean>())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isTrue) throws Exception {
                                // true gives progress 4 and false gives 3, matching the
                                // specification and clothes flows.
                                makingProgress.setValue(isTrue ? 4 : 3);
                                httpResult.setValue(isTrue);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors, including the compression failure above, publish false
                                // without touching progress, so a -1 or 0 stays visible.
                                Log.e("throwable","message:"+throwable.getMessage());
                                httpResult.setValue(false);

                            }
                        }));
            }
        }
        // Returned even when no request started, in which case it still holds any earlier value.
        return httpResult;
    }

    /**
     * Same flow as getMask, but uploads through getIDPhotoCustomOrMarriageCertificate with size,
     * item and imageColor; it shares httpResult with getMask, so an observer cannot tell which of
     * the two produced a value.
     */
    public MutableLiveData<Boolean> getMaskCustomOrMarriageCertificate(final Context context, String srcPath, String size, String item, String imageColor) {
        if (!TextUtils.isEmpty(srcPath)) {
            final File compressFile = new File(srcPath);
            if (compressFile.exists()) {
                makingProgress.setValue(0);
                addToCompositeDisposable(Flowable.just(BitmapSaver.compressImageFile(context, compressFile))
                        .flatMap(targetPhotoUrl -> {
                            File compressFile2 = new File(targetPhotoUrl);
                            if (compressFile2.exists() && compressFile2.length()!=0) {
                                // Only a non-empty compressed file is uploaded; otherwise progress
                                // becomes -1 and the chain fails.
                                return idPhotoRepository.getIDPhotoCustomOrMarriageCertificate(compressFile2, size, item, imageColor);
                            } else {
                                makingProgress.setValue(-1);
                                return Flowable.error(new Throwable("compress failed"));
                            }
                        })
                        .compose(new ThreadScheduler<>())
                        .map(ret -> {
                            if (ret.getPhoto_size() != null && ret.getPhoto_size().size() == 2 && ret.getCode() == 10000) {
                                makingProgress.setValue(3);
                            } else {
                                makingProgress.setValue(0);
                            }
                            return ret;
                        })
                        .observeOn(Schedulers.newThread())
                        .flatMap(ret -> {
                            // Accepts the answer only with code 10000 and exactly two size
                            // entries; anything else becomes an error and publishes false.
                            if (ret.getPhoto_size() != null && ret.getPhoto_size().size() == 2 && ret.getCode() == 10000) {
                                String photoUrl = ret.getPhoto_image();
                                EditStateManager.getInstance()
                                        .setMaskUrl(photoUrl);
                                EditStateManager.getInstance()
                                        .setSourceId(ret.getSource_id());
                                EditStateManager.getInstance()
                                        .setWidth(ret.getPhoto_size().get(0));
                                EditStateManager.getInstance()
                                        .setHeight(ret.getPhoto_size().get(1));

                                String photoPath = downloadHttpPictureForBitmap(context, photoUrl);
                                String fileName = "origin_" + System.currentTimeMillis() + ".png";
                                String destPath = PhotoExporter.getInstance().getPhotosDir() + "/" + fileName;
                                boolean isSuccess = photoPath != null && com.dornenor.camera.base.utils.FileUtil.copy(new File(photoPath), destPath);
                                String fileName2 = "origin_" + System.currentTimeMillis() + ".png";
                                String destPath2 = PhotoExporter.getInstance().getPhotosDir() + "/" + fileName2;
                                if (isSuccess) {
                                    EditStateManager.getInstance()
                                            .setLocalMaskUrl(destPath);
                                    return Flowable.just(true);
                                } else {
                                    return Flowable.just(false);
                                }
                            } else {
                                return Flowable.error(new Throwable("get failed"));
                            }
                        })
                        .compose(new CommonTransformer<Boolean>())
                        .subscribe(b -> {
                            makingProgress.setValue(b ? 4 : 3);
                            httpResult.setValue(b);
                        }, throwable -> httpResult.setValue(false)));
            }
        }
        return httpResult;
    }

    /**
     * Keeps the loading flag and touch state opposite: loading true disables touches through the
     * navigator, false enables them.
     */
    public void setLoadingAndTouchable(boolean isLoading) {
        setIsLoading(isLoading);
        getNavigator().setCanTouchable(!isLoading);
    }

    /**
     * Only delegates to BaseViewModel; cancelAll also calls it directly, so it can run more than
     * once for one model.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
    }

}
