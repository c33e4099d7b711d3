/*
 * Task detail response on top of BaseBean. It holds the task's text fields, progress and status
 * codes, and two nested lists: attachments as FileInfo and people as MemberItemBean. FileInfo is
 * also the element type of ZhiShiKuFileListBean. Dates and times are kept as raw strings and
 * parsed nowhere in this class.
 */
package com.talvatec.cnlife.lightoffice.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 任务详情：status 1 进行中 2 完成 3 草稿，isMemberNm 1 为本人负责
 */
public class RenWuXiangXiBean extends BaseBean implements Serializable {
	private Integer id;
	/**
	 * Boxed Integer, null when absent; compare it with equals, not ==, since Integer values
	 * outside the small cached range are distinct objects.
	 */
	private Integer parentId;
	/**
	 * taskTitle, memberNm and supervisor are public yet also have accessors, so direct writes
	 * bypass the setters. createByNm is public with no accessor, so it is only read and written
	 * directly.
	 */
	public String taskTitle;
	private String taskMemo;
	private String startTime;
	private String endTime;
	/**
	 * pstartTime and pendTime form a second pair of times beside startTime and endTime, each a raw
	 * string.
	 */
	private String pstartTime;
	private String pendTime;
	private String dtDate;
	/**
	 * A single string, separate from the structured memList; nothing here keeps the two in step.
	 */
	private String memberIds;
	public String memberNm;
	public String supervisor;
	//创建人
	public String createByNm;
	private String context;
	private String context2;
	/**
	 * Four boxed reminder values; each is null when absent, so unbox one only after a null check.
	 */
	private Integer remind1;
	private Integer remind2;
	private Integer remind3;
	private Integer remind4;
	/**
	 * persent, status and isMemberNm are primitives that read 0 when absent, so an absent status
	 * matches none of the codes 1 to 3.
	 */
	private int persent;
	private int status;
	private int isMemberNm;
	/**
	 * Both lists may be null when absent, so check them before iterating.
	 */
	private List<FileInfo> attList;
	private List<MemberItemBean> memList;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public String getTaskMemo() {
		return taskMemo;
	}

	public void setTaskMemo(String taskMemo) {
		this.taskMemo = taskMemo;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPstartTime() {
		return pstartTime;
	}

	public void setPstartTime(String pstartTime) {
		this.pstartTime = pstartTime;
	}

	public String getPendTime() {
		return pendTime;
	}

	public void setPendTime(String pendTime) {
		this.pendTime = pendTime;
	}

	public String getDtDate() {
		return dtDate;
	}

	public void setDtDate(String dtDate) {
		this.dtDate = dtDate;
	}

	public String getMemberIds() {
		return memberIds;
	}

	public void setMemberIds(String memberIds) {
		this.memberIds = memberIds;
	}

	public String getMemberNm() {
		return memberNm;
	}

	public void setMemberNm(String memberNm) {
		this.memberNm = memberNm;
	}

	public String getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(String supervisor) {
		this.supervisor = supervisor;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getContext2() {
		return context2;
	}

	public void setContext2(String context2) {
		this.context2 = context2;
	}

	public Integer getRemind1() {
		return remind1;
	}

	public void setRemind1(Integer remind1) {
		this.remind1 = remind1;
	}

	public Integer getRemind2() {
		return remind2;
	}

	public void setRemind2(Integer remind2) {
		this.remind2 = remind2;
	}

	public Integer getRemind3() {
		return remind3;
	}

	public void setRemind3(Integer remind3) {
		this.remind3 = remind3;
	}

	public Integer getRemind4() {
		return remind4;
	}

	public void setRemind4(Integer remind4) {
		this.remind4 = remind4;
	}

	public int getPersent() {
		return persent;
	}

	public void setPersent(int persent) {
		this.persent = persent;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIsMemberNm() {
		return isMemberNm;
	}

	public void setIsMemberNm(int isMemberNm) {
		this.isMemberNm = isMemberNm;
	}

	public List<FileInfo> getAttList() {
		return attList;
	}

	public void setAttList(List<FileInfo> attList) {
		this.attList = attList;
	}

	public List<MemberItemBean> getMemList() {
		return memList;
	}

	public void setMemList(List<MemberItemBean> memList) {
		this.memList = memList;
	}

	/**
	 * 附件：model 0 未下载，其余为下载中或已下载；fileCurrent 已下载的长度
	 */
	public static class FileInfo implements Serializable {
		private String attachName;
		private String attacthPath;
		private String addTime;
		/**
		 * fsize is a string, while fileLength is a boxed Integer that may be null.
		 */
		private String fsize;
		private Integer fileLength;
		/**
		 * fileCurrent and model are ints that default to 0, so a new FileInfo starts as not
		 * downloaded with nothing read. fileCurrent over fileLength gives the progress, for
		 * example 512 of 2048 is 25%.
		 */
		private int fileCurrent;
		private int model;

		public String getAttachName() {
			return attachName;
		}

		public void setAttachName(String attachName) {
			this.attachName = attachName;
		}

		public String getAttacthPath() {
			return attacthPath;
		}

		public void setAttacthPath(String attacthPath) {
			this.attacthPath = attacthPath;
		}

		public String getAddTime() {
			return addTime;
		}

		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}

		public String getFsize() {
			return fsize;
		}

		public void setFsize(String fsize) {
			this.fsize = fsize;
		}

		public Integer getFileLength() {
			return fileLength;
		}

		public void setFileLength(Integer fileLength) {
			this.fileLength = fileLength;
		}

		public int getFileCurrent() {
			return fileCurrent;
		}

		public void setFileCurrent(int fileCurrent) {
			this.fileCurrent = fileCurrent;
		}

		public int getModel() {
			return model;
		}

		public void setModel(int model) {
			this.model = model;
		}
	}

	/**
	 * 关注人
	 */
	public static class MemberItemBean implements Serializable {
		/**
		 * Boxed id, null when absent; compare it with equals.
		 */
		private Integer memberId;
		private String memberNm;

		public Integer getMemberId() {
			return memberId;
		}

		public void setMemberId(Integer memberId) {
			this.memberId = memberId;
		}

		public String getMemberNm() {
			return memberNm;
		}

		public void setMemberNm(String memberNm) {
			this.memberNm = memberNm;
		}
	}
}
