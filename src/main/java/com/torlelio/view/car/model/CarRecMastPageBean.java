package com.torlelio.view.car.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper whose CarRecMastBean entries arrive in rows.
 */
public class CarRecMastPageBean extends BaseBean {

    private List<CarRecMastBean> rows;

    public List<CarRecMastBean> getRows() {
        return rows;
    }

    public void setRows(List<CarRecMastBean> rows) {
        this.rows = rows;
    }

}
