/*
 * Categorises outbound stock as sales out, other out or sales return by an Integer type. getByType
 * returns null on no match, while getByName throws IllegalArgumentException.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 销售出库_出库分类
 *
 */
public enum SaleOutTypeEnum {

    OUT(0, "销售出库"),
    OTHER_OUT(1, "其它出库"),
    RETREAT(2, "销售退货");

    private final Integer type;
    /**
     * 名称
     */
    private final String name;

    private SaleOutTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static SaleOutTypeEnum getByType(Integer type) {
        for (SaleOutTypeEnum item : SaleOutTypeEnum.values()) {
            // getType returns int, so the argument is unboxed for a numeric compare. For example,
            // 2 gives RETREAT, and a null argument throws NullPointerException.
            if (item.getType() == type) {
                return item;
            }
        }
        return null;
    }

    /**
     * 通过名字取得枚举值
     *
     * @param name
     * @return
     */
    public static SaleOutTypeEnum getByName(String name) {
        for (SaleOutTypeEnum item : SaleOutTypeEnum.values()) {
            if (MyStringUtil.eq(name, item.getName())) {
                return item;
            }
        }
        // An unmatched name such as "x" ends here with the message "unknown type:x".
        throw new IllegalArgumentException("unknown type:" + name);

    }
}
