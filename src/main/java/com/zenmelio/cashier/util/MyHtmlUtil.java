package com.zenmelio.cashier.util;

import android.text.Html;
import android.text.Spanned;

/**
 * Builds short HTML snippets that wrap a value in a coloured font tag, usually in parentheses
 * after a label, and turns them into Spanned text with Html.fromHtml; other methods strip such
 * added parts back out of plain strings.
 */
public class MyHtmlUtil {


    private static final String COLOR_BLUE = "#2597f0";

    private static final String COLOR_RED = "#ff0000";

    public static Spanned getBlue(String like, String content) {
        // For label "Total" and content "5" the markup is "Total(<font color='#2597f0'>5</font>)",
        // so the parentheses stay uncoloured.
        return Html.fromHtml(
                like + "(<font color='" + COLOR_BLUE + "'>" + content + "</font>)"
        );
    }

    public static Spanned appendRed(String like, String content) {
        return Html.fromHtml(
                like + "(<font color='" + COLOR_RED + "'>" + content + "</font>)"
        );
    }

    /**
     * Removes the parenthesised form "(content)" that appendRed adds; the check tests only for the
     * bare content, so text holding it without parentheses comes back unchanged.
     */
    public static String removeRed(String like, String content) {
        if (like.contains(content))
            like = like.replace("(" + content + ")", "");
        return like;
    }

    /**
     * Every term found is shown in red. The returned String loses the colour, because toString
     * keeps no spans.
     */
    public static String setRed(String like, String[] content) {
        for (String c : content) {
            if (like.contains(c)) {
                like = like.replace(c, "<font color='" + COLOR_RED + "'>" + c + "</font>");
            }
        }
        return Html.fromHtml(
                like
        ).toString();
    }

    /**
     * The flag one decides whether the coloured part is wrapped in parentheses.
     */
    public static Spanned append(String like, String content, String color, boolean one) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(like);
        if (one) {
            stringBuffer.append("(");
        }
        stringBuffer.append("<font color='" + color + "'>" + content + "</font>");
        if (one) {
            stringBuffer.append(")");
        }
        return Html.fromHtml(stringBuffer.toString());
    }

    public static Spanned appendBlue(String like, String content) {
        // Unlike getBlue, this adds no parentheses around the blue part.
        return append(like, content, COLOR_BLUE, false);
    }

    public static String removeCache(String key) {
        String temp = key;
        // The parenthesised "(缓存)" is removed first; only when it is absent is the bare word
        // removed.
        if (temp.contains("(缓存)")) {
            temp = temp.replace("(缓存)", "");
        } else if (temp.contains("缓存")) {
            temp = temp.replace("缓存", "");
        }
        return temp;
    }
}
