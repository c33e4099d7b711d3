/*
 * Defines options coded 1 to 6 for the file attribute shown: modification time, upload time,
 * creation time, size, name, or no time. An option is found by code or by label.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum McTimeTypeEnum {
	
	MC_UPDATE_TIME(1,"修改时间"),
	MC_UPLOAD_TIME(2,"上传时间"),
	MC_CREATE_TIME(3,"创建时间"),
	MC_SIZE(4,"文件大小"),
	MC_FILE_NAME(5,"文件名称"),
	MC_NO_TIME(6,"不显示时间"),
	;

    private final Integer type;

    private final String name;

    McTimeTypeEnum(Integer type, String name) {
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
     * The value is unboxed for the int comparison, so null must not be passed; codes outside 1 to
     * 6 return null.
     */
    public static McTimeTypeEnum getByType(Integer value) {
        for (McTimeTypeEnum mtte : McTimeTypeEnum.values()) {
            if (mtte.getType() == value){
                return mtte;
            }
        }
        return null;
    }

    /**
     * An unknown label returns null.
     */
    public static McTimeTypeEnum getByName(String value) {
        for (McTimeTypeEnum mtte : McTimeTypeEnum.values()) {
            if (MyStringUtil.eq(value, mtte.getName())){
                return mtte;
            }
        }
        return null;
    }
}
