/*
 * Records how cached data was loaded: a full download at initialisation, a full download started
 * by hand, or an incremental update.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * @description: 缓存类型枚举
 */
public enum CacheTypeEnum {

    /**
     * 0初始化下载-全量
     * 1手动下载-全量
     * 2更新-增量
     */
    INIT(0, "初始化下载-全量"),
    MANUAL_DOWNLOAD(1, "手动下载-全量"),
    UPDATE(2, "更新-增量");

    private final Integer type;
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

    public static CacheTypeEnum getByType(Integer type) {
        for (CacheTypeEnum temp : values()) {
            // Unboxing the argument makes getByType(2) return UPDATE and an unlisted code return
            // null, while a null code throws NullPointerException.
            if (temp.getType() == type) {
                return temp;
            }
        }
        return null;
    }

    public static CacheTypeEnum getByName(String name) {
        for (CacheTypeEnum temp : values()) {
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        // An unknown name is an error rather than a null result.
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
