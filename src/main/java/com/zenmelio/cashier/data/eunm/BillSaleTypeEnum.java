/*
 * Maps the three-character sales channel codes of sales bills to labels and to a matching system
 * configuration value. Both lookups compare with String.equals and return null on a miss.
 */
package com.zenmelio.cashier.data.eunm;

/**
 * 销售管理单据SaleType枚举
 */
public enum BillSaleTypeEnum {

    TRADITION("001", "传统业务", "1"),
    POS("002", "线下门店", "3"),
    MALL("003", "线上商城", "2"),
    OLD_POS("004", "旧收银", ""),
    STAR_MALL("005", "联盟商城", "");

    private final String type;
    private final String name;
    /**
     * Configuration values do not follow declaration order: POS carries "3" and MALL carries "2".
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

    public String getName() {
        return name;
    }

    public String getSysConfigValue() {
        return sysConfigValue;
    }

    public static BillSaleTypeEnum getByType(String type) {
        for (BillSaleTypeEnum temp : values()) {
            // The constant's own code is the receiver of equals, so a null argument fails every
            // comparison and the method returns null. getByType("002") returns POS.
            if (temp.getType().equals(type)) {
                return temp;
            }
        }
        return null;
    }

    public static BillSaleTypeEnum getByName(String name) {
        for (BillSaleTypeEnum temp : values()) {
            if (temp.getName().equals(name)) {
                return temp;
            }
        }
        return null;
    }
}
