package com.torlelio.view.chat.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.service.PollingService;
import com.torlelio.utils.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat (apps-menu code chat_group_ai_native): the AI assistant's chat opens without extras.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @Before
    public void setUp() {
        signIn();
        // The chat binds the polling service; Robolectric hands it the service's own binder.
        PollingService service = Robolectric.setupService(PollingService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PollingService.class),
                service.onBind(new Intent()));
    }

    @Test
    public void theAssistantsChatOpens() {
        Activity host = host();
        ActivityManager.getInstance().jumpToChatActivity(host);
        IMAIChatActivity chat = open(host, IMAIChatActivity.class);

        assertEquals("企微助手", ((TextView) chat.findViewById(R.id.comm_title)).getText().toString());
    }
}
