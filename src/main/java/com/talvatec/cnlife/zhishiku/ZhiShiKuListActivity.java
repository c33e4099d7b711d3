/*
 * Shows a paged list of knowledge-base groups loaded from the server. Pulling down reloads page 1
 * and pulling up asks for the next page. pageNo and isRefresh are shared between the refresh
 * listener and returnJsonResult: together they decide whether a reply replaces or appends rows,
 * and whether a failed page request winds pageNo back. Tapping a group opens ZhiShiKuActivityTypes
 * with its name, id and role.
 */
package com.talvatec.cnlife.zhishiku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.ZhiShiKuListBean;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class ZhiShiKuListActivity extends BaseNoTitleActivity implements
        OnClickListener, OnJsonResultListener {
    private PullToRefreshListView lv_pull;
    private int pageNo = 1;
    private MyAdapter myAdapter;
    private List<ZhiShiKuListBean.ZhiShiListItemBean> groupList = new ArrayList<ZhiShiKuListBean.ZhiShiListItemBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_shi_ku_list);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        TextView comm_title = (TextView) this.findViewById(R.id.comm_title);
        comm_title.setOnClickListener(this);
        comm_title.setText("知识库");
        lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
        lv_pull.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                // 列表带有下拉刷新头部，位置需减一
                Intent intent = new Intent(ZhiShiKuListActivity.this,
                        ZhiShiKuActivityTypes.class);
                intent.putExtra("title", groupList.get(position - 1).getGroupNm());
                intent.putExtra("groupid", String.valueOf(groupList.get(position - 1).getGroupId()));
                // Role is passed as a string because ZhiShiKuActivityTypes compares it against "1"
                // and "2".
                intent.putExtra("role", String.valueOf(groupList.get(position - 1).getRole()));
				startActivity(intent);
            }
		});
        lv_pull.setMode(Mode.BOTH);
        lv_pull.setOnRefreshListener(new OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Restores pull-up, which returnJsonResult turns off once the last page or a bad
                // reply arrives.
                lv_pull.setMode(Mode.BOTH);
                isRefresh = true;
                pageNo = 1;
                getGroupList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                isRefresh = false;
                // pageNo is advanced before the request. returnJsonResult steps it back if this
                // page brings no rows.
                pageNo++;
                getGroupList();
            }
        });
        // The first load runs with isRefresh false and pageNo 1, so it appends to the empty list.
        getGroupList();
    }

    private void refreshAdapter() {
        if (lv_pull != null) {
            if (myAdapter == null) {
                myAdapter = new MyAdapter();
                lv_pull.setAdapter(myAdapter);
            } else {
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * True when the latest request came from a pull-down. A successful reply then clears the list
     * before adding rows.
     */
    private boolean isRefresh;

    private void getGroupList() {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));
        creat.post("http://www.app.example:8081/cnlife/web/knowledgePage", this, 1, this, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                finish();
                break;
        }
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return groupList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.activity_zhishiku_item, null);
            }
            ZhiShiKuListBean.ZhiShiListItemBean zhiShiListItemBean = groupList
                    .get(position);
            TextView tv_groupname = (TextView) MyUtils.getViewFromVH(
                    convertView, R.id.tv_groupname);
            tv_groupname.setText(zhiShiListItemBean.getGroupNm() + "知识库");
            return convertView;
        }

    }

    @Override
    public void returnJsonResult(String json, int tag) {
        if (lv_pull != null) {
            // Ends the refresh indicator for every reply, including empty or failed ones.
            lv_pull.onRefreshComplete();
        }
        boolean loaded = false;
        if (!MyUtils.isEmptyString(json)) {
            switch (tag) {
                case 1:
                    try {
                        ZhiShiKuListBean parseObject = JSON.parseObject(json,
                                ZhiShiKuListBean.class);
                        if (parseObject.isState()) {
                            // Once pageNo reaches getTotal(), only pull-down is left. For example,
                            // with total 3, loading page 3 disables pull-up.
                            if (pageNo >= parseObject.getTotal()) {
                                if (lv_pull != null) {
                                    lv_pull.setMode(Mode.PULL_FROM_START);
                                }
                            }
                            List<ZhiShiKuListBean.ZhiShiListItemBean> groups = parseObject
                                    .getGroups();
                            if (groups != null) {
                                if (isRefresh) {
                                    groupList.clear();
                                }
                                groupList.addAll(groups);
                                // Counts as loaded only if the page had at least one group. An
                                // empty page feeds the rollback below.
                                loaded = !groups.isEmpty();
                                refreshAdapter();
                            } else {
                                lv_pull.setMode(Mode.PULL_FROM_START);
                            }
                        } else {
                            lv_pull.setMode(Mode.PULL_FROM_START);
                        }
                    } catch (Exception e) {
                        ToastUtils.showCustomToast("获取数据失败！");
                    }
                    break;
            }
        }
        // Undoes the increment from a pull-up that produced nothing. For example, page 2 goes to
        // 3, the reply is empty, and pageNo returns to 2 so the next pull-up asks for page 3
        // again. Refreshes and page 1 are never rolled back.
        if (!loaded && !isRefresh && pageNo > 1) {
            pageNo--;
        }
    }
}
