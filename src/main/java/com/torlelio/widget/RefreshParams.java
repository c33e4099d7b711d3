/*
 * Request kinds: REFRESH_DATA is 1, and LOAD_DATA, shifted one bit, is 2.
 */
package com.torlelio.widget;

public class RefreshParams {
    /**
     * 刷新
     */
    public static final int REFRESH_DATA = 0x01;
    /**
     * 加载
     */
    public static final int LOAD_DATA = REFRESH_DATA << 1;
}
