/*
 * Carries a list of StepVividBean entries in its data property, alongside whatever BaseBean
 * contributes.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class StepVividResult extends BaseBean {
  private List<StepVividBean> data;

  public List<StepVividBean> getData() {
    return data;
  }

  public void setData(List<StepVividBean> data) {
    this.data = data;
  }
}
