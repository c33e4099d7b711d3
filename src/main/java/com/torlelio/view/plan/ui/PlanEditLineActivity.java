/*
 * Creates or edits one visit route, held in mLine. The route comes in through the "line" extra; if
 * there is none, a new one is made with the current user as its member. Customers are added one at
 * a time from ChooseCustomerActivity, and the map screen can hand back the same route with its
 * customers reordered; both arrive in onActivityResult and update mLine. The save button copies
 * the typed name into mLine and sends it to the PPlan presenter, whose onSuccess closes the
 * screen.
 */
package com.torlelio.view.plan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.customer.ui.ChooseCustomerActivity;
import com.torlelio.view.plan.model.PlanBean;
import com.torlelio.view.plan.model.PlanLineBean;
import com.torlelio.view.plan.parsent.PPlan;

import java.util.List;

/**
 * DESC：新增或编辑拜访线路：名称，业务员，线路上的客户（点“添加客户”选择）；右上角保存，地图看线路
 */
public class PlanEditLineActivity extends XActivity<PPlan> implements PPlan.OnPlanListener {

    /**
     * Request code that tells the map screen's result apart from the customer chooser's in
     * onActivityResult.
     */
    private static final int REQUEST_MAP = 302;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_head_right2)
    TextView mTvHeadRight2;
    @BindView(R.id.layout_add_customer)
    View mLayoutAddCustomer;
    @BindView(R.id.tv_member)
    TextView mTvMember;
    @BindView(R.id.ll_member)
    View llMember;
    TextView mTvCustomers;

    /**
     * The route being edited. It is replaced by the map screen's copy when that screen returns,
     * and the name field is copied in only at save time.
     */
    PlanLineBean mLine;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_plan_edit_line;
    }

    @Override
    public PPlan newP() {
        return new PPlan();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvCustomers = findViewById(R.id.tv_customers);
        mLine = (PlanLineBean) getIntent().getSerializableExtra("line");
        if (mLine == null) {
            mLine = new PlanLineBean();
            mLine.setMemberNm(SPUtils.getUserName());
        }
        MyStatusBarUtil.getInstance().setColorWhite(context);
        // A route without an id has not been saved yet, so the title reads as a new route.
        mTvHeadTitle.setText(mLine.getId() == null ? "新增线路" : "编辑线路");
        mTvHeadRight.setText("保存");
        mTvHeadRight2.setText("地图");
        mEtName.setText(mLine.getXlNm());
        mTvMember.setText(mLine.getMemberNm());
        mTvCustomers.setText(MyStringUtil.show(mLine.getKhNms()));
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the empty check, so surrounding spaces are neither
                // saved nor counted.
                String name = mEtName.getText().toString().trim();
                if (MyStringUtil.isEmpty(name)) {
                    ToastUtils.showCustomToast("请输入线路名称");
                    return;
                }
                mLine.setXlNm(name);
                getP().saveLine(context, mLine);
            }
        });
        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlanLineMapActivity.class);
                // The map screen gets the whole route, including customers not yet saved, and
                // returns it reordered under REQUEST_MAP.
                intent.putExtra("line", mLine);
                startActivityForResult(intent, REQUEST_MAP);
            }
        });
        mLayoutAddCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, ChooseCustomerActivity.class), ChooseCustomerActivity.REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ChooseCustomerActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            MineCustomerBean customer = (MineCustomerBean) data.getSerializableExtra("customer");
            if (customer != null) {
                // Ids and names are appended in the same order, so position i in cids and in khNms
                // names the same customer; the map screen's reordering depends on this. For
                // example, cids "5" and khNms "A" plus customer 7 named "B" give "5,7" and "A,B".
                // Choosing the same customer twice appends it twice.
                mLine.setCids(append(mLine.getCids(), String.valueOf(customer.getId())));
                mLine.setKhNms(append(mLine.getKhNms(), customer.getKhNm()));
                mTvCustomers.setText(mLine.getKhNms());
            }
        } else if (requestCode == REQUEST_MAP && resultCode == RESULT_OK && data != null) {
            // 地图上排好的顺序
            mLine = (PlanLineBean) data.getSerializableExtra("line");
            // mLine was just replaced by the map screen's route. The name box is not refreshed,
            // and save later copies its text over that route's name.
            mTvCustomers.setText(MyStringUtil.show(mLine.getKhNms()));
        }
    }

    private String append(String list, String value) {
        // Joins with a comma, and starts a fresh list when the current one is empty.
        return MyStringUtil.isEmpty(list) ? value : list + "," + value;
    }

    @Override
    public void onPlanList(List<PlanBean> list) {
    }

    @Override
    public void onLineList(List<PlanLineBean> list) {
    }

    @Override
    public void onSuccess(String msg) {
        // Saving ends editing here. PlanActivity, when it is the screen underneath, reloads in its
        // onResume.
        ToastUtils.success(msg);
        ActivityManager.getInstance().closeActivity(context);
    }
}
