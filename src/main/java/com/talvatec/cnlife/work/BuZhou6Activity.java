/*
 * Shows one customer's visit screen and its per-step progress. onCreate fills the four date-range
 * fields, reads the customer from the Intent according to the "type" extra (1, 2 or 3), then asks
 * the server which visit steps already have uploads. Each step row opens its own screen for a
 * result, and onActivityResult marks that step as uploaded both on screen and in parseObject2, the
 * shared status bean. For the "快消" company type, a successful status response also requests
 * last-period and this-period sales totals; picking a new date in either range repeats that
 * range's request. Network replies come back through MyStringCallback, keyed by request id 2, 3 or
 * 4.
 */
package com.talvatec.cnlife.work;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.baobiao.StatementActivity;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.customview.MyDatePickerDialog;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.model.PicBean;
import com.talvatec.cnlife.work.model.MineClientInfo;
import com.talvatec.cnlife.work.model.NearClientInfo;
import com.torlelio.view.call.model.Step6Bean;
import com.talvatec.cnlife.work.model.QueryBfkhBean;
import com.torlelio.view.call.model.Step1Bean;
import com.torlelio.view.call.model.Step2Bean;
import com.talvatec.cnlife.work.model.QueryPlanCallonBean;
import com.talvatec.cnlife.work.model.QueryXsxj;
import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.view.customer.ui.CustomerEditActivity;
import com.torlelio.view.step.ui.Step1Activity;
import com.torlelio.view.step.ui.Step2Activity;
import com.torlelio.view.step.ui.Step6Activity;
import com.torlelio.view.step.ui.StepStorageActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 拜访流程--第六部--道谢
 */
