/*
 * Decides whether the logged-in user has no company, from a flag set at login or a stored company
 * id that is null or zero.
 */
package com.torlelio.utils;

import com.torlelio.view.base.model.LoginBean;

public class MyCompanyUtil {

    // 公司为空
    public static boolean isNotCompany = false;

    /**
     * 公司为空
     *
     * @return
     */
    public static boolean isNotCompany() {
        return isNotCompany || MyStringUtil.isNumberNullOrZero(SPUtils.getCompanyId());
    }

    /**
     * 设置公司
     *
     * @param bean
     */
    public static void setCompany(LoginBean bean) {
        // Reset first, so a bean with a company id clears an earlier true; a null bean also leaves
        // the flag false.
        isNotCompany = false;
        if (MyNullUtil.isNotNull(bean) && MyIdUtil.isNullOrZero(bean.getCompanyId())) {
            isNotCompany = true;
        }
    }


}
