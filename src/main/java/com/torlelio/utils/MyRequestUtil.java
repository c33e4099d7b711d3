/*
 * Decides whether a response bean counts as successful, with one overload per bean type and the
 * same rule in each. A bean passes when it is non-null and either its state flag is set or its
 * code is 200. A null bean gives false, and so does any exception thrown while reading it, after
 * it is reported to MyExceptionUtil.doTryCatch.
 */
package com.torlelio.utils;

import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.model.BasePageBean;
import com.torlelio.view.base.model.XBaseDataBean;
import com.torlelio.view.base.model.XbaseBean;

/**
 * 请求是否成功
 */
public class MyRequestUtil {

    public static boolean isSuccess(BaseBean dataBean) {
        try {
            if (dataBean == null) {
                return false;
            }
            // Either condition is enough: state false with code 200 passes, and so does state true
            // with code 500.
            if (dataBean.isState() || 200 == dataBean.getCode()) {
                return true;
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }

        return false;
    }

    public static boolean isSuccess(XbaseBean dataBean) {
        try {
            if (dataBean == null) {
                return false;
            }
            if (dataBean.isState() || 200 == dataBean.getCode()) {
                return true;
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }

        return false;
    }

    public static boolean isSuccess(BasePageBean dataBean) {
        try {
            if (dataBean == null) {
                return false;
            }
            if (dataBean.isState() || 200 == dataBean.getCode()) {
                return true;
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }

        return false;
    }

    public static boolean isSuccess(XBaseDataBean dataBean) {
        try {
            if (dataBean == null) {
                return false;
            }
            if (dataBean.isState() || 200 == dataBean.getCode()) {
                return true;
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }

        return false;
    }
}
