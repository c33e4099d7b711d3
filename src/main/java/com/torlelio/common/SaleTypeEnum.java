/*
 * Lists sales types by string code and name, with lookups both ways and a pair of predicates that
 * say whether a value names normal sales. The lookups return null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 销售类型
 */
public enum SaleTypeEnum {
    NORMAL("1","正常销售"),
    CXZR("2","促销折让"),
    XFZR("3","消费折让"),
    FYZR("4","费用折让"),
    QTXS("5","其他销售"),
    REIMBURSE("6","代垫费用"),
    SELF_RUN("7", "自营费用");
    /**
     * 编码
     */
    private final String type;
    /**
     * 名称
     */
    private final String name;

    private SaleTypeEnum(String type,String name){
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
     * 通过类型取得销售类型枚举值
     * @param type
     * @return
     */
    public static SaleTypeEnum getByType(String type){
        for(SaleTypeEnum item:SaleTypeEnum.values()){
            // equals runs on the constant's code, so a null type returns null instead of throwing.
            if(item.getType().equals(type)){
                return item;
            }
        }
        return null;
    }
    
    /**
     * 通过名字取得销售类型枚举值
     * @param name
     * @return
     */
    public static SaleTypeEnum getByName(String name){
        for(SaleTypeEnum item:SaleTypeEnum.values()){
            if(item.getName().equals(name)){
                return item;
            }
        }
        return null;
    }
    
	/**
	 * Compares against NORMAL's display name, not its code, so the argument must be the name text
	 * "正常销售" to count as normal.
	 */
	public static boolean normal(String saleType) {
		if(MyStringUtil.eq(saleType, NORMAL.name)) {
    		return true;
    	}
		return false;
	}
	
	/**
	 * Plain negation of normal, so the name of any other sales type, such as "促销折让", returns true.
	 */
	public static boolean notNormal(String saleType) {
		return !normal(saleType);
	}
}
