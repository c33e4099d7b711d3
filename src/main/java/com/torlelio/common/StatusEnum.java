/*
 * Maps document status codes, including the negative "-2", to Chinese labels. Both lookups return
 * null for an unknown or rejected code.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum StatusEnum {

	zc("-2", "暂存" ),
	no_send( "0", "未发货" ),
	Audit( "1", "已审批" ),
	zf( "2", "作废" ),
	
	;

	private final String type;
	private final String name;

	StatusEnum( String type, String name ) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public static StatusEnum getByType(String type){
		// The scan runs only when MyStringUtil.isNotEmpty accepts the argument; otherwise null is
		// returned without checking any constant.
		if(MyStringUtil.isNotEmpty(type)) {
			for (StatusEnum se : StatusEnum.values()) {
				if (MyStringUtil.eq(se.getType(), type)) {
					return se;
				}
			}
		}
		return null;
	}
	public static StatusEnum getByType(Integer type){
		// Concatenation turns the Integer into text, so 1 becomes "1" and matches Audit. A null
		// Integer becomes "null", which is none of the codes above.
		if(MyStringUtil.isNotEmpty(type+"")) {
			for (StatusEnum se : StatusEnum.values()) {
				if (MyStringUtil.eq(se.getType(), type+"")) {
					return se;
				}
			}
		}
		return null;
	}

}
