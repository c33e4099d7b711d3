/*
 * 客户拜访统计 report screen built on TableActivity. It posts to queryKhbftjWeb and titles each row with
 * the khNm field. Each row lists the salesperson, customer level, visit frequency and visit count.
 * The filters are the trimmed search text, sent as memberNm, and the frequency picked in a dialog,
 * sent as bfpl. Both search controls and every frequency choice reload from page 1.
 */
package com.torlelio.view.table.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import butterknife.BindView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.Constans;
import com.torlelio.view.table.adapter.TableRowAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户拜访统计
 */
public class TableActivity2 extends TableActivity {

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.rl_search)
    LinearLayout mRlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    TextView mIvSearch;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_bf_count)
    TextView mTvBfcount;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_table2;
    }

    @Override
    protected String getUrl() {
        return Constans.ROOTHOST + "queryKhbftjWeb";
    }

    @Override
    protected String getTitleName() {
        return "客户拜访统计";
    }

    @Override
    protected TableRowAdapter newAdapter() {
        // The key and label arrays line up by index, with four entries each.
        return new TableRowAdapter("khNm", new String[]{"memberNm", "khdjNm", "bfpl", "count"}, new String[]{"业务员", "客户等级", "拜访频率", "拜访次数"});
    }

    @Override
    protected void initUI() {
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the search box through getQueryParams and starts again from the first
                // page.
                queryData(1);
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData(1);
            }
        });
        mTvBfcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item 0, "全部", clears the bfpl filter; any other item is sent as its own text.
                showDialogChoose(mTvBfcount, "拜访频率", new String[]{"全部", "一周一次", "两周一次", "一月一次"});
            }
        });
    }

    @Override
    protected Map<String, String> getQueryParams() {
        Map<String, String> params = new HashMap<>();
        // Read on each query, so edits in the box take effect only on the next search, refresh or
        // filter change.
        params.put("memberNm", mEtSearch.getText().toString().trim());
        params.put("bfpl", getValue(mTvBfcount));
        return params;
    }
}
