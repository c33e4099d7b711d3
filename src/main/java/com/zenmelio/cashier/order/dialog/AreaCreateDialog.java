/*
 * Shows a dialog with a title and two text fields for a new area's name and a second value, and
 * passes both trimmed strings to a registered listener when OK is pressed. onCreateView inflates
 * the layout, looks up the views and wires the buttons through initUI and initBottom, and
 * setUiBeforShow then applies the title given to the constructor. OK checks both fields, reports
 * the first empty one with an error toast and keeps the dialog open; otherwise it calls the
 * listener and dismisses. Cancel only dismisses.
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

public class AreaCreateDialog extends BaseDialog<AreaCreateDialog> {

    /**
     * Receives the trimmed name and second-field text, and is called only after both have been
     * checked as non-empty.
     */
    public interface OnClickListener {
        public void setOnClickListener(String name, String memo);
    }

    private OnClickListener listener;
    private OnClickListener reSetListener;
    public int status = 0;

    public AreaCreateDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Passes true as the second argument to BaseDialog, unlike the one-argument constructor, and
     * keeps the title until setUiBeforShow can show it.
     */
    public AreaCreateDialog(Context context, String title) {
        super(context, true);
        this.context = context;
        this.title = title;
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
    private Context context;


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(context, R.layout.x_dialog_area_create, null);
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
                // The fields are read and checked only when a listener is set; with none, OK just
                // dismisses.
                if (listener != null) {
                    String name = etName.getText().toString().trim();
                    String memo = etMemo.getText().toString().trim();
                    // Both checks run on trimmed text, so input of only spaces, such as "   "
                    // trimming to "", is rejected; the return skips dismiss so the user can
                    // correct the entry.
                    if (MyStringUtil.isEmpty(name)) {
                        ToastUtils.error("输入信息不能为空");
                        return;
                    }
                    if (MyStringUtil.isEmpty(memo)) {
                        ToastUtils.error("桌台数量不能为空");
                        return;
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
        // mTvTitle is assigned in initUI from onCreateView, so the view must exist before this
        // runs; a null or empty title leaves the layout's own text.
        if (MyStringUtil.isNotEmpty(title))
            mTvTitle.setText(title);
    }
}
