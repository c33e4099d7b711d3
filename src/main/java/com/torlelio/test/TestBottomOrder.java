/*
 * Holds a StateButton bound by ButterKnife from sb_bottom_1, plus a setup method that attaches a
 * click listener to it.
 */
package com.torlelio.test;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

/**
 * 底部按钮 - 单据类
 */
public class TestBottomOrder {

    private Activity context;
    @BindView(R.id.sb_bottom_1)
    StateButton mSbBottom1;

    /**
     * mSbBottom1 is null until TestBottomOrder_ViewBinding has bound it.
     */
    private void initBottom() {
        mSbBottom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
