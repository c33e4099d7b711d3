/*
 * Holds sales date-filter types keyed by a string code, with a single entry for the driver
 * delivery date. Both lookups return null on no match.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 销售时间类型
 *
 */
public enum SaleTimeTypeEnum {

    DRIVER_SEND_TIME("4", "司机送货日期");

    private final String type;

    /**
     * 名称
     */
    private final String name;

    private SaleTimeTypeEnum(String type, String name) {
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
     * Takes an Integer although the codes are strings, so whether 4 matches "4" is left to
     * MyStringUtil.eq.
     */
    public static SaleTimeTypeEnum getByType(Integer type){
        for(SaleTimeTypeEnum item : SaleTimeTypeEnum.values()){
            if(MyStringUtil.eq(type, item.getType())){
                return item;
            }
        }
        return null;
    }
    public static SaleTimeTypeEnum getByName(String name){
        for(SaleTimeTypeEnum item : SaleTimeTypeEnum.values()){
            // Matches on the display name, for example "司机送货日期" gives DRIVER_SEND_TIME.
            if(MyStringUtil.eq(name, item.getName())){
                return item;
            }
        }
        return null;
    }
}
