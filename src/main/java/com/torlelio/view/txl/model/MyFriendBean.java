package com.torlelio.view.txl.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 常用联系人
 */
public class MyFriendBean extends BaseBean {
    private List<FriendInfor> rows;

    public List<FriendInfor> getRows() {
        return rows;
    }

    public void setRows(List<FriendInfor> rows) {
        this.rows = rows;
    }

    public static class FriendInfor implements Serializable {
        private Integer memberId;
        private String memberNm;
        private String bindMemberId;
        private String firstChar;
        private String memberHead;
        private String memberMobile;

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

        public String getBindMemberId() {
            return bindMemberId;
        }

        public void setBindMemberId(String bindMemberId) {
            this.bindMemberId = bindMemberId;
        }

        public String getFirstChar() {
            return firstChar;
        }

        public void setFirstChar(String firstChar) {
            this.firstChar = firstChar;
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

    }

}
