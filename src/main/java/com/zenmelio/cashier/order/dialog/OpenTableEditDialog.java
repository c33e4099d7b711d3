/*
 * Collects a number, plus a memo and, in reserve mode, a name and phone, through a dialog with
 * cancel and OK buttons. The constructor chooses the texts and whether the name and phone rows are
 * shown; initUI applies that choice once, when the view is built. setUiBeforShow then places the
 * optional title, message and hint. On OK, listener takes priority over reserveListener. Only the
 * reserve path refuses an empty number.
 */
package com.zenmelio.cashier.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

public class OpenTableEditDialog extends BaseDialog<OpenTableEditDialog> {

    /**
     * Checked before reserveListener, so when both are set the reserve callback never runs.
     */
    private OnClickListener listener;
    private OnClickListener reSetListener;

    private OnTableReserveListener reserveListener;

    public interface OnClickListener {
        void setOnClickListener(String number);
    }

    public interface OnTableReserveListener {
        void setTableReserveListener(String number, String des, String name, String phone);
    }

    TextView mTvTitle;
    TextView mTvMsg;
    EditText etOpenNumber;
    EditText etMemo;
    LinearLayout llName;
    LinearLayout llPhone;
    EditText etName;
    EditText etPhone;
    View mViewCancel;
    View mViewOk;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public int status = 0;
    private Context context;
    private String title;
    private String msg;
    private String hideStr;
    private boolean isShowReserve = false;

    /**
     * Leaves title, message and hint null, so the layout's own texts stay, and the name and phone
     * rows are hidden.
     */
    public OpenTableEditDialog(Context context) {
        super(context);
        this.context = context;
    }

    public OpenTableEditDialog(Context context, String title, String msg, String hideStr) {
        super(context, true);
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.hideStr = hideStr;
        isShowReserve = false;
    }

    //显示、隐藏 预加定层
    public OpenTableEditDialog(Context context, String title, boolean isReserveTable) {
        // When isReserveTable is true the name and phone rows stay visible; message and hint stay
        // null.
        super(context, true);
        this.context = context;
        this.title = title;
        isShowReserve = isReserveTable;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setReSetListener(OnClickListener reSetListener) {
        this.reSetListener = reSetListener;
    }

    public void setReserveListener(OnTableReserveListener listener) {
        this.reserveListener = listener;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.x_dialog_table_edit, null);
        initUI(inflate);
        return inflate;
    }

    private void initUI(View v) {
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        etOpenNumber = (EditText) v.findViewById(R.id.et_open_number);
        mTvMsg = (TextView) v.findViewById(R.id.tv_msg);
        llName = (LinearLayout) v.findViewById(R.id.ll_name);
        llPhone = (LinearLayout) v.findViewById(R.id.ll_phone);
        etMemo = (EditText) v.findViewById(R.id.et_memo);
        etName = (EditText) v.findViewById(R.id.et_name);
        etPhone = (EditText) v.findViewById(R.id.et_phone);

        // Visibility is decided once when the view is created, so isShowReserve only has an effect
        // if it is set before onCreateView.
        if (!isShowReserve) {
           llName.setVisibility(View.GONE);
           llPhone.setVisibility(View.GONE);
        }

        initBottom(v);
    }

    private void initBottom(View view) {

        mViewCancel = view.findViewById(R.id.view_cancel);
        mViewOk = view.findViewById(R.id.view_ok);

        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开台
                if (listener != null) {
                    // The trimmed number is passed as is, even when empty.
                    String number = etOpenNumber.getText().toString().trim();
                    listener.setOnClickListener(number);
                } else if (reserveListener != null) {   //留位
                    // The memo is passed untrimmed; the other three values are trimmed.
                    String memo = etMemo.getText().toString();
                    String name = etName.getText().toString().trim();
                    String phone = etPhone.getText().toString().trim();
                    String openNumber = etOpenNumber.getText().toString().trim();

                    // Returning here skips the dismiss below, so the dialog stays open after the
                    // toast.
                    if(MyStringUtil.isEmpty(openNumber)){
                        ToastUtils.error("就餐人数不能为空");
                        return;
                    }

                    reserveListener.setTableReserveListener(openNumber, memo, name, phone);
                }

                // Runs after either callback, and also when no listener is set.
                dismiss();
            }
        });

    }

    @Override
    public void setUiBeforShow() {
        // Each value replaces the layout text only when it is non-empty.
        if (MyStringUtil.isNotEmpty(title)){
            mTvTitle.setText(title);
        }

        if (MyStringUtil.isNotEmpty(msg)){
            mTvMsg.setText(msg);
        }

        if (MyStringUtil.isNotEmpty(hideStr)){
            etOpenNumber.setHint(hideStr);
        }
    }

}
