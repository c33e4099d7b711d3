package com.torlelio.common.model;

/**
 * 销售类型
 */
public class SaleTypeBean {
}
