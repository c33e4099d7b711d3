package com.torlelio.common.model;

/**
 * 仓库
 */
public class StorageBean {
}
