/*
 * Names the steps of a sales follow-up by a lowercase code. getByCode resolves a code and throws
 * IllegalArgumentException when none matches.
 */
package com.torlelio.common;

/**
 * 销售步骤Code枚举类
 *
 */
public enum SaleStepEnum {
	OPEN("新增开立","open"),
	BUSINESS("新开业","business"),
	FOLLOW("跟进拜访","follow"),
	INTENTION("意向谈判","intention"),
	SALE("销售中","sale"),
	ORDER("订货下单","order"),
	COOPERATION("合作方式(有销售)","cooperation"),
	N0SALE("无销售","nosale"),
	;
    private final String code;
    private final String name;
    /**
     * Parameters come name first, then code, the reverse of the field order above, so a new
     * constant must list its display name first.
     */
    private SaleStepEnum(String name,String code) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }
    public String getName() {
        return name;
    }
    public static SaleStepEnum getByCode(String code){
        for(SaleStepEnum item : SaleStepEnum.values()){
            // equals runs on the constant's code, so a null code matches nothing and falls through
            // to the throw.
            if(item.getCode().equals(code)){
                return item;
            }
        }
        throw new IllegalArgumentException("unknown type:"+code);
    }
}
