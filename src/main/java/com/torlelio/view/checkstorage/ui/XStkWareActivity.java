/*
 * Read-only view of one stock-check order's lines in two tabs: every line, and only the lines
 * whose counted quantity differs from the book quantity. initData sets up the header, the two
 * TableRowAdapters and the tab switches, then has PStkWare fetch the order by the intent's id.
 * PStkWare passes the result back to doUI, which fills both tables in one pass. Switching tabs
 * only toggles visibility, so no data is reloaded.
 */
package com.torlelio.view.checkstorage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.checkstorage.parsent.PStkWare;
import com.torlelio.view.table.adapter.TableRowAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 盘点单的商品：全部商品、盈亏的商品（实盘和账面不一样）
 */
public class XStkWareActivity extends XActivity<PStkWare> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tv_head_right2)
    TextView mTvHeadRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.layout_tab1)
    View mLayoutTab1;
    @BindView(R.id.layout_tab2)
    View mLayoutTab2;
    @BindView(R.id.layout_tab_content1)
    View mLayoutTabContent1;
    @BindView(R.id.layout_tab_content2)
    View mLayoutTabContent2;
    @BindView(R.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R.id.tv_tab2)
    TextView mTvTab2;
    @BindView(R.id.recyclerView_all_ware)
    RecyclerView mRvAllWare;
    @BindView(R.id.id_tree)
    ListView mTreeListView;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;

    private TableRowAdapter mAllAdapter;
    /**
     * Backs mRvRight and adds a fourth diffQty column that doUI computes; mAllAdapter backs
     * mRvAllWare.
     */
    private TableRowAdapter mDiffAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_stk_ware;
    }

    @Override
    public PStkWare newP() {
        return new PStkWare();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("盘点商品");
        // The header's right-side actions and the tree list are hidden, since nothing on this
        // screen is editable.
        mHeadRight.setVisibility(View.GONE);
        mHeadRight2.setVisibility(View.GONE);
        mTreeListView.setVisibility(View.GONE);
        mTvTab1.setText("全部");
        mTvTab2.setText("盈亏");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mAllAdapter = new TableRowAdapter("wareNm", new String[]{"unitName", "stkQty", "qty"}, new String[]{"单位", "账面", "实盘"});
        mDiffAdapter = new TableRowAdapter("wareNm", new String[]{"unitName", "stkQty", "qty", "diffQty"}, new String[]{"单位", "账面", "实盘", "盈亏"});
        MyRecyclerViewUtil.init(context, mRvAllWare, mAllAdapter);
        MyRecyclerViewUtil.init(context, mRvRight, mDiffAdapter);
        mLayoutTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
        mLayoutTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });
        // The all tab is shown before any data arrives, so it is the selected tab on open.
        showTab(true);
        getP().queryDetail(context, getIntent().getStringExtra("id"));
    }

    private void showTab(boolean all) {
        mLayoutTabContent1.setVisibility(all ? View.VISIBLE : View.GONE);
        mLayoutTabContent2.setVisibility(all ? View.GONE : View.VISIBLE);
        // Exactly one tab label is marked selected at a time.
        mTvTab1.setSelected(all);
        mTvTab2.setSelected(!all);
    }

    public void doUI(JSONObject data) {
        List<JSONObject> all = new ArrayList<>();
        List<JSONObject> diff = new ArrayList<>();
        // Null data or missing arrays leave both lists empty, which clears both tables; as in the
        // editor, list wins over wareStr when present.
        JSONArray list = data == null ? null : (data.containsKey("list") ? data.getJSONArray("list") : data.getJSONArray("wareStr"));
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject line = list.getJSONObject(i);
                all.add(line);
                String stkQty = line.getString("stkQty");
                String qty = line.getString("qty");
                // Lines whose book or counted qty is not a number appear only in the all tab.
                if (MyStringUtil.isNumber(stkQty) && MyStringUtil.isNumber(qty)) {
                    BigDecimal diffQty = MyMathUtils.subtract(new BigDecimal(qty), new BigDecimal(stkQty));
                    // signum tests the value alone, regardless of scale, so a zero result written
                    // as 0.00 drops the line just as 0 does.
                    if (diffQty.signum() != 0) {
                        // stripTrailingZeros plus toPlainString prints 2.50 as 2.5 and 30.00 as
                        // 30, avoiding the 3E+1 form that stripTrailingZeros alone would give.
                        line.put("diffQty", diffQty.stripTrailingZeros().toPlainString());
                        // diffQty is put on the same object that sits in the all list; the all
                        // table has no diffQty column, so only the diff tab displays it.
                        diff.add(line);
                    }
                }
            }
        }
        mAllAdapter.setNewData(all);
        mDiffAdapter.setNewData(diff);
    }
}
