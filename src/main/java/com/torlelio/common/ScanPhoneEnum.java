/*
 * Lists scanner handset models selectable in the app's barcode settings, each with an Integer
 * type, a brand and a model string. Lookups by type and by model scan in declaration order and
 * return the first match or null.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * App条码设置-机型枚举值
 */
public enum ScanPhoneEnum {

    YBX_I6310C(1, "优博讯", "i6310C"),
    YBX_I6310T(2, "优博讯", "i6310T"),
    CK_V790PRO(3, "上海创客", "V790pro"),
    CK_V790PRO_CN(4, "上海创客", "V790pro_CN"),
    CK_V200(5, "上海创客", "V200"),
    DDJC_CRUISE_GE(6, "东大集成", "CRUISE GE"),
    YBX_DT50Q(7, "优博讯", "DT50Q"),
    /**
     * Types 7 and 8 each label two models, so getByType(7) returns YBX_DT50Q and getByType(8)
     * returns YBX_DT50. YBX_DT50S and YBX_CT58 are reachable only through getByModel.
     */
    YBX_DT50S(7, "优博讯", "DT50S"),
    YBX_DT50(8, "优博讯", "DT50"),
    YBX_CT58(8, "优博讯", "CT58");


    //序号
    private Integer type;
    //品牌
    private String brand;
    //机型
    private String model;


    ScanPhoneEnum(Integer type, String brand, String model) {
        this.type = type;
        this.brand = brand;
        this.model = model;
    }

    public int getType() {
        return type;
    }


    public String getModel() {
        return model;
    }


    //根据type取得机型
    public static ScanPhoneEnum getByType(Integer type) {
        for (ScanPhoneEnum item : ScanPhoneEnum.values()) {
            // The int from getType unboxes the argument, giving a numeric compare. A null type
            // throws NullPointerException.
            if (item.getType() == type) {
                return item;
            }
        }
        return null;
    }

    //根据机型取得机型枚举值
    public static ScanPhoneEnum getByModel(String model) {
        for (ScanPhoneEnum item : ScanPhoneEnum.values()) {
            if (MyStringUtil.eq(model, item.getModel())) {
                return item;
            }
        }
        return null;
    }
}
