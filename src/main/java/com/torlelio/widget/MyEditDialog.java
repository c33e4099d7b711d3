/*
 * Shows a single-field text input dialog at 0.85 width with cancel and OK buttons, and hands the
 * trimmed entry to a registered listener when OK is pressed. onCreateView inflates the layout and
 * wires the buttons through initUI and initBottom. setUiBeforShow then fills in the title, so it
 * relies on those views having already been found.
 */
package com.torlelio.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.R;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

/**
 * 自定义编辑框
 */
public class MyEditDialog extends BaseDialog<MyEditDialog> {

     TextView mTvTitle;
     EditText mEtName;
    View mViewCancel;
    View mViewReset;
    View mViewOk;

    private MyEditDialog.OnClickListener listener;
    private Context context;
    private String title;// 标题

    public void setOnClickListener(MyEditDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public MyEditDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MyEditDialog(Context context,String title) {
        super(context);
        this.context = context;
        this.title = title;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.x_dialog_my_edit, null);
        initUI(inflate);
        return inflate;
    }

    private void initUI(View view) {
        mTvTitle =  view.findViewById(com.talvatec.qiweibao.R.id.tv_title);
        mEtName =  view.findViewById(com.talvatec.qiweibao.R.id.et_name);

        initBottom(view);
    }

    private void initBottom(View view) {
        mViewCancel = view.findViewById(com.talvatec.qiweibao.R.id.view_cancel);
        mViewReset = view.findViewById(com.talvatec.qiweibao.R.id.view_reset);
        mViewOk = view.findViewById(com.talvatec.qiweibao.R.id.view_ok);

        // The shared bottom bar carries a reset button this dialog has no use for, so it is
        // hidden.
        mViewReset.setVisibility(View.GONE);

        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, and the text is read from mEtName
                // only when a listener exists; otherwise the entry is discarded. Trimming turns an
                // all-space entry into an empty string.
                dismiss();
                if (listener != null) {
                    String name = mEtName.getText().toString().trim();
                    listener.setOnClickListener(name);
                }
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        // With no title (one-argument constructor) or an empty one, the layout's own title text is
        // left unchanged.
        if(MyStringUtil.isNotEmpty(title)){
            mTvTitle.setText(title);
        }

    }

    /**
     * Callback for the OK button; its parameter receives the trimmed text.
     */
    public interface OnClickListener {
        void setOnClickListener(String status);
    }


}
