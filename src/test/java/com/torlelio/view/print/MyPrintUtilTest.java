package com.torlelio.view.print;

import com.torlelio.common.QRCodeKeyEnum;
import com.torlelio.view.print.util.MyPrintUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The bill QR code that printing writes is the one that the scanning screens read back
 * (k=key&v=number); a plain bill number is not mistaken for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPrintUtilTest {

    @Test
    public void printedCodeReadsBackAsItsKeyAndNumber() {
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
        assertFalse(MyPrintUtil.getInstance().isNewQRCode("XSFP-0009"));
    }
}
