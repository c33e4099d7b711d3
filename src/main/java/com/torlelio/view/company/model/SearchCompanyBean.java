/*
 * Result of a fuzzy company search: a list of nested Company entries, each an id and name pair
 * stored under dept-prefixed field names.
 */
package com.torlelio.view.company.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 模糊搜索公司的结果
 */
public class SearchCompanyBean extends BaseBean {
    /**
     * This is null when the response carries no list, so callers must check it before iterating.
     */
    private List<Company> companys;

    public static class Company {
        private String deptId;
        private String deptNm;

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptNm() {
            return deptNm;
        }

        public void setDeptNm(String deptNm) {
            this.deptNm = deptNm;
        }
    }

    public List<Company> getCompanys() {
        return companys;
    }

    public void setCompanys(List<Company> companys) {
        this.companys = companys;
    }
}
