/*
 * 销售订单统计 report screen built on TableActivity. It posts to queryXsddtjWeb and titles each row with
 * khNm. Each row lists salesperson, product, sale type, quantity and amount. The filters are the
 * customer and salesperson text boxes, plus order status, delivery and sale type chosen through
 * dialogs opened from onClickView. Each chosen value is kept in its view's tag until
 * getQueryParams reads it. The footer totals fill the quantity and amount fields.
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
 * 销售订单统计
 */
public class TableActivity4 extends TableActivity {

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
    @BindView(R.id.et_search_member_name)
    EditText mEtSearchMemberName;
    @BindView(R.id.tv_zsl)
    TextView tv_zsl;
    @BindView(R.id.tv_zje)
    TextView tv_zje;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.iv_search)
    TextView mIvSearch;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_orderZt)
    TextView mTvOrderZt;
    @BindView(R.id.tv_pszd)
    TextView mTvPszd;
    @BindView(R.id.tv_sale_type)
    TextView mTvSaleType;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_table4;
    }

    @Override
    protected String getUrl() {
        return Constans.ROOTHOST + "queryXsddtjWeb";
    }

    @Override
    protected String getTitleName() {
        return "销售订单统计";
    }

    @Override
    protected TableRowAdapter newAdapter() {
        // Five keys and five labels, paired by index in the content line.
        return new TableRowAdapter("khNm", new String[]{"memberNm", "wareNm", "xsTp", "wareNum", "wareZj"}, new String[]{"业务员", "商品", "销售类型", "数量", "金额"});
    }

    @Override
    protected Map<String, String> getQueryParams() {
        Map<String, String> params = new HashMap<>();
        params.put("khNm", mEtSearch.getText().toString().trim());
        params.put("memberNm", mEtSearchMemberName.getText().toString().trim());
        // The three choice filters are read from the tags that showDialogChoose sets. A view that
        // was never touched sends an empty value.
        params.put("orderZt", getValue((TextView) findViewById(R.id.tv_orderZt)));
        params.put("pszd", getValue((TextView) findViewById(R.id.tv_pszd)));
        params.put("xsTp", getValue((TextView) findViewById(R.id.tv_sale_type)));
        return params;
    }

    @Override
    protected void doTotal(com.alibaba.fastjson.JSONObject total) {
        // Uses the nums and zjs keys of the first footer row. String.valueOf shows "null" when a
        // key is missing.
        tv_zsl.setText(String.valueOf(total.get("nums")));
        tv_zje.setText(String.valueOf(total.get("zjs")));
    }

    /**
     * Dispatches clicks by view id. Choosing an item in any of the three dialogs reloads page 1
     * through showDialogChoose.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                queryData(1);
                break;
            case R.id.tv_date:
                // Clears the date view's tag only. The range itself stays in startTime and
                // endTime, and no query runs.
                findViewById(R.id.tv_date).setTag(null);
                break;
            case R.id.tv_orderZt:
                showDialogChoose((TextView) view, "订单状态", new String[]{"全部", "审核", "未审核", "作废"});
                break;
            case R.id.tv_pszd:
                showDialogChoose((TextView) view, "配送指定", new String[]{"全部", "公司直送", "转二批配送"});
                break;
            case R.id.tv_sale_type:
                showDialogChoose((TextView) view, "销售类型", new String[]{"全部", "正常销售", "促销折让", "消费折让", "费用折让", "其他销售"});
                break;
        }
    }
}
