/*
 * Labels success events by string code and resolves a constant from that code, returning null for
 * an unknown one.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum SuccessTypeEnum {
	AUDIT_RECEIVER_READ("1", "审批-抄送人-已读", ""),
	CHAT_ADD_GROUP("2", "聊天-创建员工圈", "");

	private final String type;
	private final String name;
	private final String oldName;

	private SuccessTypeEnum(String type, String name, String oldName) {
		this.type = type;
		this.name = name;
		this.oldName = oldName;
	}

	public String getType() {
		return type;
	}

	/**
	 * First matching code in declared order wins. Example: "2" gives CHAT_ADD_GROUP.
	 */
	public static SuccessTypeEnum getByType(String type) {
		for (SuccessTypeEnum ste : SuccessTypeEnum.values()) {
			if (MyStringUtil.eq(ste.getType(), type)) {
				return ste;
			}
		}
		return null;
	}
}
