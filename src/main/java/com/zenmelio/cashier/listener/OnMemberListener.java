/*
 * Callback interface that delivers a list of MemberListBean.MemberBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.member.model.MemberListBean;

import java.util.List;

/**
 * 描述         会员列表
 **/
public interface OnMemberListener {
    void onMemberListener(List<MemberListBean.MemberBean> memderList);
}
