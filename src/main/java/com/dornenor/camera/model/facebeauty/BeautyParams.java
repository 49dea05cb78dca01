/*
 * Stores five face-beauty levels in a preferences store named beautyParams, reached through one
 * lazily created shared instance. Each getter reads its key and falls back to a fixed default, so
 * a level keeps its value across restarts once set. init must run with a Context before any getter
 * or setter, because the store field is only assigned there.
 */
package com.dornenor.camera.model.facebeauty;

import android.content.Context;

import com.dornenor.camera.base.utils.SharedPreferencesUtil;

//美肌类型(红润,美肌,美白)
//美型(瘦颜,大眼)

public class BeautyParams {

    //美白  默认0.4;
    private static final float mColorLevel = 0.4f;

    //磨皮  默认 0.3;
    private static final float mBlurLevel = 0.3f;

    //红润  默认 0;
    private static final float mBeautyRed = 0f;

    //瘦脸  默认 0.4;
    private static final float mCheekThinning = 0.4f;

    //大眼  默认 0.3;
    private static final float mBeautyEye = 0.3f;

    /**
     * Keys under which each level is stored; renaming one makes values saved earlier unreachable,
     * so reads return the default again.
     */
    private static final String TAG_COLOR_LEVEL = "color_level";
    private static final String TAG_BLUR_LEVEL = "blue_level";
    private static final String TAG_BEAUTY_RED = "beauty_red";
    private static final String TAG_CHEEK_THINNING = "cheek_thinning";
    private static final String TAG_BEAUTY_EYE = "beauty_eye";

    private SharedPreferencesUtil sharedPreferences;

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile BeautyParams singleton = null;

    private BeautyParams() {

    }

    public static BeautyParams getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (singleton == null) {
            synchronized (BeautyParams.class) {
                if (singleton == null) {
                    singleton = new BeautyParams();
                }
            }
        }
        return singleton;
    }

    public float getBeautyEye() {
        return sharedPreferences.getFloat(TAG_BEAUTY_EYE, mBeautyEye);
    }

    public float getBeautyRed() {
        return sharedPreferences.getFloat(TAG_BEAUTY_RED, mBeautyRed);
    }

    public float getBlurLevel() {
        return sharedPreferences.getFloat(TAG_BLUR_LEVEL, mBlurLevel);
    }

    public float getCheekThinning() {
        return sharedPreferences.getFloat(TAG_CHEEK_THINNING, mCheekThinning);
    }

    /**
     * Example: with nothing saved yet this returns the default 0.4; after setColorLevel(0.7f) it
     * returns 0.7.
     */
    public float getColorLevel() {
        return sharedPreferences.getFloat(TAG_COLOR_LEVEL, mColorLevel);
    }

    public void init(Context context) {
        sharedPreferences = new SharedPreferencesUtil(context, "beautyParams");
    }

    public void setBeautyEye(float beautyEye) {
        sharedPreferences.putFloat(TAG_BEAUTY_EYE, beautyEye);
    }

    public void setBeautyRed(float beautyRed) {
        sharedPreferences.putFloat(TAG_BEAUTY_RED, beautyRed);
    }

    public void setBlurLevel(float blurLevel) {
        sharedPreferences.putFloat(TAG_BLUR_LEVEL, blurLevel);
    }

    public void setCheekThinning(float cheekThinning) {
        sharedPreferences.putFloat(TAG_CHEEK_THINNING, cheekThinning);
    }

    public void setColorLevel(float colorLevel) {
        sharedPreferences.putFloat(TAG_COLOR_LEVEL, colorLevel);
    }
}
