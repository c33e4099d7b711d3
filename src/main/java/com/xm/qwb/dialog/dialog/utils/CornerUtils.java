/*
 * Builds solid-colour GradientDrawable backgrounds with rounded corners. It also builds
 * pressed/normal StateListDrawable selectors whose rounded corners depend on where a button or
 * list row sits in a dialog.
 */
package com.xm.qwb.dialog.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 圆角背景
 */
public class CornerUtils {

    public static Drawable cornerDrawable(int bgColor, float cornerRadius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(cornerRadius);
        bg.setColor(bgColor);
        return bg;
    }

    /**
     * @param radii 左上，右上，右下，左下（各两个值）
     */
    public static Drawable cornerDrawable(int bgColor, float[] radii) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadii(radii);
        bg.setColor(bgColor);
        return bg;
    }

    /** 按下和平常两种颜色 */
    public static StateListDrawable btnSelector(float radius, int normalColor, int pressColor, int postion) {
        StateListDrawable bg = new StateListDrawable();
        float[] radii;
        if (postion == 0) {// 左下
            radii = new float[]{0, 0, 0, 0, 0, 0, radius, radius};
        } else if (postion == 1) {// 右下
            radii = new float[]{0, 0, 0, 0, radius, radius, 0, 0};
        } else if (postion == -1) {// 下面两个角
            radii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
        } else {// 没有圆角
            radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        }
        // The pressed state is added before the empty catch-all state because a StateListDrawable
        // uses the first state that matches; in the reverse order the pressed colour would never
        // show.
        bg.addState(new int[]{android.R.attr.state_pressed}, cornerDrawable(pressColor, radii));
        bg.addState(new int[]{}, cornerDrawable(normalColor, radii));
        return bg;
    }

    /**
     * Only the last row gets rounded bottom corners, which match the dialog's bottom edge; every
     * other row passes position 2, which falls through to no rounding.
     */
    public static StateListDrawable listItemSelector(float radius, int normalColor, int pressColor, boolean isLastPostion) {
        return btnSelector(isLastPostion ? radius : 0, normalColor, pressColor, isLastPostion ? -1 : 2);
    }
}
