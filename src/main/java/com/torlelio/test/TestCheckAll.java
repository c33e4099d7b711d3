/*
 * Holds a select-all CheckBox and a delete StateButton bound by ButterKnife, along with a current
 * item and its position. The setup method makes the delete button visible and sends its clicks to
 * doDelete.
 */
package com.torlelio.test;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.deadline.statebutton.StateButton;
import com.torlelio.db.DStep5Bean;
import com.talvatec.qiweibao.R;

public class TestCheckAll {
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.sb_delete)
    StateButton mSbDelete;

    private DStep5Bean mCurrentItem;
    private int mPosition;

    public void adapter() {
    }

    private void doCheckListener() {
    }

    /**
     * 初始化 - 底部操作
     */
    private void initCheckAll() {

        // Both views must be bound first; until then they are null.
        mSbDelete.setVisibility(View.VISIBLE);

        mCbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mSbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDelete();
            }
        });
    }

    /**
     * 删除
     */
    private void doDelete() {
    }
}
