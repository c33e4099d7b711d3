/*
 * Tags business areas by a string type, here only customer management, with a status id and status
 * name that can be changed at run time. getByType returns the matching constant or null.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 业务标识
 *
 */
public enum SearchSortEnum {

    Customer("1", "客户管理", "客户管理",0,"")
    ;
    private final String type;
    /**
     * 名称
     */
    private final String name;

    /**
     * 原名
     */
    private final String oldName;

     /**
     * 状态id
     */
    private int statusId;

    /**
     * 状态名称
     */
    private String statusName;

    private SearchSortEnum(String type, String name,String oldName,int statusId,String statusName){
        this.type = type;
        this.name = name;
        this.oldName=oldName;
        this.statusId=statusId;
        this.statusName = statusName;
    }

    public String getType() {
        return type;
    }

    public int getStatusId() {
        return statusId;
    }


    /**
     * Each enum constant is one shared instance, so a status set here is seen by every later user
     * of Customer for as long as the enum stays loaded.
     */
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public static SearchSortEnum getByType(String type){
        for(SearchSortEnum item : SearchSortEnum.values()){
            // "1" resolves to Customer, and any other type gives null.
            if(MyStringUtil.eq(item.getType(),type)){
                return item;
            }
        }
        return null;
    }
}
