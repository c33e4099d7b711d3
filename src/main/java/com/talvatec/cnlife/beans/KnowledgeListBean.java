/*
 * Reply listing the knowledge entries of one category: BaseBean fields plus list. Each entry has
 * an id, title, content, time, author head image and a tp type string.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 知识库某类的帖子
 */
public class KnowledgeListBean extends BaseBean implements Serializable {
	/**
	 * Named list rather than rows as in the other list replies here, so readers call getList.
	 */
	private List<KnowledgeItemBean> list;

	public List<KnowledgeItemBean> getList() {
		return list;
	}

	public void setList(List<KnowledgeItemBean> list) {
		this.list = list;
	}

	/**
	 * 一条知识：tp 为类型，topiContent 为内容或链接
	 */
	public static class KnowledgeItemBean implements Serializable {
		private Integer knowledgeId;
		private String topicTitle;
		/**
		 * Spelled topiContent, like the other beans here; keep the spelling wherever it is mapped.
		 */
		private String topiContent;
		private String topicTime;
		private String memberHead;
		/**
		 * tp is a string, so compare type values with equals, not ==.
		 */
		private String tp;

		public Integer getKnowledgeId() {
			return knowledgeId;
		}

		public void setKnowledgeId(Integer knowledgeId) {
			this.knowledgeId = knowledgeId;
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

		public String getMemberHead() {
			return memberHead;
		}

		public void setMemberHead(String memberHead) {
			this.memberHead = memberHead;
		}

		public String getTp() {
			return tp;
		}

		public void setTp(String tp) {
			this.tp = tp;
		}
	}
}
