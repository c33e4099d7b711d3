/*
 * Holds one list-dialog entry: a display name, an integer id and an on/off flag that starts as
 * false.
 */
package com.xm.qwb.dialog.dialog.entity;

/**
 * 列表弹窗的一项：名称和id（或图标）
 */
public class DialogMenuItem {
    public String mOperName;
    public int mResId;
    //区域等可启用/关闭的项：是否启用
    public boolean mOpen;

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

    /**
     * Null text, non-numeric text and numbers beyond int range all give 0; surrounding spaces are
     * trimmed first, so " 12 " gives 12.
     */
    private static int parse(String resId) {
        try {
            return resId == null ? 0 : Integer.parseInt(resId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setOpen(boolean open) {
        mOpen = open;
    }
}
