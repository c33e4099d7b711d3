/*
 * Extends BasePageBean with a rows list of WareBean, which the accessors read and replace
 * directly.
 */
package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class WarePageBean extends BasePageBean {



    /**
     * Package-private, so classes in this package can reach rows without the accessors.
     */
    List<WareBean> rows;


    public List<WareBean> getRows() {
        return rows;
    }

    public void setRows(List<WareBean> rows) {
        this.rows = rows;
    }


}
