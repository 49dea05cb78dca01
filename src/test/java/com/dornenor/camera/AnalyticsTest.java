/*
 * Drives the app against the shared stub server and checks what reaches it. After the agreement is
 * accepted at start, every domain resolves to the stub address. Opening the main screen sends an
 * activation event, which also shows up in the log list and log detail screens. A directly run ad
 * report task gets the server's answer and is recorded once. Both tests share one server for the
 * class, started through AppSession before any activity is built.
 */
package com.dornenor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Pair;
import android.widget.ListView;
import android.widget.TextView;

import com.bravotra.domain.DomainManager;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.LogActivity;
import com.dornenor.camera.ui.LogDetailActivity;
import com.dornenor.camera.ui.MainActivity;
import com.dornenor.camera.utils.DomainConfig;
import com.solnero.sensors.net.SendOCPCBackTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** The domain check at start, tracked events with their log screens, and an ad report. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Kept from AppSession so assertions can compare against its address and count the events it
     * recorded.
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
    public void domainCheckAndTrackedEventsReachTheServerAndTheLogScreens() throws Exception {
        StartTest.launch().get();
        // Accepting the agreement on the launch screen comes first; settle then gives the startup
        // calls three seconds to reach the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_aip_perm_agree_btn).performClick();
        StartTest.settle(3000);
        // Each Domain constant must resolve to the stub server's URL with the flag in second set;
        // a constant that resolves elsewhere fails under its own name.
        for (DomainManager.Domain domain : DomainManager.Domain.values()) {
            Pair<String, Boolean> result = DomainManager.INSTANCE.getDomainUrl(domain);
            assertEquals(domain.name(), server.url(), result.first);
            assertTrue(domain.name(), result.second);
        }

        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait polls the server's count while idling the main looper, so the event may be sent
        // from a background thread.
        AppSession.waitFor("the activation event at the collector", () -> server.eventCount("HdEventActivity") > 0);

        LogActivity logs = Robolectric.buildActivity(LogActivity.class).setup().get();
        ListView list = logs.findViewById(R.id.lv_log_file_list);
        assertTrue(list.getAdapter().getCount() > 0);
        // Clicking row 0 starts the detail screen; the started intent is replayed into
        // LogDetailActivity so it opens that same log entry.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(logs).getNextStartedActivity();
        TextView content = Robolectric.buildActivity(LogDetailActivity.class, detail).setup().get()
                .findViewById(R.id.tv_file_content);
        assertTrue(content.getText().toString().contains("HdEventActivity"));

        // the checked hosts stay in use when the setting later names another server
        System.setProperty("app.server.url", "http://other.test.example/");
        try {
            assertEquals(server.url(), DomainConfig.INSTANCE.getCertificateHost());
            assertEquals(server.url(), DomainConfig.INSTANCE.getStatsHost());
        } finally {
            // Restoring the stub address even when an assertion fails keeps later tests in this
            // JVM pointed at the running server.
            System.setProperty("app.server.url", server.url());
        }
    }

    @Test
    public void adReportIsRecordedAndItsAnswerComesBack() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        new SendOCPCBackTask(RuntimeEnvironment.getApplication(), "android", "", "", "id", "激活", "420", "d1", 0f,
                "test", "1.7.6.0", false, 0, answer::set).execute();
        AppSession.waitFor("the report's answer", () -> answer.get() != null);
        // The assertion message is the whole answer, so a failure shows what the server sent back.
        assertTrue(answer.get(), answer.get().contains("10000"));
        assertEquals(1, server.eventCount("ocpc:激活"));
    }
}
