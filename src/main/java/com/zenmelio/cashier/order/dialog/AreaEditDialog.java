/*
 * Shows a dialog for renaming an area, with a name field filled from the old name and a second
 * field, and hands both trimmed values to a listener when OK is pressed. onCreateView inflates the
 * layout and wires the buttons through initUI and initBottom, and setUiBeforShow then fills in the
 * title and old name passed to the three-argument constructor. Only the name is required: an empty
 * second field is sent as "0", while an empty name raises an error toast and keeps the dialog
 * open. Cancel only dismisses.
 */
package com.zenmelio.cashier.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

public class AreaEditDialog extends BaseDialog<AreaEditDialog> {

    public interface OnClickListener {
        public void setOnClickListener(String editName, String memo);
    }

    private OnClickListener listener;
    private OnClickListener reSetListener;
    public int status = 0;

    public AreaEditDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The title and old name are held in fields because the views they go into do not exist until
     * onCreateView runs.
     */
    public AreaEditDialog(Context context, String title, String oldName) {
        super(context, true);
        this.context = context;
        this.title = title;
        this.oldName = oldName;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setReSetListener(OnClickListener reSetListener) {
        this.reSetListener = reSetListener;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    private String title;
    private String oldName;
    private Context context;


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(context, R.layout.x_dialog_area_edit, null);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        etName = (EditText) view.findViewById(R.id.et_name);
        etMemo = (EditText) view.findViewById(R.id.et_memo);

        initBottom(view);
    }


    /**
     * 初始化底部
     */
    private void initBottom(View view) {
        mViewCancel = view.findViewById(R.id.view_cancel);
        mViewOk = view.findViewById(R.id.view_ok);

        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK skips reading and checking the fields and just
                // dismisses.
                if (listener != null) {
                    String name = etName.getText().toString().trim();
                    String memo = etMemo.getText().toString().trim();
                    // An empty or all-space name returns before dismiss, leaving the dialog open
                    // for correction.
                    if (MyStringUtil.isEmpty(name)) {
                        ToastUtils.error("输入信息不能为空");
                        return;
                    }
                    // Unlike the create dialog, a blank second field is not an error: input "  "
                    // trims to "" and is sent to the listener as "0".
                    if (MyStringUtil.isEmpty(memo)) {
                        memo = "0";
                    }

                    listener.setOnClickListener(name, memo);
                }

                dismiss();
            }
        });
    }


    TextView mTvTitle;
    EditText etName, etMemo;
    View mViewCancel, mViewOk;

    @Override
    public void setUiBeforShow() {
        if (MyStringUtil.isNotEmpty(title))
            mTvTitle.setText(title);
        // A null or empty oldName leaves the name field as the layout defines it.
        if (MyStringUtil.isNotEmpty(oldName))
            etName.setText(oldName);
    }
}
