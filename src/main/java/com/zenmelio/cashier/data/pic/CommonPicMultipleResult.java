/*
 * Response holder whose data field carries a list of CommonPicBean items; setData stores the given
 * list reference without copying it.
 */
package com.zenmelio.cashier.data.pic;

import com.torlelio.view.common.model.pic.CommonPicBean;

import com.torlelio.view.base.model.XbaseBean;

import java.util.List;

public class CommonPicMultipleResult extends XbaseBean {

  private List<CommonPicBean> data;

  public List<CommonPicBean> getData() {
    return data;
  }

  public void setData(List<CommonPicBean> data) {
    this.data = data;
  }
}
