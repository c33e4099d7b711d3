package com.torlelio.view.gonggao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.NoticeEnum;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.gonggao.model.NoticeBean;
import com.talvatec.qiweibao.R;

/**
 * 公告查询
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    private Context mContext;

    NoticeEnum noticeEnum;
    public NoticeAdapter(Context context, NoticeEnum noticeEnum) {
        super(R.layout.x_adapter_notice);
        this.mContext = context;
        this.noticeEnum = noticeEnum;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        // noticeTitle, or the title field when noticeTitle is empty. Only COMPANY overwrites it
        // below.
        helper.setText(R.id.item_tv_title,MyStringUtil.isNotEmpty(item.getNoticeTitle())?item.getNoticeTitle():item.getTitle());

        TextView mTvName= (TextView) helper.getView(R.id.item_tv_title);
        TextView mTvTime= (TextView) helper.getView(R.id.item_tv_time);

        mTvTime.setText(MyStringUtil.show(item.getCreateTime()));

        // For COMPANY the title field replaces the name set above. Otherwise the row shows
        // noticeTitle, or the title field when noticeTitle is empty.
        if (NoticeEnum.COMPANY==noticeEnum){
            mTvName.setText(MyStringUtil.show(item.getTitle()));
            mTvTime.setText(MyStringUtil.show(item.getCreateTime()));
        }
    }

}
