/*
 * Detail of one knowledge entry, on top of BaseBean: title, content, time, author head image and a
 * list of PicList pictures.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.chat.model.BaseBean;
import com.torlelio.view.chat.group.model.PicList;
import java.io.Serializable;
import java.util.List;

/**
 * 一条知识的详情
 */
public class SingleKnowledgeBean extends BaseBean implements Serializable {
	private String topicTitle;
	/**
	 * Uses the same field names as KnowledgeItemBean, so title, content, time and head carry over
	 * unchanged from the list to this detail.
	 */
	private String topiContent;
	private String topicTime;
	private String memberHead;
	/**
	 * Stays null unless set, so check it before iterating.
	 */
	private List<PicList> picList;

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	public String getTopiContent() {
		return topiContent;
	}

	public void setTopiContent(String topiContent) {
		this.topiContent = topiContent;
	}

	public String getTopicTime() {
		return topicTime;
	}

	public void setTopicTime(String topicTime) {
		this.topicTime = topicTime;
	}

	public String getMemberHead() {
		return memberHead;
	}

	public void setMemberHead(String memberHead) {
		this.memberHead = memberHead;
	}

	public List<PicList> getPicList() {
		return picList;
	}

	public void setPicList(List<PicList> picList) {
		this.picList = picList;
	}
}
