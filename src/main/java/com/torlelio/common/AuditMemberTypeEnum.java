/*
 * Names the roles a member can hold in an approval, namely approver, final approver, executor and
 * copy recipient, keyed by the integers 1 to 4.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum AuditMemberTypeEnum {

    AUDIT_PERSON(1, "审批人"),
    END_AUDIT_PERSON(2, "最终审批人"),
    EXEC_PERSON(3, "执行人"),
    RECEIVER_PERSON(4, "抄送人");


    //类型
    private final Integer type;
    //中文名称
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

    /**
     * 根据类型获取
     *
     * @param type
     * @return
     */
    public static AuditMemberTypeEnum getByType(Integer type) {
        for (AuditMemberTypeEnum amte : values()) {
            // Unboxing compares by value, so an unmatched code like 0 returns null and a null code
            // throws NullPointerException; unlike this lookup, getByName throws for an unknown
            // name.
            if (amte.getType()== type) {
                return amte;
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
    public static AuditMemberTypeEnum getByName(String name) {
        for (AuditMemberTypeEnum amte : values()) {
            if (MyStringUtil.eq(name, amte.getName())) {
                return amte;
            }
        }
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
