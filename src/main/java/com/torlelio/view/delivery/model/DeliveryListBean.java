package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper whose DeliveryBean entries arrive in rows.
 */
public class DeliveryListBean extends BaseBean {

    private List<DeliveryBean> rows;

    public List<DeliveryBean> getRows() {
        return rows;
    }

    public void setRows(List<DeliveryBean> rows) {
        this.rows = rows;
    }

}
