/*
 * Produces a random UUID as 32 hex characters with the hyphens removed.
 */
package com.torlelio.utils;

import java.util.UUID;

/**
 * uuid（防止重复提交）
 */
public class MyUuidUtil {

    private MyUuidUtil() {
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
