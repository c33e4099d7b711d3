/*
 * Describes the tabs of the sales-invoice screen, each with a string type, an int tab number, a
 * name and an optional checkWare value. Lookups by type, tab and name return the first match or
 * null. getByCheckWare maps a stored check state back to its tab and treats a missing state as not
 * checked.
 */
package com.torlelio.common;

import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;

/**
 * 销售发票Tab
 *
 * 业务标识TAB
 *
 */
public enum SaleTabEnum {

    /**
     * NO_CHECK holds checkWare 0, STAY_CHECK holds -1 and CHECK holds 1. The other tabs carry
     * null, so they are reached only by type, tab or name.
     */
    NO_CHECK("0",0,"未校验","未校验",0),
    STAY_CHECK("1",1,"待校验","待校验",-1),
    CHECK("2",2,"已校验","已校验",1),
    ALL("3",3,"全部","全部",null),
    DETAIL("10",10,"详情","详情",null),
    NO_DELIVERY("11",11,"待分配","待分配",null),
    ;

    private final String type;
    private final int tab;


    /**
     * 名称
     */
    private final String name;

     /**
     * 原名字
     */
    private final String oldName;

    /**
     * Nullable: only the first three constants set it, which is what lets getByCheckWare tell them
     * apart.
     */
    private  Integer checkWare;


    private SaleTabEnum(String type, int tab, String name, String oldName,Integer checkWare) {
        this.type = type;
        this.tab = tab;
        this.name = name;
        this.oldName = oldName;
        this.checkWare = checkWare;

    }

    public String getName() {
		return name;
	}

	public String getType() {
        return type;
    }

    public int getTab() {
        return tab;
    }

    public Integer getCheckWare() {
		return checkWare;
	}

	public static SaleTabEnum getByType(String type){
        for(SaleTabEnum item : SaleTabEnum.values()){
            if(MyStringUtil.eq(item.getType(),type)){
                return item;
            }
        }
        return null;
    }
    public static SaleTabEnum getByTab(int tab){
        for(SaleTabEnum item : SaleTabEnum.values()){
            // Both ints are passed to MyStringUtil.eq rather than compared with ==. For example,
            // 11 resolves to NO_DELIVERY.
            if(MyStringUtil.eq(item.getTab(),tab)){
                return item;
            }
        }
        return null;
    }


    public static SaleTabEnum getByName(String name){
        for(SaleTabEnum item : SaleTabEnum.values()){
            if(MyStringUtil.eq(item.getName(),name)){
                return item;
            }
        }
        return null;
    }

    public static SaleTabEnum getByCheckWare(Integer checkWare){
    	// A null check state is treated as not checked and returns NO_CHECK before the scan
    	// starts.
    	if(MyNullUtil.isNull(checkWare)) {
    		return NO_CHECK;
    	}
    	for(SaleTabEnum item : SaleTabEnum.values()){
            		// Constants with a null checkWare are scanned too. For example, -1 gives
            		// STAY_CHECK, and a value such as 5 falls through to null.
            		if(MyStringUtil.eq(item.getCheckWare(),checkWare)){
            			return item;
            		}
    	}
    	return null;
    }
}
