/*
 * 产品订单统计 report screen built on TableActivity. It posts to queryCpddtjWeb and titles each row with
 * wareNm. It filters by customer text (khNm), salesperson text (memberNm), sale type and delivery
 * choice picked from dialogs, plus one sort code held in jepx. Every filter change, sort tap or
 * search tap reloads page 1. The footer totals fill the quantity and amount fields.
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
 * 产品订单统计
 */
public class TableActivity3 extends TableActivity {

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
    @BindView(R.id.et_search_member_name)
    EditText mEtSearchMemberName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_xstp)
    TextView mTvXstp;
    @BindView(R.id.tv_pszd)
    TextView mTvPszd;
    @BindView(R.id.tv_money_sort)
    TextView mTvMoneySort;
    @BindView(R.id.tv_num_sort)
    TextView mTvNumSort;
    @BindView(R.id.tv_zsl)
    TextView tv_zsl;
    @BindView(R.id.tv_zje)
    TextView tv_zje;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_table3;
    }

    @Override
    protected String getUrl() {
        return Constans.ROOTHOST + "queryCpddtjWeb";
    }

    @Override
    protected String getTitleName() {
        return "产品订单统计";
    }

    /** 金额排序：1 升序 2 降序 */
    private String jepx = "";

    @Override
    protected TableRowAdapter newAdapter() {
        // Four keys and four labels, paired by index in the content line.
        return new TableRowAdapter("wareNm", new String[]{"xsTp", "wareDj", "nums", "zjs"}, new String[]{"销售类型", "单价", "数量", "金额"});
    }

    @Override
    protected void initUI() {
        View.OnClickListener search = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData(1);
            }
        };
        // Only the icon search control is wired here; the typed names are picked up by
        // getQueryParams on each query.
        mIvSearch.setOnClickListener(search);
        mTvXstp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogChoose(mTvXstp, "销售类型", new String[]{"全部", "正常销售", "促销折让", "消费折让", "费用折让", "其他销售"});
            }
        });
        mTvPszd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item 0, "全部", clears the pszd filter through showDialogChoose.
                showDialogChoose(mTvPszd, "配送指定", new String[]{"全部", "公司直送", "转二批配送"});
            }
        });
        mTvMoneySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "2" toggles to "2" (descending) first. Example: "" becomes
                // "2" (金额↓), then "1" (金额↑), then "2" again.
                jepx = "2".equals(jepx) ? "1" : "2";
                mTvMoneySort.setText("2".equals(jepx) ? "金额↓" : "金额↑");
                queryData(1);
            }
        });
        mTvNumSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same toggle for quantity, with "4" for descending and "3" for ascending.
                // Tapping here after a money sort replaces the money code rather than adding to
                // it.
                jepx = "4".equals(jepx) ? "3" : "4";
                mTvNumSort.setText("4".equals(jepx) ? "数量↓" : "数量↑");
                queryData(1);
            }
        });
    }

    @Override
    protected Map<String, String> getQueryParams() {
        Map<String, String> params = new HashMap<>();
        params.put("khNm", mEtSearch.getText().toString().trim());
        params.put("memberNm", mEtSearchMemberName.getText().toString().trim());
        // Empty when "全部" or nothing has been chosen, as getValue returns.
        params.put("xsTp", getValue(mTvXstp));
        params.put("pszd", getValue(mTvPszd));
        params.put("jepx", jepx);
        return params;
    }

    @Override
    protected void doTotal(com.alibaba.fastjson.JSONObject total) {
        // Totals come from the nums and zjs keys of the first footer row. String.valueOf shows
        // "null" for a missing key.
        tv_zsl.setText(String.valueOf(total.get("nums")));
        tv_zje.setText(String.valueOf(total.get("zjs")));
    }
}
