/*
 * Models one page of an order query reply: BaseBean supplies the common reply fields, rows holds
 * the orders on this page and totalPage the page count. Each Rows entry is a flat record for one
 * order, with strings for text, amounts and dates and primitive ints for ids and the own-order
 * flag. Property names come from the getter and setter names, so renaming one changes the property
 * that a bean-based mapper sees.
 */
package com.torlelio.view.order.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

public class QueryDhorderBean extends BaseBean {

    /**
     * Nothing here initialises it, so it stays null until setRows is called; check before
     * iterating.
     */
    private List<Rows> rows;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int totalPage;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested, so rows can be created without an outer instance; its int fields id, cid, mid
     * and isMe read 0 when absent, which cannot be told apart from a real 0.
     */
    public static class Rows {

        private String khNm;
        private String memberNm;
        private String orderNo;
        private String orderZt;
        private String tel;
        private String cjje;
        private String ddNum;
        private String oddate;
        private String odtime;
        private int id;
        private int cid;
        private int mid;
        private String shr;
        /**
         * Unlike OrderBean.isMe this is a primitive int, so it needs no null check, and a missing
         * value reads 0.
         */
        private int isMe;

        public String getKhNm() {
            return khNm;
        }

        public void setKhNm(String khNm) {
            this.khNm = khNm;
        }


        public String getMemberNm() {
            return memberNm;
        }

        public void setMemberNm(String memberNm) {
            this.memberNm = memberNm;
        }


        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }


        public String getOrderZt() {
            return orderZt;
        }

        public void setOrderZt(String orderZt) {
            this.orderZt = orderZt;
        }


        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }


        public String getCjje() {
            return cjje;
        }

        public void setCjje(String cjje) {
            this.cjje = cjje;
        }


        public String getDdNum() {
            return ddNum;
        }

        public void setDdNum(String ddNum) {
            this.ddNum = ddNum;
        }


        public String getOddate() {
            return oddate;
        }

        public void setOddate(String oddate) {
            this.oddate = oddate;
        }


        public String getOdtime() {
            return odtime;
        }

        public void setOdtime(String odtime) {
            this.odtime = odtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public String getShr() {
            return shr;
        }

        public void setShr(String shr) {
            this.shr = shr;
        }

        public int getIsMe() {
            return isMe;
        }

        public void setIsMe(int isMe) {
            this.isMe = isMe;
        }

    }
}
