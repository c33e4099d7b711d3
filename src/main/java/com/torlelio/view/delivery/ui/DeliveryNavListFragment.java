/*
 * Shows the customers on the delivery route and lets the user reorder them. In plan mode, taps add
 * or remove customers in the adapter's select list in tap order, and the select-all box selects
 * every row or none. The start button moves the selected customers to the front in that order,
 * followed by the rest in their current order. A list pushed before the view exists is held and
 * shown once initData runs, and a status line shows the customer count plus, in plan mode, the
 * number selected.
 */
package com.torlelio.view.delivery.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.db.DDeliveryCustomerBean;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.view.delivery.adapter.DeliveryNavListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送导航-列表：配送路线上的客户；规划时勾选客户排出拜访顺序
 */
public class DeliveryNavListFragment extends XFragment {

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.layout_all_select)
    View mViewSelect;
    @BindView(R.id.cb_all_select)
    CheckBox mCbAll;
    @BindView(R.id.plan_btn)
    Button plan_btn;
    @BindView(R.id.plan_start_btn)
    Button plan_start_btn;

    private DeliveryNavListAdapter mAdapter;
    /**
     * Holds a list that arrived before initData built the adapter; it is read only in initData.
     */
    private List<DDeliveryCustomerBean> mPending;

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_delivery_nav_list;
    }

    @Override
    public XPresent newP() {
        // No presenter: data comes from the hosting activity through refreshAdapter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new DeliveryNavListAdapter();
        RecyclerView recyclerView = getRootView().findViewById(R.id.recyclerView);
        MyRecyclerViewUtil.init(context, recyclerView, mAdapter);
        // Select-all is shown only in plan mode, and plan mode starts off.
        mViewSelect.setVisibility(View.GONE);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside plan mode, taps on rows do nothing.
                if (!mAdapter.isPlan()) {
                    return;
                }
                // 规划：按点选的先后排顺序，再点一次取消
                DDeliveryCustomerBean item = mAdapter.getData().get(position);
                List<DDeliveryCustomerBean> selectList = mAdapter.getSelectList();
                // contains and remove use the bean's equals, so two equal beans count as one
                // selection.
                if (selectList.contains(item)) {
                    selectList.remove(item);
                } else {
                    selectList.add(item);
                }
                mAdapter.notifyDataSetChanged();
                doStatus();
            }
        });
        plan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean plan = !mAdapter.isPlan();
                mAdapter.setPlan(plan);
                mViewSelect.setVisibility(plan ? View.VISIBLE : View.GONE);
                plan_btn.setText(plan ? "取消规划" : "规划路线");
                mAdapter.notifyDataSetChanged();
                doStatus();
            }
        });
        mCbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked selects all rows in list order, and unchecked clears the selection; a
                // fresh list is built in both cases.
                mAdapter.setSelectList(mCbAll.isChecked() ? new ArrayList<>(mAdapter.getData()) : new ArrayList<DDeliveryCustomerBean>());
                mAdapter.notifyDataSetChanged();
                doStatus();
            }
        });
        plan_start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按勾选的顺序排在前面
                List<DDeliveryCustomerBean> list = new ArrayList<>(mAdapter.getSelectList());
                // Appends the unselected rows after the selected ones in their current order; for
                // example, rows A,B,C,D with C and then A tapped become C,A,B,D.
                for (DDeliveryCustomerBean bean : mAdapter.getData()) {
                    if (!list.contains(bean)) {
                        list.add(bean);
                    }
                }
                // Leaves plan mode and hides select-all before the new order is shown.
                mAdapter.setPlan(false);
                mViewSelect.setVisibility(View.GONE);
                plan_btn.setText("规划路线");
                mAdapter.setNewData(list);
                doStatus();
            }
        });
        if (mPending != null) {
            mAdapter.setNewData(mPending);
        }
        doStatus();
    }

    public void refreshAdapter(List<DDeliveryCustomerBean> list) {
        // 界面还没建好时先记下，建好后显示
        if (mAdapter == null) {
            // Only the latest early list is kept; an earlier one is replaced.
            mPending = list;
            return;
        }
        mAdapter.setNewData(list);
        doStatus();
    }

    private void doStatus() {
        // Shows the number of rows, and in plan mode also the selection size; for example, 12 rows
        // with 3 selected give both numbers, 12 and 3.
        mTvStatus.setText("客户:" + mAdapter.getData().size() + (mAdapter.isPlan() ? "  已选:" + mAdapter.getSelectList().size() : ""));
    }
}
