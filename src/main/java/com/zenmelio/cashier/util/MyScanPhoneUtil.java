/*
 * Listens for barcode broadcasts from built-in scanner devices and a ring scanner, and passes each
 * result to one registered listener. init picks receivers by device model: the YBX receiver for
 * YBX models, the CK receiver for CK models, and the ring receiver always. onDestroy unregisters
 * the same set from the same activity, so the two calls belong in pairs. Every receiver funnels
 * into doScanResult, which rejects empty scans with a toast and drops scans that arrive too soon
 * after the last delivered one. The singleton holds the listener, the sound pool and the last
 * delivery time across activities.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyPhoneUtil;
import com.torlelio.utils.MyTimeStampUtil;

import com.torlelio.utils.MyStringUtil;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.droidlover.xdroidmvp.log.XLog;

import com.zenmelio.cashier.data.eunm.ScanPhoneEnum;
import com.zenmelio.cashier.ring.MyBluetoothRingScanDialog;

/**
 * 扫码设备广播监听
 */
public class MyScanPhoneUtil {

    private static MyScanPhoneUtil MANAGER;

    public static MyScanPhoneUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyScanPhoneUtil();
        }
        return MANAGER;
    }

    /**
     * A null activity registers nothing. The same activity must later be passed to onDestroy,
     * since receivers are unregistered from the activity they were registered on.
     */
    public MyScanPhoneUtil init(Activity activity) {
        if (activity == null) {
            return this;
        }
        try {
            if (isPhoneByYBX()) {
                initYbx(activity);
            }
            if (isPhoneByCK()) {
                initCK(activity);
            }
            initRingScan(activity);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return this;
    }

    public void onDestroy(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            if (isPhoneByYBX()) {
                closeYbx(activity);
            }
            if (isPhoneByCK()) {
                closeCK(activity);
            }
            closeRingScan(activity);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    //*****************************************************YBX***********************************************
    //*****************************************************监听***********************************************
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    /**
     * Created on the first initYbx and kept afterwards, so the scan sound is loaded only once for
     * the singleton.
     */
    private SoundPool mSoundPool;
    /**
     * Id of the loaded scan sound, played on each YBX broadcast.
     */
    private int soundId;

    //************************************提示音***************************************
    private void initYbx(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            ScanManager mScanManager = new ScanManager();
            // Opens the device scanner before its parameters are read below.
            mScanManager.openScanner();

            if (mSoundPool == null) {
                mSoundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
                soundId = mSoundPool.load("/etc/Scan_new.ogg", 1);
            }

            IntentFilter iFilter = new IntentFilter();
            // The two ids go to the scanner's parameter lookup; only the first returned string is
            // used, as the broadcast action to listen for.
            int[] idbuf = new int[]{200000, 200002};
            String[] value_buf = mScanManager.getParameterString(idbuf);
            // A null result, a null first value or an empty first value falls back to SCAN_ACTION,
            // so the receiver is still registered for the default action.
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                iFilter.addAction(value_buf[0]);
            } else {
                iFilter.addAction(SCAN_ACTION);
            }

            activity.registerReceiver(mScanReceiverYbx, iFilter);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void closeYbx(Activity activity) {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that isn't
            // registered, for example when closeYbx runs without a prior initYbx; the catch
            // absorbs it.
            if (mScanReceiverYbx != null && activity != null) {
                activity.unregisterReceiver(mScanReceiverYbx);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    private BroadcastReceiver mScanReceiverYbx = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The sound plays before the barcode is checked, so even a broadcast without barcode
            // data beeps.
            if (mSoundPool != null) {
                mSoundPool.play(soundId, 1, 1, 0, 0, 1);
            }

            byte[] barcode = intent.getByteArrayExtra("barcode");
            if (barcode == null) {
                return;
            }
            int barcodelen = intent.getIntExtra("length", 0);
            // Clamps the reported length into 0..barcode.length: a length of 20 with 12 bytes
            // reads 12. A missing length extra gives 0, which yields an empty string that
            // doScanResult rejects with a toast. The bytes are decoded with the platform default
            // charset.
            barcodelen = Math.max(0, Math.min(barcodelen, barcode.length));
            String scanResult = new String(barcode, 0, barcodelen);
            doScanResult(scanResult);
        }

    };

    public interface OnResultListener {
        void onResultListener(String result);
    }

    /**
     * Only one listener is held; setting a new one replaces the previous.
     */
    private OnResultListener listener;

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    //*****************************************************ck v790***********************************************
    private void initCK(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            IntentFilter iFilter = new IntentFilter();// 初始化过滤器
            iFilter.addAction("shmaker.android.intent.action.SCANER_DECODE_DATA");// 将pda的广播消息添加到过滤器中
            activity.registerReceiver(mScanReceiverCK, iFilter);// 注册广播
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void closeCK(Activity activity) {
        try {
            if (mScanReceiverCK != null && activity != null) {
                activity.unregisterReceiver(mScanReceiverCK);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    private BroadcastReceiver mScanReceiverCK = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //从广播中获取扫码结果
            String data = intent.getStringExtra("extra_decode_data");
            // A missing extra gives null, which goes straight to doScanResult's empty check.
            doScanResult(data);
        }

    };


    //*****************************************************通用***********************************************
    public boolean isPhoneByYBX() {
        String model = MyPhoneUtil.getSystemModel();
        if (MyStringUtil.isNotEmpty(model)) {
            ScanPhoneEnum scanPhoneEnum = ScanPhoneEnum.getByModel(model);
            // Two models match by substring, so any model string containing either of them counts.
            // The rest must resolve through getByModel to one of five entries.
            if (model.contains(ScanPhoneEnum.YBX_DT50.getModel()) || model.contains(ScanPhoneEnum.YBX_CT58.getModel())) {
                return true;
            }
            if (ScanPhoneEnum.YBX_I6310C == scanPhoneEnum
                    || ScanPhoneEnum.YBX_DT50Q == scanPhoneEnum
                    || ScanPhoneEnum.YBX_DT50 == scanPhoneEnum
                    || ScanPhoneEnum.YBX_DT50S == scanPhoneEnum
                    || ScanPhoneEnum.YBX_I6310T == scanPhoneEnum) {
                return true;
            }
        }
        return false;
    }

    public boolean isPhoneByCK() {
        String model = MyPhoneUtil.getSystemModel();
        if (MyStringUtil.isNotEmpty(model)) {
            ScanPhoneEnum scanPhoneEnum = ScanPhoneEnum.getByModel(model);
            // Only three entries resolved by getByModel count as CK devices; there is no substring
            // match here.
            if (ScanPhoneEnum.CK_V790PRO == scanPhoneEnum || ScanPhoneEnum.CK_V790PRO_CN == scanPhoneEnum || ScanPhoneEnum.CK_V200 == scanPhoneEnum) {
                return true;
            }
        }
        return false;
    }


    //*****************************************************戒指扫描枪***********************************************
    private void initRingScan(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            IntentFilter iFilter = new IntentFilter();// 初始化过滤器
            iFilter.addAction(MyBluetoothRingScanDialog.ACTION);// 将戒指扫描枪的广播消息添加到过滤器中
            // One receiver is shared by every init, so closeRingScan unregisters it from the
            // given activity.
            if (ringScanReceiver == null) {
                ringScanReceiver = new RingScanReceiver();
            }
            activity.registerReceiver(ringScanReceiver, iFilter);// 注册广播
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void closeRingScan(Activity activity) {
        try {
            if (ringScanReceiver != null && activity != null) {
                activity.unregisterReceiver(ringScanReceiver);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }


    /**
     * 广播接收器
     */
    RingScanReceiver ringScanReceiver;

    class RingScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //从广播中获取扫码结果
            String data = intent.getStringExtra(MyBluetoothRingScanDialog.RESULT);
            doScanResult(data);
        }

    }

    public void doScanResult(String data) {
        if (MyStringUtil.isEmpty(data)) {
            ToastUtils.error("扫码为空，请重新扫码");
        } else {
            XLog.e("扫码", "" + data);
            // A scan is delivered only when isOverScanTime accepts the time of the last delivered
            // scan. The timestamp is updated before the listener call, even when no listener is
            // set. Rejected scans don't update it, so the gap is always measured from the last
            // delivered scan.
            if (MyTimeStampUtil.isOverScanTime(scanIntervalTime)) {
                scanIntervalTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onResultListener(data);
                }
            }
        }
    }
    //*****************************************************扫描间隔***********************************************

    private long scanIntervalTime;
}
