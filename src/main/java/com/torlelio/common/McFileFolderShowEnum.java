/*
 * Defines two folder display modes: 0 shows folders and 1 expands subdirectories. A mode is looked
 * up by code or by label.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum McFileFolderShowEnum {
	
	SHOW_FOLDER(0,"按文件夹显示"),
	HIDE_FOLDER(1,"展开子目录");

    private final Integer type;

    private final String name;

    McFileFolderShowEnum(Integer type, String name) {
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
     * The value is unboxed for the int comparison, so it must not be null; any other code returns
     * null.
     */
    public static McFileFolderShowEnum getByType(Integer value) {
        for (McFileFolderShowEnum mffse : McFileFolderShowEnum.values()) {
            if (mffse.getType() == value){
                return mffse;
            }
        }
        return null;
    }

    /**
     * Unlike some sibling enums, an unknown label returns null rather than throwing.
     */
    public static McFileFolderShowEnum getByName(String value) {
        for (McFileFolderShowEnum mffse : McFileFolderShowEnum.values()) {
            if (MyStringUtil.eq(value, mffse.getName())){
                return mffse;
            }
        }
        return null;
    }
}
