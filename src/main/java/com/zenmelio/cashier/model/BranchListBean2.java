/*
 * Server reply for the department list with members, adding a list of BranchBean to what BaseBean
 * carries; the list is null until set.
 */
package com.zenmelio.cashier.model;

import com.torlelio.view.base.model.BaseBean;
import com.zenmelio.cashier.model.BranchBean;
import java.util.List;

/**
 * 部门列表（带部门下的成员）的返回
 */
public class BranchListBean2 extends BaseBean {
    private List<BranchBean> list;

    public List<BranchBean> getList() {
        return list;
    }

    public void setList(List<BranchBean> list) {
        this.list = list;
    }
}
