/*
 * Builds the about activity with the stub server running for the class, clicks two rows and checks
 * the web page each one opens.
 */
package com.dornenor.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.stubs.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About page: its agreement and ICP rows open the web page with their addresses (the
 * agreement's with the app's version).
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    /**
     * Takes and removes the next started intent, so each click is checked against its own intent;
     * the intent must target WebViewActivity, and the page config comes from its parcelable extra.
     */
    private static WebConfig opened(AboutAppActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra(Router.EXTRA_PARCELABLE);
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        Thread.sleep(900); // the click throttle (800 ms)
        // topLayout opens the user agreement, whose address must end with the app's version
        // parameter.
        activity.getViewDataBinding().topLayout.performClick();
        WebConfig agreement = opened(activity);
        assertEquals("用户协议", agreement.getTitle());
        assertTrue(agreement.getUrl(), agreement.getUrl().contains("user-agreement"));
        assertTrue(agreement.getUrl(), agreement.getUrl().endsWith("&version=1.7.6.0"));

        // The second click also waits past the throttle; otherwise the throttle could swallow it
        // and opened would find no intent.
        Thread.sleep(900);
        // countText opens the ICP record page at a fixed address.
        activity.getViewDataBinding().countText.performClick();
        assertEquals("https://beian.miit.gov.cn/", opened(activity).getUrl());
    }
}
