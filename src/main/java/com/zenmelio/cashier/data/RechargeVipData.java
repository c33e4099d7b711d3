/*
 * Holds one member's recharge data: personal details as strings, the recharge, bonus and balance
 * amounts as BigDecimal, and an Integer id and points total. The class has no logic: it is
 * accessors plus a toString that prints all twelve fields. Every field is a reference type, so
 * each is null until set.
 */
package com.zenmelio.cashier.data;

import java.math.BigDecimal;

/**
 * 充值数据
 *
 */

public class RechargeVipData {
    /**
     * Birthday, mobile, cardNo and sex are free strings; nothing here checks their format or
     * length.
     */
    private String birthday;
    private String cardNo;
    private String mobile;
    private String name;
    private String remark;
    private String sex;
    /**
     * freeCost, inputCash and sumBalance are set separately. Nothing here adds inputCash and
     * freeCost into sumBalance, so any such sum is the caller's job.
     */
    private BigDecimal freeCost;//赠送金额
    /**
     * id and sumValue are Integers, so they are null when unset and throw NullPointerException if
     * unboxed into an int.
     */
    private Integer id;
    private BigDecimal inputCash;//充值金额
    private BigDecimal sumBalance;//余额
    private Integer sumValue;//积分
    private String address;

    /**
     * String fields are wrapped in quotes, so a null name prints as name='null' and cannot be told
     * apart from the text "null". Numeric fields print bare, as null or their toString value.
     */
    @Override
    public String toString() {
        return "RechargeVipData{" +
                "birthday='" + birthday + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                ", sex='" + sex + '\'' +
                ", freeCost=" + freeCost +
                ", id=" + id +
                ", inputCash=" + inputCash +
                ", sumBalance=" + sumBalance +
                ", sumValue=" + sumValue +
                ", address='" + address + '\'' +
                '}';
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public BigDecimal getFreeCost() {
        return freeCost;
    }

    public void setFreeCost(BigDecimal freeCost) {
        this.freeCost = freeCost;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public BigDecimal getInputCash() {
        return inputCash;
    }

    public void setInputCash(BigDecimal inputCash) {
        this.inputCash = inputCash;
    }

    public BigDecimal getSumBalance() {
        return sumBalance;
    }

    public void setSumBalance(BigDecimal sumBalance) {
        this.sumBalance = sumBalance;
    }

    public Integer getSumValue() {
        return sumValue;
    }

    public void setSumValue(Integer sumValue) {
        this.sumValue = sumValue;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
