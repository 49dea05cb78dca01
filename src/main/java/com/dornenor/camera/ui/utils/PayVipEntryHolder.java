package com.dornenor.camera.ui.utils;

import ZFJh5r3.oCVJUf.KyvP.S0ff_2;

import com.bravotra.loginandpaylib.PayVipEntry;

/** 延迟获取 PayVipEntry 单例 */
final class PayVipEntryHolder extends S0ff_2<PayVipEntry> implements ZFJh5r3.oCVJUf.AnFDQSk.ewBy6n<PayVipEntry> {

    public static final PayVipEntryHolder INSTANCE;

    /**
     * Supplies the library's shared PayVipEntry; one holder INSTANCE is built at class load.
     */
    @Override
    public final PayVipEntry invoke() {
        return PayVipEntry.getInstance();
    }

    static {
        PayVipEntryHolder two = new PayVipEntryHolder();
        INSTANCE = two;
    }

    PayVipEntryHolder() {
        super(0);
    }
}
