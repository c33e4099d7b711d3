package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/**
 * 拜访道谢并告知下次拜访的记录
 */
public class QueryBfgzxcBean implements Serializable {
}
