/*
 * Moves the user from the device account to a phone login and back out. After initSdkConfig, the
 * test waits for the device account, starts the login and expects PhoneLoginActivity to be
 * launched, then builds that activity from the captured intent. An empty-number tap must raise the
 * empty-phone toast. The number is then entered, a code is requested, read back from the server's
 * record and entered with privacy consent, and the login is confirmed through the result array
 * that AppSession.startLogin fills. Finally SettingActivity logs the user out through its
 * confirmation dialog and finishes after a delay.
 */
package com.dornenor.camera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.ui.activity.PhoneLoginActivity;
import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.setting.SettingActivity;
import com.dornenor.camera.ui.utils.LoginManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * From the device account, LoginManager.startLogin2 falls back (no carrier one-key login)
 * to the phone login; an empty number is refused, then the code the server sent logs the user in.
 * The settings page then logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    /**
     * Kept so the test can read the SMS code the server recorded for a number.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void phoneLoginChangesTheUserAndSettingsLogsOut() throws Exception {
        CameraApplicationBase app = (CameraApplicationBase) RuntimeEnvironment.getApplication();
        // Called before the wait below, which polls LoginManager until the device account's user
        // data is present.
        app.initSdkConfig();
        AppSession.waitFor("the device account", () -> LoginManager.INSTANCE.getUserLiveData2().getValue() != null
                && LoginManager.INSTANCE.haveUserData());
        // The device account alone does not count as logged in.
        assertFalse(LoginManager.INSTANCE.isLogin2());
        // Kept so the test can show later that the phone login switched to a different username.
        String deviceUser = LoginManager.INSTANCE.getUserInfo().getUsername();

        // The returned one-element array receives the login type when login completes; it is
        // polled below for LoginType.PHONE.
        LoginType[] result = AppSession.startLogin(app);
        // The login is launched from the application context, so its intent is read from the
        // application's shadow, not an activity's.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(PhoneLoginActivity.class.getName(), intent.getComponent().getClassName());
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();

        // With the phone field still empty, the tap must be refused; idling the main looper lets
        // the toast post before it is read.
        activity.findViewById(R.id.loginlib_btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.loginlib_phone_empty), ShadowToast.getTextOfLatestToast());

        String phone = "13800138000";
        ((EditText) activity.findViewById(R.id.loginlib_et_phone)).setText(phone);
        activity.findViewById(R.id.loginlib_btn_get_code).performClick();
        // The code request completes later, so the test waits until the server holds a code for
        // this number and then types that same code.
        AppSession.waitFor("the SMS code", () -> server.smsCode(phone) != null);
        ((EditText) activity.findViewById(R.id.loginlib_et_code)).setText(server.smsCode(phone));
        ((CheckBox) activity.findViewById(R.id.loginlib_cb_privacy)).setChecked(true);
        activity.findViewById(R.id.loginlib_btn_login).performClick();
        // result[0] becomes PHONE only when the login result arrives, which is when the user data
        // is expected to have switched.
        AppSession.waitFor("the phone login", () -> result[0] == LoginType.PHONE);

        assertTrue(LoginManager.INSTANCE.isLogin2());
        assertEquals(phone, LoginManager.INSTANCE.getUserInfo().getBindmobile());
        // A different username from the one saved above shows the account really changed.
        assertFalse(deviceUser.equals(LoginManager.INSTANCE.getUserInfo().getUsername()));
        // The login screen closes itself on success.
        assertTrue(activity.isFinishing());

        // A logged-in user logs out from the settings page (after confirming).
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The name view must be visible because it is the control tapped next to start logout.
        assertEquals(View.VISIBLE, settings.getViewDataBinding().nameTV.getVisibility());
        settings.getViewDataBinding().nameTV.performClick();
        // Logout happens only after the dialog's confirm button, and isLogin2 is false immediately
        // after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertFalse(LoginManager.INSTANCE.isLogin2());
        // The settings screen finishes on a delay, so the looper is advanced 1200 ms of simulated
        // time before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(settings.isFinishing());
    }
}
