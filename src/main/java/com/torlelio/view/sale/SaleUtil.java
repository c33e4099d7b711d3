/*
 * Answers two rights questions for the sale screens from config and menu permissions: whether the
 * unchecked tab should be closed, and whether all orders, not only one's own, are shown.
 */
package com.torlelio.view.sale;

import com.torlelio.common.CheckTypeEnum;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyMenuUtil;

/**
 * 业务类 工具类
 */

public class SaleUtil {
    /**
     * 判断是否关闭未审核
     *
     * @param cte
     * @return true，关闭未审核，false，不关闭未审核
     */
    public static boolean closeTabUnCheck(CheckTypeEnum cte) {
        // The config flag alone is enough; otherwise the tab closes only with the auto-order menu
        // right and a SALE_CHECK caller, so a RETURN_CHECK caller keeps it.
        return MyConfigUtil.closeUnCheckTab() || (MyMenuUtil.hasMenuSaleOrderAutoOrder()
                && CheckTypeEnum.SALE_CHECK == cte);
    }

    /**
     * 查看所有的业务
     *
     * @return true，查看所有的业务，false，查看自己的业务
     */
    public static boolean seeAllTab() {
        return MyMenuUtil.hasMenuSaleOrderAll();
    }
}
