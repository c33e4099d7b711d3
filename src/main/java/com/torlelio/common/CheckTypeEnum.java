/*
 * Names the two check kinds, invoice check "1" and return check "2", and finds one by string code
 * or by Chinese name, returning null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum  CheckTypeEnum  {

   SALE_CHECK("1", "发票校验"),
    RETURN_CHECK("2","退货校验");

    //类型
    private final String type;
    //中文名称
    private final String name;

    CheckTypeEnum(String type, String name) {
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
     * 根据类型获取filed
     *
     * @param type
     * @return
     */
    public static CheckTypeEnum getByType(String type) {
        for (CheckTypeEnum cte : values()) {
            // Codes are strings, so a numeric code must be converted to text first; "2" gives
            // RETURN_CHECK.
            if (MyStringUtil.eq(type,cte.getType())) {
                return cte;
            }
        }
        return null;
    }

    /**
     * 根据名称获取
     *
     * @param name
     * @return
     */
    public static CheckTypeEnum getByName(String name) {
        for (CheckTypeEnum cte : values()) {
            if (MyStringUtil.eq(name,cte.getName())) {
                return cte;
            }
        }
        return null;
    }
}
