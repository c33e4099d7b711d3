/*
 * Alert dialog with a title, a text body and one to three equal-width buttons, sized to 88% of the
 * screen width. onCreateView builds all three button views once. On each show, setUiBeforShow
 * hides them all, shows only those that mBtnNum selects, and maps texts, colours and listeners
 * onto them in the left, right, middle order the setters use. Every button click runs its
 * listener, if one is set, and then dismisses.
 */
package com.xm.qwb.dialog.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

/**
 * 提示弹窗：标题，内容，一到三个按钮（左，右，中）
 */
public class NormalDialog extends BaseDialog<NormalDialog> {
    private TextView mTvTitle;
    private TextView mTvContent;
    /**
     * Index 0 is the leftmost view, 1 the middle one and 2 the rightmost, following the order in
     * which they are added to the row.
     */
    private final TextView[] mTvBtns = new TextView[3];

    private String mTitle = "温馨提示";
    private String mContent;
    private boolean mIsTitleShow = true;
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mBgColor = Color.parseColor("#ffffff");
    private int mBtnNum = 2;
    /**
     * Indexed by display order (left, right, middle), not by view index.
     */
    private String[] mBtnTexts = {"取消", "确定", "继续"};
    private int[] mBtnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000"), Color.parseColor("#8a000000")};
    /**
     * Always three slots; setOnBtnClickL fills unused slots with null.
     */
    private final OnBtnClickL[] mBtnClickLs = new OnBtnClickL[3];

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(18);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(5));
        root.addView(mTvTitle);

        mTvContent = new TextView(mContext);
        mTvContent.setTextSize(15);
        mTvContent.setTextColor(Color.parseColor("#383838"));
        mTvContent.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(15));
        root.addView(mTvContent);

        LinearLayout llBtns = new LinearLayout(mContext);
        llBtns.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(15);
            tv.setPadding(0, dp2px(12), 0, dp2px(12));
            // Width 0 with weight 1 splits the row equally among visible buttons; a GONE button
            // takes no share, so a single visible button fills the row and looks centred.
            llBtns.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            mTvBtns[i] = tv;
        }
        root.addView(llBtns);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // Applied here rather than in onCreateView so a bgColor set after creation shows on the
        // next show.
        mOnCreateView.setBackground(CornerUtils.cornerDrawable(mBgColor, dp2px(5)));
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setText(mContent);

        // 一个按钮只显示中间的，两个按钮显示左右
        int[] shown = mBtnNum == 1 ? new int[]{2} : mBtnNum == 2 ? new int[]{0, 1} : new int[]{0, 2, 1};
        // All buttons are hidden first so that buttons shown with a larger count on an earlier
        // show do not stay visible.
        for (TextView tv : mTvBtns) {
            tv.setVisibility(View.GONE);
        }
        // With three buttons, order 0 goes to view 0 (left), order 1 to view 2 (right) and order 2
        // to view 1 (middle); with one button, the only text goes to view 2, alone in the row.
        for (int order = 0; order < shown.length; order++) {
            final int index = shown[order];
            // 按钮文字和颜色按显示的顺序取
            TextView tv = mTvBtns[index];
            tv.setVisibility(View.VISIBLE);
            // Missing texts show as empty, so btnText("OK") with two buttons leaves the right
            // button blank; missing colours fall back to the first colour.
            tv.setText(order < mBtnTexts.length ? mBtnTexts[order] : "");
            tv.setTextColor(order < mBtnTextColors.length ? mBtnTextColors[order] : mBtnTextColors[0]);
            final int clickIndex = order;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is chosen by display order, so the second listener belongs to
                    // the right button.
                    OnBtnClickL l = clickIndex < mBtnClickLs.length ? mBtnClickLs[clickIndex] : null;
                    if (l != null) {
                        l.onBtnClick();
                    }
                    // Dismisses even when no listener is set.
                    dismiss();
                }
            });
        }
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return this;
    }

    public NormalDialog bgColor(int bgColor) {
        mBgColor = bgColor;
        return this;
    }

    /** 按钮个数：1到3 */
    public NormalDialog btnNum(int btnNum) {
        // Counts outside 1 to 3 are rejected with IllegalStateException.
        if (btnNum < 1 || btnNum > 3) {
            throw new IllegalStateException("btnNum is [1,3]!");
        }
        mBtnNum = btnNum;
        return this;
    }

    /** 按钮文字，按左，右，中的顺序 */
    public NormalDialog btnText(String... btnTexts) {
        if (btnTexts.length < 1 || btnTexts.length > 3) {
            throw new IllegalStateException(" range of param btnTexts length is [1,3]!");
        }
        mBtnTexts = btnTexts;
        return this;
    }

    /**
     * Follows the same 1-to-3 length rule as btnText.
     */
    public NormalDialog btnTextColor(int... btnTextColors) {
        if (btnTextColors.length < 1 || btnTextColors.length > 3) {
            throw new IllegalStateException(" range of param btnTextColors length is [1,3]!");
        }
        mBtnTextColors = btnTextColors;
        return this;
    }

    /** 按钮的点击，按左，右，中的顺序；没设的按钮点了关闭弹窗 */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        if (onBtnClickLs.length < 1 || onBtnClickLs.length > 3) {
            throw new IllegalStateException(" range of param onBtnClickLs length is [1,3]!");
        }
        // Clears all three slots on every call, so a shorter call removes listeners that were set
        // earlier.
        for (int i = 0; i < 3; i++) {
            mBtnClickLs[i] = i < onBtnClickLs.length ? onBtnClickLs[i] : null;
        }
    }
}
