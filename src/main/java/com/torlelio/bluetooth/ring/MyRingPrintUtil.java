/*
 * Sends print data to a Bluetooth printer over the socket kept in
 * MyBluetoothRingScanDialog.btSocket and shows a toast for each result code. printPdf reads a
 * whole file, Base64-encodes it and hands it to PrintThread, which converts it with DasUtil and
 * sends the bytes through BluetoothUtil. print walks a directory's files in name order on a worker
 * thread and calls printPic for each, which builds command bytes from the decoded image with
 * DSGetESCCmdFromImage. Every send reports an integer code to onCallBack, which posts it to
 * mHandler, and the static fields printIndex, startPrint and hasPrint are shared between print's
 * loop and printPic.
 */
package com.torlelio.bluetooth.ring;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import cn.droidlover.xdroidmvp.log.XLog;

import com.fendario.blueTool.BluetoothUtil;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class MyRingPrintUtil {
    private static MyRingPrintUtil instance;
    public static MyRingPrintUtil getInstance() {
        if(instance == null) {
            instance = new MyRingPrintUtil();
        }
        return instance;
    }


    /**
     * Result codes from BluetoothUtil.sendData arrive here and are posted as empty messages, so
     * the toasts run on mHandler's thread instead of the caller's.
     */
    public BluetoothUtil.BluetoothCallBack onCallBack = new BluetoothUtil.BluetoothCallBack() {
        public void onResult(int cmd) {
            mHandler.sendEmptyMessage(cmd);
        }
    };
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that first builds
     * this instance.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Codes 1 to 8 each map to one toast, covering send success and failure, device
            // response errors and timeout, a missing Bluetooth connection and printer connection
            // results; any other code is ignored.
            switch (msg.what) {
                case 1:
                    ToastUtils.success("发送成功");
                    break;
                case 2:
                    ToastUtils.error("发送失败");
                    break;
                case 3:
                    ToastUtils.error("云盒响应异常");
                    break;
                case 4:
                    ToastUtils.normal("云盒超时未响应");
                    break;
                case 5:
                    ToastUtils.normal("蓝牙未连接");

                    break;
                case 6:
                    ToastUtils.error("云盒响应错误");
                    break;
                case 7:
                    ToastUtils.success("打印机已连接");
                    break;
                case 8:
                    ToastUtils.error("连接打印机失败");
                    break;
            }
        }
    };


    public void printPdf(File pdfFile) {
        // A missing file ends the call with an error toast before any read happens or any thread
        // starts.
        if (!pdfFile.exists()) {
            ToastUtils.error("pdf不存在...");
            return;
        }
        try {
            FileInputStream fin = new FileInputStream(pdfFile);
            byte[] buffer = new byte[(int) pdfFile.length()];
            // Read in the pdf file
            fin.read(buffer);

            // Close the streams
            fin.close();
            // NO_WRAP keeps the encoded text on a single line with no inserted line breaks.
            String pBase64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
            ToastUtils.normal("打印正在处理...");
            new PrintThread(pBase64).start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.error("异常:"+e.toString());
        }
    }

    class PrintThread extends Thread {
        String pBase64;

        public PrintThread(String pBase64) {
            this.pBase64 = pBase64;
        }

        public void run() {
            DasUtil dasUtil = new DasUtil();
//            1英寸=25.4mm
            byte[] pdfData = dasUtil.getPdfData(pBase64, 8, 5.2, 200);
            // The socket is read when the thread runs, so a connection made after printPdf returns
            // is still used.
            BluetoothSocket btSocket = MyBluetoothRingScanDialog.btSocket;
            BluetoothUtil bluetoothUtil = new BluetoothUtil();
            bluetoothUtil.sendData(btSocket, onCallBack, pdfData);

        }
    }
    static int printIndex = 0;//打印index
    static boolean startPrint;//是否开始打印
    static boolean hasPrint;//是否正在打印
    public static void print(File mDir) {
        ToastUtils.success("开始打印");
        final File[] files = MyFileUtil.orderByName(mDir);
        // A null or empty listing returns after the start toast, without touching the shared flags
        // or starting a thread.
        if (files == null || files.length == 0) {
            return;
        }
        hasPrint = true;
        startPrint = true;
        printIndex = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (hasPrint) {
                    // printPic clears startPrint, so after each page the loop keeps polling and
                    // sends nothing until startPrint is set true again.
                    if (startPrint) {
                        XLog.e("打印", "打印第" + (printIndex + 1) + "页");
                        MyRingPrintUtil.getInstance().printPic(files[printIndex]);
                        // The loop ends only when printIndex is the last position; for example,
                        // with 3 files it ends when printIndex is 2.
                        if (printIndex + 1 == files.length) {
                            //打印完成
                            XLog.e("打印完成", "printIndex：" + printIndex + " files.length" + files.length);
                            hasPrint = false;
                        }
                    }
                }
            }
        }).start();

    }

    public void printPic(File pic_file) {
        // Cleared first so that print's loop will not call this again until startPrint is set back
        // to true.
        startPrint = false;
        BluetoothSocket btSocket = MyBluetoothRingScanDialog.btSocket;
        BluetoothUtil bluetoothUtil = new BluetoothUtil();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(pic_file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The decoded bitmap is turned into command bytes, and the stream is closed only after
        // decoding has consumed it.
        byte[] data = bluetoothUtil.DSGetESCCmdFromImage(0, 0, 178, BitmapFactory.decodeStream(fis));
        if (fis != null) {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            bluetoothUtil.sendData(btSocket, onCallBack, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for a non-null, connected socket; otherwise it opens the ring scan dialog
     * for the activity and returns false.
     */
    public boolean isConnected(Activity activity) {
        BluetoothSocket btSocket = MyBluetoothRingScanDialog.btSocket;
        if (btSocket != null && btSocket.isConnected()) {
            return true;
        } else {
            MyDialogUtil.getInstance().showDialogRingScan(activity);
        }
        return false;
    }
    public static void clearFile() {
        MyFileUtil.deleteFile(Constans.DIR_IMAGE_ORDER_PRINT_ZIP);
    }
}
