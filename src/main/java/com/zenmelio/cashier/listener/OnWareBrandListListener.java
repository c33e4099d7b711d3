/*
 * Callback interface that delivers a list of WareBrandBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.step.model.WareBrandBean;

import java.util.List;

/**
 * 描述         品牌列表
 **/
public interface OnWareBrandListListener {
    void onWareBrandListListener(List<WareBrandBean> wareBrands);
}
