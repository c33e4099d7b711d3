/*
 * Shows a dialog for editing an item's sort values: a main sort number, a small-code sort number,
 * and two sort codes picked from a menu. Callers go through doUI, which calls show() before
 * touching any view field, because those fields stay null until onCreateView runs initUI.
 * setUiBeforShow attaches the input filters and button handlers. The fields maxSortCode and
 * minSortCode hold the codes; doUI seeds them, the picker callbacks change them, and the OK
 * handler clears some of them before passing everything to OnOKListener.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.eunm.SortEnum;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.zenmelio.cashier.util.MyEditTextUtil;
import com.torlelio.utils.MyStringUtil;
import com.talvatec.cnlife.view.widget.MyTextChanged;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

/**
 * 总排序
 * 分类排序
 */
public class MyWareSortEditDialog extends BaseDialog<MyWareSortEditDialog> {

    /**
     * When this is null, the OK button neither dismisses the dialog nor reports anything.
     */
    private OnOKListener listener;

    public void setOnOkListener(OnOKListener listener) {
        this.listener = listener;
    }

    TextView mTvWareName;  //商品名称

    TextView mTvMaxSortCode;  //大码

    TextView mTvMinSortCode;

    EditText mEtSort;   //总排序

    EditText mEtMinSort; // 小码排序

    View mViewMinSort;

    View mLayoutCancel;

    View mLayoutReset;

    View mLayoutOk;


    /**
     * Returns trimmed text, while the OK handler passes the untrimmed text to the listener.
     */
    public String getSort() {
        return mEtSort.getText().toString().trim();
    }

    public String getMinSort() {
        return mEtMinSort.getText().toString().trim();
    }

    /**
     * Seeded by doUI and changed by showDialogSortCode. The OK handler may blank them, so they
     * hold the last submitted codes after OK.
     */
    String maxSortCode, minSortCode;

    public String getMaxSortCode() {
        return maxSortCode;
    }

    public String getMinSortCode() {
        return minSortCode;
    }

    /**
     * Set by doUI. SUM shows the small-code row; CATEGORY also makes OK send empty codes.
     */
    SortEnum mSortEnum;
    private Context mContext;

    public MyWareSortEditDialog(Context context) {
        super(context, true);
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        // With touch-outside and the back key disabled, the dialog closes only through the cancel
        // or OK buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View v = View.inflate(mContext, R.layout.x_dialog_my_ware_sort_edit, null);
        ButterKnife.bind(this, v);
        // Paints the inflated view white with 5dp rounded corners.
        v.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        initUI(v);
        return v;
    }

    TextView mTvTitle;

