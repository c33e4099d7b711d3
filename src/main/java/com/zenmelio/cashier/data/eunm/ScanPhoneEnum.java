/*
 * Catalogs supported handheld scanner models, each with a numeric type, a brand and a model
 * string. Finds a constant by type or by model.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum ScanPhoneEnum {
    YBX_I6310C(1, "优博讯", "i6310C"),
    YBX_I6310T(2, "优博讯", "i6310T"),
    CK_V790PRO(3, "上海创客", "V790pro"),
    CK_V790PRO_CN(4, "上海创客", "V790pro_CN"),
    CK_V200(5, "上海创客", "V200"),
    DDJC_CRUISE_GE(6, "东大集成", "CRUISE GE"),
    YBX_DT50Q(7, "优博讯", "DT50Q"),
    /**
     * Shares type 7 with YBX_DT50Q, and YBX_CT58 shares 8 with YBX_DT50. getByType therefore
     * returns the earlier-declared one, YBX_DT50Q or YBX_DT50.
     */
    YBX_DT50S(7, "优博讯", "DT50S"),
    YBX_DT50(8, "优博讯", "DT50"),
    YBX_CT58(8, "优博讯", "CT58");

    private Integer type;
    private String brand;
    private String model;

    private ScanPhoneEnum(Integer type, String brand, String model) {
        this.type = type;
        this.brand = brand;
        this.model = model;
    }

    public int getType() {
        return this.type;
    }

    public String getModel() {
        return this.model;
    }

    /**
     * getType returns int, so type is unboxed and a null argument throws NullPointerException. The
     * scan runs in declared order and the first match wins.
     */
    public static ScanPhoneEnum getByType(Integer type) {
        for (ScanPhoneEnum cet : ScanPhoneEnum.values()) {
            if (cet.getType() == type) {
                return cet;
            }
        }
        return null;
    }

    /**
     * Model strings are distinct per constant, so a model picks out exactly one scanner where a
     * shared type cannot.
     */
    public static ScanPhoneEnum getByModel(String model) {
        for (ScanPhoneEnum cet : ScanPhoneEnum.values()) {
            if (MyStringUtil.eq(model, cet.getModel())) {
                return cet;
            }
        }
        return null;
    }
}
