/*
 * Codes "1" to "6" mark where a stock-goods change came from. The three predicates group the
 * constants by identity: hasApp covers the four APP entries, hasStar the two STAR entries, and
 * hasAdd the two add operations. Each predicate returns false for null.
 */
package com.torlelio.common;

/**
 * 用于区分库存商品的来源
 */
public enum WareSourceTypeEnum {

	APP_ADD( "1" ),
	APP_UPDATE( "2" ),
	APP_DETAIL( "3" ),
	APP_REMOVE( "4" ),
	STAR_ADD( "5" ),
	STAR_UPDATE( "6" ),
	
	;

	private final String type;


	WareSourceTypeEnum( String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}


	public static WareSourceTypeEnum getByType(String type){
		for(WareSourceTypeEnum wste : WareSourceTypeEnum.values()){
			// equals is called on the constant's code, so a null argument matches nothing and the
			// method returns null.
			if(wste.getType().equals(type)){
				return wste;
			}
		}
		return null;
	}


	//是否是我的库存来源
	public static boolean hasApp(WareSourceTypeEnum wste){
		return APP_ADD == wste || APP_UPDATE == wste || APP_DETAIL == wste || APP_REMOVE == wste;
	}

	//是否是行业库存来源
	public static boolean hasStar(WareSourceTypeEnum wste){
		return STAR_ADD == wste || STAR_UPDATE == wste;
	}

	//是否是添加操作
	public static boolean hasAdd(WareSourceTypeEnum wste){
		return APP_ADD == wste || STAR_ADD == wste;
	}

}
