/*
 * Maps each product-selection request code to a display label, a tree node id and, for two
 * constants, a ServiceWareEnum category. Callers resolve a constant from a request code with
 * getByType or from a node id with getByNodeId. Both scan values() in declaration order and return
 * null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

/**
 * 商品选择
 */
public enum ChooseWareRequestEnum {
    C_EMPTY("0", "", -10),
    C_SALE("1", "常售商品", -1),
    C_FAVORITES("2", "收藏商品", -2),
    C_WARE_TYPE("3", "商品分类", 0),
    C_KEYCODE("4", "关键字查询", -10),
    C_CAR_WARE("5", "车载商品", -3),
    C_KIND_WARE("6", "实物商品", -4, ServiceWareEnum.KIND),
    C_SERVICE_WARE("7", "服务商品", -5, ServiceWareEnum.SERVICE),
    C_WARE_GROUP("8", "服务商品", 0);


    private final String type;

    private final String name;
    private final int nodeId;
    /**
     * This field is not final. The three-argument constructor leaves it null, so only C_KIND_WARE
     * and C_SERVICE_WARE get a value at construction.
     */
    private ServiceWareEnum serviceWareEnum;

    ChooseWareRequestEnum(String type, String name, int nodeId) {
        this.type = type;
        this.name = name;
        this.nodeId = nodeId;
    }

    ChooseWareRequestEnum(String type, String name, int nodeId, ServiceWareEnum serviceWareEnum) {
        this.type = type;
        this.name = name;
        this.nodeId = nodeId;
        this.serviceWareEnum = serviceWareEnum;
    }


    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getNodeId() {
        return nodeId;
    }

    public ServiceWareEnum getServiceWareEnum() {
        return serviceWareEnum;
    }

    /**
     * Each enum constant is a single shared instance, so a change made here is seen by every
     * caller of that constant.
     */
    public void setServiceWareEnum(ServiceWareEnum serviceWareEnum) {
        this.serviceWareEnum = serviceWareEnum;
    }

    public static ChooseWareRequestEnum getByType(String value) {
        for (ChooseWareRequestEnum cwre : values()) {
            if (MyStringUtil.eq(value, cwre.getType())) {
                return cwre;
            }
        }
        return null;
    }

    /**
     * Node ids repeat, so the first declared match wins. For example, -10 yields C_EMPTY and never
     * C_KEYCODE, and 0 yields C_WARE_TYPE and never C_WARE_GROUP.
     */
    public static ChooseWareRequestEnum getByNodeId(int value) {
        for (ChooseWareRequestEnum cwre : values()) {
            if (MyStringUtil.eq(value, cwre.getNodeId())) {
                return cwre;
            }
        }
        return null;
    }
}
