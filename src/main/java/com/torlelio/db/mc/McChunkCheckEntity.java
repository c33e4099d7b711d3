/*
 * Result of a chunk check built on BaseBean; data lists the chunk indexes the server already
 * holds, boxed as Integer.
 */
package com.torlelio.db.mc;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

/**
 * 分片检查的结果：服务器已有的分片序号
 */
public class McChunkCheckEntity extends BaseBean {

    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
