/*
 * One page of a member's posts, on top of BasePageBean. rows holds postListBean items, each with a
 * topic id, title, text, time, praise and topic counts, a numeric tpType and its pictures.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.base.model.BasePageBean;
import com.torlelio.view.chat.group.model.PicList;
import java.io.Serializable;
import java.util.List;

/**
 * 成员主页的帖子的一页
 */
public class UserHpInforBean extends BasePageBean implements Serializable {
	/**
	 * The nested class is postListBean with a lower-case p; refer to it as
	 * UserHpInforBean.postListBean.
	 */
	private List<postListBean> rows;

	public List<postListBean> getRows() {
		return rows;
	}

	public void setRows(List<postListBean> rows) {
		this.rows = rows;
	}

	/**
	 * 一条帖子：tpType 为帖子类型
	 */
	public static class postListBean implements Serializable {
		private Integer topicId;
		private String topicTitle;
		private String topiContent;
		private String topicTime;
		/**
		 * The counts are boxed Integers and may be null, and a null count throws if it is unboxed
		 * into an int.
		 */
		private Integer praiseNum;
		private Integer topicNum;
		/**
		 * Unlike the counts, tpType is a primitive int, so an absent type reads as 0.
		 */
		private int tpType;
		private List<PicList> picList;

		public Integer getTopicId() {
			return topicId;
		}

		public void setTopicId(Integer topicId) {
			this.topicId = topicId;
		}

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

		public Integer getPraiseNum() {
			return praiseNum;
		}

		public void setPraiseNum(Integer praiseNum) {
			this.praiseNum = praiseNum;
		}

		public Integer getTopicNum() {
			return topicNum;
		}

		public void setTopicNum(Integer topicNum) {
			this.topicNum = topicNum;
		}

		public int getTpType() {
			return tpType;
		}

		public void setTpType(int tpType) {
			this.tpType = tpType;
		}

		public List<PicList> getPicList() {
			return picList;
		}

		public void setPicList(List<PicList> picList) {
			this.picList = picList;
		}
	}
}
