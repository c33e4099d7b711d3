/*
 * Wraps one CustomerInfoBean under data in a BaseBean. The inner holder has text fields, two
 * nullable Integer counts, ageDay and actualAgeDay, and two BigDecimal amounts, creditAmt and
 * needAmt. There is no logic, so every value stays exactly as it was set or filled in, nulls
 * included. Being Serializable, the inner holder can be put into an Intent or Bundle.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 客户信息（网页）
 */
public class CustomerInfoWebBean extends BaseBean {
    private CustomerInfoBean data;

    public CustomerInfoBean getData() {
        return data;
    }

    public void setData(CustomerInfoBean data) {
        this.data = data;
    }

    public static class CustomerInfoBean implements Serializable {
        private Integer id;
        private String khNm;
        private String linkman;
        private String memberNm;
        private String qdtpNm;
        /**
         * Kept as text, so any date comparison needs parsing first.
         */
        private String scbfDate;
        private String settleType;
        private String xsjdNm;
        /**
         * Both counts may be null; unboxing a null into an int throws NullPointerException.
         */
        private Integer ageDay;
        private Integer actualAgeDay;
        /**
         * Compare amounts with compareTo, not equals, because BigDecimal.equals also compares
         * scale; for example, 1.0 and 1.00 are unequal by equals but compareTo returns 0. Either
         * amount can be null.
         */
        private BigDecimal creditAmt;
        private BigDecimal needAmt;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getKhNm() {
            return khNm;
        }

        public void setKhNm(String khNm) {
            this.khNm = khNm;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getMemberNm() {
            return memberNm;
        }

        public void setMemberNm(String memberNm) {
            this.memberNm = memberNm;
        }

        public String getQdtpNm() {
            return qdtpNm;
        }

        public void setQdtpNm(String qdtpNm) {
            this.qdtpNm = qdtpNm;
        }

        public String getScbfDate() {
            return scbfDate;
        }

        public void setScbfDate(String scbfDate) {
            this.scbfDate = scbfDate;
        }

        public String getSettleType() {
            return settleType;
        }

        public void setSettleType(String settleType) {
            this.settleType = settleType;
        }

        public String getXsjdNm() {
            return xsjdNm;
        }

        public void setXsjdNm(String xsjdNm) {
            this.xsjdNm = xsjdNm;
        }

        public Integer getAgeDay() {
            return ageDay;
        }

        public void setAgeDay(Integer ageDay) {
            this.ageDay = ageDay;
        }

        public Integer getActualAgeDay() {
            return actualAgeDay;
        }

        public void setActualAgeDay(Integer actualAgeDay) {
            this.actualAgeDay = actualAgeDay;
        }

        public BigDecimal getCreditAmt() {
            return creditAmt;
        }

        public void setCreditAmt(BigDecimal creditAmt) {
            this.creditAmt = creditAmt;
        }

        public BigDecimal getNeedAmt() {
            return needAmt;
        }

        public void setNeedAmt(BigDecimal needAmt) {
            this.needAmt = needAmt;
        }

    }

}
