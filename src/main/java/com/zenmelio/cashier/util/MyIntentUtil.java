/*
 * Recognises the result of returning from a goods selection screen.
 */
package com.zenmelio.cashier.util;

public class MyIntentUtil {

    // 选择商品返回：请求码113，结果码200
    public static boolean isChooseWare(int requestCode, int resultCode) {
        return requestCode == 113 && resultCode == 200;
    }

}
