/*
 * Callback delivering a list of queryHzfsBean.queryHzfs entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.customer.model.queryHzfsBean;

import java.util.List;

public interface OnHzfsListListener {
    void onHzfsListListener(List<queryHzfsBean.queryHzfs> list);
}
