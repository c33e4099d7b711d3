/*
 * The outer class has no state of its own and only hosts a nested serializable record of two
 * strings.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 陈列检查
 */
public class QueryBfcljccjBean implements Serializable {

    /**
     * Static, so it can be created and serialized without an outer instance.
     */
    public static class QueryBfcljccj implements Serializable {
        private String mdNm;
        private String remo;

        public String getMdNm() {
            return mdNm;
        }

        public void setMdNm(String mdNm) {
            this.mdNm = mdNm;
        }

        public String getRemo() {
            return remo;
        }

        public void setRemo(String remo) {
            this.remo = remo;
        }

    }

}
