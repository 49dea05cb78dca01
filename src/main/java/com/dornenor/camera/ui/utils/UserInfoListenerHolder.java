/*
 * Kotlin zero-argument function object that creates a DefaultUserInfoListener. LoginManager wraps
 * it in a lazy value, so in practice one listener is built and reused.
 */
package com.dornenor.camera.ui.utils;

import kotlin.jvm.internal.Lambda;

/** 延迟创建默认的用户信息初始化监听 */
final class UserInfoListenerHolder extends Lambda<DefaultUserInfoListener>
        implements kotlin.jvm.functions.Function0<DefaultUserInfoListener> {
    public static final UserInfoListenerHolder INSTANCE;

    @Override
    public final DefaultUserInfoListener invoke() {
        // Each direct call builds a new listener; sharing comes only from the lazy wrapper.
        return new DefaultUserInfoListener();
    }

    static {
        UserInfoListenerHolder three = new UserInfoListenerHolder();
        INSTANCE = three;
    }

    UserInfoListenerHolder() {
        // Arity 0 matches Function0.
        super(0);
    }
}
