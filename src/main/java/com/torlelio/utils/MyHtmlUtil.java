/*
 * Builds colored text for TextViews by wrapping parts of a string in HTML font tags and parsing it
 * with Html.fromHtml. Other helpers strip a bracketed or cache marker from a title.
 */
package com.torlelio.utils;

import android.text.Html;
import android.text.Spanned;

public class MyHtmlUtil {
    private static final String COLOR_BLUE = "#2597f0";
    private static final String COLOR_RED = "#ff0000";


    /**
     * 设置括号内的内容为蓝色
     */
    public static Spanned getBlue(String title, String content) {
        // The colored part sits inside parentheses: getBlue("Count", "3") shows Count(3) with the
        // 3 in blue.
        String html = title + "(<font color='" + COLOR_BLUE + "'>" + content + "</font>)";
        return Html.fromHtml(html);
    }

    /**
     * 设置内容为红色
     */
    public static Spanned appendRed(String title, String content) {
        String html = title + "(<font color='" + COLOR_RED + "'>" + content + "</font>)";
        return Html.fromHtml(html);
    }

    /**
     * 删除带括号的内容
     */
    public static String removeRed(String title, String content) {
        String newTitle = title;
        // Only the bracketed form is removed, so removeRed("Name(abc)", "abc") gives "Name". The
        // title comes back unchanged when the content is absent.
        if (title.contains(content)) {
            newTitle = title.replace("(" + content + ")", "");
        }
        return newTitle;
    }

    /**
     * 设置红色
     */
    public static String setRed(String content, String[] keyWords) {
        String newContent = content;
        for (String keyWord : keyWords) {
            if (newContent.contains(keyWord)) {
                // String.replace tags every occurrence; later keywords are searched in text that
                // already holds the earlier tags.
                newContent = newContent.replace(keyWord, "<font color='" + COLOR_RED + "'>" + keyWord + "</font>");
            }
        }
        return Html.fromHtml(newContent).toString();
    }

    /**
     * @params title 标题
     * @params color 内容颜色
     * @params flagHasBkt 是否有小括号
     */
    public static Spanned append(String title, String content, String color, boolean flagHasBkt) {
        StringBuffer html = new StringBuffer();
        html.append(title);
        // flagHasBkt decides whether parentheses surround the colored part; appendBlue passes
        // false, so unlike getBlue it adds none.
        if (flagHasBkt) html.append("(");
        html.append("<font color='" + color + "'>" + content + "</font>");
        if (flagHasBkt) html.append(")");
        return Html.fromHtml(html.toString());
    }

    public static Spanned appendBlue(String title, String content) {
        return append(title, content, COLOR_BLUE, false);
    }


    public static String removeCache(String title) {
        // The bracketed marker is tried first so its parentheses are removed with it; otherwise
        // every occurrence of the bare word is removed.
        if (title.contains("(缓存)")) {
            title = title.replace("(缓存)", "");
        } else if (title.contains("缓存")) {
            title = title.replace("缓存", "");
        }
        return title;
    }
}
