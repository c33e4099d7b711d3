/*
 * Shows saved draft records (DStep5Bean) of the type named by the intent's "type" extra. Users can
 * tick rows one by one or all at once, delete the ticked rows, or open a row in the step-5 screen.
 * initData builds the UI and then asks the presenter to load cached drafts, and the presenter
 * hands the list back through refreshAdapter5. A row tap records mPosition and mCurrentItem, which
 * the check toggle and the remove branch of refreshAdapter5 later read. The click handlers keep
 * the header select-all box in step with the per-row check flags.
 */
package com.zenmelio.cashier.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.R;
import com.torlelio.db.DStep5Bean;
import com.torlelio.view.customer.model.MineClientBean;
import com.zenmelio.cashier.data.eunm.DraftBoxTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.order.adapter.OrderDraftBoxAdapter;
import com.zenmelio.cashier.order.parsent.POrderDraftBox;
import com.zenmelio.cashier.util.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyDataUtils;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.zenmelio.cashier.util.MyStatusBarUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱
 */
public class OrderDraftBoxActivity extends XActivity<POrderDraftBox> {
    //adapter
    OrderDraftBoxAdapter mAdapter5;
    //views
    CheckBox mCbAll;
    StateButton mSbDelete;
    RecyclerView mRecyclerView;
    View mHeadLeft;
    View mHeadRight;
    TextView mTvHeadTitle;
    TextView mTvHeadRight;
    // 变量
    private int mPosition;
    private DStep5Bean mCurrentItem;
    /**
     * Set only in initIntent and stays null when the activity has no intent; it is passed as-is to
     * the presenter query.
     */
    DraftBoxTypeEnum draftBoxTypeEnum;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_order_draft_box;
    }

    @Override
    public POrderDraftBox newP() {
        return new POrderDraftBox();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
        // The query runs after initUI because initIntent fills draftBoxTypeEnum and the adapter
        // must exist before the presenter calls back into refreshAdapter5.
        getP().queryCache(context, draftBoxTypeEnum);
    }

    /**
     * 初始化 UI
     */
    private void initUI() {
        // The views are looked up first, because the later init steps attach listeners to them and
        // would fail on null fields otherwise.
        initViewBID();
        initIntent();
        initHead();
        initAdapter();
        initCheckAll();
    }

    /**
     * ViewById
     */
    private void initViewBID() {
        mCbAll = (CheckBox) findViewById(R.id.cb_all);
        mSbDelete = (StateButton) findViewById(R.id.sb_delete);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mHeadLeft = findViewById(R.id.head_left);
        mHeadRight = findViewById(R.id.head_right);
        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mTvHeadRight = (TextView) findViewById(R.id.tv_head_right);
    }

    /**
     * 初始化   ---  incoming Intent
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra's string is mapped to the enum here. A missing extra passes null to
            // getByType.
            draftBoxTypeEnum = DraftBoxTypeEnum.getByType(intent.getStringExtra("type"));
        }
    }

    /**
     * 初始化 Head
     */
    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        mTvHeadTitle.setText("草稿箱");
    }

    /**
     * 初始化 RV Adapter
     */
    private void initAdapter() {
        //adapter
        mAdapter5 = new OrderDraftBoxAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter5);
        mAdapter5.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // data
                mPosition = position;
                // The tapped row and its index are stored for doCheckListener and for the remove
                // branch of refreshAdapter5.
                mCurrentItem = (DStep5Bean) adapter.getData().get(position);
                // event
                int id = view.getId();
                if (id == R.id.item_iv_cb) {
                    // 点击行 选择器
                    doCheckListener();
                } else if (id == R.id.item_parent) {
                    // 点击行
                    MineClientBean mineClientBean = MyClassConvertUtil.getCustomerByDStep5Bean(mCurrentItem);
                    // The row's stored type string picks the order type, and the draft is
                    // converted into a customer object for the step-5 screen.
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.getByType(mCurrentItem.getType()), mineClientBean);
                }
            }
        });
    }

    /**
     * 初始化  checkbox 外部全选
     */
    private void initCheckAll() {
        mSbDelete.setVisibility(View.VISIBLE);
        // choose all
        mCbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the click has already toggled the box, so every row
                // copies the header's new state.
                boolean checked = mCbAll.isChecked();
                for (DStep5Bean item : mAdapter5.getData()) {
                    item.setCheck(checked);
                }
                mAdapter5.notifyDataSetChanged();
            }
        });
        // delete checked
        mSbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDelete();
            }
        });
    }

    /**
     * 点击 check
     */
    private void doCheckListener() {
        mCurrentItem.setCheck(!mCurrentItem.isCheck());
        mAdapter5.notifyDataSetChanged();

        // After the toggle, a newly checked row sets the header only if every row is now checked.
        // For example, with three rows and two already ticked, ticking the third sets the header
        // true. Unchecking any row always clears the header.
        if (mCurrentItem.isCheck()) {
            boolean checked = true;
            for (DStep5Bean item : mAdapter5.getData()) {
                if (!item.isCheck()) {
                    checked = false;
                    break;
                }
            }
            mCbAll.setChecked(checked);
        } else {
            mCbAll.setChecked(false);
        }
    }

    /**
     * 删除选中的
     */
    private void doDelete() {
        List<DStep5Bean> old = mAdapter5.getData();
        List<DStep5Bean> selelted = new ArrayList<>();
        // Only rows whose check flag is set are collected, so an empty or null list gives an empty
        // selection and the warning below.
        if (MyCollectionUtil.isNotEmpty(old)) {
            for (DStep5Bean bean : old) {
                if (bean.isCheck()) {
                    selelted.add(bean);
                }
            }
        }

        if (MyCollectionUtil.isNotEmpty(selelted)) {
            // The selected rows are deleted from storage first. The on-screen list changes only
            // when delStep5 reports more than zero deletions, so a result of zero leaves every row
            // in place.
            int del = MyDataUtils.getInstance().delStep5(selelted);
            if (del > 0) {
                // The selection is removed from the adapter's own backing list, which is why a
                // plain notify is enough to redraw.
                old.removeAll(selelted);
                mAdapter5.notifyDataSetChanged();

                ToastUtils.success("删除成功");
            } else {
                ToastUtils.error("删除失败");
            }
        } else {
            ToastUtils.warning("请先勾选要操作的行");
        }
    }


    /**
     * P中回调，刷新Adapter
     */
    public void refreshAdapter5(List<DStep5Bean> dStep5Beans, boolean del4B) {
        // The presenter calls this method. When del4B is true, the passed list is ignored and the
        // row at mPosition, the last tapped index, is removed. Otherwise the adapter's whole data
        // set is replaced.
        mRecyclerView.setAdapter(mAdapter5);

        if (del4B) {
            mAdapter5.remove(mPosition);
            mAdapter5.notifyDataSetChanged();
        } else {
            mAdapter5.setNewData(dStep5Beans);
        }
    }
}
