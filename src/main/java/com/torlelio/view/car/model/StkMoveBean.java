/*
 * Holds one stock-move bill: two store ids with their names, dates, status, bill number and type,
 * operator, and three separate lists of StkMoveSubBean goods lines. Besides plain getters and
 * setters, id and status also have String setters that parse text into the Integer fields. Code
 * holding text values can therefore set them without converting first.
 */
package com.torlelio.view.car.model;

import java.util.List;

/**
 * A stock move (car loading, unloading, moves between stores) with its goods lines.
 */
public class StkMoveBean {

    /**
     * Null for a bill with no id yet; setId(String) turns null or empty text into null.
     */
    private Integer id;
    private Integer stkId;
    private String stkName;
    private Integer stkInId;
    private String stkInName;
    private String inDate;
    private String remarks;
    /**
     * An Integer, either set directly or parsed from text by setStatus(String).
     */
    private Integer status;
    private String createdId;
    /**
     * list, subDTOList and subList are independent fields; nothing here copies one into another,
     * so each holds only what was set on it.
     */
    private List<StkMoveSubBean> list;
    private String bizType;
    private Integer billType;
    private String billTime;
    private List<StkMoveSubBean> subDTOList;
    private List<StkMoveSubBean> subList;
    private String billNo;
    private String operator;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public Integer getStkId() {
        return stkId;
    }

    public void setStkId(Integer stkId) {
        this.stkId = stkId;
    }


    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }


    public Integer getStkInId() {
        return stkInId;
    }

    public void setStkInId(Integer stkInId) {
        this.stkInId = stkInId;
    }


    public String getStkInName() {
        return stkInName;
    }

    public void setStkInName(String stkInName) {
        this.stkInName = stkInName;
    }


    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public String getCreatedId() {
        return createdId;
    }

    public void setCreatedId(String createdId) {
        this.createdId = createdId;
    }


    public List<StkMoveSubBean> getList() {
        return list;
    }

    public void setList(List<StkMoveSubBean> list) {
        this.list = list;
    }


    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }


    public Integer getBillType() {
        return billType;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }


    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }


    public List<StkMoveSubBean> getSubDTOList() {
        return subDTOList;
    }

    public void setSubDTOList(List<StkMoveSubBean> subDTOList) {
        this.subDTOList = subDTOList;
    }


    public List<StkMoveSubBean> getSubList() {
        return subList;
    }

    public void setSubList(List<StkMoveSubBean> subList) {
        this.subList = subList;
    }


    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }


    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }


    /** The edit screens send the id as text; a new bill's is empty. */
    public void setId(String id) {
        // Example: "42" gives 42, "" or null gives null, and text such as "4x" makes
        // Integer.valueOf throw NumberFormatException.
        this.id = id == null || id.isEmpty() ? null : Integer.valueOf(id);
    }

    /** The edit screens set the status as text (StatusEnum's type). */
    public void setStatus(String status) {
        // Only null maps to null here; any other text, the empty string included, must parse as a
        // decimal integer or Integer.valueOf throws NumberFormatException.
        this.status = status == null ? null : Integer.valueOf(status);
    }

}
