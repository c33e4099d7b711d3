package com.torlelio.view.order.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

public class QueryDhorderBean extends BaseBean {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }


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

    }
}
