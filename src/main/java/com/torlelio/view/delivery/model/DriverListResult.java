package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper whose DriverBean entries arrive in data.
 */
public class DriverListResult extends BaseBean {

    private List<DriverBean> data;

    public List<DriverBean> getData() {
        return data;
    }

    public void setData(List<DriverBean> data) {
        this.data = data;
    }

}
