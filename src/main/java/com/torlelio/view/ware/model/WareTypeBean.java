/*
 * Describes one node of a ware type tree: its id, name, path, leaf marker, flag fields and sort
 * data, with nested nodes of the same class held in typeList. Nodes nest by reference, so a whole
 * tree can travel as one object, or as a list through WareTypeListResult. Every field is boxed or
 * a String, so any value may be null when it was not given.
 */
package com.torlelio.view.ware.model;

import java.util.List;

public class WareTypeBean {

    /**
     * Boxed so that null can stand for a type without an id yet; unboxing it into an int throws
     * when it is null.
     */
    private  Integer waretypeId;

    private  String waretypeNm;

    private   Integer waretypePid;

    private String   waretypePath;

   /**
    * Kept as text rather than a boolean, so callers have to compare string values to test it.
    */
   private String   waretypeLeaf;

    private Integer noCompany;/*不包含公司 0 否 1 是*/

   private Integer serviceWare; /*是否服务商品 0 否 1 是*/

   private Integer shopQy;

    /**
     * Unlike the 0/1 flags above, this one uses 1 and 2, so a value of 0 or null matches neither
     * meaning here.
     */
    private Integer   isType;/*是否是分类   1：是  2：否*/

   private Integer  sort;/*排序*/

   private String parentSelfSort;/*单向父级排序*/

    /**
     * Held as a plain String; this class applies no parsing or date format to it.
     */
    private String updateTime;/*修改时间*/

    private Integer sourceWaretypeId;/*商城匹配数据用来源分类id 保存商城分类的数据*/

    private List<WareTypeBean> typeList; /* 当前节点的子列表 */

    /**
     * list and list2 are two further lists of the same type beside typeList; nothing here copies
     * between them or keeps the three in step.
     */
    private List<WareTypeBean> list;

    private List<WareTypeBean> list2;

    public Integer getWaretypeId() {
        return waretypeId;
    }

    public void setWaretypeId(Integer waretypeId) {
        this.waretypeId = waretypeId;
    }

    public String getWaretypeNm() {
        return waretypeNm;
    }

    public void setWaretypeNm(String waretypeNm) {
        this.waretypeNm = waretypeNm;
    }

    public Integer getWaretypePid() {
        return waretypePid;
    }

    public void setWaretypePid(Integer waretypePid) {
        this.waretypePid = waretypePid;
    }

    public String getWaretypePath() {
        return waretypePath;
    }

    public void setWaretypePath(String waretypePath) {
        this.waretypePath = waretypePath;
    }

    public String getWaretypeLeaf() {
        return waretypeLeaf;
    }

    public void setWaretypeLeaf(String waretypeLeaf) {
        this.waretypeLeaf = waretypeLeaf;
    }

    public Integer getNoCompany() {
        return noCompany;
    }

    public void setNoCompany(Integer noCompany) {
        this.noCompany = noCompany;
    }

    public Integer getServiceWare() {
        return serviceWare;
    }

    public void setServiceWare(Integer serviceWare) {
        this.serviceWare = serviceWare;
    }

    public Integer getShopQy() {
        return shopQy;
    }

    public void setShopQy(Integer shopQy) {
        this.shopQy = shopQy;
    }

    public Integer getIsType() {
        return isType;
    }

    public void setIsType(Integer isType) {
        this.isType = isType;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getParentSelfSort() {
        return parentSelfSort;
    }

    public void setParentSelfSort(String parentSelfSort) {
        this.parentSelfSort = parentSelfSort;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getSourceWaretypeId() {
        return sourceWaretypeId;
    }

    public void setSourceWaretypeId(Integer sourceWaretypeId) {
        this.sourceWaretypeId = sourceWaretypeId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this node's children
     * too.
     */
    public List<WareTypeBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<WareTypeBean> typeList) {
        this.typeList = typeList;
    }

    public List<WareTypeBean> getList() {
        return list;
    }

    public void setList(List<WareTypeBean> list) {
        this.list = list;
    }

    public List<WareTypeBean> getList2() {
        return list2;
    }

    public void setList2(List<WareTypeBean> list2) {
        this.list2 = list2;
    }
}
