/*
 * Holds one application menu entry as a plain bean: a code, name, icon, address, unread count,
 * frequent-use flag and its own sort. It nests further entries in children, so a whole menu tree
 * fits in one list. RoleBean carries a list of these, and XApplyAdapter reads the name and the
 * meApply flag for display.
 */
package com.torlelio.view.base.model;

import java.util.List;

/**
 * 应用（菜单）：编码、名称、图标、地址和子菜单
 */
public class ApplyBean {
    private String applyCode;
    private String applyIcon;
    private String applyUrl;
    /**
     * Same type as the parent, so entries form a tree; this is null until a list is set.
     */
    private List<ApplyBean> children;
    private int count;//未读数
    private String dataTp;
    private String mids;
    private boolean meApply;//是否常用应用
    /**
     * Kept apart from sort, which is the field the four-argument constructor fills.
     */
    private int meApplySort;//常用应用的排序
    private int imgRes;
    /**
     * applyName and sort have package access, so other classes in this package can read them
     * without the getters.
     */
    String applyName;
    int sort;

    public ApplyBean() {
    }

    /**
     * Fills only these four fields. The rest stay at Java defaults: null for strings and children,
     * 0 for counts and false for meApply.
     */
    public ApplyBean(int imgRes, String applyCode, String applyName, int sort) {
        this.imgRes = imgRes;
        this.applyCode = applyCode;
        this.applyName = applyName;
        this.sort = sort;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getApplyIcon() {
        return applyIcon;
    }

    public void setApplyIcon(String applyIcon) {
        this.applyIcon = applyIcon;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public List<ApplyBean> getChildren() {
        return children;
    }

    public void setChildren(List<ApplyBean> children) {
        this.children = children;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDataTp() {
        return dataTp;
    }

    public void setDataTp(String dataTp) {
        this.dataTp = dataTp;
    }

    public String getMids() {
        return mids;
    }

    public void setMids(String mids) {
        this.mids = mids;
    }

    public boolean isMeApply() {
        return meApply;
    }

    public void setMeApply(boolean meApply) {
        this.meApply = meApply;
    }

    public int getMeApplySort() {
        return meApplySort;
    }

    public void setMeApplySort(int meApplySort) {
        this.meApplySort = meApplySort;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
