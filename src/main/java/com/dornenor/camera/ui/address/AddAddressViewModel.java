/*
 * Wraps the address endpoints of AddressRepository for the address screens and sends every result
 * into one shared LiveData. Create, update and delete all return that same LiveData. On a
 * successful response they post nothing themselves but call getAddressList, and its reload
 * supplies the value, while any failure posts null. The reload also writes the default address id
 * into PrintSession and hands this LiveData to the session, so other screens read the list through
 * it. Each subscription is added to the composite disposable, and the loading flag is raised when
 * a request starts and cleared when a value is posted.
 */
package com.dornenor.camera.ui.address;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.binding.command.BindingAction;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.http.AddressRepository;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.ui.print.PrintNavigator;
import com.dornenor.camera.ui.print.PrintSession;

import io.reactivex.functions.Consumer;

public class AddAddressViewModel extends BaseViewModel<PrintNavigator> {

    /**
     * Holds the last reloaded list after a success, or null after any failed call. Save, update
     * and delete all return this one object, so a value posted for one call also reaches observers
     * attached by earlier calls.
     */
    public MutableLiveData<AddressBaseBean> addressBaseBeanMutableLiveData = new MutableLiveData<>();

    public BindingCommand back = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().back();
        }
    });


    /**
     * Loads the address list and publishes it. It posts null when the response is not successful
     * or the request errors.
     */
    public void getAddressList(){
        setIsLoading(true);
        addToCompositeDisposable(AddressRepository.getInstance().getAddressList()
                .compose(new CommonTransformer<>()).subscribe(new Consumer<AddressBaseBean>() {
                    @Override
                    public void accept(AddressBaseBean addressBaseBean) throws Exception {
                        setIsLoading(false);
                        if (addressBaseBean.isSuccess()) {
                            addressBaseBeanMutableLiveData.setValue(addressBaseBean);
                        }else {
                            addressBaseBeanMutableLiveData.setValue(null);
                        }

                        // Takes the first address flagged is_default == 1 and stores its id
                        // through setPhotoCount; if none is flagged, the last iteration stores -1.
                        // For ids 7, 9 and 12 with only 9 flagged, the loop stops at 9; with none
                        // flagged it reaches index 2 and stores -1. An empty list skips the loop
                        // and leaves the stored value unchanged.
                        if (addressBaseBean.isSuccess()) {
                            for (int i = 0; i < addressBaseBean.getAddress().size(); i++) {
                                AddressBaseBean.AddressBean bean = addressBaseBean.getAddress().get(i);
                                if (bean.getIs_default() == 1) {
                                    MyLog.e("getAddressList position " + bean.getId());
                                    PrintSession.getInstance().setPhotoCount(bean.getId());
                                    break;
                                } else if (i == addressBaseBean.getAddress().size() - 1) {
                                    MyLog.e("no default -1");
                                    PrintSession.getInstance().setPhotoCount(-1);
                                }
                            }
                        }
                        // Runs for successful and unsuccessful responses alike but not in the
                        // error consumer, so the session receives this LiveData only after a
                        // response arrives.
                        PrintSession.getInstance().setAddressLiveData(addressBaseBeanMutableLiveData);
                    }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        addressBaseBeanMutableLiveData.setValue(null);
                    }
        }));
    }

    /**
     * Returns the shared LiveData at once. Its next value arrives later: either the refreshed list
     * or null.
     */
    public  MutableLiveData<AddressBaseBean> saveNewAddress(String name,
                                          String phone,
                                          String city,
                                          String detail,
                                          int isDefault){
        setIsLoading(true);
        addToCompositeDisposable(AddressRepository.getInstance().saveNewAddress(name,phone, city, detail, isDefault)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {

                        // A success triggers a full reload instead of posting this response, so
                        // observers receive the updated list that includes the new entry.
                        if (baseResp.isSuccess()) {
                            getAddressList();
                        }else {
                            setIsLoading(false);
                            addressBaseBeanMutableLiveData.setValue(null);
                        }
                    }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        addressBaseBeanMutableLiveData.setValue(null);
                    }
        }));
        return addressBaseBeanMutableLiveData;
    }

    /**
     * Same flow as saveNewAddress, with id selecting the address to overwrite.
     */
    public  MutableLiveData<AddressBaseBean> updateAddress(String name,
                                          String phone,
                                          String city,
                                          String detail,
                                          int isDefault,
                                          int id){
        setIsLoading(true);
        addToCompositeDisposable(AddressRepository.getInstance().updateAddress(name,phone, city, detail, isDefault, id)
                .compose(new CommonTransformer<>()).subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {

                        if (baseResp.isSuccess()) {
                            getAddressList();
                        }else {
                            setIsLoading(false);
                            addressBaseBeanMutableLiveData.setValue(null);
                        }
                    }
            }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        addressBaseBeanMutableLiveData.setValue(null);
                    }
        }));
        return addressBaseBeanMutableLiveData;
    }

    /**
     * Same flow again. The caller treats the non-null reloaded list as confirmation that the
     * deletion succeeded.
     */
    public  MutableLiveData<AddressBaseBean> deleteAddress(int id){
        setIsLoading(true);
        addToCompositeDisposable(AddressRepository.getInstance().deletedAddress(id)
                .compose(new CommonTransformer<>()).subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        if (baseResp.isSuccess()) {
                            getAddressList();
                        }else {
                            setIsLoading(false);
                            addressBaseBeanMutableLiveData.setValue(null);
                        }
                    }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        addressBaseBeanMutableLiveData.setValue(null);
                    }
        }));
        return addressBaseBeanMutableLiveData;
    }


}
