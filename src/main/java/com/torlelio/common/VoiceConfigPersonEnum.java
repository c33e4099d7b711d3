/*
 * Maps integer ids to voice names. The ids are 0, 1, 3 and 4, so 2 matches nothing. getByType
 * returns null when nothing matches, while getByName throws IllegalArgumentException.
 */
package com.torlelio.common;

import com.torlelio.utils.MyStringUtil;

public enum VoiceConfigPersonEnum {

	ONE( 0, "度小美" ),
	TWO( 1, "度小宇" ),
	THREE( 3, "度逍遥" ),
	FOUR( 4, "度丫丫" ),
	;

	private final Integer type;
	private final String name;

	VoiceConfigPersonEnum( Integer type, String name ) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public static VoiceConfigPersonEnum getByType(Integer type) {
		for (VoiceConfigPersonEnum vcpe : VoiceConfigPersonEnum.values()) {
			// int == Integer unboxes the argument and compares by value, so a null argument throws
			// NullPointerException here.
			if (vcpe.getType()==type) {
				return vcpe;
			}
		}
		return null;
	}
	public static VoiceConfigPersonEnum getByName(String name){
		for(VoiceConfigPersonEnum vcpe : VoiceConfigPersonEnum.values()){
			if(MyStringUtil.eq(name , vcpe.getName())){
				return vcpe;
			}
		}
		throw new IllegalArgumentException("unknown type:"+name);
	}
}
