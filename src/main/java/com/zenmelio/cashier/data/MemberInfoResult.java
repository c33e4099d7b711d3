/*
 * Response to a member lookup, extending BaseBean with a data list of Member records. The list is
 * null when never set and may hold more than one match, so callers check it before taking an
 * element.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;
import java.math.BigDecimal;
import java.util.List;

/**
 * 按手机号或卡号查会员的返回
 */
public class MemberInfoResult extends BaseBean {
    private List<Member> data;

    public List<Member> getData() {
        return data;
    }

    public void setData(List<Member> data) {
        this.data = data;
    }

    /**
     * 会员：id、名称、手机、余额
     */
    public static class Member {
        private int id;
        private String name;
        private String mobile;
        /**
         * BigDecimal keeps money exact; compare with compareTo, since equals also checks scale, so
         * 10.0 and 10.00 differ.
         */
        private BigDecimal sumBalance;//余额

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public BigDecimal getSumBalance() {
            return sumBalance;
        }

        public void setSumBalance(BigDecimal sumBalance) {
            this.sumBalance = sumBalance;
        }
    }
}
