/*
 * Lazily built single instance that only reports the fixed custom-phone flag from Constans, with
 * isNotCustomPhone as its negation for readability at call sites.
 */
package com.zenmelio.cashier.util;

public class MyCustomPhoneUtil {

    private static MyCustomPhoneUtil instance;

    public static MyCustomPhoneUtil getInstance() {
        if (MyCustomPhoneUtil.instance == null) {
            MyCustomPhoneUtil.instance = new MyCustomPhoneUtil();
        }
        return instance;
    }


    public boolean isCustomPhone() {
        return Constans.IS_CUSTOM_PHONE;
    }

    public boolean isNotCustomPhone(){
        return !isCustomPhone();
    }


}
