/*
 * Response holding one page of ware data: a fileUrl, a lastUpdateTime string, the current page
 * number and a DWareBean list. It also has an isSave flag that the documented response fields do
 * not include. It extends XbaseBean rather than BaseBean.
 */
package com.zenmelio.cashier.data;

import com.torlelio.db.DWareBean;
import com.torlelio.view.base.model.XbaseBean;

import java.util.List;

public class CacheWareResult extends XbaseBean {
    /**
     * fileUrl : URL of the ware JSON file
     * lastUpdateTime : yyyy-MM-dd hh:mm:ss
     * currentPageNo : 1
     * list : [{WareModel}]
     */

    private String fileUrl;
    /**
     * Kept as the text received; nothing here parses it.
     */
    private String lastUpdateTime;
    /**
     * An int, so it reads 0 when the response omits it.
     */
    private int    currentPageNo;
    private List<DWareBean> list;

    /**
     * Defaults to false; its accessor pair is isSave and setSave.
     */
    private boolean isSave;

    public boolean isSave () {
        return isSave;
    }

    public void setSave (boolean save) {
        isSave = save;
    }

    public int getCurrentPageNo () {
        return currentPageNo;
    }

    public void setCurrentPageNo (int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public String getFileUrl () {
        return fileUrl;
    }

    public void setFileUrl (String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getLastUpdateTime () {
        return lastUpdateTime;
    }

    public void setLastUpdateTime (String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public List<DWareBean> getList () {
        return list;
    }

    public void setList (List<DWareBean> list) {
        this.list = list;
    }
}
