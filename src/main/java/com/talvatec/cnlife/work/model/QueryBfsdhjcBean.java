package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/**
 * 拜访生动化检查的记录
 */
public class QueryBfsdhjcBean implements Serializable {
}
