/*
 * Binds one audit record per list row from the BaseQuickAdapter layout passed to the constructor.
 * convert looks up the row's icon, title, read mark, number and time views, picks the icon from
 * the record's audit type, and fills the text views from the bean.
 */
package com.torlelio.view.audit.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.audit.model.AuditReceiverBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

public class AuditReceiverAdapter extends BaseQuickAdapter<AuditReceiverBean, BaseViewHolder> {

    public AuditReceiverAdapter() {
        super(R.layout.x_adapter_audit_receiver);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditReceiverBean bean) {
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_read = helper.getView(R.id.tv_read);
        TextView tv_audit_no = helper.getView(R.id.tv_audit_no);
        TextView tv_time = helper.getView(R.id.tv_time);

        // The type string is parsed with Integer.valueOf, so a null or non-numeric auditTp throws
        // here. A value of "3", for example, selects the chuchai_ drawable.
        switch (Integer.valueOf(bean.getAuditTp())) {
            case 1:
                iv_head.setImageResource(R.drawable.qingjia);
                break;
            case 2:
                iv_head.setImageResource(R.drawable.baoxiao_);
                break;
            case 3:
                iv_head.setImageResource(R.drawable.chuchai_);
                break;
            case 4:
                iv_head.setImageResource(R.drawable.wuping_);
                break;
            case 5:
                iv_head.setImageResource(R.drawable.tongyong_);
                break;
            case 6:
                iv_head.setImageResource(R.drawable.icon_shenpi_private);
                break;
            case 7:
                iv_head.setImageResource(R.drawable.icon_shenpi_public);
                break;
            // Any other number clears the image, so a recycled row never keeps the icon of an
            // earlier record.
            default:
                iv_head.setImageDrawable(null);
                break;
        }
        tv_title.setText(bean.getTitle());
        // The label is set only when MyStringUtil.eq matches "1" against isRead. Otherwise it is
        // set to an empty string, which resets a reused row.
        tv_read.setText(MyStringUtil.eq("1", bean.getIsRead()) ? "已读" : "");
        tv_audit_no.setText(bean.getAuditNo());
        tv_time.setText(MyUtils.formatTime2(bean.getAddTime()));
    }
}
