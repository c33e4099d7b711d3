package com.torlelio.view.chat.ui;

import android.app.Activity;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static org.junit.Assert.assertEquals;

/**
 * Chat (apps-menu code chat_group_ai_native): the AI assistant's chat opens without extras.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @Before
    public void setUp() {
        signIn();
    }

    @Test
    public void theAssistantsChatOpens() {
        Activity host = host();
        ActivityManager.getInstance().jumpToChatActivity(host);
        IMAIChatActivity chat = open(host, IMAIChatActivity.class);

        assertEquals("企微助手", ((TextView) chat.findViewById(R.id.comm_title)).getText().toString());
    }
}
