/*
 * Tracks activities in a process-wide stack so they can be finished by class. The singleton is
 * created lazily without locking, but the list is static and only created by the first
 * addActivity, so the finish and remove methods expect an add beforehand. Finishing calls finish
 * on a running activity without taking it off the list; removeActivity does that separately.
 */
package com.dornenor.camera.ui.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private static Stack<Activity> activities;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void finishActivitiesOfClass(Class<?> splashActivityClass) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(splashActivityClass)) {
                finishActivity(activity);
                // Stops at the first match, so only the earliest registered activity of that class
                // is finished.
                break;
            }
        }
    }

    public void finishAllExcept(Class<?> splashActivityClass) {
        for (Activity activity : activities) {
            if (!activity.getClass().equals(splashActivityClass)) {
                finishActivity(activity);
            }
        }
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

}
