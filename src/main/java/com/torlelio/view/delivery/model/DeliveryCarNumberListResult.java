/*
 * Response wrapper that adds a list of DeliveryCarNumberResult entries, under rows, to the
 * BaseBean fields; rows is null until set.
 */
package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class DeliveryCarNumberListResult extends BaseBean {

    private List<DeliveryCarNumberResult> rows;

    public List<DeliveryCarNumberResult> getRows() {
        return rows;
    }

    public void setRows(List<DeliveryCarNumberResult> rows) {
        this.rows = rows;
    }
}
