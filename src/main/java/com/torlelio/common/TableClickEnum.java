/*
 * Codes the clicks a table row can receive, each with a string code, a parent code and a label.
 * Entries whose parent is "10" are sub-fields of SHOW_DIALOG, whose own code is "10"; every other
 * entry has an empty parent. Three lookups scan in declaration order and return null when nothing
 * matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum TableClickEnum {

	UNIT( "1", "","切换单位" ),
	SALE_TYPE( "2", "","销售类型" ),
	DEL( "3", "","删除" ),
	COUNT( "4", "","数量" ),
	PRICE( "5", "","价格" ),


	SHOW_DIALOG( "10", "","弹窗" ),
	SHOW_DIALOG_COUNT( "11", "10","弹窗-数量" ),
	SHOW_DIALOG_PRICE( "12", "10","弹窗-价格" ),
	SHOW_DIALOG_REMARK( "13", "10","弹窗-备注" ),
	SHOW_DIALOG_DELIVERY_COUNT( "14", "10","弹窗-本次配送" ),
	SHOW_DIALOG_RECEIVER_COUNT( "15", "10","弹窗-客户收货" ),


	SHOW_EDIT_SORT( "16", "","弹窗-编辑排序" ),
	HISTORY_PRICE( "17", "","历史价" ),
	SHOW_DIALOG_ChECK_COUNT( "18", "","弹窗-校验数量" ),
	SHOW_DIALOG_DISCOUNT_RATE( "19", "10","弹窗-折扣率" ),
	SHOW_DIALOG_MAX_QTY( "20", "10","弹窗-数量(大)" ),
	SHOW_DIALOG_MIN_QTY( "21", "10","弹窗-数量(小)" ),
	SHOW_DIALOG_PRODUCE_DATE( "22", "10","弹窗-生产日期" ),
	SHOW_FIXED( "23", "","弹窗-费用类型" ),
	SHOW_PRODUCE_DATE_BATCH( "24", "","生产日期关联" ),
	SHOW_SUP_SELECT( "25", "","切换供应商" ),

	
	;

	private String type ;
	/**
	 * Parent code: "10" links the entry to SHOW_DIALOG, and empty text marks a top-level action.
	 */
	private String pType ;
	private String name ;

	TableClickEnum( String type, String pType, String name ) {
		this.type = type;
		this.pType = pType;
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public String getPType() {
		return pType;
	}
	public String getName() {
		return name;
	}

	public static TableClickEnum getByType(String type) {
		for (TableClickEnum tce : TableClickEnum.values()) {
			if (MyStringUtil.eq(type, tce.getType())) {
				return tce;
			}
		}
		return null;
	}
	/**
	 * Several constants share a parent, so only the first one in declaration order can be
	 * returned. Given "10", provided MyStringUtil.eq treats equal strings as equal, the scan
	 * reaches SHOW_DIALOG_COUNT before the other dialog fields.
	 */
	public static TableClickEnum getByPType(String type) {
		for (TableClickEnum tce : TableClickEnum.values()) {
			if (MyStringUtil.eq(type, tce.getPType())) {
				return tce;
			}
		}
		return null;
	}

	public static TableClickEnum getByName(String name) {
		for (TableClickEnum tce : TableClickEnum.values()) {
			if (MyStringUtil.eq(name, tce.getName())) {
				return tce;
			}
		}
		return null;
	}
}
