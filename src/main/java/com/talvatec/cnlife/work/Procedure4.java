/*
 * Builds a table of ware rows for one client, lets the user add rows from a ware-type tree shown
 * in a popup, and posts the rows to the server to add or update a record. onCreate reads the
 * intent extras, builds the table and popup, and requests the ware-type tree. When count4 is "1"
 * it also loads the saved rows. Every response goes through MyStringCallback, which branches on
 * the request id: 1 loads saved rows, 2 and 3 handle a submit, 4 builds the tree. Rows live in the
 * static Constans.xsList, which the table adapter reads directly, and the static Constans maps are
 * cleared on back and in onDestroy.
 */
package com.talvatec.cnlife.work;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.adapter.SimpleTreeAdapter;
import com.talvatec.cnlife.work.adapter.XsxjAdapter;
import com.talvatec.cnlife.work.model.AddXiaoshou;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.cnlife.work.model.QueryWaretypeLs1Bean;
import com.talvatec.cnlife.work.model.QueryXsxj;
import com.talvatec.cnlife.work.model.XiaJi;
import com.talvatec.cnlife.work.model.queryXsxjBean;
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

public class Procedure4 extends BaseNoTitleActivity {
    /**
     * Set in refreshAdapter from the measured header column widths; both are public statics, so
     * any class can read the last value computed.
     */
    public static int width_xsty;
    public static int width_xxd;

    /**
     * Starts empty but is replaced by the "clientId" extra, which is null when the extra is
     * absent.
     */
    private String clientId = "";
    private String clientName;
    private int[] columns;
    private PopupWindow popWin;
    private TextView tv_headRight;
    private View line;
    private TextView tv_column1, tv_column2, tv_column3, tv_column4, tv_column5, tv_column6;
    private String pdateStr;
    /**
     * "1" means a saved record exists: it is loaded on start and submitted to the update URL. "0"
     * submits to the add URL. Any other value leaves the submit URL null.
     */
    private String count4;
    private HorizontalScrollView hs;
    private ListView mTree;
    /**
     * Flat node list for the popup tree; cleared and rebuilt on every ware-type response.
     */
    private List<TreeBean> mDatas = new ArrayList<TreeBean>();
    private SimpleTreeAdapter<TreeBean> mAdapter;
    private ArrayList<AddXiaoshou> addXsList = new ArrayList<AddXiaoshou>();
    private XsxjAdapter xsAdapter = null;
    /**
     * Ware name to ware id, filled while building the tree. A later ware with the same name
     * overwrites the earlier id. addData uses it for rows that carry no "wid".
     */
    private Map<String, Integer> idMap = new HashMap<>();

