/*
 * Decides whether a server response bean counts as a success, with one overload per response base
 * type, each holding the same check.
 */
package com.zenmelio.cashier.util;

import com.torlelio.view.base.model.BasePageBean;
import com.torlelio.view.base.model.XBaseDataBean;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.base.model.BaseBean;

public class MyRequestUtil {

    public static boolean isSuccess(BaseBean bean) {
        if (bean == null) return false;
        try {
            // Success when the state flag is set or the code equals 200, so state false with code
            // 200 still passes. A null bean, or any exception from the getters, gives false, and
            // the exception goes to MyExceptionUtil.
            return bean.isState() || 200 == bean.getCode();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return false;
    }

    public static boolean isSuccess(XbaseBean bean) {
        if (bean == null) return false;
        try {
            return bean.isState() || 200 == bean.getCode();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return false;
    }

    public static boolean isSuccess(BasePageBean bean) {
        if (bean == null) return false;
        try {
            return bean.isState() || 200 == bean.getCode();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return false;
    }

    public static boolean isSuccess(XBaseDataBean bean) {
        if (bean == null) return false;
        try {
            return bean.isState() || 200 == bean.getCode();
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return false;
    }
}
