/*
 * Hosts the customer lists in tabs and holds the order flow they serve. initIntent puts the flow
 * type from the intent into the static orderTypeEnum, which CustomerFragment reads, before initUI
 * builds the header and tabs. Two CustomerFragment instances, nearby (mode 1) and mine (mode 0),
 * are created on first use and swapped by hide and show in one container. Activity results go to
 * the one last shown, and CustomerCountEvent updates the 我的客户 tab title.
 */
package com.zenmelio.cashier.order.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.event.CustomerCountEvent;
import com.zenmelio.cashier.order.customer.parsent.PCustomerManager;
import com.zenmelio.cashier.util.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyStatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户页面
 *
 */
public class CustomerManagerActivity extends XActivity<PCustomerManager> {
    SegmentTabLayout mTlTab;
    View mHeadLeft;
    View mHeadRight;
    View mHeadRight2;
    ImageView mIvHeadRight2;
    TextView mTvHeadRight;

    /**
     * Static, so the value outlasts this activity and is shared with CustomerFragment; when
     * getByType gives null, the previous value stays.
     */
    public static OrderTypeEnum orderTypeEnum = OrderTypeEnum.ORDER_CUSTOMER_ADD;
    int tab = 2;
    /**
     * Menu permissions read once when the activity is built; together they decide whether the
     * nearby tab exists.
     */
    boolean query = PubInterManager.getInstance().getAnInterface().getMenuByApplyCode("khgl_query_new");
    boolean near = PubInterManager.getInstance().getAnInterface().getMenuByApplyCode("khgl_show_around_customer");

    private CustomerFragment nearClientFragment;//周边客户
    private CustomerFragment mineClientFragment;//我的客户
    /**
     * Tag of the fragment last shown, 1 for nearby and 2 for mine; used to route activity results.
     */
    private int mCurrentTag = 2;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_customer_manager;
    }

    @Override
    public PCustomerManager newP() {
        return new PCustomerManager();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        initUI();
        getP().queryCacheUpdate(context);
    }


    /**
     * 刷新我的客户总数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerCountEvent event) {
        // The 我的客户 tab is index 1 when the nearby tab exists and index 0 otherwise; e.g. a count
        // of 12 sets its title to 我的客户（12).
        int type = hasNearCustomer() ? 1 : 0;
        mTlTab.getTitleView(type).setText("我的客户（" + event.getCount() + ")");
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "type" extra falls back to 1 for getByType.
            OrderTypeEnum orderTypeEnum = OrderTypeEnum.getByType(intent.getIntExtra("type", 1));
            if (MyNullUtil.isNotNull(orderTypeEnum)) {
                CustomerManagerActivity.orderTypeEnum = orderTypeEnum;
            }
        }
    }

    //########### 初始化UI ###########
    private void initUI() {
        initHead();
        initTab();
    }

    private void initHead() {
        mIvHeadRight2 = (ImageView) findViewById(R.id.iv_head_right2);
        mTvHeadRight = (TextView) findViewById(R.id.tv_head_right);
        mHeadRight2 = findViewById(R.id.head_right2);
        mHeadRight = findViewById(R.id.head_right);
        mHeadLeft = findViewById(R.id.head_left);
        mTlTab = (SegmentTabLayout) findViewById(R.id.tl_tab);


        initTab();

        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadRight.setText("新增");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_20));
        mIvHeadRight2.setLayoutParams(params);
        mIvHeadRight2.setImageResource(R.mipmap.icon_map);

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvHeadRight.getVisibility();
            }
        });
        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // INVISIBLE rather than GONE keeps the header button's space, so the header layout does
        // not shift between flows.
        if (OrderTypeEnum.ORDER_CUSTOMER_ADD == orderTypeEnum) {
            // 只有下单流程才可加客户
            if (MyMenuUtil.hasMenuAddCustomer()) {
                mTvHeadRight.setVisibility(View.VISIBLE);
            } else {
                mTvHeadRight.setVisibility(View.INVISIBLE);
            }
        } else {
            mTvHeadRight.setVisibility(View.INVISIBLE);
        }
    }

    public boolean hasNearCustomer() {
        // The nearby tab shows when the query permission is absent or the nearby permission is
        // present; only query true with near false hides it.
        return !query || near;
    }

    public void initTab() {
        // With two tabs, 我的客户 is index 1 and is selected; either way the mine fragment is shown
        // first.
        if (hasNearCustomer()) {
            final String[] mTitles = {"周边客户", "我的客户"};
            mTlTab.setTabData(mTitles);
            mTlTab.setCurrentTab(1);
        } else {
            final String[] mTitles = {"我的客户"};
            mTlTab.setTabData(mTitles);
        }
        showFragment(2);

        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps a tab position to a fragment: position 1 is always mine, and position 0 is
                // mine when it is the only tab and nearby otherwise.
                if (position == 1 || (!hasNearCustomer() && position == 0)) {
                    showFragment(2);
                } else {
                    showFragment(1);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    // ###########ShowFragment
    private void showFragment(int index) {
        // Each switch hides both fragments, then adds the wanted one on first use or shows it
        // again, so each fragment keeps its list and state between switches.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        mCurrentTag = index;
        switch (index) {
            case 1://周边客户
                if (nearClientFragment == null) {
                    nearClientFragment = new CustomerFragment(1);
                    transaction.add(R.id.fl_manager, nearClientFragment);
                } else {
                    transaction.show(nearClientFragment);
                }
                transaction.commit();
                break;
            case 2://我的客户
                if (mineClientFragment == null) {
                    mineClientFragment = new CustomerFragment(0);
                    transaction.add(R.id.fl_manager, mineClientFragment);
                } else {
                    transaction.show(mineClientFragment);
                }
                transaction.commit();
                break;
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (nearClientFragment != null) {
            transaction.hide(nearClientFragment);
        }
        if (mineClientFragment != null) {
            transaction.hide(mineClientFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by mCurrentTag, so they reach the fragment last shown, which is where
        // the photo picker was started.
        if (mCurrentTag == 1) {
            nearClientFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            mineClientFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
