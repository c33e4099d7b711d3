/*
 * Calls PhoneReceiver.onReceive directly with built intents and checks the lines it logged,
 * captured by ShadowLog. logs() keeps only messages containing "PhoneReceiver", so the counts
 * ignore other log output. setUp clears the log before each test, and the outgoing-call test
 * clears it between states so each assertion sees only the latest broadcast. Outgoing calls are
 * followed through ringing, off-hook and idle. A phone-state broadcast, and also an unrelated one,
 * must yield exactly one line.
 */
package com.torlelio.receive;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 电话广播：拨出电话时按通话状态记下开始、结束、响铃；来电的状态广播只读状态，不做别的
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneReceiverTest {

    private Application app;
    private PhoneReceiver receiver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        receiver = new PhoneReceiver();
        ShadowLog.clear();
    }

    private List<String> logs() {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log items can have a null message; they are skipped rather than passed to contains.
            if (item.msg != null && item.msg.contains("PhoneReceiver")) {
                list.add(item.msg);
            }
        }
        return list;
    }

    /**
     * Puts the call state under TelephonyManager.EXTRA_STATE, the extra the receiver reads.
     */
    private static Intent call(String action, String state) {
        Intent intent = new Intent(action);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        return intent;
    }

    /**
     * Matches substrings, so a single text can match any line that contains it.
     */
    private static boolean any(List<String> logs, String text) {
        for (String s : logs) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anOutgoingCallIsFollowedThroughItsStates() {
        receiver.onReceive(app, call(Intent.ACTION_NEW_OUTGOING_CALL, TelephonyManager.EXTRA_STATE_RINGING));
        assertTrue(any(logs(), "Outgoing call"));
        assertTrue(any(logs(), "Call ringing"));

        ShadowLog.clear();
        receiver.onReceive(app, call(Intent.ACTION_NEW_OUTGOING_CALL, TelephonyManager.EXTRA_STATE_OFFHOOK));
        assertTrue(any(logs(), "Outgng call Started"));

        ShadowLog.clear();
        receiver.onReceive(app, call(Intent.ACTION_NEW_OUTGOING_CALL, TelephonyManager.EXTRA_STATE_IDLE));
        assertTrue(any(logs(), "Call ended"));
        // An idle state must not also log the ringing line.
        assertFalse(any(logs(), "Call ringing"));
    }

    @Test
    public void aPhoneStateBroadcastIsOnlyRead() {
        receiver.onReceive(app, call(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.EXTRA_STATE_RINGING));
        List<String> logs = logs();
        // 只记下收到的广播
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).contains(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Test
    public void anOutgoingCallWithoutAStateOnlyLogsTheCall() {
        Intent intent = new Intent(Intent.ACTION_NEW_OUTGOING_CALL);
        // Only a number, with no state extra, so none of the state lines may appear.
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, "10086");
        receiver.onReceive(app, intent);
        List<String> logs = logs();
        assertTrue(any(logs, "Outgoing call"));
        assertFalse(any(logs, "Started"));
        assertFalse(any(logs, "ended"));
    }

    @Test
    public void otherBroadcastsAreIgnored() {
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        // An unrelated broadcast also yields exactly one PhoneReceiver line, the same count as a
        // phone-state broadcast, so nothing beyond its receipt is logged.
        assertEquals(1, logs().size());
    }
}
