/*
 * Maps goods-kind codes to Chinese labels, with ALL holding an empty code. Constants can be looked
 * up by code or by label; both scans run in declaration order and return null when nothing
 * matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum ServiceWareEnum {

	ALL( "", "全部" ),
	KIND( "0", "实物商品" ),
	SERVICE( "1", "服务商品" ),
	
	;

	private final String type;
	private final String name;

	ServiceWareEnum( String type, String name ) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	/**
	 * ALL is declared first, so any type that MyStringUtil.eq accepts as equal to its empty code
	 * resolves to ALL before KIND or SERVICE is checked.
	 */
	public static ServiceWareEnum getByType(String type){
		for(ServiceWareEnum swe : ServiceWareEnum.values()){
			if(MyStringUtil.eq(type , swe.getType())){
				return swe;
			}
		}
		return null;
	}

	public static ServiceWareEnum getByName(String name){
		for(ServiceWareEnum swe : ServiceWareEnum.values()){
			if(MyStringUtil.eq(name , swe.getName())){
				return swe;
			}
		}
		return null;
	}

}
