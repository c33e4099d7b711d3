package com.talvatec.cnlife.work.model;

import com.torlelio.view.customer.model.MineClientBean;

/**
 * 我的客户的一条：字段与程序的 MineClientBean 相同
 */
public class MineClientInfo extends MineClientBean {
}
