/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters.
 */
package com.torlelio.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5（登录密码）
 */
public class MD5 {

    private MD5() {
    }

    /** 32位小写的MD5 */
    public static String hex_md5(String s) {
        // A null input is hashed as the empty string, not rejected.
        if (s == null) {
            s = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and formatting with %02x gives exactly two hex digits per
                // byte, keeping leading zeros.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch only guards the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
