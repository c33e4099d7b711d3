/*
 * Lists the user's companies from a JSON string kept in shared preferences and opens company
 * registration. After a RegisterCompanyEvent it checks the new company's status by its tasId
 * through the presenter. While the status stays pending, a progress dialog shows and the check
 * repeats every 3 seconds, for at most five polls. querySuccess turns each status code into a UI
 * step. The Num, timer and progressDialog fields decide whether polling may start or must stop.
 * EventBus registration in initData is undone in onDestroy, together with any polling still
 * running.
 */
package com.torlelio.view.company.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.event.ChangeCompanyEvent;
import com.torlelio.event.RegisterCompanyEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.RxTimer;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.company.adapter.MyCompanyAdapter;
import com.torlelio.view.company.model.CompanysBean;
import com.torlelio.view.company.parsent.PMyCompany;
import com.torlelio.view.dialog.ProgressDialog;
import com.talvatec.qiweibao.R;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCompanyActivity extends XActivity<PMyCompany> {
    @BindView(R.id.parent)
    View parent;

    @BindView(R.id.sb_register_company)
    View mSbRegisterCompany;

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.head_right3)
    View mHeadRight3;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.iv_head_right3)
    ImageView mIvHeadRight3;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    MyCompanyAdapter mAdapter;

    private String tasId;
    /**
     * Count of polls done. -1 means polling has ended and stops a later pending result from
     * reopening the dialog. A new registration event resets it to 0.
     */
    private int Num = 0;
    private RxTimer timer = null;

    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_my_company;
    }

    @Override
    public PMyCompany newP() {
        return new PMyCompany();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initIntent();
        initUI();
    }

    private void initIntent() {
        Intent i = getIntent();
        if (i != null) {
            boolean isShow = i.getBooleanExtra("isShow", false);
        }
    }

    private void initUI() {
        initHead();

        initAdapter();
        iitAdapterData();

        mSbRegisterCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpActivity(context, RegisterCompanyActivity.class);
            }
        });

    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvHeadTitle.setText("我的单位");
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyCompanyAdapter(context);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void iitAdapterData() {

        // An empty cache string, unparseable-to-empty JSON or an empty list leaves the adapter as
        // it was. So a ChangeCompanyEvent with nothing cached keeps the old rows on screen.
        String companys = SPUtils.getSValues("companys");
        if (!TextUtils.isEmpty(companys)) {
            List<CompanysBean> list = JSON.parseArray(companys, CompanysBean.class);
            if (list != null && list.size() > 0) {
                mAdapter.setNewData(list);
            }
        }


    }

    private ProgressDialog progressDialog = null;

    public void addSuccess() {
    }

    /**
     * Type 1 (still pending) starts polling only when no dialog or timer exists and polling has
     * not ended. Type 2 logs in again with the stored mobile and password. Type 3, 404 and any
     * other code stop polling, and each code except 404 shows a message.
     */
    public void querySuccess(int type) {
        switch (type) {
            case 1:
                if (progressDialog == null && timer == null && Num != -1) {
                    showDialog();
                }
                break;
            case 2:
                ToastUtils.showCustomToast("创建成功");
                MyParsentUtil.getInstance().login(null, SPUtils.getMobile(), SPUtils.getSValues("psw"), true, 1, false, false);
                cleanPbAndTimer();
                break;
            case 3:
                cleanPbAndTimer();
                ToastUtils.showCustomToast("初始化公司信息失败，请稍后重试或联系客服");
                break;
            case 404:
                cleanPbAndTimer();
                break;
            default:
                cleanPbAndTimer();
                ToastUtils.showCustomToast("服务器异常，请稍后重试或联系客服");
                break;
        }
    }

    /**
     * Sets Num to -1 first, so a pending result that arrives later cannot start a new dialog. The
     * null checks let it run more than once, as on destroy after a final result.
     */
    private void cleanPbAndTimer() {
        Num = -1;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Each tick adds 1 to Num. Ticks 1 to 5 query again, so Num goes from 1 to 5, and tick 6
     * (about 18 seconds after start) sees Num equal to 6 and stops everything.
     */
    private void showDialog() {
        if (Num > 1) return;
        timer = new RxTimer();
        Num = 0;
        progressDialog = new ProgressDialog(this);
        progressDialog.show();

        timer.interval(3 * 1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                Num++;
                if (Num <= 5) {
                    getP().queryCompanyTasId(context, tasId);
                } else {
                    cleanPbAndTimer();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterCompanyTasId(RegisterCompanyEvent event) {
        // A null tasId is ignored. Otherwise Num is reset and the first check runs at once, and a
        // pending answer then starts the timed polling.
        if (event.getTasId() != null) {
            tasId = event.getTasId();
            Num = 0;
            getP().queryCompanyTasId(context, tasId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCompanyEvent(ChangeCompanyEvent event) {
        iitAdapterData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanPbAndTimer();
        EventBus.getDefault().unregister(this);
    }
}
