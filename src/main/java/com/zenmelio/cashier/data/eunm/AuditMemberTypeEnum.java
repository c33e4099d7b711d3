/*
 * Enumerates the roles a member can hold in an approval flow: approver, final approver, executor
 * and copied recipient, keyed by the numbers 1 to 4.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

/**
 * @description: 审核人员类型
 */
public enum AuditMemberTypeEnum {
    AUDIT_PERSON(1, "审批人"),
    END_AUDIT_PERSON(2, "最终审批人"),
    EXEC_PERSON(3, "执行人"),
    RECEIVER_PERSON(4, "抄送人");

    private final Integer type;
    private final String name;

    AuditMemberTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static AuditMemberTypeEnum getByType(Integer type) {
        for (AuditMemberTypeEnum temp : values()) {
            // Returns null for an unlisted code such as 0, and throws NullPointerException for a
            // null code because the comparison unboxes it.
            if (temp.getType() == type) {
                return temp;
            }
        }
        return null;
    }

    public static AuditMemberTypeEnum getByName(String name) {
        for (AuditMemberTypeEnum temp : values()) {
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        // An unknown name throws instead of returning null.
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
