/*
 * Checks for a connected Bluetooth printer, turns an order into one block of printer command bytes
 * and sends it, and builds and recognises the k=…&v=… text used for order QR codes. The printer
 * link is the static socket MyBluetoothRingScanDialog.btSocket, shared with the scan dialog.
 * isCollect reads it, print writes to it, and cleanBluetoothCline closes and clears it; after
 * that, print does nothing until a new socket is set. print first checks the connection, and
 * getTicket then builds the whole ticket in memory before a single send.
 */
package com.torlelio.view.print.util;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;

import com.fendario.blueTool.BluetoothUtil;
import com.torlelio.bluetooth.ring.MyBluetoothRingScanDialog;
import com.torlelio.bluetooth.ring.MyRingPrintUtil;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.car.model.CarPrintSetBean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.view.tab.model.MsgBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 打印：是否连接了打印机、打印单据、单据二维码
 * 二维码（新格式）："k=" 后面是 QRCodeKeyEnum 的 key，"v=" 后面是单号，用 "&" 连接，如 k=1&v=DD001
 */
public class MyPrintUtil {

    private static MyPrintUtil MANAGER;
    /**
     * Every text line, barcode number and QR payload is encoded as GBK before it is written.
     */
    private static final Charset GBK = Charset.forName("GBK");

