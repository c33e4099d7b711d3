/*
 * Enumerates refresh actions on sales-invoice tabs and the approval list, identified by a string
 * type. getByType is the only way in and returns null for an unknown type.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 刷新类型
 *
 */
public enum RefreshTypeEnum {

    SALE_CHECK_NO("1", "销售发票-未校验-加入待校验",""),
    SALE_CHECK_STAY("2", "销售发票-待校验-移除待校验",""),

    SALE_DETAIL_SAVE_CHECK("3", "销售发票-详情-保存校验",""),
    STAY_CHECK_CHECK("4", "销售发票-已校验-撤回校验",""),

    AUDIT_LIST("5", "审批-列表","");



    private final String type;

    /**
     * 名称
     */
    private final String name;

     /**
     * 原名字
     */
    private final String oldName;
    /**
     * name and oldName are kept only in fields. The type string is the value lookups read.
     */
    private RefreshTypeEnum(String type, String name,String oldName) {
        this.type = type;
        this.name = name;
        this.oldName = oldName;

    }

    public String getType() {
        return type;
    }

    public static RefreshTypeEnum getByType(String type){
        for(RefreshTypeEnum item : RefreshTypeEnum.values()){
            // Arguments go in the order item then input, the reverse of most sibling lookups. For
            // example, "5" resolves to AUDIT_LIST.
            if(MyStringUtil.eq(item.getType(),type)){
                return item;
            }
        }
        return null;
    }
}
