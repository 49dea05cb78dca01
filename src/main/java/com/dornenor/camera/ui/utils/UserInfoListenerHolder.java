package com.dornenor.camera.ui.utils;

import ZFJh5r3.oCVJUf.KyvP.S0ff_2;

/** 延迟创建默认的用户信息初始化监听 */
final class UserInfoListenerHolder extends S0ff_2<DefaultUserInfoListener>
        implements ZFJh5r3.oCVJUf.AnFDQSk.ewBy6n<DefaultUserInfoListener> {
    public static final UserInfoListenerHolder INSTANCE;

    @Override
    public final DefaultUserInfoListener invoke() {
        return new DefaultUserInfoListener();
    }

    static {
        UserInfoListenerHolder three = new UserInfoListenerHolder();
        INSTANCE = three;
    }

    UserInfoListenerHolder() {
        super(0);
    }
}
