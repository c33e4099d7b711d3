/*
 * Holds two enable/disable codes, "1" and "2", and resolves a code to its constant or throws.
 */
package com.torlelio.common;

//状态书sql
public enum StatusSqlEnum {

	OPEN( "1", "启用" ),
	CLOSE( "2", "禁用" ),

	;

	private final String type;


	StatusSqlEnum( String type, String name ) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public static StatusSqlEnum getByType(String type){
		for(StatusSqlEnum sse : StatusSqlEnum.values()){
			// equals is called on the constant's code, so a null argument simply fails to match
			// and reaches the IllegalArgumentException rather than a NullPointerException.
			if(sse.getType().equals(type)){
				return sse;
			}
		}
		throw new IllegalArgumentException("unknown type:"+type);
	}

}
