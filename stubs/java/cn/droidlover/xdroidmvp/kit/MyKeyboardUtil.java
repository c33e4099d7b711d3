// Stand-in for XDroidMvp's kit.MyKeyboardUtil (the app maker's addition): opens and closes the soft
// keyboard through InputMethodManager.
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class MyKeyboardUtil {

    /**
     * Closes the keyboard of the view that has the focus in the activity.
     */
    public static void closeKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            view = ((Activity) context).getWindow().getDecorView();
        }
        closeKeybord(view, context);
    }

    public static void hideKeyboard(Context context) {
        closeKeyboard(context);
    }

    /**
     * Closes the keyboard that the given view (an input field) opened.
     */
    public static void closeKeybord(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Gives the view the focus and, when showKeyboard is set, opens the keyboard for it.
     */
    public static void setFocusable(Context context, View view, boolean showKeyboard) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        if (showKeyboard && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
