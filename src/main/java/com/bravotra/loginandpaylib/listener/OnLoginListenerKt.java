/*
 * Static no-op onCancel that ignores its listener and login type.
 */
package com.bravotra.loginandpaylib.listener;

import com.bravotra.loginandpaylib.config.LoginType;

/**
 * OnLoginListener 的默认空实现
 */
 public  final class OnLoginListenerKt {
    public static void onCancel(OnLoginListener onLoginListener, LoginType loginType){

    }
}
