/*
 * Defines the app menu functions, each with a numeric type, a label, a new code string and an old
 * code string. Type lookup returns null on a miss, while name lookup throws.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum ApplyMenuEnum {

    /**
     * 业务员、总经理功能type
     */
    CALL(0, "拜访", "bfcx_new", "bfcx"),
    CUSTOMER(1, "客户", "khgl_new", "khgl"),
    TABLE(2, "统计报表", "tjbb_new", "bbtj"),
    WORK(3, "考勤", "kq_new", "kq"),
    /**
     * ORDER and FLOW_CALL_ON keep the same value for code and oldCode, so either code field gives
     * the same text for them.
     */
    ORDER(4, "订货下单", "dhxd_new", "dhxd_new"),
    MEMBER_MAP(5, "员工在线", "bfdt_new", "bfdt"),
    FLOW_CALL_ON(6, "流动拜访", "flow_call_on", "flow_call_on");

    private final Integer type;
    private final String name;
    private final String code;// 编码（新）
    private final String oldCode;// 编码（旧）

    ApplyMenuEnum(Integer type, String name, String code, String oldCode) {
        this.type = type;
        this.name = name;
        this.code = code;
        this.oldCode = oldCode;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getOldCode() {
        return oldCode;
    }

    public static ApplyMenuEnum getByType(Integer type) {
        for (ApplyMenuEnum temp : values()) {
            // Matching is on the unboxed int, so getByType(4) returns ORDER and any unlisted
            // number returns null. A null argument throws NullPointerException when it is unboxed.
            if (temp.getType() == type) {
                return temp;
            }
        }
        return null;
    }

    public static ApplyMenuEnum getByName(String name) {
        for (ApplyMenuEnum temp : values()) {
            if (MyStringUtil.eq(name, temp.getName())) {
                return temp;
            }
        }
        // An unknown label throws IllegalArgumentException carrying that label.
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
