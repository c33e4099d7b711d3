/*
 * Carries a list of BfCount entries, each pairing an Integer id with the text pcNm, in a BaseBean
 * under bfpcls; there is no logic.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 拜访频次列表
 */
public class BfCountBean extends BaseBean {
    private List<BfCount> bfpcls;

    public List<BfCount> getBfpcls() {
        return bfpcls;
    }

    public void setBfpcls(List<BfCount> bfpcls) {
        this.bfpcls = bfpcls;
    }

    /**
     * Being Serializable lets a single entry be put into an Intent or Bundle. id is an Integer, so
     * it can be null.
     */
    public static class BfCount implements Serializable {
        private Integer id;
        private String pcNm;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getPcNm() {
            return pcNm;
        }

        public void setPcNm(String pcNm) {
            this.pcNm = pcNm;
        }

    }

}
