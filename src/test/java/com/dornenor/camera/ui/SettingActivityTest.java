package com.dornenor.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.setting.SettingActivity;
import com.dornenor.camera.ui.setting.SysPermissionActivity;
import com.dornenor.camera.ui.utils.LoginManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 7, settings: the permissions row opens the permissions page; without a real login the
 * account rows (cancel account, log out) stay hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start();
        System.setProperty("app.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("app.server.url");
    }

    @Test
    public void permissionsPageAndAccountRows() {
        // As after the agreement: the services start and sign in the (anonymous) device account.
        CameraApplicationBase.getInstance().initSdkConfig();
        assertTrue("device account", MainActivityTest.idleUntil(LoginManager.INSTANCE::haveUserData));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, activity.getViewDataBinding().rl1.getVisibility());
        assertEquals(View.GONE, activity.getViewDataBinding().nameTV.getVisibility());

        activity.getViewDataBinding().loadingLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SysPermissionActivity.class.getName(), next.getComponent().getClassName());
        SysPermissionActivity permissions = Robolectric.buildActivity(SysPermissionActivity.class, next).setup().get();
        assertNotNull(permissions.getViewDataBinding());
    }
}
