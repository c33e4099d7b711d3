/*
 * Ties each voice-recording feature to an integer code, a label and a directory value taken from
 * Constans. Callers look a feature up by code or label and then read getDir. Both lookups return
 * null when nothing matches.
 */
package com.torlelio.common;

import com.torlelio.utils.Constans;
import com.torlelio.utils.MyStringUtil;

public enum VoiceDirEnum {

	FLOW( 1, "流动打卡" ,Constans.DIR_VOICE_FLOW),
	SALE( 2, "销售发票"    ,Constans.DIR_VOICE_SALE),
	ATTENDANCE( 3, "考勤",Constans.DIR_VOICE_ATTENDANCE),
	MY_FOOT( 4, "我的足迹" ,Constans.DIR_VOICE_FOOT),
	;

	private final Integer type;
	private final String name;
	private final String dir;


	VoiceDirEnum(Integer type, String name,String dir) {
		this.type = type;
		this.name = name;
		this.dir = dir;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getDir() {
		return dir;
	}

	public static VoiceDirEnum getByType(Integer type) {
		for (VoiceDirEnum vde : VoiceDirEnum.values()) {
			// The same unboxing comparison applies: getByType(3) returns ATTENDANCE, and a null
			// argument throws NullPointerException.
			if (vde.getType()==type) {
				return vde;
			}
		}
		return null;
	}
	public static VoiceDirEnum getByName(String name){
		for(VoiceDirEnum vde : VoiceDirEnum.values()){
			if(MyStringUtil.eq(name , vde.getName())){
				return vde;
			}
		}
		return null;
	}
}
