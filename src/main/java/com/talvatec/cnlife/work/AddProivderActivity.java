/*
 * Shows a form that creates a distributor record (intent extra type 1) or edits one (type 2,
 * identified by the cid extra), then posts the form to the server. In edit mode a detail request
 * fills the form through setData. In add mode the date defaults to today and the first location
 * fix fills the address and coordinates. Four pickers share one PopupWindow and ListView, and the
 * popType field decides which cached list the adapter and click listener read; each list is
 * fetched while its cache is empty and stored by returnJsonResult according to request id.
 * Coordinates and region names live in string fields that come from the detail, the location fix
 * or the map screen, and addData sends them with the form text through OkHttp, whose reply
 * MyStringCallback routes by id 4 or 5.
 */
package com.talvatec.cnlife.work;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.map.Map_MyLocationActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.model.BfCountBean;
import com.torlelio.view.customer.model.ClientDetailBean;
import com.talvatec.cnlife.work.model.JxsFenleiBean;
import com.talvatec.cnlife.work.model.JxsLevelBean;
import com.talvatec.cnlife.work.model.JxsStateBean;
import com.talvatec.cnlife.work.utils.ChoiceDateUtils;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @category 新增经销商
 */

public class AddProivderActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
    /**
     * Selects the picker the shared popup is serving: 1 classification, 2 state, 3 level, 4 visit
     * frequency. onClick sets it before showing the popup, and initData, MyAdapter and
     * PopItemListener all branch on it, so it must be set before any of them runs for a new
     * picker.
     */
    private int popType = 1;
    private EditText edit_proivder;
    private EditText edit_phone;         //电话
    private EditText edit_count;
    private EditText edit_area;                      //负责区域
    private EditText edit_linkman;                   //联系人
    private EditText edit_tel;                       //电话
    private EditText edit_QQ;                        //QQ
    private EditText edit_weixin;                    //微信
    private EditText edit_FZR;                       //负责人
    private EditText edit_FZRphone;                  //负责人电话
    private EditText edit_remo;                      //备注
    private CheckBox cb_cx;
    private TextView tv_date;                        //开发日期
    private EditText tv_address;                     //详细地址
    private TextView tv_fenlei;                      //客户分类
    private TextView tv_state;                       //客户状态
    private TextView tv_level;                       //客户级别
    private TextView tv_callOnCount;//拜访频次

    private PopupWindow popWin;
    private View contentView;
    private ListView mListView;
    /**
     * Four instances of the same adapter class; none holds its own data, each reads popType, so
     * whichever one is attached to mListView shows the list for the current picker. Each is
     * created lazily by its refesh method.
     */
    private MyAdapter mFenleiAdapter;
    private MyAdapter mStateAdapter;                 //客户状态
    private MyAdapter mLevelAdapter;                 //客户级别
    private MyAdapter mBfcountAdapter;
    /**
     * Cached picker options, one list per popType value; onClick asks the server only while the
     * matching list is empty, and returnJsonResult clears before refilling, so a reload never
     * appends duplicates.
     */
    private List<JxsFenleiBean.JxsFenlei> fenleiList = new ArrayList<>();
    private List<JxsStateBean.JxsState> StateList = new ArrayList<>();
    private List<JxsLevelBean.JxsLevel> LevelList = new ArrayList<>();
    private List<BfCountBean.BfCount> bfCountlList = new ArrayList<>();


    private String phoneStr;
    private String proivderName;
    /**
     * 1 opens the add form, 2 the edit form; any other value, including 0 when the extra is
     * missing, sets no title or button text and makes addData post nothing.
     */
    private int type;
    /**
     * Record id used in edit mode for the detail request and as the "id" parameter of the update;
     * String.valueOf turns a null cid into the text "null".
     */
    private String cid;
    /**
     * Re-enables the submit header button. It is created as a field while the activity is built on
     * the main thread, so its messages are handled there, which lets the worker thread in onClick
     * reach the view through it.
     */
    private Handler handler_enable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_headRight.setEnabled(true);
        }
    };
    /**
     * Record returned by the detail request (id 10); only setData reads it.
     */
    private ClientDetailBean.ClientDetail customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The detail request is sent before initUI, but setData writes into views that initUI
        // looks up, so the id 10 reply must be handled after initUI has run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_proivder);
        Intent intent = getIntent();
        if (null != intent) {
            type = intent.getIntExtra("type", 0);
            if (2 == type) {
                cid = intent.getStringExtra("cid");
                initData2();
            }
        }
        initUI();
        initPopup();
    }

    /**
     * Requests the record detail with the stored token and cid; the reply is handled in
     * returnJsonResult under request id 10.
     */
    private void initData2() {
        //这里是组装接口的参数
        MyPostUtil instance = MyUtils.creat();
        instance.pS("token", SPUtils.getTK());
        instance.pS("Id", String.valueOf(cid));
        instance.post(Constans.clientDetail, AddProivderActivity.this, 10, AddProivderActivity.this, true);

    }

    /**
     * Header action button; disabled for five seconds after each tap and re-enabled through
     * handler_enable.
     */
    TextView tv_headRight;

    //初始化头部UI
    private void initHead() {
        // Both header views route to onClick; the right one submits or updates, and its label
        // depends on type.
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        tv_headRight = (TextView) findViewById(R.id.tv_head_right);

        if (1 == type) {
            tv_headTitle.setText("新增经销商");
            tv_headRight.setText("提交");
        }
        if (2 == type) {
            tv_headTitle.setText("修改经销商");
            tv_headRight.setText("修改");
        }
    }


    //初始化UI
    private void initUI() {
        initHead(); //初始化头部UI
        //初始化控件
        edit_proivder = (EditText) findViewById(R.id.edit_proivderName);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_count = (EditText) findViewById(R.id.edit_count);
        edit_area = (EditText) findViewById(R.id.edit_area);
        edit_linkman = (EditText) findViewById(R.id.edit_linkman);
        edit_tel = (EditText) findViewById(R.id.edit_tel);
        edit_QQ = (EditText) findViewById(R.id.edit_QQ);
        edit_weixin = (EditText) findViewById(R.id.edit_weixin);
        edit_FZR = (EditText) findViewById(R.id.edit_FZR);
        edit_FZRphone = (EditText) findViewById(R.id.edit_FZRphone);
        edit_remo = (EditText) findViewById(R.id.edit_remo);
        cb_cx = (CheckBox) findViewById(R.id.cb_cx);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_address = (EditText) findViewById(R.id.tv_address);

        //设置布局单击事件
        findViewById(R.id.tv_date).setOnClickListener(this);
        findViewById(R.id.img_location).setOnClickListener(this);
        findViewById(R.id.ll_fenlei).setOnClickListener(this);
        findViewById(R.id.ll_state).setOnClickListener(this);
        findViewById(R.id.ll_level).setOnClickListener(this);
        findViewById(R.id.ll_callOnCount).setOnClickListener(this);

        tv_fenlei = (TextView) findViewById(R.id.tv_fenlei);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_callOnCount = (TextView) findViewById(R.id.tv_callOnCount);


        //设置默认开发日期并开始定位
        if (1 == type) {
            // Only the add form defaults the date and uses the device location; in edit mode both
            // come from the fetched record.
            tv_date.setText(MyUtils.getJintian());
            initLocation();
        }
    }

    /**
     * Copies the fetched record into the form and into the coordinate and region fields that
     * addData submits. The visit frequency name goes to both edit_count and tv_callOnCount, and
     * the four picker labels are made visible because they now hold values. Each + ""
     * concatenation turns a null getter result into the text "null".
     */
    private void setData() {
        edit_proivder.setText(customer.getKhNm());
        edit_phone.setText(customer.getMobile());
        edit_count.setText(customer.getBfpcNm());
        edit_area.setText(customer.getFgqy());
        edit_linkman.setText(customer.getLinkman());
        edit_tel.setText(customer.getTel());
        edit_QQ.setText(customer.getQq());
        edit_weixin.setText(customer.getWxCode());
        edit_FZR.setText(customer.getFman());
        edit_FZRphone.setText(customer.getFtel());
        edit_remo.setText(customer.getRemo());
        tv_address.setText(customer.getAddress());
        tv_date.setText(customer.getOpenDate());
        tv_fenlei.setText(customer.getJxsflNm());
        tv_level.setText(customer.getJxsjbNm());
        tv_state.setText(customer.getJxsztNm());
        tv_callOnCount.setText("" + customer.getBfpcNm());

        tv_fenlei.setVisibility(View.VISIBLE);
        tv_level.setVisibility(View.VISIBLE);
        tv_state.setVisibility(View.VISIBLE);
        tv_callOnCount.setVisibility(View.VISIBLE);
        // Coordinates are kept as strings because addData posts them unchanged as form parameters.
        lng = customer.getLongitude() + "";
        lat = customer.getLatitude() + "";
        province = customer.getProvince() + "";
        city = customer.getCity() + "";
        area = customer.getArea() + "";


    }

    //初始化弹出框
    private void initPopup() {
        // One popup and one ListView are built once and reused by all four pickers; only the list
        // content changes with popType.
        contentView = getLayoutInflater().inflate(R.layout.popwin_client, null);
        mListView = (ListView) contentView.findViewById(R.id.listView_popwinClient);
        mListView.setOnItemClickListener(new PopItemListener());
        popWin = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A focusable popup with a non-null background closes on a touch outside it or on the back
        // key; closing runs poponDismissListener, which undoes the dimming.
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setOnDismissListener(new poponDismissListener());
    }


    //初始化popup列表数据
    private void initData() {
        // Fetches the options for the current popType. popType 4 maps to request id 6, so
        // returnJsonResult handles the visit frequency list under case 6.
        MyPostUtil instance = MyUtils.creat();
        instance.pS("token", SPUtils.getTK());
        switch (popType) {
            case 1: //客户分类
                instance.post(Constans.jxsFenlei, AddProivderActivity.this, 1, this, true);
                break;
            case 2: //客户状态
                instance.post(Constans.jxsState, AddProivderActivity.this, 2, this, true);
                break;
            case 3: //客户级别
                instance.post(Constans.jxsLevel, AddProivderActivity.this, 3, this, true);
                break;
            case 4://拜访频次
                instance.post(Constans.Bfpcls, AddProivderActivity.this, 6, this, true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each picker branch sets popType first, dims the window, shows the popup, and then either
        // refreshes from the cached list or requests it; with an empty cache the popup opens empty
        // until the reply fills the list.
        switch (v.getId()) {
            case R.id.ll_fenlei: //客户分类
                popType = 1;
                backgroundAlpha(0.5f);
                // With Gravity.CENTER and zero offsets, the popup is centred in the window that
                // holds ll_fu.
                popWin.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
                if (null != fenleiList && fenleiList.size() > 0) {
                    refeshFenleiAdapter();
                } else {
                    initData();
                }
                break;
            case R.id.ll_state:  //客户状态
                popType = 2;
                backgroundAlpha(0.5f);
                popWin.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
                if (null != StateList && StateList.size() > 0) {
                    refeshStateAdapter();
                } else {
                    initData();
                }
                break;
            case R.id.ll_level:
                popType = 3;
                backgroundAlpha(0.5f);
                popWin.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
                if (null != LevelList && LevelList.size() > 0) {
                    refeshLevelAdapter();
                } else {
                    initData();
                }
                break;

            case R.id.ll_callOnCount:
                popType = 4;
                backgroundAlpha(0.5f);
                popWin.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
                if (null != bfCountlList && bfCountlList.size() > 0) {
                    refeshBfcountAdapter();
                } else {
                    initData();
                }
                break;
            case R.id.img_location:  //地图
                // The map screen returns its pick through onActivityResult under
                // requestCode_provider_address.
                Intent intent = new Intent(AddProivderActivity.this, Map_MyLocationActivity.class);
                startActivityForResult(intent, Constans.requestCode_provider_address);
                break;
            case R.id.img_head_back: //头部返回
                finish();
                break;
            case R.id.tv_head_right: //头部右侧

                // addData validates and posts, but the button is disabled even when validation
                // fails; a worker thread waits 5000 ms and then asks handler_enable to enable it
                // again, so at most one tap per five seconds reaches addData.
                addData();
                tv_headRight.setEnabled(false);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(5000);
                            handler_enable.sendEmptyMessage(0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();


                break;
            case R.id.tv_date:  //开发日期
                // The chosen date is written into tv_date, which addData sends as openDate.
                ChoiceDateUtils.showStartData(AddProivderActivity.this, tv_date);
                break;
        }
    }

    /**
     * Reads the form and stops with a toast if the name is empty, or if the address text or either
     * coordinate is empty; otherwise it builds one parameter map. Type 1 posts it to addProivder
     * with id 4. Type 2 adds the record id and posts to updateCustomerSj1 with id 5. Both replies
     * reach MyStringCallback.
     */
    private void addData() {
        proivderName = edit_proivder.getText().toString().trim();
        phoneStr = edit_phone.getText().toString().trim();
        edit_QQ.getText().toString().trim();
        String addressStr = tv_address.getText().toString().trim();

        if (MyUtils.isEmptyString(proivderName)) {
            ToastUtils.showCustomToast("经销商名称不能为空");
            return;
        }

        //有一个为空啊，提交不了
        if (MyUtils.isEmptyString(addressStr) || MyUtils.isEmptyString(lng) || MyUtils.isEmptyString(lat)) {
            ToastUtils.showCustomToast("地址不能为空");
            return;
        }
        Map<String, String> shuju = new HashMap<>();
        shuju.put("token", SPUtils.getTK());
        shuju.put("khNm", proivderName);
        shuju.put("mobile", phoneStr);
        shuju.put("address", tv_address.getText().toString().trim());
        shuju.put("longitude", lng);
        shuju.put("latitude", lat);
        // String.valueOf sends the text "null" for any region that was never set by a location
        // fix, the record or the map screen.
        shuju.put("province", String.valueOf(province));
        shuju.put("city", String.valueOf(city));
        shuju.put("area", String.valueOf(area));

        shuju.put("fgqy", edit_area.getText().toString().trim());
        shuju.put("linkman", edit_linkman.getText().toString().trim());
        shuju.put("tel", edit_tel.getText().toString().trim());
        shuju.put("qq", edit_QQ.getText().toString().trim());
        shuju.put("wxCode", edit_weixin.getText().toString().trim());
        shuju.put("fman", edit_FZR.getText().toString().trim());
        shuju.put("ftel", edit_FZRphone.getText().toString().trim());
        shuju.put("openDate", tv_date.getText().toString().trim());
        shuju.put("remo", edit_remo.getText().toString().trim());
        // Sent as the text "true" or "false".
        shuju.put("mobileCx", String.valueOf(cb_cx.isChecked()));
        // Picker values are sent as their display names, the same names setData receives from the
        // server.
        shuju.put("jxsflNm", tv_fenlei.getText().toString().trim());
        shuju.put("jxsztNm", tv_state.getText().toString().trim());
        shuju.put("jxsjbNm", tv_level.getText().toString().trim());
        shuju.put("bfpcNm", tv_callOnCount.getText().toString().trim());
        if (1 == type) {
            // id(4) is passed back to MyStringCallback.onResponse, which then chooses parseJson4.
            OkHttpUtils.post().params(shuju).url(Constans.addProivder).id(4).build().execute(new MyStringCallback(), AddProivderActivity.this);
        }
        if (2 == type) {
            // The update sends the same fields as the add plus the record id.
            shuju.put("id", String.valueOf(cid));
            OkHttpUtils.post().params(shuju).url(Constans.updateCustomerSj1).id(5).build().execute(new MyStringCallback(), AddProivderActivity.this);
        }

    }

    /**
     * Routes OkHttp replies by the id set in addData: 4 goes to parseJson4 and 5 to parseJson5;
     * other ids are ignored.
     */
    public class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 4:
                    parseJson4(response);
                    break;
                case 5:
                    parseJson5(response);
                    break;
            }

        }
    }

    //调用更新经销商信息时处理接口数据
    private void parseJson5(String result) {
        // When "state" is true, the edited name, address, tel, mobile and linkman go back to the
        // caller and the screen closes; the server's msg is toasted in both outcomes.
        JSONObject obj = JSON.parseObject(result);
        if (null != obj) {
            if (obj.getBoolean("state")) {
                String proivderName = edit_proivder.getText().toString().trim();
                String phoneStr = edit_phone.getText().toString().trim();
                String addressStr = tv_address.getText().toString().trim();
                String contacts = edit_tel.getText().toString().trim();
                String linkman = edit_linkman.getText().toString().trim();

                Intent intent = new Intent();
                intent.putExtra("state", true);
                intent.putExtra("address", addressStr);
                intent.putExtra("KhNm", proivderName);
                intent.putExtra("tel", contacts);
                intent.putExtra("mobile", phoneStr);
                intent.putExtra("linkman", linkman);
                // Result code 0 equals Activity.RESULT_CANCELED, so the success flag travels in
                // the "state" extra instead.
                setResult(0, intent);
                finish();
            }
            ToastUtils.showCustomToast(obj.getString("msg"));

        }
    }

    //调用添加新的经销商信息时处理接口数据
    private void parseJson4(String result) {
        // Closes the form only when the server reports state true; the msg toast shows either way,
        // so a rejected add keeps the entered data on screen.
        JSONObject obj = JSON.parseObject(result);
        if (null != obj) {
            if (obj.getBoolean("state")) {
                finish();
            }
            ToastUtils.showCustomToast(obj.getString("msg"));

        }
    }

    /**
     * Coordinates and region names submitted with the form. Three writers set them: setData in
     * edit mode, the first location fix in add mode, and the map screen result. The last one to
     * run wins.
     */
    private String lng;
    private String lat;
    private String province;
    private String city;
    private String area;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the map screen is left without setting a result, leaves the
        // earlier coordinates and address unchanged.
        if (null != data) {
            if (requestCode == Constans.requestCode_provider_address) { //地图
                lat = data.getStringExtra("latitude");
                lng = data.getStringExtra("longitude");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                String address = data.getStringExtra("address");
                tv_address.setText(address);
            }
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.5 while a picker popup is open, and 1
        // again when poponDismissListener runs.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void returnJsonResult(String jsonResult, int requestInt) {
        // Handles MyPostUtil replies by request id: 1, 2, 3 and 6 replace the matching picker
        // cache and refresh its adapter, and 10 loads the record for editing. An empty reply is
        // ignored, and a reply whose state is false changes nothing.
        if (!MyUtils.isEmptyString(jsonResult)) {
            switch (requestInt) {
                case 1: //分类列表
                    JxsFenleiBean jxsFenleiBean = JSON.parseObject(jsonResult, JxsFenleiBean.class);
                    if (null != jxsFenleiBean) {
                        if (jxsFenleiBean.isState()) {
                            List<JxsFenleiBean.JxsFenlei> listdata = jxsFenleiBean.getJxsflls();
                            // Clearing and refilling keeps the same list object, which the
                            // adapters read directly.
                            fenleiList.clear();
                            fenleiList.addAll(listdata);
                            refeshFenleiAdapter();
                        }
                    }
                    break;
                case 2://客户状态列表
                    JxsStateBean jxsStateBean = JSON.parseObject(jsonResult, JxsStateBean.class);
                    if (null != jxsStateBean) {
                        if (jxsStateBean.isState()) {
                            List<JxsStateBean.JxsState> listdata = jxsStateBean.getJxsztls();
                            StateList.clear();
                            StateList.addAll(listdata);
                            refeshStateAdapter();
                        }
                    }
                    break;
                case 3://客户级别列表
                    JxsLevelBean jxsLevelBean = JSON.parseObject(jsonResult, JxsLevelBean.class);
                    if (null != jxsLevelBean) {
                        if (jxsLevelBean.isState()) {
                            List<JxsLevelBean.JxsLevel> listdata = jxsLevelBean.getJxsjbls();
                            LevelList.clear();
                            LevelList.addAll(listdata);
                            refeshLevelAdapter();
                        }
                    }
                    break;

                case 6:     //拜访频次
                    BfCountBean bfCountBean = JSON.parseObject(jsonResult, BfCountBean.class);
                    if (null != bfCountBean) {
                        if (bfCountBean.isState()) {
                            List<BfCountBean.BfCount> listdata = bfCountBean.getBfpcls();
                            bfCountlList.clear();
                            bfCountlList.addAll(listdata);
                            refeshBfcountAdapter();
                        }
                    }
                    break;
                case 4: //新增经销商成功
                    JSONObject obj = JSON.parseObject(jsonResult);
                    if (null != obj) {
                        if (obj.getBoolean("state")) {
                            finish();
                        }
                        ToastUtils.showCustomToast(obj.getString("msg"));

                    }
                    break;
                case 5: //修改经销商
                    JSONObject updateObj = JSON.parseObject(jsonResult);
                    if (null != updateObj) {
                        if (updateObj.getBoolean("state")) {
                            String proivderName = edit_proivder.getText().toString().trim();
                            String phoneStr = edit_phone.getText().toString().trim();
                            String addressStr = tv_address.getText().toString().trim();
                            String contacts = edit_tel.getText().toString().trim();
                            String linkman = edit_linkman.getText().toString().trim();

                            Intent intent = new Intent();
                            intent.putExtra("state", true);
                            intent.putExtra("address", addressStr);
                            intent.putExtra("KhNm", proivderName);
                            intent.putExtra("tel", contacts);
                            intent.putExtra("mobile", phoneStr);
                            intent.putExtra("linkman", linkman);
                            setResult(0, intent);
                            finish();
                        }
                        ToastUtils.showCustomToast(updateObj.getString("msg"));
                    }
                    break;
                case 10: //获取经销商详情
                    ClientDetailBean clientDetailBean = JSON.parseObject(jsonResult, ClientDetailBean.class);
                    if (null != clientDetailBean) {
                        if (clientDetailBean.isState()) {
                            if (clientDetailBean.isState()) {
                                customer = clientDetailBean.getCustomer();
                                setData();
                            } else {
                                ToastUtils.showCustomToast(clientDetailBean.getMsg());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The first call creates this adapter and attaches it to the shared ListView; later calls only
     * notify it. Because every MyAdapter reads popType, the attached instance draws whichever list
     * popType selects.
     */
    private void refeshBfcountAdapter() {
        if (null == mBfcountAdapter) {
            mBfcountAdapter = new MyAdapter();
            mListView.setAdapter(mBfcountAdapter);
        } else {
            mBfcountAdapter.notifyDataSetChanged();
        }
    }

    //更新客户级别
    private void refeshLevelAdapter() {
        // Same lazy attach-then-notify pattern as refeshBfcountAdapter, applied to the level list.
        if (null == mLevelAdapter) {
            mLevelAdapter = new MyAdapter();
            mListView.setAdapter(mLevelAdapter);
        } else {
            mLevelAdapter.notifyDataSetChanged();
        }
    }

    //更新客户状态
    private void refeshStateAdapter() {
        // Same lazy attach-then-notify pattern, applied to the state list.
        if (null == mStateAdapter) {
            mStateAdapter = new MyAdapter();
            mListView.setAdapter(mStateAdapter);
        } else {
            mStateAdapter.notifyDataSetChanged();
        }
    }

    //更新客户分类
    private void refeshFenleiAdapter() {
        // Same lazy attach-then-notify pattern, applied to the classification list.
        if (null == mFenleiAdapter) {
            mFenleiAdapter = new MyAdapter();
            mListView.setAdapter(mFenleiAdapter);
        } else {
            mFenleiAdapter.notifyDataSetChanged();
        }
    }

    //初始化定位
    LocationClient mLocClient;

    /**
     * Starts Baidu location in high-accuracy mode with GPS enabled, bd09ll coordinates, address
     * lookup and a fix every 1000 ms; only add mode calls it.
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        //设置定位条件
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll");           //返回的定位结果是百度经纬度
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);        //返回的定位结果包含地址信息
        option.setOpenGps(true);                //打开gps
        mLocClient.setLocOption(option);
        // Fixes arrive at myListener, which uses only the first non-null one.
        mLocClient.start();
    }

    /**
     * Held in a field so it already exists when initLocation registers it.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared by the first non-null fix, so later periodic fixes are ignored and cannot overwrite
     * an address the user has typed or picked on the map.
     */
    public boolean isFirst = true;

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fills the address text and the coordinate and region fields from the fix; the
            // numeric coordinates become strings through + "".
            if (location != null && isFirst) {
                isFirst = false;
                //设置地址和经纬度
                tv_address.setText(location.getAddrStr());
                lng = location.getLongitude() + "";
                lat = location.getLatitude() + "";
                province = location.getProvince();
                city = location.getCity();
                area = location.getDistrict();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    //ListView的适配器
    private final class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count of the list chosen by popType; any other value falls back to the
            // classification list.
            int count = 0;
            switch (popType) {
                case 1:

                    count = fenleiList.size();
                    break;
                case 2:
                    count = StateList.size();
                    break;
                case 3:
                    count = LevelList.size();
                    break;
                case 4:
                    count = bfCountlList.size();
                    break;
                default:
                    count = fenleiList.size();
                    break;
            }
            return count;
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
            // Inflates a new row on every call without reusing convertView, and shows the name of
            // the item at position in the popType list; for popType outside 1 to 4 the row keeps
            // the layout's own text.
            View view = getLayoutInflater().inflate(R.layout.listitem_popwin_client, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_listitem_popwin_client);
            Log.e("popType----", "" + popType);
            switch (popType) {
                case 1:
                    tv.setText("" + fenleiList.get(position).getFlNm());
                    break;
                case 2:
                    tv.setText("" + StateList.get(position).getZtNm());
                    break;
                case 3:
                    tv.setText("" + LevelList.get(position).getJbNm());
                    break;
                case 4:

                    Log.e("bfCountlList----", "" + bfCountlList.size());

                    tv.setText("" + bfCountlList.get(position).getPcNm());

                    break;
            }
            return view;
        }
    }

    //popuwindow点击事件监听
    private final class PopItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the same popType list the adapter drew. The picked name goes into
            // the matching label, which is made visible. Dismissing the popup then restores the
            // window alpha through poponDismissListener.
            switch (popType) {
                case 1:
                    tv_fenlei.setVisibility(View.VISIBLE);
                    tv_fenlei.setText("" + fenleiList.get(position).getFlNm());
                    break;
                case 2:
                    tv_state.setVisibility(View.VISIBLE);
                    tv_state.setText("" + StateList.get(position).getZtNm());
                    break;
                case 3:
                    tv_level.setVisibility(View.VISIBLE);
                    tv_level.setText("" + LevelList.get(position).getJbNm());
                    break;
                case 4:
                    tv_callOnCount.setVisibility(View.VISIBLE);
                    tv_callOnCount.setText("" + bfCountlList.get(position).getPcNm());
                    break;
            }
            popWin.dismiss();
        }
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismiss, whether from a pick, an outside touch or the back key, so the
            // dimming is undone in each case.
            backgroundAlpha(1f);
        }
    }


}
