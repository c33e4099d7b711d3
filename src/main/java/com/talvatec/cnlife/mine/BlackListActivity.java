/*
 * Lists blacklisted members in a pull-to-refresh list, loading one page at a time, and lets each
 * row remove its member from the list. getList posts token, pageNo and tp=3 with tag 1, and
 * removeBlackList posts with tag 2. Both replies arrive in returnJsonResult, which switches on the
 * tag. pageNo, isRefresh, friendList and infor are shared between the request side and the reply
 * side: the reply uses them to decide whether to clear, append, set the list mode, roll back the
 * page or remove a row.
 */
package com.talvatec.cnlife.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.txl.model.MyFriendBean;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单页面
 */
public class BlackListActivity extends BaseNoTitleActivity implements
        View.OnClickListener, MyPostUtil.OnJsonResultListener {


    private MyAdapter myAdapter;
    private ImageLoader imageLoder;
    private DisplayImageOptions options;
    /**
     * Holds every loaded page, kept in FriendInfor's natural order by sorting after each append;
     * the adapter reads it directly.
     */
    private List<MyFriendBean.FriendInfor> friendList = new ArrayList<MyFriendBean.FriendInfor>();
    private PullToRefreshListView lv_pull;
    /**
     * Starts at 1; it goes up before a load-more request and is rolled back if that page brings no
     * rows.
     */
    private int pageNo = 1;
    /**
     * True only for pull-down refreshes, which clear the list when the reply arrives; the first
     * load leaves it false and appends to the empty list.
     */
    private boolean isRefresh;
    /**
     * The row last tapped for removal; it is taken out of friendList when the tag-2 reply
     * succeeds, and a second tap before that reply replaces it.
     */
    private MyFriendBean.FriendInfor infor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        initUI();
    }

    private void initUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comm_title)).setText("黑名单");
        lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
        lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // A pull-down turns load-more back on, since reaching the last page earlier
                // switched the list to PULL_FROM_START.
                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = true;
                pageNo = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // Ask for the next page; returnJsonResult undoes this increment if the page brings
                // nothing.
                pageNo++;
                getList();
            }

        });

        // Initial load of page 1 with isRefresh false.
        getList();
    }

    /**
     * Tag 1 tells returnJsonResult that the reply is a page of the list.
     */
    private void getList() {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));
        creat.pS("tp", String.valueOf(3));
        creat.post("http://www.app-host.example:8081/cnlife/web/queryMyMember", this, 1, this,true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                finish();
                break;

            default:
                break;
        }
    }


    /** 移出黑名单按钮 */
    private View.OnClickListener myClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // getView tags each button with its row's bean, so one shared listener serves every
            // row.
            infor = (MyFriendBean.FriendInfor) v.getTag();
            removeBlackList(String.valueOf(infor.getBindMemberId()));
        }
    };

    /**
     * Tag 2 routes the reply to the removal branch of returnJsonResult.
     */
    private void removeBlackList(String bindMemberId) {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("bindMemberId", bindMemberId);
        creat.pS("tp", "1");
        creat.post("http://www.app-host.example:8081/cnlife/web/updateBindtp", this, 2, this,true);
    }


    /**
     * Creates and attaches the adapter on the first data; after that it only notifies a change.
     */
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

    @Override
    public void returnJsonResult(String json, int tag) {
        // Becomes true only when a list reply actually carries rows; it drives the page rollback
        // at the end.
        boolean loaded = false;
        if (tag == 1) {
            // Stop the refresh spinner for every list reply, including empty or failed ones.
            lv_pull.onRefreshComplete();
        }
        if (!MyUtils.isEmptyString(json)) {
            switch (tag) {
                case 1: {
                    MyFriendBean myFriendBean = JSON.parseObject(json,
                            MyFriendBean.class);
                    if (myFriendBean != null && myFriendBean.isState()) {
                        // For example, pageNo 3 with totalPage 3 gives PULL_FROM_START, which
                        // turns load-more off; pageNo 2 of 3 keeps BOTH.
                        if (pageNo >= myFriendBean.getTotalPage()) {
                            lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        List<MyFriendBean.FriendInfor> rows = myFriendBean.getRows();
                        // A refresh replaces the old rows with page 1 instead of adding to them.
                        if (isRefresh) {
                            friendList.clear();
                        }
                        if (rows.size() > 0) {
                            loaded = true;
                            friendList.addAll(rows);
                            // 开始排序
                            Collections.sort(friendList);
                        }
                        refreshAdapter();
                    }
                    break;
                }
                case 2: {
                    try {
                        JSONObject obj = new JSONObject(json);
                        boolean state = obj.getBoolean("state");
                        if (state) {
                            // Removes the tapped row locally and redraws it, without reloading
                            // from the server.
                            friendList.remove(infor);
                            refreshAdapter();
                        } else {
                            // getString throws when "msg" is missing, and that falls through to
                            // the generic failure toast below.
                            ToastUtils.showCustomToast("" + obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Covers replies that are not valid JSON or that lack the "state" key.
                        ToastUtils.showCustomToast("操作失败！");
                    }

                    break;
                }
                default:
                    break;
            }
        }
        // Undo the increment for a failed or empty load-more, e.g. pageNo 4 returns nothing, so it
        // goes back to 3 and the next pull-up asks for 4 again; refreshes and page 1 are never
        // rolled back.
        if (tag == 1 && !loaded && !isRefresh && pageNo > 1) {
            pageNo--;
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return friendList.size();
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
            // Rows are recycled; child views are then looked up through MyUtils.getViewFromVH.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.black_friends_items, null);
            }

            MyFriendBean.FriendInfor friendInfor = friendList.get(position);

            ImageView iv_userhead = (ImageView) MyUtils.getViewFromVH(convertView, R.id.iv_userhead);
            TextView tv_name = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_name);
            View bt_removebl = MyUtils.getViewFromVH(convertView, R.id.bt_removebl);
            bt_removebl.setTag(friendInfor);
            bt_removebl.setOnClickListener(myClickListener);

            tv_name.setText(friendInfor.getMemberNm());
            // The avatar path is the server's upload base joined with the member's memberHead
            // value.
            imageLoder.displayImage("http://www.app-host.example:8081/cnlife/upload/" + friendInfor.getMemberHead(), iv_userhead,
                    options);
            return convertView;
        }

    }

}
