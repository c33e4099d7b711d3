/*
 * Attendance summary response on top of BaseBean with six primitive int counters. Each counter has
 * a plain getter and setter with no range checks, and because they are ints, a counter missing
 * from the response reads as 0 rather than null.
 */
package com.talvatec.cnlife.kaoqin.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;

/**
 * 考勤统计：num1 至 num6 为各项的人次
 */
public class KaoqinTongjiBean extends BaseBean implements Serializable {
	private int num1;
	private int num2;
	private int num3;
	private int num4;
	private int num5;
	private int num6;

	public int getNum1() {
		return num1;
	}

	public void setNum1(int num1) {
		this.num1 = num1;
	}

	public int getNum2() {
		return num2;
	}

	public void setNum2(int num2) {
		this.num2 = num2;
	}

	public int getNum3() {
		return num3;
	}

	public void setNum3(int num3) {
		this.num3 = num3;
	}

	public int getNum4() {
		return num4;
	}

	public void setNum4(int num4) {
		this.num4 = num4;
	}

	public int getNum5() {
		return num5;
	}

	public void setNum5(int num5) {
		this.num5 = num5;
	}

	public int getNum6() {
		return num6;
	}

	public void setNum6(int num6) {
		this.num6 = num6;
	}
}
