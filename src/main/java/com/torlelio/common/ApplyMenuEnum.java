/*
 * Describes menu entries, each with a numeric type, a Chinese name and two codes, a current one
 * and an older one, and resolves entries by type or by name. The type lookup returns null when
 * nothing matches, while the name lookup throws IllegalArgumentException.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum ApplyMenuEnum {


    /**
     * Types run from 0 to 10 in declaration order; for ORDER, FLOW_CALL_ON, CRM_CUSTOMER, LEAVE
     * and AUDIT the code and the old code are the same string.
     */
    CALL(0, "拜访", "bfcx_new" , "bfcx"),
    CUSTOMER(1, "客户" , "khgl_new" , "khgl"),
    TABLE(2, "统计报表" , "tjbb_new" , "bbtj"),
    WORK(3, "考勤" , "kq_new" , "kq"),
    ORDER(4, "订货下单" , "dhxd_new" , "dhxd_new"),
    MEMBER_MAP(5, "员工在线" , "bfdt_new" , "bfdt"),
    FLOW_CALL_ON(6, "流动拜访" , "flow_call_on" , "flow_call_on"),
    WORK_LOG(7, "工作汇报" , "gzhb_new" , "gzhb"),
    CRM_CUSTOMER(8, "crm客户" , "mc_customer" , "mc_customer"),
    LEAVE(9, "请假" , "qj_new" , "qj_new"),
    AUDIT(10, "行政审批" , "sp_new" , "sp_new");


    //类型
    private final Integer type;
    //中文名称
    private final String name;

    //编码
    private final String code;

    //旧编码
    private final String oldCode;

    ApplyMenuEnum(Integer type, String name,String code,String oldCode) {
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

    /**
     * 根据类型获取filed
     *
     * @param type
     * @return
     */
    public static ApplyMenuEnum getByType(Integer type) {
        for (ApplyMenuEnum ame : values()) {
            // The Integer argument is unboxed against the int getter, so a null argument throws
            // NullPointerException rather than reaching the null return.
            if (ame.getType()== type) {
                return ame;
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
    public static ApplyMenuEnum getByName(String name) {
        for (ApplyMenuEnum ame : values()) {
            if (MyStringUtil.eq(name, ame.getName())) {
                return ame;
            }
        }
        throw new IllegalArgumentException("unknown type:" + name);
    }
}
