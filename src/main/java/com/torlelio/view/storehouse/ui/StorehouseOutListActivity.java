/*
 * Configures the outbound-bill list screen by filling in the hooks of StorehouseListActivity: the
 * path string, the title, a TableRowAdapter describing each row, and what a tap on a row does.
 * Tapping a row opens the bill's detail screen with the row's id.
 */
package com.torlelio.view.storehouse.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.table.adapter.TableRowAdapter;

/**
 * 出库单
 */
public class StorehouseOutListActivity extends StorehouseListActivity {

    /**
     * ButterKnife binds these fields to the layout views with the matching ids when binding runs.
     */
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.view_search)
    View mViewSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.view_screening_tab1)
    View mViewScreeningTab1;
    @BindView(R.id.view_screening_tab2)
    View mViewScreeningTab2;
    @BindView(R.id.view_screening_tab3)
    View mViewScreeningTab3;
    @BindView(R.id.tv_screening_tab1)
    TextView mTvScreeningTab1;
    @BindView(R.id.tv_screening_tab2)
    TextView mTvScreeningTab2;
    @BindView(R.id.tv_screening_tab3)
    TextView mTvScreeningTab3;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @Override
    protected String getPath() {
        return "stkStorehouseOutPage";
    }

    @Override
    protected String getTitleName() {
        return "出库单";
    }

    @Override
    protected TableRowAdapter newAdapter() {
        // billNo is given apart from the four column keys. The key array and the label array are
        // kept in the same order, so stkName pairs with 仓库 and statusName with 状态, and a new
        // column needs an entry in both at the same index.
        return new TableRowAdapter("billNo", new String[]{"stkName", "khNm", "billTime", "statusName"}, new String[]{"仓库", "客户", "时间", "状态"});
    }

    @Override
    protected void onItemClick(JSONObject item) {
        // fastjson's getString returns null when the row has no id key, and that null is what gets
        // passed on.
        ActivityManager.getInstance().jumpToStorehouseOutActivity(context, item.getString("id"));
    }
}
