/*
 * Models a tree of labeled choices: each node holds display text, a value, an optional extra label
 * and flag, and a list of child nodes of the same type.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;
import java.util.List;

/**
 * 配送指定
 */
public class PszdBean implements Serializable {
    private String text;
    private String value;
    private String epLabel;
    private Boolean hasEp;
    /**
     * May be null, so recursive walks must check it before descending. Serializing a node writes
     * its whole subtree.
     */
    private List<PszdBean> children;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEpLabel() {
        return epLabel;
    }

    public void setEpLabel(String epLabel) {
        this.epLabel = epLabel;
    }

    public Boolean getHasEp() {
        return hasEp;
    }

    public void setHasEp(Boolean hasEp) {
        this.hasEp = hasEp;
    }

    public List<PszdBean> getChildren() {
        return children;
    }

    public void setChildren(List<PszdBean> children) {
        this.children = children;
    }

}
