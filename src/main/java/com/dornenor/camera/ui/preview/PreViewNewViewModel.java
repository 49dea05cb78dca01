/*
 * View model for the preview screen. It holds LiveData read by the activity, a bound save command
 * routed to the navigator, and the ABTest request that posts its result to
 * abTestBeanMutableLiveData, where the activity's observer acts on it.
 */
package com.dornenor.camera.ui.preview;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.dornenor.camera.base.ui.binding.command.BindingAction;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;
import com.dornenor.camera.model.http.ABTestRepository;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.ABTestBean;
import com.dornenor.camera.model.http.utils.DeviceIdUtil;
import com.dornenor.camera.ui.PictureProcessViewModel;
import com.dornenor.camera.ui.utils.LoginManager;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class PreViewNewViewModel extends PictureProcessViewModel {
    /**
     * The activity sets this to false in initViewModel.
     */
    public MutableLiveData<Boolean> single = new MutableLiveData<>();
    public MutableLiveData<Double> countPrice = new MutableLiveData<>();
    public MutableLiveData<ABTestBean> abTestBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Delegates to the navigator's save(), so setNavigator must have been called first; the
     * activity does this in initViewModel.
     */
    public BindingCommand save = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getNavigator().save();
        }
    });

    /**
     * Shows loading and blocks touches, then sends device, OS, app and user fields in insertion
     * order. Both the success and error paths release loading and post to the LiveData.
     */
    protected void ABTest() {
        setLoadingAndTouchable(true);

        UserInfo userInfo = LoginManager.INSTANCE.getUserInfo();
        Map<String, String> data = new LinkedHashMap<>();
        data.put("device_id", DeviceIdUtil.getInstance().getAndroidId());
        data.put("os_version", "android"+ Build.VERSION.RELEASE);
        data.put("os", "android");
        data.put("product_id", "420");
        data.put("soft_name", "证件照全能管家");
        data.put("soft_version", "1.7.6.0");
        data.put("user_account", userInfo.getUsername());
        data.put("user_id", userInfo.getUid() + "");
        data.put("user_token", userInfo.getUsertoken());

        // The subscription is registered with the view model's composite disposable. An error
        // posts null so that the observer shows the failure toast.
        addToCompositeDisposable(ABTestRepository.getInstance().abTest(data)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<ABTestBean>() {
                    @Override
                    public void accept(ABTestBean abTestBean) throws Exception {
                        setLoadingAndTouchable(false);
                        if (abTestBean != null) {
                            abTestBeanMutableLiveData.setValue(abTestBean);
                        } else {
                            abTestBeanMutableLiveData.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        abTestBeanMutableLiveData.setValue(null);
                    }
                }));
    }

    /**
     * Passes the context to the LoginAndPayRepository singleton; the activity calls this first in
     * initViewModel.
     */
    public void init(Context context) {
        LoginAndPayRepository.getInstance().init(context);
    }
}
