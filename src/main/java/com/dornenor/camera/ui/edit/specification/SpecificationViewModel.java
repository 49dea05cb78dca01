/*
 * Loads ID size lists from `SIZERepository` and publishes each one in `mIDSizes`. Both loaders
 * share that one field, so whichever result arrives last is what observers see, whatever tab asked
 * for it. Subscriptions go to `addToCompositeDisposable`. A failed load is only printed, and
 * `mIDSizes` keeps its previous value.
 */
package com.dornenor.camera.ui.edit.specification;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.idsize.SIZERepository;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SpecificationViewModel extends BaseViewModel {

    public MutableLiveData<List<IDSize>> mIDSizes = new MutableLiveData<>();

    public void getHotSize() {
        addToCompositeDisposable(SIZERepository.getInstance().getHotSize().subscribe(new Consumer<List<IDSize>>() {
            @Override
            public void accept(List<IDSize> list) throws Exception {
                mIDSizes.setValue(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
    }

    /**
     * The fragment passes the type code 2 to 5 here; type 1 goes to `getHotSize` instead.
     */
    public void getSizeByTab(int position) {
        addToCompositeDisposable(SIZERepository.getInstance().getSizeByTab(position).subscribe(new Consumer<List<IDSize>>() {
            @Override
            public void accept(List<IDSize> list) throws Exception {
                mIDSizes.setValue(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
    }

}
