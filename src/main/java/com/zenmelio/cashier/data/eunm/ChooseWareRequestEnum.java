/*
 * Describes the sources a product picker can load from, such as frequent items, favourites,
 * categories, keyword search and vehicle stock. Each source has a string code, a label and a tree
 * node id, and two of them also carry a product kind. Both lookups throw IllegalArgumentException
 * when nothing matches.
 */
package com.zenmelio.cashier.data.eunm;

import com.torlelio.utils.MyStringUtil;

public enum ChooseWareRequestEnum {
	
	C_EMPTY("0", "", -10, null),
	C_SALE("1", "常售商品", -1, null),
	C_FAVORITES("2", "收藏商品", -2, null),
	/**
	 * C_WARE_TYPE uses node 0, while the other sources use negative ids. C_EMPTY and C_KEYCODE
	 * share -10.
	 */
	C_WARE_TYPE("3", "商品分类", 0, null),
	C_KEYCODE("4", "关键字查询", -10, null),
	C_CAR_WARE("5", "车载商品", -3, null),
	C_KIND_WARE("6", "实物商品", -4, ServiceWareEnum.KIND),
	C_SERVICE_WARE("7", "服务商品", -5, ServiceWareEnum.SERVICE);

	private final String type;
	private final String name;
	private final int nodeId;
	/**
	 * This field is not final because the setter below can replace it; the other fields are fixed
	 * at construction.
	 */
	private ServiceWareEnum serviceWareEnum;

    ChooseWareRequestEnum(String type, String name, int nodeId){
        this.type = type;
        this.name = name;
        this.nodeId = nodeId;
    }
    
    ChooseWareRequestEnum(String type, String name, int nodeId, ServiceWareEnum serviceWareEnum){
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
     * An enum constant is a single shared instance, so this changes the product kind seen
     * everywhere that constant is used, for the rest of the run.
     */
    public void setServiceWareEnum(ServiceWareEnum serviceWareEnum) {
		this.serviceWareEnum = serviceWareEnum;
	}

    public static ChooseWareRequestEnum getByType(String type){
        for (ChooseWareRequestEnum temp : values()){
            if (MyStringUtil.eq(type, temp.getType())){
                return temp;
            }
        }
        throw new IllegalArgumentException("unknown type:" + type);
    }
    
    public static ChooseWareRequestEnum getByNodeId(int nodeId){
        for (ChooseWareRequestEnum temp : values()){
            // Constants are scanned in declaration order, so getByNodeId(-10) always returns
            // C_EMPTY, never C_KEYCODE, and getByNodeId(-5) returns C_SERVICE_WARE.
            if (MyStringUtil.eq(nodeId, temp.getNodeId())){
                return temp;
            }
        }
        throw new IllegalArgumentException("unknown type:" + nodeId);
    }
    
}
