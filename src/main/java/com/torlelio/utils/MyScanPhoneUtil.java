/*
 * Collects barcode results from a built-in scanner on YBX-model devices, one on CK-model devices,
 * and a Bluetooth ring, each through its own broadcast receiver. All sources feed doScanResult. It
 * rejects empty results and forwards accepted ones to one listener, spaced by
 * MyTimeStampUtil.isOverScanTime. A lazily created shared instance holds the listener, the sound
 * pool and the last accepted time. The activity calls init(activity) to register the receivers and
 * onDestroy with the same activity to unregister them. The device type comes from matching
 * MyPhoneUtil.getSystemModel against ScanPhoneEnum.
 */
package com.torlelio.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.bluetooth.ring.MyBluetoothRingScanDialog;
import com.torlelio.common.ScanPhoneEnum;

/**
 * 手机端扫描
 */
public class MyScanPhoneUtil {
    /**
     * Broadcast action used when the scanner reports no configured action of its own.
     */
    private final static String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";// default action
    //扫描间隔时间
    private long scanIntervalTime;
    /**
     * Created on the first getInstance call and never reset in this class, so its listener and
     * state outlive any single activity.
     */
    private static MyScanPhoneUtil MANAGER;


    private SoundPool mSoundPool;//声音管理
    private int soundId; //声音管理ID
    /**
     * Holds one listener at a time; setting a new one replaces the old, and with none set,
     * accepted results are dropped.
     */
    private OnResultListener listener;

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    public static MyScanPhoneUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyScanPhoneUtil();
        }
        return MANAGER;
    }

    /**
     * 初始化各个扫描头
     */
    public MyScanPhoneUtil init(Activity context) {
        // The YBX and CK checks run independently, and the ring receiver is registered on every
        // device after any model-specific one.
        try {
            if (context == null) {
                return this;
            }

            if (isPhoneByYBX()) {
                //条形码手机扫描 初始化代码
                initYbx(context);
            }

            if (isPhoneByCK()) {
                //初始化创客的扫描头
                initCK(context);
            }

            //戒指蓝牙扫描
            initRingScan(context);

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return this;
    }

    /**
     * Repeats the model checks made in init so that each receiver registered there is unregistered
     * from the same activity.
     */
    public void onDestroy(Activity context) {
        try {
            if (context == null) {
                return;
            }
            if (isPhoneByYBX()) {
                closeYbx(context);
            }
            if (isPhoneByCK()) {
                closeCK(context);
            }

            closeRingScan(context);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 易百信初始化扫描头
     */
    private void initYbx(Activity context) {
        if (context == null) {
            return;
        }
        try {

            ScanManager mScan = new ScanManager();
            mScan.openScanner();
            // The sound pool is built once and reused on later init calls; the beep is loaded from
            // a fixed system file path.
            if (mSoundPool == null) {
                mSoundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);// 最大并发流数，音频质量(这里写法固定即可)
                soundId = mSoundPool.load("/etc/Scan_new.ogg", 1);// 加载音频文件到播放器，并返回一个声音ID（这里是全路径访问）
            }
            IntentFilter filter = new IntentFilter();
            // Reads two scanner parameters but uses only the first returned value, as the
            // broadcast action when it is non-empty, falling back to SCAN_ACTION otherwise.
            int[] idbuf = new int[]{200000, 200002};
            String[] value_buf = mScan.getParameterString(idbuf);
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            // Registered on the activity, so closeYbx must be called with that same activity.
            context.registerReceiver(mScanReceiverYbx, filter);

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 关闭易百信的扫描头
     */
    public void closeYbx(Activity context) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // here that is caught and reported, so a repeated close does not crash.
            if (mScanReceiverYbx != null && context != null) {
                context.unregisterReceiver(mScanReceiverYbx);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 创客的扫描头初始化
     */
    private void initCK(Activity context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            // CK devices report results on this fixed action, with the text in the
            // extra_decode_data extra.
            filter.addAction("shmaker.android.intent.action.SCANER_DECODE_DATA");
            context.registerReceiver(mScanReceiverCK, filter);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 关闭创客的扫描头
     */
    public void closeCK(Activity context) {
        try {
            if (mScanReceiverCK != null && context != null) {
                context.unregisterReceiver(mScanReceiverCK);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 是否是易百信手机
     */
    public boolean isPhoneByYBX() {
        String systemModel = MyPhoneUtil.getSystemModel();
        if (MyStringUtil.isNotEmpty(systemModel)) {
            // A substring match comes first, so any model string containing the DT50 or CT58 model
            // name counts before the lookup by getByModel.
            if (systemModel.contains(ScanPhoneEnum.YBX_DT50.getModel())//高长+DT50Q
                    || systemModel.contains(ScanPhoneEnum.YBX_CT58.getModel())//CT58
            ) {
                return true;
            }

            // The null check in the last clause keeps an unmatched model from failing the getModel
            // call and returns false instead.
            ScanPhoneEnum scanPhoneEnum = ScanPhoneEnum.getByModel(systemModel);
            if (
                    ScanPhoneEnum.YBX_I6310C == scanPhoneEnum
                            || ScanPhoneEnum.YBX_DT50Q == scanPhoneEnum
                            || ScanPhoneEnum.YBX_DT50 == scanPhoneEnum
                            || ScanPhoneEnum.YBX_DT50S == scanPhoneEnum
                            || ScanPhoneEnum.YBX_I6310T == scanPhoneEnum
                            || (scanPhoneEnum != null && scanPhoneEnum.getModel().contains(ScanPhoneEnum.YBX_DT50.getModel()))) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否是创客手机
     */
    public boolean isPhoneByCK() {
        String systemModel = MyPhoneUtil.getSystemModel();
        // An empty model string is never treated as a CK device.
        if (MyStringUtil.isNotEmpty(systemModel)) {
            ScanPhoneEnum scanPhoneEnum = ScanPhoneEnum.getByModel(systemModel);
            if (
                    ScanPhoneEnum.CK_V790PRO == scanPhoneEnum
                            || ScanPhoneEnum.CK_V790PRO_CN == scanPhoneEnum
                            || ScanPhoneEnum.CK_V200 == scanPhoneEnum) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 戒指蓝牙扫描
     */
    RingScanReceiver ringScanReceiver;

    private void initRingScan(Activity context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(MyBluetoothRingScanDialog.ACTION);
            // One receiver is shared by every init, so closeRingScan unregisters it from the
            // given context.
            if (ringScanReceiver == null) {
                ringScanReceiver = new RingScanReceiver();
            }
            context.registerReceiver(ringScanReceiver, filter);

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 关闭戒指蓝牙扫描
     */
    public void closeRingScan(Activity context) {
        try {
            if (ringScanReceiver != null && context != null) {
                context.unregisterReceiver(ringScanReceiver);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 条码手机扫描通知广播
     */
    private BroadcastReceiver mScanReceiverYbx = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (mSoundPool != null) {
                mSoundPool.play(soundId, 1, 1, 0, 0, 1);// 执行这个方法即可播放音频
            }
            // Only the first length bytes are decoded, using the platform default charset. If the
            // length extra is missing it defaults to 0, which gives an empty string that
            // doScanResult rejects.
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barcodelen = intent.getIntExtra("length", 0);
            String scanResult = new String(barcode, 0, barcodelen);
            doScanResult(scanResult);
        }
    };
    /**
     * 创客扫描广播
     */
    private BroadcastReceiver mScanReceiverCK = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passed unchanged to doScanResult, which decides whether it is empty.
            String data = intent.getStringExtra("extra_decode_data");
            doScanResult(data);
        }
    };

    /**
     * 扫描结果回调
     */
    public void doScanResult(String data) {
        // Empty results show an error toast and never reach the listener.
        if (MyStringUtil.isEmpty(data)) {
            ToastUtils.error("扫码为空，请重新扫码");
            return;
        }
        XLog.e("扫码", "" + data);
        // scanIntervalTime holds the time of the last accepted scan, starting at 0. It is updated
        // only when a scan is accepted, even with no listener set, so rejected scans do not push
        // back the next allowed scan.
        if (MyTimeStampUtil.isOverScanTime(scanIntervalTime)) {
            scanIntervalTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onResultListener(data);
            }

        }

    }


    /**
     * 戒指扫描 接收扫描结果 广播
     */
    class RingScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ring results arrive in the RESULT extra of MyBluetoothRingScanDialog.ACTION
            // broadcasts.
            String result = intent.getStringExtra(MyBluetoothRingScanDialog.RESULT);
            doScanResult(result);
        }
    }

    /**
     * 扫描结果
     */
    public interface OnResultListener {
        void onResultListener(String result);
    }


}
