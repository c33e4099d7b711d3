/*
 * Holds one page of members' latest positions as TrackList rows, with a page count and a
 * page-level zt string, on top of BasePageBean. The page-level zt and each row's zt are separate
 * fields with the same name, and neither is derived from the other here.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.base.model.BasePageBean;
import java.io.Serializable;
import java.util.List;

/**
 * 成员实时位置的一页：zt 为各状态的人数说明
 */
public class TrackListBean extends BasePageBean implements Serializable {
	/**
	 * int, so 0 when unset.
	 */
	private int totalPage;
	private String zt;
	private List<TrackList> rows;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public List<TrackList> getRows() {
		return rows;
	}

	public void setRows(List<TrackList> rows) {
		this.rows = rows;
	}

	/**
	 * 一个成员的最新位置
	 */
	public static class TrackList implements Serializable {
		/**
		 * Integer, so null when absent; every other field in a row is a String.
		 */
		private Integer userId;
		private String userNm;
		private String userHead;
		private String userTel;
		private String memberJob;
		/**
		 * times is text; no time format is parsed or checked here.
		 */
		private String times;
		private String address;
		/**
		 * location is kept as one string alongside address; nothing here splits or validates it.
		 */
		private String location;
		/**
		 * Row-level status text, separate from the page field of the same name.
		 */
		private String zt;

		public Integer getUserId() {
			return userId;
		}

		public void setUserId(Integer userId) {
			this.userId = userId;
		}

		public String getUserNm() {
			return userNm;
		}

		public void setUserNm(String userNm) {
			this.userNm = userNm;
		}

		public String getUserHead() {
			return userHead;
		}

		public void setUserHead(String userHead) {
			this.userHead = userHead;
		}

		public String getUserTel() {
			return userTel;
		}

		public void setUserTel(String userTel) {
			this.userTel = userTel;
		}

		public String getMemberJob() {
			return memberJob;
		}

		public void setMemberJob(String memberJob) {
			this.memberJob = memberJob;
		}

		public String getTimes() {
			return times;
		}

		public void setTimes(String times) {
			this.times = times;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getLocation() {
			return location;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public String getZt() {
			return zt;
		}

		public void setZt(String zt) {
			this.zt = zt;
		}
	}
}
