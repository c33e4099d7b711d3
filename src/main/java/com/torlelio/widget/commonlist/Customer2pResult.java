/*
 * Result model holding a list of Customer2pBean rows, on top of what it inherits from BaseBean.
 */
package com.torlelio.widget.commonlist;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class Customer2pResult extends BaseBean {

    private List<Customer2pBean> rows;

    public List<Customer2pBean> getRows() {
        return rows;
    }

    public void setRows(List<Customer2pBean> rows) {
        this.rows = rows;
    }

}
