/*
 * Launches ScanActivity for a result and reads the HmsScan stored under SCAN_RESULT in the
 * returned intent. It either pushes the original value to a listener or returns it to the caller,
 * and the one-argument getScanResult also strips a prefix separated by '-'. The caller must pass
 * onActivityResult's requestCode and data on, because both are checked against
 * SCAN_REQUEST_CODE_SCAN.
 */
package com.torlelio.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.log.XLog;

import com.huawei.hms.ml.scan.HmsScan;
import com.torlelio.common.BarCodeTypeEnum;
import com.torlelio.view.scan.ScanActivity;

/**
 * 扫二维码工具
 */
public class MyScanUtil {

    public static final int SCAN_REQUEST_CODE_SCAN = 1;
    private static MyScanUtil MANAGER;
    private OnScanResultListener listener;

    public void setOnScanResultListener(OnScanResultListener OnScanResultListener) {
        this.listener = OnScanResultListener;
    }

    public static MyScanUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyScanUtil();
        }
        return MANAGER;
    }

    /**
     * 华为扫码
     */
    public MyScanUtil startScan(Activity activity) {
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(intent, SCAN_REQUEST_CODE_SCAN);
        return this;
    }

    /**
     * 华为扫码结果
     */
    public MyScanUtil scanResult(int requestCode, @Nullable Intent data) {
        // The result code is not checked; a null intent, as from a cancelled scan, simply does
        // nothing.
        if (data == null) {
            return this;
        }
        if (requestCode == SCAN_REQUEST_CODE_SCAN) {
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null && listener != null) {
                listener.onScanResultListener(obj.getOriginalValue());
            }
        }

        return this;
    }

    /**
     * 华为扫描码结果
     */
    public String getScanResult(int requestCode, @Nullable Intent data) {
        // Returns an empty string rather than null when there is no intent, the request code
        // differs or no scan is stored.
        if (data == null) {
            return "";
        }
        if (requestCode == SCAN_REQUEST_CODE_SCAN) {
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                XLog.e("扫描结果", "" + obj.getOriginalValue());
                return obj.getOriginalValue();
            }
        }
        return "";
    }

    /**
     * 默认使用华为扫描码结果
     */
    public String getScanResult(@Nullable Intent data) {
        // Always reads with SCAN_REQUEST_CODE_SCAN, so the caller's own request code is not
        // compared here.
        String scanResult = getScanResult(SCAN_REQUEST_CODE_SCAN, data);
        if (MyStringUtil.isEmpty(scanResult)) {
            ToastUtils.error("扫描为空，请重新扫码");
            return scanResult;
        }

        // When the value contains '-', the part after the first '-' is kept: "A-123" gives "123".
        // If the first part maps to BarCodeTypeEnum.ORDER and there are at least three parts, the
        // third part is taken instead. A value like "ABC-" splits into one part and becomes "".
        if (MyStringUtil.isContains(scanResult, "-")) {
            String[] split = scanResult.split("-");
            if (split != null && split.length > 1) {
                BarCodeTypeEnum byType = BarCodeTypeEnum.getByType(split[0]);
                if (BarCodeTypeEnum.ORDER == byType && split.length > 2) {
                    scanResult = split[2];
                } else {
                    scanResult = split[1];
                }
            } else {
                scanResult = "";
            }

        }

        return scanResult;
    }

    /**
     * 扫描结果
     */
    public interface OnScanResultListener {
        void onScanResultListener(String msg);
    }
}
