/*
 * Holds one dining order's header, which BuyDiningDetailResult carries as its data: money totals
 * as BigDecimal, ids and counts as int, times and labels as String, and the list of
 * DiningOrderDetailData lines. Every member is a plain getter or setter over its field, and
 * toString prints all nineteen fields, rendering details through each line's own toString.
 */
package com.zenmelio.cashier.food.data;

import com.torlelio.view.base.model.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class BuyDiningOrderDetail extends BaseBean {
    /**
     * The four BigDecimal amounts start as null and are never derived from one another here.
     * Nothing checks, for example, that allAmount minus doDiscountAmount equals doPayAmount, so
     * callers must treat each amount as supplied on its own and guard against null before doing
     * arithmetic.
     */
    private BigDecimal allAmount;      //合计金额
    private BigDecimal doDiscountAmount;      //折扣金额
    private BigDecimal doPayAmount;      //应付金额
    private BigDecimal noPayAmount;      //未付金额
    /**
     * The int ids default to 0 when never set, which cannot be told apart from a real id of 0.
     */
    private int branchId;      //分店id
    private int companyId;
    private int doDiningId;      //桌台id
    private int doId;      //就餐id
    private int doPeopleNumber;      //就餐人数
    /**
     * doStatus and doStatusText are set separately, so nothing keeps the label in step with the
     * code, and setting one leaves the other unchanged.
     */
    private int doStatus;      //就餐状态
    private int starId;      //门店Id
    private String diningName;
    /**
     * The time fields are kept as raw strings with no parsing or format check, so comparing or
     * sorting them needs conversion by the caller.
     */
    private String doLastUpdateTime;
    private String doOrderNo;      //就餐订单号
    private String doPayNo;
    private String doPayTime;
    private String doStartTime;
    private String doStatusText;
    private List<DiningOrderDetailData> details;      //就餐订单菜品

    @Override
    public String toString() {
        return "BuyDiningOrderDetail{" +
                "allAmount=" + allAmount +
                ", doDiscountAmount=" + doDiscountAmount +
                ", doPayAmount=" + doPayAmount +
                ", noPayAmount=" + noPayAmount +
                ", branchId=" + branchId +
                ", companyId=" + companyId +
                ", doDiningId=" + doDiningId +
                ", doId=" + doId +
                ", doPeopleNumber=" + doPeopleNumber +
                ", doStatus=" + doStatus +
                ", starId=" + starId +
                ", diningName='" + diningName + '\'' +
                ", doLastUpdateTime='" + doLastUpdateTime + '\'' +
                ", doOrderNo='" + doOrderNo + '\'' +
                ", doPayNo='" + doPayNo + '\'' +
                ", doPayTime='" + doPayTime + '\'' +
                ", doStartTime='" + doStartTime + '\'' +
                ", doStatusText='" + doStatusText + '\'' +
                ", details=" + details +
                '}';
    }

    public BigDecimal getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(BigDecimal allAmount) {
        this.allAmount = allAmount;
    }

    public BigDecimal getDoDiscountAmount() {
        return doDiscountAmount;
    }

    public void setDoDiscountAmount(BigDecimal doDiscountAmount) {
        this.doDiscountAmount = doDiscountAmount;
    }

    public BigDecimal getDoPayAmount() {
        return doPayAmount;
    }

    public void setDoPayAmount(BigDecimal doPayAmount) {
        this.doPayAmount = doPayAmount;
    }

    public BigDecimal getNoPayAmount() {
        return noPayAmount;
    }

    public void setNoPayAmount(BigDecimal noPayAmount) {
        this.noPayAmount = noPayAmount;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getDoDiningId() {
        return doDiningId;
    }

    public void setDoDiningId(int doDiningId) {
        this.doDiningId = doDiningId;
    }

    public int getDoId() {
        return doId;
    }

    public void setDoId(int doId) {
        this.doId = doId;
    }

    public int getDoPeopleNumber() {
        return doPeopleNumber;
    }

    public void setDoPeopleNumber(int doPeopleNumber) {
        this.doPeopleNumber = doPeopleNumber;
    }

    public int getDoStatus() {
        return doStatus;
    }

    public void setDoStatus(int doStatus) {
        this.doStatus = doStatus;
    }

    public int getStarId() {
        return starId;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    public String getDiningName() {
        return diningName;
    }

    public void setDiningName(String diningName) {
        this.diningName = diningName;
    }

    public String getDoLastUpdateTime() {
        return doLastUpdateTime;
    }

    public void setDoLastUpdateTime(String doLastUpdateTime) {
        this.doLastUpdateTime = doLastUpdateTime;
    }

    public String getDoOrderNo() {
        return doOrderNo;
    }

    public void setDoOrderNo(String doOrderNo) {
        this.doOrderNo = doOrderNo;
    }

    public String getDoPayNo() {
        return doPayNo;
    }

    public void setDoPayNo(String doPayNo) {
        this.doPayNo = doPayNo;
    }

    public String getDoPayTime() {
        return doPayTime;
    }

    public void setDoPayTime(String doPayTime) {
        this.doPayTime = doPayTime;
    }

    public String getDoStartTime() {
        return doStartTime;
    }

    public void setDoStartTime(String doStartTime) {
        this.doStartTime = doStartTime;
    }

    public String getDoStatusText() {
        return doStatusText;
    }

    public void setDoStatusText(String doStatusText) {
        this.doStatusText = doStatusText;
    }

    public List<DiningOrderDetailData> getDetails() {
        return details;
    }

    /**
     * The list reference is stored as given, not copied, so later changes the caller makes to that
     * list show through getDetails, and a null argument leaves details null.
     */
    public void setDetails(List<DiningOrderDetailData> details) {
        this.details = details;
    }
}
