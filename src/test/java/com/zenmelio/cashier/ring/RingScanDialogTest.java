/*
 * Tests the cashier's Bluetooth ring dialog under Robolectric. show() signs in, grants
 * BLUETOOTH_CONNECT and pairs one fake device before building and showing the dialog. connect()
 * asks the dialog to connect to that device and waits for the dialog's toast. The reconnect test
 * connects twice, then feeds a code into the shadow socket's input and polls the app's broadcasts
 * until that code appears.
 */
package com.zenmelio.cashier.ring;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.ListView;

import com.torlelio.test.OfficeTestSupport;
import com.zenmelio.cashier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 收银台的蓝牙戒指：列出已配对的设备，连上后把收到的码广播出去
 */
@RunWith(RobolectricTestRunner.class)
public class RingScanDialogTest {
    private static final String MAC = "00:11:22:33:AA:BB";

    private static MyBluetoothRingScanDialog show() {
        OfficeTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The bonded set holds exactly one device at MAC, so the dialog's list should have one row
        // and connections go to that address.
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(bluetooth.getRemoteDevice(MAC)));
        MyBluetoothRingScanDialog dialog = new MyBluetoothRingScanDialog(OfficeTestSupport.host());
        dialog.show();
        return dialog;
    }

    private static void connect(MyBluetoothRingScanDialog dialog) {
        // Clearing the toasts makes the latest toast null until this connection reports, so
        // waitUntil cannot return early on a toast from an earlier connect.
        ShadowToast.reset();
        dialog.queryScanRing(MAC);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void listsThePairedRings() {
        ListView list = show().findViewById(R.id.lv_bluetooth);
        assertEquals(1, list.getAdapter().getCount());
    }

    /** A ring connected again after an earlier connection is reported connected and its codes arrive. */
    @Test
    public void aRingConnectsAgainAndItsCodesArrive() throws Exception {
        MyBluetoothRingScanDialog dialog = show();
        connect(dialog);
        // the stand-in hands every device one socket; the second connection gets a new one, as on a phone
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
        connect(dialog);
        assertEquals("蓝牙连接成功", ShadowToast.getTextOfLatestToast());
        // The shadow device hands back its single socket, which is the one the dialog opened on
        // the second connect, so bytes written to its feeder reach the dialog's reader.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString(MyBluetoothRingScanDialog.SPP_UUID));
        // The trailing carriage return ends the code; received compares the whole extra, so this
        // passes only if the dialog broadcasts A001 without it.
        shadowOf(socket).getInputStreamFeeder().write("A001\r".getBytes(StandardCharsets.UTF_8));
        waitUntil(() -> received("A001"));
        assertTrue(received("A001"));
        MyBluetoothRingScanDialog.closeConnect();
    }

    /**
     * Scans every broadcast sent so far rather than only the newest one, so the result is true as
     * soon as any intent's RESULT extra equals the code exactly.
     */
    private static boolean received(String code) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (code.equals(intent.getStringExtra(MyBluetoothRingScanDialog.RESULT))) {
                return true;
            }
        }
        return false;
    }
}
