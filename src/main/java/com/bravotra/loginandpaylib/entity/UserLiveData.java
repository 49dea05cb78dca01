/*
 * Process-wide LiveData of the current user whose value lives in LoginLibSp storage. Reads always
 * go to storage, and writes persist first and then notify observers.
 */
package com.bravotra.loginandpaylib.entity;

import androidx.lifecycle.LiveData;

import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.utils.LoginLibSp;

public class UserLiveData extends LiveData<UserInfo> {

    private static UserLiveData sInstance;

    public static synchronized UserLiveData getInstance() {
        if (sInstance == null) {
            sInstance = new UserLiveData();
        }
        return sInstance;
    }

    @Override
    public UserInfo getValue() {
        return LoginLibSp.getUserInfo();
    }

    @Override
    public void setValue(UserInfo value) {
        // Persisting before super.setValue means an observer that calls getValue sees the new
        // user.
        LoginLibSp.putUserInfo(value);
        super.setValue(value);

    }

}
