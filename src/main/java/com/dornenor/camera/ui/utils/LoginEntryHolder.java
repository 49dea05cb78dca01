package com.dornenor.camera.ui.utils;

import ZFJh5r3.oCVJUf.KyvP.S0ff_2;

import com.bravotra.loginandpaylib.LoginEntry;

/** 延迟获取 LoginEntry 单例 */
final class LoginEntryHolder extends S0ff_2<LoginEntry> implements ZFJh5r3.oCVJUf.AnFDQSk.ewBy6n<LoginEntry> {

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
        super(0);
    }
}
