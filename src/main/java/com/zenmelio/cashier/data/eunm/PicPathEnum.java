/*
 * Photo and attachment storage rules: each kind maps an integer code to a relative folder path and
 * a description.
 */
package com.zenmelio.cashier.data.eunm;

/**
 * 照片规则
 */
public enum PicPathEnum {

    /**
     * Paths are relative and may span several folders, as in visit/step/vivid.
     */
    PIC_CUSTOMER_STORE(0, "customer/store", "客户店铺图片"),

    PIC_ORDER(1, "order", "下单附件"),

    FILE_AUDIT(2, "audit", "审批附件"),

    VISIT_STEP_VIVID(3, "visit/step/vivid", "拜访步骤-生动化检查");

    private final Integer type;
    private final String path;
    private final String desc;

    PicPathEnum(Integer type, String path, String desc) {
        this.type = type;
        this.path = path;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    /**
     * Any code other than 0 to 3 throws IllegalArgumentException instead of returning null, and
     * because the Integer is unboxed, null throws NullPointerException.
     */
    public static PicPathEnum getByType(Integer type) {
        for (PicPathEnum ppe : PicPathEnum.values()) {
            if (ppe.getType() == type) {
                return ppe;
            }
        }
        throw new IllegalArgumentException("unknown type:" + type);
    }
}
