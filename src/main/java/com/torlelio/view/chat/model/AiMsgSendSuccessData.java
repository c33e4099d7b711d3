/*
 * Response wrapper whose data field holds a list of AiMsgBean items alongside the fields inherited
 * from BaseBean.
 */
package com.torlelio.view.chat.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class AiMsgSendSuccessData extends BaseBean {
    private List<AiMsgBean> data;

    public List<AiMsgBean> getData() {
        return data;
    }

    public void setData(List<AiMsgBean> data) {
        this.data = data;
    }
}
