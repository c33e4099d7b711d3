/*
 * Maps purchase-type codes held as strings to display names, with lookups by code (as a string or
 * an int) and by name. Each lookup returns null when no constant matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 采购类型
 *
 */
public enum PurchaseTypeEnum {

    NORMAL("10001", "正常采购"),OTHER("10005", "其他");

    private final String type;

    /**
     * 名称
     */
    private final String name;

    private PurchaseTypeEnum(String type, String name) {
        this.type = type;
        this.name=name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static PurchaseTypeEnum getByType(String type){
        for(PurchaseTypeEnum item : PurchaseTypeEnum.values()){
            if(MyStringUtil.eq(type,item.getType())){
                return item;
            }
        }
        return null;
    }
    /**
     * Hands the int to MyStringUtil.eq together with the string code instead of converting it
     * here, so whether 10001 matches "10001" rests on that helper.
     */
    public static PurchaseTypeEnum getByType(int type){
        for(PurchaseTypeEnum item : PurchaseTypeEnum.values()){
            if(MyStringUtil.eq(type,item.getType())){
                return item;
            }
        }
        return null;
	}

	/**
	 * Matches on the display name, for example "其他" gives OTHER, and returns null for any other
	 * text.
	 */
	public static PurchaseTypeEnum getByName(String name) {
		for (PurchaseTypeEnum item : PurchaseTypeEnum.values()) {
			if (MyStringUtil.eq(name, item.getName())) {
				return item;
			}
		}
		return null;
	}
}
