/*
 * Response model for the frequent-contacts list: a page of FriendInfor rows plus the total page
 * count, on top of the fields from BaseBean. FriendInfor is serializable and orders itself by
 * firstChar, so a sorted list groups entries that share that value.
 */
package com.torlelio.view.txl.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 常用联系人
 */
public class MyFriendBean extends BaseBean {
    /**
     * Holds the contacts of the returned page.
     */
    private List<FriendInfor> rows;
    private int totalPage;

    public List<FriendInfor> getRows() {
        return rows;
    }

    public void setRows(List<FriendInfor> rows) {
        this.rows = rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /** 按首字母排序，"#"（名字不以字母开头）排在字母之后 */
    public static class FriendInfor implements Serializable, Comparable<FriendInfor> {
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

        @Override
        public int compareTo(FriendInfor other) {
            // A missing firstChar on either side is treated as "#".
            String a = firstChar == null ? "#" : firstChar;
            String b = other.firstChar == null ? "#" : other.firstChar;
            // When exactly one side is "#", that side sorts last whatever the other value is.
            // Example: "B" against null gives a = "B" and b = "#", so the result is -1 and "B"
            // comes first.
            if ("#".equals(a) != "#".equals(b)) {
                return "#".equals(a) ? 1 : -1;
            }
            // Otherwise plain String order applies, so two "#" entries compare equal and "A" comes
            // before "B".
            return a.compareTo(b);
        }
    }

}
