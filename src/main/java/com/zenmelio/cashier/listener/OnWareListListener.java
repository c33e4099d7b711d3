/*
 * Callback interface that delivers a list of ShopInfoBean.Data items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.step.model.ShopInfoBean;

import java.util.List;

public interface OnWareListListener {
    void onWareListener(List<ShopInfoBean.Data> configBeanList);
}
