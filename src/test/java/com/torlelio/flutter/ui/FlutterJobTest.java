package com.torlelio.flutter.ui;

import android.app.Activity;

import com.torlelio.flutter.util.ChannelUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Flutter customer editor on the engine's stand-in: it opens on its route and answers the
 * Dart side's request for its arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterJobTest {

    @Before
    public void setUp() {
        signIn();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCustomerEditorAnswersItsArguments() throws Exception {
        Activity host = host();
        CustomerEditFlutterActivity.open(host, true, 7);
        CustomerEditFlutterActivity editor = open(host, CustomerEditFlutterActivity.class);
        assertEquals("customer_edit", editor.getInitialRoute());

        BinaryMessenger messenger = editor.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        Field handlers = BinaryMessenger.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        MethodChannel.MethodCallHandler handler =
                ((Map<String, MethodChannel.MethodCallHandler>) handlers.get(messenger)).get(ChannelUtil.method_channel);
        final Object[] answer = new Object[1];
        handler.onMethodCall(new MethodCall("getIntentFromCustomerEdit", null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });

        Map<String, Object> map = (Map<String, Object>) answer[0];
        assertEquals(true, map.get("add"));
        assertEquals(7, map.get("id"));
        assertEquals("office-test", map.get("token"));
        assertTrue(((String) map.get("baseUrl")).startsWith("http"));
    }
}
