/*
 * Callback delivering a list of JoinCompanyBean entries as one batch to the caller.
 */
package com.torlelio.common.inter;

import com.torlelio.view.company.model.JoinCompanyBean;

import java.util.List;

/**
 * 返回 加入公司申请
 */
public interface OnJoinCompanyPageListener {
    void onJoinCompanyPageListener(List<JoinCompanyBean> list);
}
