/*
 * Wraps the JDK Base64 encoder and decoder for char arrays, and trims surrounding whitespace from
 * the text before decoding it.
 */
package com.torlelio.utils;

import java.util.Base64;

/**
 * Base64编码（标准字母表，带填充）
 */
public class Base64Utils {

    private Base64Utils() {
    }

    public static char[] encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data).toCharArray();
    }

    /** 不是Base64时抛IllegalArgumentException */
    public static byte[] decode(char[] data) {
        return Base64.getDecoder().decode(new String(data).trim());
    }
}
