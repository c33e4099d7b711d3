/*
 * Holds the leave types of a reply in data, one Data entry per type; Data is Serializable so an
 * entry can be stored or passed on as a whole.
 */
package com.torlelio.view.audit.model;

import com.torlelio.view.base.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 请假类型: label is shown, value is the type's number as text.
 */
public class AskOffTypeResult extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }


    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * The type number arrives as text, so compare it as a String such as "1", not as an int.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}
