/*
 * Response bean extending BaseBean that carries a list of SaleTypeBean entries in the xstypels
 * field, exposed through a plain getter and setter.
 */
package com.torlelio.common.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class SaleTypeResult extends BaseBean{

    private List<SaleTypeBean> xstypels;

    public List<SaleTypeBean> getXstypels() {
        return xstypels;
    }

    public void setXstypels(List<SaleTypeBean> xstypels) {
        this.xstypels = xstypels;
    }
}
