/*
 * Builds the single section of app entries for the workbench tab and keeps its unread counts
 * current. initAdapterData reads the saved app list as JSON from SPUtils, filters and orders it,
 * and appends fixed entries. It then wraps everything in one ApplyBean2 and hands it to
 * ApplyAdapter. Event-bus events and two broadcast actions trigger either a full rebuild (company
 * change, app list reload, UnRreadMsg) or only a count refresh (message count event,
 * whitchbankuai). The receiver is registered in initData and unregistered in onDestroy.
 */
package com.torlelio.view.tab.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.MessageModelEnum;
import com.torlelio.event.ApplyYunEvent;
import com.torlelio.event.CategroyMessageEvent;
import com.torlelio.event.ChangeCompanyEvent;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCompanyUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.base.model.ApplyBean;
import com.torlelio.view.base.model.NewApplyComparator;
import com.torlelio.view.tab.adapter.ApplyAdapter;
import com.torlelio.view.tab.model.ApplyBean2;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台
 */
public class XGztFragment3 extends XFragment {

    // 刷新消息数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategroyMessageEvent event) {
        refreshAdapterMessage();
    }

    // 切换单位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(ChangeCompanyEvent event) {
        // A company switch rebuilds from storage rather than only refreshing counts, so the market
        // filter based on MyCompanyUtil.isNotCompany is checked again.
        initAdapterData();
    }

    // 重新加载应用列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent3(ApplyYunEvent event) {
        initAdapterData();
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    ApplyAdapter mAdapter;

    /**
     * Holds the one ApplyBean2 section built by initAdapterData; every rebuild clears it and fills
     * it again.
     */
    private List<ApplyBean2> myItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_home_tab;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
        initReceiver();
    }

    private void initUI() {
        initAdapter();
        initAdapterData();
    }

    private void initAdapterData() {
        myItems.clear();

        String sValues = SPUtils.getSValues(ConstantUtils.Sp.APP_LIST_CHILDREN);
        List<ApplyBean> applyBeanList = new ArrayList<>();
        // With no saved JSON the section holds only the fixed entries added below.
        if (!MyUtils.isEmptyString(sValues)) {
            List<ApplyBean> savedList = JSON.parseArray(sValues, ApplyBean.class);
            // The saved list is sorted before filtering, so entries are visited in comparator
            // order.
            Collections.sort(savedList, new NewApplyComparator());
            if (savedList != null && !savedList.isEmpty()) {
                // Read once per rebuild and applied to every saved entry.
                Boolean isNormal = SPUtils.getBoolean(ConstantUtils.Sp.APP_LIST_CHILDREN_NORMAL);
                for (ApplyBean apply : savedList) {
                    // In app-market builds for a user without a company, the contact and wdsj_new
                    // entries are skipped whichever branch applies below.
                    if (Constans.isAppMarket && MyCompanyUtil.isNotCompany()
                            && ("contact".equals(apply.getApplyCode()) || "wdsj_new".equals(apply.getApplyCode()))) {
                        continue;
                    }
                    // When the stored flag is true, saved entries keep the sort value they came
                    // with and only those flagged isMeApply are shown. A null or false flag takes
                    // the fixed-order branch.
                    if (isNormal != null && isNormal) {
                        // 只显示权限的具体办公应用
                        if (apply.isMeApply()) {
                            applyBeanList.add(apply);
                        }

                    } else {// 其他情况按固定顺序显示
                        // Only the codes listed here are kept, and each one's sort value is
                        // overwritten with a fixed number. For example, kq_new gets 2 and sp_new
                        // gets 6, while any unlisted code is dropped in this branch.
                        if ("dhxd_new".equals(apply.getApplyCode())) {
                            apply.setMeApplySort(1);
                            applyBeanList.add(apply);

                        } else if ("kq_new".equals(apply.getApplyCode())) {
                            apply.setMeApplySort(2);
                            applyBeanList.add(apply);

                        } else if ("khgl_new".equals(apply.getApplyCode())) {
                            apply.setMeApplySort(3);
                            applyBeanList.add(apply);

                        } else if ("bfcx_new".equals(apply.getApplyCode())) {
                            apply.setMeApplySort(4);
                            applyBeanList.add(apply);

                        } else if ("sp_new".equals(apply.getApplyCode())) {
                            apply.setMeApplySort(6);
                            applyBeanList.add(apply);

                        } else if ("spzq_new".equals(apply.getApplyCode())) {
                            apply.setMeApplySort(7);
                            applyBeanList.add(apply);

                        } else if ("gzhb_new".equals(apply.getApplyCode())) {
                            apply.setMeApplySort(8);
                            applyBeanList.add(apply);

                        } else if ("bfdt_new".equals(apply.getApplyCode())) {
                            apply.setMeApplySort(9);
                            applyBeanList.add(apply);

                        } else if ("jskc_new".equals(apply.getApplyCode())) {
                            apply.setMeApplySort(10);
                            applyBeanList.add(apply);
                        } else if ("gg_new".equals(apply.getApplyCode())) {
                            // The notice entry is the only one that gets its unread count at build
                            // time, from the M_notice category.
                            int count = MyDataUtils.getInstance().queryCategroyMessageCount(MessageModelEnum.M_notice.getType());
                            apply.setMeApplySort(11);
                            apply.setCount(count);
                            applyBeanList.add(apply);
                        } else if ("contact".equals(apply.getApplyCode())) {
                            apply.setMeApplySort(17);
                            applyBeanList.add(apply);
                        }
                    }
                }
            }
        }

        // When the stored company id and user id both equal these values, the xygl entry is added
        // with sort value 9999.
        if (MyStringUtil.eq("139", SPUtils.getCompanyId()) && MyStringUtil.eq("196", SPUtils.getID())) {
            applyBeanList.add(new ApplyBean(R.mipmap.home_tab_bfcx, "xygl", "协议管理", 9999));
        }

        // The add entry, code tj_new with sort value 10000, is appended in every case, so the
        // section is never empty.
        applyBeanList.add(new ApplyBean(R.mipmap.home_tab_tj, "tj_new", "添加", 10000));
        // Sorting again after the appends places the fixed entries among the saved ones by the
        // comparator's rules.
        Collections.sort(applyBeanList, new NewApplyComparator());

        ApplyBean2 pt = new ApplyBean2();
        pt.setApplys(applyBeanList);

        myItems.add(pt);


        // mAdapter is null only before initAdapter. initUI calls initAdapter first, so the first
        // build reaches the adapter.
        if (mAdapter != null) {
            mAdapter.setNewData(myItems);
        }
    }

    private void initAdapter() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ApplyAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Launches the given activity class through the Router intent builder, with no extras.
     */
    public void jumpActivity(Class clazz) {
        Router.newIntent(context).to(clazz).launch();
    }

    private void refreshAdapterMessage() {
        // Returns early if called before initAdapter, or while the adapter holds no sections.
        if (mAdapter == null) {
            return;
        }
        List<ApplyBean2> data = mAdapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        // 修改消息中心的消息数量
        for (int i = 0; i < data.size(); i++) {
            ApplyBean2 parentTitle = data.get(i);
            List<ApplyBean> applys = parentTitle.getApplys();
            for (int i1 = 0; i1 < applys.size(); i1++) {
                ApplyBean applyCell = applys.get(i1);
                // "xx" takes the count for category M_SUM and "gg_new" the count for category
                // M_notice. Every other code keeps its current count.
                if ("xx".equals(applyCell.getApplyCode())) {
                    applyCell.setCount(MyDataUtils.getInstance().queryCategroyMessageCount(MessageModelEnum.M_SUM.getType()));
                }
                if ("gg_new".equals(applyCell.getApplyCode())) {
                    applyCell.setCount(MyDataUtils.getInstance().queryCategroyMessageCount(MessageModelEnum.M_notice.getType()));
                }
                // Counts are changed in place on the existing objects, and these set calls store
                // the same objects back.
                applys.set(i1, applyCell);
            }
            parentTitle.setApplys(applys);
            mAdapter.setData(i, parentTitle);
        }
        // One full notify after the loop redraws every row with its new count.
        mAdapter.notifyDataSetChanged();

    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // UnRreadMsg leads to a full rebuild and whitchbankuai to a count refresh, as handled in
        // myReceive.
        intentFilter.addAction(Constans.UnRreadMsg);
        intentFilter.addAction(Constans.whitchbankuai);
        // Registered on the fragment's context during initData and paired with the unregister in
        // onDestroy.
        context.registerReceiver(myReceive, intentFilter);
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment into XFragment's event bus handling, which the three
        // @Subscribe methods rely on.
        return true;
    }

    private BroadcastReceiver myReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored.
            if (Constans.whitchbankuai.equals(intent.getAction())) {
                refreshAdapterMessage();
            } else if (Constans.UnRreadMsg.equals(intent.getAction())) {
                initAdapterData();
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // myReceive is assigned when the field is initialized and never set to null, so this check
        // always passes.
        if (myReceive != null) {
            context.unregisterReceiver(myReceive);
        }
    }

}
