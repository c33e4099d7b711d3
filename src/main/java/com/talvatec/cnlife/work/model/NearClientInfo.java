package com.talvatec.cnlife.work.model;

import com.torlelio.view.customer.model.MineClientBean;

/**
 * 附近客户的一条：字段与程序的 MineClientBean 相同
 */
public class NearClientInfo extends MineClientBean {
}
