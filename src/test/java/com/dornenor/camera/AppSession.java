package com.dornenor.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bravotra.loginandpaylib.listener.OnInitUserInfoListener;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.utils.LoginManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * What the tool-screen tests share: the stub server behind "app.server.url", the device account
 * the app signs in with, the stand-in's VIP switch, and real photos to work on.
 */
public final class AppSession {
    public static StubServer server;

    private AppSession() {
    }

    /** Call from @BeforeClass, before the Application starts. */
    public static void startServer() throws IOException {
        server = new StubServer().start();
        System.setProperty("app.server.url", server.url());
    }

    public static void stopServer() {
        server.stop();
        System.clearProperty("app.server.url");
    }

    /** Runs posted main-thread work until the condition holds (background work gets ~10 s). */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Starts the services as for a user who accepted the agreement, and waits for the device account. */
    public static void signIn() {
        CameraApplicationBase.getInstance().initSdkConfig();
        assertTrue("device account", idleUntil(() -> LoginManager.INSTANCE.getUserInfo() != null
                && !TextUtils.isEmpty(LoginManager.INSTANCE.getUserInfo().getUsername())));
    }

    /** The stand-in's test call makes the signed-in user VIP; the app reads its user info again. */
    public static void becomeVip() {
        server.setVip(LoginManager.INSTANCE.getUserInfo().getUsername(), 365);
        LoginManager.INSTANCE.initUserInfo2(new OnInitUserInfoListener() {
            @Override
            public void success() {
            }

            @Override
            public void failed() {
            }
        });
        assertTrue("VIP", idleUntil(LoginManager.INSTANCE::isVip));
    }

    /** A 480x360 photo-like picture (gradients with grain) written in the given format. */
    public static File photo(File file, Bitmap.CompressFormat format) throws IOException {
        int w = 480, h = 360;
        int[] pixels = new int[w * h];
        Random random = new Random(7);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int grain = random.nextInt(24);
                int r = Math.min(255, x * 255 / w + grain);
                int g = Math.min(255, y * 255 / h + grain);
                int b = Math.min(255, (x + y) * 255 / (w + h) + grain);
                pixels[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }
}
