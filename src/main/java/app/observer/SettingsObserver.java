/*
 * Lazily created, process-wide ContentObserver whose change notifications arrive on the main
 * thread's Looper; application must be assigned before onChange can reach a content resolver.
 */
package app.observer;

import android.app.Application;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

public final class SettingsObserver extends ContentObserver {

    /**
     * Holder idiom: the instance is built on first access to Holder, and class loading makes that
     * creation thread-safe.
     */
    public static class Holder {
        public static final SettingsObserver instance = new SettingsObserver();
    }
    public Application application;
    public Boolean registered;

    public static SettingsObserver getInstance() {
        return Holder.instance;
    }

    private SettingsObserver() {
        super(new Handler(Looper.getMainLooper()));
        registered = false;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (application != null) {
            application.getContentResolver();
        }
    }
}
