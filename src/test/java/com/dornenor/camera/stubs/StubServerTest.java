/*
 * Checks the stub HTTP server on its own, with a fresh instance started before each test and
 * stopped after it. call sends a GET, or a POST with the given body and content type, and returns
 * the reply text after requiring status 200. post turns key-value pairs into a JSON body. register
 * creates the device account that both tests start from.
 */
package com.dornenor.camera.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dornenor.camera.model.http.bean.BaseResp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServerTest {

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = new StubServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String call(String path, String body, String type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // Without a body the connection stays on HttpURLConnection's default GET.
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private JsonObject post(String path, Object... kv) throws IOException {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key then value; an odd count throws on kv[i + 1], and a repeated key
        // keeps its last value.
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return JsonParser.parseString(call(path, new Gson().toJson(map), "application/json; charset=utf-8")).getAsJsonObject();
    }

    private JsonObject register() throws IOException {
        JsonObject reply = post("api/v4/virtualactregister", "deviceid", "device-1", "productinfo", "x");
        assertEquals(StubServer.OK, reply.get("code").getAsInt());
        return reply.getAsJsonObject("userinfo");
    }

    @Test
    public void startCreatesDeviceAccountReadsProfileAndServerTime() throws IOException {
        JsonObject user = register();
        assertEquals(5, user.get("accounttype").getAsInt());
        // Registering the same device id again must return the same uid, not a new account.
        assertEquals(user.get("uid"), register().get("uid"));

        JsonObject profile = post("api/v4/memprofile",
                "account", user.get("username").getAsString(), "usertoken", user.get("usertoken").getAsString());
        assertEquals(StubServer.OK, profile.get("code").getAsInt());
        // A fresh device account has an empty vip array.
        assertEquals(0, profile.getAsJsonObject("userinfo").getAsJsonArray("vip").size());

        String time = call("api/v4/getutctime%20", null, null);
        assertTrue(new Gson().fromJson(time, BaseResp.class).isSuccess());
        long utc = JsonParser.parseString(time).getAsJsonObject().get("utctime").getAsLong();
        // utctime is in seconds, so it is compared with the current millis divided by 1000,
        // allowing up to 4 seconds of drift either way; for example, 1000 against a local 1003
        // passes.
        assertTrue(Math.abs(utc - System.currentTimeMillis() / 1000) < 5);
    }

    @Test
    public void ordersStayUnpaidUntilTheTestMarksThem() throws IOException {
        String account = register().get("username").getAsString();
        // payorderparm returns a paypack string, which payapporder takes as orderpackinfo when it
        // creates the order number.
        String pack = post("api/v4/payorderparm", "productid", "420", "orderprice", "9.9", "packageid", "9999")
                .get("paypack").getAsString();
        String orderno = post("api/v4/payapporder", "account", account, "orderpackinfo", pack, "paymethod", "weixinpay")
                .get("orderno").getAsString();

        String form = "account=" + account + "&orderno=" + orderno;
        BaseResp state = new Gson().fromJson(call("api/v4/payorderstate", form, "application/x-www-form-urlencoded"), BaseResp.class);
        // Before markPaid the order state is not a success, and a virtual order for the same
        // product is refused with NOT_VIP.
        assertFalse(state.isSuccess());
        assertEquals(StubServer.NOT_VIP, post("api/v4/idphoto/payvirtualorder", "account", account,
                "productid", 420, "packageid", 9999, "orderprice", 0).get("code").getAsInt());

        // markPaid changes the stub's record so that the same state query now succeeds.
        server.markPaid(orderno);
        state = new Gson().fromJson(call("api/v4/payorderstate", form, "application/x-www-form-urlencoded"), BaseResp.class);
        assertTrue(state.isSuccess());
    }
}
