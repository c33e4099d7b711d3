/*
 * Holds one visit record decoded from a JSON response. PCallRecord fills it with fastjson's
 * parseObject, which sets the fields through these setters, and hands it to the activity's doUI
 * when the request counts as successful. The customer, step, vivid and string values are kept
 * exactly as returned, since nothing here checks them or gives them defaults.
 */
package com.torlelio.view.call.model;

import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.step.model.vivid.VisitStepVividBean;

import java.io.Serializable;
import java.util.List;

/**
 * Comment: 拜访结果
 */
public class CallRecordResult extends BaseBean implements Serializable {

    /**
     * Each field stays null until it is set, so any value missing from the JSON response is still
     * null when the view reads it.
     */
    private CustomerBean customer;
    private Step1Bean step1;
    private Step2Bean step2;
    /**
     * Steps 3 and 4 are lists, so one record can hold several entries for each of them, while
     * every other step holds a single bean.
     */
    private List<Step3Bean> step3;
    private List<Step4Bean> step4;
    private Step5Bean step5;
    private Step6Bean step6;
    private String sc;
    private String xxzt;
    private VisitStepVividBean vivid;

    public VisitStepVividBean getVivid() {
        return vivid;
    }

    public void setVivid(VisitStepVividBean vivid) {
        this.vivid = vivid;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getXxzt() {
        return xxzt;
    }

    public void setXxzt(String xxzt) {
        this.xxzt = xxzt;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public Step1Bean getStep1() {
        return step1;
    }

    public void setStep1(Step1Bean step1) {
        this.step1 = step1;
    }

    public Step2Bean getStep2() {
        return step2;
    }

    public void setStep2(Step2Bean step2) {
        this.step2 = step2;
    }

    public List<Step3Bean> getStep3() {
        return step3;
    }

    public void setStep3(List<Step3Bean> step3) {
        this.step3 = step3;
    }

    public Step6Bean getStep6() {
        return step6;
    }

    public void setStep6(Step6Bean step6) {
        this.step6 = step6;
    }

    public List<Step4Bean> getStep4() {
        return step4;
    }

    public void setStep4(List<Step4Bean> step4) {
        this.step4 = step4;
    }

    public Step5Bean getStep5() {
        return step5;
    }

    public void setStep5(Step5Bean step5) {
        this.step5 = step5;
    }

}