public class BuZhou6Activity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

    /**
     * Customer id used as the "cid" request parameter and the "clientId" extra; it is set from
     * whichever source object the "type" extra chooses.
     */
    private int cid;
    private String KhNm, address, tel, mobile, linkman;
    /**
     * Source objects for type 1 (myClient) and type 2 (underlingClient); only the one that matches
     * type is filled, and the request builders dereference it with no null check.
     */
    private NearClientInfo myClientInfo;//我的客户对象
    private MineClientInfo underlingClient;
    /**
     * 1 = own customer, 2 = subordinate's customer, 3 = planned visit; set once in initUI and read
     * by initData2, initData3 and initData4 to pick the source of cid and khNm.
     */
    private int type;
    /**
     * Planned visit date, set only for type 3; when it is non-empty, every step launcher forwards
     * it as "pdate".
     */
    private String pdateStr;
    /**
     * Starts as an empty bean so the step launchers have a non-null object before the status
     * response arrives; it is then replaced by the parsed response and updated by
     * onActivityResult.
     */
    private QueryBfkhBean parseObject2 = new QueryBfkhBean();//判断是否上传了内容
    /**
     * While each of these beans is null and its photo list is empty, the status response may
     * overwrite the matching count label; otherwise the label is left as it is.
     */
    private Step1Bean bfqdpzBean = null;
    private Step2Bean bfsdhjcBean = null;
    private Step6Bean bfgzxcBean = null;
    /**
     * The emptiness of these lists is checked alongside the beans above before a status label is
     * refreshed from the server.
     */
    private ArrayList<PicBean> qdphotoList = new ArrayList<PicBean>();
    private ArrayList<PicBean> sdhPhotoList1 = new ArrayList<PicBean>();
    private ArrayList<PicBean> sdhPhotoList2 = new ArrayList<PicBean>();
    private ArrayList<PicBean> xcbfPhotoList = new ArrayList<PicBean>();
    private ArrayList<QueryXsxj> bfxsxjList = new ArrayList<QueryXsxj>();
    private TextView tv_headTitle, tv_phone, tv_clientName, tv_qddate, tv_bcbfzj, tv_dbsx, tv_xxd;//头部标题,电话，联系人
    private TextView tv_shangFirst, tv_shangLast, tv_shangJine, tv_benFirst, tv_benLast, tv_benJine;//本月，上月初始日期和结束日期
    private TextView tv_count1, tv_count2, tv_count3, tv_count4, tv_count5, tv_count6;//六个步骤的数量
    private NearClientInfo myClient;//我的客户
    /**
     * Customer kind that chooses the editor opened by the "修改" header button: 1 opens the provider
     * editor and 2 the customer editor. It stays 0 for type 3, so neither editor opens.
     */
    private int khTp;

    /**
     * Planned-visit source for type 3, which supplies cid through getCid() rather than getId().
     */
    private QueryPlanCallonBean.PlanCall planCall = null;
    /**
     * Each request code is matched in onActivityResult to decide which label to mark or which
     * fields to reload; 1055 belongs to the "卖场" order screen, and 107 and 108 to the two editors.
     */
    private int requestCode_1 = 101;
    private int requestCode_2 = 102;
    private int requestCode_3 = 103;
    private int requestCode_4 = 104;
    private int requestCode_5 = 105;
    private int requestCode_55 = 1055;
    private int requestCode_6 = 106;
    private int requestCode_7 = 107;
    private int requestCode_8 = 108;
    /**
     * Range strings computed by initDate, shown in the four date TextViews; the sales queries read
     * them back from those views, so a date picked by the user replaces them.
     */
    @SuppressLint("SimpleDateFormat")
    private String shangFirst, shangLast, benFirst, benLast;
    /**
     * Set by onClick just before showStarData so the picker callback knows which TextView to fill
     * and which query to rerun.
     */
    private int timeType;//0-上月初始，1上月结束  2-本月初始，3-本月结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: calendar must exist before the picker uses it, initDate must run before
        // initUI copies the range strings into views, and initUI must set type and the customer
        // before initData2 reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_detail);
        calendar = Calendar.getInstance();
        initDate();
        initUI();
        //获取各步骤上传状态
        initData2();
    }

    /**
     * 初始化头部数据
     */
    private void initHead() {
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
        tv_headRight.setText("修改");
        tv_headRight.setVisibility(View.VISIBLE);
        tv_headTitle.setOnClickListener(this);
    }

    /**
     * Binds every clickable row to this activity, sets up the sales-range block, then reads the
     * customer from the Intent and fills the header.
     */
    private void initUI() {
        initHead();
        findViewById(R.id.ll_detail).setOnClickListener(this);
        findViewById(R.id.ll_1).setOnClickListener(this);
        findViewById(R.id.ll_2).setOnClickListener(this);
        findViewById(R.id.ll_3).setOnClickListener(this);
        findViewById(R.id.ll_4).setOnClickListener(this);
        findViewById(R.id.ll_5).setOnClickListener(this);
        findViewById(R.id.ll_6).setOnClickListener(this);
        findViewById(R.id.ll_8).setOnClickListener(this);
        findViewById(R.id.ll_9).setOnClickListener(this);
        findViewById(R.id.ll_10).setOnClickListener(this);
        findViewById(R.id.ll_11).setOnClickListener(this);
        LinearLayout ll_xiaoliang = (LinearLayout) findViewById(R.id.ll_xiaoliang);
        tv_shangFirst = (TextView) findViewById(R.id.tv_shangFirst);
        tv_shangLast = (TextView) findViewById(R.id.tv_shangLast);
        tv_shangJine = (TextView) findViewById(R.id.tv_shangJine);
        tv_benFirst = (TextView) findViewById(R.id.tv_benFirst);
        tv_benLast = (TextView) findViewById(R.id.tv_benLast);
        tv_benJine = (TextView) findViewById(R.id.tv_benJine);
        tv_shangFirst.setText(shangFirst);
        tv_shangLast.setText(shangLast);
        tv_benFirst.setText(benFirst);
        tv_benLast.setText(benLast);
        tv_shangFirst.setOnClickListener(this);
        tv_shangLast.setOnClickListener(this);
        tv_benFirst.setOnClickListener(this);
        tv_benLast.setOnClickListener(this);

        tv_qddate = (TextView) findViewById(R.id.tv_qddate);
        tv_bcbfzj = (TextView) findViewById(R.id.tv_bcbfzj);
        tv_dbsx = (TextView) findViewById(R.id.tv_dbsx);
        tv_xxd = (TextView) findViewById(R.id.tv_xxd);
        tv_count1 = (TextView) findViewById(R.id.tv_count1);
        tv_count2 = (TextView) findViewById(R.id.tv_count2);
        tv_count3 = (TextView) findViewById(R.id.tv_count3);
        tv_count4 = (TextView) findViewById(R.id.tv_count4);
        tv_count5 = (TextView) findViewById(R.id.tv_count5);
        tv_count6 = (TextView) findViewById(R.id.tv_count6);
        LinearLayout ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        TextView tv_count5Name = (TextView) findViewById(R.id.tv_count5Name);
        TextView tv_count6Name = (TextView) findViewById(R.id.tv_count6Name);
        // The saved company type decides the layout. "快消" shows step 4 and the sales block and
        // numbers the last two steps 5 and 6. "卖场" hides both and renumbers them 4 and 5. Any
        // other value leaves the layout defaults untouched.
        String tpNmStr = SPUtils.getSValues("tpNm");
        if ("快消".equals(tpNmStr)) {
            ll_4.setVisibility(View.VISIBLE);
            tv_count5Name.setText("5.订货下单");
            tv_count6Name.setText("6.道谢并告知下次拜访日期");
            ll_xiaoliang.setVisibility(View.VISIBLE);
        } else if ("卖场".equals(tpNmStr)) {
            ll_4.setVisibility(View.GONE);
            tv_count5Name.setText("4.订货下单");
            tv_count6Name.setText("5.道谢并告知下次拜访日期");
            ll_xiaoliang.setVisibility(View.GONE);
        }


        tv_clientName = (TextView) findViewById(R.id.tv_client_name);
        tv_phone = (TextView) findViewById(R.id.tv_client_phone);
        findViewById(R.id.tv_client_phone).setOnClickListener(this);

        //数据回显
        Intent intent = getIntent();
        // A missing "type" extra defaults to 1, so the "mineClient" extra must then be present or
        // reading its id fails.
        if (intent != null) {
            type = intent.getIntExtra("type", 1);
            switch (type) {
                case 1:
                    myClient = (NearClientInfo) intent.getSerializableExtra("mineClient");
                    cid = myClient.getId();
                    KhNm = myClient.getKhNm();
                    address = myClient.getAddress();
                    tel = myClient.getTel();
                    mobile = myClient.getMobile();
                    linkman = myClient.getLinkman();
                    khTp = myClient.getKhTp();
                    setData();
                    break;
                case 2:
                    underlingClient = (MineClientInfo) intent.getSerializableExtra("underlingClient");
                    cid = underlingClient.getId();
                    KhNm = underlingClient.getKhNm();
                    address = underlingClient.getAddress();
                    tel = underlingClient.getTel();
                    mobile = underlingClient.getMobile();
                    linkman = underlingClient.getLinkman();
                    khTp = underlingClient.getKhTp();
                    setData();
                    break;
                // Planned visits also hide the freshness label and keep the "pdate" extra for the
                // status query and the step screens.
                case 3:
                    planCall = (QueryPlanCallonBean.PlanCall) intent.getSerializableExtra("planCall");
                    tv_xxd.setVisibility(View.GONE);
                    pdateStr = intent.getStringExtra("pdate");
                    cid = planCall.getCid();
                    KhNm = planCall.getKhNm();
                    address = planCall.getAddress();
                    tel = planCall.getTel();
                    mobile = planCall.getTel();
                    linkman = planCall.getLinkman();
                    setData();
                    break;
            }
        }

    }

    /**
     * Shows the customer name in the title and prefers mobile over tel for the phone line, for
     * example mobile empty and tel set shows tel; an empty linkman clears the contact label.
     */
    private void setData() {
        tv_headTitle.setText(KhNm);
        if (!MyUtils.isEmptyString(mobile)) {
            tv_phone.setText(mobile);
        } else {
            tv_phone.setText(tel);
        }
        if (!MyUtils.isEmptyString(linkman)) {
            tv_clientName.setText(linkman);
        } else {
            tv_clientName.setText("");
        }
    }

    /**
     * Asks the server for the per-step upload status; the reply arrives in
     * MyStringCallback.onResponse with id 2.
     */
    private void initData2() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        //根据类型判断是哪一个客户
        switch (type) {
            case 1: //我的客户
                params.put("cid", String.valueOf(myClient.getId()));//客户编号
                break;
            case 2: //下属的客户
                params.put("cid", String.valueOf(underlingClient.getId()));//客户编号
                break;
            case 3: //计划拜访点
                params.put("cid", String.valueOf(planCall.getCid()));//客户编号
                params.put("date", String.valueOf(pdateStr));//计划日期
                break;
        }

        // The request id 2 is what routes the reply to the status-parsing branch of the callback.
        OkHttpUtils.post()
                .params(params)
                .url(Constans.queryBfkhsWeb)
                .id(2)
                .build()
                .execute(new MyStringCallback(), BuZhou6Activity.this);
    }

    /**
     * Requests the sales total for the last-period range; the reply is handled with id 3 and
     * written to tv_shangJine.
     */
    private void initData3() {//上月销量或回款
        // The range is read from the TextViews rather than the fields, so a date chosen in the
        // picker is used.
        String shangFirst = tv_shangFirst.getText().toString();
        String shangLast = tv_shangLast.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("stime", shangFirst);
        params.put("etime", shangLast);
        // The data-scope setting is stored under a key made of the user id, "dataTp1_" and 8; when
        // its value is "4" the request also carries the "mids" list from MyUtils.getMids.
        params.put("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 8));
        String dataTP = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 8);
        if ("4".equals(dataTP)) {
            params.put("mids", MyUtils.getMids(1, "khgl"));
        }
        //根据类型判断是哪一个客户
        if (type == 1) { //我的客户
            params.put("khNm", String.valueOf(myClient.getKhNm()));//客户名称
            params.put("cid", String.valueOf(myClient.getId()));//客户编号
        } else if (type == 2) {//下属的客户
            params.put("khNm", String.valueOf(underlingClient.getKhNm()));//客户名称
            params.put("cid", String.valueOf(underlingClient.getId()));//客户编号
        } else if (type == 3) {
            params.put("khNm", String.valueOf(planCall.getKhNm()));//客户名称
            params.put("cid", String.valueOf(planCall.getCid()));//客户编号
        }
        OkHttpUtils.post()
                .params(params)
                .url(Constans.queryTolpricexs)
                .id(3)
                .build()
                .execute(new MyStringCallback(), null);
    }

    /**
     * Same request as initData3 but with this period's range, reply id 4, and the result written
     * to tv_benJine.
     */
    private void initData4() {//本月销量或回款
        String benFirst = tv_benFirst.getText().toString();
        String benLast = tv_benLast.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("stime", benFirst);
        params.put("etime", benLast);
        params.put("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 8));
        String dataTP = SPUtils.getSValues(SPUtils.getID() + "dataTp1_" + 8);
        if ("4".equals(dataTP)) {
            params.put("mids", MyUtils.getMids(1, "khgl"));
        }
        //根据类型判断是哪一个客户
        if (type == 1) { //我的客户
            params.put("khNm", String.valueOf(myClient.getKhNm()));//客户名称
            params.put("cid", String.valueOf(myClient.getId()));//客户编号
        } else if (type == 2) {//下属的客户
            params.put("khNm", String.valueOf(underlingClient.getKhNm()));//客户名称
            params.put("cid", String.valueOf(underlingClient.getId()));//客户编号
        } else if (type == 3) {
            params.put("khNm", String.valueOf(planCall.getKhNm()));//客户名称
            params.put("cid", String.valueOf(planCall.getCid()));//客户编号
        }
        OkHttpUtils.post()
                .params(params)
                .url(Constans.queryTolpricexs)
                .id(4)
                .build()
                .execute(new MyStringCallback(), null);
    }


    /**
     * Dispatches every bound view. The step rows open their screens for a result, passing the
     * current upload flag; the date fields open the picker; the header buttons either close the
     * screen or open an editor.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_detail://客户详情
                Intent intent2 = new Intent(BuZhou6Activity.this, UnderClientActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("cid", String.valueOf(cid));
                startActivity(intent2);
                break;
            case R.id.tv_client_phone://联系电话
                // The number shown on screen is dialed, so after an edit it reflects the reloaded
                // mobile or tel; an empty value opens no dialog.
                String telStr = tv_phone.getText().toString().trim();
                if (!MyUtils.isEmptyString(telStr)) {
                    showDialog_call(telStr);
                }
                break;
            // Each step screen gets cid, the name and a "count" flag, which is the server value
            // when parseObject2 holds one and "0" otherwise; onActivityResult sets it to "1" after
            // a successful return.
            case R.id.ll_1://步骤1
                Intent intent = new Intent(BuZhou6Activity.this, Step1Activity.class);
                intent.putExtra("clientId", String.valueOf(cid));
                intent.putExtra("clientName", String.valueOf(KhNm));
                if (parseObject2 != null && !MyUtils.isEmptyString(parseObject2.getCount1())) {
                    intent.putExtra("count", parseObject2.getCount1());
                } else {
                    intent.putExtra("count", "0");
                }
                if (!MyUtils.isEmptyString(pdateStr)) {
                    intent.putExtra("pdate", pdateStr);
                }
                startActivityForResult(intent, requestCode_1);
                break;
            case R.id.ll_2://步骤2
                Intent intent2_ = new Intent(BuZhou6Activity.this, Step2Activity.class);
                intent2_.putExtra("clientId", String.valueOf(cid));
                intent2_.putExtra("clientName", String.valueOf(KhNm));
                if (parseObject2 != null && !MyUtils.isEmptyString(parseObject2.getCount2())) {
                    intent2_.putExtra("count", parseObject2.getCount2());
                } else {
                    intent2_.putExtra("count", "0");
                }
                if (!MyUtils.isEmptyString(pdateStr)) {
                    intent2_.putExtra("pdate", pdateStr);
                }
                startActivityForResult(intent2_, requestCode_2);
                break;
            case R.id.ll_3://步骤3
                Intent intent3 = new Intent(BuZhou6Activity.this, StepStorageActivity.class);
                intent3.putExtra("clientId", String.valueOf(cid));
                intent3.putExtra("clientName", String.valueOf(KhNm));
                intent3.putExtra("address", String.valueOf(address));
                if (parseObject2 != null && !MyUtils.isEmptyString(parseObject2.getCount3())) {
                    intent3.putExtra("count", parseObject2.getCount3());
                } else {
                    intent3.putExtra("count", "0");
                }
                if (!MyUtils.isEmptyString(pdateStr)) {
                    intent3.putExtra("pdate", pdateStr);
                }
                startActivityForResult(intent3, requestCode_3);
                break;
            // The step 4 and step 5 screens read their flag under "count4" and "count5" instead of
            // "count", and steps 3 and 4 also receive the address.
            case R.id.ll_4://步骤4
                Intent intent4 = new Intent(BuZhou6Activity.this, Procedure4.class);
                intent4.putExtra("clientId", String.valueOf(cid));
                intent4.putExtra("clientName", String.valueOf(KhNm));
                intent4.putExtra("address", String.valueOf(address));
                if (parseObject2 != null && !MyUtils.isEmptyString(parseObject2.getCount4())) {
                    intent4.putExtra("count4", parseObject2.getCount4());
                } else {
                    intent4.putExtra("count4", "0");
                }
                if (!MyUtils.isEmptyString(pdateStr)) {
                    intent4.putExtra("pdate", pdateStr);
                }
                startActivityForResult(intent4, requestCode_4);
                break;
            // The order screen depends on the company type: "快消" opens Procedure5 with full
            // contact data and request 105, and "卖场" opens Procedure55 with request 1055. Any
            // other type opens nothing.
            case R.id.ll_5://订货下单
                String tpNmStr = SPUtils.getSValues("tpNm");
                if ("快消".equals(tpNmStr)) {
                    Intent intent5 = new Intent(BuZhou6Activity.this, Procedure5.class);
                    intent5.putExtra("xdType", OrderTypeEnum.ORDER_CUSTOMER_ADD.getType());
                    intent5.putExtra("clientId", String.valueOf(cid));
                    intent5.putExtra("clientName", String.valueOf(KhNm));
                    intent5.putExtra("tel", String.valueOf(tel));
                    intent5.putExtra("mobile", String.valueOf(mobile));
                    intent5.putExtra("linkman", String.valueOf(linkman));
                    intent5.putExtra("address", String.valueOf(address));
                    if (parseObject2 != null && !MyUtils.isEmptyString(parseObject2.getCount5())) {
                        intent5.putExtra("count5", parseObject2.getCount5());
                    } else {
                        intent5.putExtra("count5", "0");//默认值
                    }
                    if (!MyUtils.isEmptyString(pdateStr)) {
                        intent5.putExtra("pdate", pdateStr);
                    }
                    startActivityForResult(intent5, requestCode_5);
                } else if ("卖场".equals(tpNmStr)) {
                    Intent intent55 = new Intent(BuZhou6Activity.this, Procedure55.class);
                    intent55.putExtra("xdType", 1);
                    intent55.putExtra("clientId", String.valueOf(cid));
                    intent55.putExtra("clientName", String.valueOf(KhNm));
                    if (parseObject2 != null && !MyUtils.isEmptyString(parseObject2.getCount5())) {
                        intent55.putExtra("count5", parseObject2.getCount5());
                    } else {
                        intent55.putExtra("count5", "0");
                    }
                    if (!MyUtils.isEmptyString(pdateStr)) {
                        intent55.putExtra("pdate", pdateStr);
                    }
                    startActivityForResult(intent55, requestCode_55);
                }

                break;
            // Opens the thank-you and next-visit step; a successful return marks tv_count6 through
            // request 106.
            case R.id.ll_6://道谢并告知下次拜访日期
                Intent intent6 = new Intent(BuZhou6Activity.this, Step6Activity.class);
                intent6.putExtra("clientId", String.valueOf(cid));
                intent6.putExtra("clientName", String.valueOf(KhNm));
                if (parseObject2 != null && !MyUtils.isEmptyString(parseObject2.getCount6())) {
                    intent6.putExtra("count", parseObject2.getCount6());
                } else {
                    intent6.putExtra("count", "0");//默认值
                }
                if (!MyUtils.isEmptyString(pdateStr)) {
                    intent6.putExtra("pdate", pdateStr);
                }
                startActivityForResult(intent6, requestCode_6);
                break;
            case R.id.ll_9://查询拜访记录
                Intent intent9 = new Intent(BuZhou6Activity.this, CallOnQueryActivity.class);
                intent9.putExtra("clientId", String.valueOf(cid));
                intent9.putExtra("type", "1");
                startActivity(intent9);
                break;
            case R.id.img_head_back://返回
                finish();
                break;
            case R.id.tv_head_right://右边标题修改
                // Both editors are opened for a result so that the returned name, address and
                // phone data can refresh the header through setData.
                if (1 == khTp) {
                    Intent intent22 = new Intent(BuZhou6Activity.this, AddProivderActivity.class);
                    intent22.putExtra("type", 2);
                    intent22.putExtra("cid", String.valueOf(cid));
                    startActivityForResult(intent22, requestCode_7);
                } else if (2 == khTp) {
                    Intent intent22 = new Intent(BuZhou6Activity.this, CustomerEditActivity.class);
                    intent22.putExtra("type", TypeEnum.UPDATE.getType());
                    intent22.putExtra("clientId", String.valueOf(cid));
                    startActivityForResult(intent22, requestCode_8);
                }
                break;
            // The sales-report screens get the same range strings currently shown, so the report
            // matches the totals on this screen.
            case R.id.ll_11://本月销售
                String benFirst = tv_benFirst.getText().toString();
                String benLast = tv_benLast.getText().toString();
                Intent intent12 = new Intent(BuZhou6Activity.this, StatementActivity.class);
                intent12.putExtra("type", 5);
                intent12.putExtra("khNm", String.valueOf(KhNm));
                intent12.putExtra("startTime", benFirst);//开始时间
                intent12.putExtra("endTime", benLast);//结束时间
                intent12.putExtra("cid", String.valueOf(cid));//客户编号
                startActivity(intent12);
                break;
            // The four date fields set timeType to 2 and 3 for the this-period start and end, and
            // to 0 and 1 for the last-period start and end, before the picker opens.
            case R.id.tv_benFirst:
                timeType = 2;
                showStarData();
                break;
            case R.id.tv_benLast:
                timeType = 3;
                showStarData();
                break;
            case R.id.ll_10://上月销售
                String shangFirst = tv_shangFirst.getText().toString();
                String shangLast = tv_shangLast.getText().toString();
                Intent intent11 = new Intent(BuZhou6Activity.this, StatementActivity.class);
                intent11.putExtra("type", 5);
                intent11.putExtra("khNm", String.valueOf(KhNm));
                intent11.putExtra("startTime", shangFirst);//开始时间
                intent11.putExtra("endTime", shangLast);//结束时间
                intent11.putExtra("cid", String.valueOf(cid));//客户编号
                startActivity(intent11);
                break;
            case R.id.tv_shangFirst:
                timeType = 0;
                showStarData();
                break;
            case R.id.tv_shangLast:
                timeType = 1;
                showStarData();
                break;
        }
    }


    /**
     * 拨打电话
     */
    private void showDialog_call(final String tel) {
        // The confirm button dismisses the dialog before dialing through MyUtils.call; cancel only
        // dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(BuZhou6Activity.this);
        builder.setTitle("温馨提示")
                .setMessage("是否要拨打电话：" + tel)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MyUtils.call(BuZhou6Activity.this, tel);//自定义方法拨号
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * 网络请求结果回调
     */
    @Override
    public void returnJsonResult(String json, int tag) {
        // Handles the same three reply kinds as MyStringCallback.onResponse, keyed by tag instead
        // of request id; an empty reply is ignored.
        if (!MyUtils.isEmptyString(json)) {
            switch (tag) {
                case 2: //判断是否上传了内容
                    // On a successful status reply, the "快消" type chains the two sales requests,
                    // so the totals load only after the status call succeeds; a failed state shows
                    // the server message instead.
                    parseObject2 = JSONObject.parseObject(json, QueryBfkhBean.class);
                    if (parseObject2 != null) {
                        if (parseObject2.isState()) {//解析成功
                            String tpNmStr = SPUtils.getSValues("tpNm");
                            if ("快消".equals(tpNmStr)) {
                                initData3();//上月销量
                                initData4();//本月销量
                            }
                            if (!MyUtils.isEmptyString(parseObject2.getQddate())) {
                                tv_qddate.setText(parseObject2.getQddate());
                            } else {
                                tv_qddate.setText("");
                            }
                            if (!MyUtils.isEmptyString(parseObject2.getBcbfzj())) {
                                tv_bcbfzj.setText(parseObject2.getBcbfzj());
                            } else {
                                tv_bcbfzj.setText("");
                            }
                            if (!MyUtils.isEmptyString(parseObject2.getDbsx())) {
                                tv_dbsx.setText(parseObject2.getDbsx());
                            } else {
                                tv_dbsx.setText("");
                            }
                            if (!MyUtils.isEmptyString(parseObject2.getXxzt())) {
                                tv_xxd.setText("新鲜度:" + parseObject2.getXxzt());
                            } else {
                                tv_xxd.setText("");
                            }
                            // A step label is refreshed here only while no local data is held for
                            // that step, so a label set locally is not overwritten by the server
                            // flag.
                            if (bfqdpzBean == null && (qdphotoList == null || qdphotoList.size() <= 0)) {
                                if ("1".equals(parseObject2.getCount1())) {
                                    tv_count1.setText("已上传");
                                } else {
                                    tv_count1.setText("未上传");
                                }
                            }
                            if (bfsdhjcBean == null &&
                                    (sdhPhotoList1 == null || sdhPhotoList1.size() <= 0) &&
                                    (sdhPhotoList2 == null || sdhPhotoList2.size() <= 0)) {
                                if ("1".equals(parseObject2.getCount2())) {
                                    tv_count2.setText("已上传");
                                } else {
                                    tv_count2.setText("未上传");
                                }
                            }
                            if (bfgzxcBean == null && (xcbfPhotoList == null || xcbfPhotoList.size() <= 0)) {
                                if ("1".equals(parseObject2.getCount6())) {
                                    tv_count6.setText("已上传");
                                } else {
                                    tv_count6.setText("未上传");
                                }
                            }
                            if (bfxsxjList == null || bfxsxjList.size() <= 0) {
                                if ("1".equals(parseObject2.getCount4())) {
                                    tv_count4.setText("已上传");
                                } else {
                                    tv_count4.setText("未上传");
                                }
                            }
                            // Steps 3 and 5 have no local-data guard, so their labels always
                            // follow the server flag, where "1" means uploaded and anything else
                            // means not uploaded.
                            if ("1".equals(parseObject2.getCount3())) {
                                tv_count3.setText("已上传");
                            } else {
                                tv_count3.setText("未上传");
                            }
                            if ("1".equals(parseObject2.getCount5())) {
                                tv_count5.setText("已上传");
                            } else {
                                tv_count5.setText("未上传");
                            }
                        } else {
                            ToastUtils.showCustomToast(parseObject2.getMsg());
                        }
                    }
                    break;
                case 3: //上月销量
                    JSONObject parseObject3 = JSONObject.parseObject(json);
                    // getDoubleValue gives 0.0 when "tolprice" is absent, so a successful reply
                    // with no total shows "0.0".
                    if (parseObject3 != null && parseObject3.getBoolean("state")) {
                        tv_shangJine.setText("" + parseObject3.getDoubleValue("tolprice"));
                    }
                    break;
                case 4: //本月销量
                    JSONObject parseObject4 = JSONObject.parseObject(json);
                    if (parseObject4 != null && parseObject4.getBoolean("state")) {
                        tv_benJine.setText("" + parseObject4.getDoubleValue("tolprice"));
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Builds the last-period and this-period ranges from the current month, with each range
     * running from the 29th of one month to the 28th of the next. For example, in month 5 the
     * ranges are year-03-29 to year-04-28 and year-04-29 to year-05-28.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);// 获取当前年
        int month = c.get(Calendar.MONTH) + 1;// 获取当前月月份
        // January's ranges fall partly or fully in the previous year: last period runs from
        // (year-1)-11-29 to (year-1)-12-31, and this period from year-01-01 to year-01-28.
        if (month == 1) {
            shangFirst = (year - 1) + "-" + 11 + "-" + 29;
            shangLast = (year - 1) + "-" + 12 + "-" + 31;
            benFirst = year + "-" + "01" + "-" + "01";
            benLast = year + "-" + "01" + "-" + "28";
        } else if (month == 2) {
            shangFirst = year + "-" + "01" + "-" + "01";
            shangLast = year + "-" + "01" + "-" + "28";
            benFirst = year + "-" + "01" + "-" + "29";
            benLast = year + "-" + "02" + "-" + "26";
        } else if (month == 3) {
            shangFirst = year + "-" + "01" + "-" + "29";
            shangLast = year + "-" + "02" + "-" + "26";
            benFirst = year + "-" + "02" + "-" + "27";
            benLast = year + "-" + "03" + "-" + "28";
        } else if (month < 10 && (month != 1 && month != 2 && month != 3)) {
            shangFirst = year + "-" + "0" + (month - 2) + "-" + 29;
            // In month 4 the start would be year-02-29, which exists only in leap years, so other
            // years start the last period on year-03-01.
            if (month == 4 && !new GregorianCalendar().isLeapYear(year)) {
                shangFirst = year + "-" + "03" + "-" + "01";
            }
            shangLast = year + "-" + "0" + (month - 1) + "-" + 28;
            benFirst = year + "-" + "0" + (month - 1) + "-" + 29;
            benLast = year + "-" + "0" + month + "-" + 28;
        } else if (month == 10) {
            shangFirst = year + "-" + "0" + (month - 2) + "-" + 29;
            shangLast = year + "-" + "0" + (month - 1) + "-" + 28;
            benFirst = year + "-" + "0" + (month - 1) + "-" + 29;
            benLast = year + "-" + month + "-" + 28;
        } else if (month == 11) {
            shangFirst = year + "-" + "0" + (month - 2) + "-" + 29;
            shangLast = year + "-" + (month - 1) + "-" +  28;
            benFirst = year + "-" + (month - 1) + "-" +  29;
            benLast = year + "-" + month + "-" + 28;
        } else if (month == 12) {
            shangFirst = year + "-" + (month - 2) + "-" + 29;
            shangLast = year + "-" + (month - 1) + "-" +  28;
            benFirst = year + "-" + (month - 1) + "-" +  29;
            benLast = year + "-" + month + "-" + 28;
        }
    }

    /**
     * Opens a date picker that starts on today's date, as captured in onCreate; the chosen date
     * fills the field selected by timeType and reruns that period's sales query.
     */
    private void showStarData() {
        MyDatePickerDialog dialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String startyue;
                // The picker's month is zero-based, so one is added and both month and day are
                // padded to two digits; for example, a month index of 2 with day 5 gives
                // year-03-05.
                int monthOfYear2 = monthOfYear + 1;
                if (monthOfYear2 < 10) {
                    startyue = "0" + monthOfYear2;
                } else {
                    startyue = String.valueOf(monthOfYear2);
                }
                String startri;
                if (dayOfMonth < 10) {
                    startri = "0" + dayOfMonth;
                } else {
                    startri = String.valueOf(dayOfMonth);
                }
                String mDate = year + "-"
                        + startyue + "-" + startri;
                // Cases 0 and 1 refresh the last-period total through initData3, and cases 2 and 3
                // refresh this period through initData4; any other value only builds the string.
                switch (timeType) {
                    case 0:
                        tv_shangFirst.setText(mDate);
                        initData3();//上月销量
                        break;
                    case 1:
                        tv_shangLast.setText(mDate);
                        initData3();//上月销量
                        break;
                    case 2:
                        tv_benFirst.setText(mDate);
                        initData4();//本月销量
                        break;
                    case 3:
                        tv_benLast.setText(mDate);
                        initData4();//本月销量
                        break;

                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        dialog.show();
        // Sets the positive button's label to "OK" and gives it the dialog itself as its click
        // listener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", dialog);
    }

    /**
     * Set in onCreate and used only to seed the picker's initial year, month and day.
     */
    private Calendar calendar;
    /**
     * 从下一个页面回调数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts only when data is present and its "state" extra is true; a cancelled or
        // empty return leaves the labels unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            boolean state = data.getBooleanExtra("state", false);
            if (state) {
                // Setting the count in parseObject2 as well means the next launch of the same step
                // passes "1" as its flag, without a new status request.
                if (requestCode == requestCode_1) {
                    tv_count1.setText("已上传");
                    if (parseObject2 != null) {
                        parseObject2.setCount1("1");
                    }
                } else if (requestCode == requestCode_2) {
                    tv_count2.setText("已上传");
                    if (parseObject2 != null) {
                        parseObject2.setCount2("1");
                    }
                } else if (requestCode == requestCode_3) {
                    tv_count3.setText("已上传");
                    if (parseObject2 != null) {
                        parseObject2.setCount3("1");
                    }
                } else if (requestCode == requestCode_4) {
                    tv_count4.setText("已上传");
                    if (parseObject2 != null) {
                        parseObject2.setCount4("1");
                    }
                } else if (requestCode == requestCode_5) {
                    tv_count5.setText("已上传");
                    if (parseObject2 != null) {
                        parseObject2.setCount5("1");
                    }
                } else if (requestCode == requestCode_6) {
                    tv_count6.setText("已上传");
                    if (parseObject2 != null) {
                        parseObject2.setCount6("1");
                    }
                } else if (requestCode == requestCode_55) {
                    tv_count5.setText("已上传");
                    if (parseObject2 != null) {
                        parseObject2.setCount5("1");
                    }
                } else if (requestCode == requestCode_7) {
                    // Both editor results replace the cached customer fields with the returned
                    // extras and redraw the header; a missing extra becomes null, and setData then
                    // shows tel, or an empty contact name.
                    KhNm = data.getStringExtra("KhNm");
                    address = data.getStringExtra("address");
                    tel = data.getStringExtra("tel");
                    mobile = data.getStringExtra("mobile");
                    linkman = data.getStringExtra("linkman");
                    setData();
                } else if (requestCode == requestCode_8) {
                    KhNm = data.getStringExtra("KhNm");
                    address = data.getStringExtra("address");
                    tel = data.getStringExtra("tel");
                    mobile = data.getStringExtra("mobile");
                    linkman = data.getStringExtra("linkman");
                    setData();
                }
            }
        }
    }

    //okhttpUtils回调
    public class MyStringCallback extends StringCallback {
        /**
         * Only the error and response hooks do anything; the lifecycle and progress hooks are left
         * empty.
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

        /**
         * Any network failure, for any of the three requests, logs the exception and shows one
         * generic toast.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            ToastUtils.showShort(BuZhou6Activity.this, "网络不给力哦！");
        }

        @Override
        public void onResponse(String response, int id) {
            // Routes by the id given in each request builder: 2 for step status, 3 for the
            // last-period total and 4 for this period's total; other ids and empty bodies are
            // ignored.
            if (!MyUtils.isEmptyString(response)) {
                switch (id) {
                    case 2: //判断是否上传了内容
                        // The parsed bean replaces the shared status object, so onClick and
                        // onActivityResult work on the latest server flags from here on.
                        parseObject2 = JSONObject.parseObject(response, QueryBfkhBean.class);
                        if (parseObject2 != null) {
                            if (parseObject2.isState()) {//解析成功
                                String tpNmStr = SPUtils.getSValues("tpNm");
                                if ("快消".equals(tpNmStr)) {
                                    initData3();//上月销量
                                    initData4();//本月销量
                                }
                                if (!MyUtils.isEmptyString(parseObject2.getQddate())) {
                                    tv_qddate.setText(parseObject2.getQddate());
                                } else {
                                    tv_qddate.setText("");
                                }
                                if (!MyUtils.isEmptyString(parseObject2.getBcbfzj())) {
                                    tv_bcbfzj.setText(parseObject2.getBcbfzj());
                                } else {
                                    tv_bcbfzj.setText("");
                                }
                                if (!MyUtils.isEmptyString(parseObject2.getDbsx())) {
                                    tv_dbsx.setText(parseObject2.getDbsx());
                                } else {
                                    tv_dbsx.setText("");
                                }
                                if (!MyUtils.isEmptyString(parseObject2.getXxzt())) {
                                    tv_xxd.setText("新鲜度:" + parseObject2.getXxzt());
                                } else {
                                    tv_xxd.setText("");
                                }
                                // The count label for step 1 is refreshed from the server only
                                // while bfqdpzBean is null and qdphotoList is empty.
                                if (bfqdpzBean == null &&
                                        (qdphotoList == null || qdphotoList.size() <= 0)) {
                                    if ("1".equals(parseObject2.getCount1())) {
                                        tv_count1.setText("已上传");
                                    } else {
                                        tv_count1.setText("未上传");
                                    }
                                }
                                // Step 2 is refreshed only while bfsdhjcBean is null and both of
                                // its photo lists are empty.
                                if (bfsdhjcBean == null &&
                                        (sdhPhotoList1 == null || sdhPhotoList1.size() <= 0) &&
                                        (sdhPhotoList2 == null || sdhPhotoList2.size() <= 0)) {
                                    if ("1".equals(parseObject2.getCount2())) {
                                        tv_count2.setText("已上传");
                                    } else {
                                        tv_count2.setText("未上传");
                                    }
                                }
                                // Step 6 depends on bfgzxcBean and xcbfPhotoList, and step 4 below
                                // on bfxsxjList alone.
                                if (bfgzxcBean == null &&
                                        (xcbfPhotoList == null || xcbfPhotoList.size() <= 0)) {
                                    if ("1".equals(parseObject2.getCount6())) {
                                        tv_count6.setText("已上传");
                                    } else {
                                        tv_count6.setText("未上传");
                                    }
                                }
                                if (bfxsxjList == null || bfxsxjList.size() <= 0) {
                                    if ("1".equals(parseObject2.getCount4())) {
                                        tv_count4.setText("已上传");
                                    } else {
                                        tv_count4.setText("未上传");
                                    }
                                }
                                // Steps 3 and 5 are always set from the reply, with "1" meaning
                                // uploaded.
                                if ("1".equals(parseObject2.getCount3())) {
                                    tv_count3.setText("已上传");
                                } else {
                                    tv_count3.setText("未上传");
                                }
                                if ("1".equals(parseObject2.getCount5())) {
                                    tv_count5.setText("已上传");
                                } else {
                                    tv_count5.setText("未上传");
                                }
                            } else {
                                ToastUtils.showCustomToast(parseObject2.getMsg());
                            }
                        }
                        break;
                    case 3: //上月销量
                        JSONObject parseObject3 = JSONObject.parseObject(response);
                        // A successful reply writes the total as plain double text, for example
                        // 1234.5 shows "1234.5".
                        if (parseObject3 != null && parseObject3.getBoolean("state")) {
                            tv_shangJine.setText("" + parseObject3.getDoubleValue("tolprice"));
                        }
                        break;
                    case 4: //本月销量
                        JSONObject parseObject4 = JSONObject.parseObject(response);
                        if (parseObject4 != null && parseObject4.getBoolean("state")) {
                            tv_benJine.setText("" + parseObject4.getDoubleValue("tolprice"));
                        }
                        break;
                }
            }
        }
    }
}
