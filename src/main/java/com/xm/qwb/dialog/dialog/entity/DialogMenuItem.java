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

    /**
     * id是数字字符串（不是数字的为0）
     */
    public DialogMenuItem(String operName, String resId) {
        this(operName, parse(resId));
    }

    private static int parse(String resId) {
        try {
            return resId == null ? 0 : Integer.parseInt(resId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
