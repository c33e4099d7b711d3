/*
 * Groups three lists: data, a list of lists of ShopInfoBean.Data; timeList, a list of strings; and
 * vipDataList. Nothing here keeps the three sizes matched, so any pairing by index is a rule the
 * caller must keep.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.step.model.ShopInfoBean;

import java.util.List;

public class SaveHandingData {
    /**
     * Each inner list is a separate group of ShopInfoBean.Data entries; the outer list and any
     * inner list may be null or empty.
     */
    private List<List<ShopInfoBean.Data>> data;
    private List<String> timeList;
    private List<VipData> vipDataList;

    public List<VipData> getVipDataList() {
        return vipDataList;
    }

    public void setVipDataList(List<VipData> vipDataList) {
        this.vipDataList = vipDataList;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    public List<List<ShopInfoBean.Data>> getData() {
        return data;
    }

    public void setData(List<List<ShopInfoBean.Data>> data) {
        this.data = data;
    }
}
