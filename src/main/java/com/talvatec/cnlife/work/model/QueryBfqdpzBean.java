package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/**
 * 拜访签到拍照的记录
 */
public class QueryBfqdpzBean implements Serializable {
}
