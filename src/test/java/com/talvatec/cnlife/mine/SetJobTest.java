/*
 * Checks that the settings screen's message-content checkbox does not end up checked when its
 * change is sent while the server property points to a local port-1 address.
 */
package com.talvatec.cnlife.mine;

import android.widget.CheckBox;

import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;

/**
 * 设置：显示消息内容
 */
@RunWith(RobolectricTestRunner.class)
public class SetJobTest {

    @Test
    public void aMessageModelNotSentIsNotShownAsSet() {
        OfficeTestSupport.signIn();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        CheckBox model = set.findViewById(R.id.cb_setmodel);
        // Set after the screen has loaded, so only the request made by the click goes to that
        // address.
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            model.performClick();
            waitUntil(() -> !model.isChecked());
            assertFalse(model.isChecked());
        } finally {
            // Cleared even when the assertion fails, so other cases in the run use the usual
            // server.
            System.clearProperty(OkHttpUtils.SERVER_PROPERTY);
        }
    }
}
