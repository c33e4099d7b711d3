/*
 * Callback delivering a list of MemberListBean.MemberBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.member.model.MemberListBean;

import java.util.List;

public interface OnMemberListener {
    void onMemberListener(List<MemberListBean.MemberBean> list);
}
