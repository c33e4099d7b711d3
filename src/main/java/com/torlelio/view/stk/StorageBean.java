package com.torlelio.view.stk;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

public class StorageBean extends BaseBean {

    private List<Storage> list;
    private List<Storage> data;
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


    public static class Storage {

        private Integer id;
        private String stkName;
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

    }
}
