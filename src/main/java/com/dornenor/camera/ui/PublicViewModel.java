/*
 * Loads IDSize lists from SIZERepository. getHotSize publishes the whole hot list. getSizeByTab
 * fetches either the hot list or one tab's list, then publishes the first entry whose title equals
 * the given one to mMarryIDSize. For tab lists the first entry is also stored as JSON under
 * DEFAULT_ID_SIZE in Sp. init hands a Context to the login-and-pay repository.
 */
package com.dornenor.camera.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.idsize.SIZERepository;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PublicViewModel extends BaseViewModel {

    public MutableLiveData<IDSize> mMarryIDSize = new MutableLiveData<>();

    public MutableLiveData<Boolean> mIsLoading = new MutableLiveData<>();

    public MutableLiveData<List<IDSize>> idHotSizeLiveData = new MutableLiveData<>();

    public PublicViewModel() {
    }

    /**
     * Each emitted list replaces idHotSizeLiveData; errors are only printed, leaving the last list
     * in place.
     */
    public void getHotSize() {
        addToCompositeDisposable(SIZERepository.getInstance().getHotSize()
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> idSizes) throws Exception {
                        idHotSizeLiveData.setValue(idSizes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 依据 模块，筛选 某一目录下的尺寸
     */
    public void getSizeByTab(String title, int fromPage) {
        MyLog.e("getSizeByTab");
        Flowable<List<IDSize>> reactiveSingle;
        Consumer<List<IDSize>> actionConsumer;
        // fromPage 1 selects the hot list; any other value is passed to getSizeByTab as the tab to
        // load.
        if (fromPage ==1) {
            reactiveSingle =  SIZERepository.getInstance().getHotSize();
            actionConsumer = new Consumer<List<IDSize>>() {
                @Override
                public void accept(List<IDSize> idSizeBeanList) throws Exception {
                    // A null or empty list leaves mMarryIDSize unchanged.
                    if (null == idSizeBeanList || idSizeBeanList.size() == 0) {
                        return;
                    }
                    for (IDSize idSize : idSizeBeanList) {
                        // Only the first exact title match is published, and no match keeps the
                        // old value; title must not be null.
                        if (title.equals(idSize.getTitle())) {
                            mMarryIDSize.setValue(idSize);
                            break;
                        }
                    }
                }
            };
        }else {
            reactiveSingle =  SIZERepository.getInstance().getSizeByTab(fromPage);
            actionConsumer = new Consumer<List<IDSize>>() {
                @Override
                public void accept(List<IDSize> idSizeBeanList) throws Exception {
                    MyLog.e("list = "+new Gson().toJson(idSizeBeanList));
                    if (null == idSizeBeanList || idSizeBeanList.size() == 0) {
                        return;
                    }

                    // The first entry becomes the stored default before matching, whether or not
                    // any title matches.
                    Sp.putString("DEFAULT_ID_SIZE",new Gson().toJson(idSizeBeanList.get(0)));

                    for (IDSize idSize : idSizeBeanList) {
                        if (title.equals(idSize.getTitle())) {
                            mMarryIDSize.setValue(idSize);
                            break;
                        }
                    }
                }
            };
        }

        // Both branches share one error handler that only prints the error.
        addToCompositeDisposable(reactiveSingle.subscribe(actionConsumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
    }

    public void init(Context context) {
        LoginAndPayRepository.getInstance().init(context);
    }

}
