/*
 * Callback that hands one ShopInfoBean.Data record to its implementer.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.ShopInfoBean;

public interface OnWareListener {
    void onWareListener(ShopInfoBean.Data shopInfo);
}
