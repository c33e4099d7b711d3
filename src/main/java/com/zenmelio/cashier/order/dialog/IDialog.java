/*
 * A plain Dialog subclass that, once created, sets its window width to 85% of the display width
 * and keeps the last value passed to setCancelable.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IDialog extends Dialog {
    public IDialog(@NonNull Context context) {
        super(context);
    }

    public IDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public IDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Mirrors the last flag passed to setCancelable; starts as true.
     */
    boolean cancelable = true;

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window and its attributes are in place; subclasses can
        // override initWindow to size it differently.
        initWindow(getWindow());
    }

    // 设置window属性
    protected void initWindow(Window window) {
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数值
        // For a display 1080 px wide this gives 918 px; the int cast drops any fraction, so 1001
        // px gives 850 rather than 850.85.
        p.width = (int) (display.getWidth() * 0.85); //宽度设置为屏幕的0.85
        window.setAttributes(p);     //设置生效
    }
}
