/*
 * Lists the sales channels of a bill, each with a three-digit type code, a Chinese name and the
 * matching system setting value. The setting values do not follow type order: POS maps to "3" and
 * MALL to "2".
 */
package com.torlelio.common;

/**
 * 单据销售类型
 */
public enum BillSaleTypeEnum {

    TRADITION("001", "传统业务", "1"),
    POS("002", "线下门店", "3"),
    MALL("003", "线上商城", "2"),
    OLD_POS("004", "旧收银", ""),
    STAR_MALL("005", "联盟商城", "");

    /**
     * 类型
     */
    private final String type;

    /**
     * 名称
     */
    private final String name;

    /**
     * 对应系统参数的值
     */
    private final String sysConfigValue;

    BillSaleTypeEnum(String type, String name, String sysConfigValue) {
        this.type = type;
        this.name = name;
        this.sysConfigValue = sysConfigValue;
    }

    public String getType() {
        return type;
    }

    public String getSysConfigValue() {
        return sysConfigValue;
    }

    public String getName() {
        return name;
    }

    public static BillSaleTypeEnum getByType(String type){
        for (BillSaleTypeEnum bste : BillSaleTypeEnum.values()) {
            // equals is called on the constant's own type rather than on the argument, so a null
            // argument fails every comparison and the method returns null; "002" gives POS.
            if(bste.getType().equals(type)){
                return bste;
            }
        }

        return null;
    }

    public static BillSaleTypeEnum getByName(String name) {
        for (BillSaleTypeEnum bste : BillSaleTypeEnum.values()) {
            if(bste.getName().equals(name)){
                return bste;
            }
        }

        return null;
    }
}
