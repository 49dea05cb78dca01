/*
 * Kotlin zero-argument function object that returns the LoginEntry singleton when invoked.
 * LoginManager wraps it in a lazy value so that lookup happens on first use.
 */
package com.dornenor.camera.ui.utils;

import kotlin.jvm.internal.Lambda;

import com.bravotra.loginandpaylib.LoginEntry;

/** 延迟获取 LoginEntry 单例 */
final class LoginEntryHolder extends Lambda<LoginEntry> implements kotlin.jvm.functions.Function0<LoginEntry> {

    public static final LoginEntryHolder INSTANCE;

    @Override
    public final LoginEntry invoke() {
        return LoginEntry.getInstance();
    }

    static {
        LoginEntryHolder one = new LoginEntryHolder();
        INSTANCE = one;
    }

    LoginEntryHolder() {
        // Arity 0 matches Function0.
        super(0);
    }
}
