/*
 * Single callback that receives a batch of message items at once.
 */
package com.torlelio.view.chat;

import com.torlelio.view.tab.model.MsgBean;

import java.util.List;

/**
 * 本地聊天记录的回调
 */
public interface OnChatListener {
    void onChatListener(List<MsgBean.MsgItemBean> list);
}
