// Stand-in for the QQ open SDK (com.tencent.connect.UserInfo). The QQ profile service cannot be
// reached here, so getUserInfo answers its listener with an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ user info is not available", null));
        }
    }
}
