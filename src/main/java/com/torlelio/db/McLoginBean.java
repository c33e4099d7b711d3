/*
 * Response bean extending BaseBean that carries a single McTokenData payload in its data field.
 */
package com.torlelio.db;

import com.torlelio.view.base.model.BaseBean;

public class McLoginBean extends BaseBean {

    private McTokenData data;

    public McTokenData getData() {
        return data;
    }

    public void setData(McTokenData data) {
        this.data = data;
    }
}
