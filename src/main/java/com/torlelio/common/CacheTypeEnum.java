/*
 * Classifies cache loads as an initial full download, a manual full download or an incremental
 * update, keyed by 0 to 2. The lookup by code returns null when unmatched, while the lookup by
 * name throws.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum CacheTypeEnum {

    INIT(0, "初始化下载-全量"),
    MANUAL_DOWNLOAD(1, "手动下载-全量"),
    UPDATE(2, "更新-增量");

    //类型
    private final Integer type;
    //中文名称
    private final String name;

    CacheTypeEnum(Integer type, String name) {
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
     * 根据类型获取filed
     *
     * @param type
     * @return
     */
    public static CacheTypeEnum getByType(Integer type) {
        for (CacheTypeEnum cte : values()) {
            // The Integer argument is unboxed to compare with the int code, so a null argument
            // throws NullPointerException.
            if (cte.getType()== type) {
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
    public static CacheTypeEnum getByName(String name) {
        for (CacheTypeEnum cte : values()) {
            if (MyStringUtil.eq(name, cte.getName())) {
                return cte;
            }
        }
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
