/*
 * Describes delivery assignment options, each with a type code, a display name, a short code and
 * the text sent on submit. Four lookups scan the constants in declaration order and return the
 * first match or null, so where values repeat, the earlier constant wins.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 配送指定
 *
 */
public enum PszdEnum {
    COMPANY("0", "公司直送", "gszs", "公司直送"),
    DELIVERY("1", "转配送商", "zpss", "转配送商"),
    /**
     * COMPANY_EP and COMPANY_ZG share the code "zgzd", so getByCode("zgzd") yields COMPANY_EP.
     * COMPANY_ZG's submit text equals COMPANY's, so getBySubmit on that text returns COMPANY.
     */
    COMPANY_EP("2", "直供转单", "zgzd", "直供转单二批"),
    COMPANY_ZG("3", "公司直供", "zgzd", "公司直送");


    private final String type;

    /**
     * 名称
     */
    private final String name;

    /**
     * 编码
     */
    private final String code;

    /**
     * 提交
     */
    private final String submit;


    private PszdEnum(String type, String name, String code, String submit) {
        this.type = type;
        this.name = name;

        this.code = code;
        this.submit = submit;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getSubmit() {
        return submit;
    }


    public static PszdEnum getByType(String type){
        for(PszdEnum item : PszdEnum.values()){
            if(MyStringUtil.eq(type,item.getType())){
                return item;
            }
        }
        return null;
    }

    public static PszdEnum getByCode(String code){
        for(PszdEnum item : PszdEnum.values()){
            if(MyStringUtil.eq(code,item.getCode())){
                return item;
            }
        }
        return null;
    }
    /**
     * Submit text is not unique across constants, so the first declared match is the one returned.
     */
    public static PszdEnum getBySubmit(String submit){
        for(PszdEnum item : PszdEnum.values()){
            if(MyStringUtil.eq(submit,item.getSubmit())){
                return item;
            }
        }
        return null;
    }

    public static PszdEnum getByName(String name){
        for(PszdEnum item : PszdEnum.values()){
            if(MyStringUtil.eq(name,item.getName())){
                return item;
            }
        }
        return null;
    }
}
