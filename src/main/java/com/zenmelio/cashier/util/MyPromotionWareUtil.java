/*
 * Builds and recognises promotion line items for the cart, and hands out promotion index strings
 * from one static counter. getPromIndexAppend issues the next index. setPromIndex raises the
 * counter past indexes seen elsewhere, so later appended indexes start above them.
 * getPromotionWare stamps an index onto a zero-priced CXZR line, and isPromotionWare later accepts
 * that line.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyStringUtil;

import com.torlelio.view.step.model.PromotionWareBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.eunm.SaleTypeEnum;

public class MyPromotionWareUtil {

    public static final boolean OPEN_PROMOTION = true;//促销开关

    private static MyPromotionWareUtil instance;

    public static MyPromotionWareUtil getInstance() {
        if (instance == null) {
            instance = new MyPromotionWareUtil();
        }
        return instance;
    }

    //促销索引位置
    public static int prom_index = 0;

    public void resetPromIndex() {
        prom_index = 0;
    }

    public String getPromIndexAppend() {
        // Increments before formatting, so the first call after a reset returns "1".
        prom_index++;
        return String.valueOf(prom_index);
    }

    public String getPromIndex() {
        return String.valueOf(prom_index);
    }

    public void setPromIndex(String promIndex) {
        if (MyStringUtil.isNotEmpty(promIndex)) {
            // Only raises the counter: with prom_index at 3, "5" makes it 5 while "2" leaves it at
            // 3. A non-numeric string throws NumberFormatException to the caller.
            int promIndexInt = Integer.valueOf(promIndex);
            if (promIndexInt > prom_index) {
                prom_index = Integer.valueOf(promIndex);
            }
        }
    }

    public boolean isPromotionWare(ShopInfoBean.Data bean) {
        // Both conditions must hold: a non-empty promIndex and a current sale type that maps to
        // CXZR.
        if (MyStringUtil.isEmpty(bean.getPromIndex())) {
            return false;
        }
        if (SaleTypeEnum.CXZR != SaleTypeEnum.getByName(bean.getCurrentXstp())) {
            return false;
        }
        return true;
    }

    public ShopInfoBean.Data getPromotionWare(PromotionWareBean b, String promIndex) {
        // Quantity, units and specs are copied from the promotion bean, the price is fixed at "0"
        // and the promotion name goes into the remark field. The resulting line is accepted by
        // isPromotionWare whenever promIndex is non-empty.
        ShopInfoBean.Data data = new ShopInfoBean.Data();
        data.setCurrentXstp(SaleTypeEnum.CXZR.getName());
        data.setWareId(b.getWareId());
        data.setWareNm(b.getWareNm());
        data.setCurrentDw(b.getUnitName());
        data.setCurrentCount(b.getQty());
        data.setCurrentPrice("0");
        data.setWareGg(b.getWareGg());
        data.setMinWareGg(b.getMinWareGg());
        data.setCurrentBz(b.getPromName());
        data.setCurrentCode(b.getBeUnit());
        data.setMaxUnitCode(b.getMaxUnitCode());
        data.setMinUnitCode(b.getMinUnitCode());
        data.setWareDw(b.getMaxUnit());
        data.setMinUnit(b.getMinUnit());
        data.setHsNum(b.getHsNum());
        data.setPromIndex(promIndex);
        return data;
    }
}
