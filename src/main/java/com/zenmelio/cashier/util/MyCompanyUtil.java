/*
 * Treats the app as having no company when the static flag is set or the company id is null or
 * zero.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyStringUtil;

import com.zenmelio.cashier.PubInterManager;

public class MyCompanyUtil {
    public static boolean isNotCompany = false;

    public static boolean isNotCompany() {
        return isNotCompany || MyStringUtil.isNumberNullOrZero(PubInterManager.getInstance().getAnInterface().getCompanyId());
    }

}
