/*
 * Hides or shows the soft keyboard through InputMethodManager, either for a whole activity, for a
 * single EditText, or after moving focus to a view.
 */
package com.torlelio.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class MyKeyboardUtil {

    private MyKeyboardUtil() {
    }

    /** 关闭页面的软键盘 */
    public static void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token, so hiding works even
        // after focus has been cleared.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same as closeKeyboard.
     */
    public static void hideKeyboard(Activity activity) {
        closeKeyboard(activity);
    }

    /** 关闭输入框的软键盘 */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** 控件获取焦点（并弹出软键盘） */
    public static void setFocusable(Context context, View view, boolean showKeyboard) {
        view.setFocusable(true);
        // Touch-mode focusability is needed because requestFocus is refused in touch mode for
        // views that are not focusable in touch mode.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        if (showKeyboard) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the
                // system may decline to show the keyboard.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
