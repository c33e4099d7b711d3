/*
 * Carries table totals: two money sums as primitive doubles and three counts as Strings, with no
 * computation of its own.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 表格合计
 */
public class TableTotalBean implements Serializable {
    /**
     * The primitive doubles default to 0.0, so an unset total reads as zero rather than null,
     * unlike the String counts below.
     */
    private double sumMoney;
    private double feeMoney;
    private String totalCount;
    private String maxCount;
    private String minCount;

    public double getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public double getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(double feeMoney) {
        this.feeMoney = feeMoney;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getMinCount() {
        return minCount;
    }

    public void setMinCount(String minCount) {
        this.minCount = minCount;
    }

}
