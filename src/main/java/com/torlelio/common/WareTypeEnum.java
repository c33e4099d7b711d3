/*
 * Maps negative integer codes onto goods kinds. Lookups accept an Integer or its text form.
 * getByName throws IllegalArgumentException for an unknown label instead of returning null.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum WareTypeEnum {

	STK_WARE( -100, "库存商品类等等" ),
	KIND( -1, "实物商品" ),
	SERVICE( -2, "服务商品" ),
	
	;

	private final Integer type;
	private final String name;

	WareTypeEnum( Integer type, String name ) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public static WareTypeEnum getByType(Integer type){
		for(WareTypeEnum wte : WareTypeEnum.values()){
			// The argument is unboxed and compared by value, so -1 finds KIND, and a null argument
			// throws NullPointerException.
			if(wte.getType()==type){
				return wte;
			}
		}
		return null;
	}

	public static WareTypeEnum getByType(String type){
		for(WareTypeEnum wte : WareTypeEnum.values()){
			// Appending "" turns -100 into "-100", so a string argument must include the minus
			// sign to match STK_WARE.
			if(MyStringUtil.eq(type , wte.getType()+"")){
				return wte;
			}
		}
		return null;
	}

	public static WareTypeEnum getByName(String name){
		for(WareTypeEnum wte : WareTypeEnum.values()){
			if(MyStringUtil.eq(name , wte.getName())){
				return wte;
			}
		}
		throw new IllegalArgumentException("unknown type:"+name);
	}

}
