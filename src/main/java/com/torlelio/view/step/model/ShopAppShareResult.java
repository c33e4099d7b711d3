/*
 * Carries a single ShopAppShareVO in its data property, alongside whatever BaseBean contributes.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

public class ShopAppShareResult extends BaseBean {
  private ShopAppShareVO data;

  public ShopAppShareVO getData() {
    return data;
  }

  public void setData(ShopAppShareVO data) {
    this.data = data;
  }
}
