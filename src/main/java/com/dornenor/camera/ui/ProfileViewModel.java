/*
 * Loads the user's personal info from UserPersonalRepository and exposes its data part as
 * LiveData, while failures are only logged.
 */
package com.dornenor.camera.ui;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.http.UserPersonalRepository;
import com.hd.rectificationlib.model.PersonalInfo;

public class ProfileViewModel extends BaseViewModel<Object> {
    /** The account's name and picture from /membasicinfo; set only by a successful answer. */
    public final MutableLiveData<PersonalInfo.Data> personalInfo = new MutableLiveData<>();

    public ProfileViewModel() {
    }

    /**
     * An unsuccessful answer or one without data keeps the previous value, and an error writes
     * only a log line.
     */
    public void loadPersonalInfo() {
        addToCompositeDisposable(UserPersonalRepository.getInstance().getPersonalInfo()
                .subscribe(info -> {
                    if (info.isSuccess() && info.getData() != null) {
                        personalInfo.setValue(info.getData());
                    }
                }, throwable -> MyLog.e("membasicinfo: " + throwable)));
    }
}
