/*
 * Pairs each QR-scan kind with a string code and a display name; no lookup by code exists, so
 * matching a code means comparing getType() directly.
 */
package com.torlelio.common;

/**
 * 扫描二维码的类型
 */
public enum ScanTypeEnum {

    FOLLOW("follow", "关注"),
    LOGIN("login", "扫码登录"),
    ;

    private final String type;
    private final String name;

    ScanTypeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
