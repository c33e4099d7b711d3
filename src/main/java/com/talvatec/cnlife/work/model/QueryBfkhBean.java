/*
 * Response bean extending BaseBean with ten String fields, each with a getter and a setter: six
 * step flags, count1 to count6, and four text values. The flags are strings, not booleans, so
 * reading one means comparing text, for example against "1". Any field the reply leaves out stays
 * null.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.chat.model.BaseBean;

/**
 * 拜访各步骤的上传状态（count1~count6："1" 已上传），以及签到日期、本次拜访总结、待办事项、新鲜度
 */
public class QueryBfkhBean extends BaseBean {
	private String count1;
	private String count2;
	private String count3;
	private String count4;
	private String count5;
	private String count6;
	/**
	 * The date stays as the server's string; no parsing happens here.
	 */
	private String qddate;
	private String bcbfzj;
	private String dbsx;
	private String xxzt;

	public String getCount1() {
		return count1;
	}

	public void setCount1(String count1) {
		this.count1 = count1;
	}

	public String getCount2() {
		return count2;
	}

	public void setCount2(String count2) {
		this.count2 = count2;
	}

	public String getCount3() {
		return count3;
	}

	public void setCount3(String count3) {
		this.count3 = count3;
	}

	public String getCount4() {
		return count4;
	}

	public void setCount4(String count4) {
		this.count4 = count4;
	}

	public String getCount5() {
		return count5;
	}

	public void setCount5(String count5) {
		this.count5 = count5;
	}

	public String getCount6() {
		return count6;
	}

	public void setCount6(String count6) {
		this.count6 = count6;
	}

	public String getQddate() {
		return qddate;
	}

	public void setQddate(String qddate) {
		this.qddate = qddate;
	}

	public String getBcbfzj() {
		return bcbfzj;
	}

	public void setBcbfzj(String bcbfzj) {
		this.bcbfzj = bcbfzj;
	}

	public String getDbsx() {
		return dbsx;
	}

	public void setDbsx(String dbsx) {
		this.dbsx = dbsx;
	}

	public String getXxzt() {
		return xxzt;
	}

	public void setXxzt(String xxzt) {
		this.xxzt = xxzt;
	}
}
