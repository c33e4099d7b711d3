/*
 * Bean that fastjson fills from one paged reply, with the message count in total and the messages
 * in data.
 */
package com.torlelio.view.chat.model;

import java.util.List;

/**
 * One page of the AI chat's messages.
 */
public class AiMsgResponseData {

    private int total;
    /**
     * Null when the reply has no data key.
     */
    private List<AiMsgBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AiMsgBean> getData() {
        return data;
    }

    public void setData(List<AiMsgBean> data) {
        this.data = data;
    }

}
