/*
 * Lets the user choose which apps appear on the workbench. The list comes from the
 * APP_LIST_CHILDREN preference as JSON. Until the first save, the APP_LIST_CHILDREN_NORMAL flag is
 * false, and each item's checked state is rebuilt from NORMAL_CODES. Tapping a row flips that
 * item's meApply flag in place. Save writes the whole adapter list back, sets the flag so later
 * opens keep the user's choices, posts ApplyYunEvent on the shared bus and closes the screen.
 */
package com.torlelio.view.base.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.event.ApplyYunEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.adapter.XApplyAdapter;
import com.torlelio.view.base.model.ApplyBean;
import com.talvatec.qiweibao.R;

import java.util.Arrays;
import java.util.List;

/**
 * 添加应用：勾选要显示在工作台的应用，保存后工作台只显示勾选的应用
 */
public class XApplyActivity extends XActivity {

    @BindView(R.id.head)
    View mHead;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(com.zenmelio.cashier.R.id.tv_head_left)
    TextView mTvHeadLeft;
    @BindView(com.zenmelio.cashier.R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    XApplyAdapter mAdapter;

    /** 还没保存过时工作台按固定顺序显示的应用（XGztFragment3） */
    private static final List<String> NORMAL_CODES = Arrays.asList("dhxd_new", "kq_new", "khgl_new", "bfcx_new", "sp_new",
            "spzq_new", "gzhb_new", "bfdt_new", "jskc_new", "gg_new", "contact");

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_apply;
    }

    @Override
    public XPresent newP() {
        // This screen has no presenter; nothing in it calls getP().
        return null;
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
        mTvHeadTitle.setText("添加应用");
        mTvHeadRight.setText("保存");
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new XApplyAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApplyBean bean = mAdapter.getData().get(position);
                // This changes the bean held in the adapter's own data list, so save later writes
                // the toggled state without any copy step.
                bean.setMeApply(!bean.isMeApply());
                // Only the tapped row is redrawn.
                mAdapter.notifyItemChanged(position);
            }
        });

        // The list may be null when nothing usable is stored.
        mAdapter.setNewData(getApplyList());
    }

    /**
     * 上次保存的应用；还没保存过时为菜单里各分组的应用（登录时 MyLoginUtil.doApplyListNew 存入），勾上工作台显示的
     */
    private List<ApplyBean> getApplyList() {
        // list is null when nothing usable is stored, which the loop condition guards against.
        List<ApplyBean> list = JSON.parseArray(SPUtils.getSValues(ConstantUtils.Sp.APP_LIST_CHILDREN), ApplyBean.class);
        // The flag is part of the loop condition, so once a save has happened the loop never runs
        // and the stored choices stand. Before that, for example, an item with code "kq_new" is
        // checked and any code not in the list is unchecked.
        for (int i = 0; list != null && !SPUtils.getBoolean(ConstantUtils.Sp.APP_LIST_CHILDREN_NORMAL) && i < list.size(); i++) {
            list.get(i).setMeApply(NORMAL_CODES.contains(list.get(i).getApplyCode()));
        }
        return list;
    }

    /**
     * 保存勾选结果：工作台改为只显示勾选的应用
     */
    private void save() {
        // Both checked and unchecked items are stored, so the next visit shows every app with its
        // saved state.
        SPUtils.setValues(ConstantUtils.Sp.APP_LIST_CHILDREN, JSON.toJSONString(mAdapter.getData()));
        // From now on getApplyList keeps the stored choices instead of the default codes.
        SPUtils.setBoolean(ConstantUtils.Sp.APP_LIST_CHILDREN_NORMAL, true);
        BusProvider.getBus().post(new ApplyYunEvent());
        ToastUtils.showCustomToast("保存成功");
        ActivityManager.getInstance().closeActivity(context);
    }
}
