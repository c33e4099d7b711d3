/*
 * Shows the list of held orders. It reads them as a JSON string from the shared value store,
 * parses it into SaveHandingData, and hands its item lists, time list and member list to
 * HandingAdapter for a vertical RecyclerView. Picking a row posts a HandingOrderEvent on the bus
 * with that row's items and member, then closes the screen. Removal callbacks from the adapter
 * replace dataList, and onPause writes dataList back under the same key, so the stored value
 * follows what the adapter last reported.
 */
package com.zenmelio.cashier.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.SaveHandingData;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.VipData;
import com.zenmelio.cashier.data.event.HandingOrderEvent;
import com.zenmelio.cashier.order.adapter.HandingAdapter;
import com.zenmelio.cashier.order.parsent.HandingPresent;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.util.List;

public class HandingActivity extends XActivity<HandingPresent> {

    TextView mTvHeadTitle;
    View mHeadLeft;
    View mHeadLeft2;
    View mHeadRight;
    View mHeadRight2;
    View mHeadRight3;
    TextView mTvHeadLeft2;
    ImageView mIvHeadRight;
    TextView mTvHeadRight2;
    ImageView mIVHeadRight2;
    TextView mTvHeadRight3;
    ImageView mIvHeadRight3;
    private RecyclerView recyclerView;
    private HandingAdapter adapter;

    private List<VipData> vipDataList;

    /**
     * Shared by initData, the removal callback and onPause; onPause serializes whatever this holds
     * at pause time.
     */
    SaveHandingData dataList;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Views must be bound first, because recyclerView is used at the end of this method.
        initViewId();

        // 挂单数据
        String handingData = PubInterManager.getInstance().getAnInterface().getSValues("key_order_handing_save");

        // With no saved data the screen stops here: no adapter is attached and dataList is never
        // set.
        if (MyStringUtil.isEmpty(handingData)) {
            ToastUtils.error("暂无挂单信息");
            return;
        }

        dataList = JSON.parseObject(handingData, SaveHandingData.class);
        List<List<ShopInfoBean.Data>> listData = dataList.getData();
        vipDataList = dataList.getVipDataList();

        adapter = new HandingAdapter(this.context, listData, dataList.getTimeList(), vipDataList);

        // 选择
        adapter.setOnItemTouchListener(new HandingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, List<ShopInfoBean.Data> data, VipData vipData) {
                // The event carries the chosen items and member to whichever bus subscriber
                // handles it, and this screen then closes.
                HandingOrderEvent event = new HandingOrderEvent();
                event.setData(data);
                event.setVipData(vipData);
                BusProvider.getBus().post(event);

                ActivityManager.getInstance().closeActivity(HandingActivity.this);
            }
        });

        // 删除
        adapter.setOnDataRemove(new HandingAdapter.setDataRemove() {
            @Override
            public void onRemoveData(SaveHandingData listData) {
                // The adapter hands back its updated SaveHandingData. Storing it here is what
                // makes a removal persist, since onPause saves this field.
                setDataList(listData);
            }
        });

        // 设置LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置adapter
        recyclerView.setAdapter(adapter);
        // 设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Only replaces the reference; the adapter is not told to refresh here.
     */
    public void setDataList(SaveHandingData listData) {
        this.dataList = listData;
    }

    /**
     * 初始化控件
     */
    private void initViewId() {
        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mHeadLeft = findViewById(R.id.head_left);
        mHeadLeft2 = findViewById(R.id.head_left2);
        mHeadRight = findViewById(R.id.head_right);
        mHeadRight2 = findViewById(R.id.head_right2);
        mHeadRight3 = findViewById(R.id.head_right3);
        mTvHeadLeft2 = (TextView) findViewById(R.id.tv_head_left2);
        mIvHeadRight = (ImageView) findViewById(R.id.iv_head_right);
        mTvHeadRight2 = (TextView) findViewById(R.id.tv_head_right2);
        mIVHeadRight2 = (ImageView) findViewById(R.id.iv_head_right2);
        mTvHeadRight3 = (TextView) findViewById(R.id.tv_head_right3);
        mIvHeadRight3 = (ImageView) findViewById(R.id.iv_head_right3);
        recyclerView = (RecyclerView) findViewById(R.id.rl_handing_list);

        // The left header area acts as back, closing this screen through ActivityManager.
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });


        mTvHeadTitle.setText("挂单列表");


    }


    /**
     * The layout must contain rl_handing_list and the header ids looked up in initViewId. A
     * missing head_left or tv_head_title gives a null view, and the calls made on it there throw.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_handing;
    }

    @Override
    public HandingPresent newP() {
        return new HandingPresent();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Writes back under the same key that initData reads, so held orders removed on this
        // screen stay removed the next time it opens.
        String handingJsonData = JSON.toJSONString(dataList);
        PubInterManager.getInstance().getAnInterface().setSValues("key_order_handing_save", handingJsonData);

    }


}
