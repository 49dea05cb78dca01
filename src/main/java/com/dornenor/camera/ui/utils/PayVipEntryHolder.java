/*
 * Kotlin zero-argument function object that returns the PayVipEntry singleton when invoked.
 * LoginManager wraps it in a lazy value so the lookup happens on first use.
 */
package com.dornenor.camera.ui.utils;

import kotlin.jvm.internal.Lambda;

import com.bravotra.loginandpaylib.PayVipEntry;

/** 延迟获取 PayVipEntry 单例 */
final class PayVipEntryHolder extends Lambda<PayVipEntry> implements kotlin.jvm.functions.Function0<PayVipEntry> {

    public static final PayVipEntryHolder INSTANCE;

    @Override
    public final PayVipEntry invoke() {
        return PayVipEntry.getInstance();
    }

    static {
        PayVipEntryHolder two = new PayVipEntryHolder();
        INSTANCE = two;
    }

    PayVipEntryHolder() {
        // Arity 0 matches Function0.
        super(0);
    }
}
