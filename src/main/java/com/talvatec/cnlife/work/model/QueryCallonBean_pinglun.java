/*
 * Wraps a single QueryCallon in the xx field on top of BaseBean; xx is null until setXx runs.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.call.model.QueryCallon;
import com.torlelio.view.chat.model.BaseBean;

/**
 * 历史服务数据 评论
 */
public class QueryCallonBean_pinglun extends BaseBean {

	private static final long serialVersionUID = 4383248309605958918L;

	private QueryCallon xx;

	public QueryCallon getXx() {
		return xx;
	}

	public void setXx(QueryCallon xx) {
		this.xx = xx;
	}

}
