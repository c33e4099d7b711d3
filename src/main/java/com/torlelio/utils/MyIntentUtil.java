/*
 * Recognises one activity result pair: isChooseWare returns true only for request code 113
 * together with result code 200.
 */
package com.torlelio.utils;

public class MyIntentUtil {
    /**
     * 参数判断：是否是选择了 商品
     */
    public static boolean isChooseWare(int requestCode, int resultCode) {
        if (requestCode == 113 && resultCode == 200) {
            //商品，进行选择
            return true;
        }
        return false;
    }
}