    public static MyPrintUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyPrintUtil();
        }
        return MANAGER;
    }

    /**
     * 是否已连接打印机；没连接且有界面时弹出选择打印机
     *
     * @param list 待自动打印的消息（连接后由自动打印处理）
     */
    public boolean isCollect(Activity activity, List<MsgBean.MsgItemBean> list) {
        BluetoothSocket btSocket = MyBluetoothRingScanDialog.btSocket;
        // Only an existing, connected socket counts. Otherwise the printer chooser dialog is shown
        // when an activity is given, and false is returned.
        if (btSocket != null && btSocket.isConnected()) {
            return true;
        }
        if (activity != null) {
            MyDialogUtil.getInstance().showDialogRingScan(activity);
        }
        return false;
    }

    /**
     * 打印单据：在手机上按打印机的指令生成小票（商品行、合计、打印设置、单据二维码），发给连着的打印机；
     * 蓝牙选的打印机（环形打印机）用 ESC 指令（PrinterCommand.ESC），文字用 GBK
     *
     * @param isAuto 自动打印（没有界面，没连打印机时不弹选择）
     */
    public void print(Activity activity, OrderBean bean, OrderTypeEnum orderTypeEnum, CarPrintSetBean printSet, boolean isAuto, String qrCode) {
        // Automatic printing passes a null activity, so a missing printer never opens the chooser.
        // A null order prints nothing.
        if (bean == null || !isCollect(isAuto ? null : activity, null)) {
            return;
        }
        try {
            new BluetoothUtil().sendData(MyBluetoothRingScanDialog.btSocket, MyRingPrintUtil.getInstance().onCallBack,
                    getTicket(bean, orderTypeEnum, printSet, qrCode));
        } catch (IOException e) {
            // A write failure is handed to MyExceptionUtil and is not retried.
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 小票的 ESC 指令：公司名称、地址、电话（打印设置打开时），标题，客户、单号，商品行，合计，单号条码，二维码
     */
    private byte[] getTicket(OrderBean bean, OrderTypeEnum orderTypeEnum, CarPrintSetBean printSet, String qrCode) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1B, 0x40, 0x1B, 0x61, 1});//初始化，居中
        // Company name, address and phone each print only when printSet exists and that item's
        // flag equals 1.
        if (printSet != null && MyStringUtil.eq(1, printSet.getDisplayCompany())) {
            out.write(new byte[]{0x1D, 0x21, 0x11});//倍宽倍高
            text(out, SPUtils.getCompanyName());
            out.write(new byte[]{0x1D, 0x21, 0});
        }
        if (printSet != null && MyStringUtil.eq(1, printSet.getDisplayCompanyAddress())) {
            text(out, printSet.getCompanyAddress());
        }
        if (printSet != null && MyStringUtil.eq(1, printSet.getDisplayCompanyTel())) {
            text(out, printSet.getCompanyTel());
        }
        // With a print setting, redMark 1 picks the return title and any other value picks the
        // normal title. When that title is empty, or there is no setting, the order type's name is
        // printed instead.
        String title = printSet == null ? null : (bean.getRedMark() == 1 ? printSet.getReturnTitle() : printSet.getNormalTitle());
        text(out, MyStringUtil.isNotEmpty(title) ? title : orderTypeEnum.getName());
        out.write(new byte[]{0x1B, 0x61, 0});//居左
        text(out, "客户：" + MyStringUtil.show(bean.getKhNm()));
        text(out, "单号：" + MyStringUtil.show(bean.getOrderNo()));
        if (bean.getList() != null) {
            //销售单转来的行用 ware* 字段，订单详情的行用 qty、discountPrice 等
            for (OrderWareBean ware : bean.getList()) {
                text(out, pick(ware.getWareNm(), ware.getDetailWareNm()));
                // Each value prefers the first field and falls back to the second. For example, a
                // row with quantity 2, unit 箱, price 10 and total 20 prints as "  2箱 × 10 = 20".
                text(out, "  " + pick(ware.getWareNum(), ware.getQty()) + pick(ware.getWareDw(), ware.getUnitName())
                        + " × " + pick(ware.getWareDj(), ware.getDiscountPrice()) + " = " + pick(ware.getWareZj(), ware.getSaleAmt()));
            }
        }
        if (MyStringUtil.isNotNumberNullOrZero(bean.getZdzk())) {
            text(out, "整单折扣：" + bean.getZdzk());
        }
        text(out, "合计：" + pick(bean.getCjje(), bean.getOrderAmount()));
        out.write(new byte[]{0x1B, 0x61, 1});
        // The barcode needs a print setting with its flag set. The QR code below, by contrast,
        // also prints when there is no setting at all.
        if (printSet != null && MyStringUtil.eq(1, printSet.getDisplayBarCode()) && MyStringUtil.isNotEmpty(bean.getOrderNo())) {
            byte[] no = ("{B" + bean.getOrderNo()).getBytes(GBK);
            // The last byte is the length of the encoded text including the "{B" prefix, so order
            // number DD001 gives 7.
            out.write(new byte[]{0x1D, 0x68, 80, 0x1D, 0x48, 2, 0x1D, 0x6B, 73, (byte) no.length});//CODE128，高80点，号码在下
            out.write(no);
            out.write('\n');
        }
        if (MyStringUtil.isNotEmpty(qrCode) && (printSet == null || MyStringUtil.eq(1, printSet.getDisplayOrderQrCode()))) {
            byte[] code = qrCode.getBytes(GBK);
            out.write(new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, 6});//模块大小
            // The two size bytes hold the payload length plus 3, low byte first. A 10-byte code
            // gives 13 and 0; a 300-byte code gives 303, written as 47 and 1.
            out.write(new byte[]{0x1D, 0x28, 0x6B, (byte) (code.length + 3), (byte) ((code.length + 3) >> 8), 0x31, 0x50, 0x30});
            out.write(code);
            out.write(new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30, '\n'});//打印二维码
        }
        out.write(new byte[]{0x1B, 0x64, 3});//走纸3行
        return out.toByteArray();
    }

    private void text(ByteArrayOutputStream out, String line) throws IOException {
        out.write((MyStringUtil.show(line) + "\n").getBytes(GBK));
    }

    private String pick(String value, String other) {
        // Returns value when it is not empty; otherwise returns other passed through
        // MyStringUtil.show.
        return MyStringUtil.isNotEmpty(value) ? value : MyStringUtil.show(other);
    }

    /**
     * 单据二维码的内容
     */
    public String getQRCode(QRCodeKeyEnum keyEnum, String value) {
        // Builds the same form that isNewQRCode recognises; the value goes through
        // MyStringUtil.show first.
        return "k=" + keyEnum.getKey() + "&v=" + MyStringUtil.show(value);
    }

    /**
     * 是否新格式的二维码（k=...&v=...）
     */
    public boolean isNewQRCode(String code) {
        // Only the k= prefix and the presence of &v= are checked. For instance, "k=&v=" passes,
        // while a bare order number such as DD001 does not.
        return MyStringUtil.isNotEmpty(code) && code.startsWith("k=") && code.contains("&v=");
    }

    /**
     * 断开打印机的蓝牙连接（离开收银页时）
     */
    public void cleanBluetoothCline() {
        BluetoothSocket btSocket = MyBluetoothRingScanDialog.btSocket;
        if (btSocket != null) {
            try {
                btSocket.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            // Clearing the shared field makes isCollect report no printer afterwards, even if
            // closing failed.
            MyBluetoothRingScanDialog.btSocket = null;
        }
    }
}
