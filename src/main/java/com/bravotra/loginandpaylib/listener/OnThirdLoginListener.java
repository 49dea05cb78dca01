package com.bravotra.loginandpaylib.listener;

/**
 * Result of a WeChat or QQ login: the avatar URL and nickname on success.
 */
public interface OnThirdLoginListener {
    void onSuccess(String headUrl, String nickName);

    void onFailed();

    void onCancel();
}
