package com.dornenor.camera.model.http.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id sent as deviceid in every request: the Android id, or, where there is none, an
 * id made once for this process.
 */
public class DeviceIdUtil {

    private static final DeviceIdUtil INSTANCE = new DeviceIdUtil();

    private Context context;
    private String androidId;

    private DeviceIdUtil() {
    }

    public static DeviceIdUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @SuppressLint("HardwareIds")
    public synchronized String getAndroidId() {
        if (TextUtils.isEmpty(androidId) && context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        return androidId;
    }
}
