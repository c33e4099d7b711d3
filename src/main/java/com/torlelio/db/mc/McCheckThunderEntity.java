/*
 * Result of an instant-upload check built on BaseBean; the boolean data flag reads false until
 * set.
 */
package com.torlelio.db.mc;

import com.torlelio.view.base.model.BaseBean;

/**
 * 秒传检查的结果：data为true时服务器已有这个文件
 */
public class McCheckThunderEntity extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
