/*
 * Callback that delivers a list of TreeBean nodes to its implementer.
 */
package com.torlelio.common.inter;

import com.torlelio.view.base.model.TreeBean;

import java.util.List;

public interface OnWareTypeListener {
    void onWareTypeListener(List<TreeBean> wareTypeList);
}
