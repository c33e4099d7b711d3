/*
 * Defines whether file details are hidden (1) or shown (2), found from a code or a label.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum McFileShowEnum {
	
	HIDE_TIME(1,"隐藏文件信息"),
	SHOW_TIME(2,"显示文件信息"),
	;

    private final Integer type;

    private final String name;

    McFileShowEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }


    public String getName() {
        return name;
    }

    /**
     * The value is unboxed for the int comparison, so it must not be null; codes such as 0 or 3
     * return null.
     */
    public static McFileShowEnum getByType(Integer value) {
        for (McFileShowEnum mfse : McFileShowEnum.values()) {
            if (mfse.getType() == value){
                return mfse;
            }
        }
        return null;
    }

    /**
     * An unknown label returns null.
     */
    public static McFileShowEnum getByName(String value) {
        for (McFileShowEnum mfse : McFileShowEnum.values()) {
            if (MyStringUtil.eq(value, mfse.getName())){
                return mfse;
            }
        }
        return null;
    }
}
