package com.torlelio.view.other.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper: data holds one page whose OtherOutBean entries are again in data.
 */
public class OtherOutResult extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private List<OtherOutBean> data;

        public List<OtherOutBean> getData() {
            return data;
        }

        public void setData(List<OtherOutBean> data) {
            this.data = data;
        }

    }
}
