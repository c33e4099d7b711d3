package com.xm.qwb.dialog.dialog.entity;

/**
 * 列表弹窗的一项：名称和id（或图标）
 */
public class DialogMenuItem {
    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName, int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
