/*
 * Answers feature-flag questions for the app from a system configuration list stored as JSON under
 * ConstantUtils.Sp.SYS_CONFIG. On every call, getList reads that string again, parses it with
 * fastjson and returns the list only when the parsed result counts as a success. Each public
 * getter then looks for one config code in that list. Most getters delegate to isStatus, where a
 * status of exactly "1" means on. getOrderIsAble uses isAble instead, where only an isAble value
 * of "0" means off, and a few getters read the raw status or repeat the loop inline. Every getter
 * wraps its lookup in a try block that catches Throwable, so a failure yields that getter's
 * default.
 */
package com.torlelio.utils;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.BillSaleTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.model.SysConfigBean;
import com.torlelio.common.model.SysConfigResult;
import com.torlelio.view.step.util.Step5Util;

import java.util.List;

public class MyConfigUtil {

    /**
     * Each CONFIG_ constant is a code matched against SysConfigBean.getCode() when the list is
     * scanned.
     */
    private static final String CONFIG_WARE_CHECK_LANDSCAPE = "CONFIG_WARE_CHECK_LANDSCAPE";
    //扫码验证弹框确认
    private static final String CONFIG_WARE_CHECK_CONFIRM_DIALOG = "CONFIG_WARE_CHECK_CONFIRM_DIALOG";
    //回单默认会员
    private static final String CONFIG_RETURN_ORDER_DEFAULT_MEMBER = "CONFIG_RETURN_ORDER_DEFAULT_MEMBER";
    private static final String CONFIG_STKOUT_CLOSE_UNCHECK_TAB = "CONFIG_STKOUT_CLOSE_UNCHECK_TAB";
    private static final String CONFIG_OUT_TO_ABLE_DELIVERY = "CONFIG_OUT_TO_ABLE_DELIVERY";
    //只有审核过的客户才能下单
    private static final String CONFIG_ORDER_ONLY_AUDIT_CUSTOMER = "CONFIG_ORDER_ONLY_AUDIT_CUSTOMER";
    private static final String CONFIG_BAR_CODES_USED_SEPARATELY  = "CONFIG_BAR_CODES_USED_SEPARATELY";
    private static final String CONFIG_OPEN_RETURN_MANAGER = "CONFIG_OPEN_RETURN_MANAGER";
    //调拨开启费用仓
    private static final String CONFIG_OUT_ENABLE_FEE_WARE = "CONFIG_OUT_ENABLE_FEE_WARE";
    //是否开启生产日期批次
    private static final String CONFIG_ORDER_OPEN_PRODUCE_DATE_BATCH = "CONFIG_ORDER_OPEN_PRODUCE_DATE_BATCH";
    //开启进销存库存验证
    private static final String CONFIG_OPEN_JXC_CHECK_STOCK = "CONFIG_OPEN_JXC_CHECK_STOCK";

    /**
     * Returns null when the stored string is not a JSON object or the parsed result is not a
     * success. Callers check the result with MyCollectionUtil.isNotEmpty before looping over it.
     */
    private static List<SysConfigBean> getList(){
        String values= SPUtils.getSValues(ConstantUtils.Sp.SYS_CONFIG);
        if(MyStringUtil.isJsonObject(values)){
            SysConfigResult configResult = JSON.parseObject(values,SysConfigResult.class);
            if(MyRequestUtil.isSuccess(configResult)){
                return configResult.getData();
            }
        }
        return null;
    }

    //只看第一个编码相同的配置
    private static boolean isStatus(String configCode){
        // Example: for entries [{code X, status "0"}, {code X, status "1"}], asking for X gives
        // false, because the break stops at the first X.
        List<SysConfigBean> data=getList();
        if (MyCollectionUtil.isNotEmpty(data)) {
            for (SysConfigBean bean : data) {
                if(MyStringUtil.eq(configCode,bean.getCode())){
                    if(MyStringUtil.eq("1",bean.getStatus())){
                        return true;
                    }
                    break;
                }
            }
        }
        // Reached when the list is missing, the code is absent or the first matching entry's
        // status is not "1".
        return false;
    }

    //只看第一个编码相同的配置，"0"为不可用
    private static boolean isAble(String configCode){
        List<SysConfigBean> data=getList();
        if (MyCollectionUtil.isNotEmpty(data)) {
            for (SysConfigBean bean : data) {
                if(MyStringUtil.eq(configCode,bean.getCode())){
                    if(MyStringUtil.eq("0",bean.getIsAble())){
                        return false;
                    }
                    break;
                }
            }
        }
        // A missing list or an absent code counts as usable, which is the opposite default from
        // isStatus.
        return true;
    }

