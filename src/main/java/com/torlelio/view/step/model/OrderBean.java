/*
 * Order record: it extends BaseBean, so one parsed reply can carry order fields next to whatever
 * BaseBean holds. It implements Serializable, and its lists serialize only if their list type and
 * OrderWareBean elements are Serializable as well. Most values, amounts included, are Strings;
 * restAmt and freight are Doubles, and the id fields mix Integer and String. PShopStep gets this
 * bean from OrderDetailResult.getData(), and ShopStepActivity.doUI shows khNm, shr, address, tel,
 * remo, stkName, shTime, pszd, freight, zdzk, orderAmount and cjje.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单
 */
public class OrderBean extends BaseBean implements Serializable {
    /**
     * The Integer ids are nullable: unboxing an unset one into an int throws a
     * NullPointerException.
     */
    private Integer id;
    private Integer cid;
    private Integer mid;
    private Integer stkId;
    /**
     * orderId here is a String, unlike the int order id that PShopStep.queryOrderDetail sends, so
     * moving between the two needs parsing.
     */
    private String orderId;
    private String orderNo;
    private String orderUuid;
    private String orderLb;
    private String orderStatus;
    private String orderZt;
    /**
     * ShopStepActivity.doUI puts khNm straight into a TextView, while shr, address, tel and remo
     * go through MyStringUtil.show first.
     */
    private String khNm;
    private String customerName;
    private String linkman;
    private String mobile;
    /**
     * mobile and tel are separate fields, and doUI shows only tel, in et_phone.
     */
    private String tel;
    /**
     * doUI shows address but neither addressId nor areaInfo.
     */
    private String address;
    private String addressId;
    private String areaInfo;
    private String shr;
    /**
     * shTime is plain text; doUI shows it through MyStringUtil.show with no date parsing.
     */
    private String shTime;
    private String remo;
    private String title;
    /**
     * zdzk and pszd are both Strings, but doUI formats zdzk with MyStringUtil.getDecimal and shows
     * pszd through MyStringUtil.show.
     */
    private String zdzk;
    private String pszd;
    private String proType;
    private String starId;
    private String status;
    private String settleType;
    private String createDate;
    private String createName;
    private String salesmanName;
    private String shopMemberId;
    private String shopMemberName;
    /**
     * stkName is separate from the Integer stkId above; doUI shows only stkName, in tv_storage.
     */
    private String stkName;
    private String driverId;
    private String driverName;
    private String vehId;
    private String vehName;
    private String epCustomerId;
    private String epCustomerName;
    private String preProName;
    private String flowNo;
    private String flowState;
    private String isPay;
    private String lockTag;
    private String payOrderNO;
    private String simplePayTypeStr;
    /**
     * The fields from cjje through detailWareNum are Strings, so any sum or comparison needs
     * parsing first; doUI formats cjje and orderAmount with MyStringUtil.getDecimal.
     */
    private String cjje;
    private String orderAmount;
    private String saleAmt;
    private String receiptAmt;
    private String detailWareNum;
    /**
     * restAmt is the only Double among the amount fields; it is set either directly or through the
     * BigDecimal setter below.
     */
    private Double restAmt;
    /**
     * Primitive booleans default to false, so an unset flag reads as false rather than null.
     */
    private boolean hasTempCollectionBtn;
    private boolean hasAuditCollectionBtn;
    /**
     * list, detailList and feeList all hold OrderWareBean rows; each is null until set, so check
     * before iterating.
     */
    private List<OrderWareBean> list;
    private List<OrderWareBean> detailList;
    private List<OrderWareBean> feeList;
    /**
     * isCreate is a nullable Integer, unlike the primitive redMark below, which reads 0 when
     * unset.
     */
    private Integer isCreate;
    private int redMark;
    private Integer createId;
    private Integer preProId;
    private Integer preProType;
    private String memberNm;
    private String zje;
    private String sourceBillNo;
    private String ddNum;
    /**
     * freight is a Double and can be null; doUI passes it to MyStringUtil.getDecimal as it is.
     */
    private Double freight;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Integer getMid() {
        return mid;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public Integer getStkId() {
        return stkId;
    }

    public void setStkId(Integer stkId) {
        this.stkId = stkId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getOrderLb() {
        return orderLb;
    }

    public void setOrderLb(String orderLb) {
        this.orderLb = orderLb;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderZt() {
        return orderZt;
    }

    public void setOrderZt(String orderZt) {
        this.orderZt = orderZt;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getShr() {
        return shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    public String getShTime() {
        return shTime;
    }

    public void setShTime(String shTime) {
        this.shTime = shTime;
    }

    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZdzk() {
        return zdzk;
    }

    public void setZdzk(String zdzk) {
        this.zdzk = zdzk;
    }

    public String getPszd() {
        return pszd;
    }

    public void setPszd(String pszd) {
        this.pszd = pszd;
    }

    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getShopMemberId() {
        return shopMemberId;
    }

    public void setShopMemberId(String shopMemberId) {
        this.shopMemberId = shopMemberId;
    }

    public String getShopMemberName() {
        return shopMemberName;
    }

    public void setShopMemberName(String shopMemberName) {
        this.shopMemberName = shopMemberName;
    }

    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }

    public String getVehName() {
        return vehName;
    }

    public void setVehName(String vehName) {
        this.vehName = vehName;
    }

    public String getEpCustomerId() {
        return epCustomerId;
    }

    public void setEpCustomerId(String epCustomerId) {
        this.epCustomerId = epCustomerId;
    }

    public String getEpCustomerName() {
        return epCustomerName;
    }

    public void setEpCustomerName(String epCustomerName) {
        this.epCustomerName = epCustomerName;
    }

    public String getPreProName() {
        return preProName;
    }

    public void setPreProName(String preProName) {
        this.preProName = preProName;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public String getFlowState() {
        return flowState;
    }

    public void setFlowState(String flowState) {
        this.flowState = flowState;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getLockTag() {
        return lockTag;
    }

    public void setLockTag(String lockTag) {
        this.lockTag = lockTag;
    }

    public String getPayOrderNO() {
        return payOrderNO;
    }

    public void setPayOrderNO(String payOrderNO) {
        this.payOrderNO = payOrderNO;
    }

    public String getSimplePayTypeStr() {
        return simplePayTypeStr;
    }

    public void setSimplePayTypeStr(String simplePayTypeStr) {
        this.simplePayTypeStr = simplePayTypeStr;
    }

    public String getCjje() {
        return cjje;
    }

    public void setCjje(String cjje) {
        this.cjje = cjje;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(String saleAmt) {
        this.saleAmt = saleAmt;
    }

    public String getReceiptAmt() {
        return receiptAmt;
    }

    public void setReceiptAmt(String receiptAmt) {
        this.receiptAmt = receiptAmt;
    }

    public String getDetailWareNum() {
        return detailWareNum;
    }

    public void setDetailWareNum(String detailWareNum) {
        this.detailWareNum = detailWareNum;
    }

    public Double getRestAmt() {
        return restAmt;
    }

    /**
     * This method is overloaded with a BigDecimal version below, so a bare setRestAmt(null) does
     * not compile because the call is ambiguous; a null must be cast to one of the two types.
     */
    public void setRestAmt(Double restAmt) {
        this.restAmt = restAmt;
    }

    //收款后算出的余额
    public void setRestAmt(BigDecimal restAmt) {
        // Converting to double loses BigDecimal's exact value and scale: 0.10 becomes the double
        // nearest 0.1, and 12.50 reads back as 12.5. A null argument stays null instead of
        // throwing on doubleValue().
        this.restAmt = restAmt == null ? null : restAmt.doubleValue();
    }

    public boolean isHasTempCollectionBtn() {
        return hasTempCollectionBtn;
    }

    public void setHasTempCollectionBtn(boolean hasTempCollectionBtn) {
        this.hasTempCollectionBtn = hasTempCollectionBtn;
    }

    public boolean isHasAuditCollectionBtn() {
        return hasAuditCollectionBtn;
    }

    public void setHasAuditCollectionBtn(boolean hasAuditCollectionBtn) {
        this.hasAuditCollectionBtn = hasAuditCollectionBtn;
    }

    public List<OrderWareBean> getList() {
        return list;
    }

    public void setList(List<OrderWareBean> list) {
        this.list = list;
    }

    public List<OrderWareBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OrderWareBean> detailList) {
        this.detailList = detailList;
    }

    public List<OrderWareBean> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<OrderWareBean> feeList) {
        this.feeList = feeList;
    }

    public Integer getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(Integer isCreate) {
        this.isCreate = isCreate;
    }

    /**
     * Primitive int: returns 0 when redMark was never set, so 0 cannot be told apart from unset.
     */
    public int getRedMark() {
        return redMark;
    }

    public void setRedMark(int redMark) {
        this.redMark = redMark;
    }

    public Integer getCreateId() {
        return createId;
    }

    public void setCreateId(Integer createId) {
        this.createId = createId;
    }

    public Integer getPreProId() {
        return preProId;
    }

    public void setPreProId(Integer preProId) {
        this.preProId = preProId;
    }

    public Integer getPreProType() {
        return preProType;
    }

    public void setPreProType(Integer preProType) {
        this.preProType = preProType;
    }


    //收银：会员余额、抹零金额
    private String vipAmount;
    private String allowanceAmt;

    public String getVipAmount() {
        return vipAmount;
    }

    public void setVipAmount(String vipAmount) {
        this.vipAmount = vipAmount;
    }

    public String getAllowanceAmt() {
        return allowanceAmt;
    }

    public void setAllowanceAmt(String allowanceAmt) {
        this.allowanceAmt = allowanceAmt;
    }
    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
    }

    public String getDdNum() {
        return ddNum;
    }

    public void setDdNum(String ddNum) {
        this.ddNum = ddNum;
    }

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    public String getSourceBillNo() {
        return sourceBillNo;
    }

    public void setSourceBillNo(String sourceBillNo) {
        this.sourceBillNo = sourceBillNo;
    }

    /**
     * Returns null when freight was never set, so unboxing it into a double needs a check first.
     */
    public Double getFreight() {
        return freight;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

}
