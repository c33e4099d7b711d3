package com.torlelio.widget.commonlist;

/**
 * 客户（通用列表的数据）
 */
public class Customer2pBean {
}
