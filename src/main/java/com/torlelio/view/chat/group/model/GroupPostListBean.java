/*
 * Response bean for one page of group topics: total carries the overall count and tpPage the
 * entries of the requested page, filled by fastjson from the server reply.
 */
package com.torlelio.view.chat.group.model;

import com.torlelio.view.chat.model.BaseBean;

import java.util.List;

public class GroupPostListBean extends BaseBean {
    private static final long serialVersionUID = 7515693680982959179L;

    private int total;
    private List<PoastList> tpPage;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PoastList> getTpPage() {
        return tpPage;
    }

    public void setTpPage(List<PoastList> tpPage) {
        this.tpPage = tpPage;
    }
}
