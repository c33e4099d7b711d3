/*
 * Maps two submission states to codes and labels. getByType and getByName each scan in declaration
 * order with MyStringUtil.eq and return null when neither constant matches, so callers must handle
 * a missing result.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum SubmitStatusEnum {

	
	NO_SUBMIT( "1", "待提交" ),
	SUBMITTING( "2", "提交中" ),
	
	;

	private final String type;
	private final String name;

	SubmitStatusEnum( String type, String name ) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public static SubmitStatusEnum getByType(String type){
		for(SubmitStatusEnum sse : SubmitStatusEnum.values()){
			if(MyStringUtil.eq(type , sse.getType())){
				return sse;
			}
		}
		return null;
	}

	public static SubmitStatusEnum getByName(String name){
		for(SubmitStatusEnum sse : SubmitStatusEnum.values()){
			if(MyStringUtil.eq(name , sse.getName())){
				return sse;
			}
		}
		return null;
	}

}
