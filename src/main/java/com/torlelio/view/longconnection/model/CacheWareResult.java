package com.torlelio.view.longconnection.model;

import com.torlelio.db.DWareBean;
import com.torlelio.view.base.model.XbaseBean;

import java.util.List;

/**
 * One page of the goods cache: fileUrl, lastUpdateTime (yyyy-MM-dd HH:mm:ss) and list.
 * currentPageNo and save are set on the device: the page's number and whether it is stored anew.
 */
public class CacheWareResult extends XbaseBean {

    private String fileUrl;
    private String lastUpdateTime;
    private int currentPageNo;
    private List<DWareBean> list;
    private boolean save;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public List<DWareBean> getList() {
        return list;
    }

    public void setList(List<DWareBean> list) {
        this.list = list;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

}
