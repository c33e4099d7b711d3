package com.talvatec.cnlife.work.model;

import java.io.Serializable;

/**
 * 拜访步骤的一张照片
 */
public class BfphotoBean implements Serializable {
}
