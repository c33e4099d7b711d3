/*
 * Describes a lighter tree node than WareTypeBean: id, name, the Pid value and a group type
 * string, with nested nodes of the same class in typeList.
 */
package com.torlelio.view.ware.model;

import java.util.List;

public class WareTypeContainWareGroupBean {

    /**
     * A primitive int, so an unset id reads as 0, while waretypePid beside it is boxed and reads
     * as null.
     */
    private int waretypeId;

    private String waretypeNm;

    private Integer waretypePid;

    private String groupType;

    private List<WareTypeContainWareGroupBean> typeList;

    public List<WareTypeContainWareGroupBean> getTypeList() {
        return typeList;
    }

    public Integer getWaretypePid() {
        return waretypePid;
    }

    public void setWaretypePid(Integer  waretypePid) {
        this.waretypePid = waretypePid;
    }

    public void setTypeList(List<WareTypeContainWareGroupBean> typeList) {
        this.typeList = typeList;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public int getWaretypeId() {
        return waretypeId;
    }

    public void setWaretypeId(int waretypeId) {
        this.waretypeId = waretypeId;
    }

    public String getWaretypeNm() {
        return waretypeNm;
    }

    public void setWaretypeNm(String waretypeNm) {
        this.waretypeNm = waretypeNm;
    }
}
