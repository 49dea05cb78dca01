package com.dornenor.camera.order;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.view.View;

import com.bravotra.loginandpaylib.listener.OnInitUserInfoListener;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.utils.LoginManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the order, print and address tests share: one stub server for the test JVM (the app's
 * hosts point at it), the device account the app registers at start, and a bounded wait that runs
 * the main looper while background RxJava work finishes.
 */
public final class StubSession {

    private static StubServer server;

    private StubSession() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("app.server.url", server.url());
        }
        return server;
    }

    /** Starts the SDKs and lets the login library register (or restore) the device account. */
    public static void login() {
        CameraApplicationBase.getInstance().initSdkConfig();
        if (LoginManager.INSTANCE.getUserInfo() != null && LoginManager.INSTANCE.getUserInfo().getUsertoken() != null
                && !LoginManager.INSTANCE.getUserInfo().getUsertoken().isEmpty()) {
            return;
        }
        final int[] state = {0};
        LoginManager.INSTANCE.initUserInfo2(new OnInitUserInfoListener() {
            @Override
            public void success() {
                state[0] = 1;
            }

            @Override
            public void failed() {
                state[0] = -1;
            }
        });
        waitFor("login", () -> state[0] != 0);
        if (state[0] != 1) {
            fail("the device account was not registered");
        }
    }

    /** Taps a view the way a user does: after the app's 800 ms double-tap guard has passed. */
    public static void tap(View view) {
        // the guard reads the wall clock, which a test does not wait on: forget the last tap
        try {
            java.lang.reflect.Field last = com.dornenor.camera.utils.AppUtils2.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most about 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // counted in steps of 30 ms: the sandbox's clocks only move with the looper
        for (int step = 0; ; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (step > 330) {
                fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }
}
