/*
 * Names the approval list views, from the detail view at 0 to items copied to the user at 4. Both
 * lookups return null when nothing matches rather than throwing.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * @description: 是否需要校验枚举
 */
public enum AuditNeedCheckEnum {
    DETAIL(0, "审批详情"),
    AUDIT(1, "我审批的"),
    SEND(2, "我发起的"),
    EXEC(3, "我执行的"),
    COPY(4, "抄送给我");

    private final Integer type;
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

    public static AuditNeedCheckEnum getByType(Integer type) {
        for (AuditNeedCheckEnum temp : values()) {
            // The comparison unboxes the argument, so getByType(2) gives SEND and a null type
            // throws NullPointerException.
            if (temp.getType() == type) {
                return temp;
            }
        }
        return null;
    }

    public static AuditNeedCheckEnum getByName(String name) {
        for (AuditNeedCheckEnum temp : values()) {
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        return null;
    }
}
