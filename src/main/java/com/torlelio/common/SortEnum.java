/*
 * Lists seven sort modes, each with a string code, a tag and a label; ORDER, SUM and CATEGORY use
 * the same codes and tags as in SortEditEnum. Lookups by string code, numeric code or label scan
 * in declaration order and return null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum SortEnum {

	ORDER( "0", "","下单排序" ),
	SUM( "1", "sort","总排序" ),
	/**
	 * SUM_MIN is declared second although its code is "6", so the values() order here differs from
	 * numeric code order.
	 */
	SUM_MIN( "6", "minSort","总排序(小)" ),
	CATEGORY( "2", "waretypeSort","分类排序" ),
	FB_TIME( "3", "fbtime","时间排序" ),
	UNIT( "4", "unit","计量单位排序" ),
	CUSTOM( "5", "custom","组合排序" ),
	
	;

	private final String type;
	private final String tag;
	private final String name;

	SortEnum( String type, String tag,String name ) {
		this.type = type;
		this.tag = tag;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getTag() {
		return tag;
	}

	public String getName() {
		return name;
	}

	public static SortEnum getByType(String type){
		for(SortEnum se : SortEnum.values()){
			if(MyStringUtil.eq(type , se.getType())){
				return se;
			}
		}
		return null;
	}
	/**
	 * Passes the int unchanged to MyStringUtil.eq against each string code, so whether 6 finds
	 * SUM_MIN rests on how that helper compares an int with a string.
	 */
	public static SortEnum getByType(int type){
		for(SortEnum se : SortEnum.values()){
			if(MyStringUtil.eq(type , se.getType())){
				return se;
			}
		}
		return null;
	}

	public static SortEnum getByName(String name){
		for(SortEnum se : SortEnum.values()){
			if(MyStringUtil.eq(name , se.getName())){
				return se;
			}
		}
		return null;
	}

}
