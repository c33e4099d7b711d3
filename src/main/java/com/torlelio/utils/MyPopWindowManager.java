/*
 * Shows a bottom action sheet with two choices and passes the tapped choice to an OnImageBack
 * callback. The singleton holds no state, and show builds a new ActionSheetDialog on each call.
 */
package com.torlelio.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.ActionSheetDialog;

/**
 * 底部的两项选择（默认：拍照，相册）和取消
 */
public class MyPopWindowManager {
    private static MyPopWindowManager instance;

    public static MyPopWindowManager getI() {
        if (instance == null) {
            instance = new MyPopWindowManager();
        }
        return instance;
    }

    public interface OnImageBack {
        /** 第一项 */
        void fromCamera();

        /** 第二项 */
        void fromPhotoAlbum();
    }

    /**
     * @param first  第一项的文字，空的为"拍照"
     * @param second 第二项的文字，空的为"从相册选择"
     */
    public void show(Context context, final OnImageBack back, String first, String second) {
        // Blank or "null" labels fall back to the default texts, so callers can pass null to keep
        // them.
        String[] items = {MyStringUtil.isEmpty(first) ? "拍照" : first, MyStringUtil.isEmpty(second) ? "从相册选择" : second};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, items, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before the callback so the sheet closes even when back is null.
                dialog.dismiss();
                if (back == null) {
                    return;
                }
                // Position 0 calls fromCamera; any other position calls fromPhotoAlbum.
                if (position == 0) {
                    back.fromCamera();
                } else {
                    back.fromPhotoAlbum();
                }
            }
        });
    }
}
