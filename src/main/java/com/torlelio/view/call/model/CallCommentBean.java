/*
 * Serializable bean, extending BaseBean, that carries a single QueryCallon value through a plain
 * getter and setter pair.
 */
package com.torlelio.view.call.model;

import com.torlelio.view.base.model.BaseBean;

/**
 * Comment: 点评
 */

public class CallCommentBean extends BaseBean {

    private static final long serialVersionUID = 4383248309605958918L;

    private QueryCallon xx;

    public QueryCallon getXx() {
        return xx;
    }

    public void setXx(QueryCallon xx) {
        this.xx = xx;
    }

}
