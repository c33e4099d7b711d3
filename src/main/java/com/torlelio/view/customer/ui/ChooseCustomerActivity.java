/*
 * Screen for picking a customer: a RecyclerView lists customers, two tabs switch between the
 * nearby list and the user's own list, and a tap hands the chosen customer back to the caller.
 * queryData records the tab, updates the tab highlight and header text, then asks the
 * MyParsentUtil singleton for page 1 and replaces the adapter's data when its listener fires. A
 * tap on a row's parent view puts the MineCustomerBean under "customer", sets RESULT_OK and closes
 * the screen.
 */
package com.torlelio.view.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.inter.OnCustomerPageListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.customer.adapter.CustomerAdapter;
import com.torlelio.view.customer.model.MineCustomerBean;

import java.util.List;

/**
 * DESC：选择客户（附近客户，我的客户）；选中后把客户放在结果的 "customer" 里返回
 */
public class ChooseCustomerActivity extends XActivity {

    /**
     * Public request code for callers that start this screen for a result, so they can tell its
     * reply apart in onActivityResult.
     */
    public static final int REQUEST_CODE = 301;

    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.layout_near)
    View mLayoutNear;
    @BindView(R.id.layout_mine)
    View mLayoutMine;
    @BindView(R.id.rv_near)
    RecyclerView mRvNear;

    CustomerAdapter mAdapter;
    /**
     * Written by queryData on every load, so it always holds the tab last requested; 1 on first
     * load.
     */
    private int mType = 1;//1附近客户 2我的客户

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_choose_customer;
    }

    /**
     * No presenter: data comes from MyParsentUtil instead, so newP returns null and getP must not
     * be used in this class.
     */
    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mAdapter = new CustomerAdapter(OrderTypeEnum.ORDER_CUSTOMER_ADD, 0);
        MyRecyclerViewUtil.init(context, mRvNear, mAdapter);
        //客户行整行（parent）是子控件点击
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's parent view counts as a selection; clicks on any other child view
                // return without setting a result.
                if (view.getId() != R.id.parent) {
                    return;
                }
                // The adapter is only filled by setNewData with MineCustomerBean lists, so the
                // cast holds; position indexes the current data list.
                MineCustomerBean bean = (MineCustomerBean) adapter.getData().get(position);
                Intent data = new Intent();
                data.putExtra("customer", bean);
                // The result is set before the screen is closed so that the caller receives it
                // with the customer attached.
                setResult(RESULT_OK, data);
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mLayoutNear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData(1);
            }
        });
        mLayoutMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData(2);
            }
        });
        // First load uses the nearby tab, matching the starting value of mType.
        queryData(1);
    }

    private void queryData(int type) {
        mType = type;
        mLayoutNear.setSelected(type == 1);
        mLayoutMine.setSelected(type == 2);
        mTvRegion.setText(type == 1 ? "附近客户" : "我的客户");
        // Asks for page 1 only, with three null arguments; the total passed to the listener is not
        // used, so no further pages are fetched.
        MyParsentUtil.getInstance().queryCustomer(context, type, 1, null, null, null)
                .setOnCustomerPageListener(new OnCustomerPageListener() {
                    @Override
                    public void onCustomerPageListener(List<MineCustomerBean> list, int total) {
                        // setNewData replaces the whole list, so switching tabs never mixes the
                        // two result sets.
                        mAdapter.setNewData(list);
                    }
                });
    }
}
