/*
 * Lists the saved drafts of one draft-box type and lets the user check rows one at a time or all
 * at once, delete the checked rows, or open a row to continue it on the step-5 screen. The type
 * comes from the intent's "type" extra. Every onResume asks the presenter to reload the drafts,
 * and the reloaded list comes back through refreshAdapter5. Each DStep5Bean's check flag is the
 * only selection state, and the row toggle, the select-all box and the delete button all read and
 * write it.
 */
package com.torlelio.view.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.DraftBoxTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.db.DStep5Bean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.order.adapter.OrderDraftBoxAdapter;
import com.torlelio.view.order.parsent.POrderDraftBox;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱
 */
public class OrderDraftBoxActivity extends XActivity<POrderDraftBox> {

    @BindView(R.id.head_left)
    View mHeadLeft;

    @BindView(R.id.head_right)
    View mHeadRight;

    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.sb_delete)
    StateButton mSbDelete;

    /**
     * Set only in initIntent and stays null when there is no intent. It is passed to the presenter
     * on every resume.
     */
    DraftBoxTypeEnum draftBoxTypeEnum;

    OrderDraftBoxAdapter mAdapter;
    /**
     * Hold the row last clicked through a child view. refreshAdapter5 uses mPosition to remove
     * that row when isDelete is true.
     */
    private int mPosition;
    private DStep5Bean mCurrentItem;

    @Override
    public POrderDraftBox newP() {
        return new POrderDraftBox();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_order_draft_box;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume, not only once in initData, so the list is fetched again
        // each time the screen returns to the foreground.
        getP().queryCache(context,this.draftBoxTypeEnum);
    }

    private void initUI() {
        initIntent();
        initHead();
        initAdapter();
        initCheckAll();
    }

    private void initIntent() {
        Intent intent=getIntent();
        if(intent!=null){
            this.draftBoxTypeEnum = DraftBoxTypeEnum.getByType(intent.getStringExtra("type"));
        }
    }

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

    private void initAdapter() {
        this.mAdapter = new OrderDraftBoxAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both are stored before the switch so that the toggle, the step-5 jump and a
                // later refreshAdapter5 all see the same row.
                mPosition = position;
                mCurrentItem = (DStep5Bean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_iv_cb: {
                        doCheckListener();
                        break;
                    }
                    case R.id.item_parent: {
                        // Builds a customer from the draft and reopens step 5 using the draft's
                        // own order type.
                        MineClientBean customerByDStep5Bean = MyClassConvertUtil.getCustomerByDStep5Bean(mCurrentItem);
                        ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.getByType(mCurrentItem.getType()),customerByDStep5Bean);
                        break;
                    }
                }
            }
        });
    }


    private void initCheckAll() {
        mSbDelete.setVisibility(View.VISIBLE);
        mCbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the click handler the box already shows its new state, so every row
                // copies it. For example, checking the box with three rows sets all three flags to
                // true.
                boolean isCheck = mCbAll.isChecked();
                List<DStep5Bean> data = mAdapter.getData();
                for (DStep5Bean bean : data) {
                    bean.setCheck(isCheck);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mSbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDelete();
            }
        });
    }

    /**
     * Flips the clicked row. If the row is now checked, select-all becomes checked only when every
     * row is checked; otherwise it is cleared. For example, with two of three rows checked,
     * checking the third turns select-all on.
     */
    private void doCheckListener() {
        this.mCurrentItem.setCheck(!this.mCurrentItem.isCheck());
        this.mAdapter.notifyDataSetChanged();
        if (this.mCurrentItem.isCheck()) {
            boolean isAllChecked = true;
            for (DStep5Bean item : this.mAdapter.getData()) {
                if (item.isCheck() == false) {
                    isAllChecked = false;
                    break;
                }
            }
            this.mCbAll.setChecked(isAllChecked);
        } else {
            this.mCbAll.setChecked(false);
        }
    }

    /**
     * 删除
     */
    private void doDelete() {
        List<DStep5Bean> data = this.mAdapter.getData();
        List<DStep5Bean> delData = new ArrayList<>();
        // An empty or missing list leaves delData empty, which leads to the warning below.
        if (MyCollectionUtil.isNotEmpty(data)) {
            for (DStep5Bean item : data) {
                if (item.isCheck()) {
                    delData.add(item);
                }
            }
        }

        if (MyCollectionUtil.isNotEmpty(delData)) {
            // The rows are removed from the screen only when the store reports more than zero rows
            // deleted. Otherwise the list stays as it was and an error is shown.
            int updateNum = MyDataUtils.getInstance().delStep5(delData);
            if (updateNum > 0) {
                // Removes the rows from the adapter's own data list and then redraws it.
                data.removeAll(delData);
                this.mAdapter.notifyDataSetChanged();
                ToastUtils.success("删除成功");
            } else {
                ToastUtils.error("删除失败");
            }
        } else {
            ToastUtils.warning("请先勾选要操作的行");
        }
    }


    /**
     * When isDelete is true, newData is ignored and only the row at the last clicked position is
     * removed. Otherwise the adapter's data is replaced with newData.
     */
    public void refreshAdapter5(List<DStep5Bean> newData,boolean isDelete) {
        // Reattaches the same adapter to the RecyclerView before changing its data.
        this.mRecyclerView.setAdapter(this.mAdapter);
        if (isDelete) {
            this.mAdapter.remove(mPosition);
            this.mAdapter.notifyDataSetChanged();
        } else {
            this.mAdapter.setNewData(newData);
        }
    }

}
