/*
 * Shows a modal dialog for editing a product's sort values: a main sort number, a second "min"
 * sort number, and two codes picked from a menu. Callers first register an OnOKListener and then
 * call doUI, which stores the sort kind and codes, fills the fields and picks the title and
 * visible parts. Tapping a code label runs showDialogSortCode, which writes the picked name into
 * the matching code field and label. OK dismisses the dialog, blanks codes where the rules below
 * require, and hands both texts and both codes to the listener.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.common.SortEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyStringUtil;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.cnlife.view.widget.MyTextChanged;
import com.talvatec.qiweibao.R;

/**
 * 商品排序编辑框
 */
public class MyWareSortEditDialog extends BaseDialog<MyWareSortEditDialog> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_ware_name)
    TextView mTvWareName;
    @BindView(R.id.tv_max_sort_code)
    TextView mTvMaxSortCode;
    @BindView(R.id.tv_min_sort_code)
    TextView mTvMinSortCode;
    @BindView(R.id.et_sort)
    EditText mEtSort;
    @BindView(R.id.et_min_sort)
    EditText mEtMinSort;
    @BindView(R.id.view_min_sort)
    View mViewMinSort;
    @BindView(R.id.layout_cancel)
    View mLayoutCancel;
    @BindView(R.id.layout_reset)
    View mLayoutReset;
    @BindView(R.id.layout_ok)
    View mLayoutOk;

    /**
     * Without a listener the OK button does nothing at all, not even dismiss.
     */
    private OnOKListener listener;
    /**
     * Used for inflating, for the arrow labels and, cast to Activity, for the code picker, so the
     * dialog must be built with an Activity or that cast throws ClassCastException.
     */
    private Context mContext;
    /**
     * Shared by doUI, the picker callback and the OK handler; these codes persist between showings
     * until doUI overwrites them.
     */
    String maxSortCode;
    String minSortCode;
    SortEnum mSortEnum;

    /**
     * Receives the untrimmed text of both edit fields, unlike getSort and getMinSort, which trim.
     */
    public interface OnOKListener {
        public void onOkListener(String sort, String minSort, String maxSortCode, String minSortCode);
    }

    public void setOnOkListener(OnOKListener listener) {
        this.listener = listener;
    }

    public String getSort() {
        return mEtSort.getText().toString().trim();
    }

    public String getMinSort() {
        return mEtMinSort.getText().toString().trim();
    }

    public String getMaxSortCode() {
        return maxSortCode;
    }

    public String getMinSortCode() {
        return minSortCode;
    }

    public MyWareSortEditDialog(Context context) {
        super(context, true);
        this.mContext = context;
    }

    /**
     * Outside touches and the back key are both disabled, so the dialog closes only through Cancel
     * or OK.
     */
    @Override
    public View onCreateView() {
        widthScale(0.85f);
        //dialog以外不可以点击
        setCanceledOnTouchOutside(false);
        //禁止返回键
        setCancelable(false);

        View inflate = View.inflate(mContext, R.layout.x_dialog_my_ware_sort_edit, null);
        ButterKnife.bind(this, inflate);
        // White background with a corner radius of dp2px(5).
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        initUI();
        return inflate;
    }

    private void initUI() {
        // The max label opens the picker with isMin false, the min label with isMin true.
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
        // Each edit of either field is passed to setInputPointLength with a limit of 2.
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
        mLayoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    dismiss();
                    // Read after dismiss; dismissing does not clear the edit fields, so their
                    // texts are still available here.
                    String sort = mEtSort.getText().toString();
                    String minSort = mEtMinSort.getText().toString();

                    // For CATEGORY both codes are always sent empty; otherwise a code is blanked
                    // only when its number is empty, e.g. sort "3", minSort "" and codes "B","C"
                    // reach the listener as ("3", "", "B", "").
                    if (SortEnum.CATEGORY == mSortEnum) {//分类排序
                        maxSortCode = "";
                        minSortCode = "";
                    }
                    // These assignments overwrite the fields, so a blanked code stays empty until
                    // doUI or the picker sets it again.
                    if (MyStringUtil.isEmpty(sort)) {
                        maxSortCode = "";
                    }
                    if (MyStringUtil.isEmpty(minSort)) {
                        minSortCode = "";
                    }
                    listener.onOkListener(sort, minSort, maxSortCode, minSortCode);
                }
            }
        });
    }

    /**
     * 显示界面
     *
     * @param wareName
     * @param sort
     * @param minSort
     * @param sortEnum
     * @param maxSortCode
     * @param minSortCode
     * @param isMinFocus
     */
    public void doUI(String wareName, String sort, String minSort, SortEnum sortEnum, String maxSortCode, String minSortCode, boolean isMinFocus) {
        // The "A" default applies only when both codes are empty; with max "C" and min "" the min
        // field stays "" while its label shows "C" through the fallback in the label code below.
        show();
        this.mSortEnum = sortEnum;
        if (MyStringUtil.isEmpty(maxSortCode) && MyStringUtil.isEmpty(minSortCode)) {//都为空的时候:默认A
            maxSortCode = "A";
            minSortCode = "A";
        }
        this.maxSortCode = maxSortCode;
        this.minSortCode = minSortCode;

        mTvWareName.setText(wareName);

        // Both numbers pass through getDecimal before setSelectionLast writes them into their edit
        // fields.
        sort = MyStringUtil.getDecimal(sort);
        minSort = MyStringUtil.getDecimal(minSort);
        MyEditTextUtil.setSelectionLast(sort, mEtSort);
        MyEditTextUtil.setSelectionLast(minSort, mEtMinSort);
        // isMinFocus chooses which edit field gets the focus.
        if (isMinFocus) {
            mEtMinSort.requestFocus();
        } else {
            mEtSort.requestFocus();
        }

        // Each label falls back to the other code when its own is empty.
        mTvMaxSortCode.setText(MyStringUtil.isNotEmpty(maxSortCode) ? MyStringUtil.appendDownArrow(mContext, maxSortCode) : MyStringUtil.appendDownArrow(mContext, minSortCode));
        mTvMinSortCode.setText(MyStringUtil.isNotEmpty(minSortCode) ? MyStringUtil.appendDownArrow(mContext, minSortCode) : MyStringUtil.appendDownArrow(mContext, maxSortCode));

        // Only SUM shows the min section and the max code label; any other kind hides both, while
        // the min code label stays visible.
        if (sortEnum == SortEnum.SUM) { //总排序
            mTvTitle.setText("总排序编辑");
            mViewMinSort.setVisibility(View.VISIBLE);
            mTvMaxSortCode.setVisibility(View.VISIBLE);
        } else { //分类排序
            mTvTitle.setText("分类排序编辑");
            mViewMinSort.setVisibility(View.GONE);
            mTvMaxSortCode.setVisibility(View.GONE);
        }
    }

    /**
     * When the other code is still empty it gets the same pick, e.g. choosing "B" for min while
     * max is "" sets both to "B".
     */
    private void showDialogSortCode(final boolean isMin) {
        MyDialogUtil.getInstance().showDialogSortCode(((Activity) mContext)).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                if (isMin) {//选最小
                    minSortCode = dialogMenuItem.mOperName;
                    mTvMinSortCode.setText(MyStringUtil.appendDownArrow(mContext, dialogMenuItem.mOperName));
                    if (MyStringUtil.isEmpty(maxSortCode)) {//最大没选
                        maxSortCode = dialogMenuItem.mOperName;
                        mTvMaxSortCode.setText(MyStringUtil.appendDownArrow(mContext, dialogMenuItem.mOperName));
                    }
                } else {
                    maxSortCode = dialogMenuItem.mOperName;
                    mTvMaxSortCode.setText(MyStringUtil.appendDownArrow(mContext, dialogMenuItem.mOperName));
                    if (MyStringUtil.isEmpty(minSortCode)) {//最小没选
                        minSortCode = dialogMenuItem.mOperName;
                        mTvMinSortCode.setText(MyStringUtil.appendDownArrow(mContext, dialogMenuItem.mOperName));
                    }
                }
            }
        });
    }
}
