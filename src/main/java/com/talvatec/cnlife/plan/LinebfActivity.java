/*
 * Shows the server's line library as a paged pull-to-refresh list and lets the user add one line
 * to the plan for the date passed in the "pdate" extra. pageNo and isRefresh are set before each
 * initData call and read again in returnJsonResult, which either replaces or appends to linebfList
 * and sets whether pulling up for more is allowed. A row's add button stores that line's id in
 * xlId and posts the add request; a successful reply closes the screen. The bottom bar opens the
 * delete screen or AddPlanActivity, and onStart reloads the list on return.
 */
package com.talvatec.cnlife.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.QueryLineBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加计划进行页面
 *
 */
public class LinebfActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

    private PullToRefreshListView lv_pull;
    private MineAdapter mineAdapter;
    private int pageNo = 1;
    private boolean isRefresh = true;
    private List<QueryLineBean.Linebf> linebfList = new ArrayList<>();
    private String date;
    private String xlId;

    /**
     * If the intent has no "pdate" extra, date stays null and is sent on in that state by addData
     * and the add-line button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linebf);
        Intent intent = getIntent();
        if(intent != null){
            date = intent.getStringExtra("pdate");
        }

        initUI();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so the list is requested again after
        // returning from the add or delete screens. It reloads from page 1 and replaces the list.
        pageNo = 1;
        isRefresh = true;
        initData();
    }

    /**
     * Requests page pageNo of the line library with an empty name filter. The reply comes back to
     * returnJsonResult with tag 1, so callers must set pageNo and isRefresh before calling.
     */
    private void initData() {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));
        creat.pS("xlNm", "");
        creat.post(Constans.queryBscPlanxlWeb, this, 1, this, true);
    }

    /**
     * Posts the add-to-plan request with tag 2; xlId must already hold the id set by a row's add
     * button.
     */
    private void addData() {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("xlId", "" + xlId);
        creat.pS("pdate", date);
        creat.post(Constans.addBscPlanWeb, this, 2, this, true);
    }



    private void initHead() {
        ImageView img_head_back = (ImageView)findViewById(R.id.img_head_back);
        TextView tv_head_title = (TextView)findViewById(R.id.tv_head_title);
        TextView tv_head_right = (TextView)findViewById(R.id.tv_head_right);
        img_head_back.setOnClickListener(this);
        tv_head_title.setText("线路");
        tv_head_right.setVisibility(View.GONE);
    }

    private void initUI() {
        initHead();

        //初始化PullToRefreshListView
        lv_pull = (PullToRefreshListView)findViewById(R.id.lv_pull);
        mineAdapter = new MineAdapter();
        lv_pull.setAdapter(mineAdapter);
        // Starts with both pull directions; returnJsonResult narrows this to pull-down only once
        // the last page is loaded.
        lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Both directions are allowed again before each load, and the reply decides
                // whether pull-up stays on.
                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = true;
                pageNo = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up asks for the next page and appends to it. For example, with 3 pages and
                // page 2 shown, this requests page 3, and the reply then allows pull-down only
                // because 3 >= 3.
                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = false;
                pageNo++;
                initData();
            }
        });

        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //列表带有下拉刷新头部，位置需减一
                QueryLineBean.Linebf linebf = linebfList.get(position-1);
                // putExtra accepts the line object only as a Serializable or Parcelable extra.
                if(linebf != null){
                    Intent intent = new Intent(LinebfActivity.this, QueryLineActivity.class);
                    intent.putExtra("linebf",linebf);
                    startActivity(intent);
                }
            }
        });

        TextView tv_add = (TextView)findViewById(R.id.tv_add);
        RelativeLayout rl_quanxuan = (RelativeLayout)findViewById(R.id.rl_quanxuan);
        RelativeLayout rl_delete = (RelativeLayout)findViewById(R.id.rl_delete);
        RelativeLayout rl_add = (RelativeLayout)findViewById(R.id.rl_add);
        rl_delete.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        // This screen has no select-all option, so that part of the bottom bar is hidden.
        rl_quanxuan.setVisibility(View.GONE);
        tv_add.setText("新增线路");
    }

    /**
     * Handles the back arrow and the bottom bar. New lines are created in AddPlanActivity with
     * type 3 and the same date; the list is reloaded by onStart when the user comes back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_head_back:
                finish();
                break;
            case R.id.rl_delete://删除线路
                Intent intent = new Intent(this,LinebfActivity2.class);
                startActivity(intent);
                break;
            case R.id.rl_add://新增线路

                Intent intent1 = new Intent(this,AddPlanActivity.class);
                intent1.putExtra("type",3);
                intent1.putExtra("pdate",date);
                startActivityForResult(intent1,0);
                break;
        }

    }

    /**
     * Stops the refresh animation before anything else, so it ends even when the reply is empty or
     * fails to parse.
     */
    @Override
    public void returnJsonResult(String json, int tag) {
        if (lv_pull != null) {
            lv_pull.onRefreshComplete();
        }
        if (MyUtils.isEmptyString(json)) {
            ToastUtils.showCustomToast("返回数据为空");
            return;
        }
        switch (tag) {
            case 1://线路库接口
                QueryLineBean queryLineBean = JSON.parseObject(json,QueryLineBean.class);
                if (queryLineBean != null && queryLineBean.isState()) {
                    // Once the current page reaches the total, only pull-down stays on. For
                    // example, a single-page result with pageNo 1 turns pull-up off.
                    if(pageNo >= queryLineBean.getTotalPage()){
                        lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else{
                        lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // A refresh replaces the list, while a pull-up keeps the earlier rows and
                    // appends the new page.
                    if (isRefresh) {
                        linebfList.clear();
                    }
                    List<QueryLineBean.Linebf> list = queryLineBean.getRows();
                    if (list != null && list.size() > 0) {
                        linebfList.addAll(list);
                    } else {
                        ToastUtils.showCustomToast("没有更多数据");
                    }
                    refreshAdapter();
                } else {
                    ToastUtils.showCustomToast(queryLineBean == null ? "返回数据为空" : "" + queryLineBean.getMsg());
                }

                break;
            // On success the screen closes; the server's message is shown either way.
            case 2://添加计划
                JSONObject jsonObject = JSONObject.parseObject(json);
                if (jsonObject != null) {
                    if (jsonObject.getBoolean("state")) {
                        finish();
                    }
                    ToastUtils.showCustomToast(jsonObject.getString("msg"));
                }
                break;
        }
    }

    /**
     * initUI always creates the adapter, so this normally only tells the list that linebfList
     * changed.
     */
    private void refreshAdapter() {
        if (mineAdapter == null) {
            mineAdapter = new MineAdapter();
            lv_pull.setAdapter(mineAdapter);
        } else {
            mineAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Rows are read straight from linebfList by position. getItem and getItemId are not used by
     * the click handling, which reads linebfList itself.
     */
    private final class MineAdapter extends BaseAdapter{

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                // Recycled row views are reused, so every field and listener below is set again
                // for the current position.
                convertView = getLayoutInflater().inflate(R.layout.listitem_addplan2,null);
            }
            TextView tv_khNm =(TextView) MyUtils.getViewFromVH(convertView,R.id.tv_khNm);
            TextView tv_bfcount =(TextView) MyUtils.getViewFromVH(convertView,R.id.tv_bfcount);
            TextView tv_addplan =(TextView) MyUtils.getViewFromVH(convertView,R.id.tv_addplan);

            final QueryLineBean.Linebf linebf = linebfList.get(position);
            if(linebf != null){
                tv_khNm.setText(linebf.getXlNm());
                tv_bfcount.setText("共"+linebf.getNum()+"家客户");
                // The listener is bound again on each call so that a recycled row acts on the line
                // it now shows.
                tv_addplan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // xlId is shared with addData, so it has to be set before the request is
                        // built.
                        xlId = ""+linebf.getId();
                        addData();
                    }
                });
            }


            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return linebfList.size();
        }
    }
}
