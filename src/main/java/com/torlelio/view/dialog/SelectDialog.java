/*
 * Full-width choice sheet anchored to the bottom of the screen, offering add-admin, add-member and
 * cancel actions to an OnClickTvFun callback. A click runs the matching callback and then
 * dismisses the sheet. The isAction flag records that a button was used, so onDetachedFromWindow
 * reports onCancel only when the sheet closed without a button.
 */
package com.torlelio.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvatec.qiweibao.R;

public class SelectDialog extends Dialog {
    @BindView(R.id.tv_add_admin)
    TextView tvAddAdmin;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    private OnClickTvFun mOnClickTvFun;
    /**
     * This flag separates button-driven closing from any other way of closing, so onCancel is
     * never sent twice.
     */
    boolean isAction = false;

    public SelectDialog(@NonNull Context context) {
        super(context, com.zenmelio.cashier.R.style.dialog_radius);

        setContentView(R.layout.select_dialog_layout);

        ButterKnife.bind(this);
        // Width, window animation and bottom gravity are set on the dialog's window after its
        // content is in place.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = com.zenmelio.cashier.R.style.BottomToTopAnimation;  //设置窗口弹出动画
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);  //设置对话框底部显示
    }


    /**
     * Returns this so the callback can be chained right after construction.
     */
    public SelectDialog setOnClickFun(OnClickTvFun fun) {
        this.mOnClickTvFun = fun;
        return this;
    }

    @OnClick({R.id.tv_add_admin, R.id.tv_add_member, R.id.tv_cancel})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The flag is set before any callback or dismiss runs, so the detach that follows skips
        // the extra onCancel.
        isAction = true;
        switch (v.getId()) {
            case R.id.tv_add_admin:
                if (mOnClickTvFun != null) {
                    mOnClickTvFun.onAddAdmin();
                }
                dismiss();
                break;
            case R.id.tv_add_member:
                if (mOnClickTvFun != null) {
                    mOnClickTvFun.onAddMember();

                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (mOnClickTvFun != null) {
                    mOnClickTvFun.onCancel();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // For example, closing with back gives isAction false, so onCancel runs here once. Tapping
        // cancel already called it in onClick, so it is skipped here.
        if (!isAction) {
            if (mOnClickTvFun != null) {
                mOnClickTvFun.onCancel();
            }
        }
        // The flag is reset so the next showing of the same dialog starts clean.
        isAction = false;
    }

    public interface OnClickTvFun {
        void onAddAdmin();

        void onAddMember();

        void onCancel();
    }
}
