/*
 * Holds a captcha id with its image as a Base64 string; VerifyCaptchaSendDto sends the same kind
 * of captchaId back with a captchaCode.
 */
package com.torlelio.view.base.model;

/**
 * 图形验证码
 */
public class VerifyCaptchaDto {
    private String captchaId;
    private String imgBase64;

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }
}
