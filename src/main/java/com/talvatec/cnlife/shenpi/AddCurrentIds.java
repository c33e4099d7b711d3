/*
 * Singleton subclass that adds a two-argument getChoiseIds. The flag is ignored, so both flag
 * values return what the parent's getChoiseIds(type) returns.
 */
package com.talvatec.cnlife.shenpi;

import com.torlelio.view.member.model.BuMenListBean;

import java.util.List;

/**
 * 审批人记忆：按表单类型（4 物品领用，5 通用，7 汇报的接收人）记着选的人，用程序的 AddCurrentIds
 */
public class AddCurrentIds extends com.torlelio.view.audit.ui.AddCurrentIds {
	private static AddCurrentIds instance;

	/**
	 * Created on first call. The static instance keeps its chosen lists for the life of the
	 * process.
	 */
	public static AddCurrentIds getI() {
		if (instance == null) {
			instance = new AddCurrentIds();
		}
		return instance;
	}

	/**
	 * @param isShow 为列表显示取（true）或为提交取（false），两者是同一份
	 */
	public List<BuMenListBean.MemberBean> getChoiseIds(int type, boolean isShow) {
		return getChoiseIds(type);
	}
}
