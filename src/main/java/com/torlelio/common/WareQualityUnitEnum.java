/*
 * Maps the shelf-life units day, month and year to integer values 1 to 3 and display text.
 * getByType takes the value as a string and returns null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum WareQualityUnitEnum {

	DAY( 1, "天"  ),
	MONTH( 2, "月"  ),
	YEAR( 3, "年" ),

	;

	private Integer value ;
	private String  text ;

	WareQualityUnitEnum( int type, String text  ) {
		this.value = type;
		this.text = text;
	}

	public Integer getType() {
		return value;
	}
	public String getText() {
		return text;
	}

	public static WareQualityUnitEnum getByType(String value){
		for(WareQualityUnitEnum wque : WareQualityUnitEnum.values()){
			// The Integer value and the String argument are passed to MyStringUtil.eq together, so
			// whether "2" reaches MONTH relies on how that helper compares the two types.
			if(MyStringUtil.eq(wque.getType(), value)){
				return wque;
			}
		}
		return null;
	}

}
