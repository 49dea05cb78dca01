package com.bravotra.loginandpaylib.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bravotra.loginandpaylib.entity.local.SomeData;
import com.bravotra.loginandpaylib.ui.activity.PhoneLoginActivity;

/**
 * Carrier one-key login. The carrier SDK is not part of this build, so one-key login is never
 * available: startLogin notes the failure in SomeData and falls back to the phone-number login.
 */
public class OneKeyLoginHelper {
    private static final String TAG = "OneKeyLoginHelper";

    public void init(Application application) {
        Log.w(TAG, "one-key login not available");
    }

    public void startLogin(Context context) {
        Log.w(TAG, "one-key login not available, falling back to phone login");
        SomeData.isShowOneKeyFail = true;
        PhoneLoginActivity.start(context);
    }
}
