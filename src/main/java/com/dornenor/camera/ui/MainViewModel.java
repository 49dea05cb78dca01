/*
 * Fetches the list of hot IDSize entries from SIZERepository into a LiveData the screen can
 * observe, and passes a Context on to the login-and-pay repository's initialisation.
 */
package com.dornenor.camera.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.idsize.SIZERepository;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Its navigator type is left as Object, so it never calls back into the view.
 */
public class MainViewModel extends BaseViewModel<Object> {
    public MutableLiveData<List<IDSize>> idHotSizeLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> mIsLoading = new MutableLiveData<>();

    public MainViewModel() {
    }

    /**
     * Each list the repository emits replaces the LiveData value; a failure is only printed, so
     * the last list shown stays in place.
     */
    public void getHotSize() {
        addToCompositeDisposable(SIZERepository.getInstance().getHotSize()
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> idSizes) throws Exception {
                        // LiveData only allows setValue on the main thread, so the stream has to
                        // deliver here on it.
                        idHotSizeLiveData.setValue(idSizes);
                    }
                }, new Consumer<Throwable>() {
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
