/*
 * Keeps a list of weak references to activities with the newest last, fed by lifecycle callbacks
 * registered in init: creation appends, resume moves the entry to the end, and destruction removes
 * it. getTopActivity scans from the end for the first activity that is alive and not finishing.
 * Nothing is tracked until init runs, and the list is used only under this object's lock.
 */
package com.bravotra.loginandpaylib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the library host's started activities so dialogs and SDK calls can use the one on top.
 */
public class ActivityManager {
    private static volatile ActivityManager sInstance;
    /**
     * Weak references keep a list entry from holding a destroyed activity in memory; cleared
     * entries are dropped on the next remove.
     */
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();
    private Application mApplication;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers once per application; later calls with the same application do nothing.
     */
    public void init(Application application) {
        // Only the same application instance is skipped; a different one registers a further set
        // of callbacks.
        if (mApplication == application) {
            return;
        }
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A resumed activity moves to the top.
                remove(activity);
                add(activity);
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
                remove(activity);
            }
        });
    }

    public Application getApplication() {
        return mApplication;
    }

    private synchronized void add(Activity activity) {
        mActivities.add(new WeakReference<>(activity));
    }

    private synchronized void remove(Activity activity) {
        // Walks backwards so removing at i does not shift the indexes still to visit; it also
        // drops entries whose activity has been collected.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity a = mActivities.get(i).get();
            if (a == null || a == activity) {
                mActivities.remove(i);
            }
        }
    }

    /**
     * The most recently created or resumed activity that is still alive, or null.
     */
    public synchronized Activity getTopActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity a = mActivities.get(i).get();
            // Finishing activities are skipped, so during a finish the one below is returned.
            // Example: for [A, B] with B finishing, A is returned.
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }
}
