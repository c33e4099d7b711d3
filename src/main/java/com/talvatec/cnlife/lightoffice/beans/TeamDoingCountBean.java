/*
 * Holds one page of per-member task completion figures, made of paging numbers and a list of item
 * rows. Each row carries overdue, completed and unfinished counts, a completion rate and a member
 * name. All values are stored exactly as set, and the bean does no calculation of its own.
 */
package com.talvatec.cnlife.lightoffice.beans;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName TeamDoingCountBean.java 团队完成任务率Bean
 */
public class TeamDoingCountBean extends BaseBean {
	
	private static final long serialVersionUID = 5213488709779294501L;
	
	/**
	 * The four paging values are independent, so totalPage is not computed from total and
	 * pageSize.
	 */
	private int pageNo;//当前页数
	private int pageSize;//每页条数
	private int total;//总记录数
	private int totalPage;//总页数
	/**
	 * Stays null until setRows is called, and getRows returns that same list rather than a copy.
	 */
	private List<TeamDoingCountItemBean> rows;//返回数据
	
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public List<TeamDoingCountItemBean> getRows() {
		return rows;
	}
	public void setRows(List<TeamDoingCountItemBean> rows) {
		this.rows = rows;
	}

	
	/**
	 *  @ClassName TeamDoingCountItemBean.java 团队完成任务率Item
	 */
	public class TeamDoingCountItemBean implements Serializable {
		
		/**
		 * The item class is non-static, so each item holds an implicit reference to an enclosing
		 * TeamDoingCountBean and is created through an outer instance.
		 */
		private static final long serialVersionUID = -515517147732140232L;
		private int timeout;//逾期任务数
		/**
		 * An int, so it holds only whole numbers, and nothing ties it to complete or unfinished.
		 */
		private int ratio;//完成率
		private int complete;//完成任务数
		private int unfinished;//未完成任务
		private String memberNm;//成员名称
		
		public int getTimeout() {
			return timeout;
		}
		public void setTimeout(int timeout) {
			this.timeout = timeout;
		}
		public int getRatio() {
			return ratio;
		}
		public void setRatio(int ratio) {
			this.ratio = ratio;
		}
		public int getComplete() {
			return complete;
		}
		public void setComplete(int complete) {
			this.complete = complete;
		}
		public int getUnfinished() {
			return unfinished;
		}
		public void setUnfinished(int unfinished) {
			this.unfinished = unfinished;
		}
		public String getMemberNm() {
			return memberNm;
		}
		public void setMemberNm(String memberNm) {
			this.memberNm = memberNm;
		}
		
		
	}
	
	

}
