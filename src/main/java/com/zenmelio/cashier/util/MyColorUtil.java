/*
 * Resolves color resources through the application context held by PubInterManager and wraps text
 * in a SpannableString with one foreground-color span.
 */
package com.zenmelio.cashier.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.zenmelio.cashier.PubInterManager;

public class MyColorUtil {
    /**
     * @param colorResId R.color.Blue
     */
    public static int getColorResId(int colorResId) {

        // Any Exception is logged through MyExceptionUtil and other Throwables are ignored; in
        // either case 0, a fully transparent color, is returned.
        try {
            return ContextCompat.getColor(PubInterManager.getInstance().getContext(), colorResId);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return 0;
    }

    public static SpannableString getColorText(String color, String text, int start, int end) {
        SpannableString msp = new SpannableString(text);
        // Color.parseColor throws IllegalArgumentException for an unknown color string, and the
        // start and end must lie within the text; neither case is caught here.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static SpannableString getColorText(int colorResId, String text, int end) {
        SpannableString msp = new SpannableString(text);
        msp.setSpan(new ForegroundColorSpan(getColorResId(colorResId)), 0, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

}
