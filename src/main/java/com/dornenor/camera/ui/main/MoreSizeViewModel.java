/*
 * Loads photo-size lists and publishes them through mSizes as IDSize items. getHotSize reads
 * specClicks, and getSize reads photoSpecs for a spec id through CommonTransformer. Each converts
 * its results, passes the raw list to a save method that deletes old rows and then inserts every
 * new one, and sets mSizes. Every subscription is added to the composite disposable.
 */
package com.dornenor.camera.ui.main;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.bean.HotSize;
import com.dornenor.camera.model.http.bean.Size;
import com.dornenor.camera.model.http.bean.SizeResp;
import com.dornenor.camera.model.http.utils.NetWorkErrorHandler;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.idsize.SIZERepository;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MoreSizeViewModel extends BaseViewModel {

    /**
     * Both loads set a new list here, so the value holds whichever load succeeded last.
     */
    public MutableLiveData<List<IDSize>> mSizes;

    public MoreSizeViewModel(){
        mSizes = new MutableLiveData<>();
    }

    /**
     * Inserts are started only inside the delete callback, so new hot sizes are written after the
     * old rows are removed; each insert gets its own subscription.
     */
    private void saveHotSizeToDatabase(List<HotSize> sizes) {

        // 先删除
        addToCompositeDisposable(SIZERepository.getInstance()
                .deleteHotSizeByOrderId()
                .subscribe(rowNum -> {
                    Log.d("yl", "HotSize删除行数："+rowNum);
                    // orderId is the index in the received list, so the third hot size gets
                    // orderId 2.
                    int orderId = 0;
                    for (HotSize size : sizes) {
                        size.orderId = orderId;
                        // 再插入
                        Disposable disposable = SIZERepository.getInstance()
                                .insert(size)
                                .subscribe(id -> {
                                    Log.d("yl", "HotSize插入成功："+id);
                                }, Throwable::printStackTrace);
                        addToCompositeDisposable(disposable);
                        orderId++;
                    }

                }, Throwable::printStackTrace));

    }


    /**
     * Same delete-then-insert sequence as the hot sizes, but limited to rows of specId and without
     * assigning orderId.
     */
    private void saveSizeToDatabase(int specId, List<Size> sizes) {
        addToCompositeDisposable(SIZERepository.getInstance()
                .deleteBySpec(specId)
                .subscribe(rowNum -> {
                    Log.d("yl", "Size删除行数："+rowNum);
                    for (Size size : sizes) {
                        Disposable disposable = SIZERepository.getInstance()
                                .insert(size)
                                .subscribe(id -> {
                                    Log.d("yl", "Size插入成功："+id);
                                }, Throwable::printStackTrace);
                        addToCompositeDisposable(disposable);
                    }

                }, Throwable::printStackTrace));

    }


    public void getHotSize() {
        addToCompositeDisposable(SIZERepository.getInstance().specClicks()
                .subscribe(hotSizes -> {
                    List<IDSize> sizes = new ArrayList<>();
                    for (HotSize size : hotSizes) {
                        sizes.add(size.toIDSize());
                    }
                    Log.d("yl", "HotSize实际行数："+sizes.size());
                    // The raw HotSize list is saved, while observers get the converted IDSize
                    // list.
                    saveHotSizeToDatabase(hotSizes);
                    // LiveData.setValue is only valid on the main thread, so this callback must be
                    // delivered there.
                    mSizes.setValue(sizes);


                }, NetWorkErrorHandler::handle));

    }



    /**
     * specId also selects which stored rows saveSizeToDatabase replaces; on error
     * NetWorkErrorHandler runs and mSizes keeps its old value.
     */
    public void getSize(int specId) {

        addToCompositeDisposable(SIZERepository.getInstance().photoSpecs(specId)
                .compose(new CommonTransformer<>())
                .subscribe(resp->{
                    List<IDSize> sizes = new ArrayList<>();
                    for (Size size : resp.getData()) {
                        sizes.add(size.toIDSize());
                    }
                    Log.d("yl", "Size实际行数："+sizes.size());
                    saveSizeToDatabase(specId, resp.getData());
                    mSizes.setValue(sizes);

                }, NetWorkErrorHandler::handle));
    }

}
