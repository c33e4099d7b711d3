/*
 * Hosts the message list. initData sets the status bar colour and makes the header's left area
 * close this screen. It shows the "title" extra as the heading, or "消息" when that extra is absent.
 * It then adds an XMessageFragment into R.id.fl_content and passes the "bankuai" extra through
 * unchanged as the fragment's argument.
 */
package com.torlelio.view.tab.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.tab.ui.XMessageFragment;
import com.talvatec.qiweibao.R;

/**
 * 消息页面：标题栏加消息列表；bankuai 为要显示的版块
 */
public class XMessageActivity extends XActivity {
    @BindView(R.id.head)
    View mHead;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(com.zenmelio.cashier.R.id.tv_head_left)
    TextView mTvHeadLeft;
    @BindView(com.zenmelio.cashier.R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tv_head_right2)
    TextView mTvHeadRight2;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_message;
    }

    @Override
    public XPresent newP() {
        // No presenter is created; all the work is done in initData and the embedded fragment.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        String title = getIntent().getStringExtra("title");
        mTvHeadTitle.setText(title == null ? "消息" : title);

        XMessageFragment fragment = new XMessageFragment();
        Bundle b = new Bundle();
        // A missing extra is passed on as null under the same key, and the fragment decides how to
        // treat it.
        b.putString("bankuai", getIntent().getStringExtra("bankuai"));
        fragment.setArguments(b);
        // commitNow adds the fragment synchronously inside initData. The state-loss variant does
        // not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNowAllowingStateLoss();
    }
}
