/*
 * Shows the customers of one route in visit order; the user can select one, move it up or down,
 * and save the order. The route arrives whole through the "line" extra from the route editor, or
 * by id through "xlId", in which case the PPlan presenter loads it and onLineList takes it. doLine
 * splits the comma-joined cids and khNms into the parallel lists mCids and mKhNms. The adapter
 * shows the mKhNms list itself, so each move changes what is drawn once the adapter is notified.
 */
package com.torlelio.view.plan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.plan.model.PlanBean;
import com.torlelio.view.plan.model.PlanLineBean;
import com.torlelio.view.plan.parsent.PPlan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DESC：线路的地图和拜访顺序：选中一个客户后上移，下移，右上角保存顺序（新线路的顺序交回编辑页保存）
 */
public class PlanLineMapActivity extends XActivity<PPlan> implements PPlan.OnPlanListener {

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.head_right2)
    View mViewRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_head_right2)
    TextView mTvHeadRight2;
    @BindView(R.id.btn_up)
    Button mBtnUp;
    @BindView(R.id.btn_down)
    Button mBtnDown;
    RecyclerView mRecyclerView;

    PlanLineBean mLine;
    /**
     * mCids and mKhNms are kept index-aligned: entry i of each belongs to the same customer, and
     * move shifts both together.
     */
    private List<String> mCids = new ArrayList<>();
    private List<String> mKhNms = new ArrayList<>();
    /**
     * Index of the selected row, or -1 while nothing is selected, in which case move does nothing.
     */
    private int mSelected = -1;
    BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_plan_line_map;
    }

    @Override
    public PPlan newP() {
        return new PPlan();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.recyclerView);
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("线路");
        mTvHeadRight.setText("保存");
        mViewRight2.setVisibility(View.GONE);
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.x_adapter_call_text) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Row numbers and the selection dot come from each row's position. That is why
                // every change redraws the whole list rather than single rows.
                int position = helper.getLayoutPosition();
                helper.setText(R.id.item_tv_name, String.valueOf(position + 1));
                helper.setText(R.id.item_tv_content, (position == mSelected ? "● " : "") + item);
            }
        };
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelected = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mBtnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(-1);
            }
        });
        mBtnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(1);
            }
        });
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLine stays null until the route has loaded, so pressing save before then is
                // ignored.
                if (mLine == null) {
                    return;
                }
                mLine.setCids(TextUtils.join(",", mCids));
                mLine.setKhNms(TextUtils.join(",", mKhNms));
                // 顺序交回打开地图的编辑页；新线路还没有保存，由编辑页带名称保存
                setResult(RESULT_OK, new Intent().putExtra("line", mLine));
                if (mLine.getId() == null) {
                    ActivityManager.getInstance().closeActivity(context);
                    return;
                }
                // A saved route both returns its order as the result and is saved through the
                // presenter. onSuccess only shows a message, so the screen stays open afterwards.
                getP().saveLine(context, mLine);
            }
        });
        PlanLineBean line = (PlanLineBean) getIntent().getSerializableExtra("line");
        if (line != null) {
            doLine(line);
        } else {
            // When neither extra is present, the id defaults to 0 and that id is queried.
            getP().queryLineDetail(context, getIntent().getIntExtra("xlId", 0));
        }
    }

    private void doLine(PlanLineBean line) {
        mLine = line;
        mTvHeadTitle.setText(MyStringUtil.show(line.getXlNm()));
        mCids = split(line.getCids());
        mKhNms = split(line.getKhNms());
        mAdapter.setNewData(mKhNms);
    }

    private List<String> split(String text) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that move can
        // remove from and insert into. "A,B,C" becomes [A, B, C]. Because String.split drops
        // trailing empty pieces, "A,B," becomes [A, B].
        return MyStringUtil.isEmpty(text) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(text.split(",")));
    }

    //上移，下移选中的客户
    private void move(int offset) {
        int to = mSelected + offset;
        // Nothing moves without a selection, past either end, or when the two lists differ in
        // length, because their indexes would then no longer pair up.
        if (mSelected < 0 || to < 0 || to >= mKhNms.size() || mCids.size() != mKhNms.size()) {
            return;
        }
        // Example: [A, B, C] with C selected at index 2 and offset -1 gives to = 1. Removing C and
        // inserting it at 1 yields [A, C, B], and the selection follows C to index 1.
        mKhNms.add(to, mKhNms.remove(mSelected));
        mCids.add(to, mCids.remove(mSelected));
        mSelected = to;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlanList(List<PlanBean> list) {
    }

    @Override
    public void onLineList(List<PlanLineBean> list) {
        if (list != null && !list.isEmpty()) {
            // Only the first route in the list is used.
            doLine(list.get(0));
        }
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.success(msg);
    }
}
