/*
 * Callback whose single method hands back one ShopInfoBean.Data object.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.ShopInfoBean;

/**
 * 返回 客户的最近价格
 */
public interface OnCustomerPriceListener {
    void onDataListener(ShopInfoBean.Data data);
}
