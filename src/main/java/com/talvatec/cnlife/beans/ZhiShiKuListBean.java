/*
 * Paged response on top of BasePageBean that holds a list of ZhiShiListItemBean entries. Each
 * entry pairs a group id and name with a role code, and every field is boxed or a reference, so a
 * value missing from the response stays null.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.base.model.BasePageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 知识库的分类
 */
public class ZhiShiKuListBean extends BasePageBean implements Serializable {
	private List<ZhiShiListItemBean> groups;

	public List<ZhiShiListItemBean> getGroups() {
		return groups;
	}

	public void setGroups(List<ZhiShiListItemBean> groups) {
		this.groups = groups;
	}

	/**
	 * 一个分类：role 为本人在其中的角色
	 */
	public static class ZhiShiListItemBean implements Serializable {
		private Integer groupId;
		private String groupNm;
		/**
		 * A boxed Integer, so check it for null before unboxing or comparing it with an int, or
		 * the unboxing throws.
		 */
		private Integer role;

		public Integer getGroupId() {
			return groupId;
		}

		public void setGroupId(Integer groupId) {
			this.groupId = groupId;
		}

		public String getGroupNm() {
			return groupNm;
		}

		public void setGroupNm(String groupNm) {
			this.groupNm = groupNm;
		}

		public Integer getRole() {
			return role;
		}

		public void setRole(Integer role) {
			this.role = role;
		}
	}
}
