/*
 * Describes one line of a dining order: ids linking it to its order records and to the member who
 * placed it, the dish name, unit and spec, paid, served and sent-to-kitchen flags with text
 * labels, quantities and prices, and a remark. Instances make up the details list of
 * BuyDiningOrderDetail and the data list of QueryDiningDetailResult. Every method is a getter or
 * setter except toString, which prints all twenty-four fields.
 */
package com.zenmelio.cashier.food.data;

import java.math.BigDecimal;

public class DiningOrderDetailData {

    private String ddoSysOrderNo;     //小票流水号
    private String ddoCreateTime;     //就餐创建时间
    private String shopMemberName;     //下单人
    private String detailWareNm;     //菜品详细名字
    private String unitName;     //单位名称
    private String unitSpec;     //规格
    /**
     * isPayText and ddoIsServeDishesText are strings kept apart from the int flags isPay and
     * ddoIsServeDishes, and setting one does not update its partner, so a label can disagree with
     * its code.
     */
    private String isPayText;
    private String ddoIsServeDishesText;     //是否上菜
    private int ddoId;     //数据id
    private int doId;     //就餐id
    private int ddoSysOrderId;     //就餐订单主表id
    private int ddoSysOrderDetailId;     //就餐订单副表id
    private int ddoShopMemberId;     //账号id
    private int ddoIsServeDishes;     //是否上菜
    /**
     * Kept as a plain int with no range check, so values other than 0 or 1 are stored unchanged.
     */
    private int isPay;     //是否支付(0 未支付，1 已支付)
    private int ddoSendKitchen;     //是否已发送到厨房
    /**
     * qty and ddoServeDishesQty are independent counts, and no code here keeps the served count
     * within qty or keeps either count from going negative.
     */
    private int qty;     //数量
    private int ddoServeDishesQty;
    /**
     * Every other int field defaults to 0, but revokeNumber and serveOrReturnNumber start at 1
     * when an instance is built through its constructor. A line that was never adjusted therefore
     * still reports a count of one.
     */
    private int revokeNumber = 1;
    private int serveOrReturnNumber = 1;
    /**
     * No method multiplies discountPrice by qty or otherwise derives saleAmt, so both amounts are
     * only what the setters received, and each is null until set.
     */
    private BigDecimal discountPrice;     //价格
    private BigDecimal saleAmt;
    private String remark;// 备注
    /**
     * wareId defaults to 0 when never set, which cannot be told apart from a real id of 0.
     */
    private int wareId;     //菜品id

    @Override
    public String toString() {
        return "DiningOrderDetailData{" +
                "ddoSysOrderNo='" + ddoSysOrderNo + '\'' +
                ", ddoCreateTime='" + ddoCreateTime + '\'' +
                ", shopMemberName='" + shopMemberName + '\'' +
                ", detailWareNm='" + detailWareNm + '\'' +
                ", unitName='" + unitName + '\'' +
                ", unitSpec='" + unitSpec + '\'' +
                ", isPayText='" + isPayText + '\'' +
                ", ddoIsServeDishesText='" + ddoIsServeDishesText + '\'' +
                ", ddoId=" + ddoId +
                ", doId=" + doId +
                ", ddoSysOrderId=" + ddoSysOrderId +
                ", ddoSysOrderDetailId=" + ddoSysOrderDetailId +
                ", ddoShopMemberId=" + ddoShopMemberId +
                ", ddoIsServeDishes=" + ddoIsServeDishes +
                ", isPay=" + isPay +
                ", ddoSendKitchen=" + ddoSendKitchen +
                ", qty=" + qty +
                ", ddoServeDishesQty=" + ddoServeDishesQty +
                ", revokeNumber=" + revokeNumber +
                ", serveOrReturnNumber=" + serveOrReturnNumber +
                ", discountPrice=" + discountPrice +
                ", saleAmt=" + saleAmt +
                ", remark='" + remark + '\'' +
                ", wareId=" + wareId +
                '}';
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getServeOrReturnNumber() {
        return serveOrReturnNumber;
    }

    /**
     * Stores any int, including 0 or a negative number, replacing the initial 1 without a check.
     */
    public void setServeOrReturnNumber(int serveOrReturnNumber) {
        this.serveOrReturnNumber = serveOrReturnNumber;
    }

    public int getDdoServeDishesQty() {
        return ddoServeDishesQty;
    }

    public void setDdoServeDishesQty(int ddoServeDishesQty) {
        this.ddoServeDishesQty = ddoServeDishesQty;
    }

    public int getRevokeNumber() {
        return revokeNumber;
    }

    /**
     * Any value replaces the initial 1 here without a check, as with setServeOrReturnNumber.
     */
    public void setRevokeNumber(int revokeNumber) {
        this.revokeNumber = revokeNumber;
    }

    public int getWareId() {
        return wareId;
    }

    public void setWareId(int wareId) {
        this.wareId = wareId;
    }

    public String getDdoSysOrderNo() {
        return ddoSysOrderNo;
    }

    public void setDdoSysOrderNo(String ddoSysOrderNo) {
        this.ddoSysOrderNo = ddoSysOrderNo;
    }

    public String getDdoCreateTime() {
        return ddoCreateTime;
    }

    public void setDdoCreateTime(String ddoCreateTime) {
        this.ddoCreateTime = ddoCreateTime;
    }

    public String getShopMemberName() {
        return shopMemberName;
    }

    public void setShopMemberName(String shopMemberName) {
        this.shopMemberName = shopMemberName;
    }

    public String getDetailWareNm() {
        return detailWareNm;
    }

    public void setDetailWareNm(String detailWareNm) {
        this.detailWareNm = detailWareNm;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitSpec() {
        return unitSpec;
    }

    public void setUnitSpec(String unitSpec) {
        this.unitSpec = unitSpec;
    }

    public String getIsPayText() {
        return isPayText;
    }

    public void setIsPayText(String isPayText) {
        this.isPayText = isPayText;
    }

    public String getDdoIsServeDishesText() {
        return ddoIsServeDishesText;
    }

    public void setDdoIsServeDishesText(String ddoIsServeDishesText) {
        this.ddoIsServeDishesText = ddoIsServeDishesText;
    }

    public int getDdoId() {
        return ddoId;
    }

    public void setDdoId(int ddoId) {
        this.ddoId = ddoId;
    }

    public int getDoId() {
        return doId;
    }

    public void setDoId(int doId) {
        this.doId = doId;
    }

    public int getDdoSysOrderId() {
        return ddoSysOrderId;
    }

    public void setDdoSysOrderId(int ddoSysOrderId) {
        this.ddoSysOrderId = ddoSysOrderId;
    }

    public int getDdoSysOrderDetailId() {
        return ddoSysOrderDetailId;
    }

    public void setDdoSysOrderDetailId(int ddoSysOrderDetailId) {
        this.ddoSysOrderDetailId = ddoSysOrderDetailId;
    }

    public int getDdoShopMemberId() {
        return ddoShopMemberId;
    }

    public void setDdoShopMemberId(int ddoShopMemberId) {
        this.ddoShopMemberId = ddoShopMemberId;
    }

    public int getDdoIsServeDishes() {
        return ddoIsServeDishes;
    }

    public void setDdoIsServeDishes(int ddoIsServeDishes) {
        this.ddoIsServeDishes = ddoIsServeDishes;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getDdoSendKitchen() {
        return ddoSendKitchen;
    }

    public void setDdoSendKitchen(int ddoSendKitchen) {
        this.ddoSendKitchen = ddoSendKitchen;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    public BigDecimal getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(BigDecimal saleAmt) {
        this.saleAmt = saleAmt;
    }
}
