/*
 * Holds a reply listing accounts: list carries one AccountBean per account, each with id, number,
 * name, type and two boxed flags. AccountBean is Serializable, so it can be written out or placed
 * in an Intent or Bundle.
 */
package com.torlelio.view.audit.model;

import com.torlelio.view.base.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 会计账户列表
 */
public class AccountListBean extends BaseBean {

    private List<AccountBean> list;

    public List<AccountBean> getList() {
        return list;
    }

    public void setList(List<AccountBean> list) {
        this.list = list;
    }


    /**
     * Every numeric field is a boxed Integer, so a field the reply leaves out stays null rather
     * than 0.
     */
    public static class AccountBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized accounts readable as long as the fields stay
         * compatible.
         */
        private static final long serialVersionUID = 1L;

        private Integer id;
        private String accNo;
        private String accName;
        private Integer accType;
        /** 1 可收款 */
        private Integer isPost;
        /** 1 停用 */
        private Integer status;

        /**
         * Compare the flags by value, for example Integer.valueOf(1).equals(getIsPost()), because
         * both == on boxed values and unboxing a null can go wrong.
         */
        public Integer getIsPost() {
            return isPost;
        }

        public void setIsPost(Integer isPost) {
            this.isPost = isPost;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAccNo() {
            return accNo;
        }

        public void setAccNo(String accNo) {
            this.accNo = accNo;
        }

        public String getAccName() {
            return accName;
        }

        public void setAccName(String accName) {
            this.accName = accName;
        }

        public Integer getAccType() {
            return accType;
        }

        public void setAccType(Integer accType) {
            this.accType = accType;
        }

    }
}
