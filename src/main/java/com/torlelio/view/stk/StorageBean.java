/*
 * Plain data holder for warehouse (Storage) records, with no logic beyond getters and setters. The
 * outer bean extends BaseBean and carries two separate lists of the nested Storage type plus a
 * showDefault flag. Nothing here links the two lists or fills them, so the code that builds the
 * bean decides what each one holds. Storage keeps an id, names, flag-like strings and contact
 * details, all of which may be null.
 */
package com.torlelio.view.stk;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

public class StorageBean extends BaseBean {

    /**
     * Both list and data hold the same element type. The setters store the reference as given, and
     * a bean that was never set returns null from either getter.
     */
    private List<Storage> list;
    private List<Storage> data;
    /**
     * Primitive boolean, so it reads false until it is set.
     */
    private boolean showDefault;

    public List<Storage> getList() {
        return list;
    }

    public void setList(List<Storage> list) {
        this.list = list;
    }


    public List<Storage> getData() {
        return data;
    }

    public void setData(List<Storage> data) {
        this.data = data;
    }


    public boolean isShowDefault() {
        return showDefault;
    }

    public void setShowDefault(boolean showDefault) {
        this.showDefault = showDefault;
    }


    /**
     * Static nested class, so Storage objects can be created without an outer StorageBean
     * instance.
     */
    public static class Storage {

        /**
         * Boxed Integer, so an unset or absent id stays null rather than 0.
         */
        private Integer id;
        private String stkName;
        /**
         * isSelect, isFixed and saleCar are kept as raw strings; no parsing or validation happens
         * here.
         */
        private String isSelect;
        private String isFixed;
        private String saleCar;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }


        public String getStkName() {
            return stkName;
        }

        public void setStkName(String stkName) {
            this.stkName = stkName;
        }


        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }


        public String getIsFixed() {
            return isFixed;
        }

        public void setIsFixed(String isFixed) {
            this.isFixed = isFixed;
        }


        public String getSaleCar() {
            return saleCar;
        }

        public void setSaleCar(String saleCar) {
            this.saleCar = saleCar;
        }


        //仓库的状态、备注、电话、编号、管理员、地址
        private String status;
        private String remarks;
        private String tel;
        private String stkNo;
        private String stkManager;
        private String address;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getStkNo() {
            return stkNo;
        }

        public void setStkNo(String stkNo) {
            this.stkNo = stkNo;
        }

        public String getStkManager() {
            return stkManager;
        }

        public void setStkManager(String stkManager) {
            this.stkManager = stkManager;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
