/*
 * Drives the new-address screen: a back command asks the navigator to go back, and saveNewAddress
 * sends the address to AddressRepository and reports the outcome through one shared LiveData. The
 * caller observes the returned LiveData; a successful response is posted as is, while a rejected
 * response or an error posts null.
 */
package com.dornenor.camera.ui.address;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.binding.command.BindingAction;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;
import com.dornenor.camera.model.http.AddressRepository;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.ui.print.PrintNavigator;

import io.reactivex.functions.Consumer;

public class EditAddressViewModel extends BaseViewModel<PrintNavigator> {

    /**
     * Shared by every saveNewAddress call: each call returns this same instance, so observers see
     * the latest result, with null meaning a rejected or failed save.
     */
    MutableLiveData<BaseResp> AddNewAddressResult = new MutableLiveData<BaseResp>();

    //返回点击
    public BindingCommand back = new BindingCommand<>(
            new BindingAction() {
                @Override
                public void call() {
                    getNavigator().back();
                }
            }
    );


    //保存新的地址
    public MutableLiveData<BaseResp> saveNewAddress(String contract_name, String contract_mobile, String address_city, String address_detail, int is_default) {
        // Loading is cleared in both the success and error handlers, so it ends however the
        // request completes.
        setIsLoading(true);
        addToCompositeDisposable(AddressRepository.getInstance().saveNewAddress(contract_name, contract_mobile, address_city, address_detail, is_default)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {

                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        setIsLoading(false);
                        if (baseResp.isSuccess()) {
                            AddNewAddressResult.setValue(baseResp);
                        } else {
                            AddNewAddressResult.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        AddNewAddressResult.setValue(null);
                    }
                }));

        return AddNewAddressResult;
    }
}
