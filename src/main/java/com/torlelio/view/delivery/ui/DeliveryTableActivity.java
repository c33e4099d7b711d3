/*
 * Shows a delivery statistics table for one delivery state. The state and an id string are read
 * from the launching intent, the title and money columns are set for that state, and the presenter
 * is asked to load rows for that state and those ids. Rows come back through refreshAdapter, which
 * fills the list and totals the quantity and amount columns into the bottom labels. The state
 * field is shared by the title switch, the adapter and the query, so it has to be set before any
 * of them run.
 */
package com.torlelio.view.delivery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.delivery.adapter.DeliveryTableAdapter;
import com.torlelio.view.delivery.model.DeliveryTableBean;
import com.torlelio.view.delivery.parsent.PDeliveryTable;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 配送统计表
 */
public class DeliveryTableActivity extends XActivity<PDeliveryTable> {

    DeliveryTableAdapter mAdapter;

    private String ids;
    /**
     * Stays null when the intent has no type extra; doIntent's switch, the adapter and the query
     * all read it.
     */
    private DeliveryPsStateEnum psStateEnum;

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_title_count)
    TextView mTvTitleCount;
    @BindView(R.id.tv_title_money)
    TextView mTvTitleMoney;
    @BindView(R.id.tv_bottom_count)
    TextView mTvBottomCount;
    @BindView(R.id.tv_bottom_money)
    TextView mTvBottomMoney;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_delivery_table;
    }

    @Override
    public PDeliveryTable newP() {
        return new PDeliveryTable();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initIntent fills psStateEnum and ids before initUI builds the adapter
        // with that state. doIntent then sets the title and money visibility, and queryData sends
        // both values to the presenter.
        initIntent();
        initUI();
        doIntent();
        queryData();
    }

    /**
     * 查询数据
     */
    public void queryData() {
        getP().queryData(context, psStateEnum, ids);
    }

    /**
     * 初始化传值
     **/
    private void initIntent() {
        Intent intent = context.getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            ids = intent.getStringExtra("ids");
            if (MyStringUtil.isNotEmpty(type)) {
                psStateEnum = DeliveryPsStateEnum.getByType(type);
            }
        }
    }

    private void doIntent() {
        // Only TAKE_DELIVERY and TO_INVOICE_ORDER show the money columns; for example IN_CAR gives
        // the title 统计表(装车中) with both money views gone.
        switch (psStateEnum) {
            case NO_DELIVERY:
                doUITitleMoney("待分配", View.GONE);
                break;
            case NO_RECEIVE:
                doUITitleMoney("待接收", View.GONE);
                break;
            case IN_CAR:
                doUITitleMoney("装车中", View.GONE);
                break;
            case IN_DELIVERY:
                doUITitleMoney("配送中", View.GONE);
                break;
            case TAKE_DELIVERY:
                doUITitleMoney("待交单", View.VISIBLE);
                break;
            case TO_INVOICE_ORDER:
                doUITitleMoney("配送完成", View.VISIBLE);
                break;
            case END_DELIVERY:
                doUITitleMoney("配送终止", View.GONE);
                break;
            default:
                break;
        }
    }

    private void initUI() {
        initHead();
        initBottom();
        initAdapter();
    }

    /**
     * 初始化头部
     */
    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadTitle.setText("统计表");
        //返回
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        mAdapter = new DeliveryTableAdapter(psStateEnum);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
    }

    public void refreshAdapter(List<DeliveryTableBean> list) {
        // A null list leaves the current rows and bottom totals as they are.
        if (list == null) {
            return;
        }

        mAdapter.setNewData(list);
        doTotal(list);
    }

    /**
     * money is a View visibility constant, applied to both the title and the bottom money views.
     */
    public void doUITitleMoney(String title, int money) {
        mTvHeadTitle.setText("统计表(" + title + ")");
        mTvTitleMoney.setVisibility(money);
        mTvBottomMoney.setVisibility(money);
    }

    /**
     * Sums out_qty into count and out_amt into sumMount as BigDecimal, skipping empty strings. For
     * example, quantities "2" and "3.5" with amounts "10" and "" give 5.5 and 10. A non-numeric
     * string makes new BigDecimal throw NumberFormatException.
     */
    private void doTotal(List<DeliveryTableBean> list) {
        BigDecimal count = new BigDecimal(0);
        BigDecimal sumMount = new BigDecimal(0);

        if (MyCollectionUtil.isNotEmpty(list)) {
            for (DeliveryTableBean item : list) {
                if (MyStringUtil.isNotEmpty(item.getOut_qty())) {
                    count = MyMathUtils.add(count, new BigDecimal(item.getOut_qty()));
                }

                if (MyStringUtil.isNotEmpty(item.getOut_amt())) {
                    sumMount = MyMathUtils.add(sumMount, new BigDecimal(item.getOut_amt()));
                }
            }

            // For an empty list these labels are not written, so they keep whatever they showed
            // before.
            mTvBottomCount.setText(MyStringUtil.getDecimal(count + ""));
            mTvBottomMoney.setText(MyStringUtil.getDecimalTwo(sumMount + ""));
        }
    }

    /**
     * 初始化底部
     */
    private void initBottom() {

    }
}
