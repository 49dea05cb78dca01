/*
 * Builds explicit Intents for an activity class and starts them, optionally with one extra under a
 * fixed key, through one shared stateless instance reached with get(). Each goActivity overload
 * goes through intent(), which adds the new-task flag when the caller is not an Activity. The
 * result and kill variants take an Activity and build their Intent directly. A screen opened with
 * a Parcelable reads it back with getParcelableExtra, which uses the same key the sender wrote.
 */
package com.dornenor.camera.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

/**
 * Starts activities and carries one extra each: a String under "intent", an int under
 * "open_activity_int", a Parcelable under "open_activity_parcelable" (read back with
 * getParcelableExtra).
 */
public final class Router {
    /**
     * Sender and receiver must use the same key, so renaming one of these breaks reads of extras
     * already put under the old key.
     */
    public static final String EXTRA_STRING = "intent";
    public static final String EXTRA_INT = "open_activity_int";
    public static final String EXTRA_PARCELABLE = "open_activity_parcelable";
    public static final String EXTRA_TAG = "open_activity_tag";

    /**
     * Created eagerly; the class keeps no fields besides constants, so one instance serves every
     * caller.
     */
    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router get() {
        return INSTANCE;
    }

    private static Intent intent(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // Starting an activity from a non-Activity context, such as the application context,
        // throws unless FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void goActivity(Context context, Class<?> clazz) {
        context.startActivity(intent(context, clazz));
    }

    public void goActivity(Context context, Class<?> clazz, String value) {
        context.startActivity(intent(context, clazz).putExtra(EXTRA_STRING, value));
    }

    public void goActivity(Context context, Class<?> clazz, int value) {
        context.startActivity(intent(context, clazz).putExtra(EXTRA_INT, value));
    }

    public void goActivity(Context context, Class<?> clazz, Parcelable value) {
        context.startActivity(intent(context, clazz).putExtra(EXTRA_PARCELABLE, value));
    }

    /**
     * The result comes back to this activity's onActivityResult, tagged with requestCode.
     */
    public void goActivityResult(Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }

    /**
     * The tag goes out as the String extra "intent", like goActivity(context, clazz, String).
     */
    public void goActivityResult(Activity activity, Class<?> clazz, String tag, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz).putExtra(EXTRA_STRING, tag), requestCode);
    }

    /**
     * Starts the activity and finishes the caller.
     */
    public void goActivityKill(Activity activity, Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
        // finish() runs after startActivity, so the caller leaves the back stack and Back from the
        // new screen does not return to it.
        activity.finish();
    }

    public void goActivityKill(Activity activity, Class<?> clazz, Parcelable value) {
        activity.startActivity(new Intent(activity, clazz).putExtra(EXTRA_PARCELABLE, value));
        activity.finish();
    }

    /**
     * The Parcelable passed by goActivity(context, clazz, Parcelable), or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T getParcelableExtra(Activity activity) {
        Intent intent = activity.getIntent();
        // The cast is unchecked: if the stored object is not a T, the ClassCastException appears
        // where the caller assigns the result. A missing extra yields null.
        return intent == null ? null : (T) intent.getParcelableExtra(EXTRA_PARCELABLE);
    }
}
