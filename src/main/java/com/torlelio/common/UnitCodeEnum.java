/*
 * Pairs the large unit B and the small unit S with integer types 0 and 1, letter codes and labels.
 * Each lookup scans both constants in order and returns null when none matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum UnitCodeEnum {

	B( 0, "B", "大单位代码" ),
	S( 1, "S", "小单位代码" ),
	
	;

	private final int type;
	private final String code;
	private final String name;

	UnitCodeEnum( int type, String code,  String name ) {
		this.type = type;
		this.code = code;
		this.name = name;
	}

	public int getType() {
		return type;
	}
	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public static UnitCodeEnum getByCode(String code){
		for(UnitCodeEnum uce : UnitCodeEnum.values()){
			if(MyStringUtil.eq(uce.getCode() , code)){
				return uce;
			}
		}
		return null;
	}
	/**
	 * The argument is turned into text first, so 1 becomes "1", and MyStringUtil.eq then compares
	 * that text with the constant's int type; the match depends on how the helper handles the two
	 * types.
	 */
	public static UnitCodeEnum getByType(int type){
		for(UnitCodeEnum uce : UnitCodeEnum.values()){
			if(MyStringUtil.eq(uce.getType() , String.valueOf(type))){
				return uce;
			}
		}
		return null;
	}

	public static UnitCodeEnum getByName(String name){
		for(UnitCodeEnum uce : UnitCodeEnum.values()){
			if(MyStringUtil.eq(name , uce.getName())){
				return uce;
			}
		}
		return null;
	}

}
