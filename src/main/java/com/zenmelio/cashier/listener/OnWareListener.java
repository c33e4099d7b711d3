/*
 * Callback interface that hands a single ShopInfoBean.Data to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.step.model.ShopInfoBean;

public interface OnWareListener {

    void onWareListener(ShopInfoBean.Data wareBean);
}
