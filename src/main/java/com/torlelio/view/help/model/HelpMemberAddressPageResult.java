/*
 * Wraps one page of address rows, reached through data and then rows, on top of BaseBean.
 */
package com.torlelio.view.help.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper: data holds one page of HelpMemberAddressBean rows.
 */
public class HelpMemberAddressPageResult extends BaseBean {

    /**
     * Neither data nor its rows is defaulted, so readers must check both levels for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private List<HelpMemberAddressBean> rows;

        public List<HelpMemberAddressBean> getRows() {
            return rows;
        }

        public void setRows(List<HelpMemberAddressBean> rows) {
            this.rows = rows;
        }

    }
}
