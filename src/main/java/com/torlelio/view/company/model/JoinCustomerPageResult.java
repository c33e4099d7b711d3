/*
 * Paged response model holding a list of JoinCompanyBean records in data, with paging fields
 * inherited from BasePageBean.
 */
package com.torlelio.view.company.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class JoinCustomerPageResult extends BasePageBean {
    private List<JoinCompanyBean> data;

    public List<JoinCompanyBean> getData() {
        return data;
    }

    public void setData(List<JoinCompanyBean> data) {
        this.data = data;
    }
}
