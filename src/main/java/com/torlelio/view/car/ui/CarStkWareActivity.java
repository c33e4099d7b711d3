/*
 * Lists goods for the stock id passed in the intent, lets the user tick lines one by one or all at
 * once, and turns the ticked lines into StkMoveSubBean lines for a new move bill. initData wires
 * the header: back closes, the right button submits, and the second right button reloads through
 * PCarStkWare. The tick state lives on each ShopInfoBean.Data item, so getCheckList rescans the
 * adapter's data each time it is needed.
 */
package com.torlelio.view.car.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.deadline.statebutton.StateButton;
import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.car.adapter.CarStkWareAdapter;
import com.torlelio.view.car.model.StkMoveSubBean;
import com.torlelio.view.car.parsent.PCarStkWare;
import com.torlelio.view.step.model.ShopInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车销回库：车上库存的商品，勾选后生成回库单（从车销仓库移回）
 */
public class CarStkWareActivity extends XActivity<PCarStkWare> {

    @BindView(R.id.cb_all_select)
    CheckBox mCbAll;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.sb_head_right)
    StateButton mSbHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CarStkWareAdapter mAdapter;
    /**
     * Taken from the stkId extra, used for loading goods and passed on to the move bill; it is
     * null if the extra is absent.
     */
    private String mStkId;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_car_stk_ware;
    }

    @Override
    public PCarStkWare newP() {
        return new PCarStkWare();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("车销回库");
        mStkId = getIntent().getStringExtra("stkId");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().queryCommonWare(context, mStkId);
            }
        });
        mAdapter = new CarStkWareAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopInfoBean.Data item = (ShopInfoBean.Data) adapter.getData().get(position);
                // Toggles the tapped line, then makes select-all match. With three lines of which
                // two are ticked, ticking the third makes 3 equal 3 and checks the box.
                item.setCheck(!item.isCheck());
                adapter.notifyItemChanged(position);
                mCbAll.setChecked(getCheckList().size() == adapter.getData().size());
            }
        });
        mCbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each line copies the box's new state, so one click ticks or clears everything;
                // notifyDataSetChanged redraws all rows at once.
                for (ShopInfoBean.Data item : mAdapter.getData()) {
                    item.setCheck(mCbAll.isChecked());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        getP().queryCommonWare(context, mStkId);
    }

    public void refreshAdapter(List<ShopInfoBean.Data> datas) {
        mAdapter.setNewData(datas);
        // New data always starts with select-all cleared, whatever check flags the items
        // themselves carry.
        mCbAll.setChecked(false);
    }

    private List<ShopInfoBean.Data> getCheckList() {
        List<ShopInfoBean.Data> list = new ArrayList<>();
        for (ShopInfoBean.Data item : mAdapter.getData()) {
            if (item.isCheck()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 勾选的商品带到回库单：车销仓库移出
     */
    private void doSubmit() {
        List<ShopInfoBean.Data> checkList = getCheckList();
        // Submitting with nothing ticked shows a warning and stops before any conversion or
        // navigation.
        if (checkList.isEmpty()) {
            ToastUtils.warning("请先勾选要回库的商品");
            return;
        }
        ArrayList<StkMoveSubBean> list = new ArrayList<>();
        for (ShopInfoBean.Data data : checkList) {
            // Each ticked ware becomes one StkMoveSubBean through MyClassConvertUtil, keeping the
            // adapter's order.
            list.add(MyClassConvertUtil.getStkMoveSubByWare(data));
        }
        // Opens the move edit screen for a new car move with mStkId and the stored car store name
        // from SPUtils; the converted ware lines travel in the ArrayList.
        ActivityManager.getInstance().jumpToRetreatStkMoveEditActivity(context, OrderTypeEnum.CAR_MOVE_ADD, null,
                mStkId, SPUtils.getCarNormalStkName(), null, null, null, null, list);
    }
}
