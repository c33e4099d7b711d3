/*
 * Customer management screen that shows one of two CustomerFragment instances in R.id.fl_manager:
 * mode 1 for nearby customers and mode 0 for the user's own. Two permission flags decide whether a
 * nearby tab exists, and the tab-to-fragment mapping and the count-title position both follow from
 * that. initData reads the launch type first, then builds the header and tabs, then asks the
 * presenter to refresh its cache. A CustomerCountEvent rewrites the own-customers tab title with a
 * count, and activity results go to whichever fragment showFragment last selected.
 */
package com.torlelio.view.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.event.CustomerCountEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyLoginUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.customer.parsent.PCustomerManager;
import com.talvatec.qiweibao.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户管理Activity
 */
public class CustomerManagerActivity extends XActivity<PCustomerManager> {

    /**
     * Static, so it keeps its value across launches: a launch whose type resolves to null inherits
     * the mode of the previous launch.
     */
    public static OrderTypeEnum orderTypeEnum = OrderTypeEnum.ORDER_CUSTOMER_ADD;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;

    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;



    private CustomerFragment mineClientFragment;
    private CustomerFragment nearClientFragment;
    /**
     * Both flags are read once when the activity object is built, before initData, so later
     * permission changes need a new instance.
     */
    boolean query = MyLoginUtil.getMenuByApplyCode("khgl_query_new");
    boolean near = MyLoginUtil.getMenuByApplyCode("khgl_show_around_customer");


    /**
     * Uses showFragment's codes: 1 for nearby, 2 for own customers.
     */
    private int mCurrentTag = 2; //默认我的客户
    @Override
    public int getLayoutId() {
        return R.layout.x_activity_customer_manager;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PCustomerManager newP() {
        return new PCustomerManager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerCountEvent event) {
        // Own customers sit at index 1 when the nearby tab precedes them, otherwise at index 0.
        int position = hasNearCustomer() ? 1 : 0;
        mTlTab.getTitleView(position).setText("我的客户（"+event.getCount()+")");
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // initIntent must run first because initHead decides the add button's visibility from
        // orderTypeEnum.
        initIntent();
        initUI();
        getP().queryCacheUpdate(context);
    }

    private void initIntent(){
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to type 1.
            OrderTypeEnum temporder = OrderTypeEnum.getByType(intent.getIntExtra("type",1));
            if (MyNullUtil.isNotNull(temporder)) {
                orderTypeEnum = temporder;
            }
        }
    }



    private void initUI() {
        initHead();
        initTab();
    }



    private void initHead() {
        initTab();
        //状态栏
        MyStatusBarUtil.getInstance().setColorBlue(context);
        //标题栏
        mTvHeadRight.setText("新增");
        // getDimension returns pixels as a float, and the cast truncates them to whole pixels for
        // the 15 by 20 dp icon.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_20));
        mIvHeadRight2.setLayoutParams(layoutParams);
        mIvHeadRight2.setImageResource(R.drawable.icon_map);

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the button's space but blocks it, so the add screen opens only
                // when permission showed the text.
                if (mTvHeadRight.getVisibility() == View.VISIBLE) {
                    ActivityManager.getInstance().jumpToCustomerEditActivity(context, TypeEnum.ADD,null,null);
                }
            }
        });

        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpActivity(context, CustomerMapActivity.class);
            }
        });

        //新增 权限
        if (OrderTypeEnum.ORDER_CUSTOMER_ADD == orderTypeEnum) {
            // The add text appears only in ORDER_CUSTOMER_ADD mode and only when the user holds
            // the add-customer menu.
            if (MyMenuUtil.hasMenuAddCustomer()) {
                mTvHeadRight.setVisibility(View.VISIBLE);
            } else {
                mTvHeadRight.setVisibility(View.INVISIBLE);
            }
        } else {
            mTvHeadRight.setVisibility(View.INVISIBLE);
        }



    }



    public boolean hasNearCustomer(){
        // This is true when query is not granted, or when near is granted; only query without near
        // hides the nearby tab.
        return !query || near;
    }

    public void initTab() {

        if (hasNearCustomer()) {
            String[] mTitles = {"周边客户", "我的客户"};
            mTlTab.setTabData(mTitles);
            // Selects the own-customers tab so the highlight matches the showFragment(2) below.
            mTlTab.setCurrentTab(1);
        }else{
            String[] mTitles = { "我的客户"};
            mTlTab.setTabData(mTitles);
        }

        // On a repeat call the fragment already exists, so it is shown rather than added a second
        // time.
        showFragment(2);
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 1 always means own customers, and position 0 does too when it is the
                // only tab; otherwise position 0 is nearby.
                if (position==1 || (!hasNearCustomer() && position==0)){
                    showFragment(2);
                }else {
                    showFragment(1);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }



    /**
     * Both fragments are hidden, then the requested one is added on first use or shown again. They
     * are kept rather than replaced, so each keeps its state. Only types 1 and 2 commit; any other
     * value changes mCurrentTag but nothing on screen.
     */
    private void showFragment(int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        mCurrentTag = type;
        switch (type) {
            case 1://周围客户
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
            default:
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
        // Results go to the fragment last selected, which showFragment in initTab has always
        // created by this point.
        if (mCurrentTag == 1) {
            nearClientFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            mineClientFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
