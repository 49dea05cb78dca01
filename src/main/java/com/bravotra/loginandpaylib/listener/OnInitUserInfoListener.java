/*
 * Callback that reports only success or failure, with no data.
 */
package com.bravotra.loginandpaylib.listener;

public interface OnInitUserInfoListener {
    void success();

    void failed();
}
