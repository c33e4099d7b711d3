/*
 * Carries a list of SaleTypeBean entries in its data property, alongside whatever BaseBean
 * contributes.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class SaleTypeListResult extends BaseBean {
  private List<SaleTypeBean> data;

  public List<SaleTypeBean> getData() {
    return data;
  }

  public void setData(List<SaleTypeBean> data) {
    this.data = data;
  }
}
