/*
 * Binds each sent audit to a row. Each row shows an icon picked by audit type, the title, a status
 * line, the formatted add time and the 重新发起 button. The status text depends on isOver and checkNm.
 * Status and button visibility are both set on every bind, so a recycled row never keeps the
 * previous audit's state.
 */
package com.torlelio.view.audit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.audit.model.AuditMySendBean;

/**
 * 审批列表: one audit a row. A tap on the row or on tv_audit goes to the child-click listener;
 * tv_audit (重新发起) shows only on finished audits.
 */
public class AuditMySendAdapter extends BaseQuickAdapter<AuditMySendBean.ShenPiIsendItemBean, BaseViewHolder> {

    public AuditMySendAdapter() {
        super(R.layout.x_adapter_audit_my_send);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditMySendBean.ShenPiIsendItemBean item) {
        // Both views are registered as child-click sources, so the listener tells a row tap from a
        // button tap by view id.
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.tv_audit);
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvAudit = helper.getView(R.id.tv_audit);

        ivHead.setImageResource(getIcon(item.getAuditTp()));
        tvTitle.setText(MyStringUtil.show(item.getTitle()));
        // Only the exact text "1" counts as finished; any other value keeps the audit in progress.
        boolean over = MyStringUtil.eq("1", item.getIsOver());
        if (over) {
            tvStatus.setText("审批完成");
        } else {
            // Example: if checkNm is "X", the status reads 等待X审批; an empty checkNm falls back to
            // 审批中.
            tvStatus.setText(MyStringUtil.isNotEmpty(item.getCheckNm()) ? "等待" + item.getCheckNm() + "审批" : "审批中");
        }
        tvTime.setText(MyUtils.formatTime2(item.getAddTime()));
        tvAudit.setVisibility(over ? View.VISIBLE : View.GONE);
    }

    /**
     * The icon of an audit type: 1 leave, 2 expense, 3 business travel, 4 goods, 5 common,
     * 6 private model, 7 public model.
     */
    private int getIcon(String auditTp) {
        // A null type is handled before the switch, because a switch on a null String throws a
        // NullPointerException.
        if (auditTp == null) {
            return R.drawable.tongyong_;
        }
        switch (auditTp) {
            case "1":
                return R.drawable.qingjia;
            case "2":
                return R.drawable.baoxiao_;
            case "3":
                return R.drawable.chuchai_;
            case "4":
                return R.drawable.wuping_;
            case "6":
                return R.drawable.icon_shenpi_private;
            case "7":
                return R.drawable.icon_shenpi_public;
            // Type 5 and any unlisted code both end here with the common icon.
            default:
                return R.drawable.tongyong_;
        }
    }
}
