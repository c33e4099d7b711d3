/*
 * Opens two Flutter-hosted screens from a signed-in host activity and calls, directly, the handler
 * each registered on its method channel, as the Dart side would. handler() reads the field named
 * "handlers" declared on BinaryMessenger by reflection and takes the entry under
 * ChannelUtil.method_channel. The customer editor, opened with add true and id 7, must answer with
 * those values plus the stored token and an http base URL. The goods manager, asked to "logout",
 * must clear the login flag and start XLoginActivity.
 */
package com.torlelio.flutter.ui;

import android.app.Activity;

import com.torlelio.flutter.util.ChannelUtil;
import com.torlelio.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Flutter screens on the engine's stand-in: the customer editor opens on its route and answers the
 * Dart side's request for its arguments; the goods manager signs out when the Dart side asks.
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
        // The screen is expected to open on its own route name.
        assertEquals("customer_edit", editor.getInitialRoute());

        // A one-element array lets the anonymous Result hand the answer out. The map is read right
        // after onMethodCall returns, so the test depends on success being called before it
        // returns.
        final Object[] answer = new Object[1];
        handler(editor).onMethodCall(new MethodCall("getIntentFromCustomerEdit", null), new MethodChannel.Result() {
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
        // Compared as objects, so the id in the map must be an Integer.
        assertEquals(7, map.get("id"));
        assertEquals(SPUtils.getTK(), map.get("token"));
        assertTrue(((String) map.get("baseUrl")).startsWith("http"));
    }

    @Test
    public void theGoodsManagerSignsOutWhenDartAsks() throws Exception {
        // Set first, so the assertFalse shows that the logout call itself cleared the flag.
        SPUtils.setLogin(true);
        Activity host = host();
        WareManagerFlutterActivity.open(host);
        WareManagerFlutterActivity manager = open(host, WareManagerFlutterActivity.class);
        assertEquals("ware_manager", manager.getInitialRoute());

        // The Result passed is null, so this path works only while the handler does not use it.
        handler(manager).onMethodCall(new MethodCall("logout", null), null);

        assertFalse(SPUtils.getLogin());
        assertEquals("com.torlelio.view.base.ui.XLoginActivity",
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    /** The handler that the screen set for the Dart side's calls on its channel. */
    @SuppressWarnings("unchecked")
    private static MethodChannel.MethodCallHandler handler(FlutterActivity screen) throws Exception {
        BinaryMessenger messenger = screen.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // getDeclaredField finds only fields declared on BinaryMessenger itself; the lookup throws
        // if there is none.
        Field handlers = BinaryMessenger.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        return ((Map<String, MethodChannel.MethodCallHandler>) handlers.get(messenger)).get(ChannelUtil.method_channel);
    }
}
