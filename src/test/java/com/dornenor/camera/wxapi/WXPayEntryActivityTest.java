/*
 * Robolectric tests that play WeChat's replies into the app's two entry activities and check where
 * each reply ends up. A stub server is started once for the whole class through AppSession, and
 * both tests share it. Each test sends its request first. Then answer delivers the reply the way
 * the WeChat SDK would, and the test builds the entry activity from the intent that reply started.
 * The pay test catches the result as a WeChatResult on the default RxBus, while the login test
 * walks the login screens to the WeChat button and waits for the login result.
 */
package com.dornenor.camera.wxapi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.widget.CheckBox;

import com.blankj.rxbus.RxBus;
import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.ui.activity.PhoneLoginActivity;
import com.bravotra.loginandpaylib.ui.activity.ThirdLoginActivity;
import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.WeChatResult;
import com.dornenor.camera.model.http.utils.WeChatPayUtil;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.utils.LoginManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat callbacks: a pay result reaching WXPayEntryActivity is posted to the paying screen.
 * The app's own WeChat pay request is what hands that answer to its screens.
 * WeChat login, its auth code reaching WXEntryActivity, signs the WeChat user in.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, so both tests share this server and whatever it holds between
        // them.
        server = AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    /** WeChat's answer, sent to the app's entry class as its SDK sends it. */
    public static void answer(Application app, BaseResp resp, String entryClass) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The class name is derived from the app's package, e.g. entryClass "WXPayEntryActivity"
        // gives <package>.wxapi.WXPayEntryActivity, so the entry activities must sit in the wxapi
        // subpackage of the package name.
        args.targetClassName = app.getPackageName() + ".wxapi." + entryClass;
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        // Writes the reply's fields, such as errCode and, for an auth reply, its code, into the
        // bundle the entry activity reads back.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Starts the target activity through the application. Robolectric does not run it; it only
        // records the intent, which the tests then take with getNextStartedActivity.
        MMessageActV2.send(app, args);
    }

    @Test
    public void payAnswerForTheAppsOwnOrderReachesPayingScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppSession.signIn();
        AppSession.installWeChat(app);
        // Any object serves as the subscriber key, and the same instance is passed to unregister
        // at the end.
        Object payingScreen = new Object();
        // A one-slot array, because the anonymous callback may only capture effectively final
        // locals but still has to hand its result back.
        WeChatResult[] got = new WeChatResult[1];
        RxBus.getDefault().subscribe(payingScreen, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult result) {
                got[0] = result;
            }
        });

        // The pay request that the save page, the cart and the order screens send for an order.
        AppOrderResp order = new Gson().fromJson("{\"orderno\":\"1\",\"payappurl\":{\"appid\":\"wx-app\","
                + "\"partnerid\":\"p\",\"prepayid\":\"pp\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":1,\"sign\":\"s\"}}",
                AppOrderResp.class);
        WeChatPayUtil.requestWeChatPay(app, order);
        PayResp resp = new PayResp();
        // -2 is the WeChat SDK's user-cancel code, so the test checks that a cancelled payment
        // reaches the screen unchanged.
        resp.errCode = -2;
        answer(app, resp, "WXPayEntryActivity");
        // setup runs create, start and resume, and this is where the entry activity handles the
        // intent that answer produced.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs anything queued on the main looper, such as bus deliveries posted from another
        // thread, before the assertions look at got.
        shadowOf(getMainLooper()).idle();

        assertNotNull("paying screen got the answer", got[0]);
        // A PayResp reports COMMAND_PAY_BY_WX as its type, so this shows the screen received the
        // original pay reply.
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, got[0].getType());
        assertEquals(-2, got[0].getErrCode());
        assertTrue(entry.isFinishing());
        // Without this the callback would stay on the shared default bus and keep catching results
        // posted by later tests.
        RxBus.getDefault().unregister(payingScreen);
    }

    @Test
    public void weChatAuthCodeSignsTheWeChatUserIn() {
        Application app = RuntimeEnvironment.getApplication();
        AppSession.signIn();
        // Taken before the WeChat login, so the last checks can show that a different user is
        // signed in afterwards.
        String deviceUser = LoginManager.INSTANCE.getUserInfo().getUsername();
        AppSession.installWeChat(app);

        // No carrier login: the phone login opens, and its other ways lead to the WeChat button.
        LoginType[] result = AppSession.startLogin(app);
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppSession.tap(phone.findViewById(R.id.loginlib_tv_other_login));
        ThirdLoginActivity third = Robolectric.buildActivity(ThirdLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((CheckBox) third.findViewById(R.id.loginlib_cb_privacy)).setChecked(true);
        // The privacy box is ticked first, and the tap only then counts as a WeChat login attempt.
        AppSession.tap(third.findViewById(R.id.loginlib_btn_wx_login));

        // WeChat answers the auth request with a code for its user.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-user-1";
        answer(app, auth, "WXEntryActivity");
        // The activity is built only so it handles the auth reply; the test keeps no reference to
        // it.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // The sign-in finishes only after the auth code has been handled, so the test waits on the
        // result slot instead of checking straight away.
        AppSession.waitFor("the WeChat login", () -> result[0] == LoginType.WX);
        assertEquals(3, LoginManager.INSTANCE.getUserInfo().getAccounttype());
        assertNotEquals(deviceUser, LoginManager.INSTANCE.getUserInfo().getUsername());
        // The third-party login screen closes once the WeChat login has succeeded.
        assertTrue(third.isFinishing());
    }
}
