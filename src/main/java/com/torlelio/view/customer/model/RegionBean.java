/*
 * Response bean extending BaseBean that carries a list of regions, where each Region may hold
 * further Region objects in list2, so the data can nest to any depth. Each Region has both a plain
 * id/name pair and separate regionId, regionPid and regionNm fields.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 片区列表
 */
public class RegionBean extends BaseBean {
    private List<Region> list;

    public List<Region> getList() {
        return list;
    }

    public void setList(List<Region> list) {
        this.list = list;
    }

    public static class Region implements Serializable {
        private Integer id;
        private String name;
        /**
         * regionId and regionPid are boxed Integers, so they read null rather than 0 when the
         * response leaves them out.
         */
        private Integer regionId;
        private Integer regionPid;
        private String regionNm;
        /**
         * Same type as the enclosing element, which is what allows nesting; it stays null unless
         * setList2 is called, so a walk over the levels must check for null before recursing.
         */
        private List<Region> list2;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getRegionId() {
            return regionId;
        }

        public void setRegionId(Integer regionId) {
            this.regionId = regionId;
        }

        public Integer getRegionPid() {
            return regionPid;
        }

        public void setRegionPid(Integer regionPid) {
            this.regionPid = regionPid;
        }

        public String getRegionNm() {
            return regionNm;
        }

        public void setRegionNm(String regionNm) {
            this.regionNm = regionNm;
        }

        public List<Region> getList2() {
            return list2;
        }

        public void setList2(List<Region> list2) {
            this.list2 = list2;
        }

    }

}
