package com.bravotra.loginandpaylib.listener;

import com.bravotra.loginandpaylib.config.LoginType;

/**
 * Result of a login started through LoginEntry.startLogin. onCancel is optional.
 */
public interface OnLoginListener {
    void onLoginResult(LoginType loginType, Boolean isSuccess);

    default void onCancel(LoginType loginType) {
        OnLoginListenerKt.onCancel(this, loginType);
    }
}
