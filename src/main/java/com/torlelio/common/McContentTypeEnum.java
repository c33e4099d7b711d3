/*
 * Defines message content kinds, each with a numeric code and a label. The code can be read as an
 * int or as text, and a kind is found by code or by label.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * @Description 一些文件常量类
 */
public enum McContentTypeEnum {

    /**
     * 文字
     */
    MC_TEXT(0, "文字"),
    /**
     * 文字群
     */
    MC_TEXT_GROUP(1, "群文字"),
    /**
     * 图片
     */
    MC_PICTURE(2, "图片"),
    /**
     * 图片群
     */
    MC_PICTURE_GROUP(3, "群图片"),
    /**
     * The codes do not follow declaration order: the file kind is 6, the group file kind is 4, and
     * no constant uses 7.
     */
    MC_FILE(6, "文件"),
    MC_FILE_GROUP(4, "群文件"),
    MC_RECORD(5, "系统记录"),  //系统记录
    MC_MARKDOWN(8, "Markdown文档"),
    MC_VIDEO(9, "视频"),
    MC_VIDEO_GROUP(10, "群视频"),
    MC_AUDIO(11, "音频"),
    MC_AUDIO_GROUP(12, "群音频");

    private final Integer type;

    private final String name;

    McContentTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }


    public String getName() {
        return name;
    }

    /**
     * Returns the code as text, for example "9" for MC_VIDEO.
     */
    public String getTypeStr() {
        return String.valueOf(type);
    }

    /**
     * Any unknown code falls back to MC_TEXT instead of null, so getByType(7) gives MC_TEXT. A
     * null input cannot be unboxed.
     */
    public static McContentTypeEnum getByType(Integer value) {
        for (McContentTypeEnum mcte : McContentTypeEnum.values()) {
            if (mcte.getType() == value) {
                return mcte;
            }
        }
        return MC_TEXT;
    }

    /**
     * An unknown label throws IllegalArgumentException.
     */
    public static McContentTypeEnum getByName(String value) {
        for (McContentTypeEnum mcte : McContentTypeEnum.values()) {
            if (MyStringUtil.eq(value, mcte.getName())) {
                return mcte;
            }
        }
        throw new IllegalArgumentException("unknown type:" + value);
    }
}
