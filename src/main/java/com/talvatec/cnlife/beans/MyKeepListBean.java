/*
 * Public holder for one saved post in a list. It carries the author's name and head, the title,
 * text and time, the member and topic ids, and its KeepImgBean images, all set by one constructor.
 */
package com.talvatec.cnlife.beans;

import java.util.List;

/**
 * 收藏的一条帖子
 */
public class MyKeepListBean {
	public String headUrl;
	public String memberNm;
	public String topiContent;
	public String topicTime;
	public String topicTitle;
	public int memberId;
	public int topicId;
	public List<KeepImgBean> picList;

	public MyKeepListBean(String headUrl, String memberNm, String topiContent, String topicTime, String topicTitle,
			int memberId, int topicId, List<KeepImgBean> picList) {
		this.headUrl = headUrl;
		this.memberNm = memberNm;
		this.topiContent = topiContent;
		this.topicTime = topicTime;
		this.topicTitle = topicTitle;
		this.memberId = memberId;
		this.topicId = topicId;
		this.picList = picList;
	}
}
