/*
 * Binds each MsgItemBean in the message list to an x_adapter_msg row, showing the sender name,
 * message text and time; each value goes through MyStringUtil.show before it is set.
 */
package com.torlelio.view.tab.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.tab.model.MsgBean;
import com.talvatec.qiweibao.R;

/**
 * 消息列表：发送人、内容、时间
 */
public class XMessageAdapter extends BaseQuickAdapter<MsgBean.MsgItemBean, BaseViewHolder> {

    public XMessageAdapter() {
        super(R.layout.x_adapter_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean.MsgItemBean item) {
        // item_title, item_subTitle and item_time receive the sender, the content and the time, in
        // that order.
        helper.setText(R.id.item_title, MyStringUtil.show(item.getMemberNm()));
        helper.setText(R.id.item_subTitle, MyStringUtil.show(item.getMsg()));
        helper.setText(R.id.item_time, MyStringUtil.show(item.getAddtime()));
    }
}
