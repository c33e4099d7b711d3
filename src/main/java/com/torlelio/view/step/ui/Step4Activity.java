/*
 * Edits or shows the sales summary of one client visit. In read-only mode (look true), initData
 * fills the text from the remo extra. Otherwise it fills it from the newest locally cached
 * DStep4Bean for this user, company and client. submit refuses an empty summary and saves a new
 * DStep4Bean row. Only when that save succeeds does it ask MyStepUtil to send step 4 and close the
 * screen.
 */
package com.torlelio.view.step.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvatec.qiweibao.R;
import com.torlelio.db.DStep4Bean;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.longconnection.MyStepUtil;

import org.litepal.LitePal;

/**
 * DESC：拜访第四步：销售小结；先存到本地，再由 MyStepUtil 上传。look 为 true 时只查看
 */
public class Step4Activity extends XActivity {

    /**
     * These views are looked up in initData rather than bound by annotation, so they stay null
     * until initData has run.
     */
    TextView mTvHeadTitle;
    TextView mTvHeadRight;
    EditText mEtXsxj;
    private String cid;
    private String khNm;
    private String count;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_step4;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cid = intent.getStringExtra("clientId");
        khNm = intent.getStringExtra("clientName");
        count = intent.getStringExtra("count");
        boolean look = intent.getBooleanExtra("look", false);
        mTvHeadTitle = findViewById(R.id.tv_head_title);
        mTvHeadRight = findViewById(R.id.tv_head_right);
        mEtXsxj = findViewById(R.id.et_xsxj);
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText(khNm);
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // findLast returns the last matching row. Each submit saves a new row instead of updating
        // one, so this is the most recently submitted summary for this client.
        DStep4Bean cache = LitePal.where("userId = ? and companyId = ? and cid = ?", SPUtils.getID(), SPUtils.getCompanyId(), cid).findLast(DStep4Bean.class);
        if (look) {
            //从拜访记录打开：显示记录里的小结
            mEtXsxj.setText(intent.getStringExtra("remo"));
        } else if (cache != null) {
            mEtXsxj.setText(cache.getXsxj());
        }
        // In look mode the field is disabled and the submit text hidden, so submit can't be
        // reached from this screen.
        mEtXsxj.setEnabled(!look);
        mTvHeadRight.setVisibility(look ? View.GONE : View.VISIBLE);
        mTvHeadRight.setText("提交");
        mTvHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                submit();
            }
        });
    }

    private void submit() {
        String xsxj = mEtXsxj.getText().toString().trim();
        // The check runs on the trimmed text, so a summary made only of spaces is rejected as
        // well.
        if (MyStringUtil.isEmpty(xsxj)) {
            ToastUtils.showCustomToast("请填写销售小结");
            return;
        }
        DStep4Bean bean = new DStep4Bean();
        bean.setCompanyId(SPUtils.getCompanyId());
        bean.setUserId(SPUtils.getID());
        bean.setCid(cid);
        bean.setKhNm(khNm);
        // Only a count that MyStringUtil.eq matches with "1" is stored as "1"; every other value,
        // including a missing extra, is stored as "0".
        bean.setCount(MyStringUtil.eq("1", count) ? "1" : "0");
        bean.setXsxj(xsxj);
        bean.setTime(MyTimeUtils.getNowTime());
        if (bean.save()) {
            MyStepUtil.getInstance().sendStep4(context);
            ToastUtils.success("保存成功");
            ActivityManager.getInstance().closeActivity(context);
        } else {
            ToastUtils.error("保存失败");
        }
    }
}
