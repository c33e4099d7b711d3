/*
 * Reply with one member's full profile nested under sysMember. Callers reach the fields through
 * getSysMember, which is null if the object was never set. The nested InforBean holds names,
 * contact details, work details, sex, branch and two numeric flags.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;

/**
 * 成员资料
 */
public class UserInforBean extends BaseBean implements Serializable {
	private InforBean sysMember;

	public InforBean getSysMember() {
		return sysMember;
	}

	public void setSysMember(InforBean sysMember) {
		this.sysMember = sysMember;
	}

	/**
	 * 成员的各项资料
	 */
	public static class InforBean implements Serializable {
		/**
		 * memberNm and memberName are separate strings; neither getter falls back to the other.
		 */
		private String memberNm;
		private String memberName;
		private String memberHead;
		private String memberMobile;
		private String memberHometown;
		private String memberCompany;
		private String memberJob;
		private String memberDesc;
		/**
		 * email and branchName are plain text, and this class does no format check on them.
		 */
		private String email;
		/**
		 * sex is a plain string with no default here, so it can be null.
		 */
		private String sex;
		private String branchName;
		/**
		 * memberBlacklist and memberAttentions are boxed Integers, so each can be null and must be
		 * checked before unboxing.
		 */
		private Integer memberBlacklist;
		private Integer memberAttentions;

		public String getMemberNm() {
			return memberNm;
		}

		public void setMemberNm(String memberNm) {
			this.memberNm = memberNm;
		}

		public String getMemberName() {
			return memberName;
		}

		public void setMemberName(String memberName) {
			this.memberName = memberName;
		}

		public String getMemberHead() {
			return memberHead;
		}

		public void setMemberHead(String memberHead) {
			this.memberHead = memberHead;
		}

		public String getMemberMobile() {
			return memberMobile;
		}

		public void setMemberMobile(String memberMobile) {
			this.memberMobile = memberMobile;
		}

		public String getMemberHometown() {
			return memberHometown;
		}

		public void setMemberHometown(String memberHometown) {
			this.memberHometown = memberHometown;
		}

		public String getMemberCompany() {
			return memberCompany;
		}

		public void setMemberCompany(String memberCompany) {
			this.memberCompany = memberCompany;
		}

		public String getMemberJob() {
			return memberJob;
		}

		public void setMemberJob(String memberJob) {
			this.memberJob = memberJob;
		}

		public String getMemberDesc() {
			return memberDesc;
		}

		public void setMemberDesc(String memberDesc) {
			this.memberDesc = memberDesc;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getBranchName() {
			return branchName;
		}

		public void setBranchName(String branchName) {
			this.branchName = branchName;
		}

		public Integer getMemberBlacklist() {
			return memberBlacklist;
		}

		public void setMemberBlacklist(Integer memberBlacklist) {
			this.memberBlacklist = memberBlacklist;
		}

		public Integer getMemberAttentions() {
			return memberAttentions;
		}

		public void setMemberAttentions(Integer memberAttentions) {
			this.memberAttentions = memberAttentions;
		}
	}
}
