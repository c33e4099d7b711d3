/*
 * One page of MineClientBean rows on top of the BaseBean fields, plus the page number, a save flag
 * and a lastUpdateTime string.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 客户缓存的一页
 */
public class MineClientPageResult extends BaseBean {
    private List<MineClientBean> rows;
    /**
     * Primitive int, so a missing page number reads as 0.
     */
    private int currentPageNo;
    /**
     * Defaults to false when absent; nothing in this class acts on it.
     */
    private boolean save;
    /**
     * Kept as a raw string with no parsing or format check.
     */
    private String lastUpdateTime;

    public List<MineClientBean> getRows() {
        return rows;
    }

    public void setRows(List<MineClientBean> rows) {
        this.rows = rows;
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
