/*
 * Maps the string codes "0" to "4" onto goods catalog categories, from stock goods to alliance
 * goods. Lookups by string code, int code or label scan in declaration order and return null when
 * nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum WareCatalogTypeEnum {

	STK_WARE( "0", "库存商品类" ),
	AUXILIARY_MATERIALS( "1", "原辅材料类" ),
	CONSUMABLES( "2", "低值易耗品类" ),
	FIXED_ASSETS( "3", "固定资产类" ),
	STAR_WARE( "4", "联盟商品类" ),

	;

	private final String type;
	private final String name;

	WareCatalogTypeEnum( String type, String name ) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public static WareCatalogTypeEnum getByType(String type){
		for(WareCatalogTypeEnum wcte : WareCatalogTypeEnum.values()){
			if(MyStringUtil.eq(type , wcte.getType())){
				return wcte;
			}
		}
		return null;
	}
	/**
	 * The int is passed as is to MyStringUtil.eq with each string code, so whether 3 finds
	 * FIXED_ASSETS depends on how that helper compares an int with "3".
	 */
	public static WareCatalogTypeEnum getByType(int type){
		for(WareCatalogTypeEnum wcte : WareCatalogTypeEnum.values()){
			if(MyStringUtil.eq(type , wcte.getType())){
				return wcte;
			}
		}
		return null;
	}

	public static WareCatalogTypeEnum getByName(String name){
		for(WareCatalogTypeEnum wcte : WareCatalogTypeEnum.values()){
			if(MyStringUtil.eq(name , wcte.getName())){
				return wcte;
			}
		}
		return null;
	}

}
