/*
 * Holds the login library's settings in one mutable object whose setters each return the same
 * instance, so a caller can chain every value in one expression before handing it on. Except for
 * getAndroidId, each getter returns its field as stored, and a field never set keeps its initial
 * value: null app ids, a base URL taken from the system property app.server.url or the loopback
 * default, empty strings for product info and both agreement links, and framework color ids for
 * the dialog text. getAndroidId fills its field lazily from the application the first time an id
 * can be read.
 */
package com.bravotra.loginandpaylib.config;

import android.content.Context;
import android.provider.Settings;

import com.bravotra.loginandpaylib.utils.ActivityManager;
import com.dornenor.camera.R;

/**
 * Settings the app hands to LoginManager.init2: third-party app ids, the server base URL, the login
 * screen choice, debug, the signing values of every request and the privacy dialog's look.
 * The base URL starts from the system property "app.server.url" when it is set, else the local stub server.
 */
public class LoginLibProperty {
    private String wechatAppId;
    private String qqAppId;
    /**
     * Read once, when the object is built, so changing the system property afterwards has no
     * effect on this instance; only setBaseUrl changes it.
     */
    private String baseUrl = System.getProperty("app.server.url", "http://127.0.0.1/");
    private boolean checked;
    private boolean debug;
    /**
     * Null means the id is still unknown; setAndroidId can preset any value, and setting it back
     * to null makes getAndroidId look it up again.
     */
    private String androidId;
    private String productInfo = "";
    /**
     * A string resource id, not the text itself.
     */
    private int appName = R.string.app_name;
    private String userAgreementUrl = "";
    private String privacyUrl = "";
    /**
     * Resource ids for the privacy dialog; all three stay 0 until set.
     */
    private int dialogBgResId;
    private int dialogCancelBtnResId;
    private int dialogOkBtnResId;
    /**
     * Color resource ids from android.R.color, not ARGB values, so a replacement must also be a
     * resource id.
     */
    private int dialogCancelTextColor = android.R.color.darker_gray;
    private int dialogOkTextColor = android.R.color.holo_blue_dark;
    private int dialogContentTextColor = android.R.color.black;
    private int dialogContentTextClickColor = android.R.color.holo_blue_dark;

    public String getWechatAppId() {
        return wechatAppId;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new
     * LoginLibProperty().setWechatAppId(a).setQqAppId(b).setDebug(true).
     */
    public LoginLibProperty setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
        return this;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public LoginLibProperty setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public LoginLibProperty setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * True sends every login to the third-party login screen.
     */
    public boolean isChecked() {
        return checked;
    }

    public LoginLibProperty setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public LoginLibProperty setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Without a set value, the device's ANDROID_ID is read once through the application.
     */
    public String getAndroidId() {
        // The lookup runs only while the field is null, so after one successful read every later
        // call returns the cached id.
        if (androidId == null) {
            Context context = ActivityManager.getInstance().getApplication();
            String id = context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A failed read is not cached: with no application or no id the call returns an empty
            // string, and the next call tries again.
            if (id == null) {
                return "";
            }
            androidId = id;
        }
        return androidId;
    }

    public LoginLibProperty setAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public LoginLibProperty setProductInfo(String productInfo) {
        this.productInfo = productInfo;
        return this;
    }

    public int getAppName() {
        return appName;
    }

    public LoginLibProperty setAppName(int appName) {
        this.appName = appName;
        return this;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public LoginLibProperty setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
        return this;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public LoginLibProperty setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
        return this;
    }

    public int getDialogBgResId() {
        return dialogBgResId;
    }

    public LoginLibProperty setDialogBgResId(int dialogBgResId) {
        this.dialogBgResId = dialogBgResId;
        return this;
    }

    public int getDialogCancelBtnResId() {
        return dialogCancelBtnResId;
    }

    public LoginLibProperty setDialogCancelBtnResId(int dialogCancelBtnResId) {
        this.dialogCancelBtnResId = dialogCancelBtnResId;
        return this;
    }

    public int getDialogOkBtnResId() {
        return dialogOkBtnResId;
    }

    public LoginLibProperty setDialogOkBtnResId(int dialogOkBtnResId) {
        this.dialogOkBtnResId = dialogOkBtnResId;
        return this;
    }

    public int getDialogCancelTextColor() {
        return dialogCancelTextColor;
    }

    public LoginLibProperty setDialogCancelTextColor(int dialogCancelTextColor) {
        this.dialogCancelTextColor = dialogCancelTextColor;
        return this;
    }

    public int getDialogOkTextColor() {
        return dialogOkTextColor;
    }

    public LoginLibProperty setDialogOkTextColor(int dialogOkTextColor) {
        this.dialogOkTextColor = dialogOkTextColor;
        return this;
    }

    public int getDialogContentTextColor() {
        return dialogContentTextColor;
    }

    public LoginLibProperty setDialogContentTextColor(int dialogContentTextColor) {
        this.dialogContentTextColor = dialogContentTextColor;
        return this;
    }

    public int getDialogContentTextClickColor() {
        return dialogContentTextClickColor;
    }

    public LoginLibProperty setDialogContentTextClickColor(int dialogContentTextClickColor) {
        this.dialogContentTextClickColor = dialogContentTextClickColor;
        return this;
    }
}
