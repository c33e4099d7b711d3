/*
 * Callback that delivers a list of ShopInfoBean.Data records to its implementer.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.ShopInfoBean;

import java.util.List;

public interface OnWareListListener {
    void onWareListener(List<ShopInfoBean.Data> shopInfoList);
}
