package com.torlelio.view.web.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import com.talvatec.qiweibao.R;
import com.tencent.smtt.sdk.WebView;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.widget.web.JsApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages (apps-menu codes chat_group, chat_group_ai, xygl and the web apps): the page that the
 * route names is loaded; a picture that a page shares reaches WeChat as an address it may read.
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

    /** A page shares a base64 picture: WeChat gets it as a content address that it may read. */
    @Test
    public void aSharedPictureReachesWeChatReadable() {
        Activity host = host();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        new JsApi(host).qwb_share_image_base64("data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP));
        Intent share = shadowOf(host).getNextStartedActivity();
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);

        assertEquals("content", uri.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor file = host.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(png.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
