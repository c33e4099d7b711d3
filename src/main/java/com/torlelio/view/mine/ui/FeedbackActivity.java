/*
 * Collects one piece of feedback and submits it through PFeedback. The header's submit button
 * trims the text and stops with a toast when it is empty; otherwise it passes the text to the
 * presenter. On success the presenter calls addSuccess, which confirms with a toast and closes
 * this screen. Views are looked up with findViewById in initData rather than bound.
 */
package com.torlelio.view.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.mine.parsent.PFeedback;
import com.talvatec.qiweibao.R;

/**
 * 意见反馈
 */
public class FeedbackActivity extends XActivity<PFeedback> {

    /**
     * Set in initData and read by the submit listener on each tap.
     */
    EditText mEtContent;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_feedback;
    }

    @Override
    public PFeedback newP() {
        return new PFeedback();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mEtContent = findViewById(R.id.et_content);
        ((TextView) findViewById(R.id.tv_head_title)).setText("意见反馈");
        ((TextView) findViewById(R.id.tv_head_right)).setText("提交");
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        findViewById(R.id.head_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString().trim();
                // Because the text is trimmed first, input made only of spaces counts as empty and
                // is not sent.
                if (MyStringUtil.isEmpty(content)) {
                    ToastUtils.showCustomToast("请输入反馈内容");
                    return;
                }
                getP().addFeedback(context, content);
            }
        });
    }

    /**
     * Called by PFeedback once the server reports success.
     */
    public void addSuccess() {
        ToastUtils.showCustomToast("提交成功");
        ActivityManager.getInstance().closeActivity(context);
    }
}
