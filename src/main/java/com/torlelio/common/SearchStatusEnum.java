/*
 * Maps the string codes "1" to "3" onto search categories. Each constant carries a display name,
 * plus a status id and status name that start as 0 and empty text. getByType scans the constants
 * in declaration order through MyStringUtil.eq and returns null when no code matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum SearchStatusEnum {

	SALE( "1", "销售发票" ,"销售发票", 0,""),
	DELIVERY( "2", "配送中心" ,"配送中心", 0,""),
	JOIN_COMPANY( "3", "申请入职" ,"申请入职", 0,""),
	
	;

	private final String type;
	private final String name;
	private final String oldName;
	/**
	 * These two fields are not final. Each constant is one shared instance, so setStatusId and
	 * setStatusName change the value that every caller reads afterwards.
	 */
	private int statusId;
	private String statusName;

	SearchStatusEnum( String type, String name,String oldName,int statusId,String statusName) {
		this.type = type;
		this.name = name;
		this.oldName = oldName;
		this.statusId = statusId;
		this.statusName = statusName;
	}

	public String getType() {
		return type;
	}

	public int getStatusId() {
		return statusId;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public static SearchStatusEnum getByType(String type){
		for(SearchStatusEnum sse : SearchStatusEnum.values()){
			if(MyStringUtil.eq(sse.getType() , type)){
				return sse;
			}
		}
		return null;
	}

}
