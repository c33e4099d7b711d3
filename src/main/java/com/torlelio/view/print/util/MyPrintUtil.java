package com.torlelio.view.print.util;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;

import com.torlelio.bluetooth.ring.MyBluetoothRingScanDialog;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.car.model.CarPrintSetBean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.tab.model.MsgBean;

import java.util.List;

/**
 * 打印：是否连接了打印机、打印单据、单据二维码
 * 二维码（新格式）："k=" 后面是 QRCodeKeyEnum 的 key，"v=" 后面是单号，用 "&" 连接，如 k=1&v=DD001
 */
public class MyPrintUtil {

    private static MyPrintUtil MANAGER;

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
        if (btSocket != null && btSocket.isConnected()) {
            return true;
        }
        if (activity != null) {
            MyDialogUtil.getInstance().showDialogRingScan(activity);
        }
        return false;
    }

    /**
     * 打印单据：下载服务器生成的打印文件（带单据二维码）再发给打印机
     *
     * @param isAuto 自动打印（没有界面）
     */
    public void print(Activity activity, OrderBean bean, OrderTypeEnum orderTypeEnum, CarPrintSetBean printSet, boolean isAuto, String qrCode) {
        if (bean == null || bean.getId() == null) {
            return;
        }
        if (isAuto && !isCollect(null, null)) {
            return;
        }
        MyParsentUtil.getInstance().downloadOrderPrintDdf(activity, bean.getId(), bean.getOrderNo());
    }

    /**
     * 单据二维码的内容
     */
    public String getQRCode(QRCodeKeyEnum keyEnum, String value) {
        return "k=" + keyEnum.getKey() + "&v=" + MyStringUtil.show(value);
    }

    /**
     * 是否新格式的二维码（k=...&v=...）
     */
    public boolean isNewQRCode(String code) {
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
            MyBluetoothRingScanDialog.btSocket = null;
        }
    }
}
