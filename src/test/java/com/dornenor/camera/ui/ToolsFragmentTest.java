package com.dornenor.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.ui.tutorial.TutorialActivity;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 19: the tools tab leads to the tutorial and, for a non-VIP, to the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void opensTutorialAndVipPage() {
        AppSession.signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToolsFragment tools = new ToolsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();
        ShadowActivity shadow = shadowOf(host);

        tools.requireView().findViewById(R.id.image5).performClick();
        assertEquals(TutorialActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        tools.requireView().findViewById(R.id.cell5).performClick();
        assertEquals(VipPaymentActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
