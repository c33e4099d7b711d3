/*
 * Response model for a member search: BaseBean's fields plus a list of ResultItems. Each
 * ResultItems holds a member id, a member name, a head image URL and an nm value, and is
 * serializable.
 */
package com.torlelio.view.txl.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 搜索成员的结果
 */
public class SearchResultBean extends BaseBean {
    /**
     * Stays null unless it is set, so readers should check it before iterating.
     */
    private List<ResultItems> rows;

    public List<ResultItems> getRows() {
        return rows;
    }

    public void setRows(List<ResultItems> rows) {
        this.rows = rows;
    }

    /**
     * Plain holder with a getter and setter for each of its four fields.
     */
    public static class ResultItems implements Serializable {
        private Integer memberId;
        private String memberNm;
        private String headUrl;
        private String nm;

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

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getNm() {
            return nm;
        }

        public void setNm(String nm) {
            this.nm = nm;
        }

    }

}
