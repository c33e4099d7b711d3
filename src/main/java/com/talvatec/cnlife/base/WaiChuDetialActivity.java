/*
 * The same record page as its parent, with only a different heading string.
 */
package com.talvatec.cnlife.base;

/**
 * 外出签到的详情：id 为签到的id，按id取签到的人、时间、地点和工作内容（与签到明细同一页，标题不同）
 */
public class WaiChuDetialActivity extends QianDaoMingXiActivity {

	@Override
	protected String title() {
		return "外出详情";
	}
}
