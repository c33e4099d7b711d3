/*
 * Defines sort orders for customer lists, each with a string code and a label. A sort order can be
 * looked up by an Integer code, a String code or a label.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum CustomerSortEnum {

    distance_asc("1","距离排序"),//距离升序
    call_desc("2","拜访时间降序"),
    call_asc("3","拜访时间升序")
    ;



    private final String type;

    private final String name;

    CustomerSortEnum(String type,String name)
    {
        this.type = type;
        this.name = name;
    }

    public String getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }


    /**
     * The Integer is passed straight to MyStringUtil.eq against the String code, so whether it
     * matches depends on how that helper compares the two types. No match returns null.
     */
    public static CustomerSortEnum getByType(Integer value)
    {
        for (CustomerSortEnum cse : CustomerSortEnum.values())
        {
            if (MyStringUtil.eq(value, cse.getType()))
            {
                return cse;
            }
        }
        return null;
    }

    public static CustomerSortEnum getByType(String value)
    {
        for (CustomerSortEnum cse : CustomerSortEnum.values())
        {
            if (MyStringUtil.eq(value, cse.getType()))
            {
                return cse;
            }
        }
        return null;
    }

    /**
     * An unmatched label throws IllegalArgumentException, while both getByType overloads return
     * null.
     */
    public static CustomerSortEnum getByName(String value)
    {
        for (CustomerSortEnum cse : CustomerSortEnum.values())
        {
            if (MyStringUtil.eq(value, cse.getName()))
            {
                return cse;
            }
        }
        throw new IllegalArgumentException("unknown type:" + value);
    }
}
