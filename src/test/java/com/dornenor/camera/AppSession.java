package com.dornenor.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.listener.OnInitUserInfoListener;
import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.utils.LoginManager;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stub server behind "app.server.url", the device account the app signs
 * in with, bounded waits and taps, the stand-in's VIP switch, and real photos to work on.
 */
public final class AppSession {
    public static StubServer server;

    private AppSession() {
    }

    /**
     * Call from @BeforeClass, before the Application starts. One server for the test JVM: the app's
     * singletons keep the first address, so they must keep talking to the same server.
     */
    public static StubServer startServer() {
        if (server == null) {
            try {
                server = new StubServer().start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("app.server.url", server.url());
        return server;
    }

    public static void stopServer() {
        server.stop();
        server = null;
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

    /** Like idleUntil, failing with what was awaited and the last toast when it does not come. */
    public static void waitFor(String what, BooleanSupplier condition) {
        if (!idleUntil(condition)) {
            fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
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
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The row view the list's own adapter makes for position, with the click handler it binds. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Starts the services as for a user who accepted the agreement, and waits for the device account. */
    public static void signIn() {
        CameraApplicationBase.getInstance().initSdkConfig();
        waitFor("the device account", () -> LoginManager.INSTANCE.getUserInfo() != null
                && !TextUtils.isEmpty(LoginManager.INSTANCE.getUserInfo().getUsername())
                && !TextUtils.isEmpty(LoginManager.INSTANCE.getUserInfo().getUsertoken()));
    }

    /** Starts the app's login as a screen that needs an account does; the array gets the type that signed in. */
    public static LoginType[] startLogin(Context context) {
        LoginType[] result = new LoginType[1];
        LoginManager.INSTANCE.startLogin2(context, new OnLoginListener() {
            @Override
            public void onLoginResult(LoginType type, Boolean isSuccess) {
                result[0] = isSuccess ? type : null;
            }

            @Override
            public void onCancel(LoginType type) {
            }
        });
        return result;
    }

    /** Puts WeChat on the phone, as the pay and login screens look for it before they hand over to it. */
    public static void installWeChat(Context context) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(context.getPackageManager()).installPackage(weChat);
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
