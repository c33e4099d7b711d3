/*
 * Response holder like the list variant but carrying one CommonPicBean; data stays null until
 * setData is called.
 */
package com.zenmelio.cashier.data.pic;

import com.torlelio.view.common.model.pic.CommonPicBean;

import com.torlelio.view.base.model.XbaseBean;

public class CommonPicSingleResult extends XbaseBean {

  private CommonPicBean data;

  public CommonPicBean getData() {
    return data;
  }

  public void setData(CommonPicBean data) {
    this.data = data;
  }
}
