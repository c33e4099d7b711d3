package com.torlelio.view.web.ui;

import android.app.Activity;

import com.talvatec.qiweibao.R;
import com.tencent.smtt.sdk.WebView;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static org.junit.Assert.assertEquals;

/**
 * Web pages (apps-menu codes chat_group, chat_group_ai, xygl and the web apps): the page that the
 * route names is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

    @Before
    public void setUp() {
        signIn();
    }

    @Test
    public void thePageOfTheRouteIsLoaded() {
        String url = Constans.ROOT + "/h5/notice.html";
        Activity host = host();
        ActivityManager.getInstance().jumpToWebX5Activity(host, url, "公告");
        WebX5Activity web = open(host, WebX5Activity.class);
        WebView webView = web.findViewById(R.id.web_view);

        assertEquals(url, webView.getUrl());
    }
}
