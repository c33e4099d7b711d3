/*
 * Answers feature switches from the system configuration list stored as a JSON string under
 * ConstantUtils.Sp.SYS_CONFIG. getList reads and parses that string again on every call, and each
 * getter scans the resulting SysConfigBean list for one code. Most getters go through isStatus,
 * which counts a switch as on only when its status is "1", or through isAble, which counts it as
 * enabled unless its isAble value is "0". Some getters also depend on the order type, checked
 * through Step5Util. Each public getter catches failures and returns its default instead of
 * throwing.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyStringUtil;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
import com.torlelio.common.model.SysConfigBean;
import com.zenmelio.cashier.data.SysConfigResult;
import com.zenmelio.cashier.data.eunm.BillSaleTypeEnum;
import com.torlelio.common.OrderTypeEnum;

import java.util.List;

public class MyConfigUtil {

    /**
     * Configuration codes compared against SysConfigBean.getCode; other codes appear inline as
     * literals in their getters.
     */
    private final static String CONFIG_ORDER_DEFAULT_MEMBER = "CONFIG_ORDER_DEFAULT_MEMBER";
    private final static String CONFIG_RETURN_ORDER_DEFAULT_MEMBER = "CONFIG_RETURN_ORDER_DEFAULT_MEMBER";
    private final static String CONFIG_OPEN_RETURN_MANAGER = "CONFIG_OPEN_RETURN_MANAGER";

    private final static String CONFIG_STKOUT_CLOSE_UNCHECK_TAB = "CONFIG_STKOUT_CLOSE_UNCHECK_TAB";
    private final static String CONFIG_BAR_CODES_USED_SEPARATELY = "CONFIG_BAR_CODES_USED_SEPARATELY";
    private final static String CONFIG_WARE_CHECK_CONFIRM_DIALOG = "CONFIG_WARE_CHECK_CONFIRM_DIALOG";
    private final static String CONFIG_OUT_TO_ABLE_DELIVERY = "CONFIG_OUT_TO_ABLE_DELIVERY";
    private final static String CONFIG_ORDER_ONLY_AUDIT_CUSTOMER = "CONFIG_ORDER_ONLY_AUDIT_CUSTOMER";
    private final static String CONFIG_WARE_CHECK_LANDSCAPE = "CONFIG_WARE_CHECK_LANDSCAPE";
    private final static String CONFIG_STK_OUT_ENABLE_DISCOUNT_RATE_COL = "CONFIG_STK_OUT_ENABLE_DISCOUNT_RATE_COL";

    /**
     * Returns null when the stored value is not a JSON object or MyRequestUtil does not count the
     * parsed result as successful. Callers treat null the same as an empty list.
     */
    private static List<SysConfigBean> getList() {
        String configListString = PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.SYS_CONFIG);
        if (MyStringUtil.isJsonObject(configListString)) {
            SysConfigResult sysConfigResult = JSON.parseObject(configListString, SysConfigResult.class);
            if (MyRequestUtil.isSuccess(sysConfigResult)) {
                return sysConfigResult.getData();
            }
        }
        return null;
    }

    /**
     * 是否开启
     */
    private static boolean isStatus(String code) {
        // Only the first bean with a matching code decides: status "1" gives true, and any other
        // status ends the search with false. Later duplicates of that code are ignored, and a
        // missing code or an empty list also gives false.
        List<SysConfigBean> list = getList();
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (SysConfigBean bean : list) {
                if (MyStringUtil.eq(code, bean.getCode())) {
                    if (MyStringUtil.eq("1", bean.getStatus())) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * 是否启用
     */
    private static boolean isAble(String code) {
        // Default is the opposite of isStatus: the result is false only when the first bean with
        // this code has isAble "0". A missing code, a null list or any other value gives true.
        List<SysConfigBean> list = getList();
        if (MyCollectionUtil.isNotEmpty(list)) {
            for (SysConfigBean bean : list) {
                if (MyStringUtil.eq(code, bean.getCode())) {
                    if (MyStringUtil.eq("0", bean.getIsAble())) {
                        return false;
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * 工单出库是否加上车辆信息
     */
    public static boolean getCallStepContainsCarOrder() {

        // Same first-match rule as isStatus, written out inline for the CONFIG_CALL_STEP_CAR_ORDER
        // code.
        boolean callStepContainsCarOrder = false;

        try {

            List<SysConfigBean> list = getList();
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (SysConfigBean bean : list) {
                    if (MyStringUtil.eq("CONFIG_CALL_STEP_CAR_ORDER", bean.getCode())) {
                        if (MyStringUtil.eq("1", bean.getStatus())) {
                            callStepContainsCarOrder = true;
                        }
                        break;
                    }
                }
            }

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return callStepContainsCarOrder;
    }

    /**
     * 仓库库存不够不能开单
     */
    public static boolean getNoStockNotOrder() {
        boolean noStockNotOrder = false;
        try {
            List<SysConfigBean> list = getList();
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (SysConfigBean bean : list) {
                    if (MyStringUtil.eq("CONFIG_NO_STOCK_NOT_ORDER", bean.getCode())) {
                        if (MyStringUtil.eq("1", bean.getStatus())) {
                            noStockNotOrder = true;
                        }
                        break;
                    }
                }
            }
            // The second code is consulted only when the first did not turn the switch on, so
            // either code with status "1" gives true. For example, a first status of "0" and a
            // second of "1" returns true.
            if (!noStockNotOrder) {
                if (MyCollectionUtil.isNotEmpty(list)) {
                    for (SysConfigBean bean : list) {
                        if (MyStringUtil.eq("CONFIG_VIR_NO_STOCK_NOT_ORDER", bean.getCode())) {
                            if (MyStringUtil.eq("1", bean.getStatus())) {
                                noStockNotOrder = true;
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return noStockNotOrder;
    }

    /**
     * 订单只显示数量
     */
    public static boolean getOrderOnlyCount() {
        // Inline first-match check on CONFIG_ORDER_ONLY_COUNT; false when the code is absent.
        boolean orderOnlyCount = false;
        try {
            List<SysConfigBean> list = getList();
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (SysConfigBean bean : list) {
                    if (MyStringUtil.eq("CONFIG_ORDER_ONLY_COUNT", bean.getCode())) {
                        if (MyStringUtil.eq("1", bean.getStatus())) {
                            orderOnlyCount = true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return orderOnlyCount;
    }

    /**
     * 是否开启商品星级模式
     */
    public static boolean getStarWare() {
        boolean b = false;
        try {
            // Exceptions are logged through MyExceptionUtil and other Throwables are ignored; in
            // both cases the false default is returned. The isStatus getters below follow the same
            // pattern.
            b = isStatus("CONFIG_OPEN_STAR_MODEL");
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 是否开启商品查询 横版模式
     */
    public static boolean getWareCheckLandscape() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_WARE_CHECK_LANDSCAPE);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 是否开启商品查询 确认框
     */
    public static boolean getWareCheckConfirmDialog() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_WARE_CHECK_CONFIRM_DIALOG);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 配置退货订单是否默认会员
     */
    public static boolean getReturnOrderDefaultMember() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_RETURN_ORDER_DEFAULT_MEMBER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 订单的默认会员配置是否启用
     */
    public static boolean getOrderIsAble(OrderTypeEnum ote) {
        // Defaults to true when Step5Util reports neither isRedMark nor isDhOrder for the type.
        // isRedMark reads isAble of the return-order member code, and isDhOrder reads that of the
        // order member code. If both report true, the isDhOrder result overwrites the first.
        boolean b = true;
        try {
            if (Step5Util.getInstance().isRedMark(ote)) {
                b = isAble(CONFIG_RETURN_ORDER_DEFAULT_MEMBER);
            }
            if (Step5Util.getInstance().isDhOrder(ote)) {
                b = isAble(CONFIG_ORDER_DEFAULT_MEMBER);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 配置普通订单是否默认会员
     */
    public static boolean getDhOrderDefaultMember(OrderTypeEnum ote) {
        boolean b = false;
        try {
            // Only types for which isDhOrder is true can turn this on; any other type returns
            // false without reading the configuration.
            if (Step5Util.getInstance().isDhOrder(ote)) {
                b = isStatus(CONFIG_ORDER_DEFAULT_MEMBER);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 是否关闭未审核tab
     */
    public static boolean closeUnCheckTab() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_STKOUT_CLOSE_UNCHECK_TAB);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 是否上传图片
     */
    public static String getOrderPicUpload() {
        // Returns the raw status string of the first matching bean, or null when the code is
        // absent or the list is empty; failures are swallowed without logging.
        String s = null;
        try {
            List<SysConfigBean> list = getList();
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (SysConfigBean bean : list) {
                    if (MyStringUtil.eq("CONFIG_ORDER_PIC_UPLOAD", bean.getCode())) {
                        s = bean.getStatus();
                        break;
                    }
                }
            }
        } catch (Throwable throwable) {
        }
        return s;
    }

    /**
     * 是否只能选择审核客户
     */
    public static boolean getOrderOnlyAuditCustomer() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_ORDER_ONLY_AUDIT_CUSTOMER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 是否开启退货经理模式
     */
    public static boolean getOpneReturnManager() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_OPEN_RETURN_MANAGER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 是否只有可发货才出库
     */
    public static boolean getOutToAbleDelivery() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_OUT_TO_ABLE_DELIVERY);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 条码单独使用
     */
    public static boolean getBarCodesUsedSeparately() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_BAR_CODES_USED_SEPARATELY);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable throwable) {
        }
        return b;
    }

    /**
     * 配置订单是否允许折扣
     */
    public static boolean getDiscountRateByOrder(OrderTypeEnum ote) {
        boolean result = false;
        try {
            // Types for which isTjOrder is true always allow discounts, skipping the configuration
            // lookup.
            if (Step5Util.getInstance().isTjOrder(ote)) {
                return true;
            }
            List<SysConfigBean> list = getList();
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (SysConfigBean bean : list) {
                    if (MyStringUtil.eq(CONFIG_STK_OUT_ENABLE_DISCOUNT_RATE_COL, bean.getCode())) {
                        // For other types, the first matching bean enables discounts with status
                        // "1" or "3"; any other status, or no bean, leaves the result false.
                        if (MyStringUtil.eq("1", bean.getStatus()) || MyStringUtil.eq("3", bean.getStatus())) {
                            result = true;
                        }
                        break;
                    }
                }
            }
        } catch (Throwable throwable) {
        }
        return result;
    }

    /**
     * 销售单审核处理
     */
    public static String getLookSaleOrderCheck() {
        // Builds a comma-separated list of BillSaleTypeEnum types from one status string. With no
        // matching code, the empty string is passed to clearEndComma.
        String result = "";
        try {
            String lookSaleOrderCheck = null;
            List<SysConfigBean> list = getList();
            if (MyCollectionUtil.isNotEmpty(list)) {
                for (SysConfigBean bean : list) {
                    if (MyStringUtil.eq("CONFIG_LOOK_SALE_ORDER_CHECK", bean.getCode())) {
                        lookSaleOrderCheck = bean.getStatus();
                        break;
                    }
                }
            }
            if (MyStringUtil.isNotEmpty(lookSaleOrderCheck)) {
                // Matching uses contains, so one status string can carry several sysConfig values,
                // and each value found appends its types followed by a comma. For example, a
                // status holding the TRADITION and POS values yields the TRADITION type, a comma
                // and the POS type once the trailing comma is cleared.
                if (lookSaleOrderCheck.contains(BillSaleTypeEnum.TRADITION.getSysConfigValue())) {
                    result += BillSaleTypeEnum.TRADITION.getType() + ",";
                }
                if (lookSaleOrderCheck.contains(BillSaleTypeEnum.MALL.getSysConfigValue())) {
                    // The MALL value adds two types, MALL and STAR_MALL.
                    result += BillSaleTypeEnum.MALL.getType() + "," +
                            BillSaleTypeEnum.STAR_MALL.getType() + ",";
                }
                if (lookSaleOrderCheck.contains(BillSaleTypeEnum.POS.getSysConfigValue())) {
                    result += BillSaleTypeEnum.POS.getType() + ",";
                }
            }
        } catch (Exception e) {
        } catch (Throwable throwable) {
        }
        return MyStringUtil.clearEndComma(result);
    }


}
