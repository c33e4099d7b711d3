package com.torlelio.view.purchase.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

public class PurchaseTypeBean extends BaseBean {

    private List<TypeBean> xstypels;

    public List<TypeBean> getXstypels() {
        return xstypels;
    }

    public void setXstypels(List<TypeBean> xstypels) {
        this.xstypels = xstypels;
    }


    public static class TypeBean {


    }
}
