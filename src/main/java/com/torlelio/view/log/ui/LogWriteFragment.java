/*
 * Three icons each open a dialog form for type 1, 2 or 3, labelled by LogBean.getLabels. The
 * dialog's positive button gets its own listener after show, so a tap does not close the form by
 * itself: it builds a LogBean, requires the first part, and calls PLogWrite.addData. The dialog is
 * kept in mDialog, which addSuccess dismisses once the server keeps the log.
 */
package com.torlelio.view.log.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.log.model.LogBean;
import com.torlelio.view.log.parsent.PLogWrite;

/**
 * 写日志: 日报, 周报 or 月报, each written in a form with the type's four parts and remarks.
 */
public class LogWriteFragment extends XFragment<PLogWrite> {

    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    /**
     * The latest form opened; addSuccess closes this one.
     */
    private AlertDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_log_write;
    }

    @Override
    public PLogWrite newP() {
        return new PLogWrite();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvHeadTitle.setText("工作汇报");
    }

    public void onClick(View v) {
        int id = v.getId();
        // Back closes the whole activity through ActivityManager, not just this tab.
        if (id == R.id.iv_head_back) {
            ActivityManager.getInstance().closeActivity(context);
        } else if (id == R.id.img_ribao) {
            showDialogWrite(1);
        } else if (id == R.id.img_zhoubao) {
            showDialogWrite(2);
        } else if (id == R.id.img_yuebao) {
            showDialogWrite(3);
        }
    }

    private void showDialogWrite(final int tp) {
        // Inflated without a parent because the dialog hosts it.
        final View view = LayoutInflater.from(context).inflate(R.layout.x_dialog_log_write, null);
        String[] labels = LogBean.getLabels(tp);
        ((TextView) view.findViewById(R.id.tv_gzNr0)).setText(labels[0]);
        ((TextView) view.findViewById(R.id.tv_gzZj0)).setText(labels[1]);
        ((TextView) view.findViewById(R.id.tv_gzJh0)).setText(labels[2]);
        // A 日报 hides the fourth label and field; the hidden field is still read below and gives an
        // empty text.
        if (labels[3] == null) {
            view.findViewById(R.id.tv_gzBz0).setVisibility(View.GONE);
            view.findViewById(R.id.edit_gzBz).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.tv_gzBz0)).setText(labels[3]);
        }
        // Both buttons get null listeners here; the positive one is replaced after show.
        mDialog = new AlertDialog.Builder(context)
                .setTitle(LogBean.getTpName(tp))
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", null)
                .create();
        // getButton returns null until the dialog is shown, so show must come before the listener
        // is set.
        mDialog.show();
        // The form stays open until the server keeps the log.
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new LogBean from the current form texts, so a failed submit
                // can be corrected and sent again.
                LogBean log = new LogBean();
                log.setTp(tp);
                log.setGzNr(text(view, R.id.edit_gzNr));
                log.setGzZj(text(view, R.id.edit_gzZj));
                log.setGzJh(text(view, R.id.edit_gzJh));
                log.setGzBz(text(view, R.id.edit_gzBz));
                log.setRemo(text(view, R.id.edit_remo));
                // Only the first part is required; e.g. an empty first part in a 周报 gives
                // "请填写本周完成工作", the label without its full-width colon.
                if (MyStringUtil.isEmpty(log.getGzNr())) {
                    ToastUtils.showCustomToast("请填写" + LogBean.getLabels(tp)[0].replace("：", ""));
                    return;
                }
                getP().addData(context, log);
            }
        });
    }

    private static String text(View view, int id) {
        // Texts are trimmed, so a field of only spaces counts as empty.
        return ((EditText) view.findViewById(id)).getText().toString().trim();
    }

    /**
     * Called by PLogWrite on success; the null check covers a call before any form was opened.
     */
    public void addSuccess() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