    // 重新启用提交按钮
    private Handler handler_enable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The Handler is created on the main thread, so this runs there and may touch the
            // view, unlike the timer thread that sends the message.
            tv_headRight.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_procedure4);
        Intent intent = getIntent();
        if (intent != null) {
            clientId = intent.getStringExtra("clientId");
            clientName = intent.getStringExtra("clientName");
            count4 = intent.getStringExtra("count4");
            pdateStr = intent.getStringExtra("pdate");
        }

        // initUI must run before the count4 check because initHead assigns tv_headRight. initPopup
        // must run before the tree response arrives, because refreshAdapter binds the tree to
        // mTree.
        initUI();
        initPopup();
        getData();

        // Only an existing record is loaded, and the button label switches from 提交 to 修改 to match
        // the update URL that addData picks.
        if ("1".equals(count4)) {
            initData();
            tv_headRight.setText("修改");
        } else {
            tv_headRight.setText("提交");
        }
    }

    private void initHead() {
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        tv_headRight = (TextView) findViewById(R.id.tv_head_right);
        tv_headTitle.setText(clientName);
        // Default label; onCreate sets the final label after initUI.
        tv_headRight.setText("提交");
        tv_headRight.setVisibility(View.VISIBLE);
    }

    private void initUI() {
        initHead();

        TextView tv_callOnDate = (TextView) findViewById(R.id.tv_callOnDate);
        line = findViewById(R.id.line);
        tv_callOnDate.setText(MyUtils.getJintian() + "");

        tv_column1 = (TextView) findViewById(R.id.column1);
        tv_column2 = (TextView) findViewById(R.id.column2);
        tv_column3 = (TextView) findViewById(R.id.column3);
        tv_column4 = (TextView) findViewById(R.id.column4);
        tv_column5 = (TextView) findViewById(R.id.column5);
        tv_column6 = (TextView) findViewById(R.id.column6);
        hs = (HorizontalScrollView) findViewById(R.id.hs);
        // Row-map keys, paired by position with the view ids below, so "c10" fills column10 as the
        // seventh cell, ahead of c7 to c9. Row maps may also hold a "wid" key that has no column.
        String[] from = new String[]{"c1", "c2", "c3", "c4", "c5", "c6", "c10", "c7", "c8", "c9"};
        columns = new int[]{R.id.column1, R.id.column2, R.id.column3,
                R.id.column4, R.id.column5, R.id.column6,
                R.id.column10, R.id.column7, R.id.column8, R.id.column9};
        // The adapter is given Constans.xsList itself, so each change to that list must be
        // followed by notifyDataSetChanged.
        xsAdapter = new XsxjAdapter(this, this, Constans.xsList, R.layout.head_item, from, columns,
                R.color.difColor, R.color.difColor1, hs);
        MyListView myLisView = new MyListView(this, hs, columns, R.id.hs,
                R.id.list, R.id.head, xsAdapter);
        myLisView.setHeadColor(getResources().getColor(R.color.white));
        // Tapping the first header cell opens ChooseShopActivity, handled in onClick.
        findViewById(R.id.column1).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Request id 1 loads the saved rows for this client. The date is sent only when the "pdate"
     * extra was non-empty.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("cid", clientId);
        if (!MyUtils.isEmptyString(pdateStr))
            params.put("date", pdateStr);

        OkHttpUtils.post().params(params).url(Constans.queryBfxsxjlsWeb).id(1).build().execute(new MyStringCallback(), this);
    }

    /**
     * Turns each table row into an AddXiaoshou and posts the whole list as one JSON string.
     * Request id 2 routes the reply to the submit branch of the callback.
     */
    private void addData() {
        // Cleared first so repeated submits do not resend earlier rows.
        addXsList.clear();
        for (int i = 0; i < Constans.xsList.size(); i++) {
            HashMap<String, String> hashMap = Constans.xsList.get(i);
            AddXiaoshou addXs = new AddXiaoshou();
            // Rows loaded from the saved record carry their own wid. Other rows take the id from
            // idMap by display name.
            String rowWid = hashMap.get("wid");
            if (!MyUtils.isEmptyString(rowWid))
                addXs.setWid(rowWid);
            else
                addXs.setWid("" + String.valueOf(idMap.get(hashMap.get("c1"))));
            // Blank quantity cells are sent as "0", e.g. an empty c2 gives dhNum "0".
            if (MyUtils.isEmptyString(hashMap.get("c2")))
                addXs.setDhNum("0");
            else
                addXs.setDhNum(hashMap.get("c2"));

            if (MyUtils.isEmptyString(hashMap.get("c3")))
                addXs.setSxNum("0");
            else
                addXs.setSxNum(hashMap.get("c3"));
            if (MyUtils.isEmptyString(hashMap.get("c4")))
                addXs.setKcNum("0");
            else
                addXs.setKcNum(hashMap.get("c4"));
            if (MyUtils.isEmptyString(hashMap.get("c5")))
                addXs.setDdNum("0");
            else
                addXs.setDdNum(hashMap.get("c5"));
            // The c8 cell also falls back to "0" when blank.
            if (MyUtils.isEmptyString(hashMap.get("c8")))
                addXs.setRemo("0");
            else
                addXs.setRemo(hashMap.get("c8"));
            String xstypeStr = hashMap.get("c6");
            if (!MyUtils.isEmptyString(xstypeStr)) {
                // 点击选择 is the placeholder put into new rows, so it is sent as an empty xstp rather
                // than as text.
                if ("点击选择".equals(xstypeStr))
                    addXs.setXstp("");
                else
                    addXs.setXstp(xstypeStr);
            } else
                addXs.setXstp("");
            String xxdStr = hashMap.get("c10");
            if (!MyUtils.isEmptyString(xxdStr)) {
                // Reverses the display mapping in the response handler: 正常 is sent as "0", and the
                // 临期 prefix is stripped, so "临期30" becomes "30" through substring(2). Other
                // non-empty text leaves xxd unset on the object.
                if ("正常".equals(xxdStr))
                    addXs.setXxd("0");
                else if (xxdStr.startsWith("临期"))
                    addXs.setXxd(xxdStr.substring(2, xxdStr.length()));
                else if ("点击选择".equals(xxdStr))
                    addXs.setXxd("");

            } else
                addXs.setXxd("");

            addXsList.add(addXs);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("cid", clientId);
        if (!MyUtils.isEmptyString(JSON.toJSONString(addXsList)))
            params.put("xsxj", JSON.toJSONString(addXsList));
        if (!MyUtils.isEmptyString(pdateStr))
            params.put("date", pdateStr);

        // The URL depends only on count4, as described at its field.
        String url = null;
        if ("0".equals(count4))
            url = Constans.addBfxsxjWeb;
        else if ("1".equals(count4))
            url = Constans.updateBfxsxjWeb;

        OkHttpUtils.post().params(params).url(url).id(2).build().execute(new MyStringCallback(), this);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        // Request id 4 fetches the ware-type tree. It is sent on every start, whatever count4 is.
        OkHttpUtils.post().params(params).url(Constans.queryWaretypeLs1).id(4).build().execute(new MyStringCallback(), null);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_head_back:
                // The shared Constans collections outlive this screen, so they are emptied before
                // leaving and the next visit starts with no rows or checks.
                Constans.ziTrueMap.clear();
                Constans.xiajiMap.clear();
                Constans.XiajiList.clear();
                Constans.xsList.clear();
                finish();
                break;
            case R.id.tv_head_right:
                // The button is disabled before submitting and re-enabled by a background thread
                // after 3000 ms. Re-enabling depends only on that delay, not on the server reply.
                tv_headRight.setEnabled(false);
                addData();
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                            handler_enable.sendEmptyMessage(0x0000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            // Request code 4 ties the result to onActivityResult, which refreshes only when the
            // result code is 200.
            case R.id.column1:
                Intent intent = new Intent(Procedure4.this, ChooseShopActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("cid", clientId);
                startActivityForResult(intent, 4);
                break;
            // Popup confirm: for each key flagged true in ziTrueMap, the ware stored under that
            // key in xiajiMap becomes a new row. Each new row has zero counts, the 点击选择
            // placeholder in c6 and c10, the spec in c7, and 删除 in c9. New rows get no "wid", so
            // addData resolves their id through idMap by name.
            case R.id.btn_queding:
                Iterator<Integer> iter = Constans.ziTrueMap.keySet().iterator();
                while (iter.hasNext()) {
                    Integer key = iter.next();
                    Boolean val = Constans.ziTrueMap.get(key);
                    if (val) {
                        XiaJi xji = Constans.xiajiMap.get(key);
                        if (xji != null) {
                            HashMap<String, String> item = new HashMap<String, String>();
                            item.put("c1", xji.getWareNm());
                            item.put("c2", "0");
                            item.put("c3", "0");
                            item.put("c4", "0");
                            item.put("c5", "0");
                            item.put("c6", "点击选择");
                            item.put("c10", "点击选择");
                            item.put("c7", xji.getWareGg());
                            item.put("c8", "0");
                            item.put("c9", "删除");
                            Constans.xsList.add(item);
                        }
                    }
                }
                xsAdapter.notifyDataSetChanged();
                // The divider shows only while the table has rows.
                if (Constans.xsList.size() > 0)
                    line.setVisibility(View.VISIBLE);
                else
                    line.setVisibility(View.GONE);
                popWin.dismiss();
                break;

            default:
                break;
        }

    }

    public class MyStringCallback extends StringCallback {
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
            // Any failed request, whatever its id, only logs and shows the same toast.
            e.printStackTrace();
            ToastUtils.showShort(Procedure4.this, "网络不给力哦！");
        }

        @Override
        public void onResponse(String response, int id) {
            // Empty bodies are ignored for every request id.
            if (!MyUtils.isEmptyString(response)) {
                switch (id) {
                    case 1:
                        // Rebuilds the table from the saved record. Each row keeps its server
                        // "wid" so addData can send it back unchanged. Each ware is also appended
                        // to Constans.XiajiList, which this branch does not clear.
                        queryXsxjBean bean = JSON.parseObject(response, queryXsxjBean.class);
                        if (bean != null) {
                            if (bean.isState()) {
                                List<QueryXsxj> list = bean.getList();
                                Constans.xsList.clear();
                                // The table is refreshed only when the server returned at least
                                // one row.
                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        QueryXsxj xsxj = list.get(i);
                                        HashMap<String, String> item = new HashMap<String, String>();
                                        item.put("c1", xsxj.getWareNm());
                                        item.put("c2", xsxj.getDhNum());
                                        item.put("c3", xsxj.getSxNum());
                                        item.put("c4", xsxj.getKcNum());
                                        item.put("c5", xsxj.getDdNum());
                                        String xstpStr = xsxj.getXstp();
                                        if (!MyUtils.isEmptyString(xstpStr))
                                            item.put("c6", xstpStr);
                                        else
                                            item.put("c6", "点击选择");
                                        String xxd = xsxj.getXxd();
                                        if (!MyUtils.isEmptyString(xxd)) {
                                            // A stored "0" shows as 正常 and any other value as 临期
                                            // plus the value, e.g. "30" shows as 临期30. addData
                                            // reverses this.
                                            if ("0".equals(String.valueOf(xxd)))
                                                item.put("c10", "正常");
                                            else
                                                item.put("c10", "临期" + xxd);
                                        } else
                                            item.put("c10", "点击选择");
                                        item.put("c7", xsxj.getWareGg());
                                        item.put("c8", xsxj.getRemo());
                                        item.put("c9", "删除");
                                        item.put("wid", String.valueOf(xsxj.getWid()));
                                        Constans.xsList.add(item);

                                        XiaJi xiaJi = new XiaJi();
                                        xiaJi.setWareId(xsxj.getWid());
                                        xiaJi.setWareNm(xsxj.getWareNm());
                                        xiaJi.setWareGg(xsxj.getWareGg());
                                        Constans.XiajiList.add(xiaJi);
                                    }
                                    xsAdapter.notifyDataSetChanged();
                                    if (Constans.xsList.size() > 0)
                                        line.setVisibility(View.VISIBLE);
                                    else
                                        line.setVisibility(View.GONE);
                                }
                            } else
                                ToastUtils.showCustomToast(bean.getMsg());
                        }

                        break;
                    case 2:
                    case 3:
                        // On a true state the screen returns result code 0 with a "state" extra of
                        // true and closes. The server message is shown in both cases.
                        JSONObject object = JSON.parseObject(response);
                        if (object != null) {
                            if (object.getBoolean("state")) {
                                Intent data = new Intent();
                                data.putExtra("state", true);
                                setResult(0, data);
                                finish();
                            }

                            ToastUtils.showCustomToast(object.getString("msg"));
                        }
                        break;
                    case 4:
                        // Builds the tree as a flat list of TreeBean(id, parentId, name). A top
                        // node has parent -1. When its leaf flag is "0", its second-level nodes
                        // are added, and under each second-level node whose flag is not "0" its
                        // wares are added. The top node's own wares are added after that. When the
                        // top flag is not "0", its wares go directly under it.
                        QueryWaretypeLs1Bean xjBean = JSON.parseObject(response, QueryWaretypeLs1Bean.class);
                        if (xjBean != null) {
                            if (xjBean.isState()) {
                                List<QueryWaretypeLs1Bean.ShangJI> list_mine = xjBean.getList();
                                mDatas.clear();
                                for (int i = 0; i < list_mine.size(); i++) {
                                    QueryWaretypeLs1Bean.ShangJI xiajiItem = list_mine.get(i);
                                    Integer PId1 = xiajiItem.getWaretypeId();
                                    mDatas.add(new TreeBean(PId1, -1, xiajiItem.getWaretypeNm()));
                                    if ("0".equals(xiajiItem.getWaretypeLeaf())) {
                                        List<QueryWaretypeLs1Bean.XiaJi2> list = xiajiItem.getList2();
                                        for (int j = 0; j < list.size(); j++) {
                                            QueryWaretypeLs1Bean.XiaJi2 xiajiItem_2 = list.get(j);
                                            Integer PId2 = xiajiItem_2.getWaretypeId();
                                            mDatas.add(new TreeBean(PId2, PId1, xiajiItem_2.getWaretypeNm()));

                                            if (!"0".equals(xiajiItem_2.getWaretypeLeaf())) {
                                                List<XiaJi> list_2 = xiajiItem_2.getList3();
                                                for (int z = 0; z < list_2.size(); z++) {
                                                    XiaJi xiaJi_3 = list_2.get(z);
                                                    // Ware id 12 gives the key 100012. The same number
                                                    // is the tree node id and the xiajiMap key, so a
                                                    // checked node can be looked up.
                                                    String zid = String.valueOf(xiaJi_3.getWareId() + 100000);
                                                    mDatas.add(new TreeBean(Integer.valueOf(zid), PId2, xiaJi_3.getWareNm()));
                                                    Constans.xiajiMap.put(Integer.valueOf(zid), xiaJi_3);
                                                    idMap.put(xiaJi_3.getWareNm(), Integer.valueOf(xiaJi_3.getWareId()));
                                                }
                                            }
                                        }

                                        // Wares attached straight to a first-level node that also
                                        // has second-level children; null or empty lists are
                                        // skipped.
                                        List<XiaJi> list_3 = xiajiItem.getList3();
                                        if (list_3 != null && list_3.size() > 0) {
                                            for (int j = 0; j < list_3.size(); j++) {
                                                XiaJi xiaJi_3 = list_3.get(j);
                                                // Same 100000 offset as above, so a ware id of 7
                                                // gives node and key 100007.
                                                String zid = String.valueOf(xiaJi_3.getWareId() + 100000);
                                                mDatas.add(new TreeBean(Integer.valueOf(zid), PId1, xiaJi_3.getWareNm()));
                                                Constans.xiajiMap.put(Integer.valueOf(zid), xiaJi_3);
                                                idMap.put(xiaJi_3.getWareNm(), Integer.valueOf(xiaJi_3.getWareId()));
                                            }
                                        }
                                    } else {
                                        List<XiaJi> list = xiajiItem.getList3();
                                        for (int j = 0; j < list.size(); j++) {
                                            XiaJi xiaJi = list.get(j);
                                            String zid = String.valueOf(xiaJi.getWareId() + 100000);
                                            mDatas.add(new TreeBean(Integer.valueOf(zid), PId1, xiaJi.getWareNm()));
                                            Constans.xiajiMap.put(Integer.valueOf(zid), xiaJi);
                                            idMap.put(xiaJi.getWareNm(), Integer.valueOf(xiaJi.getWareId()));
                                        }
                                    }
                                }
                                // Runs only when the state is true, but the server message below
                                // is shown either way.
                                refreshAdapter();
                            }
                            ToastUtils.showCustomToast(xjBean.getMsg());
                        }

                        break;

                    default:
                        break;
                }
            }
        }

    }

    private void initPopup() {
        // The confirm button is routed to this activity's onClick, and the reset button is hidden,
        // so confirming is the only action in the popup.
        View contentView = getLayoutInflater().inflate(R.layout.popwin_dingdang, null);
        mTree = (ListView) contentView.findViewById(R.id.id_tree);
        contentView.findViewById(R.id.btn_queding).setOnClickListener(this);
        contentView.findViewById(R.id.btn_chongzhi).setVisibility(View.GONE);

        // The popup is focusable because of the last argument. The background drawable lets it be
        // dismissed by touching outside, and dismissing restores the window alpha.
        popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setOnDismissListener(new poponDismissListener());
    }

    // 设置屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1f gives full opacity, as set when the popup closes.
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * pop窗口关闭监听
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * The tree adapter is created on the first tree response and only notified on later ones. Its
     * constructor can throw IllegalAccessException, in which case the tree stays without an
     * adapter.
     */
    private void refreshAdapter() {
        if (mAdapter == null) {
            try {
                mAdapter = new SimpleTreeAdapter<TreeBean>(mTree, this, mDatas, 1);
                mTree.setAdapter(mAdapter);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else
            mAdapter.notifyDataSetChanged();

        // Sum of the first six header columns minus half the screen width, e.g. six 100-pixel
        // columns on a 1080-pixel screen give 600 - 540 = 60. getWidth returns 0 for views not yet
        // laid out.
        width_xsty = tv_column1.getWidth() + tv_column2.getWidth() + tv_column3.getWidth() + tv_column4.getWidth() + tv_column5.getWidth() + tv_column6.getWidth() - CloudLifeApplication.getScreenWidth()
                / 2;
        // Sum of the first four header column widths, e.g. 4 × 100 = 400.
        width_xxd = tv_column1.getWidth() + tv_column2.getWidth() + tv_column3.getWidth() + tv_column4.getWidth();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same shared collections as the back button, plus Constans.zjMap.
        Constans.ziTrueMap.clear();
        Constans.xiajiMap.clear();
        Constans.zjMap.clear();
        Constans.XiajiList.clear();
        Constans.xsList.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of 200 for request 4 refreshes the table from the shared
        // Constans.xsList. Any other result leaves the table and divider as they were.
        if (resultCode == 200 && requestCode == 4) {
            if (Constans.xsList.size() > 0) {
                xsAdapter.notifyDataSetChanged();
                line.setVisibility(View.VISIBLE);
            } else
                line.setVisibility(View.GONE);
        }
    }

}
