/*
 * Defines message categories, each with a string code and a label. A category is found by code or
 * by label, and both lookups return null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * @Description 消息枚举
 */
public enum MessageModelEnum {

    /**
     * The code "-1" stands for the total across all categories rather than a single category.
     */
    M_SUM("-1", "总消息"),
    M_SYSTEM("1", "系统通知"),
    M_AUDIT("2", "审批"),
    M_YBS("3", "易办事"),
    M_COMMENT("4", "拜访查询-评论(点评)"),
    M_GT("6", "沟通"),
    M_WORK_LOG("10", "日志-工作汇报"),
    M_SHOP("11", "商城"),
    M_notice("12", "公告"),
    M_CUSTOMER_SERVICE("13", "客服消息"),
    M_QWB_CUSTOMER_SERVICE("14", "企微宝客服"),
    M_STAR("15", "联盟订单"),
    M_APP("16", "手机端订单"),
    ;


    private final String type;

    private final String name;


    MessageModelEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }


    public String getName() {
        return name;
    }

    /**
     * The codes skip some values, so getByType("5") or getByType("7") returns null. The comparison
     * goes through MyStringUtil.eq.
     */
    public static MessageModelEnum getByType(String value) {
        for (MessageModelEnum mme : MessageModelEnum.values()) {
            if (MyStringUtil.eq(value, mme.getType())) {
                return mme;
            }
        }
        return null;
    }

    public static MessageModelEnum getByName(String value) {
        for (MessageModelEnum mme : MessageModelEnum.values()) {
            if (MyStringUtil.eq(value, mme.getName())) {
                return mme;
            }
        }
        return null;
    }
}