    private void initUI(View v) {

        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        mTvWareName = (TextView) v.findViewById(R.id.tv_ware_name);  //商品名称
        mTvMaxSortCode = (TextView) v.findViewById(R.id.tv_max_sort_code);  //大码
        mTvMinSortCode = (TextView) v.findViewById(R.id.tv_min_sort_code);
        mEtSort = (EditText) v.findViewById(R.id.et_sort);   //大码排序
        mEtMinSort = (EditText) v.findViewById(R.id.et_min_sort); // 小码排序
        mViewMinSort = v.findViewById(R.id.view_min_sort);
        mLayoutCancel = v.findViewById(R.id.layout_cancel);
        mLayoutReset = v.findViewById(R.id.layout_reset);
        mLayoutOk = v.findViewById(R.id.layout_ok);

        // Tapping either code label opens the code picker; false targets the max code, true the
        // min code.
        mTvMaxSortCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSortCode(false);
            }
        });

        mTvMinSortCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSortCode(true);
            }
        });
    }

    @Override
    public void setUiBeforShow() {

        // Every edit of either field is passed to MyEditTextUtil.setInputPointLength with a limit
        // of 2.
        mEtSort.addTextChangedListener(new MyTextChanged() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               MyEditTextUtil.setInputPointLength(s, mEtSort, 2);
            }
        });


        mEtMinSort.addTextChangedListener(new MyTextChanged() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyEditTextUtil.setInputPointLength(s, mEtMinSort, 2);
            }
        });

        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mLayoutReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mLayoutOk .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The dialog is dismissed before the fields are read; the EditText contents
                    // are still readable afterwards.
                    dismiss();
                    String sort = mEtSort.getText().toString();
                    String minSort = mEtMinSort.getText().toString();

                    // In category mode both codes are sent empty, whatever was picked.
                    if (SortEnum.CATEGORY == mSortEnum) {
                        maxSortCode = minSortCode = "";
                    }

                    // A code is sent only with its sort number. For example, sort "" and minSort
                    // "3" with codes B/C sends max "" and min "C".
                    if (MyStringUtil.isEmpty(sort))
                        maxSortCode = "";

                    if (MyStringUtil.isEmpty(minSort))
                        minSortCode = "";

                    // The argument order is the two sort numbers, then the two codes.
                    listener.onOkListener(sort, minSort, maxSortCode, minSortCode);
                }
            }
        });
    }

    public void doUI(String wareName, String sort, String minSort, SortEnum sortEnum, String max, String min, boolean isSmallSort) {

        show();

        mSortEnum = sortEnum;

        // When both codes are empty they default to "A". If only one is empty it stays empty, but
        // its label shows the other code. For example, max "B" and min "" gives both labels "B"
        // while minSortCode remains "".
        if (MyStringUtil.isEmpty(max) && MyStringUtil.isEmpty(min)) {
            max = "A";
            min = "A";
        }

        maxSortCode = max;
        minSortCode = min;

        mTvWareName.setText(wareName);


        sort = MyStringUtil.getDecimal(sort);
        minSort = MyStringUtil.getDecimal(minSort);

        MyEditTextUtil.setSelectionLast(sort, mEtSort);
        MyEditTextUtil.setSelectionLast(minSort, mEtMinSort);

        // isSmallSort puts the cursor in the small-code field instead of the main sort field.
        if (isSmallSort) {
            mEtMinSort.requestFocus();
        } else {
            mEtSort.requestFocus();
        }

        mTvMaxSortCode.setText(MyStringUtil.isNotEmpty(max) ? MyStringUtil.appendDownArrow(mContext, max) : MyStringUtil.appendDownArrow(mContext, min));
        mTvMinSortCode.setText(MyStringUtil.isNotEmpty(min) ? MyStringUtil.appendDownArrow(mContext, min) : MyStringUtil.appendDownArrow(mContext, max));

        //总
        if (sortEnum == SortEnum.SUM) {
            mTvTitle.setText("总排序编辑");
            mViewMinSort.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText("分类排序编辑");
            mViewMinSort.setVisibility(View.GONE);
            mTvMaxSortCode.setVisibility(View.GONE);
        }
    }

    private void showDialogSortCode(final boolean isMin) {
        // The context must be an Activity, or this cast throws ClassCastException.
        MyDialogUtil.getInstance().showDialogSortCode((Activity) mContext).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem pItem) {
                // The picked code replaces the targeted side and fills the other side only while
                // that side is empty. For example, max "" and min "A": picking "C" for min sets
                // both to "C".
                if (isMin) {
                    minSortCode = pItem.mOperName;
                    mTvMinSortCode.setText(MyStringUtil.appendDownArrow(mContext, pItem.mOperName));

                    if (MyStringUtil.isEmpty(maxSortCode)) {
                        maxSortCode = pItem.mOperName;
                        mTvMaxSortCode.setText(MyStringUtil.appendDownArrow(mContext, pItem.mOperName));
                    }
                } else {
                    maxSortCode = pItem.mOperName;
                    mTvMaxSortCode.setText(MyStringUtil.appendDownArrow(mContext, pItem.mOperName));

                    if (MyStringUtil.isEmpty(minSortCode)) {
                        minSortCode = pItem.mOperName;
                        mTvMinSortCode.setText(MyStringUtil.appendDownArrow(mContext, pItem.mOperName));
                    }
                }
            }
        });
    }


    /**
     * Receives the sort number, the small-code sort number, the max code and the min code, in that
     * order.
     */
    public interface OnOKListener {
        void onOkListener(String sort, String minSort, String max, String min);
    }


}
