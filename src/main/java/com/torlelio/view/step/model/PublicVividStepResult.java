/*
 * Response wrapper that adds one int flag, isAuto, to the fields of BaseBean.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

public class PublicVividStepResult extends BaseBean {

    /**
     * A primitive int, so it reads 0 whenever it was never set.
     */
    private int isAuto;

    public int getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }
}
