/*
 * Response model for a two-level goods category list: each List1 entry carries its own id,
 * waretypePid, waretypeLeaf flag and name plus a list2 of children, and each List2 child carries
 * only an id and a name. All values are boxed, so keys absent from the JSON leave them null.
 */
package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

public class QueryStkWareType extends BaseBean {

    /**
     * Top-level entries; null when the response has no list.
     */
    private List<List1> list;

    public List<List1> getList() {
        return list;
    }

    public void setList(List<List1> list) {
        this.list = list;
    }


    public static class List1 {

        private Integer waretypeId;
        private Integer waretypePid;
        /**
         * Kept as an Integer rather than a boolean, so it holds whatever number the server sends.
         */
        private Integer waretypeLeaf;
        private String waretypeNm;
        /**
         * Children sit in list2, not list, and List2 has no list of its own, so the nesting stops
         * at two levels.
         */
        private List<List2> list2;

        public Integer getWaretypeId() {
            return waretypeId;
        }

        public void setWaretypeId(Integer waretypeId) {
            this.waretypeId = waretypeId;
        }


        public Integer getWaretypePid() {
            return waretypePid;
        }

        public void setWaretypePid(Integer waretypePid) {
            this.waretypePid = waretypePid;
        }


        public Integer getWaretypeLeaf() {
            return waretypeLeaf;
        }

        public void setWaretypeLeaf(Integer waretypeLeaf) {
            this.waretypeLeaf = waretypeLeaf;
        }


        public String getWaretypeNm() {
            return waretypeNm;
        }

        public void setWaretypeNm(String waretypeNm) {
            this.waretypeNm = waretypeNm;
        }

        public List<List2> getList2() {
            return list2;
        }

        public void setList2(List<List2> list2) {
            this.list2 = list2;
        }
    }

    /**
     * 下一级商品分类
     */
    public static class List2 {
        private Integer waretypeId;
        private String waretypeNm;

        public Integer getWaretypeId() {
            return waretypeId;
        }

        public void setWaretypeId(Integer waretypeId) {
            this.waretypeId = waretypeId;
        }

        public String getWaretypeNm() {
            return waretypeNm;
        }

        public void setWaretypeNm(String waretypeNm) {
            this.waretypeNm = waretypeNm;
        }
    }
}
