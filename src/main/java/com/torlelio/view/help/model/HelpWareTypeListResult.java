/*
 * Response for the ware type request: the base result fields plus the list of top-level ware types
 * under obj.
 */
package com.torlelio.view.help.model;

import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.ware.model.WareTypeBean;

import java.util.List;

public class HelpWareTypeListResult extends BaseBean {
    private List<WareTypeBean> obj;

    public List<WareTypeBean> getObj() {
        return obj;
    }

    public void setObj(List<WareTypeBean> obj) {
        this.obj = obj;
    }
}
