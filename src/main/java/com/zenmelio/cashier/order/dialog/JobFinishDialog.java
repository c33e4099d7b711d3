/*
 * Shows a confirmation dialog with a title, a message and two buttons, passing each button press
 * to an OnBtnClickListen and then dismissing. onCreateView inflates the layout, looks up the four
 * views and wires the buttons, so setTitle, setMsg and setBtnText only take effect once it has
 * run; calls made before that are ignored without error. Each setter returns the dialog so calls
 * can be chained.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

public class JobFinishDialog extends BaseDialog<JobFinishDialog> {
    public interface OnBtnClickListen {
        public void OkClick();
        public void CancelClick();
    }

    /**
     * The listener may be null, in which case both buttons only dismiss.
     */
    public JobFinishDialog(Activity context, OnBtnClickListen mClickListen) {
        super(context);
        this.context = context;
        this.mClickListen = mClickListen;
    }

    public JobFinishDialog(Context context, OnBtnClickListen mClickListen) {
        super(context);
        this.context = context;
        this.mClickListen = mClickListen;
    }

    private OnBtnClickListen mClickListen;


    public JobFinishDialog setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
        return this;
    }

    public JobFinishDialog setMsg(String msg) {
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }

        return this;
    }

    /**
     * Each button keeps its layout text while its view does not yet exist; once onCreateView has
     * run, both texts are applied together.
     */
    public JobFinishDialog setBtnText(String okText, String cancelText) {
        if (btnOk != null) {
            btnOk.setText(okText);
        }
        if (btnCancel != null) {
            btnCancel.setText(cancelText);
        }
        return this;
    }


    TextView title, tvMsg;
    Button btnOk, btnCancel;

    private Context context;


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(context, R.layout.dialog_job_finish, null);
        title = view.findViewById(R.id.title);
        tvMsg = view.findViewById(R.id.job);
        btnOk = view.findViewById(R.id.finish);
        btnCancel = view.findViewById(R.id.cancel);
        initUI();
        return view;
    }


    private void initUI() {

        // The listener is called before dismiss, so its code runs while the dialog is still
        // showing.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListen != null) {
                    mClickListen.OkClick();
                }
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListen != null) {
                    mClickListen.CancelClick();
                }
                dismiss();
            }
        });
    }


    /**
     * Nothing is applied here; the texts come from the layout or from the setters above.
     */
    @Override
    public void setUiBeforShow() {

    }


}
