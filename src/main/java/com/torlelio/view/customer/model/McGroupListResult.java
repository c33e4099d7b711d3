/*
 * Wraps a group list two levels deep on top of the BaseBean fields: getData returns a McGroupList,
 * whose own getData returns the list of McGroupBean. Either level can be null, so callers have to
 * check both before reading entries.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 群组列表
 */
public class McGroupListResult extends BaseBean {
    private McGroupList data;

    public McGroupList getData() {
        return data;
    }

    public void setData(McGroupList data) {
        this.data = data;
    }

    /**
     * Inner wrapper that holds only the list; it is Serializable, while its McGroupBean entries
     * are Parcelable.
     */
    public static class McGroupList implements Serializable {
        private List<McGroupBean> data;

        public List<McGroupBean> getData() {
            return data;
        }

        public void setData(List<McGroupBean> data) {
            this.data = data;
        }

    }

}
