/*
 * Edits the member's display name. initData fills the field from the "name" intent extra, and
 * onClick handles the back and save buttons by view id. A non-empty trimmed name goes to
 * PUserUpdate, which calls updateSuccess to close the screen once the server accepts it.
 */
package com.torlelio.view.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.mine.parsent.PUserUpdate;
import com.talvatec.qiweibao.R;

/**
 * 修改姓名
 */
public class UserUpdateActivity extends XActivity<PUserUpdate> {

    @BindView(R.id.et_update)
    EditText mEtUpdate;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_user_update;
    }

    @Override
    public PUserUpdate newP() {
        return new PUserUpdate();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("修改姓名");
        mTvHeadRight.setText("保存");
        mEtUpdate.setText(MyStringUtil.show(getIntent().getStringExtra("name")));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                ActivityManager.getInstance().closeActivity(context);
                break;
            case R.id.head_right:
                // Trimmed so that a name made only of spaces is rejected by the empty check below.
                String name = mEtUpdate.getText().toString().trim();
                if (MyStringUtil.isEmpty(name)) {
                    ToastUtils.showCustomToast("请输入姓名");
                    // Returns from the whole method instead of breaking, so no request is made.
                    return;
                }
                getP().updateName(context, name);
                break;
        }
    }

    /**
     * Called by PUserUpdate after the new name is stored and the toast is shown.
     */
    public void updateSuccess() {
        ActivityManager.getInstance().closeActivity(context);
    }
}
