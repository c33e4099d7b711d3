/*
 * Callback interface that delivers a list of AccountListBean.AccountBean entries to its
 * implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.audit.model.AccountListBean;

import java.util.List;

/**
 * 描述        ：銀行賬戶查詢
 */
public interface OnAccountListener {
    void onAccountListener(List<AccountListBean.AccountBean> accounts);
}
