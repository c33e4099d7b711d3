/*
 * Shows a paged, pull-to-refresh list of members' latest tracking status (name, phone, time,
 * status, address, avatar) and lets the user narrow it through a department/member tree shown in a
 * popup. On create, rows cached in the local SQLite table "shishichagang" for the current user are
 * shown first, then page 1 is requested from the server and the organisation tree is fetched as
 * well. Every network reply goes to one JsonCallback, and the request id picks the handling: 1
 * replaces or appends list pages, 2 overwrites the rows of the page in view during the 60-second
 * periodic refresh, and 3 rebuilds the tree. rowList, idList and trackMap together form the list's
 * model. The chosen members and branches are kept in SPUtils and in the shared Constans maps.
 */
package com.talvatec.cnlife.work;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.map.ui.MapPlaybackActivity;
import com.torlelio.view.map.ui.MapTrackActivity;
import com.torlelio.view.tree.SimpleTreeAdapter_map;
import com.talvatec.cnlife.work.model.BranchBean;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.cnlife.work.model.QueryMemberListBean;
import com.talvatec.cnlife.work.model.TrackListBean;
import com.talvatec.cnlife.work.utils.DateUtils;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class RealTime3Activity extends BaseNoTitleActivity {

    private PullToRefreshListView lv_pull;

    /**
     * True means the next id-1 reply replaces the list; false means it appends to it. Pull-down
     * and confirm set it true, and pull-up sets it false.
     */
    private boolean isRefresh = true;
    /**
     * pageNo is the page for pull-down, pull-up and confirm requests. pageNo2 is the page the
     * periodic refresh reloads, derived from the scroll position.
     */
    private int pageNo = 1;
    private int pageNo2 = 1;


    private ListView mListView;
    private MyAdapter mTrackListAdapter;

    private TrackListBean.TrackList trackList;
    /**
     * The adapter maps a position through idList to trackMap, so these must change together.
     * idList holds each user id once, in display order, and trackMap holds the latest row per
     * user. rowList holds every accepted row, so the periodic refresh can overwrite rows by page
     * index.
     */
    private List<TrackListBean.TrackList> rowList = new ArrayList<TrackListBean.TrackList>();
    private List<Integer> idList = new ArrayList<Integer>();
    private Map<Integer, TrackListBean.TrackList> trackMap = new HashMap<Integer, TrackListBean.TrackList>();


    private DisplayImageOptions options;
    private ImageLoader imageLoder;

    /**
     * True only between onResume and onPause. It gates the periodic reload and restoring the saved
     * scroll position after a reply.
     */
    private boolean isScroll = true;
    private String ztStr;
    /**
     * Comma-separated member ids of the current selection, sent as "entityNms". It is loaded from
     * and saved to SPUtils under "memberIds_chagang" plus the user id.
     */
    private String entityStr2;

    private TextView tv_search;
    private PopupWindow popWin = null;

    private ListView mTree;
    private SimpleTreeAdapter_map<TreeBean> mAdapter;
    private List<TreeBean> mDatas = new ArrayList<TreeBean>();

    private List<Integer> memIdList = new ArrayList<Integer>();

    private Handler mHandler = new Handler();
    /**
     * While resumed it reloads page pageNo2 every 60 s. It reposts itself even when isScroll is
     * false, so it keeps running until removeCallbacks in onPause or onDestroy.
     */
    private final Runnable mRunnable= new Runnable() {
        @Override
        public void run() {
            if(isScroll){
                initData2();
            }
            mHandler.postDelayed(this,60000);
        }
    };
    /**
     * First visible row, recorded when scrolling stops and restored with setSelection after each
     * list reply.
     */
    private int position;
    /**
     * Number of cached rows found for this user by query_sqLite, used by onCreate to choose the
     * first request.
     */
    private int count;


    /**
     * Order matters here. initUI must run before query_sqLite, because that fills the list adapter
     * and calls notify on it. entityStr2 must be read before any request, because it is sent as a
     * parameter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtiem2);

        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsSquere();
        initPopup();
        initUI();

        query_sqLite();
        entityStr2 = SPUtils.getSValues("memberIds_chagang"+SPUtils.getID());
        // With cached rows already on screen, initData3 is used. Otherwise initData is used. Both
        // ask for page 1 with id 1.
        if (count>0){
            initData3();
        }else {
            initData();
        }
        getData();
    }




    private void initUI() {
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        tv_search = (TextView) findViewById(R.id.tv_search);
        findViewById(R.id.tv_search).setOnClickListener(this);

        lv_pull = (PullToRefreshListView) findViewById(R.id.listView_realTime);
        mListView = lv_pull.getRefreshableView();
        mTrackListAdapter = new MyAdapter();
        mListView.setAdapter(mTrackListAdapter);

        // Pull-down returns to page 1 with both pull directions enabled. Pull-up asks for the next
        // page and appends it.
        lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = true;
                pageNo = 1;
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // If the request fails, onError steps pageNo back.
                pageNo++;
                initData();
            }
        });

        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RealTime3Activity.this, MapTrackActivity.class);
                // The pull-to-refresh list puts a header row at position 0, so list position 1
                // maps to idList index 0.
                TrackListBean.TrackList track = trackMap.get(idList.get(position-1));
                intent.putExtra("mid", track.getUserId());
                intent.putExtra("name", track.getUserNm());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                   position =  mListView.getFirstVisiblePosition();
                    // Pages hold 15 rows, and this maps the first visible row to the page that the
                    // periodic refresh reloads. The header row sits at position 0, so positions 0
                    // to 15 give page 1 and 16 gives page 2.
                    pageNo2 = ((position-1)/15)+1;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Schedules the first periodic refresh 60 s after setup.
        mHandler.postDelayed(mRunnable, 60000);
    }

    /**
     * Restores the saved selection into the shared maps that the tree adapter reads. Each member
     * id gets the same +100000 offset used for tree nodes, so "12,15" marks keys 100012 and 100015
     * as ticked. Each branch entry "a:b" puts a→b into ParentTrueMap2. Empty saved strings are
     * skipped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!MyUtils.isEmptyString(entityStr2)){
            String[] s = entityStr2.split(",");
            for (int i =0;i<s.length;i++){
                Constans.ziTrueMap.put(Integer.valueOf(s[i])+100000,true);
            }
        }
        String branchIds_chagang = SPUtils.getSValues("branchIds_chagang" + SPUtils.getID());
        if (!MyUtils.isEmptyString(branchIds_chagang)){
            String[] s = branchIds_chagang.split(",");
            for (int i =0;i<s.length;i++){
                String[] split = s[i].split(":");
                Constans.ParentTrueMap2.put(Integer.valueOf(split[0]),Integer.valueOf(split[1]));
            }
        }

    }

    /**
     * Requests the department/member tree (id 3), which is handled by case 3 below. When the
     * stored "dataTp1_9" value is "4", the ids from MyUtils.getMids are added as "mids".
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        String dataTp = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+ 9);
        params.put("dataTp", dataTp);
        String dataTp3 = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+ 9);
        if("4".equals(dataTp3)){
            params.put("mids", MyUtils.getMids(1,"bfdt"));
        }
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryDepartMemLs)
                .id(3)
                .build()
                .execute(new JsonCallback(), null);
    }

    //本地已有缓存时的首次加载
    private void initData3() {
        // Same parameters and request id as initData. The only difference is that it passes null
        // rather than the activity as the second execute argument.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("entityNms",String.valueOf(entityStr2));
        String dataTp = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+ 9);
        params.put("dataTp", dataTp);
        String dataTp3 = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+ 9);
        if("4".equals(dataTp3)){
            params.put("mids", MyUtils.getMids(1,"bfdt"));
        }
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryMapGjLsClj2)
                .id(1)
                .build()
                .execute(new JsonCallback(),null);
    }
    /**
     * Requests list page pageNo for the current selection with id 1. Callers set pageNo and
     * isRefresh first, because case 1 reads both to decide between replace and append.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("entityNms",String.valueOf(entityStr2));
        String dataTp = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+ 9);
        params.put("dataTp", dataTp);
        String dataTp3 = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+ 9);
        if("4".equals(dataTp3)){
            params.put("mids", MyUtils.getMids(1,"bfdt"));
        }
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryMapGjLsClj2)
                .id(1)
                .build()
                .execute(new JsonCallback(), this);
    }

    /**
     * Reloads page pageNo2 with id 2. It leaves pageNo and isRefresh unchanged, so periodic
     * reloads don't disturb pull paging.
     */
    private void initData2() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("pageNo", String.valueOf(pageNo2));
        params.put("entityNms",String.valueOf(entityStr2));
        String dataTp = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+ 9);
        params.put("dataTp", dataTp);
        String dataTp3 = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+ 9);
        if("4".equals(dataTp3)){
            params.put("mids", MyUtils.getMids(1,"bfdt"));
        }
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryMapGjLsClj2)
                .id(2)
                .build()
                .execute(new JsonCallback(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Fetches the tree first if none has arrived yet. Because that request is
            // asynchronous, refreshAdapter only builds the tree when mDatas already holds nodes.
            // The window is dimmed to 0.5 here, and the dismiss listener restores it.
            case R.id.tv_search:
                if (mDatas != null && mDatas.size() == 0) {
                    getData();
                }
                backgroundAlpha(0.5f);
                popWin.showAtLocation((View) findViewById(R.id.LinearLayout1), Gravity.CENTER, 0, 0);
                refreshAdapter();
                break;
            case R.id.img_head_back:
                finish();
                break;
            // Opens the current user's own track for today (type 2), using the stored id and user
            // name.
            case R.id.tv_head_right:
                Intent intent = new Intent(this, MapTrackActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("mid", Integer.valueOf(SPUtils.getID()));
                intent.putExtra("name", SPUtils.getSValues("username"));
                intent.putExtra("date", DateUtils.getDate_nyr(0));
                startActivity(intent);
                break;
            case R.id.btn_queding:
                queding_zuzhi();
                break;
            default:
                break;
        }
    }


    /**
     * A single callback serves all three requests, and the request id passed back selects the
     * branch in onResponse.
     */
    public class JsonCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {

        }

        /**
         * Ends the refresh spinner. Only a failed append (id 1, not a refresh, pageNo above 1)
         * moves pageNo back. For example, a failure on page 3 leaves pageNo at 2, so the next
         * pull-up asks for page 3 again.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            if (lv_pull != null) {
                lv_pull.onRefreshComplete();
            }
            if (id == 1 && !isRefresh && pageNo > 1) {
                pageNo--;
            }
            ToastUtils.showShort(RealTime3Activity.this, "网络不给力哦！");
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            // Completes the pull gesture before parsing, so the spinner stops even when the body
            // is empty or the state is false.
            if (lv_pull != null) {
                lv_pull.onRefreshComplete();
            }

            if (MyUtils.isEmptyString(response)) {
                ToastUtils.showCustomToast("网络不给力！");
            } else {
                switch (id) {
                    // Rebuilds mDatas as a flat node list: each branch has parent -1 and is
                    // followed by its members, whose parent is the branch id. For example, branch
                    // 7 with member 12 gives nodes (7,-1) and (100012,7). branchMap and memberMap
                    // are filled with the same keys, so queding_zuzhi can turn ticked keys back
                    // into members.
                    case 3: {
                        QueryMemberListBean queryMemberListBean = JSON.parseObject(response, QueryMemberListBean.class);
                        if (queryMemberListBean != null) {
                            if (queryMemberListBean.isState()) {
                                List<BranchBean> list = queryMemberListBean.getList();
                                mDatas.clear();
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        BranchBean branchBean = list.get(i);
                                        Integer branchId = branchBean.getBranchId();
                                        String branchName = branchBean.getBranchName();
                                        List<MemberBean> memls2 = branchBean.getMemls2();
                                        if (branchId != null && branchName != null) {
                                            TreeBean fileBean = new TreeBean(branchId, -1, branchName);
                                            if (fileBean != null) {
                                                mDatas.add(fileBean);
                                            }

                                            Constans.branchMap.put(branchId,branchBean);

                                            if (memls2 != null && memls2.size() > 0) {
                                                for (int j = 0; j < memls2.size(); j++) {
                                                    MemberBean memberBean = memls2.get(j);
                                                    // 成员 id 加 100000，与部门 id 区分
                                                    Integer memberId = memberBean.getMemberId()+100000;
                                                    String memberNm = memberBean.getMemberNm();
                                                    if (memberId != null && memberNm != null) {
                                                        mDatas.add(new TreeBean(memberId, branchId, memberNm));
                                                        Constans.memberMap.put(memberId,memberBean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showCustomToast(queryMemberListBean.getMsg());
                            }
                        }
                        break;
                    }
                    // On success the status is stored, and the tree is refetched unless the stored
                    // dataTp is "3". Pull-up is turned off once pageNo reaches totalPage, so page
                    // 2 of 2 leaves only pull-down.
                    case 1: {
                        TrackListBean trackListBean = JSONObject.parseObject(response, TrackListBean.class);

                        if (trackListBean != null && trackListBean.isState()) {
                            ztStr = trackListBean.getZt();
                            //获取组织架构
                            String dataTp = SPUtils.getSValues(SPUtils.getID()+"dataTp1_"+ 9);
                            if (!"3".equals(dataTp)){
                                getData();
                            }
                            if (pageNo >= trackListBean.getTotalPage()) {
                                lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            // A refresh empties the model before the new page is added. An append
                            // keeps the earlier pages.
                            if (isRefresh) {
                                rowList.clear();
                                trackMap.clear();
                                idList.clear();
                            }

                            List<TrackListBean.TrackList> rows = trackListBean.getRows();
                            if (rows!=null && rows.size()>0){
                                // On page 1, add_SQLite also clears the three collections and
                                // writes the page to the cache, so the loop below always rebuilds
                                // page 1 from scratch.
                                add_SQLite(rows);
                                for (int i =0;i<rows.size();i++){
                                    trackList = rows.get(i);
                                    // Rows with status "离职" (resigned) are skipped. A user seen
                                    // again keeps one idList entry, while trackMap takes the newer
                                    // row.
                                    if (!"离职".equals(trackList.getZt())){
                                        if (!idList.contains(trackList.getUserId())) {
                                            idList.add(trackList.getUserId());
                                        }
                                        rowList.add(trackList);
                                        trackMap.put(trackList.getUserId(), trackList);
                                    }
                                }


                                refreshAdapter_list();
                                if (isScroll){
                                    mListView.setSelection(position);
                                }

                            }

                        }else {
                            ToastUtils.showCustomToast(""+trackListBean.getMsg());
                        }

                        break;
                    }
                    // Overwrites the rows of page pageNo2 in place: index = (pageNo2-1)*15+i, so
                    // page 3, row 4 lands at index 34. Indexes past rowList's end are not added,
                    // and nothing is applied while rowList is empty. Users that are new still join
                    // idList. This path does not write the SQLite cache.
                    case 2: {
                        TrackListBean trackListBean = JSONObject.parseObject(response, TrackListBean.class);

                        if (trackListBean != null) {

                            if (trackListBean.isState()) {
                                List<TrackListBean.TrackList> rows = trackListBean.getRows();
                                for (int i = 0; rows != null && i < rows.size(); i++) {
                                    trackList = rows.get(i);
                                    if (!"离职".equals(trackList.getZt()) && rowList.size()>0) {
                                        if (!idList.contains(trackList.getUserId())) {
                                            idList.add(trackList.getUserId());
                                        }
                                        int index = (pageNo2 -1)*15+i;
                                        if (index < rowList.size()) {
                                            rowList.set(index,trackList);
                                        }
                                        trackMap.put(trackList.getUserId(), trackList);
                                    }
                                }

                                mTrackListAdapter.notifyDataSetChanged();
                                if (isScroll){
                                    mListView.setSelection(position);
                                }
                            } else {
                                ToastUtils.showCustomToast("" + trackListBean.getMsg());
                            }
                        }
                        break;
                    }
                }

            }
        }
    }

    /**
     * Confirm button. Resets paging, then keeps only ticked keys that map to a member in
     * memberMap, so branch keys are dropped. The fastjson array text loses its brackets, so
     * [12,15] becomes "12,15". This is saved and sent, and the branch map text is saved with its
     * braces stripped, for onStart to split on "," and ":".
     */
    private void queding_zuzhi() {
        isRefresh = true;
        pageNo = 1;
        pageNo2 = 1;
        memIdList.clear();
        Iterator<Integer> iter = Constans.ziTrueMap.keySet().iterator();
        while (iter.hasNext()) {
            Integer key = iter.next();
            Boolean val =Constans.ziTrueMap.get(key);
            if (val) {
                MemberBean memberBean = Constans.memberMap.get(key);
                if (memberBean != null) {
                    Integer memberId = memberBean.getMemberId();
                    memIdList.add(memberId);
                }
            }
        }

        String entityStr = JSON.toJSONString(memIdList);
        entityStr2 = entityStr.substring(1, entityStr.length() - 1);
        Log.e("entityStr2--确定",entityStr2);
        SPUtils.setValues("memberIds_chagang"+SPUtils.getID(), entityStr2);
        initData();
        popWin.dismiss();

        String branchStr = JSON.toJSONString(Constans.ParentTrueMap2);
        String branchIds = branchStr.substring(1, branchStr.length() - 1);
        SPUtils.setValues("branchIds_chagang"+SPUtils.getID(), branchIds);
    }


    /**
     * Creates the list adapter if none exists. Otherwise it redraws from the current
     * idList/trackMap.
     */
    private void refreshAdapter_list() {
        if (mTrackListAdapter == null) {
            mTrackListAdapter = new MyAdapter();
            mListView.setAdapter(mTrackListAdapter);
        } else {
            mTrackListAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 轨迹列表
     */
    private final class MyAdapter extends BaseAdapter {

        /**
         * The row count comes from trackMap while rows are read through idList. The two sizes
         * match because every add puts one user in both.
         */
        @Override
        public int getCount() {
            return trackMap.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listitem_realtime2, null);

            }

            TextView tv_name = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_listitem_realTime_name);
            TextView tv_memberJob = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_memberJob);
            ImageView imgIcon = (ImageView) MyUtils.getViewFromVH(convertView, R.id.img_listitem_realTime);
            TextView tv_phone = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_listitem_realTime_phone);
            TextView tv_time = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_listitem_realTime_time);
            TextView tv_address = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_listitem_realTime_address);
            TextView tv_type = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_listitem_type);


            // The position indexes idList, and the row data comes from trackMap for that user id.
            Integer id = idList.get(position);
            TrackListBean.TrackList trackList = trackMap.get(id);
            if (trackList != null) {
                tv_name.setText(trackList.getUserNm());//用户昵称
                tv_phone.setText(trackList.getUserTel());
                tv_time.setText(trackList.getTimes());
                tv_type.setText(trackList.getZt());//状态
                tv_memberJob.setText(trackList.getMemberJob());//岗位
                // Status "异常" (abnormal) is shown as "下线" (offline) with its own colour. "在线"
                // (online) and "下班" (off duty) only change the background colour.
                if ("异常".equals(trackList.getZt())) {
                    tv_type.setBackgroundColor(getResources().getColor(R.color.yichang));
                    tv_type.setText("下线");
                }
                if ("在线".equals(trackList.getZt())) {
                    tv_type.setBackgroundColor(getResources().getColor(R.color.yundong));

                }
                if ("下班".equals(trackList.getZt())) {
                    tv_type.setBackgroundColor(getResources().getColor(R.color.jingzhi));
                }
                if (trackList.getAddress() != null) {
                    try {
                        // The address arrives URL-encoded and is decoded as UTF-8 before display.
                        tv_address.setText(URLDecoder.decode(trackList.getAddress(), "UTF-8"));//获取地址
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    tv_address.setText("");
                }
                imageLoder.displayImage("http://upload.example:8081/cnlife/upload/" + trackList.getUserHead(), imgIcon, options);
            }

            // The row is looked up again at click time. Playback opens for the day given by the
            // first ten characters of the row's time string.
            MyUtils.getViewFromVH(convertView, R.id.tv_track).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackListBean.TrackList trackList = trackMap.get(idList.get(position));
                    int mid = trackList.getUserId();
                    String name = trackList.getUserNm();
                    String date = trackList.getTimes().substring(0, 10);
                    Intent intent = new Intent(RealTime3Activity.this, MapPlaybackActivity.class);

                    intent.putExtra("type", 1);
                    intent.putExtra("mid", mid);
                    intent.putExtra("name", name);
                    intent.putExtra("date", date);
                    startActivity(intent);
                }
            });

            return convertView;
        }

    }

    /**
     * Builds the tree popup once. Confirm is routed to onClick. Reset clears both selection maps
     * and redraws the tree, but leaves the saved selection and the list unchanged until confirm.
     */
    private void initPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.popwin_dingdang, null);//外层关灯后的view
        mTree = (ListView) contentView.findViewById(R.id.id_tree);
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        tv_name.setText("选择部门或成员");
        contentView.findViewById(R.id.btn_queding).setOnClickListener(this);
        popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setOnDismissListener(new poponDismissListener());

        contentView.findViewById(R.id.btn_chongzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constans.ziTrueMap.clear();
                Constans.ParentTrueMap2.clear();
                refreshAdapter();
            }
        });
    }

    /**
     * Restores full window opacity however the popup is closed, undoing the 0.5 set when it
     * opened.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
    //设置屏幕透明度

    /**
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Creates the tree adapter on the first non-empty data and only notifies it afterwards. If the
     * constructor throws, mAdapter stays null and the next call tries again.
     */
    private void refreshAdapter() {
        if (mDatas != null && mDatas.size() > 0) {
            if (mAdapter == null) {
                try {
                    mAdapter = new SimpleTreeAdapter_map<TreeBean>(mTree, RealTime3Activity.this, mDatas, 0, false);
                    mTree.setAdapter(mAdapter);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Upserts page-1 rows into the cache only, keyed by the current user ("mid") and userId: an
     * existing row is updated, otherwise one is inserted. Later pages are never cached, and rows
     * no longer returned are never deleted here.
     */
    private void add_SQLite(List<TrackListBean.TrackList> rows) {
        if (pageNo==1){
            rowList.clear();
            trackMap.clear();
            idList.clear();
            if (rows!=null && rows.size()>0) {
                for (int i =0;i<rows.size();i++){
                    TrackListBean.TrackList track = rows.get(i);
                    if (track!=null && !"离职".equals(track.getZt()))
                    {
                        ContentValues values = new ContentValues();
                        values.put("address",track.getAddress());
                        values.put("location",track.getLocation());
                        values.put("memberJob",track.getMemberJob());
                        values.put("zt",track.getZt());
                        values.put("times",track.getTimes());
                        values.put("userNm",track.getUserNm());
                        values.put("userTel",track.getUserTel());
                        values.put("userHead",track.getUserHead());
                        values.put("userId",track.getUserId());
                        values.put("mid",SPUtils.getID());
                        // Each row is looked up first, so a user already cached is updated rather
                        // than inserted twice.
                        Cursor query = MyUtils.getDB().query("shishichagang", null, "mid=? and userId=?", new String[]{SPUtils.getID(), "" + track.getUserId()}, null, null, null);// 先查询数据库中是否有数据

                        boolean exists = query.moveToFirst();
                        if (exists)
                        {
                            MyUtils.getDB().update("shishichagang",values,"mid=? and userId=?",new String[]{SPUtils.getID(), "" + track.getUserId()});

                        }else
                        {

                            MyUtils.getDB().insert("shishichagang", null,values);
                        }
                        query.close();

                    }
                }

            }

        }

    }




    /**
     * Fills the three collections from every cached row for the current user and sets count, which
     * onCreate uses to pick the first request. Rows come back in the table's own order, not the
     * server's.
     */
    private void query_sqLite() {
        rowList.clear();
        trackMap.clear();
        idList.clear();
        Cursor query = MyUtils.getDB().query("shishichagang", null, "mid=?", new String[]{SPUtils.getID()}, null, null, null);
        count = query.getCount();
        if (query!=null){
            boolean b = query.moveToFirst();

            while (b)
            {
                String address = query.getString(query.getColumnIndex("address"));
                int userId = query.getInt(query.getColumnIndex("userId"));
                String location = query.getString(query.getColumnIndex("location"));
                String memberJob = query.getString(query.getColumnIndex("memberJob"));
                String zt = query.getString(query.getColumnIndex("zt"));
                String times = query.getString(query.getColumnIndex("times"));
                String userNm = query.getString(query.getColumnIndex("userNm"));
                String userTel = query.getString(query.getColumnIndex("userTel"));
                String userHead = query.getString(query.getColumnIndex("userHead"));
                TrackListBean.TrackList trackListBean2 = new TrackListBean.TrackList();
                trackListBean2.setAddress(address);
                trackListBean2.setUserId(userId);
                trackListBean2.setLocation(location);
                trackListBean2.setMemberJob(memberJob);
                trackListBean2.setZt(zt);
                trackListBean2.setTimes(times);
                trackListBean2.setUserNm(userNm);
                trackListBean2.setUserTel(userTel);
                trackListBean2.setUserHead(userHead);
                if (!idList.contains(trackListBean2.getUserId())) {
                    idList.add(trackListBean2.getUserId());
                }
                rowList.add(trackListBean2);
                trackMap.put(trackListBean2.getUserId(), trackListBean2);
                b = query.moveToNext();

            }
            query.close();
            refreshAdapter_list();
        }

    }


    /**
     * Re-enables the periodic reload and scroll restore, and schedules the next run 60 s from now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isScroll = true;
        mHandler.postDelayed(mRunnable, 60000);
    }

    @Override
    protected void onPause() {
        // Stops the periodic reload while the screen is hidden by removing every pending post of
        // mRunnable.
        super.onPause();
        isScroll = false;
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared tree and selection maps. The selection itself stays in SPUtils, and
        // onStart restores it on the next open.
        super.onDestroy();
        Constans.branchMap.clear();
        Constans.memberMap.clear();
        Constans.ziTrueMap.clear();
        Constans.ParentTrueMap.clear();
        Constans.ParentTrueMap2.clear();
        mHandler.removeCallbacks(mRunnable);
    }
}
