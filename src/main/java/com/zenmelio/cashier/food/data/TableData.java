/*
 * Holds one table's state as a plain mutable bean: identifiers, area, status codes with their
 * display texts, timestamps, reservation details, unpaid amount and UI flags such as selection and
 * open state. It has no logic beyond getters, setters and toString, so every field is only what
 * the last setter stored, and nothing keeps related fields in step. Unset primitives read as 0 or
 * false, unset objects as null.
 */
package com.zenmelio.cashier.food.data;

import java.math.BigDecimal;

/**
 * equals and hashCode are not overridden, so two instances with the same id count as different in
 * collections; lookups such as List.contains or HashMap keys match only the very same object.
 */
public class TableData {
    private int companyId;
    private int id;
    private int status;
    private int dayBuyCount;
    /**
     * payTime, servingTime, reserveTime and currTime are primitive longs, so a time that was never
     * set reads as 0 rather than null, and callers must treat 0 as absent.
     */
    private long payTime;//最近结账时间
    private long servingTime;//上次上菜时间
    private long reserveTime;//预定时间
    private long currTime;//静止后当前时间
    private String name;
    private int currDiningOrderId;//当前就餐状态 0 = 空桌， >0 = 就餐单号
    private String no;
    private String createTime;
    private String addOrderTime;
    private String memo;//预定人姓名
    private String lastEmptyTime;
    private String startLongTimeStr;//开台时长
    /**
     * Some values are held twice, reserveTime as a long beside reserveTimeStr and startTime beside
     * startTimeStr; no setter updates its partner, so whoever changes one must also set the other
     * or the two will disagree.
     */
    private String reserveTimeStr;//预定时间
    private String statusText;//状态文本
    private String startTime;//开台时间
    private String startTimeStr;//开始时间字符串
    private String showDetailCount;// 桌子下菜品
    private Integer areaId;
    private String areaName;
    private boolean isSelect;//标记桌台选中
    private boolean isOpen; //台位开台状态

    /**
     * areaId, tableNumber, doStatus and peopleNumber are boxed Integers that stay null until set;
     * unboxing one into an int, as in int n = getPeopleNumber(), then throws NullPointerException.
     */
    private Integer tableNumber;
    private Integer doStatus;
    private boolean defaultName;
    /**
     * noPayAmount is null until set, so arithmetic such as noPayAmount.add(x) needs a null check
     * first; the setter stores the reference it is given.
     */
    private BigDecimal noPayAmount;

    /**
     * doStatus and doStatusText, like status and statusText, are set separately; the class never
     * derives a text from its code, so changing a code leaves the old text in place.
     */
    private String doStatusText;
    private Integer peopleNumber; //就餐人数
    private String reserveName;
    private String reservePhone;


    public String getReserveName() {
        return reserveName;
    }

    public void setReserveName(String reserveName) {
        this.reserveName = reserveName;
    }

    public String getReservePhone() {
        return reservePhone;
    }

    public void setReservePhone(String reservePhone) {
        this.reservePhone = reservePhone;
    }

    public BigDecimal getNoPayAmount() {
        return noPayAmount;
    }

    public void setNoPayAmount(BigDecimal noPayAmount) {
        this.noPayAmount = noPayAmount;
    }

    public String getDoStatusText() {
        return doStatusText;
    }

    public void setDoStatusText(String doStatusText) {
        this.doStatusText = doStatusText;
    }


    public Integer getDoStatus() {
        return doStatus;
    }

    public void setDoStatus(Integer doStatus) {
        this.doStatus = doStatus;
    }

    public Integer getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(Integer tableNumber) {
        this.tableNumber = tableNumber;
    }

    public boolean getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(boolean defaultName) {
        this.defaultName = defaultName;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * isSelect() and setSelect give the JavaBeans property name select, not isSelect, unlike
     * getIsOpen and setIsOpen which keep isOpen; a mapper that goes by accessor names sees select,
     * while one that reads fields sees isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getCurrTime() {
        return currTime;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getCurrDiningOrderId() {
        return currDiningOrderId;
    }

    /**
     * Nothing here ties currDiningOrderId to isOpen, status or startTime; a caller that opens or
     * clears a table has to update each of them itself.
     */
    public void setCurrDiningOrderId(int currDiningOrderId) {
        this.currDiningOrderId = currDiningOrderId;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public Integer getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(Integer peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getAddOrderTime() {
        return addOrderTime;
    }

    public void setAddOrderTime(String addOrderTime) {
        this.addOrderTime = addOrderTime;
    }

    public String getReserveTimeStr() {
        return reserveTimeStr;
    }

    public void setReserveTimeStr(String reserveTimeStr) {
        this.reserveTimeStr = reserveTimeStr;
    }

    public String getShowDetailCount() {
        return showDetailCount;
    }

    public void setShowDetailCount(String showDetailCount) {
        this.showDetailCount = showDetailCount;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDayBuyCount() {
        return dayBuyCount;
    }

    public void setDayBuyCount(int dayBuyCount) {
        this.dayBuyCount = dayBuyCount;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getServingTime() {
        return servingTime;
    }

    public void setServingTime(long servingTime) {
        this.servingTime = servingTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getLastEmptyTime() {
        return lastEmptyTime;
    }

    public void setLastEmptyTime(String lastEmptyTime) {
        this.lastEmptyTime = lastEmptyTime;
    }

    public String getStartLongTimeStr() {
        return startLongTimeStr;
    }

    public void setStartLongTimeStr(String startLongTimeStr) {
        this.startLongTimeStr = startLongTimeStr;
    }


    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }


    /**
     * Every field appears here, though not in declaration order, as peopleNumber comes right after
     * dayBuyCount; a new field must be added by hand. String fields are quoted, so a null name
     * prints as name='null'.
     */
    @Override
    public String toString() {
        return "TableData{" +
                "companyId=" + companyId +
                ", id=" + id +
                ", status=" + status +
                ", dayBuyCount=" + dayBuyCount +
                ", peopleNumber=" + peopleNumber +
                ", payTime=" + payTime +
                ", servingTime=" + servingTime +
                ", reserveTime=" + reserveTime +
                ", currTime=" + currTime +
                ", name='" + name + '\'' +
                ", currDiningOrderId=" + currDiningOrderId +
                ", no='" + no + '\'' +
                ", createTime='" + createTime + '\'' +
                ", addOrderTime='" + addOrderTime + '\'' +
                ", memo='" + memo + '\'' +
                ", lastEmptyTime='" + lastEmptyTime + '\'' +
                ", startLongTimeStr='" + startLongTimeStr + '\'' +
                ", reserveTimeStr='" + reserveTimeStr + '\'' +
                ", statusText='" + statusText + '\'' +
                ", startTime='" + startTime + '\'' +
                ", startTimeStr='" + startTimeStr + '\'' +
                ", showDetailCount='" + showDetailCount + '\'' +
                ", areaId=" + areaId +
                ", areaName='" + areaName + '\'' +
                ", isSelect=" + isSelect +
                ", isOpen=" + isOpen +
                ", tableNumber=" + tableNumber +
                ", defaultName=" + defaultName +
                ", doStatus=" + doStatus +
                ", noPayAmount=" + noPayAmount +
                ", doStatusText='" + doStatusText + '\'' +
                ", reserveName='" + reserveName + '\'' +
                ", reservePhone='" + reservePhone + '\'' +
                '}';
    }
}
