/*
 * Defines three sort modes, each with a string code, a tag text and a Chinese label; ORDER's tag
 * is empty. The three static lookups walk values() in declaration order, return the first constant
 * MyStringUtil.eq accepts, and return null otherwise.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum SortEditEnum {

	ORDER( "0", "","下单排序" ),
	SUM( "1", "sort","总排序" ),
	CATEGORY( "2", "waretypeSort","分类排序" ),
	
	;

	private final String type;
	private final String tag;
	private final String name;

	SortEditEnum( String type, String tag, String name) {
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

	public static SortEditEnum getByType(String type){
		for(SortEditEnum see : SortEditEnum.values()){
			if(MyStringUtil.eq(type , see.getType())){
				return see;
			}
		}
		return null;
	}
	/**
	 * This overload takes a numeric code and passes the int straight to MyStringUtil.eq against
	 * each string code, so whether 2 matches "2" depends on how that helper compares mixed types.
	 */
	public static SortEditEnum getByType(int type){
		for(SortEditEnum see : SortEditEnum.values()){
			if(MyStringUtil.eq(type , see.getType())){
				return see;
			}
		}
		return null;
	}

	public static SortEditEnum getByName(String name){
		for(SortEditEnum see : SortEditEnum.values()){
			if(MyStringUtil.eq(name , see.getName())){
				return see;
			}
		}
		return null;
	}

}
