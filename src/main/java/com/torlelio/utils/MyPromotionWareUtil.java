/*
 * Keeps the running index that promotion gift wares carry, tests whether a ware line is a
 * promotion gift or may be combined, and builds zero-priced gift lines. The index lives in one
 * public static field shared by every caller, so resetPromIndex, setPromIndex and
 * getPromIndexAppend all move the same counter. Gift lines for single and combination promotions
 * are built the same way from their two source types.
 */
package com.torlelio.utils;

import com.torlelio.common.SaleTypeEnum;
import com.torlelio.view.step.model.PromotionCombinationWareSubDTO;
import com.torlelio.view.step.model.PromotionWareBean;
import com.torlelio.view.step.model.ShopInfoBean;

/**
 * 参与促销的商品 工具类
 * <p>
 * promIndex
 * 参与促销的商品 必须赋值进来
 */

public class MyPromotionWareUtil {
    public static final boolean OPEN_PROMOTION = true;//是否开启促销方式

    private static MyPromotionWareUtil instance = null;
    /**
     * Starts at 0. It is public and static, so any code can read or change it directly.
     */
    public static int prom_index = 0;// 参与促销消息的下标

    public static MyPromotionWareUtil getInstance() {
        if (null == instance) {
            instance = new MyPromotionWareUtil();
        }
        return instance;
    }

    /**
     * 重新置下标起点
     */
    public void resetPromIndex(){
        prom_index = 0;
    }

    /**
     * 下标自增 并返回
     */
    public String getPromIndexAppend() {
        // Increments before returning, so 0 gives "1", then "2" on the next call.
        prom_index = prom_index + 1;
        return String.valueOf(prom_index);
    }

    public String getPromIndex() {
        return String.valueOf(prom_index);
    }

    /**
     * 存在更大的 重新设置下标值
     */
    public void setPromIndex(String prom_index_new) {
        // Only raises the counter: with 3 stored, "5" sets 5 and "2" leaves 3. A non-numeric
        // string throws NumberFormatException.
        if (MyStringUtil.isNotEmpty(prom_index_new)) {
            if (Integer.valueOf(prom_index_new) > prom_index) {
                prom_index = Integer.valueOf(prom_index_new);
            }
        }
    }

    /**
     * 是否为参与促销的商品
     */
    public boolean isPromotionWare(ShopInfoBean.Data data){
        // True only for a non-empty index other than "-1" whose current sale type is CXZR.
        return MyStringUtil.isNotEmpty(data.getPromIndex())
                && MyStringUtil.noEq("-1",data.getPromIndex())
                && SaleTypeEnum.CXZR==SaleTypeEnum.getByName(data.getCurrentXstp());
    }

    /**
     *  是否为可组合的商品
     */
    public boolean isCanCombinationWare(ShopInfoBean.Data data){
        // Since && binds tighter than ||, an empty index alone returns true whatever the sale
        // type. Otherwise the index must match -1 under MyStringUtil.eq and the sale type must be
        // NORMAL.
        return MyStringUtil.isEmpty(data.getPromIndex())
                || MyStringUtil.eq(-1,data.getPromIndex())
                && SaleTypeEnum.NORMAL==SaleTypeEnum.getByName(data.getCurrentXstp());
    }

    /**
     * 参与促销的商品
     */
    public ShopInfoBean.Data getPromotionWare(PromotionWareBean promotionWareBean, String promIndex){
        // Gift lines get "0" as current, minimum and maximum price, discount rate "100" and sale
        // type CXZR. The promotion name goes into currentBz, and promIndex is stored as given.
        ShopInfoBean.Data data = new ShopInfoBean.Data();
        data.setCurrentXstp(SaleTypeEnum.CXZR.getName());
        data.setWareId(promotionWareBean.getWareId());
        data.setWareNm(promotionWareBean.getWareNm());
        data.setCurrentDw(promotionWareBean.getUnitName());
        data.setCurrentCount(promotionWareBean.getQty());
        data.setCurrentPrice("0");
        data.setMinSalePrice("0");
        data.setMaxSalePrice("0");
        data.setDiscountRate("100");
        data.setWareGg(promotionWareBean.getWareGg());
        data.setMinWareGg(promotionWareBean.getMinWareGg());
        data.setCurrentBz(promotionWareBean.getPromName());
        data.setCurrentCode(promotionWareBean.getBeUnit());
        data.setMaxUnitCode(promotionWareBean.getMaxUnitCode());
        data.setMinUnitCode(promotionWareBean.getMinUnitCode());
        data.setWareDw(promotionWareBean.getMaxUnit());
        data.setMinUnit(promotionWareBean.getMinUnit());
        data.setHsNum(promotionWareBean.getHsNum());
        data.setPromIndex(promIndex);
        return data;
    }
    /**
     * 组合促销的商品
     */
    public ShopInfoBean.Data getPromotionCombinationWare(PromotionCombinationWareSubDTO promotionWareBean, String promIndex){
        // Uses the same field mapping as getPromotionWare, but reads from a
        // PromotionCombinationWareSubDTO.
        ShopInfoBean.Data data = new ShopInfoBean.Data();
        data.setCurrentXstp(SaleTypeEnum.CXZR.getName());
        data.setWareId(promotionWareBean.getWareId());
        data.setWareNm(promotionWareBean.getWareNm());
        data.setCurrentDw(promotionWareBean.getUnitName());
        data.setCurrentCount(promotionWareBean.getQty());
        data.setCurrentPrice("0");
        data.setMinSalePrice("0");
        data.setMaxSalePrice("0");
        data.setDiscountRate("100");
        data.setWareGg(promotionWareBean.getWareGg());
        data.setMinWareGg(promotionWareBean.getMinWareGg());
        data.setCurrentBz(promotionWareBean.getPromName());
        data.setCurrentCode(promotionWareBean.getBeUnit());
        data.setMaxUnitCode(promotionWareBean.getMaxUnitCode());
        data.setMinUnitCode(promotionWareBean.getMinUnitCode());
        data.setWareDw(promotionWareBean.getMaxUnit());
        data.setMinUnit(promotionWareBean.getMinUnit());
        data.setHsNum(promotionWareBean.getHsNum());
        data.setPromIndex(promIndex);
        return data;
    }
}
