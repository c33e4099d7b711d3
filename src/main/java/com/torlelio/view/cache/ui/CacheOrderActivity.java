/*
 * Lists orders stored on the device for one draft type, switching between ORDER and CAR with the
 * right header button. queryData reloads the list and resets the title and switch label. It runs
 * on each onResume, so the list is current after coming back from an order. Tapping an item's
 * item_parent view opens the step-5 screen, with the order type looked up from the item's type and
 * a customer built from the item.
 */
package com.torlelio.view.cache.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.common.DraftBoxTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.db.DStep5Bean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.order.adapter.OrderDraftBoxAdapter;
import com.torlelio.view.cache.parsent.PCache;

/**
 * DESC：缓存的订单（订货下单，车销）；右上角切换
 */
public class CacheOrderActivity extends XActivity<PCache> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    OrderDraftBoxAdapter mAdapter;
    /**
     * The current list type; the screen starts on ORDER.
     */
    DraftBoxTypeEnum mType = DraftBoxTypeEnum.ORDER;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_cache_order;
    }

    @Override
    public PCache newP() {
        return new PCache();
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
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two types: ORDER becomes CAR, and anything else becomes ORDER.
                mType = DraftBoxTypeEnum.ORDER == mType ? DraftBoxTypeEnum.CAR : DraftBoxTypeEnum.ORDER;
                queryData();
            }
        });
        mAdapter = new OrderDraftBoxAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Other child clicks are ignored.
                if (view.getId() == R.id.item_parent) {
                    DStep5Bean item = (DStep5Bean) adapter.getData().get(position);
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.getByType(item.getType()), MyClassConvertUtil.getCustomerByDStep5Bean(item));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after initData, so the adapter exists; reloading here also covers the
        // first display.
        queryData();
    }

    private void queryData() {
        mTvHeadTitle.setText("缓存订单-" + mType.getName());
        // The right label names the type a tap would switch to, not the one on screen.
        mTvHeadRight.setText(DraftBoxTypeEnum.ORDER == mType ? DraftBoxTypeEnum.CAR.getName() : DraftBoxTypeEnum.ORDER.getName());
        mAdapter.setNewData(MyDataUtils.getInstance().queryStep5ByTypes(mType));
    }
}
