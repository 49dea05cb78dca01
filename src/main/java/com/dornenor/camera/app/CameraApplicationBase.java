package com.dornenor.camera.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bravotra.loginandpaylib.config.LoginLibProperty;
import com.dornenor.camera.base.manager.ActivityManager;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.model.facebeauty.BeautyParams;
import com.dornenor.camera.model.http.bean.Product;
import com.dornenor.camera.model.facebeauty.BeautyParams;
import com.dornenor.camera.model.http.utils.DeviceIdUtil;
import com.dornenor.camera.ui.utils.ActivityStack;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.DomainConfig;
import com.dornenor.camera.utils.PhotoExporter;
import com.dornenor.camera.utils.ServerUrls;
import com.dornenor.repository.database.PhotoDatabaseHolder;
import com.module.imageeffect.ImageEffectModule;
import com.solnero.sensors.SensorsTrackerFactory;

/**
 * The Application. onCreate sets up what needs no consent (preferences, toasts, the activity
 * registries, the photo database); the SDKs (analytics, login and pay, image effects) start only
 * after the privacy agreement: initServices right after the user accepts it, initSdkConfig at later
 * launches. Both run that set-up once per process.
 */
public class CameraApplicationBase extends Application {
    /**
     * WeChat open-platform app id (a placeholder: the real one is a secret of the app's account).
     * LoginManager keeps it as its cache path, which WXPayEntryActivity reads as the app id.
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static CameraApplicationBase instance;

    /**
     * Which pay screen the next WeChat-pay result belongs to (Constants.wechatpay_*), -1 for none.
     */
    public int initState = -1;

    /**
     * True while the flow is a print order (cart), false for an e-photo order.
     */
    private boolean initialized = false;

    private boolean sdkStarted = false;

    public static CameraApplicationBase getInstance() {
        return instance;
    }

    public boolean getInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Sp.init(this);
        ToastUtil.init(this);
        BeautyParams.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManager.INSTANCE.addActivity(activity);
                ActivityStack.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.INSTANCE.removeActivity(activity);
                ActivityStack.getInstance().removeActivity(activity);
            }
        });
        PhotoDatabaseHolder.getInstance().initDatabase(this);
        PhotoExporter.getInstance().init(this);
        LoginManager.INSTANCE.setCachePath(WECHAT_APP_ID);
    }

    /**
     * Starts the SDKs right after the user accepted the privacy agreement.
     */
    public void initServices() {
        initSdkConfig();
    }

    /**
     * Starts the SDKs for a user who accepted the agreement before (or now, through initServices).
     */
    public synchronized void initSdkConfig() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        SensorsTrackerFactory.init(this, DomainConfig.INSTANCE.getStatsHost());
        DeviceIdUtil.getInstance().init(this);
        String deviceId = DeviceIdUtil.getInstance().getAndroidId();
        LoginManager.INSTANCE.init2(this, new LoginLibProperty()
                .setWechatAppId(WECHAT_APP_ID)
                .setQqAppId(QQ_APP_ID)
                .setBaseUrl(DomainConfig.ServerConfig.getApiHost())
                .setChecked(false)
                .setDebug(false)
                .setAndroidId(deviceId)
                .setProductInfo(Product.PRODUCT_INFO)
                .setUserAgreementUrl(ServerUrls.instance.getUserAgreementUrl())
                .setPrivacyUrl(ServerUrls.instance.getPrivacyUrl()));
        ImageEffectModule.init(this, deviceId, Product.PRODUCT_INFO);
    }
}
