/*
 * Builds the switch-account prompt from an intent with type 2 and an access token and checks the
 * tip it shows. It then checks that Back leaves the prompt running while the login button finishes
 * it.
 */
package com.dornenor.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.stubs.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Switch-account prompt: the expired-login tip shows; Back keeps it, the login button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountDialogActivityTest {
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
    public void promptShowsTipAndClosesOnLogin() {
        // These two extras are all the prompt receives here; with type 2 the content view must
        // show retry_login_tip.
        Intent intent = new Intent().putExtra("type", 2).putExtra("access", "token");
        SwitchAccountDialogActivity prompt = Robolectric.buildActivity(SwitchAccountDialogActivity.class, intent).setup().get();
        assertEquals(prompt.getString(R.string.retry_login_tip),
                ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        prompt.onBackPressed();
        // isFinishing staying false shows that Back was consumed rather than finishing the prompt.
        assertFalse(prompt.isFinishing());
        prompt.findViewById(R.id.btn_login).performClick();
        assertTrue(prompt.isFinishing());
    }
}
