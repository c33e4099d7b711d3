/*
 * Starts the camera scan screen and reads the barcode it returns. startScan launches ScanActivity
 * for a result with request code 1. The caller then passes the returned request code and intent
 * either to scanResult, which pushes the value to the listener, or to a getScanResult overload,
 * which returns it. The single-argument getScanResult also strips a type prefix from
 * dash-separated codes.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyStringUtil;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.log.XLog;

import com.huawei.hms.ml.scan.HmsScan;
import com.zenmelio.cashier.data.eunm.BarCodeTypeEnum;
import com.torlelio.view.scan.ScanActivity;

public class MyScanUtil {

    private static MyScanUtil MANAGER;

    public static final int SCAN_REQUEST_CODE_SCAN = 1;//扫码


    public static MyScanUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyScanUtil();
        }
        return MANAGER;
    }

    public MyScanUtil startScan(Activity activity) {
        //激活相机扫描页面
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(intent, SCAN_REQUEST_CODE_SCAN);
        return this;
    }

    public MyScanUtil scanResult(int requestCode, @Nullable Intent data) {
        if (data == null) {
            return this;
        }
        switch (requestCode) {
            //扫码后返回
            case SCAN_REQUEST_CODE_SCAN:
                // Only request code SCAN_REQUEST_CODE_SCAN is read; other codes, or a missing
                // SCAN_RESULT extra, leave the listener uncalled.
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    if (listener != null) {
                        listener.onScanResultListener(obj.getOriginalValue());
                    }
                }
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * 获得扫描结果
     *
     * @param requestCode
     * @param data
     * @return
     */
    public String getScanResult(int requestCode, @Nullable Intent data) {
        if (data == null) {
            return "";
        }
        // Stays empty for a null intent, another request code or a missing result.
        String s = "";
        switch (requestCode) {
            //扫码后返回
            case SCAN_REQUEST_CODE_SCAN:
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    XLog.e("扫描结果", "" + obj.getOriginalValue());
                    s = obj.getOriginalValue();
                }
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * 获得扫描结果并解析条码
     *
     * @param data
     * @return
     */
    public String getScanResult(@Nullable Intent data) {
        String result = getScanResult(SCAN_REQUEST_CODE_SCAN, data);
        if (MyStringUtil.isEmpty(result)) {
            ToastUtils.error("扫描为空，请重新扫码");
            return result;
        }
        // A dash-separated code keeps only one part: "A-123" gives "123", and an ORDER-type prefix
        // with three or more parts gives the third part. An ORDER-type code with only two parts
        // falls back to the second part. "abc-" splits into one part, since split drops trailing
        // empty strings, and gives "". Results without a dash are returned unchanged.
        if (MyStringUtil.isContains(result, "-")) {
            String[] codes = result.split("-");
            if (codes != null && codes.length > 1) {
                BarCodeTypeEnum type = BarCodeTypeEnum.getByType(codes[0]);
                //订单号
                if (BarCodeTypeEnum.ORDER == type && codes.length > 2) {
                    result = codes[2];
                } else {
                    result = codes[1];
                }
            } else {
                result = "";
            }
        }
        return result;
    }

    public interface OnScanResultListener {
        void onScanResultListener(String result);
    }

    private OnScanResultListener listener;

    public void setOnScanResultListener(OnScanResultListener listener) {
        this.listener = listener;
    }
}
