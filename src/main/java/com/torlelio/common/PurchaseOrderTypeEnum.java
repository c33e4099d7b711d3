/*
 * Labels purchase-order views by an int type, with lookups by the int or by its string form that
 * return null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 采购订单类型
 *
 */
public enum PurchaseOrderTypeEnum {

    /**
     * Both constants carry type 1, so either lookup given 1 returns PURCHASE_ORDER_CHOOSE, the
     * first declared, and PURCHASE_ORDER_LIST is never returned by type.
     */
    PURCHASE_ORDER_CHOOSE(1, "采购订单-选择"),
    PURCHASE_ORDER_LIST(1, "采购订单-列表");

    private final int type;

    /**
     * 名称
     */
    private final String name;

    private PurchaseOrderTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }


    public static PurchaseOrderTypeEnum getByType(int type){
        for(PurchaseOrderTypeEnum item : PurchaseOrderTypeEnum.values()){
            if(item.getType() == type){
                return item;
            }
        }
        return null;
    }
    public static PurchaseOrderTypeEnum getByType(String type){
        // Input rejected by MyStringUtil.isNotEmpty skips the scan and returns null. Otherwise the
        // string is compared with each int type through MyStringUtil.eq.
        if(MyStringUtil.isNotEmpty(type)){
            for(PurchaseOrderTypeEnum item : PurchaseOrderTypeEnum.values()){
                if(MyStringUtil.eq(type,item.getType())){
                    return item;
                }
            }
        }
        return null;
    }
}
