/*
 * Carries a list of StepVividSubBean entries in its data property, alongside whatever BaseBean
 * contributes.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class StepOutResult extends BaseBean {
  private List<StepVividSubBean> data;

  public List<StepVividSubBean> getData() {
    return data;
  }

  public void setData(List<StepVividSubBean> data) {
    this.data = data;
  }
}
