/*
 * Shows a contact-record summary for one customer: the first record's reporter, formatted start
 * time and note, the total record count, and buttons to call, send, cancel or open the record
 * list. All views are bound and filled in the constructor, so the record data, its list and the
 * customer must be non-null when it is built. Call and send clicks are forwarded to listeners that
 * are read at click time, so setting them after construction still works. Dismissing drops the
 * held activity.
 */
package com.torlelio.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlelio.common.inter.OnMcContactDialogListener;
import com.torlelio.db.mc.McContactRecordBean;
import com.torlelio.db.mc.McCustomerBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.text.ParseException;

/**沟通记录 对话框
 */
public class McContactDialog extends Dialog {
    Activity activity;

    TextView tvLastMsg;
    TextView tvLastMem;
    TextView tvLastTime;
    TextView tvCustomerName;
    TextView tvContactMsg;
    View callPhone;
    View sendContact;
    View cancel;
    LinearLayout llRecordDetail;

    /**
     * Read by the call button handler, so it must stay the same customer shown in the name field.
     */
    McCustomerBean mCustomerBean;
    /**
     * Kept for the detail click, which rechecks its list when the click happens.
     */
    private McContactRecordBean.ContactRecordDate mDdata;
    OnMcContactDialogListener onClickListener;
    View.OnClickListener onSendListener;

    public void setOnClickListener(OnMcContactDialogListener listener) {
        this.onClickListener = listener;
    }
    public void setOnSendListener(View.OnClickListener listener) {
        this.onSendListener = listener;
    }

    public McContactDialog(@NonNull Activity context, McContactRecordBean.ContactRecordDate ddata,McCustomerBean customerBean) {
        super(context);

        this.activity = context;

        setContentView(R.layout.x_dialog_mc_cntanct);


        tvLastMsg = findViewById(R.id.tv_last_msg);
        tvLastMem = findViewById(R.id.tv_last_mem);
        tvLastTime = findViewById(R.id.tv_last_time);
        tvCustomerName = findViewById(R.id.tv_name);
        tvContactMsg = findViewById(R.id.tv_contact_msg);
        callPhone = findViewById(R.id.view_call);
        sendContact = findViewById(R.id.view_save);
        cancel = findViewById(R.id.view_cancel);
        llRecordDetail = findViewById(R.id.ll_record_detail);

        this.mDdata = ddata;
        this.mCustomerBean = customerBean;

        //初始化数据
        if (ddata.getData().size()>0) {
            // Only the first record of the list fills the summary fields. An empty list leaves
            // them as laid out, but a null list fails on the size check above.
            McContactRecordBean.McRecordBean bean = ddata.getData().get(0);
            tvLastMem.setText(bean.getReporterName());
            // If the start time cannot be parsed, the stack trace is printed and the time field is
            // given null.
            String time = null;
            try {
                time = MyTimeUtils.dealDateFormat(bean.getBeginTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvLastTime.setText(time);
            tvLastMsg.setText(bean.getNote());
        }

        tvCustomerName.setText(customerBean.getCustomerName());
        // The total count gets a 次 suffix, so a total of 3 shows as "3次".
        tvContactMsg.setText(ddata.getTotal()+"次");

        //填写手机号，才会出现拨打电话
        if (mCustomerBean.getCustomerMobile() == null || !MyStringUtil.isNumber(mCustomerBean.getCustomerMobile().trim())) {
            // The call button is hidden when the mobile is null or its trimmed value fails the
            // number check. A number padded with spaces still passes because it is trimmed first.
            callPhone.setVisibility(View.GONE);
        } else {
            callPhone.setVisibility(View.VISIBLE);
            callPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole customer bean is passed so the listener can read the number
                    // itself.
                    if (onClickListener != null) onClickListener.onMcContactDialogListener(mCustomerBean);
                }
            });
        }



        sendContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendListener!=null) onSendListener.onClick(v);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llRecordDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check also guards against null, and shows an error toast instead of opening
                // the detail screen.
                if (mDdata.getData()==null || mDdata.getData().size()==0) {
                    ToastUtils.error("没有沟通记录");
                    return;
                }
                Bundle bundle = new Bundle();
                // The record list goes in under the "data_list" key, so it must be a Serializable
                // type.
                bundle.putSerializable("data_list", mDdata.getData());
                // The constructor's context parameter is captured here rather than the activity
                // field, so this still has a context after dismiss clears that field.
                ActivityManager.getInstance().jumpMcRecordsDetailActivity(context,bundle);
            }
        });

    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The activity reference is cleared after the dialog closes.
        activity = null;
    }
}
