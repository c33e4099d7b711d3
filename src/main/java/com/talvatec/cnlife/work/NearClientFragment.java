/*
 * Shows a paged, pull-to-refresh list of clients that the server returns for the device's
 * coordinates, and keeps the first page in the local SQLite table near_client under the current
 * user's id. onCreateView shows the cached rows at once and starts location updates. The first
 * usable fix sends the first server request. Every server reply goes through JsonCallback into
 * jsonData: request id 1 fills the list and cache, and id 3 builds the department/member tree
 * shown in a popup. Searching, sorting, tree selection and broadcasts all reload through the
 * shared fields pageNo and isRefresh, with entityStr2 holding the member ids to send as mids.
 */
package com.talvatec.cnlife.work;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlelio.view.location.ui.LocationNavActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.tree.SimpleTreeAdapter_map;
import com.talvatec.cnlife.work.model.BranchBean;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.cnlife.work.model.NearClientBean;
import com.talvatec.cnlife.work.model.NearClientInfo;
import com.talvatec.cnlife.work.model.QueryMemberListBean;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 类描述：附近客户
 */

public class NearClientFragment extends Fragment implements View.OnClickListener, MyPostUtil.OnJsonResultListener {

    /**
     * Inflated only once and reused each time onCreateView runs, so the same view tree, and every
     * field bound to it in initUI, outlives view recreation.
     */
    private View layout;
    /**
     * Backs NearAdapter. The cache, the server replies and add_SQLite all write to this list, and
     * clicks index into it directly instead of going through the adapter.
     */
    private List<NearClientInfo> nearClientList = new ArrayList<>();
    /**
     * One-based page to request next: set back to 1 for a refresh, incremented before a pull-up
     * request, and decremented again by onError if that pull-up fails.
     */
    private int pageNo = 1;
    /**
     * Tells the reply handlers whether the incoming page replaces nearClientList (true) or is
     * appended to it (false).
     */
    private boolean isRefresh = true;
    private PullToRefreshListView lv_pull;
    private ListView mListview;
    private NearAdapter nearAdapter;
    private TextView tv_bfTime;
    private LinearLayout ll_search;
    /**
     * Sort code sent as pxtp. dialogList_paixu sets it to "1", "2" or "3" for its three items, and
     * it starts at "1", the first item.
     */
    private String pxtp = "1";
    /**
     * The fragment's own copies of the shared tree selection in Constans. onHiddenChanged moves
     * the selection into these while the fragment is hidden and back out when it is shown.
     */
    public HashMap<Integer, Boolean> ziTrueMap = new HashMap<>();// 保存子类点击时的ture或false的map,
    public HashMap<Integer, Boolean> ParentTrueMap = new HashMap<>();// 保存父类点击时的ture或false的map,
    public HashMap<Integer, Integer> ParentTrueMap2 = new HashMap<>();// 保存父类点击时的ture或false的map,
    private EditText edit_search;
    // 定位相关
    private LocationClient mLocClient;
    /**
     * Registered in initLocation. Its callback writes latitude and longitude and sends the first
     * request.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Both coordinates stay 0.0 until the first usable fix, so any request sent before then
     * carries 0.0.
     */
    private double latitude;
    private double longitude;
    /**
     * Cleared once a usable fix has been handled, so later location callbacks change nothing.
     */
    private boolean isFirst = true;// 是否第一次获取定位
    /**
     * Comma-separated member ids sent as mids. It comes from MyUtils.getMids when the stored data
     * type is "4", or from the tree selection in queding_zuzhi. Otherwise it stays null.
     */
    private String entityStr2;//成员ids
    /**
     * Number of cached rows for the current user. The location listener reads it to choose between
     * initData2 (rows cached) and initData (none cached).
     */
    private int count;//查本地数据库条数


    //---------------------组织------------------------------------
    private boolean isRefresh_zuzhi;//手动刷新
    private ListView mTree;
    /**
     * Built lazily on the first tap of tv_zuzhi and then reused for every later showing.
     */
    private PopupWindow popWin_zuzhi = null;
    private SimpleTreeAdapter_map<TreeBean> mAdapter;
    /**
     * Flat tree source: each branch is a node with parent -1, and each member is a node whose id
     * is offset by 100000 and whose parent is its branch id.
     */
    private List<TreeBean> mDatas = new ArrayList<>();
    private List<Integer> memIdList = new ArrayList<>();

