/*
 * Runs the settings screen and the cancel-account screen against a stub server. AppSession starts
 * that server once for the class and stops it after the last test. The first test signs in the
 * device account through initSdkConfig and only then builds the settings screen. It clicks
 * loadingLayout and builds the permissions screen from the intent that click recorded. The second
 * test reads the URL the web view loaded, calls the script bridge method directly and runs the
 * main looper. It then reads the WebConfig that the next intent carries.
 */
package com.dornenor.camera.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.setting.SettingActivity;
import com.dornenor.camera.ui.setting.SysPermissionActivity;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.ServerUrls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings: the permissions row opens the permissions page; without a real login the
 * account rows (cancel account, log out) stay hidden. The cancel-account page loads its H5 page and
 * leads to customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class, so both tests share one server and any state it keeps between
        // them.
        server = AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void permissionsPageAndAccountRows() {
        // As after the agreement: the services start and sign in the (anonymous) device account.
        CameraApplicationBase.getInstance().initSdkConfig();
        // idleUntil runs the looper until LoginManager has user data, and the assertion fails the
        // test if that never happens. The GONE checks below therefore describe a signed-in
        // anonymous account, not an empty login.
        assertTrue("device account", AppSession.idleUntil(LoginManager.INSTANCE::haveUserData));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // rl1 and nameTV are the account rows from the class comment, and the anonymous device
        // login must leave both GONE.
        assertEquals(View.GONE, activity.getViewDataBinding().rl1.getVisibility());
        assertEquals(View.GONE, activity.getViewDataBinding().nameTV.getVisibility());

        activity.getViewDataBinding().loadingLayout.performClick();
        // getNextStartedActivity removes the intent it returns, so a later call would not see this
        // one again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SysPermissionActivity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded intent gives the permissions screen exactly the extras the
        // settings screen sent.
        SysPermissionActivity permissions = Robolectric.buildActivity(SysPermissionActivity.class, next).setup().get();
        assertNotNull(permissions.getViewDataBinding());
    }

    @Test
    public void cancelAccountPageLeadsToCustomerService() {
        LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        assertEquals(ServerUrls.instance.getLogoutUrl(),
                shadowOf(activity.getViewDataBinding().webView).getLastLoadedUrl());

        // The page's script calls this when the user asks to cancel the account.
        activity.fdUserAccountLoginOut();
        // Running the main looper lets work that fdUserAccountLoginOut posted start its activity
        // before the shadow is read.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The WebConfig arrives as a parcelable under Router.EXTRA_PARCELABLE, the same key
        // WebViewActivityTest uses to open a page.
        WebConfig config = next.getParcelableExtra(Router.EXTRA_PARCELABLE);
        assertEquals(ServerUrls.instance.getQiyuUrl(), config.getUrl());
    }
}
