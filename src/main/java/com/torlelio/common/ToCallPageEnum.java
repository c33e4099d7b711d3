/*
 * Maps the codes "1" to "5" onto the entry points of the visit pages. getByType throws an
 * IllegalArgumentException naming the code instead of returning null.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum ToCallPageEnum {

	CALL_MINE( "1", "我的拜访-菜单" ),
	CALL_KH_COUNT( "2", "我的拜访-点击头像" ),
	CALL_IV_HEAD( "3", "我的拜访-客户重复数" ),
	CALL_STEP( "4", "拜访步骤-拜访查询" ),
	CALL_MESSAGE_COMMENT( "5", "消息评论" ),
	
	;

	private final String type;
	private final String name;

	ToCallPageEnum( String type, String name ) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public static ToCallPageEnum getByType(String type) {
		for (ToCallPageEnum tcpe : ToCallPageEnum.values()) {
			if (MyStringUtil.eq(type, tcpe.getType())) {
				return tcpe;
			}
		}
		throw new IllegalArgumentException("unknown type:"+type);
	}


}
