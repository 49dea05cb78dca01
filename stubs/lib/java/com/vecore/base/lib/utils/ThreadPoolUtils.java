// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// its worker pool. Runnables run on a shared pool; a ThreadPoolRunnable's onEnd runs on the main
// thread after its onBackground.
package com.vecore.base.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(ThreadPoolRunnable runnable) {
        POOL.execute(() -> {
            try {
                runnable.onBackground();
            } finally {
                MAIN.post(runnable::onEnd);
            }
        });
    }

    public static void executeEx(Runnable runnable) {
        POOL.execute(runnable);
    }

    public abstract static class ThreadPoolRunnable {
        public abstract void onBackground();

        public void onEnd() {
        }
    }
}
