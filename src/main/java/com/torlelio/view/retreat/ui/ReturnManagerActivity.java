/*
 * Hosts two switchable lists, return orders and loss-report orders, in one container, chosen by a
 * segmented tab bar, with a header search button and two bottom buttons that open new-order
 * editors. initData runs restoreFragments before the UI setup so fragments rebuilt by the system
 * are reused rather than added again. Tab changes go through showFragment, which hides both
 * fragments and then shows or creates one in a single transaction, and they update tabPosition.
 * The search popup reads and writes one of two per-tab SearchResult fields, chosen by tabPosition,
 * then posts the confirmed result through the bus helper.
 */
package com.torlelio.view.retreat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SearchResultEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.talvatec.qiweibao.R;

/**
 * 回库单、报损单管理tab
 */
public class ReturnManagerActivity extends XActivity {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    @BindView(R.id.tv_bottom_order)
    TextView mTvBottomOrder;

    @BindView(R.id.tv_bottom_retreat)
    TextView mTvBottomRetreat;

    /**
     * Index of the selected tab, 0 for return orders and 1 for loss reports;
     * showDialogPublicSearch reads it to pick which search state to edit.
     */
    int tabPosition = 0;
    private RetreatStkMoveFragment retreatStkMoveFragment;
    private RetreatLossOutFragment retreatLossoutFragment;
    /**
     * Search criteria are kept per tab, so each list keeps its own filter between popup openings;
     * the popup's result replaces the matching field on OK.
     */
    public SearchResult mSearchResultStkMove = SearchResultUtil.initByRetreatStkMove();
    public SearchResult mSearchResultLossOut = SearchResultUtil.initByRetreatLossOut();

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        // Must run before initUI: initTab calls showFragment, which creates a new fragment
        // whenever its field is null, so without this step a recreated activity would add a second
        // copy over the restored one.
        restoreFragments();
        initUI();
    }

    /**
     * 方法描述：取回重建时由 FragmentManager 恢复的 Fragment
     */
    private void restoreFragments() {
        // Only fragments the manager still holds are matched; on a fresh start it holds neither
        // type and both fields stay null.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RetreatStkMoveFragment) {
                retreatStkMoveFragment = (RetreatStkMoveFragment) fragment;
            } else if (fragment instanceof RetreatLossOutFragment) {
                retreatLossoutFragment = (RetreatLossOutFragment) fragment;
            }
        }
    }

    private void initIntent() {
        getIntent();
    }

    private void initUI() {
        initTab();
        initHead();
        initBottom();
    }

    private void initHead() {
        initTab();
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        // Fixes the search icon to a square of the dp_30 dimension, read in pixels and truncated
        // to int.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dp_30),
                (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight.setLayoutParams(layoutParams);

        mIvHeadRight.setImageResource(R.mipmap.ic_search_white);
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only while the button is visible.
                if (mViewRight.getVisibility() == View.VISIBLE) {
                    showDialogPublicSearch();
                }
            }
        });
    }

    private void initBottom() {
        mTvBottomOrder.setText("回库");
        mTvBottomRetreat.setText("报损");
        mTvBottomOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the return editor with the return-add order type and 0; the loss button
                // below does the same with the loss-out type.
                ActivityManager.getInstance().jumpToReturnMoveEditActivity(context, OrderTypeEnum.RETREAT_STK_IN_ADD, 0);
            }
        });
        mTvBottomRetreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToReturnLossOutEditActivity(context, OrderTypeEnum.RETREAT_LOSS_OUT_ADD, 0);
            }
        });
    }

    public void initTab() {
        String[] mTitles = new String[]{"回库单", "报损单"};
        mTlTab.setTabData(mTitles);

//        刷新UI
        showFragment(0);
        // A tab selection records its index before swapping fragments, so the search button later
        // edits that tab's criteria; reselecting the current tab does nothing.
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void showFragment(int tabPosition) {
        // Hiding and showing share one transaction, so for index 0 or 1 exactly one fragment is
        // visible in fl_manager after commit. Example: the first move from tab 0 to tab 1 hides
        // the return fragment and adds a new loss fragment; moving back only hides one and shows
        // the other.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (tabPosition) {
            case 0:
                if (retreatStkMoveFragment == null) {
                    // Created with true; the field keeps this instance, so later switches only
                    // show it.
                    retreatStkMoveFragment = new RetreatStkMoveFragment(true);
                    transaction.add(R.id.fl_manager, retreatStkMoveFragment);
                } else {
                    transaction.show(retreatStkMoveFragment);
                }
                transaction.commit();
                mViewRight.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (retreatLossoutFragment == null) {
                    retreatLossoutFragment = new RetreatLossOutFragment();
                    transaction.add(R.id.fl_manager, retreatLossoutFragment);
                } else {
                    transaction.show(retreatLossoutFragment);
                }
                transaction.commit();
                mViewRight.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Null fields are skipped, so fragments not yet created are left alone.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (retreatStkMoveFragment != null) {
            transaction.hide(retreatStkMoveFragment);
        }
        if (retreatLossoutFragment != null) {
            transaction.hide(retreatLossoutFragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_return_manager;
    }

    public void showDialogPublicSearch() {
        SearchResult searchResult = null;
        // Any index other than 0 or 1 leaves searchResult null for the popup.
        switch (tabPosition) {
            case 0:
                searchResult = mSearchResultStkMove;
                break;
            case 1:
                searchResult = mSearchResultLossOut;
                break;
        }

        new MyPublicSearchPopup(context)
                .init(searchResult)
                .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult searchResult) {
                        // tabPosition is read again when OK is pressed, so the result goes to the
                        // tab selected at that moment. Example: on tab 1 it replaces
                        // mSearchResultLossOut and is tagged RETREAT_LOSS_OUT before the refresh
                        // is posted.
                        switch (tabPosition) {
                            case 0:
                                mSearchResultStkMove = searchResult;
                                searchResult.setSearchResultEnum(SearchResultEnum.RETREAT_STK_MOVE);
                                break;
                            case 1:
                                mSearchResultLossOut = searchResult;
                                searchResult.setSearchResultEnum(SearchResultEnum.RETREAT_LOSS_OUT);
                                break;
                        }
                        MyBusProviderUtil.refreshDataBySearch(searchResult);
                    }
                });
    }
}
