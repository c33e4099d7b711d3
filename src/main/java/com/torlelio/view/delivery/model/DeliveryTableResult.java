/*
 * Response wrapper holding a delivery table's goods lines in wareDatas. The list is null until
 * set, so callers should check before iterating.
 */
package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class DeliveryTableResult extends BaseBean {

    private List<DeliveryTableBean>  wareDatas;//订货明细

    public List<DeliveryTableBean> getWareDatas() {
        return wareDatas;
    }

    public void setWareDatas(List<DeliveryTableBean> wareDatas) {
        this.wareDatas = wareDatas;
    }
}
