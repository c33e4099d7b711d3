/*
 * Holds one approval template as plain data: its id, its name, the digit string tp that decides
 * which form parts appear, label overrides for four of those parts, and an icon. Every member is a
 * bare getter or setter over its own field, with no checks and no defaults, so any field may be
 * null until it is set.
 */
package com.torlelio.view.audit.model;

import java.io.Serializable;

/**
 * 审批模板. tp lists the form's parts by digit: 2 times, 3 detail, 4 remarks, 5 amount, 6 object,
 * 7 account. The *Name fields replace the form's default labels when they are set.
 */
public class AuditModelBean implements Serializable {
    /**
     * Fixed at 1, so Java serialization keeps reading stored instances as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so a template without an id holds null rather than 0.
     */
    private Integer id;
    private String name;
    private String tp;
    private String amountName;
    private String detailName;
    private String objectName;
    private String accountName;
    private String icon;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getAmountName() {
        return amountName;
    }

    public void setAmountName(String amountName) {
        this.amountName = amountName;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
