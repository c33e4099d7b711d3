/*
 * Shows a member-editing dialog whose confirm button passes the text of one of three input fields
 * to a callback supplied by the caller, with the field chosen by the integer status mode.
 * onCreateView inflates the layout, and initUI and initBottom bind the views and wire the cancel,
 * reset and confirm buttons. setNameLl switches the mode and the visible sections once the views
 * exist, and the reset button drops back to mode 0. The confirm handler reads status at click
 * time, so whichever call set it last decides which field is sent and whether the dialog closes.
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

public class MyEditDialog extends BaseDialog<MyEditDialog> {

    EditText mEtName;
    TextView mTvTitle;
    View mViewCancel;
    View mViewOk;
    View mViewReset;
    TextView mTvName, mTvMonkey;
    LinearLayout ll, llRecharge, llRemark;
    EditText etRecharge, etRemark;

    /**
     * @description 点击事件监听
     */
    public interface OnClickListener {
        /**
         * Receives the entered text when confirm is pressed; the reset listener uses the same
         * interface type.
         */
        void setOnClickListener(String string);
    }

    private MyEditDialog.OnClickListener listener;
    //设置-点击监听
    public void setOnClickListener(MyEditDialog.OnClickListener listener) {
        this.listener = listener;
    }

    private MyEditDialog.OnClickListener reSetListener;

    //设置-点击监听
    public void setReSetListener(MyEditDialog.OnClickListener listener) {
        this.reSetListener = listener;
    }


    private String title;
    private Context context;
    /**
     * Mode shared by initUI, setNameLl, the reset button and the confirm handler. In mode 0
     * confirm validates and sends mEtName, mode 1 sends mEtName unchecked, mode 2 sends etRecharge
     * and mode 3 sends etRemark; any other value makes confirm do nothing.
     */
    public int status = 0;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MyEditDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MyEditDialog(Context context, String title) {
        super(context, true);
        this.context = context;
        this.title = title;
    }

    //布局
    @Override
    public View onCreateView() {
        // Sizes the dialog through the base class's width scale before inflating its content.
        widthScale(0.85f);
        View view = View.inflate(context, R.layout.x_dialog_my_edit_member, null);
        initUI(view);
        return view;
    }

    //初始化UI
    private void initUI(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvName = (TextView) view.findViewById(R.id.name);
        mTvMonkey = (TextView) view.findViewById(R.id.money);
        mEtName = (EditText) view.findViewById(R.id.et_name);
        ll = (LinearLayout) view.findViewById(R.id.ll_member_info);
        llRecharge = (LinearLayout) view.findViewById(R.id.ll_recharge);
        llRemark = (LinearLayout) view.findViewById(R.id.ll_remark);
        etRecharge = (EditText) view.findViewById(R.id.et_recharge);
        etRemark = (EditText) view.findViewById(R.id.et_remark);
        // The member and recharge sections start hidden only when the mode is 0 at creation time;
        // a mode set earlier with setStatus leaves them as the layout declares.
        if (status == 0) {
            ll.setVisibility(View.GONE);
            llRecharge.setVisibility(View.GONE);
        }
        initBottom(view);
    }

    /**
     * Needs the views bound by onCreateView, because ll and the text views are null before that.
     * Each accepted statu_tye also sets status to the same value, and a value outside 0 to 3
     * changes nothing. For example, setNameLl(n, m, 2) shows n and m, hides the recharge row, and
     * the next confirm sends the etRecharge text.
     */
    public void setNameLl(String name, String money, int statu_tye) {
        if (statu_tye == 0) {
            status = 0;
            ll.setVisibility(View.GONE);
        } else if (statu_tye == 1) {
            ll.setVisibility(View.VISIBLE);
            mTvName.setText(name);
            mTvMonkey.setText(money);
            status = 1;
        } else if (statu_tye == 2) {
            ll.setVisibility(View.VISIBLE);
            mTvName.setText(name);
            mTvMonkey.setText(money);
            status = 2;
            llRecharge.setVisibility(View.GONE);
        } else if (statu_tye == 3) {
            status = 3;
            ll.setVisibility(View.VISIBLE);
            mTvName.setText(name);
            mTvMonkey.setText(money);
            llRemark.setVisibility(View.VISIBLE);
            status = 3;
            llRecharge.setVisibility(View.GONE);
        }

    }

    //初始化底部
    private void initBottom(View view) {
        mViewCancel = view.findViewById(R.id.view_cancel);
        mViewReset = view.findViewById(R.id.view_reset);
        mViewOk = view.findViewById(R.id.view_ok);
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Returns to mode 0 and hides the member and recharge sections, so the next confirm
        // validates the phone field again; the dialog stays open.
        mViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 0;
                ll.setVisibility(View.GONE);
                llRecharge.setVisibility(View.GONE);
            }
        });

        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 0 the dialog stays open after a valid submit, and with no listener set
                // the input is not checked at all.
                if (status == 0) {
                    if (listener != null) {
                        String string = mEtName.getText().toString().trim();
                        if (MyStringUtil.isEmpty(string)) {
                            ToastUtils.error("\u4f1a\u5458\u4fe1\u606f\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                        // Only the length is checked, after trimming, so any 11 characters pass,
                        // e.g. "13800000000" or eleven letters.
                        if (string.length() != 11) {
                            ToastUtils.error("\u624b\u673a\u53f7\u4f4d\u6570\u4e0d\u5bf9");
                            return;
                        }
                        listener.setOnClickListener(string);
                    }
                } else if (status == 1) {
                    // Modes 1 to 3 dismiss the dialog even when no listener is set.
                    if (listener != null) {
                        String string = mEtName.getText().toString().trim();
                        listener.setOnClickListener(string);
                    }
                    dismiss();
                } else if (status == 2) {
                    if (listener != null) {
                        String string = etRecharge.getText().toString().trim();
                        listener.setOnClickListener(string);
                    }
                    dismiss();
                } else if (status == 3) {
                    if (listener != null) {
                        // The remark is passed untrimmed, unlike the other fields.
                        String string = etRemark.getText().toString();
                        listener.setOnClickListener(string);
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        // A null or empty title leaves the title text defined in the layout.
        if (MyStringUtil.isNotEmpty(title)) {
            mTvTitle.setText(title);
        }
    }
}