    //车销台账
    private static final String CONFIG_CALL_STEP_CAR_ORDER = "CONFIG_CALL_STEP_CAR_ORDER";
    /**
     * Applies the same first-match, status "1" rule as isStatus, written inline.
     */
    public static boolean getCallStepContainsCarOrder(){
        boolean b=false;
        try {
            List<SysConfigBean> data=getList();
            if (MyCollectionUtil.isNotEmpty(data)) {
                for (SysConfigBean bean : data) {
                    if(MyStringUtil.eq(CONFIG_CALL_STEP_CAR_ORDER,bean.getCode())){
                        if(MyStringUtil.eq("1",bean.getStatus())){
                            b=true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // An Exception is handed to MyExceptionUtil, while any other Throwable is dropped
            // silently; either way the getter keeps its default. The same pattern repeats in the
            // getters below.
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    //无库存下单
    private static final String CONFIG_NO_STOCK_NOT_ORDER = "CONFIG_NO_STOCK_NOT_ORDER";
    private static final String CONFIG_VIR_NO_STOCK_NOT_ORDER = "CONFIG_VIR_NO_STOCK_NOT_ORDER";
    /**
     * Returns true when either CONFIG_NO_STOCK_NOT_ORDER or CONFIG_VIR_NO_STOCK_NOT_ORDER has
     * status "1" on its first matching entry. The list is read once and scanned at most twice.
     */
    public static boolean getNoStockNotOrder(){
        boolean b=false;
        try {
            List<SysConfigBean> data=getList();
            if (MyCollectionUtil.isNotEmpty(data)) {
                for (SysConfigBean bean : data) {
                    if(MyStringUtil.eq(CONFIG_NO_STOCK_NOT_ORDER,bean.getCode())){
                        if(MyStringUtil.eq("1",bean.getStatus())){
                            b=true;
                        }
                        break;
                    }
                }
            }
            if(!b){//如果根据实物库存判断无库存下单，不在判断是否根据含虚拟库存判断无库存下单
                if (MyCollectionUtil.isNotEmpty(data)) {
                    for (SysConfigBean bean : data) {
                        if(MyStringUtil.eq(CONFIG_VIR_NO_STOCK_NOT_ORDER,bean.getCode())){
                            if(MyStringUtil.eq("1",bean.getStatus())){
                                b=true;
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    //仅结算
    private static final String CONFIG_ORDER_ONLY_COUNT = "CONFIG_ORDER_ONLY_COUNT";
    /**
     * True only when the first CONFIG_ORDER_ONLY_COUNT entry has status "1".
     */
    public static boolean getOrderOnlyCount(){
        boolean b=false;
        try {
            List<SysConfigBean> data=getList();
            if (MyCollectionUtil.isNotEmpty(data)) {
                for (SysConfigBean bean : data) {
                    if(MyStringUtil.eq(CONFIG_ORDER_ONLY_COUNT,bean.getCode())){
                        if(MyStringUtil.eq("1",bean.getStatus())){
                            b=true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    private static final String CONFIG_OPEN_STAR_MODEL = "CONFIG_OPEN_STAR_MODEL";
    public static boolean getStarWare(){
        boolean b=false;
        try {
            b=isStatus(CONFIG_OPEN_STAR_MODEL);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    public static boolean getWareCheckLandscape(){
        boolean b=false;
        try {
            b=isStatus(CONFIG_WARE_CHECK_LANDSCAPE);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    public static boolean getWareCheckConfirmDialog(){
        boolean b=false;
        try {
            b=isStatus(CONFIG_WARE_CHECK_CONFIRM_DIALOG);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    public static boolean getReturnOrderDefaultMember(){
        boolean b=false;
        try {
            b=isStatus(CONFIG_RETURN_ORDER_DEFAULT_MEMBER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    /**
     * Starts at true, so order types that are neither red-mark nor Dh orders are allowed. When
     * both checks hold, the Dh result read from CONFIG_ORDER_DEFAULT_MEMBER overwrites the
     * red-mark result. Both lookups read the isAble field through isAble, not the status.
     */
    public static boolean getOrderIsAble(OrderTypeEnum ote){
        boolean b=true;
        try {
            if(Step5Util.getInstance().isRedMark(ote)){
                b=isAble(CONFIG_RETURN_ORDER_DEFAULT_MEMBER);
            }
            if(Step5Util.getInstance().isDhOrder(ote)){
                b=isAble(CONFIG_ORDER_DEFAULT_MEMBER);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    //订货单默认会员
    private static final String CONFIG_ORDER_DEFAULT_MEMBER = "CONFIG_ORDER_DEFAULT_MEMBER";
    /**
     * Only Dh orders can return true; every other type skips the config lookup entirely.
     */
    public static boolean getDhOrderDefaultMember(OrderTypeEnum ote){
        boolean b=false;
        try {
            if(Step5Util.getInstance().isDhOrder(ote)){
                b=isStatus(CONFIG_ORDER_DEFAULT_MEMBER);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    public static boolean closeUnCheckTab(){
        boolean b=false;
        try {
            b=isStatus(CONFIG_STKOUT_CLOSE_UNCHECK_TAB);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    //订单图片上传
    private static final String CONFIG_ORDER_PIC_UPLOAD = "CONFIG_ORDER_PIC_UPLOAD";
    /**
     * Returns the raw status of the first CONFIG_ORDER_PIC_UPLOAD entry. It returns null when the
     * list or the code is missing or when anything throws, and errors are not logged here.
     */
    public static String getOrderPicUpload(){
        String str=null;
        try {
            List<SysConfigBean> data=getList();
            if (MyCollectionUtil.isNotEmpty(data)) {
                for (SysConfigBean bean : data) {
                    if(MyStringUtil.eq(CONFIG_ORDER_PIC_UPLOAD,bean.getCode())){
                        str=bean.getStatus();
                        break;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return str;
    }

    public static boolean getOrderOnlyAuditCustomer(){
        boolean b=false;
        try {
            b=isStatus(CONFIG_ORDER_ONLY_AUDIT_CUSTOMER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    public static boolean getOpneReturnManager() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_OPEN_RETURN_MANAGER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    public static boolean getOutToAbleDelivery() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_OUT_TO_ABLE_DELIVERY);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    public static boolean getBarCodesUsedSeparately() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_BAR_CODES_USED_SEPARATELY);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    private static final String CONFIG_STK_OUT_ENABLE_DISCOUNT_RATE_COL = "CONFIG_STK_OUT_ENABLE_DISCOUNT_RATE_COL";

    //特价单总是启用折扣率，其他单据看配置状态是否为"1"或"3"
    public static boolean getDiscountRateByOrder(OrderTypeEnum ote) {
        boolean b = false;
        try {
            // isTjOrder short-circuits, so for these orders the config list is never read.
            if (Step5Util.getInstance().isTjOrder(ote)) {
                b = true;
            } else {
                List<SysConfigBean> data = getList();
                if (MyCollectionUtil.isNotEmpty(data)) {
                    for (SysConfigBean bean : data) {
                        if (MyStringUtil.eq(CONFIG_STK_OUT_ENABLE_DISCOUNT_RATE_COL, bean.getCode())) {
                            // Any other status, including null, sets false, and the break then
                            // keeps that result.
                            if (MyStringUtil.eq("1", bean.getStatus()) || MyStringUtil.eq("3", bean.getStatus())) {
                                b = true;
                            } else {
                                b = false;
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        return b;
    }

    //根据配置拼接需要验证的单据类型，以逗号分隔
    private static final String CONFIG_LOOK_SALE_ORDER_CHECK = "CONFIG_LOOK_SALE_ORDER_CHECK";
    /**
     * Builds a comma-separated list of BillSaleTypeEnum types from substring checks on a single
     * status string, so the order of the values inside status does not matter. Example: if status
     * contains the TRADITION and MALL config values, str becomes the TRADITION type, the MALL type
     * and the STAR_MALL type, each followed by a comma, before clearEndComma runs.
     */
    public static String getLookSaleOrderCheck(){
        String str="";
        try {
            String status=null;
            List<SysConfigBean> data=getList();
            if (MyCollectionUtil.isNotEmpty(data)) {
                for (SysConfigBean bean : data) {
                    if(MyStringUtil.eq(CONFIG_LOOK_SALE_ORDER_CHECK,bean.getCode())){
                        status=bean.getStatus();
                        break;
                    }
                }
            }
            if(MyStringUtil.isNotEmpty(status)){
                if(status.contains(BillSaleTypeEnum.TRADITION.getSysConfigValue())){
                    // Plain assignment is enough here because str is still empty at this point.
                    str=BillSaleTypeEnum.TRADITION.getType()+",";
                }
                if(status.contains(BillSaleTypeEnum.MALL.getSysConfigValue())){
                    // A MALL match adds the STAR_MALL type as well.
                    str+= BillSaleTypeEnum.MALL.getType()+","+BillSaleTypeEnum.STAR_MALL.getType()+",";
                }
                if(status.contains(BillSaleTypeEnum.POS.getSysConfigValue())){
                    str+= BillSaleTypeEnum.POS.getType()+",";
                }
            }
        } catch (Exception e) {
        }catch (Throwable e){
        }
        // Runs outside the try block and still runs when status was empty, in which case str is
        // "".
        str=MyStringUtil.clearEndComma(str);
        return str;
    }


    //是否开启生产日期批次
    public static boolean isOpenProduceDateBatch() {
        // Same isStatus rule: true only when the first CONFIG_ORDER_OPEN_PRODUCE_DATE_BATCH entry
        // has status "1".
        boolean b = false;
        try {
            b = isStatus(CONFIG_ORDER_OPEN_PRODUCE_DATE_BATCH);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    //是否调拨开启费用仓
    public static boolean hasOrderFee() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_OUT_ENABLE_FEE_WARE);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

    //开启进销存库存验证
    public static boolean hasJxcCheckStock() {
        boolean b = false;
        try {
            b = isStatus(CONFIG_OPEN_JXC_CHECK_STOCK);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } catch (Throwable e) {
        }
        return b;
    }

}
