/*
 * Builds toasts drawn as white text on a rounded, coloured pill. Each public method only picks the
 * colour and passes on to custom. custom makes a standard toast for the given duration and swaps
 * its view for a padded TextView. The toast is returned without being shown, so callers must call
 * show.
 */
package com.xm.qwb.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带颜色的Toast：错误红，成功绿，信息蓝，警告黄，普通灰
 */
public class Toasty {
    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int INFO_COLOR = Color.parseColor("#3F51B5");
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int WARNING_COLOR = Color.parseColor("#FFA900");
    private static final int NORMAL_COLOR = Color.parseColor("#353A3E");

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, ERROR_COLOR, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, SUCCESS_COLOR, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, INFO_COLOR, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, WARNING_COLOR, duration);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, NORMAL_COLOR, duration);
    }

    @SuppressWarnings("deprecation")
    private static Toast custom(Context context, CharSequence message, int tintColor, int duration) {
        // makeText supplies the toast and its duration; its own view is replaced by setView below,
        // so the message is set again on the TextView.
        Toast toast = Toast.makeText(context, message, duration);
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        // 12 dp in pixels: at density 2 this is 24, giving 48 px side padding, 24 px top and
        // bottom, and a 48 px corner radius.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(padding * 2);
        bg.setColor(tintColor);
        tv.setBackground(bg);
        toast.setView(tv);
        return toast;
    }
}
