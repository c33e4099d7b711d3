/*
 * Maps the integer codes 1 to 8 onto preset date ranges, a custom range and all time. Lookups by
 * code or by label return null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum TimeTypeEnum {

	YESTERDAY( 1, "昨天" ),
	TODAY( 2, "今天" ),
	THIS_WEEK( 3, "本周" ),
	LAST_WEEK( 4, "上周" ),
	THIS_MONTH( 5, "本月" ),
	LAST_MONTH( 6, "上月" ),
	CUSTOM( 7, "自定义" ),
	ALL( 8, "全部" ),
	;

	private final Integer type;
	private final String name;

	TimeTypeEnum( Integer type, String name ) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	/**
	 * getType returns an int, so == unboxes the argument and compares values. For example, 5 finds
	 * THIS_MONTH, while a null argument throws NullPointerException during unboxing.
	 */
	public static TimeTypeEnum getByType(Integer type) {
		for (TimeTypeEnum tte : TimeTypeEnum.values()) {
			if (tte.getType()==type) {
				return tte;
			}
		}
		return null;
	}
	public static TimeTypeEnum getByName(String name){
		for(TimeTypeEnum tte : TimeTypeEnum.values()){
			if(MyStringUtil.eq(name , tte.getName())){
				return tte;
			}
		}
		return null;
	}
}
