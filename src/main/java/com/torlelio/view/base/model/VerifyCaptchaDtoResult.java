/*
 * Carries one VerifyCaptchaDto as the data payload of a BaseBean result, through a plain getter
 * and setter.
 */
package com.torlelio.view.base.model;

public class VerifyCaptchaDtoResult extends BaseBean {
    private VerifyCaptchaDto data;

    public VerifyCaptchaDto getData() {
        return data;
    }

    public void setData(VerifyCaptchaDto data) {
        this.data = data;
    }
}
