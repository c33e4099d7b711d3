/*
 * Delivery modes, company direct delivery ("0") or handover to a distributor ("1"). Each carries a
 * display label, a short code and a submit value, and four lookups find a constant by any one of
 * these, returning null when nothing matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

import lombok.Getter;

@Getter
public enum PszdEnum {

    /**
     * The name and submit fields hold the same text in both constants, so getByName and
     * getBySubmit give the same result for these values.
     */
    COMPANY("0","公司直送","gszs","公司直送"),
    DELIVERY("1","转配送商","zpss","转配送商");

    private final String type;
    private final String name;
    private final String code;
    private final String submit;

    PszdEnum(String type, String name, String code, String submit) {
        this.type = type;
        this.name = name;
        this.code = code;
        this.submit = submit;
    }

    public static PszdEnum getByType(String type) {
        for (PszdEnum pe : PszdEnum.values()) {
            if (MyStringUtil.eq(type, pe.getType())) {
                return pe;
            }
        }
        return null;
    }

    /**
     * Looks up by the short code, so getByCode("zpss") gives DELIVERY.
     */
    public static PszdEnum getByCode(String code) {
        for (PszdEnum pe : PszdEnum.values()) {
            if (MyStringUtil.eq(code, pe.getCode())) {
                return pe;
            }
        }
        return null;
    }

    public static PszdEnum getBySubmit(String submit) {
        for (PszdEnum pe : PszdEnum.values()) {
            if (MyStringUtil.eq(submit, pe.getSubmit())) {
                return pe;
            }
        }
        return null;
    }

    public static PszdEnum getByName(String name) {
        for (PszdEnum pe : PszdEnum.values()) {
            if (MyStringUtil.eq(name, pe.getName())) {
                return pe;
            }
        }
        return null;
    }
}
