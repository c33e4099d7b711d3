/*
 * Result of a microservice file upload built on BaseBean: data lists the uploaded files, each
 * reduced to a single URL in the nested McUploadBean.
 */
package com.torlelio.db.mc;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

/**
 * MC上传文件（录音等）的结果：文件的地址
 */
public class MCFileUploadResult extends BaseBean {

    private List<McUploadBean> data;

    public List<McUploadBean> getData() {
        return data;
    }

    public void setData(List<McUploadBean> data) {
        this.data = data;
    }

    public static class McUploadBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
