/*
 * Carries one config entry as three strings; status and isAble stay text, so checking for "1" or
 * "0" is a string compare, not a number compare.
 */
package com.torlelio.common.model;

/**
 * 系统配置：编码，状态（1开启）和是否可用（0不可用）
 */
public class SysConfigBean {
    private String code;
    private String status;
    private String isAble;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsAble() {
        return isAble;
    }

    public void setIsAble(String isAble) {
        this.isAble = isAble;
    }

}
