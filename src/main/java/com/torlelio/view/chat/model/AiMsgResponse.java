/*
 * Response wrapper that adds one AiMsgResponseData payload, under data, to the fields inherited
 * from BaseBean.
 */
package com.torlelio.view.chat.model;

import com.torlelio.view.base.model.BaseBean;

public class AiMsgResponse extends BaseBean {
    private AiMsgResponseData data;

    public AiMsgResponseData getData() {
        return data;
    }

    public void setData(AiMsgResponseData data) {
        this.data = data;
    }
}
