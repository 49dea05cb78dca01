package com.dornenor.camera.wxapi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.rxbus.RxBus;
import com.dornenor.camera.AppSession;
import com.dornenor.camera.model.http.bean.WeChatResult;
import com.dornenor.camera.stubs.StubServer;
import com.solnero.common.domaincheck.DomainChecker;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 16, WeChat callbacks: a pay result reaching WXPayEntryActivity is posted to the paying screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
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
    public void payResultReachesPayingScreen() {
        // The start path's domain check has passed.
        DomainChecker.INSTANCE.setCheckPassed(true);
        Object payingScreen = new Object();
        WeChatResult[] got = new WeChatResult[1];
        RxBus.getDefault().subscribe(payingScreen, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult result) {
                got[0] = result;
            }
        });
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.onResp(resp);
        shadowOf(getMainLooper()).idle();

        assertNotNull("paying screen got the result", got[0]);
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, got[0].getType());
        assertEquals(0, got[0].getErrCode());
        assertTrue(entry.isFinishing());
        RxBus.getDefault().unregister(payingScreen);
    }
}
