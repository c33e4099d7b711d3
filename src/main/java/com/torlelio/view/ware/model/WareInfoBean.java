/*
 * Holds one WareBean under the property name sysWare, on top of whatever BaseBean carries.
 */
package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BaseBean;

public class WareInfoBean extends BaseBean {
    public WareBean getSysWare() {
        return sysWare;
    }

    public void setSysWare(WareBean sysWare) {
        this.sysWare = sysWare;
    }

    private WareBean sysWare;

}
