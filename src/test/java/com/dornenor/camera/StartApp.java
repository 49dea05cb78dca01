/*
 * Starts a stub server, publishes its address in the app.server.url system property and runs the
 * nested Screen test through JUnitCore, so the launcher screen can be inspected without a device.
 * Screen builds SplashActivity, then prints and renders the window and any agreement dialog. When
 * start.accept is true, it also accepts, waits for startup work and renders the activity the
 * splash screen started. The process exit code reflects whether the test passed.
 */
package com.dornenor.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: runs the stand-in server, starts the app from its launcher activity
 * under Robolectric, prints what the screen shows (view tree with id names and texts) and writes a
 * PNG of it to target/screen.png. With -Dstart.accept=true (or the argument "accept") it accepts the agreement and shows the
 * screen the app moves on to (target/screen-next.png).
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        // a property, not a field: the test below runs in Robolectric's own class loader
        if (args.length > 0 && args[0].equals("accept")) {
            System.setProperty("start.accept", "true");
        }
        StubServer server = new StubServer().start();
        System.setProperty("app.server.url", server.url());
        System.out.println("stand-in server: " + server.url());
        Result result = JUnitCore.runClasses(Screen.class);
        // JUnitCore catches test failures rather than throwing them, so their traces are printed
        // here and the server is still stopped before exiting.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // Exit code 1 when the Screen test failed, so a calling script can tell the runs apart.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            // Runs work posted during setup so the printed screen is the settled one.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            print(activity, dialog, "target/screen.png");
            if (Boolean.getBoolean("start.accept") && dialog != null) {
                dialog.findViewById(R.id.dialog_aip_perm_agree_btn).performClick();
                // Eight wall-clock seconds of idling let background calls to the stub server
                // finish and post their results. The idleFor after the loop then advances the
                // looper clock by two seconds to release delayed posts.
                long end = System.currentTimeMillis() + 8000;
                while (System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls =
                            (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    Activity shown = Robolectric.buildActivity(cls, next).setup().get();
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
                    Dialog nextDialog = ShadowDialog.getLatestDialog();
                    // getLatestDialog still returns the agreement dialog if the next screen opened
                    // none, and that dialog is not drawn again.
                    print(shown, nextDialog == dialog ? null : nextDialog, "target/screen-next.png");
                }
            }
        }

        private static void print(Activity activity, Dialog dialog, String png) throws Exception {
            System.out.println("== " + activity.getClass().getName());
            System.out.print(ScreenDump.tree(activity.getWindow().getDecorView()));
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getName());
                System.out.print(ScreenDump.tree(dialog.getWindow().getDecorView()));
            }
            ScreenDump.png(activity, dialog, png);
            System.out.println("screen written to " + png);
        }
    }
}
