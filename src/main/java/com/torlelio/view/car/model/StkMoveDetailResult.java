/*
 * Response built on BaseBean that holds a StkMoveBean in two separate fields, stkMove and data.
 * Neither getter falls back to the other, so read whichever field was filled.
 */
package com.torlelio.view.car.model;

import com.torlelio.view.base.model.BaseBean;

public class StkMoveDetailResult extends BaseBean {
    private StkMoveBean stkMove;
    private StkMoveBean data;


    public StkMoveBean getStkMove() {
        return stkMove;
    }

    public void setStkMove(StkMoveBean stkMove) {
        this.stkMove = stkMove;
    }

    public StkMoveBean getData() {
        return data;
    }

    public void setData(StkMoveBean data) {
        this.data = data;
    }
}
