package com.torlelio.view.stk;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

public class StorageBean extends BaseBean {

    private List<Storage> list;
    private List<Storage> data;
    private boolean showDefault;
    private String data;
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


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


    public boolean isShowDefault() {
        return showDefault;
    }

    public void setShowDefault(boolean showDefault) {
        this.showDefault = showDefault;
    }


    public static class Storage {


    }
}
