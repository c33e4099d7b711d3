/*
 * Holds one order draft or unsent order as a single flat, mutable record. It covers customer,
 * delivery, warehouse, amounts, goods and fee JSON, member, driver and vehicle details, and submit
 * bookkeeping. Every field is read and written only through its own getter and setter, with no
 * validation, no defaults beyond Java's and no links between fields. The submit fields and the
 * check flag only record state; nothing here changes them on its own. It extends DBaseBean and
 * adds no behaviour.
 */
package com.torlelio.db;

/**
 * 下单（步骤5）的缓存：草稿箱，没提交成功的订单
 * type是OrderTypeEnum的类型
 */
public class DStep5Bean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    /**
     * type is a String, so matching it against order-type enum values needs their string form. An
     * unset bean holds null.
     */
    private String type;
    private String cid;
    private String khNm;
    /**
     * orderId and orderUuid are separate Strings, and setting one does not fill or check the
     * other. A draft can carry either, both or neither.
     */
    private String orderId;
    private String orderUuid;
    private String starId;
    private String title;
    /**
     * time is text while addTime is a long, and this class never keeps the two in step, so a bean
     * can have one without the other. addTime is 0 until set.
     */
    private String time;
    private long addTime;
    /**
     * tel and mobile are independent text fields with no format check.
     */
    private String tel;
    private String mobile;
    private String linkman;
    private String address;
    /**
     * address and addressId are set separately, so changing one leaves the other as it was.
     */
    private String addressId;
    private String areaInfo;
    private String shr;
    private String shTime;
    /**
     * stkId is a String here, while the warehouse cache keeps stkId as an Integer. Copying between
     * them needs a conversion, and an empty value will not parse.
     */
    private String stkId;
    private String stkName;
    private String pszd;
    private String settleType;
    private String remo;
    /**
     * zje, zdzk, cjje and freight are all text, and nothing here computes one from the others.
     * Callers must parse them and keep them consistent when any one changes.
     */
    private String zje;
    private String zdzk;
    private String cjje;
    private String freight;
    /**
     * orderxx and jsonFee are stored whole as strings and never parsed here, so malformed JSON is
     * only found by whoever reads them back.
     */
    private String orderxx;//商品（json）
    private String jsonFee;//费用（json）
    /**
     * mid and memberNm, like the other id/name pairs below, are independent fields. Setting an id
     * never looks up or clears the matching name.
     */
    private String mid;
    private String memberNm;
    private String epCustomerId;
    private String epCustomerName;
    /**
     * proType is a String while preProId and preProType are Integer. The latter two can be null
     * and must be null-checked before unboxing.
     */
    private String proType;
    private Integer preProId;
    private String preProName;
    private Integer preProType;
    private String driverId;
    private String driverName;
    private String vehId;
    private String vehName;
    private String shopMemberId;
    private String shopMemberName;
    /**
     * redMark is a primitive int that defaults to 0 and is stored as given; no values are enforced
     * here.
     */
    private int redMark;
    /**
     * A freshly built bean has autoType 0, so it counts as auto-saved only once a caller sets it
     * to 1.
     */
    private int autoType;//1自动保存
    /**
     * submitStatus is a String holding a status enum's text, and the setter accepts any value,
     * including null.
     */
    private String submitStatus;//SubmitStatusEnum
    /**
     * submitCount and submitTime start at 0 and change only through their setters. Nothing here
     * increments the count or stamps the time.
     */
    private int submitCount;
    private long submitTime;
    /**
     * check is a primitive boolean, so every new bean starts unselected (false).
     */
    private boolean check;//草稿箱勾选

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public String getPszd() {
        return pszd;
    }

    public void setPszd(String pszd) {
        this.pszd = pszd;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
    }

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    public String getZdzk() {
        return zdzk;
    }

    public void setZdzk(String zdzk) {
        this.zdzk = zdzk;
    }

    public String getCjje() {
        return cjje;
    }

    public void setCjje(String cjje) {
        this.cjje = cjje;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getOrderxx() {
        return orderxx;
    }

    public void setOrderxx(String orderxx) {
        this.orderxx = orderxx;
    }

    public String getJsonFee() {
        return jsonFee;
    }

    public void setJsonFee(String jsonFee) {
        this.jsonFee = jsonFee;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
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

    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    public Integer getPreProId() {
        return preProId;
    }

    public void setPreProId(Integer preProId) {
        this.preProId = preProId;
    }

    public String getPreProName() {
        return preProName;
    }

    public void setPreProName(String preProName) {
        this.preProName = preProName;
    }

    public Integer getPreProType() {
        return preProType;
    }

    public void setPreProType(Integer preProType) {
        this.preProType = preProType;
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

    public int getRedMark() {
        return redMark;
    }

    public void setRedMark(int redMark) {
        this.redMark = redMark;
    }

    public int getAutoType() {
        return autoType;
    }

    public void setAutoType(int autoType) {
        this.autoType = autoType;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(int submitCount) {
        this.submitCount = submitCount;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }


    //草稿的次数（0 新增，1 修改）
    private String count;

    /**
     * count is declared after the other accessors but is an ordinary field like the rest. As a
     * String it must be compared with the text values, and it is null until set.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
