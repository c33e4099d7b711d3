/*
 * Carries a list of ClientLevel entries, each an Integer id with the text khdjNm, in a BaseBean
 * under khlevells; there is no logic.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 客户等级列表
 */
public class ClientLevelBean extends BaseBean {
    private List<ClientLevel> khlevells;

    public List<ClientLevel> getKhlevells() {
        return khlevells;
    }

    public void setKhlevells(List<ClientLevel> khlevells) {
        this.khlevells = khlevells;
    }

    /**
     * Being Serializable lets an entry be passed in an Intent or Bundle. Its id can be null, and
     * unboxing a null id throws.
     */
    public static class ClientLevel implements Serializable {
        private Integer id;
        private String khdjNm;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getKhdjNm() {
            return khdjNm;
        }

        public void setKhdjNm(String khdjNm) {
            this.khdjNm = khdjNm;
        }

    }

}
