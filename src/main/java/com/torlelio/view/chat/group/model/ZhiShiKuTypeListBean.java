/*
 * Response bean for knowledge-base categories. sortList holds one TypeItemBean per category, and
 * each one pairs a display name with a numeric id that travels as sortId when a topic is shared
 * into that category.
 */
package com.torlelio.view.chat.group.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ZhiShiKuTypeListBean extends BaseBean {
    private static final long serialVersionUID = -723073122915295136L;
    private List<TypeItemBean> sortList;

    public List<TypeItemBean> getSortList() {
        return sortList;
    }

    public void setSortList(List<TypeItemBean> sortList) {
        this.sortList = sortList;
    }

    /**
     * An inner rather than static class, so each instance belongs to an enclosing list bean.
     */
    public class TypeItemBean implements Serializable {
        private static final long serialVersionUID = 1858654861314773709L;
        private String sortNm;

        public String getSortNm() {
            return sortNm;
        }

        public void setSortNm(String sortNm) {
            this.sortNm = sortNm;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        private int sortId;
    }
}
