/*
 * Checks MyPrintUtil's QR code format, and a sale ticket sent over Bluetooth to a Robolectric
 * shadow socket whose written bytes can be read back. The print code uses the static
 * MyBluetoothRingScanDialog.btSocket as its printer connection, so the test sets it before
 * printing and disconnect clears it after each test. The ticket bytes are decoded as GBK, the
 * charset the assertions expect the Chinese text in.
 */
package com.torlelio.view.print;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.bluetooth.ring.MyBluetoothRingScanDialog;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.print.util.MyPrintUtil;
import com.torlelio.view.sale.ui.SaleEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bill QR code that printing writes is the one that the scanning screens read back
 * (k=key&v=number); a plain bill number is not mistaken for it. A sale is printed on the
 * connected printer as a ticket built on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPrintUtilTest {

    @After
    public void disconnect() {
        // Clears the shared static connection, so no later test finds a printer connected.
        MyBluetoothRingScanDialog.btSocket = null;
    }

    @Test
    public void printedCodeReadsBackAsItsKeyAndNumber() {
        // getQRCode builds a code of k= and v= parts joined by &, which the loop below splits and
        // strips of their two-character prefixes.
        String code = MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.BILL_NO, "XSFP-0009");
        assertTrue(MyPrintUtil.getInstance().isNewQRCode(code));
        String key = null;
        String value = null;
        for (String part : code.split("&")) {
            if (part.startsWith("k=")) {
                key = part.substring(2);
            }
            if (part.startsWith("v=")) {
                value = part.substring(2);
            }
        }
        assertEquals(QRCodeKeyEnum.BILL_NO, QRCodeKeyEnum.getByType(key));
        assertEquals("XSFP-0009", value);
        // A plain bill number lacks those parts and is not taken for a new-style code.
        assertFalse(MyPrintUtil.getInstance().isNewQRCode("XSFP-0009"));
    }

    /** Sales (sale_order_native): a checked sale bill is printed with the print settings, its wares and its QR code. */
    @Test
    public void aSaleIsPrintedOnTheConnectedPrinter() throws Exception {
        CustomerTestSupport.signIn();
        // Print settings that show the company address, the title and the order QR code.
        seed("carPrint", "orderType", "0", "displayCompanyAddress", 1, "companyAddress", "天河路1号", "normalTitle", "销售小票",
                "displayOrderQrCode", 1);
        // A checked sale (status 1) of one line, 3 × 2.5 = 7.5.
        final Map<String, Object> bill = seed("jxcSaleOut", "billNo", "XSFP-0501", "khNm", "打印客户", "outType", "销售出库",
                "status", 1, "redMark", 0, "disAmt", 7.5, "subDTOList",
                com.alibaba.fastjson.JSON.parseArray("[{\"wareId\":7,\"wareNm\":\"打印矿泉水\",\"qty\":3,\"price\":2.5,\"wareDw\":\"箱\"}]"));
        // The permission is granted before the socket is made, because the Bluetooth calls below
        // require it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        socket.connect();
        // The connected shadow socket becomes the printer the app prints to.
        MyBluetoothRingScanDialog.btSocket = socket;

        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final SaleEditActivity edit = route(host, new Runnable() {
            @Override
            public void run() {
                // Opens the sale bill as a check.
                ActivityManager.getInstance().jumpToSaleDetailActivity(host, CheckTypeEnum.SALE_CHECK, SaleTabEnum.ALL,
                        String.valueOf(bill.get("id")), "XSFP-0501", false);
            }
        });
        // Printing waits until the bill has loaded, which its customer's name on screen shows.
        waitFor("the bill's customer", () -> "打印客户".contentEquals(((TextView) edit.findViewById(R.id.tv_khNm)).getText()));
        // head_right2 prints the bill.
        click(edit, R.id.head_right2);

        final InputStream printer = shadowOf(socket).getOutputStreamSink();
        final ByteArrayOutputStream ticket = new ByteArrayOutputStream();
        final String qrCode = MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.BILL_NO, "XSFP-0501");
        // Each poll drains the bytes written so far into ticket, and the wait ends once the
        // decoded text contains the bill's QR code.
        waitFor("the ticket", () -> {
            while (printer.available() > 0) {
                ticket.write(printer.read());
            }
            return new String(ticket.toByteArray(), Charset.forName("GBK")).contains(qrCode);
        });
        String text = new String(ticket.toByteArray(), Charset.forName("GBK"));
        // The ticket opens with the printer's ESC @ reset, and the address and title each stand on
        // their own line.
        assertTrue(text, text.startsWith("\u001b@") && text.contains("天河路1号\n销售小票\n") && text.contains("客户：打印客户\n"));
        // The ware line gives the name, then quantity and unit × price = amount, then the total.
        assertTrue(text, text.contains("打印矿泉水\n  3箱 × 2.5 = 7.5\n合计：7.5\n"));
    }
}
