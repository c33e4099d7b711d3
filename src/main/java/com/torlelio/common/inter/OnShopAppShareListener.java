/*
 * Callback that delivers one ShopAppShareVO object to its implementer.
 */
package com.torlelio.common.inter;

import com.torlelio.view.step.model.ShopAppShareVO;

public interface OnShopAppShareListener {
    void OnShopAppShareListener(ShopAppShareVO shopAppShareVO);
}
