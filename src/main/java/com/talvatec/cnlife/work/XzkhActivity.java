/*
 * Lets the user pick one customer from a paged, searchable list and returns it to the calling
 * screen. initData posts the token, pageNo and the search box text as khNm to
 * Constans.underlingClient, and returnJsonResult handles the reply. Pull-down and the search icon
 * reset to page 1 and replace the list; pull-up asks for the next page and appends to it.
 * isRefresh and pageNo are shared state between the listeners and the reply handler, and pageNo is
 * rolled back when a load-more fails. Tapping a row returns that MineClientInfo under "myClient"
 * and closes the screen.
 */
package com.talvatec.cnlife.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.location.ui.LocationNavActivity;
import com.talvatec.cnlife.utils.CommonAdapter;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.MineClientBean;
import com.talvatec.cnlife.work.model.MineClientInfo;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

//选择客户
public class XzkhActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
    private PullToRefreshListView lv_pull;
    private UnderlingAdapter mUnderClientAdapter;
    /**
     * Decides whether the next successful reply clears the list (true) or appends to it (false).
     */
    private boolean isRefresh = true;
    /**
     * The page being requested; it is bumped before a load-more request and undone if that request
     * fails.
     */
    protected int pageNo = 1;
    /**
     * The single data source: the adapter's getCount and getView read this list directly.
     */
    private List<MineClientInfo> underlingClientList = new ArrayList<>();
    private EditText edit_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_callonquery);
        initUI();
        // Must run after initUI, because initData reads edit_search, which initUI looks up.
        initData();
    }

    private void initHead() {
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
        tv_headTitle.setText("选择客户");
        tv_headRight.setText("选择日期");
        // The right header button is hidden; onClick has no case for it either.
        tv_headRight.setVisibility(View.GONE);
    }

    private void initUI() {
        initHead();
        lv_pull = (PullToRefreshListView) findViewById(R.id.listView_callOnQuery);
        lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Turns pull-up back on in case the last-page check turned it off; the reply then
                // sets the mode again.
                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = true;
                pageNo = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // Incremented before the request; a failed reply decrements it so the next pull-up
                // asks for the same page.
                pageNo++;
                initData();
            }
        });
        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//				将客户的信息传回上一界面
                int adjustPosition = position - 1;
                // PullToRefreshListView puts a header row at position 0 of its inner list, so
                // tapping the first customer gives position 1 and list index 0.
                MineClientInfo underlingClient = underlingClientList.get(adjustPosition);
                Intent intent = new Intent();
                intent.putExtra("myClient", underlingClient);
                // Result code 0 is the same value as Activity.RESULT_CANCELED, so the caller must
                // read the "myClient" extra rather than test for RESULT_OK.
                setResult(0, intent);
                finish();
            }
        });
        edit_search = (EditText) findViewById(R.id.edit_search);
        findViewById(R.id.iv_search).setOnClickListener(this);
    }

    private void initData() {
        // Trimmed text; an empty box sends khNm as "", so no name filter text is applied.
        String searchStr = edit_search.getText().toString().trim();
        MyPostUtil p = MyUtils.creat();
        p.pS("token", SPUtils.getTK());
        p.pS("pageNo", String.valueOf(pageNo));
        p.pS("khNm", "" + searchStr);
        // Group code 1 matches the single case in returnJsonResult.
        p.post(Constans.underlingClient, this, 1, this, true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // A new search starts over at page 1 in replace mode, so the results do not mix
                // with the previous query's pages.
                pageNo = 1;
                isRefresh = true;
                initData();
                break;
            case R.id.img_head_back:
                finish();
                break;
        }
    }

    @Override
    public void returnJsonResult(String resultJsonString, int resultGroupCode) {
        if (lv_pull != null) {
            // Stops the refresh spinner first, whatever the reply turns out to be.
            lv_pull.onRefreshComplete();
        }
        if (MyUtils.isEmptyString(resultJsonString)) {
            // A refresh always asks for page 1, so only a load-more has an increment to undo.
            if (!isRefresh) {
                pageNo--;
            }
            ToastUtils.showCustomToast("返回数据为空");
        } else {
            switch (resultGroupCode) {
                case 1:
                    MineClientBean bean = JSON.parseObject(resultJsonString, MineClientBean.class);
                    if (bean != null && bean.isState()) {
                        // For example, with totalPage 3, pages 1 and 2 allow both directions and
                        // page 3 allows pull-down only; with totalPage 0 and no rows, 1 >= 0 also
                        // turns pull-up off.
                        if (pageNo >= bean.getTotalPage()) {
                            lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        List<MineClientInfo> rows = bean.getRows();
                        // Clearing only on refresh is what makes pull-up append the next page
                        // after the rows already shown.
                        if (isRefresh) {
                            underlingClientList.clear();
                        }
                        underlingClientList.addAll(rows);
                        // The adapter is created once and reads the shared list, so later replies
                        // only need to notify it.
                        if (mUnderClientAdapter == null) {
                            mUnderClientAdapter = new UnderlingAdapter(this, R.layout.listitem_near_client);
                            lv_pull.setAdapter(mUnderClientAdapter);
                        } else {
                            mUnderClientAdapter.notifyDataSetChanged();
                        }
                    }  else {
                        if (!isRefresh) {
                            pageNo--;
                        }
                        // When the body cannot be parsed into a bean, the toast shows an empty
                        // message.
                        ToastUtils.showCustomToast("" + (bean != null ? bean.getMsg() : ""));
                    }
                    break;
            }

        }
    }

    /**
     * Holds no list of its own: it binds rows from the activity's underlingClientList by position.
     */
    private class UnderlingAdapter extends CommonAdapter {

        private UnderlingAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void getView(View v, int position) {
            TextView tv_distance = (TextView) MyUtils.getViewFromVH(v, R.id.tv_distance);
            TextView tv_countUnder = (TextView) MyUtils.getViewFromVH(v, R.id.tv_callonCount_underling);
            TextView tv_nameTo = (TextView) MyUtils.getViewFromVH(v, R.id.tv_nameTo);
            TextView tv_clientName = (TextView) MyUtils.getViewFromVH(v, R.id.tv_khNm);
            TextView tv_qdtpNm = (TextView) MyUtils.getViewFromVH(v, R.id.tv_qdtpNm);
            TextView tv_phone = (TextView) MyUtils.getViewFromVH(v, R.id.tv_mobile);
            TextView tv_linkman = (TextView) MyUtils.getViewFromVH(v, R.id.tv_linkman);
            TextView tv_address = (TextView) MyUtils.getViewFromVH(v, R.id.tv_address);
            TextView tv_xxzt = (TextView) MyUtils.getViewFromVH(v, R.id.tv_xxzt);
            TextView tv_daohang = (TextView) MyUtils.getViewFromVH(v, R.id.tv_callonCount_mine);
            ImageView imgManager = (ImageView) MyUtils.getViewFromVH(v, R.id.img_listitem_manager);
            // This picker does not use the distance and underling-count views, so they are hidden
            // on every row.
            tv_distance.setVisibility(View.GONE);
            tv_countUnder.setVisibility(View.GONE);
            final MineClientInfo underlingClient = underlingClientList.get(position);
            if (underlingClient != null) {
                tv_clientName.setText(underlingClient.getKhNm());
                tv_phone.setText(underlingClient.getMobile());
                tv_linkman.setText(underlingClient.getLinkman());

                if (!MyUtils.isEmptyString(underlingClient.getAddress())) {
                    tv_address.setText(underlingClient.getAddress());
                } else {
                    // Clears the text so that a reused row view does not keep the previous
                    // customer's address.
                    tv_address.setText("");
                }
                if (!MyUtils.isEmptyString(underlingClient.getQdtpNm())) {
                    tv_qdtpNm.setText(underlingClient.getQdtpNm());
                    tv_qdtpNm.setVisibility(View.VISIBLE);
                } else {
                    // The view is shown again explicitly above, because a reused row may arrive
                    // with it hidden.
                    tv_qdtpNm.setVisibility(View.GONE);
                }
                if (!MyUtils.isEmptyString(underlingClient.getXxzt())) {
                    tv_xxzt.setText(underlingClient.getXxzt());
                } else {
                    tv_xxzt.setText("");
                }
                // A null member or branch name shows as "null" on either side of the slash.
                tv_nameTo.setText(underlingClient.getMemberNm() + "/" + underlingClient.getBranchName());

                // The listener is set again on every bind, so it captures this row's customer; the
                // tv_callonCount_mine view serves as the navigation button.
                tv_daohang.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(XzkhActivity.this, LocationNavActivity.class);
                        intent.putExtra("latitude", underlingClient.getLatitude());
                        intent.putExtra("address", underlingClient.getAddress());
                        intent.putExtra("longitude", underlingClient.getLongitude());
                        // Along with the customer's coordinates and address, asks
                        // LocationNavActivity to start navigation.
                        intent.putExtra("neednav", true);
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getCount() {
            // Counts the shared list, so every change to it must be followed by
            // notifyDataSetChanged.
            return underlingClientList.size();
        }

    }

}
