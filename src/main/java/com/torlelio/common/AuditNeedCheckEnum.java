package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum AuditNeedCheckEnum {

    DETAIL(0, "审批详情"),
    AUDIT(1,  "我审批的") ,
    SEND(2, "我发起的"),
    EXEC(3, "我执行的"),
    COPY(4, "抄送给我");


    //类型
    private final Integer type;
    //中文名称
    private final String name;

    AuditNeedCheckEnum(Integer type, String name) {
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
     * 根据类型获取
     *
     * @param type
     * @return
     */
    public static AuditNeedCheckEnum getByType(Integer type) {
        for (AuditNeedCheckEnum ance : values()) {
            // getType yields int, so the Integer argument is unboxed, and passing null throws
            // NullPointerException.
            if (ance.getType()== type) {
                return ance;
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
    public static AuditNeedCheckEnum getByName(String name) {
        for (AuditNeedCheckEnum ance : values()) {
            if (MyStringUtil.eq(name,ance.getName())) {
                return ance;
            }
        }
        return null;
    }
}
