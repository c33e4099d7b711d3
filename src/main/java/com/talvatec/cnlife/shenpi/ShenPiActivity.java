/*
 * Approval menu screen. Each row opens one approval form (leave, reimbursement, business trip,
 * item requisition, general), and two other entries open the lists of requests the user sent or
 * must approve. Every click builds a new Intent and starts the target activity; only the back
 * button finishes this screen.
 */
package com.talvatec.cnlife.shenpi;

import com.torlelio.view.audit.ui.AuditLeaveActivity;
import com.torlelio.view.audit.ui.AuditBusinessTravelActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.qiweibao.R;

public class ShenPiActivity extends BaseNoTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_pi);
        initUI();
    }

    private void initHead() {
        findViewById(R.id.img_head_back).setOnClickListener(this);
        // The right header button gets a listener, but initHead hides it and onClick has no case
        // for it.
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
        tv_headTitle.setText("\u5ba1\u6279");
        // Hidden so the header shows only the back button and the title.
        tv_headRight.setVisibility(View.GONE);
    }

    private void initUI() {
        initHead();
        findViewById(R.id.rl_tongyong).setOnClickListener(this);
        findViewById(R.id.rl_wuping).setOnClickListener(this);
        findViewById(R.id.rl_chuchai).setOnClickListener(this);
        findViewById(R.id.rl_qingjia).setOnClickListener(this);
        findViewById(R.id.iv_isend).setOnClickListener(this);
        findViewById(R.id.iv_ishenpi).setOnClickListener(this);
        findViewById(R.id.rl_baoxiao).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The null check always passes, so every click gets a new Intent and no extras carry over
        // from an earlier click.
        Intent intent = null;
        if (null == intent) {
            intent = new Intent();
        }
        switch (v.getId()) {
            case R.id.img_head_back:
                finish();
                break;

            case R.id.iv_isend://我发起的
                intent.setClass(this, ShenPi_ISendActivity.class);
                // The two list screens get different type values, 1 for sent and 2 for to-approve.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.iv_ishenpi:// 我审批的
                intent.setClass(this, ShenPi_IShenPiActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_qingjia://请假
                intent.setClass(this, AuditLeaveActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_baoxiao://报销
                intent.setClass(this, AddBaoXiaoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_chuchai://出差
                intent.setClass(this, AuditBusinessTravelActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_wuping://物品领用
                intent.setClass(this, AddWuPingLingYongActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_tongyong://通用
                intent.setClass(this, AddTongYongActivity.class);
                startActivity(intent);
                break;
        }
    }
}
