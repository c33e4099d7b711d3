/*
 * Drives a screen's title bar. ButterKnife binds the left slot, the title, three right slots (each
 * with a text and an image view) and a state button. initHead then sets the title text and
 * attaches click handlers. A tap on the left slot closes the activity held in context through
 * ActivityManager.closeActivity, which also hides the soft keyboard.
 */
package com.torlelio.test;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;

/**
 * 头部 - 标题栏
 */
public class TestHead {

    /**
     * The activity closed by a left-slot tap; it is read when the tap happens, not when initHead
     * runs.
     */
    private Activity context;
    /**
     * Filled in by TestHead_ViewBinding; initHead must run only after binding.
     */
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.head_right2)
    View mViewRight2;
    @BindView(R.id.head_right3)
    View mViewRight3;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_head_right2)
    TextView mTvHeadRight2;
    @BindView(R.id.tv_head_right3)
    TextView mTvHeadRight3;
    /**
     * This id and the state button's id come from another generated R class; ButterKnife still
     * needs both views in the bound layout.
     */
    @BindView(com.zenmelio.cashier.R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.iv_head_right3)
    ImageView mIvHeadRight3;
    @BindView(com.zenmelio.cashier.R.id.sb_head_right)
    StateButton mSbHeadRight;

    private void initHead() {
        mTvHeadTitle.setText("标题");
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through closeActivity rather than finish(), so the keyboard is dismissed
                // too.
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
