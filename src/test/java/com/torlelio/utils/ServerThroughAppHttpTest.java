package com.torlelio.utils;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A record that the app posts through its HTTP layer (OkHttpUtils, to the addresses of Constans) comes back
 * from the list endpoint of its collection on the backend stand-in. The HTTP layer needs no more of the app
 * than a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerThroughAppHttpTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /** Waits on the main looper for the answer that OkHttpUtils hands to the callback there. */
    private static String await(AtomicReference<String> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return answer.get();
    }

    private static StringCallback into(final AtomicReference<String> answer) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answer.set("error: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                answer.set(response);
            }
        };
    }

    @Test
    public void postedCustomerComesBackFromTheCustomerList() throws InterruptedException {
        AtomicReference<String> saved = new AtomicReference<>();
        OkHttpUtils.post().url(Constans.saveCustomer)
                .addParams("token", "t").addParams("khNm", "测试客户甲").addParams("linkman", "孙七")
                .build().execute(into(saved));
        JSONObject save = JSON.parseObject(await(saved));
        assertTrue(save.getBooleanValue("state"));

        AtomicReference<String> listed = new AtomicReference<>();
        OkHttpUtils.post().url(Constans.queryMineCustomer)
                .addParams("token", "t").addParams("page", "1").addParams("keyword", "测试客户甲")
                .build().execute(into(listed));
        // The customer page sits under data, as the customer screens read it.
        JSONObject list = JSON.parseObject(await(listed)).getJSONObject("data");
        assertEquals(1, list.getJSONArray("rows").size());
        JSONObject row = list.getJSONArray("rows").getJSONObject(0);
        assertEquals("孙七", row.getString("linkman"));
        assertEquals(save.get("id"), row.get("id"));
    }
}
