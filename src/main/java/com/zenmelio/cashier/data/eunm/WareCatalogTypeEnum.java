/*
 * Names the catalogue categories a ware can belong to, keyed by string codes "0" to "4" with a
 * label for each. Two getByType overloads take the code as a String or an int, and like getByName
 * they return the first matching constant in declaration order, or null.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * 商品目录类型
 *
 */

public enum WareCatalogTypeEnum {

    STK_WARE("0", "库存商品类"),

    AUXILIARY_MATERIALS("1", "原辅材料类"),

    CONSUMABLES("2", "低值易耗品类"),

    FIXED_ASSETS("3", "固定资产类"),

    STAR_WARE("4", "联盟商品类"),

    ;

    private final String type;

    private final String name;

    WareCatalogTypeEnum(String type, String name) {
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
     * type
     */
    public static WareCatalogTypeEnum getByType(String type) {

        WareCatalogTypeEnum[] values = WareCatalogTypeEnum.values();

        for (WareCatalogTypeEnum value : values) {

            if (MyStringUtil.eq(type, value.getType())) {

                return value;

            }

        }

        return null;

    }

    /**
     * type
     */
    public static WareCatalogTypeEnum getByType(int type) {

        // This overload hands the int straight to MyStringUtil.eq against the stored string code,
        // so whether it matches depends on how that helper compares an int with a String.
        WareCatalogTypeEnum[] values = WareCatalogTypeEnum.values();

        for (WareCatalogTypeEnum value : values) {

            if (MyStringUtil.eq(type, value.getType())) {

                return value;

            }

        }

        return null;

    }

    /**
     * name
     */
    public static WareCatalogTypeEnum getByName(String name) {

        WareCatalogTypeEnum[] values = WareCatalogTypeEnum.values();

        for (WareCatalogTypeEnum value : values) {

            if (MyStringUtil.eq(name, value.getName())) {

                return value;

            }

        }

        return null;

    }
}
