/*
 * Default user-info callback that only logs success or failure under the LoginManager tag.
 */
package com.dornenor.camera.ui.utils;

import android.util.Log;

import com.bravotra.loginandpaylib.listener.OnInitUserInfoListener;

public final class DefaultUserInfoListener implements OnInitUserInfoListener {
    @Override
    public void success() {
        Log.d("LoginManager", "initUserInfoSuccess");
    }

    @Override
    public void failed() {
        Log.e("LoginManager", "initUserInfoFailed");
    }

    /**
     * Package-private, so only this package creates it, as UserInfoListenerHolder does.
     */
    DefaultUserInfoListener() {
    }
}
