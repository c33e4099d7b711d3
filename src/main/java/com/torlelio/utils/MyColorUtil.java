/*
 * Turns colour resources, hex strings and indices into Android colour ints and coloured text
 * spans, and makes random hex colours. getColorByRgb falls back to a random colour built one hex
 * digit at a time by getRanDomColor, getRandomBeen and getRandom. getColor picks from a fixed
 * palette of 31 entries parsed on each call.
 */
package com.torlelio.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.torlelio.application.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyColorUtil {

    /**
     * Failures from ContextCompat.getColor, such as an unknown resource id, go to
     * MyExceptionUtil.doTryCatch and yield 0, a fully transparent colour int.
     */
    public static int getColorResId(int colorId) {
        try {
            try {
                return ContextCompat.getColor(MyApp.getI(), colorId);
            } catch (Exception e) {
                MyExceptionUtil.doTryCatch(e);
                return 0;
            }
        } finally {

        }
    }

    /**
     * @param resId  格式为"#FF5501"
     * @param s
     * @param spanId
     * @param length
     * @return
     */
    public static SpannableString getColorText(String resId, String s, int spanId, int length) {
        SpannableString spanString = new SpannableString(s);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor(resId));
        // spanId is the inclusive start and length the exclusive end, e.g. s "Total 12" with
        // spanId 6 and length 8 colours "12". Indices outside s make setSpan throw.
        spanString.setSpan(color, spanId, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    /**
     * 使用颜色资源
     *
     * @param resId  颜色资源id
     * @param s
     * @param length
     * @return
     */
    public static SpannableString getColorText(int resId, String s, int length) {
        SpannableString spanString = new SpannableString(s);
        ForegroundColorSpan color = new ForegroundColorSpan(getColorResId(resId));
        // Colours the first length characters; a failed resource lookup gives colour 0, leaving
        // them transparent.
        spanString.setSpan(color, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    public static int getColorByRgb(String val) {
        // White stays only when parsing throws, e.g. for "abc"; a null val takes a random colour
        // instead.
        int color = Color.WHITE;
        try {
            if (val != null){
                color = Color.parseColor(val);
            }else {
                color = Color.parseColor(getRanDomColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }


    /**
     * 得到随机颜色
     */
    public static String getRanDomColor() {
        // Six random hex digits after "#" always form a string parseColor accepts, e.g. "#3a0f9c".
        StringBuffer buffer = new StringBuffer("#");
        for (int i = 0; i < 6; i++) {
            buffer.append(getRandomBeen());
        }
        return String.valueOf(buffer);
    }

    /**
     * 得到随机的个个字符
     */
    public static String getRandomBeen() {
        String been = "";
        int rand = getRandom(16);
        // getRandom(16) returns 0 to 15, so digits 0 to 9 come from this branch and 10 to 15 map
        // to a to f; the empty default is never returned.
        if (rand <= 9 && rand > -1) {
            been = String.valueOf(rand);
        } else {
            switch (rand) {
                case 10:
                    been = "a";
                    break;
                case 11:
                    been = "b";
                    break;
                case 12:
                    been = "c";
                    break;
                case 13:
                    been = "d";
                    break;
                case 14:
                    been = "e";
                    break;
                case 15:
                    been = "f";
                    break;
            }
        }
        return been;
    }

    /**
     * 随机生成
     *
     * @return
     */
    public static int getRandom(int count) {
        // A new Random is made on each call; count must be positive or nextInt throws
        // IllegalArgumentException.
        return new Random().nextInt(count);
    }



    // 颜色数据
    public static int getColor(int index) {

        String[] colors = {
                "#f10808",
                "#a502ea",
                "#ff8c00",
                "#37104b",
                "#00bfff",
                "#6b6b6b",
                "#000000",
                "#0000ff",
                "#ff1493",
                "#8a2be2",
                "#a52a2a",
                "#b8860b",
                "#5f9ea0",
                "#29a50b",
                "#d2691e",
                "#ff7f50",
                "#6495ed",
                "#dc143c",
                "#00008b",
                "#008b8b",
                "#a9a9a9",
                "#deb887",
                "#006400",
                "#8b008b",
                "#556b2f",
                "#8b0000",
                "#8fbc8f",
                "#483d8b",
                "#e9967a",
                "#2f4f4f",
                "#a09c00"
        };

        // The list is rebuilt on every call. floorMod keeps the index in 0 to 30 even when
        // negative, e.g. -1 gives 30 and 62 gives 0.
        return generateColorList(colors).get(Math.floorMod(index, colors.length));
    }


    /**
     * 生成颜色列表
     *
     * @param colorList 十六进制颜色码列表
     * @return
     */
    private static List<Integer> generateColorList(String[] colorList) {
        // Keeps the input order, so index i of the result matches colorList[i].
        List<Integer> colors = new ArrayList<>();
        for (String item : colorList) {
            colors.add(Color.parseColor(item));
        }
        return colors;
    }


}
