/*
 * Response wrapper whose data is a list of McFileEntity records, and toString prints just that
 * list in the list's own string form.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class GetMcFileListBean extends BaseBean {

    private List<McFileEntity> data;

    @Override
    public String toString() {
        return "GetMcFileListBean{" +
                "data=" + data +
                '}';
    }

    public List<McFileEntity> getData() {
        return data;
    }

    public void setData(List<McFileEntity> data) {
        this.data = data;
    }
}
