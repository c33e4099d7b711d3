/*
 * Groups a mobile number, a captchaId like the one in VerifyCaptchaDto, a captchaCode and an int
 * type as the parameters for sending an SMS code.
 */
package com.torlelio.view.base.model;

/**
 * 发送短信验证码的参数
 */
public class VerifyCaptchaSendDto {
    private String mobile;
    private String captchaId;
    private String captchaCode;
    /**
     * A primitive int, so it defaults to 0 when never set.
     */
    private int type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
