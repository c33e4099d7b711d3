/*
 * Shows a two-button confirmation dialog and sends each button to a callback. Callers get the
 * shared instance from getI and pass an OnCancle. The left button, 取消, dismisses the dialog and
 * then calls cancle. The right button, 确定, dismisses it and then calls sure.
 */
package com.torlelio.utils;

import android.content.Context;

import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;

/**
 * 确认弹窗：取消和确定
 */
public class MyDialogManager {
    private static MyDialogManager instance;

    public static MyDialogManager getI() {
        if (instance == null) {
            instance = new MyDialogManager();
        }
        return instance;
    }

    public interface OnCancle {
        void sure();

        void cancle();
    }

    public void showWithClickDialog(Context context, String msg, final OnCancle onCancle) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(msg).btnText("取消", "确定").show();
        // The first listener is for the left button and the second is for the right. With a null
        // OnCancle, either button still closes the dialog.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (onCancle != null) {
                    onCancle.cancle();
                }
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (onCancle != null) {
                    onCancle.sure();
                }
            }
        });
    }
}
