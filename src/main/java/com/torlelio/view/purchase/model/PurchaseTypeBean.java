/*
 * Wraps a reply listing purchase types: the inherited BaseBean part plus xstypels, with each entry
 * pairing a display name with an Integer code.
 */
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

        private String inTypeName;
        /**
         * Integer here, whereas purchase lines keep inTypeCode as text, so compare with
         * String.valueOf(code) or parse the line's value first.
         */
        private Integer inTypeCode;

        public String getInTypeName() {
            return inTypeName;
        }

        public void setInTypeName(String inTypeName) {
            this.inTypeName = inTypeName;
        }


        public Integer getInTypeCode() {
            return inTypeCode;
        }

        public void setInTypeCode(Integer inTypeCode) {
            this.inTypeCode = inTypeCode;
        }

    }
}
