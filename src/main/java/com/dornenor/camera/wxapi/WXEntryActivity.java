/*
 * Declares a final activity that adds nothing to the library's WeChat entry activity base.
 */
package com.dornenor.camera.wxapi;

import com.bravotra.loginandpaylib.ui.activity.BaseWXEntryActivity;

public final class WXEntryActivity extends BaseWXEntryActivity {
}
