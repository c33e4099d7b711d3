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
import com.torlelio.view.tab.adapter.ApplyAdapter;
import com.torlelio.view.tab.model.ApplyBean2;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XYunFragment3 extends XFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    ApplyAdapter mAdapter;

    private List<ApplyBean2> myItems = new ArrayList<>();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategroyMessageEvent event) {
        refreshAdapterMessage();

    }

    //切换公司
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(ChangeCompanyEvent event) {
        initAdapterData();
    }

    //申请云商务
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent3(ApplyYunEvent event) {
        initAdapterData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_home_tab;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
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

    //新的 分组
    private void initAdapterData() {
        myItems.clear();
        String app_list_new = SPUtils.getSValues(ConstantUtils.Sp.APP_LIST_NEW);
        if (!MyUtils.isEmptyString(app_list_new)) {
            List<ApplyBean> applyBeans = JSON.parseArray(app_list_new, ApplyBean.class);
            for (ApplyBean applyBean : applyBeans) {
                List<ApplyBean> childrenList = new ArrayList<>();
                List<ApplyBean> children = applyBean.getChildren();
                if (children != null && !children.isEmpty()) {
                    for (ApplyBean applyBean1 : children) {
                        //屏蔽 应用市场点入 非公司界面
                        if (Constans.isAppMarket && MyCompanyUtil.isNotCompany()) {
                            if ("contact".equals(applyBean1.getApplyCode()) || "wdsj_new".equals(applyBean1.getApplyCode())) {
                                continue;
                            }
                        }
                        if ("ybs_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_ybs);
                        } else if ("sp_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_sp);
                        } else if ("kq_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_kq);
                        } else if ("gg_new".equals(applyBean1.getApplyCode())) {
                            int num = MyDataUtils.getInstance().queryCategroyMessageCount(MessageModelEnum.M_notice.getType());
                            applyBean1.setImgRes(R.mipmap.home_tab_gg);
                            applyBean1.setCount(num);
                        } else if ("spzq_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_mdgl);
                        } else if ("bfdt_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_bfdt);
                        } else if ("wdhc_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("tjbb_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_tjbb);
                        } else if ("khgl_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_khgl);
                        } else if ("dhxd_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_dhxd);
                        } else if ("jhbf_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_bfjh);
                        } else if ("gzhb_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_gzhb);
                        } else if ("wlpszx_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_pszx);
                        } else if ("cxgl_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_pszx);
                        } else if ("lddk_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("dkcx_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("dkdt_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_bfdt);
                        } else if ("bfcx_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_bfcx);
                        } else if ("jskc_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("rktj_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("cktj_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("kcpd_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("zdkcyj_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("khxstj_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("ywxstj_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("spxstj_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("khtrfyb_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        } else if ("scdd_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_scgl);
                        } else if ("wdsj_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_scgl);
                        } else if ("txl_new".equals(applyBean1.getApplyCode())) {
                            applyBean1.setImgRes(R.mipmap.home_tab_txl);
                        } else {
                            applyBean1.setImgRes(R.mipmap.home_tab_qycpk);
                        }

                        //官方账号不显示：星链店主，创建公司，入职申请，商品价格，资金账户
                        if (SPUtils.getSValues("memberMobile").equals("13800000000")) {
                            if (MyStringUtil.eq(applyBean1.getApplyName(), "星链店主") || MyStringUtil.eq(applyBean1.getApplyName(), "创建公司") || MyStringUtil.eq(applyBean1.getApplyName(), "入职申请") || MyStringUtil.eq(applyBean1.getApplyName(), "商品价格") || MyStringUtil.eq(applyBean1.getApplyName(), "资金账户")) {

                            } else {
                                childrenList.add(applyBean1);
                            }
                        } else {
                            childrenList.add(applyBean1);
                        }
                    }

                    ApplyBean2 item = new ApplyBean2();
                    item.setLabel(applyBean.getApplyName());
                    item.setApplys(childrenList);
                    myItems.add(item);
                }
            }
        }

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
     * 界面跳转
     */
    public void jumpActivity(Class c) {
        Router.newIntent(context)
                .to(c)
                .launch();
    }


    private void refreshAdapterMessage() {
        if (mAdapter == null) return;

        List<ApplyBean2> data = mAdapter.getData();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                ApplyBean2 applyBean2 = data.get(i);

                List<ApplyBean> applyBeans = applyBean2.getApplys();
                for (int k = 0; k < applyBeans.size(); k++) {
                    ApplyBean applyBean = applyBeans.get(k);

                    if ("xx".equals(applyBean.getApplyCode())) {
                        int num = MyDataUtils.getInstance().queryCategroyMessageCount(MessageModelEnum.M_SUM.getType());
                        applyBean.setCount(num);
                    }

                    if ("gg_new".equals(applyBean.getApplyCode())) {
                        int num = MyDataUtils.getInstance().queryCategroyMessageCount(MessageModelEnum.M_notice.getType());
                        applyBean.setCount(num);
                    }

                    applyBeans.set(k, applyBean);
                }
                applyBean2.setApplys(applyBeans);
                mAdapter.setData(i, applyBean2);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constans.UnRreadMsg);
        intentFilter.addAction(Constans.whitchbankuai);
        context.registerReceiver(myReceive, intentFilter);
    }

    private BroadcastReceiver myReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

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
        if (myReceive != null)
            context.unregisterReceiver(myReceive);
    }

}