    //---------------------------------广播接收者------------------------------------------
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The search text from the broadcast goes into edit_search, from which the request
            // reads khNm. The reload restarts at page 1 and replaces the list.
            if (intent.getAction().equals("clientManager_search")) {
                // The text is also kept in Constans.manager_search, which onDestroy resets to
                // null.
                Constans.manager_search = intent.getStringExtra("edit_search");
                edit_search.setText(Constans.manager_search);
                isRefresh = true;
                pageNo = 1;
                initData(latitude, longitude);
            }
        }
    };

    /**
     * Runs on every view creation. initUI rebinds the views and creates a new NearAdapter before
     * query_sqLite fills the list. Location is started only when no client exists yet, so a
     * recreated view keeps the coordinates it already has.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_near_client, container, false);
        }
        // The stored data type is read with the key built from the user id, "dataTp1_" and 8.
        // initData, initData2 and initData_zuzhi read the same key.
        String dataTP = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 8);
        if ("4".equals(dataTP)) {
            entityStr2 = MyUtils.getMids(1, "khgl");//绩效id
        }
        initUI();
        // Must come after initUI, because query_sqLite calls nearAdapter.notifyDataSetChanged and
        // the adapter is created there.
        query_sqLite();
        if (mLocClient == null) {
            initLocation();
        }
        // Because the cached layout may still be attached to the container of an earlier view
        // creation, it is detached first. Android refuses to add a view that already has a parent.
        if (layout != null) {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so search broadcasts are handled only while
        // the fragment is resumed. The two calls must stay paired.
        registerBoradcastReceiver();
    }

    @Override
    public void onPause() {
        Log.e("onPause--", "1");
        super.onPause();
        if (mBroadcastReceiver != null)
            getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide, the shared selection maps are copied into the fragment's maps and then emptied,
        // so whatever else reads Constans starts with no selection. On show, putAll merges them
        // back without clearing Constans first.
        if (hidden) {
            ziTrueMap.clear();
            ParentTrueMap2.clear();
            ziTrueMap.putAll(Constans.ziTrueMap);
            ParentTrueMap2.putAll(Constans.ParentTrueMap2);
            Constans.ziTrueMap.clear();
            Constans.ParentTrueMap2.clear();
        } else {
            Constans.ziTrueMap.putAll(ziTrueMap);
            Constans.ParentTrueMap2.putAll(ParentTrueMap2);
        }
    }

    /**
     * Binds the header buttons, the search box and the list. The pull listeners and the item click
     * listener all read and write pageNo, isRefresh and nearClientList.
     */
    private void initUI() {
        tv_bfTime = (TextView) layout.findViewById(R.id.tv_bfTime);
        TextView tv_zuzhi = (TextView) layout.findViewById(R.id.tv_zuzhi);
        TextView tv_search = (TextView) layout.findViewById(R.id.tv_search);
        tv_bfTime.setOnClickListener(this);
        tv_zuzhi.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        ll_search = (LinearLayout) layout.findViewById(R.id.ll_search);
        edit_search = (EditText) layout.findViewById(R.id.edit_search);
        layout.findViewById(R.id.iv_search).setOnClickListener(this);
        //----------------------列表--------------------------------------
        lv_pull = (PullToRefreshListView) layout.findViewById(R.id.listView_nearClient);
        // Clicks are delivered by lv_pull, whose positions count the header row that the
        // pull-to-refresh list adds. That is why the click handler subtracts one.
        mListview = lv_pull.getRefreshableView();
        nearAdapter = new NearAdapter();
        mListview.setAdapter(nearAdapter);

        lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Turns pull-up back on, because a reply for the last page switches the mode to
                // PULL_FROM_START only.
                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = true;
                pageNo = 1;
                initData(latitude, longitude);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // Advances the page before the request is sent. If the request fails, onError
                // undoes this increment.
                pageNo++;
                initData(latitude, longitude);
            }

        });
        // 条目的点击事件
        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one for the header row. For example, a click on the first client
                // arrives as position 1 and reads index 0.
                final NearClientInfo myClientInfo = nearClientList.get(position - 1);
                // ManagerActivity.type picks the target screen: 1 passes the whole client to
                // BuZhou6Activity, 2 passes single fields to Procedure5, and any other value does
                // nothing.
                if (1 == ManagerActivity.type) {
                    Intent intent = new Intent(getActivity(), BuZhou6Activity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("mineClient", myClientInfo);
                    startActivity(intent);
                }
                if (2 == ManagerActivity.type) {
                    Intent intent = new Intent(getActivity(), Procedure5.class);
                    intent.putExtra("xdType", OrderTypeEnum.ORDER_DHXD_ADD.getType());
                    intent.putExtra("clientName", myClientInfo.getKhNm());
                    // Each + "" turns the value into a String, so a null field arrives as the text
                    // "null".
                    intent.putExtra("clientId", myClientInfo.getId() + "");
                    intent.putExtra("address", myClientInfo.getAddress() + "");
                    intent.putExtra("tel", myClientInfo.getMobile() + "");
                    intent.putExtra("linkman", myClientInfo.getLinkman() + "");
                    startActivity(intent);
                    // 销毁旧的客户管理
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Starts periodic fixes in bd09ll coordinates. The listener stops the client after its first
     * usable fix, and onDestroy stops it too.
     */
    private void initLocation() {
        mLocClient = new LocationClient(getActivity());// 实例化LocationClient类
        mLocClient.registerLocationListener(myListener);// 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开GPS
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    //------------------------------------------------------------服务器获取数据---------------------------------------
    /**
     * 从服务器获取附近客户数据
     * pageNo	--第几页
     * pxtp	--排序方式
     */
    private void initData(double latitude, double longitude) {
        // Sends one page request with id 1, so the reply goes to case 1 of jsonData. The search
        // text is read from edit_search on every call, so a search stays in force while further
        // pages load.
        String path = Constans.nearClient;
        String searchStr = edit_search.getText().toString().trim();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("latitude", latitude + "");
        params.put("longitude", longitude + "");
        params.put("pxtp", pxtp);
        params.put("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 8));
        params.put("mids", entityStr2);
        params.put("khNm", searchStr);
        // The id also lets onError tell a failed list request from a failed tree request.
        OkHttpUtils.post().params(params).url(path).id(1).build().execute(new JsonCallback(), getActivity());
    }

    /**
     * Builds the same request as initData but leaves out pxtp. It is called only from the location
     * listener, and only when cached rows exist.
     */
    private void initData2(double latitude, double longitude) {
        String path = Constans.nearClient;
        String searchStr = edit_search.getText().toString().trim();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 8));
        params.put("mids", entityStr2);
        params.put("khNm", searchStr);
        OkHttpUtils.post().params(params).url(path).id(1).build().execute(new JsonCallback(), null);
    }

    /**
     * 组织数据结构
     */
    private void initData_zuzhi() {
        // Requests the department and member lists with id 3, so the reply builds the tree in case
        // 3 of jsonData. With data type "4" it also sends the member ids from MyUtils.getMids.
        String path = Constans.queryDepartMemLs;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 8));
        //数据权限为4时传指定成员
        String dataTP = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 8);
        if ("4".equals(dataTP)) {//绩效id
            params.put("mids", MyUtils.getMids(1, "khgl"));
        }
        OkHttpUtils.post().params(params).url(path).id(3).build().execute(new JsonCallback(), null);
    }

    /**
     * Listener callback for MyPostUtil replies. For tag 1 it handles a list page like case 1 of
     * jsonData: it sets the pull mode, clears on refresh, caches page 1 and appends the rows.
     */
    @Override
    public void returnJsonResult(String json, int tag) {
        if (lv_pull != null)
            lv_pull.onRefreshComplete();
        if (MyUtils.isEmptyString(json)) {
            ToastUtils.showCustomToast("返回数据为空");
        } else {
            switch (tag) {
                case 1:
                    NearClientBean parseObject = JSON.parseObject(json, NearClientBean.class);
                    if (parseObject != null && parseObject.isState()) {
                        // Pull-up is disabled once the current page reaches the total. For
                        // example, pageNo 3 with totalPage 3 leaves only pull-down; totalPage 0
                        // with pageNo 1 also does.
                        if (pageNo >= parseObject.getTotalPage()) {
                            lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtils.showCustomToast("没有更多数据");
                        } else {
                            lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        if (isRefresh) {
                            nearClientList.clear();
                        }
                        List<NearClientInfo> rows = parseObject.getRows();
                        add_SQLite(rows);
                        nearClientList.addAll(rows);
                        nearAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Constans.manager_search = null;
        // The client was created in onCreateView. Stopping it here ends any location updates still
        // running.
        mLocClient.stop();
    }

    //--------------------------------------------广播----------------------------------
    public void registerBoradcastReceiver() {

        // The action must match the one checked in mBroadcastReceiver.onReceive.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("clientManager_search");
        // 注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    //----------------------------------数据库相关------------------------------------------------------
    /**
     * 查数据库   表名 near_client
     */
    private void query_sqLite() {
        // Replaces the list with every cached row whose mid equals the current user id, copying
        // column by column into NearClientInfo.
        nearClientList.clear();
        Cursor cursor = MyUtils.getDB().query("near_client", null, "mid=?", new String[]{SPUtils.getID()}, null, null, null);
        // Kept so the location listener can tell whether any cached rows exist for this user.
        count = cursor.getCount();
        if (cursor != null) {
            // moveToFirst returns false on an empty cursor, so the loop body never runs and the
            // list stays empty.
            for (boolean first = cursor.moveToFirst(); first; first = cursor.moveToNext()) {
                String address = cursor.getString(cursor.getColumnIndex("address"));
                int cid = cursor.getInt(cursor.getColumnIndex("cid"));
                int khTp = cursor.getInt(cursor.getColumnIndex("khTp"));
                String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                String khNm = cursor.getString(cursor.getColumnIndex("khNm"));
                String linkman = cursor.getString(cursor.getColumnIndex("linkman"));
                String xxzt = cursor.getString(cursor.getColumnIndex("xxzt"));
                String jlkm = cursor.getString(cursor.getColumnIndex("jlkm"));
                String qdtpNm = cursor.getString(cursor.getColumnIndex("qdtpNm"));
                String xsjdNm = cursor.getString(cursor.getColumnIndex("xsjdNm"));
                String scbfDate = cursor.getString(cursor.getColumnIndex("scbfDate"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String tel = cursor.getString(cursor.getColumnIndex("tel"));
                String city = cursor.getString(cursor.getColumnIndex("city"));
                String area = cursor.getString(cursor.getColumnIndex("area"));
                String province = cursor.getString(cursor.getColumnIndex("province"));
                NearClientInfo nearClient = new NearClientInfo();
                nearClient.setAddress(address);
                nearClient.setId(cid);
                nearClient.setKhTp(khTp);
                nearClient.setLongitude(longitude);
                nearClient.setLatitude(latitude);
                nearClient.setKhNm(khNm);
                nearClient.setLinkman(linkman);
                nearClient.setXxzt(xxzt);
                nearClient.setJlkm(jlkm);
                nearClient.setQdtpNm(qdtpNm);
                nearClient.setXsjdNm(xsjdNm);
                nearClient.setScbfDate(scbfDate);
                nearClient.setMobile(mobile);
                nearClient.setTel(tel);
                nearClient.setCity(city);
                nearClient.setProvince(province);
                nearClient.setArea(area);
                nearClientList.add(nearClient);
            }
            cursor.close();
            nearAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加到本地数据库  第一页清空
     */
    private void add_SQLite(List<NearClientInfo> rows) {
        // Only page 1 touches the cache: the user's old rows are deleted and each non-null row is
        // inserted with mid set to the user id. For example, a first page of 20 rows replaces the
        // cache with those 20, and page 2 changes nothing. An empty first page leaves the old
        // cache in place.
        if (pageNo == 1) {
            // Clears the list on every page-1 reply, so after the caller's addAll the list holds
            // exactly that page.
            nearClientList.clear();
            if (rows != null && rows.size() > 0) {
                MyUtils.getDB().delete("near_client", "mid = ?", new String[]{SPUtils.getID()});
                for (int i = 0; i < rows.size(); i++) {
                    NearClientInfo nearClient = rows.get(i);
                    if (nearClient != null) {
                        ContentValues values = new ContentValues();
                        values.put("address", nearClient.getAddress());
                        values.put("cid", nearClient.getId());
                        values.put("longitude", nearClient.getLongitude());
                        values.put("latitude", nearClient.getLatitude());
                        values.put("khTp", nearClient.getKhTp());
                        values.put("khNm", nearClient.getKhNm());
                        values.put("linkman", nearClient.getLinkman());
                        values.put("xxzt", nearClient.getXxzt());
                        values.put("jlkm", nearClient.getJlkm());
                        values.put("qdtpNm", nearClient.getQdtpNm());
                        values.put("xsjdNm", nearClient.getXsjdNm());
                        values.put("scbfDate", nearClient.getScbfDate());
                        values.put("mobile", nearClient.getMobile());
                        values.put("tel", nearClient.getTel());
                        values.put("province", nearClient.getProvince());
                        values.put("city", nearClient.getCity());
                        values.put("area", nearClient.getArea());
                        values.put("mid", SPUtils.getID());
                        MyUtils.getDB().insert("near_client", null, values);
                    }
                }
            }
        }
    }


    //----------------------------服务器获取数据-------------------------------------
    private void jsonData(String json, int id) {
        if (lv_pull != null)
            lv_pull.onRefreshComplete();
        if (!MyUtils.isEmptyString(json)) {
            if (json.startsWith("{")) {
                switch (id) {
                    case 1:
                        NearClientBean parseObject = JSON.parseObject(json, NearClientBean.class);
                        if (parseObject != null && parseObject.isState()) {
                            if (pageNo >= parseObject.getTotalPage()) {
                                lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                ToastUtils.showCustomToast("没有更多数据");
                            } else {
                                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            if (isRefresh) {
                                nearClientList.clear();
                            }
                            List<NearClientInfo> rows = parseObject.getRows();
                            // On a refresh the list was already cleared above, so an empty page
                            // shows an empty list along with the toast.
                            if (rows != null && rows.size() > 0) {
                                add_SQLite(rows);
                                nearClientList.addAll(rows);
                            } else {
                                ToastUtils.showCustomToast("没有更多数据");
                            }
                            refreshAdapter();
                            // After a refresh, the list scrolls back to the top. Appended pages
                            // keep the current scroll position.
                            if (isRefresh)
                                mListview.setSelection(0);
                        }
                        break;
                    case 3:
                        // Rebuilds mDatas from scratch on every successful reply, and records each
                        // branch and member in the shared maps in Constans.
                        QueryMemberListBean memberListBean = JSON.parseObject(json, QueryMemberListBean.class);
                        if (memberListBean != null) {
                            if (memberListBean.isState()) {
                                List<BranchBean> list = memberListBean.getList();
                                mDatas.clear();
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        BranchBean branchBean = list.get(i);
                                        Integer branchId = branchBean.getBranchId();//部门id
                                        String branchName = branchBean.getBranchName();//部门名称
                                        List<MemberBean> memls2 = branchBean.getMemls2();//团队成员列表
                                        if (branchId != null && branchName != null) {
                                            // Parent -1 marks a branch as a root node of the tree.
                                            TreeBean fileBean = new TreeBean(branchId, -1, branchName);
                                            if (fileBean != null) {
                                                mDatas.add(fileBean);
                                            }
                                            // branchMap is keyed by the plain branch id, while
                                            // memberMap is keyed by the offset member id.
                                            Constans.branchMap.put(branchId, branchBean);

                                            if (memls2 != null && memls2.size() > 0) {
                                                for (int j = 0; j < memls2.size(); j++) {
                                                    MemberBean memberBean = memls2.get(j);
                                                    Integer memberId = memberBean.getMemberId();//成员ID
                                                    // The offset keeps member node ids apart from branch
                                                    // ids in the tree. For example, member 25 becomes
                                                    // 100025. queding_zuzhi looks the member up by that
                                                    // key and then sends the original getMemberId value.
                                                    memberId = memberId + 100000;
                                                    String memberNm = memberBean.getMemberNm();//成员姓名
                                                    if (memberId != null && memberNm != null) {
                                                        TreeBean fileBean1 = new TreeBean(memberId, branchId, memberNm);
                                                        if (fileBean1 != null) {
                                                            mDatas.add(fileBean1);
                                                        }
                                                        Constans.memberMap.put(memberId, memberBean);
                                                    }
                                                }
                                            }
                                        }//if

                                    }//for
                                }//if
                                // The popup opens here only when tv_zuzhi asked for the tree while
                                // mDatas was empty, so it appears once the data has arrived.
                                if (isRefresh_zuzhi) {
                                    backgroundAlpha(0.5f);
                                    //popwin展示
                                    popWin_zuzhi.showAtLocation((View) layout.findViewById(R.id.parent), Gravity.CENTER, 0, 0);
                                    refreshAdapter_zuzhi();
                                }
                            } else {
                                ToastUtils.showCustomToast(memberListBean.getMsg());
                            }//else
                        }//if
                        break;
                }//switch
            }
        }
    }

    /**
     * Creates the adapter only if none exists. Otherwise it redraws the rows from nearClientList.
     */
    private void refreshAdapter() {
        if (nearAdapter == null) {
            nearAdapter = new NearAdapter();
            lv_pull.setAdapter(nearAdapter);
        } else {
            nearAdapter.notifyDataSetChanged();
        }
    }

    //-------------------------------------------点击事件----------------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // An empty keyword only shows a toast. A non-empty one reloads from page 1, and
                // initData reads the same text again.
                String searchStr = edit_search.getText().toString().trim();
                if (MyUtils.isEmptyString(searchStr)) {
                    ToastUtils.showCustomToast("请输入关键字");
                } else {
                    pageNo = 1;
                    isRefresh = true;
                    initData(latitude, longitude);
                }
                break;
            case R.id.tv_bfTime:
                dialogList_paixu();
                break;
            case R.id.tv_zuzhi:
                // The popup is built once. The tree is fetched only while mDatas is empty; after
                // that, the cached tree is shown without a network request.
                if (popWin_zuzhi == null) {
                    initPopup_zuzhi();
                }
                if (mDatas != null && mDatas.size() == 0) {
                    isRefresh_zuzhi = true;//更新组织
                    initData_zuzhi();
                } else {//不联网展示
                    backgroundAlpha(0.5f);
                    popWin_zuzhi.showAtLocation((View) layout.findViewById(R.id.parent), Gravity.CENTER, 0, 0);
                    refreshAdapter_zuzhi();
                }
                break;
            case R.id.tv_search:
                ll_search.getVisibility();
                if (ll_search.getVisibility() == View.VISIBLE) {
                    ll_search.setVisibility(View.GONE);
                } else {
                    ll_search.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a focusable popup of wrap-content size around the tree list. Its reset button clears
     * the shared selection and its confirm button sends the member filter.
     */
    private void initPopup_zuzhi() {
        // 获取弹出窗体布局
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.popwin_dingdang, null);
        // 获取普通列表ListView
        mTree = (ListView) contentView.findViewById(R.id.id_tree);
        ((TextView) contentView.findViewById(R.id.tv_name)).setText("选择部门或成员");
        // 创建一个弹出窗体,宽和高自适应
        popWin_zuzhi = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWin_zuzhi.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置背景后点击外面可关闭
        popWin_zuzhi.setBackgroundDrawable(new BitmapDrawable());
        // Restores the window opacity that backgroundAlpha lowered before the popup was shown.
        popWin_zuzhi.setOnDismissListener(new poponDismissListener());
        // 弹出窗体的重置按钮事件
        contentView.findViewById(R.id.btn_chongzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the shared selection maps and redraws the tree. The list reloads only
                // when the confirm button is pressed.
                Constans.ziTrueMap.clear();
                Constans.ParentTrueMap2.clear();
                refreshAdapter_zuzhi();
            }
        });
        // 弹出窗体的确定按钮事件
        contentView.findViewById(R.id.btn_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queding_zuzhi();//请求联网
            }
        });
    }

    /**
     * Maps the tapped index to a label and a pxtp code: index 0 gives "1", index 1 gives "2" and
     * index 2 gives "3". Any choice then reloads from page 1. The cancel button only closes the
     * dialog.
     */
    private void dialogList_paixu() {
        String[] items = {"按距离排序", "按拜访时间降序", "按拜访时间升序"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("客户排序展示方式");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        tv_bfTime.setText("距离排序");
                        pxtp = "1";
                        break;
                    case 1:
                        tv_bfTime.setText("拜访时间降序");
                        pxtp = "2";
                        break;
                    case 2:
                        tv_bfTime.setText("拜访时间升序");
                        pxtp = "3";
                        break;
                }
                pageNo = 1;
                isRefresh = true;
                initData(latitude, longitude);
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //-------------------------组织结构----------------------------------

    private void refreshAdapter_zuzhi() {
        // Does nothing while mDatas is empty. The adapter is created once with mTree and mDatas
        // and redrawn on later calls. If its constructor throws IllegalAccessException, mAdapter
        // stays null and the next call tries again.
        if (mDatas != null && mDatas.size() > 0) {
            if (mAdapter == null) {
                try {
                    mAdapter = new SimpleTreeAdapter_map<TreeBean>(mTree, getActivity(), mDatas, 0, false);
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
     * Paired with backgroundAlpha(0.5f) before each showAtLocation, so the window returns to
     * opacity 1 however the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it behind the popup and 1 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Collects the members marked true in the shared selection, sends them as mids and reloads
     * from page 1.
     */
    private void queding_zuzhi() {
        isRefresh = true;
        pageNo = 1;
        memIdList.clear();
        Iterator<Integer> iter = Constans.ziTrueMap.keySet().iterator();
        while (iter.hasNext()) {
            Integer key = iter.next();// 获取key
            Boolean val = Constans.ziTrueMap.get(key);
            if (val) {
                // Keys with no entry in memberMap are skipped, so only selected member nodes
                // contribute ids.
                MemberBean memberBean = Constans.memberMap.get(key);
                if (memberBean != null) {
                    Integer memberId = memberBean.getMemberId();// 成员ID
                    memIdList.add(memberId);
                }
            }
        }

        String entityStr = JSON.toJSONString(memIdList);
        // Strips the brackets from the JSON array to get a comma list. For example, [12,34]
        // becomes "12,34", and an empty selection turns "[]" into "".
        entityStr2 = entityStr.substring(1, entityStr.length() - 1);

        initData(latitude, longitude);
        popWin_zuzhi.dismiss();

        String branchStr = JSON.toJSONString(Constans.ParentTrueMap2);
        branchStr = branchStr.substring(1, branchStr.length() - 1);
    }


    //------------------------------------------------adapter---------------------------------------
    private final class NearAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return nearClientList.size();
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
            // Reuses the recycled row if there is one. Each child view is then looked up through
            // MyUtils.getViewFromVH by its id.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.listitem_near_client, null);
            }
            TextView tv_khNm = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_khNm);
            TextView tv_qdtpNm = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_qdtpNm);
            TextView tv_mobile = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_mobile);
            TextView tv_linkman = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_linkman);
            TextView tv_address = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_address);
            TextView tv_distance = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_distance);
            TextView tv_callonCount_underling = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_callonCount_underling);
            TextView tv_xzkf = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_nameTo);
            TextView tv_xxzt = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_xxzt);
            TextView tv_daohang = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_callonCount_mine);
            ImageView img_listitem_manager = (ImageView) MyUtils.getViewFromVH(convertView, R.id.img_listitem_manager);
            final NearClientInfo data = nearClientList.get(position);
            if (data != null) {
                // Empty fields are set to "" explicitly so that a recycled row does not keep the
                // previous client's text.
                if (MyUtils.isEmptyString(data.getMobile())) {
                    tv_mobile.setText("");
                } else {
                    tv_mobile.setText(data.getMobile());
                }
                if (MyUtils.isEmptyString(data.getLinkman())) {
                    tv_linkman.setText("");
                } else {
                    tv_linkman.setText(data.getLinkman());
                }
                if (MyUtils.isEmptyString(data.getKhNm())) {
                    tv_khNm.setText("");
                } else {
                    tv_khNm.setText(data.getKhNm());
                }
                // A row recycled from one where this label was hidden must be made visible again
                // before its text is set.
                if (MyUtils.isEmptyString(data.getQdtpNm())) {
                    tv_qdtpNm.setVisibility(View.GONE);
                } else {
                    tv_qdtpNm.setVisibility(View.VISIBLE);
                    tv_qdtpNm.setText(data.getQdtpNm());
                }
                if (MyUtils.isEmptyString(data.getAddress())) {
                    tv_address.setText("");
                } else {
                    tv_address.setText(data.getAddress());
                }
                // Shows the member name alone, or the name, "/" and xsjdNm when xsjdNm is present;
                // for example, "A" and "B" give "A/B".
                if (MyUtils.isEmptyString(data.getXsjdNm())) {
                    tv_xzkf.setText(data.getMemberNm());
                } else {
                    tv_xzkf.setText(data.getMemberNm() + "/" + data.getXsjdNm());
                }

                if (MyUtils.isEmptyString(data.getXxzt())) {
                    tv_xxzt.setText("");
                } else {
                    tv_xxzt.setText(data.getXxzt());
                }
                // Shows jlkm with "km" appended; for example, "1.2" is shown as "1.2km".
                tv_distance.setText(data.getJlkm() + "km");

                // The listener is set again on every bind so that it captures this row's data and
                // not that of a recycled row.
                tv_daohang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mapIntent = new Intent(getActivity(), LocationNavActivity.class);
                        mapIntent.putExtra("latitude", data.getLatitude());
                        mapIntent.putExtra("address", data.getAddress());
                        mapIntent.putExtra("longitude", data.getLongitude());
                        mapIntent.putExtra("neednav", true);
                        startActivity(mapIntent);

                    }
                });
            }
            return convertView;
        }

    }

    //------------------------------------------异步联网请求--------------------------------------
    public class JsonCallback extends StringCallback {
        /**
         * onBefore, onAfter and inProgress do nothing; only errors and responses are handled.
         */
        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Errors from every request id end here with the same message. A failed pull-up
            // returns pageNo to the last loaded page.
            e.printStackTrace();
            if (lv_pull != null)
                lv_pull.onRefreshComplete();
            // For example, a pull-up from page 2 to 3 that fails sets pageNo back to 2, so the
            // next pull-up asks for page 3 again.
            if (id == 1 && !isRefresh && pageNo > 1)
                pageNo--;
            ToastUtils.showShort(getActivity(), "网络不给力哦！");
        }

        @Override
        public void onResponse(String response, int id) {
            // Passes the body and the request id straight to jsonData, which branches on the id.
            jsonData(response, id);
        }
    }

    // ---------------------------------定位------------------------------------
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null) {
                return;
            }
            if (isFirst) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.e("latitude---", latitude + "");
                Log.e("longitude---", longitude + "");
                // Only a fix of a usable kind triggers the load and stops the client.
                int locType = location.getLocType();
                if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                        || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation) {
                    // With cached rows present, initData2 is called, which sends no pxtp.
                    // Otherwise initData is called. Both receive the coordinates just stored in
                    // the fields.
                    if (count > 0) {
                        initData2(location.getLatitude(), location.getLongitude());
                    } else {
                        initData(location.getLatitude(), location.getLongitude());
                    }
                    // After this, no code shown restarts the client, so the stored coordinates
                    // stay fixed for the fragment's lifetime.
                    isFirst = false;
                    mLocClient.stop();
                }
            }
        }

        /**
         * Does nothing; only onReceiveLocation does any work.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
