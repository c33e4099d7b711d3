/*
 * Callback handing back a list of AccountListBean.AccountBean entries.
 */
package com.torlelio.common.inter;

import com.torlelio.view.audit.model.AccountListBean;

import java.util.List;

public interface OnAccountListener {
    void onAccountListener(List<AccountListBean.AccountBean> list);
}
