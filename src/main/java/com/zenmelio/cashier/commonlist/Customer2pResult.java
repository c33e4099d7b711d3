/*
 * Response wrapper built by PMyCommonList from the reply JSON; it adds a Customer2pBean rows list,
 * which stays null when never set, to BaseBean's state and message.
 */
package com.zenmelio.cashier.commonlist;

import com.torlelio.widget.commonlist.Customer2pBean;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class Customer2pResult extends BaseBean {
    private List<Customer2pBean> rows;

    public List<Customer2pBean> getRows () {
        return rows;
    }

    public void setRows (List<Customer2pBean> rows) {
        this.rows = rows;
    }
}
