/*
 * Wraps one page of member rows, reached through data and then rows, on top of BaseBean.
 */
package com.torlelio.view.help.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper: data holds one page of HelpChooseMemberBean rows.
 */
public class HelpChooseMemberPageResult extends BaseBean {

    /**
     * Not defaulted, unlike NoticePageResult: both data and its rows may be null, so readers must
     * check each level.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private List<HelpChooseMemberBean> rows;

        public List<HelpChooseMemberBean> getRows() {
            return rows;
        }

        public void setRows(List<HelpChooseMemberBean> rows) {
            this.rows = rows;
        }

    }
}
