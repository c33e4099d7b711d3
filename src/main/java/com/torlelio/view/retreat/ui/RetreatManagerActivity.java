/*
 * Hosts the retreat screens in one container and switches fragments by hiding and showing them, so
 * each keeps its list and state while another is on top. The launching intent's type decides the
 * mode: 0 builds the full tab layout, while a positive value builds a single tab backed by the
 * stock-move fragment set to that bill type. The head search button opens a shared filter popup
 * and posts the chosen filter on the event bus, where only the fragment whose enum matches
 * reloads.
 */
package com.torlelio.view.retreat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.common.SearchResultEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.retreat.parsent.PRetreatManager;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.talvatec.qiweibao.R;

/**
 * Hosts three tabs: return sorting, return-to-storage and loss-out. The search button is visible
 * only on tabs 1 and 2, and each of those keeps its own filter.
 * Opened for a car's moves (a type of 1 or 2) it shows only the move list of that type.
 */
public class RetreatManagerActivity extends XActivity<PRetreatManager> {


    /**
     * This is the index of the fragment on screen, not of the tab. In car mode the single tab at
     * index 0 still maps to 1.
     */
    int tabPosition = 0;
    /**
     * 车销配货单、回库单列表（jumpToCarStkOutOrderListActivity）：1 配货 2 回库；退货管理为 0
     */
    int carBillType;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    //回库单查询条件
    public SearchResult mSearchResultStkMove = SearchResultUtil.initByRetreatStkMove();
    //报损单查询条件
    public SearchResult mSearchResultLossOut = SearchResultUtil.initByRetreatLossOut();
    /**
     * Each fragment is created lazily by showFragment or taken back from the FragmentManager in
     * restoreFragments. Null means it has not been added yet.
     */
    private RetreatWareFragment retreatFragment;
    private RetreatStkMoveFragment retreatStkMoveFragment;
    private RetreatLossOutFragment retreatLossoutFragment;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_retreat_manager;
    }

    @Override
    public PRetreatManager newP() {
        return new PRetreatManager();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here. carBillType must be read before restoreFragments copies it into a
        // restored fragment. Fragments must be restored before initUI calls showFragment, or a
        // second copy would be added to the container.
        initIntent();
        restoreFragments();
        initUI();
    }

    /**
     * 方法描述：取回重建时由 FragmentManager 恢复的 Fragment
     */
    private void restoreFragments() {
        // After recreation the FragmentManager re-adds fragments as new instances. Plain fields
        // such as billType therefore start at their defaults and are set again here.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RetreatWareFragment) {
                retreatFragment = (RetreatWareFragment) fragment;
            } else if (fragment instanceof RetreatStkMoveFragment) {
                retreatStkMoveFragment = (RetreatStkMoveFragment) fragment;
                if (carBillType > 0) {
                    retreatStkMoveFragment.billType = carBillType;
                }
            } else if (fragment instanceof RetreatLossOutFragment) {
                retreatLossoutFragment = (RetreatLossOutFragment) fragment;
            }
        }
    }

    private void initIntent() {
        // A missing extra defaults to 0, the three-tab mode.
        carBillType = getIntent().getIntExtra("type", 0);
    }

    private void initUI() {
        initTab();
        initHead();
    }

    private void initHead() {
        initTab();
        MyStatusBarUtil.getInstance().setColorBlue(context);
        //左侧按钮
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        //右侧按钮
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources()
                .getDimension(R.dimen.dp_30), (int) getResources()
                .getDimension(R.dimen.dp_30));
        // The search icon is sized 30dp square from a dimension resource.
        mIvHeadRight.setLayoutParams(layoutParams);
        mIvHeadRight.setImageResource(R.mipmap.ic_search_white);
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guard so the popup opens only while the button is shown; showFragment sets that
                // visibility per tab.
                if (mViewRight.getVisibility() == View.VISIBLE) {
                    showDialogPublicSearch();
                }
            }
        });
    }

    //标签栏
    public void initTab() {
        // 车销的移库单列表只有移库单一页，列出该类型的单据
        if (carBillType > 0) {
            // In car mode no tab listener is set, so the stock-move list is the only fragment ever
            // shown.
            mTlTab.setTabData(new String[]{carBillType == 1 ? "车销配货单" : "车销回库单"});
            tabPosition = 1;
            showFragment(1);
            return;
        }
        String[] mTitles = {"退货整理", "回库单", "报损单"};
        mTlTab.setTabData(mTitles);
        showFragment(0);
        //设定tab监听
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // In this mode the tab index and the fragment position match one to one.
                tabPosition = position;
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 方法描述：显示Fragment
     */
    private void showFragment(int position){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden first, so exactly one is visible after the commit.
        hideFragments(transaction);
        switch (position){
            case 0:{
                if(retreatFragment == null){
                    retreatFragment = new RetreatWareFragment();
                    transaction.add(R.id.fl_manager, retreatFragment);
                } else{
                    transaction.show(retreatFragment);
                }
                transaction.commit();
                // INVISIBLE rather than GONE keeps the button's space in the head layout on tab 0.
                mViewRight.setVisibility(View.INVISIBLE);
                break;
            }
            case 1:{
                if(retreatStkMoveFragment == null){
                    retreatStkMoveFragment = new RetreatStkMoveFragment();
                    if (carBillType > 0) {
                        // billType is set before the fragment is added, so it is in place when the
                        // fragment starts.
                        retreatStkMoveFragment.billType = carBillType;
                    }
                    transaction.add(R.id.fl_manager, retreatStkMoveFragment);
                } else{
                    transaction.show(retreatStkMoveFragment);
                }
                transaction.commit();
                mViewRight.setVisibility(View.VISIBLE);
                break;
            }
            case 2:{
                if(retreatLossoutFragment == null){
                    retreatLossoutFragment = new RetreatLossOutFragment();
                    transaction.add(R.id.fl_manager, retreatLossoutFragment);
                } else{
                    transaction.show(retreatLossoutFragment);
                }
                transaction.commit();
                mViewRight.setVisibility(View.VISIBLE);
                break;
            }
            default:
        }
    }


    /**
     * 方法描述：隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction){
        if(retreatFragment != null){
            transaction.hide(retreatFragment);
        }
        if(retreatStkMoveFragment != null){
            transaction.hide(retreatStkMoveFragment);
        }
        if(retreatLossoutFragment != null){
            transaction.hide(retreatLossoutFragment);
        }
    }

    /**
     * 方法描述：显示筛选条件
     */
    public void showDialogPublicSearch() {
        // Stays null on tab 0; the head button is invisible there, so the popup is reached from
        // tabs 1 and 2.
        SearchResult searchResult = null;
        switch (tabPosition) {
            case 1: {
                searchResult = mSearchResultStkMove;
                break;
            }
            case 2: {
                searchResult = mSearchResultLossOut;
                break;
            }
            default:
        }

        new MyPublicSearchPopup(context).init(searchResult).setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult searchResult) {
                switch (tabPosition) {
                    case 1: {
                        mSearchResultStkMove = searchResult;
                        // The enum tag decides which fragment reacts on the bus;
                        // RetreatLossOutFragment, for example, reloads only for RETREAT_LOSS_OUT.
                        mSearchResultStkMove.setSearchResultEnum(SearchResultEnum.RETREAT_STK_MOVE);
                        break;
                    }
                    case 2: {
                        mSearchResultLossOut = searchResult;
                        mSearchResultLossOut.setSearchResultEnum(SearchResultEnum.RETREAT_LOSS_OUT);
                        break;
                    }
                    default:
                }
                // The posted object is the one just stored in the matching field, so the next
                // popup for that tab opens with this filter.
                MyBusProviderUtil.refreshDataBySearch(searchResult);
            }
        });
    }

}
