/*
 * Shows one of four paginated statistics reports on a single screen and hides the lists and filter
 * bars of the other three. The report is picked by the "type" extra or by the title popup. Each
 * report reads its filter values back from its own text views, builds a request in its initData
 * method and receives the reply in returnJsonResult, where the numeric tag picks the bean to parse
 * and the list to fill. A second popup shows one shared list whose content and tap handling depend
 * on popType. All four lists share pageNo and isRefresh, so every new query resets both before its
 * request goes out.
 */
package com.talvatec.cnlife.baobiao;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.customview.MyDatePickerDialog;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.adapter.CpddAdapter;
import com.talvatec.cnlife.work.adapter.KhBfAdapter;
import com.talvatec.cnlife.work.adapter.XsddAdapter;
import com.talvatec.cnlife.work.adapter.YwCallonAdapter;
import com.torlelio.view.customer.model.ClientLevelBean;
import com.talvatec.cnlife.work.model.FooterBean;
import com.talvatec.cnlife.work.model.MemberCallonBean;
import com.talvatec.cnlife.work.model.QueryXstypeBean;
import com.talvatec.cnlife.work.model.Statement_cpddBean;
import com.talvatec.cnlife.work.model.Statement_khbfBean;
import com.talvatec.cnlife.work.model.Statement_xsddBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 报表统计
 *
 */
public class StatementActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

    /**
     * Filter and summary views for all four reports, and each report reads only its own set.
     * Report 1 uses tv_time and tv_khdj1. Report 2 uses tv_starttime, tv_endtime, tv_khdj and
     * tv_bfcount. Report 3 uses the fields ending in "2" plus tv_xstype, tv_pszd and tv_jepx.
     * Report 4 uses the fields ending in "3" plus tv_orderZt and tv_pszd3. Reports 3 and 4 both
     * write their footer totals into tv_zsl and tv_zje.
     */
    private TextView tv_head_title, tv_head_right, tv_time, tv_khdj1, tv_starttime, tv_endtime, tv_khdj,
            tv_bfcount, tv_starttime2, tv_endtime2, tv_xstype, tv_pszd, tv_jepx, tv_starttime3, tv_endtime3, tv_orderZt, tv_pszd3,
            tv_zsl, tv_zje;

    /**
     * layout_tj1..4 are the per-report filter bars. contentView and contentView2 are the bodies of
     * the report-switch popup and the filter popup.
     */
    private View layout_tj1, layout_tj2, layout_tj3, layout_tj4, contentView, contentView2, line;

    private PullToRefreshListView lv_pull,lv_pull2,lv_pull3,lv_pull4;

    private EditText edit_search;

    /**
     * mListView first holds report 1's list. initPopup2 then reassigns it to the filter popup's
     * ListView, so after onCreate every later use of mListView targets the popup. Report 1 keeps
     * the adapter it was given in initUI.
     */
    private ListView mListView,mListView2,mListView3, mListView4;
    private PopupWindow popWin, popWin2;
    private HorizontalScrollView layout_scroll1;
    private LinearLayout layout_scroll2,layout_scroll3,layout_scroll4,layout_sumAndJe;

    /**
     * pageNo and isRefresh are shared by every report. biaoType 1 to 4 picks a report. Type 5 is
     * report 4 opened with a preset customer name, dates and cid. popType 0 to 6 tells the filter
     * popup which list to show and which text view a tap updates.
     */
    private int pageNo=1,biaoType=1, popType=1;
    /**
     * When true, the next reply replaces the current list. When false, the reply is appended as
     * the next page.
     */
    private boolean isRefresh;

    /**
     * Each report adapter is bound to the list object declared beside it, so refilling that list
     * and calling notifyDataSetChanged updates the screen without building a new adapter.
     */
    private YwCallonAdapter ywCallonAdapter;
    private List<MemberCallonBean.YwCanllon> ywList = new ArrayList<>();

    private KhBfAdapter khBfAdapter;
    private List<Statement_khbfBean.KhBf> khBfList=new ArrayList<>();

    private CpddAdapter cpddAdapter;
    private List<Statement_cpddBean.Cpdd> cpddList=new ArrayList<>();

    private XsddAdapter xsddAdapter;
    private List<Statement_xsddBean.Xsdd> xsddList=new ArrayList<>();

    private String searchStr = "";

    /**
     * Every MyAdapter reads popType on each call, so these instances differ only in when they are
     * created. Whichever one was last set on mListView stays attached and shows the list for the
     * current popType.
     */
    private MyAdapter mClientLevelAdapter, mKhBfAdapter, mxstypeAdapter, mPszdAdapter,mOrderztAdapter;
    private List<String> ClientLevelList = new ArrayList<>(),
            bfplList = new ArrayList<>(),
            xstypeList = new ArrayList<>(),
            pszdList = new ArrayList<>(),
            orderztList = new ArrayList<>();

    private int timeType;// 日期类型  ，0=业务拜访时间，1=拜访统计表右上角时间，2=客户拜访开始时间  3=客户拜访结束时间，4=产品订单开始时间  5=产品订单结束时间，6=销售订单开始时间  7=销售订单结束时间

    /**
     * Read once when the activity is created and never updated, so the date picker always opens on
     * that day rather than on the date shown in the tapped field.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * jepx is empty until tv_jepx is first tapped, then alternates between "1" and "2". khNm,
     * startTime, endTime and cid are assigned only when biaoType is 5.
     */
    private String jepx,khNm,startTime,endTime,cid;//金额排序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);

        Intent intent = getIntent();
        if (intent != null){
            // Without a "type" extra the screen opens on report 1. Only type 5 reads the extra
            // customer and date values.
            biaoType=intent.getIntExtra("type",1);
            if (biaoType==5){
                khNm=intent.getStringExtra("khNm");
                startTime=intent.getStringExtra("startTime");
                endTime=intent.getStringExtra("endTime");
                cid=intent.getStringExtra("cid");
            }
        }

        // initUI must run before initPopup2, because initPopup2 takes over mListView after report
        // 1's adapter has been set. setData runs last because it reads the filter views that
        // initUI looks up to build the first request.
        initUI();
        initPopup();
        initPopup2();
        setData();

    }

    /**
     * Fills the default filter values and title for biaoType, requests page 1 of that report, and
     * shows only that report's list and filter bar. Types 3 to 5 also show the totals row. Type 5
     * uses report 4's layout with dates and search text taken from the intent, and initData4 then
     * adds its cid.
     */
    private void setData() {
        isRefresh = true;
        pageNo=1;
        switch (biaoType) {
            case 1:
                // Report 1 filters by a single day, starting with today's date from
                // MyUtils.getJintian.
                tv_time.setText("" + MyUtils.getJintian());

                tv_head_title.setText("业务拜访统计表");
                initData();

                layout_scroll1.setVisibility(View.VISIBLE);
                layout_scroll2.setVisibility(View.GONE);
                layout_scroll4.setVisibility(View.GONE);
                layout_scroll3.setVisibility(View.GONE);


                layout_tj1.setVisibility(View.VISIBLE);
                layout_tj2.setVisibility(View.GONE);
                layout_tj3.setVisibility(View.GONE);
                layout_tj4.setVisibility(View.GONE);

                layout_sumAndJe.setVisibility(View.GONE);
                break;
            case 2:
                // Replaces the start date that initUI set with getdate_week, so report 2 opens on
                // the range from this week's Monday to today.
                tv_starttime.setText("" + MyUtils.getMondayOfThisWeek());// 返回本周的第一天（星期一）
                tv_endtime.setText("" + MyUtils.getJintian());// 当天日期

                tv_head_title.setText("客户拜访统计表");
                initData2();

                layout_scroll1.setVisibility(View.GONE);
                layout_scroll2.setVisibility(View.VISIBLE);
                layout_scroll3.setVisibility(View.GONE);
                layout_scroll4.setVisibility(View.GONE);

                layout_tj1.setVisibility(View.GONE);
                layout_tj2.setVisibility(View.VISIBLE);
                layout_tj3.setVisibility(View.GONE);
                layout_tj4.setVisibility(View.GONE);

                layout_sumAndJe.setVisibility(View.GONE);
                break;
            case 3:
                tv_starttime2.setText(MyUtils.getJintian());// 当天日期
                tv_endtime2.setText(MyUtils.getJintian());// 当天日期

                tv_head_title.setText("产品订单统计表");
                initData3();

                layout_scroll1.setVisibility(View.GONE);
                layout_scroll2.setVisibility(View.GONE);
                layout_scroll3.setVisibility(View.VISIBLE);
                layout_scroll4.setVisibility(View.GONE);

                layout_tj1.setVisibility(View.GONE);
                layout_tj2.setVisibility(View.GONE);
                layout_tj3.setVisibility(View.VISIBLE);
                layout_tj4.setVisibility(View.GONE);

                layout_sumAndJe.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_starttime3.setText(MyUtils.getJintian());// 当天日期
                tv_endtime3.setText(MyUtils.getJintian());// 当天日期

                tv_head_title.setText("销售订单统计表");
                initData4();

                layout_scroll1.setVisibility(View.GONE);
                layout_scroll2.setVisibility(View.GONE);
                layout_scroll3.setVisibility(View.GONE);
                layout_scroll4.setVisibility(View.VISIBLE);

                layout_tj1.setVisibility(View.GONE);
                layout_tj2.setVisibility(View.GONE);
                layout_tj3.setVisibility(View.GONE);
                layout_tj4.setVisibility(View.VISIBLE);

                layout_sumAndJe.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Prefills report 4 from the intent, so initData4 reads these values as its date
                // range and customer search text.
                tv_starttime3.setText(startTime);
                tv_endtime3.setText(endTime);
                edit_search.setText(khNm);
                tv_head_title.setText("销售订单统计表");
                initData4();

                layout_scroll1.setVisibility(View.GONE);
                layout_scroll2.setVisibility(View.GONE);
                layout_scroll3.setVisibility(View.GONE);
                layout_scroll4.setVisibility(View.VISIBLE);

                layout_tj1.setVisibility(View.GONE);
                layout_tj2.setVisibility(View.GONE);
                layout_tj3.setVisibility(View.GONE);
                layout_tj4.setVisibility(View.VISIBLE);

                layout_sumAndJe.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 业务拜访统计
     */
    private void initData() {
        // Builds report 1's request from the search box, the chosen day and the customer level. It
        // uses the current pageNo, so callers set pageNo and isRefresh first; every caller in this
        // class does so except the jepx toggle, which calls initData3.
        String searchStr = edit_search.getText().toString().trim();
        String timeStr = tv_time.getText().toString().trim();
        String khdjStr = tv_khdj1.getText().toString().trim();

        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));
        creat.pS("qddate", timeStr);
        creat.pS("memberNm", searchStr);
        // The placeholder label means no level is chosen. PopItemListener writes it back when "全部"
        // is tapped, so an empty khdjNm value is used instead of the label text.
        if ("客户等级".equals(khdjStr)) {
            creat.pS("khdjNm", "");// 客户等级
        } else {
            creat.pS("khdjNm", khdjStr);// 客户等级
        }
        // The dataTp value comes from preferences under a key built from the user id and
        // "dataTp2_1". When it equals "4", a mids value from MyUtils.getMids is also included. All
        // four report queries repeat this rule.
        creat.pS("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp2_" + 1));// 数据权限
        String dataTP=SPUtils.getSValues(SPUtils.getID() + "dataTp2_" + 1);//数据权限
        if ("4".equals(dataTP)){
            creat.pS("mids", MyUtils.getMids(1,"bbtj"));// 数据权限
        }
        // Tag 1 sends the reply to case 1 of returnJsonResult, which fills ywList.
        creat.post(Constans.queryYwbfzxWeb, this,1,this,true);
    }

    /**
     * 客户拜访统计
     */
    private void initData2() {
        // Builds report 2's request: a date range, the member search text, and the level and
        // visit-frequency filters, each with its placeholder label mapped to an empty value.
        String searchStr = edit_search.getText().toString().trim();
        String stimeStr = tv_starttime.getText().toString().trim();
        String etimeStr = tv_endtime.getText().toString().trim();
        String khdjStr = tv_khdj.getText().toString().trim();
        String bfcountStr = tv_bfcount.getText().toString().trim();

        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));
        creat.pS("stime", ""+stimeStr);
        creat.pS("etime", ""+etimeStr);
        creat.pS("memberNm", searchStr);
        if ("客户等级".equals(khdjStr)) {
            creat.pS("khdjNm", "");// 客户等级
        } else {
            creat.pS("khdjNm", ""+khdjStr);// 客户等级
        }
        // With the "拜访频率" placeholder an empty bfpl is used; otherwise the chosen number text from
        // bfplList, "0" to "30", is used.
        if ("拜访频率".equals(bfcountStr)) {
            creat.pS("bfpl", "");
        } else {
            creat.pS("bfpl", ""+bfcountStr);
        }
        creat.pS("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp2_" + 1));// 数据权限

        String dataTP=SPUtils.getSValues(SPUtils.getID() + "dataTp2_" + 1);//数据权限
        if ("4".equals(dataTP)){
            creat.pS("mids", MyUtils.getMids(1,"bbtj"));// 数据权限
        }

        // Tag 2 routes the reply to case 2, which fills khBfList.
        creat.post(Constans.queryKhbftjWeb, this, 2,this,true);

    }

    /**
     * 产品订单统计
     */
    private void initData3() {
        // Builds report 3's request. Here the search box is used as a customer name (khNm) rather
        // than a member name.
        String searchStr = edit_search.getText().toString().trim();
        String stimeStr = tv_starttime2.getText().toString().trim();
        String etimeStr = tv_endtime2.getText().toString().trim();
        String xstypeStr = tv_xstype.getText().toString().trim();
        String pszdStr = tv_pszd.getText().toString().trim();

        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));
        creat.pS("stime", ""+stimeStr);
        creat.pS("etime", ""+etimeStr);
        creat.pS("khNm", searchStr);
        // jepx is used as stored, and it stays null until tv_jepx is tapped at least once.
        creat.pS("jepx", jepx);
        // Sale type and delivery filters follow the same rule: placeholder label gives an empty
        // value, any other label is used as is.
        if ("销售类型".equals(xstypeStr)) {
            creat.pS("xsTp", "");//  销售类型
        } else {
            creat.pS("xsTp", ""+xstypeStr);
        }

        if ("配送指定".equals(pszdStr)) {
            creat.pS("pszd", "");
        } else {
            creat.pS("pszd", "" + pszdStr);
        }
        creat.pS("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp2_" + 1));// 数据权限

        String dataTP=SPUtils.getSValues(SPUtils.getID() + "dataTp2_" + 1);//数据权限
        if ("4".equals(dataTP)){
            creat.pS("mids", MyUtils.getMids(1,"bbtj"));// 数据权限
        }

        // Tag 3 routes the reply to case 3, which fills cpddList and the totals row.
        creat.post(Constans.queryCpddtjWeb, this, 3,this,true);
    }

    /**
     * 销售订单统计
     */
    private void initData4() {
        // Builds report 4's request from its own date pair, order status and delivery filters,
        // with the search box used as the customer name.
        String searchStr = edit_search.getText().toString().trim();
        String stimeStr = tv_starttime3.getText().toString().trim();
        String etimeStr = tv_endtime3.getText().toString().trim();
        String orderZtStr = tv_orderZt.getText().toString().trim();
        String pszdStr = tv_pszd3.getText().toString().trim();

        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("pageNo", String.valueOf(pageNo));
        creat.pS("stime", ""+stimeStr);
        creat.pS("etime", ""+etimeStr);
        creat.pS("khNm", searchStr);
        if ("订单状态".equals(orderZtStr)) {
            creat.pS("orderZt", "");//  订单状态
        } else {
            creat.pS("orderZt", ""+orderZtStr);
        }
        if ("配送指定".equals(pszdStr)) {
            creat.pS("pszd", "");
        } else {
            creat.pS("pszd", ""+pszdStr);
        }
        // Only type 5 includes the cid from the intent. Switching to report 4 through the title
        // popup sets biaoType to 4, so cid is then left out.
        if (biaoType==5){
            creat.pS("cid", ""+cid);
        }

        creat.pS("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp2_" + 1));// 数据权限

        String dataTP=SPUtils.getSValues(SPUtils.getID() + "dataTp2_" + 1);//数据权限
        if ("4".equals(dataTP)){
            creat.pS("mids", MyUtils.getMids(1,"bbtj"));//数据权限
        }

        // Tag 4 routes the reply to case 4, which fills xsddList and the totals row.
        creat.post(Constans.queryXsddtjWeb, this, 4,this,true);
    }

    private void initData_khdj() {
        // Requested each time a level filter is tapped. Case 5 of returnJsonResult rebuilds
        // ClientLevelList and attaches or refreshes the popup adapter, and the popup is opened
        // right after this call.
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("qdId", "");

        creat.post(Constans.Khlevells, this,5,this,false);
    }

    private void initData_khbf() {
        // Rebuilds a fixed list of 32 entries: "全部" at position 0 and then "0" to "30". Position
        // n+1 therefore holds frequency n; position 4, for example, holds "3".
        bfplList.clear();
        bfplList.add("全部");
        bfplList.add("0");
        bfplList.add("1");
        bfplList.add("2");
        bfplList.add("3");
        bfplList.add("4");
        bfplList.add("5");
        bfplList.add("6");
        bfplList.add("7");
        bfplList.add("8");
        bfplList.add("9");
        bfplList.add("10");
        bfplList.add("11");
        bfplList.add("12");
        bfplList.add("13");
        bfplList.add("14");
        bfplList.add("15");
        bfplList.add("16");
        bfplList.add("17");
        bfplList.add("18");
        bfplList.add("19");
        bfplList.add("20");
        bfplList.add("21");
        bfplList.add("22");
        bfplList.add("23");
        bfplList.add("24");
        bfplList.add("25");
        bfplList.add("26");
        bfplList.add("27");
        bfplList.add("28");
        bfplList.add("29");
        bfplList.add("30");
    }

    private void initData_xstype() {
        // The sale types arrive in case 6 of returnJsonResult, which rebuilds xstypeList with "全部"
        // first.
        MyPostUtil creat = MyUtils.creat();
        creat.post(Constans.queryXstypels, this,6,this,false);
    }

    private void initData_pszd() {
        // Shared by popType 4 (report 3's tv_pszd) and popType 6 (report 4's tv_pszd3), so both
        // popups show the same three entries.
        pszdList.clear();
        pszdList.add("全部");
        pszdList.add("公司直送");
        pszdList.add("转二批配送");
    }

    private void initData_orderzt() {
        // Three fixed entries for report 4's order status filter, with "全部" at position 0 like
        // every other popup list.
        orderztList.clear();
        orderztList.add("全部");
        orderztList.add("审核");
        orderztList.add("未审核");
    }


    /**
     * Looks up every view and registers this activity as click listener for the filter fields.
     * Each of the four pull lists gets a header row and an adapter bound to its backing list.
     */
    private void initUI() {
        initHead();

        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_khdj1 = (TextView) findViewById(R.id.tv_khdj1);
        tv_khdj1.setOnClickListener(this);
        tv_time.setOnClickListener(this);

        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        tv_khdj = (TextView) findViewById(R.id.tv_khdj);
        tv_bfcount = (TextView) findViewById(R.id.tv_bfcount);
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        tv_khdj.setOnClickListener(this);
        tv_bfcount.setOnClickListener(this);
        // Initial start date. setData for type 2 and the rl2 switch replace it with
        // getMondayOfThisWeek.
        tv_starttime.setText("" + MyUtils.getdate_week(this));// 返回本周的第一天
        tv_endtime.setText("" + MyUtils.getJintian());// 当天日期

        tv_starttime2 = (TextView) findViewById(R.id.tv_starttime2);
        tv_endtime2 = (TextView) findViewById(R.id.tv_endtime2);
        tv_xstype = (TextView) findViewById(R.id.tv_xstype);
        tv_pszd = (TextView) findViewById(R.id.tv_pszd);
        tv_jepx = (TextView) findViewById(R.id.tv_jepx);
        tv_starttime2.setOnClickListener(this);
        tv_endtime2.setOnClickListener(this);
        tv_xstype.setOnClickListener(this);
        tv_pszd.setOnClickListener(this);
        tv_jepx.setOnClickListener(this);

        tv_starttime3 = (TextView) findViewById(R.id.tv_starttime3);
        tv_endtime3 = (TextView) findViewById(R.id.tv_endtime3);
        tv_orderZt = (TextView) findViewById(R.id.tv_orderZt);
        tv_pszd3 = (TextView) findViewById(R.id.tv_pszd3);
        tv_starttime3.setOnClickListener(this);
        tv_endtime3.setOnClickListener(this);
        tv_orderZt.setOnClickListener(this);
        tv_pszd3.setOnClickListener(this);

        layout_tj1 = findViewById(R.id.layout_tj1);
        layout_tj2 = findViewById(R.id.layout_tj2);
        layout_tj3 = findViewById(R.id.layout_tj3);
        layout_tj4 = findViewById(R.id.layout_tj4);

        layout_scroll1 = (HorizontalScrollView) findViewById(R.id.layout_scroll1);
        layout_scroll2 =  (LinearLayout) findViewById(R.id.layout_scroll2);
        layout_scroll3 =  (LinearLayout) findViewById(R.id.layout_scroll3);
        layout_scroll4 =  (LinearLayout) findViewById(R.id.layout_scroll4);

        layout_sumAndJe= (LinearLayout) findViewById(R.id.layout_sumAndJe);
        tv_zsl = (TextView) findViewById(R.id.tv_zsl);
        tv_zje = (TextView) findViewById(R.id.tv_zje);

        lv_pull4 = (PullToRefreshListView) findViewById(R.id.lv_pull4);
        mListView4 = lv_pull4.getRefreshableView();
        // Each header is added before setAdapter, which older Android versions require for
        // ListView header views.
        View headerview4 = getLayoutInflater().inflate(R.layout.listitem_headerview4, null);
        mListView4.addHeaderView(headerview4);
        xsddAdapter=new XsddAdapter(this,xsddList);
        mListView4.setAdapter(xsddAdapter);

        lv_pull3 = (PullToRefreshListView) findViewById(R.id.lv_pull3);
        mListView3 = lv_pull3.getRefreshableView();
        View headerview3 = getLayoutInflater().inflate(R.layout.listitem_headerview3, null);
        mListView3.addHeaderView(headerview3);
        cpddAdapter=new CpddAdapter(this,cpddList);
        mListView3.setAdapter(cpddAdapter);

        lv_pull2 = (PullToRefreshListView) findViewById(R.id.lv_pull2);
        mListView2 = lv_pull2.getRefreshableView();
        View headerview2 = getLayoutInflater().inflate(R.layout.listitem_headerview2, null);
        mListView2.addHeaderView(headerview2);
        khBfAdapter = new KhBfAdapter(this, khBfList);
        mListView2.setAdapter(khBfAdapter);

        lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
        mListView = lv_pull.getRefreshableView();
        View headerview = getLayoutInflater().inflate(R.layout.listitem_headerview, null);
        mListView.addHeaderView(headerview);
        ywCallonAdapter = new YwCallonAdapter(this, ywList);
        mListView.setAdapter(ywCallonAdapter);
        // BOTH allows pulling down to reload page 1 and pulling up to load the next page.
        lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down resets to page 1 and replaces the list. Pull-up increments pageNo and appends.
        // After pages 1 and 2 are loaded, a pull-up sends pageNo 3 and its rows are added below.
        lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                isRefresh = true;
                pageNo = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Restores BOTH before loading more. Case 1 of returnJsonResult may have narrowed
                // the mode to PULL_FROM_START once the last page was reached.
                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = false;
                pageNo=pageNo+1;
                initData();
            }
        });

        lv_pull2.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pull2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                isRefresh = true;
                pageNo = 1;
                initData2();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Reports 2 to 4 are never narrowed by returnJsonResult, so their pull-up stays
                // enabled; an empty page only shows the "no more data" toast.
                lv_pull2.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = false;
                pageNo=pageNo+1;
                initData2();
            }
        });

        lv_pull3.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pull3.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                isRefresh = true;
                pageNo = 1;
                initData3();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                lv_pull3.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = false;
                pageNo=pageNo+1;
                initData3();
            }
        });

        lv_pull4.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pull4.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                isRefresh = true;
                pageNo = 1;
                initData4();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                lv_pull4.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = false;
                pageNo=pageNo+1;
                initData4();
            }
        });


        // The search box is shared by all reports; each initData method reads and trims its text
        // when it builds a request.
        edit_search = (EditText) findViewById(R.id.edit_search);
        findViewById(R.id.iv_search).setOnClickListener(this);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchStr = s.toString();

            }
        });

        line = findViewById(R.id.line);
    }

    private void initHead() {
        // The back arrow finishes the activity, and the title and date in the header open the
        // report-switch popup and the date picker through onClick.
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);

        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setOnClickListener(this);
        tv_head_right = (TextView) findViewById(R.id.tv_head_right);
        // Shows today's date but starts hidden. Only the rl1 switch to report 1 makes it visible,
        // and tapping it opens the picker with timeType 1.
        tv_head_right.setText(MyUtils.getJintian());
        tv_head_right.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Handles header, search, filter-field and report-switch taps in one place. Date fields
        // set timeType before showStarData, because the picker callback reads timeType to choose
        // which field to fill and which report to reload.
        switch (v.getId()) {
            case R.id.tv_time:// 日期
                timeType = 0;
                showStarData();
                break;
            case R.id.iv_search:
                // Search resets to page 1 and reloads the current report. Types 4 and 5 both use
                // initData4, so a type-5 search keeps the cid filter.
                isRefresh = true;
                pageNo = 1;
                if (1 == biaoType) {
                    initData();
                } else if (2 == biaoType) {
                    initData2();
                } else if (3 == biaoType) {
                    initData3();
                } else if (4 == biaoType) {
                    initData4();
                } else if (5 == biaoType) {
                    initData4();
                }

                break;
            case R.id.tv_starttime:// 开始时间
                timeType = 2;
                showStarData();
                break;
            case R.id.tv_endtime:// 结束时间
                timeType = 3;
                showStarData();
                break;
            case R.id.img_head_back:// 返回
                finish();
                break;
            case R.id.tv_pszd:// 配送指定
                // Fixed lists are rebuilt synchronously, and popType is set before the popup shows
                // so MyAdapter reads the right list. The adapter is created and attached once and
                // only notified on later taps.
                initData_pszd();

                popType = 4;
                backgroundAlpha(0.5f);
                popWin2.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);

                if (mPszdAdapter == null) {
                    mPszdAdapter = new MyAdapter();
                    mListView.setAdapter(mPszdAdapter);
                } else {
                    mPszdAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_head_title:// 显示popwindow
                // Opens the report-switch popup centred on ll_fu and dims the window. Its dismiss
                // listener restores full opacity.
                popWin.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
                backgroundAlpha(0.5f); //0.0-1.0
                break;
            case R.id.tv_head_right:// 日期
                timeType = 1;
                showStarData();
                break;
            case R.id.tv_khdj1:// 客户等级
                // popType 0 makes a tap update report 1's tv_khdj1, and popType 1 makes it update
                // report 2's tv_khdj. Both read ClientLevelList, which case 5 of returnJsonResult
                // fills.
                initData_khdj();

                popType = 0;
                backgroundAlpha(0.5f);
                popWin2.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_khdj:// 客户等级
                initData_khdj();

                popType = 1;
                backgroundAlpha(0.5f);
                popWin2.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_bfcount:// 拜访频率
                initData_khbf();

                popType = 2;
                backgroundAlpha(0.5f);
                popWin2.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);

                if (mKhBfAdapter == null) {
                    mKhBfAdapter = new MyAdapter();
                    mListView.setAdapter(mKhBfAdapter);
                } else {
                    mKhBfAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_starttime2:// 开始时间
                timeType = 4;
                showStarData();
                break;
            case R.id.tv_endtime2:// 结束时间
                timeType = 5;
                showStarData();
                break;
            case R.id.tv_xstype:// 销售类型
                // Unlike the fixed lists, the sale types arrive in case 6 of returnJsonResult,
                // which attaches or refreshes mxstypeAdapter.
                initData_xstype();

                popType = 3;
                backgroundAlpha(0.5f);
                popWin2.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_jepx:// 金额排序
                // Toggles amount sorting. From empty it becomes "1" (descending), then "2"
                // (ascending), then "1" again, so three taps give "1", "2", "1".
                if (MyUtils.isEmptyString(jepx)) {
                    jepx = "1";
                    tv_jepx.setText("金额降序");

                } else if ("1".equals(jepx)) {
                    jepx = "2";
                    tv_jepx.setText("金额升序");

                } else {
                    jepx = "1";
                    tv_jepx.setText("金额降序");

                }
                // Reloads report 3 with the current pageNo and isRefresh, which this branch leaves
                // unchanged.
                initData3();
                break;
            case R.id.tv_starttime3:// 开始时间
                timeType = 6;
                showStarData();
                break;
            case R.id.tv_endtime3:// 结束时间
                timeType = 7;
                showStarData();
                break;
            case R.id.tv_orderZt:// 订单状态
                initData_orderzt();

                popType = 5;
                backgroundAlpha(0.5f);
                popWin2.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);

                if (mOrderztAdapter == null) {
                    mOrderztAdapter = new MyAdapter();
                    mListView.setAdapter(mOrderztAdapter);
                } else {
                    mOrderztAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_pszd3:// 配送指定
                initData_pszd();

                popType = 6;
                backgroundAlpha(0.5f);
                popWin2.showAtLocation((View) findViewById(R.id.ll_fu), Gravity.CENTER, 0, 0);

                if (mPszdAdapter == null) {
                    mPszdAdapter = new MyAdapter();
                    mListView.setAdapter(mPszdAdapter);
                } else {
                    mPszdAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl1:// 业务拜访统计表
                // Switches to report 1, clears the search box, closes the popup and loads page 1.
                // The chosen day and level filter keep their previous values, and only this report
                // shows the header date.
                biaoType = 1;
                edit_search.setText("");
                tv_head_title.setText("业务拜访统计表");
                popWin.dismiss();

                isRefresh = true;
                pageNo = 1;
                initData();

                tv_head_right.setVisibility(View.VISIBLE);
                layout_scroll1.setVisibility(View.VISIBLE);
                layout_scroll2.setVisibility(View.GONE);
                layout_scroll3.setVisibility(View.GONE);
                layout_sumAndJe.setVisibility(View.GONE);

                layout_tj1.setVisibility(View.VISIBLE);
                layout_tj2.setVisibility(View.GONE);
                layout_tj3.setVisibility(View.GONE);
                layout_tj4.setVisibility(View.GONE);

                layout_scroll4.setVisibility(View.GONE);
                break;
            case R.id.rl2:// 客户拜访统计表
                biaoType = 2;
                // Report 2 resets its range to this week's Monday through today. Its level and
                // frequency labels keep any earlier choice.
                tv_starttime.setText("" + MyUtils.getMondayOfThisWeek());// 返回本周的第一天
                tv_endtime.setText("" + MyUtils.getJintian());// 当天日期
                edit_search.setText("");
                tv_head_title.setText("客户拜访统计表");
                popWin.dismiss();

                isRefresh = true;
                pageNo = 1;
                initData2();

                layout_scroll1.setVisibility(View.GONE);
                layout_scroll2.setVisibility(View.VISIBLE);
                layout_scroll3.setVisibility(View.GONE);
                layout_sumAndJe.setVisibility(View.GONE);
                tv_head_right.setVisibility(View.GONE);

                layout_tj1.setVisibility(View.GONE);
                layout_tj2.setVisibility(View.VISIBLE);
                layout_tj3.setVisibility(View.GONE);
                layout_tj4.setVisibility(View.GONE);

                layout_scroll4.setVisibility(View.GONE);
                break;
            case R.id.rl3:// 产品订单统计表
                biaoType = 3;
                // Report 3 resets both dates to today. Sale type, delivery and amount order keep
                // any earlier choice.
                tv_starttime2.setText(MyUtils.getJintian());// 当天日期
                tv_endtime2.setText(MyUtils.getJintian());// 当天日期
                edit_search.setText("");
                tv_head_title.setText("产品订单统计表");
                popWin.dismiss();

                isRefresh = true;
                pageNo = 1;
                initData3();

                layout_scroll1.setVisibility(View.GONE);
                layout_scroll2.setVisibility(View.GONE);
                layout_scroll3.setVisibility(View.VISIBLE);

                layout_tj1.setVisibility(View.GONE);
                layout_tj2.setVisibility(View.GONE);
                layout_tj3.setVisibility(View.VISIBLE);
                layout_tj4.setVisibility(View.GONE);

                tv_head_right.setVisibility(View.GONE);

                layout_scroll4.setVisibility(View.GONE);
                layout_sumAndJe.setVisibility(View.VISIBLE);
                break;
            case R.id.rl4:// 销售订单统计表
                biaoType = 4;
                // Report 4 resets both dates to today and sets biaoType to 4, so a screen opened
                // as type 5 loses its cid filter after this switch.
                tv_starttime3.setText(MyUtils.getJintian());// 当天日期
                tv_endtime3.setText(MyUtils.getJintian());// 当天日期
                edit_search.setText("");
                tv_head_title.setText("销售订单统计表");
                popWin.dismiss();

                isRefresh = true;
                pageNo = 1;
                initData4();

                layout_scroll1.setVisibility(View.GONE);
                layout_scroll2.setVisibility(View.GONE);
                layout_scroll3.setVisibility(View.GONE);
                layout_scroll4.setVisibility(View.VISIBLE);

                layout_tj1.setVisibility(View.GONE);
                layout_tj2.setVisibility(View.GONE);
                layout_tj3.setVisibility(View.GONE);
                layout_tj4.setVisibility(View.VISIBLE);

                tv_head_right.setVisibility(View.GONE);
                layout_sumAndJe.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initPopup() {
        // The report-switch popup's four rows route back to onClick as rl1 to rl4.
        contentView = getLayoutInflater().inflate(R.layout.popwin_statement, null);
        contentView.findViewById(R.id.rl1).setOnClickListener(this);
        contentView.findViewById(R.id.rl2).setOnClickListener(this);
        contentView.findViewById(R.id.rl3).setOnClickListener(this);
        contentView.findViewById(R.id.rl4).setOnClickListener(this);

        // Created focusable so it takes input while shown. Its dismiss listener undoes the dimming
        // that backgroundAlpha applied when it was opened.
        popWin = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setOnDismissListener(new poponDismissListener());
    }

    private void initPopup2() {
        // The shared filter popup. Its ListView becomes mListView, and every tap on it goes to
        // PopItemListener.
        contentView2 = getLayoutInflater().inflate(R.layout.popwin_client, null);
        mListView = (ListView) contentView2.findViewById(R.id.listView_popwinClient);
        mListView.setOnItemClickListener(new PopItemListener());

        popWin2 = new PopupWindow(contentView2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popWin2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWin2.setBackgroundDrawable(new BitmapDrawable());
        popWin2.setOnDismissListener(new poponDismissListener());
    }

    /**
     * 设置屏幕背景透明效果
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.5 while a popup is open, 1 when it
        // closes. Values run from 0.0 to 1.0.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * popwindow消失监听
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Both popups use this listener, so closing either one by any means restores full
            // opacity.
            backgroundAlpha(1f);
        }
    }

    private final class PopItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Maps the tapped position to an entry in the list chosen by popType. Position 0 is
            // "全部" in every list, and it writes the placeholder label back so the query uses an
            // empty filter. Then the matching report reloads from page 1.
            switch (popType) {
                case 0:
                    String khdjNm1 = ClientLevelList.get(position);
                    if ("全部".equals(khdjNm1)) {
                        tv_khdj1.setText("客户等级");
                    } else {
                        tv_khdj1.setText(khdjNm1);

                    }
                    isRefresh = true;
                    pageNo = 1;
                    initData();
                    break;
                case 1:
                    String khdjNm = ClientLevelList.get(position);
                    if ("全部".equals(khdjNm)) {
                        tv_khdj.setText("客户等级");
                    } else {
                        tv_khdj.setText(khdjNm);

                    }
                    isRefresh = true;
                    pageNo = 1;
                    initData2();
                    break;
                case 2:
                    String bfpl = bfplList.get(position);
                    if ("全部".equals(bfpl)) {
                        tv_bfcount.setText("拜访频率");
                    } else {
                        tv_bfcount.setText(bfpl);

                    }
                    isRefresh = true;
                    pageNo = 1;
                    initData2();
                    break;
                case 3:
                    String xstype = xstypeList.get(position);
                    if ("全部".equals(xstype)) {
                        tv_xstype.setText("销售类型");
                    } else {
                        tv_xstype.setText(xstype);

                    }
                    isRefresh = true;
                    pageNo = 1;
                    initData3();
                    break;
                case 4:
                    String pszd = pszdList.get(position);
                    if ("全部".equals(pszd)) {
                        tv_pszd.setText("配送指定");
                    } else {
                        tv_pszd.setText(pszd);

                    }
                    isRefresh = true;
                    pageNo = 1;
                    initData3();
                    break;
                case 5:
                    String orderzt = orderztList.get(position);
                    if ("全部".equals(orderzt)) {
                        tv_orderZt.setText("订单状态");
                    } else {
                        tv_orderZt.setText(orderzt);

                    }
                    isRefresh = true;
                    pageNo = 1;
                    initData4();
                    break;
                case 6:
                    String pszd1 = pszdList.get(position);
                    if ("全部".equals(pszd1)) {
                        tv_pszd3.setText("配送指定");
                    } else {
                        tv_pszd3.setText(pszd1);

                    }
                    isRefresh = true;
                    pageNo = 1;
                    initData4();
                    break;
                default:
                    break;
            }
            // Closing the popup here also triggers poponDismissListener, which brings the window
            // back to full opacity.
            popWin2.dismiss();
        }
    }

    /**
     * A single list adapter whose rows come from whichever list popType names. getItem returns
     * null and getItemId returns 0, because PopItemListener works only with the position.
     */
    private final class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int size = 0;
            // Lists in this activity are only assigned at their declaration and later cleared and
            // refilled, so the sizes read here are never null. A popType outside 0 to 6 yields
            // zero rows.
            switch (popType) {
                case 0:
                    size = ClientLevelList.size();
                    break;
                case 1:
                    size = ClientLevelList.size();
                    break;
                case 2:
                    size = bfplList.size();
                    break;
                case 3:
                    size = xstypeList.size();
                    break;
                case 4:
                    size = pszdList.size();
                    break;
                case 5:
                    size = orderztList.size();
                    break;
                case 6:
                    size = pszdList.size();
                    break;
                default:
                    break;
            }
            return size;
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
            // Each row is a fresh listitem_popwin_client layout whose single text view shows the
            // entry for the current popType.
            View layout = getLayoutInflater().inflate(R.layout.listitem_popwin_client, null);
            TextView tv = (TextView) layout.findViewById(R.id.tv_listitem_popwin_client);
            switch (popType) {
                case 0:
                    tv.setText("" + ClientLevelList.get(position));
                    break;
                case 1:
                    tv.setText("" + ClientLevelList.get(position));
                    break;
                case 2:
                    tv.setText("" + bfplList.get(position));
                    break;
                case 3:
                    tv.setText("" + xstypeList.get(position));
                    break;
                case 4:
                    tv.setText("" + pszdList.get(position));
                    break;
                case 5:
                    tv.setText("" + orderztList.get(position));
                    break;
                case 6:
                    tv.setText("" + pszdList.get(position));
                    break;
                default:
                    break;
            }

            return layout;
        }

    }

    private void showStarData() {
        // Opens on the activity's creation date. When a date is chosen, it is formatted as
        // year-month-day with zero padding, and timeType decides which field takes the text and
        // which report reloads from page 1.
        MyDatePickerDialog dialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                String startyue;
                String startri;
                // monthOfYear counts from 0, so 1 is added before padding. monthOfYear 2 with
                // dayOfMonth 5 becomes "-03-05" after the year.
                if ((monthOfYear + 1) < 10) {
                    startyue = "0" + (monthOfYear + 1);
                } else {
                    startyue = String.valueOf(monthOfYear + 1);
                }

                if (dayOfMonth < 10) {
                    startri = "0" + dayOfMonth;
                } else {
                    startri = String.valueOf(dayOfMonth);
                }
                String mDate = year + "-" + (startyue) + "-" + startri;

                switch (timeType) {
                    case 0:
                        tv_time.setText(mDate);
                        pageNo = 1;
                        isRefresh = true;
                        initData();
                        break;
                    case 1:
                        // timeType 1 writes both the header date and tv_time, because initData
                        // reads report 1's day only from tv_time.
                        tv_head_right.setText(mDate);
                        tv_time.setText(mDate);
                        pageNo = 1;
                        isRefresh = true;
                        initData();
                        break;
                    case 2:
                        tv_starttime.setText(mDate);
                        pageNo = 1;
                        isRefresh = true;
                        initData2();
                        break;
                    case 3:
                        tv_endtime.setText(mDate);
                        pageNo = 1;
                        isRefresh = true;
                        initData2();
                        break;
                    case 4:
                        tv_starttime2.setText(mDate);
                        pageNo = 1;
                        isRefresh = true;
                        initData3();
                        break;
                    case 5:
                        tv_endtime2.setText(mDate);
                        pageNo = 1;
                        isRefresh = true;
                        initData3();
                        break;
                    case 6:
                        tv_starttime3.setText(mDate);
                        pageNo = 1;
                        isRefresh = true;
                        initData4();
                        break;
                    case 7:
                        tv_endtime3.setText(mDate);
                        pageNo = 1;
                        isRefresh = true;
                        initData4();
                        break;
                    default:
                        break;
                }

            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        // After the dialog is shown, its positive button is given the label "OK" and the dialog
        // itself as its click listener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", dialog);

    }

    @Override
    public void returnJsonResult(String json, int tag) {

        // Stops the refresh indicator on all four lists whatever the tag is, so a finished request
        // never leaves a spinner running on a hidden list.
        if (null!=lv_pull) {
            lv_pull.onRefreshComplete();
        }
        if (null!=lv_pull2) {
            lv_pull2.onRefreshComplete();
        }
        if (null!=lv_pull3) {
            lv_pull3.onRefreshComplete();
        }
        if (null!=lv_pull4) {
            lv_pull4.onRefreshComplete();
        }
        // An empty reply shows a toast and leaves every list and the totals unchanged.
        if (MyUtils.isEmptyString(json)) {
            ToastUtils.showCustomToast("返回数据为空");
            return;
        }
        switch (tag) {
            case 1:// 业务拜访统计
                MemberCallonBean memberCallonBean = JSON.parseObject(json, MemberCallonBean.class);
                if (memberCallonBean == null || !memberCallonBean.isState()) {
                    ToastUtils.showCustomToast(memberCallonBean.getMsg());
                    return;
                }
                // Once the loaded page reaches the server's page count, only pull-down stays
                // enabled. With pageNo 3 and totalPage 3, the mode becomes PULL_FROM_START.
                if (pageNo >= memberCallonBean.getTotalPage()) {
                    lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // isRefresh decides whether the reply replaces the rows or is appended after the
                // pages already loaded.
                if (isRefresh) {
                    ywList.clear();
                }
                List<MemberCallonBean.YwCanllon> rows1 = memberCallonBean.getRows();
                if (rows1 != null && rows1.size() > 0){
                    ywList.addAll(rows1);
                }

                if (ywCallonAdapter == null) {
                    ywCallonAdapter = new YwCallonAdapter(this, ywList);
                    mListView.setAdapter(ywCallonAdapter);
                } else {
                    ywCallonAdapter.notifyDataSetChanged();
                }

                break;
            case 2:// 客户拜访统计
                Statement_khbfBean statement_khbfBean = JSON.parseObject(json, Statement_khbfBean.class);
                if (statement_khbfBean == null || !statement_khbfBean.isState()) {
                    ToastUtils.showCustomToast(statement_khbfBean.getMsg());
                    return;
                }

                if (isRefresh) {
                    khBfList.clear();
                }
                List<Statement_khbfBean.KhBf> rows2 = statement_khbfBean.getRows();
                // An empty page shows a "no more data" toast. On a refresh the list has already
                // been cleared, so the report then shows no rows.
                if (rows2 != null && rows2.size() > 0) {
                    khBfList.addAll(rows2);
                }else {
                    ToastUtils.showCustomToast("没有更多数据");
                }
                if (khBfAdapter == null) {
                    khBfAdapter = new KhBfAdapter(this, khBfList);
                    mListView2.setAdapter(khBfAdapter);
                } else {
                    khBfAdapter.notifyDataSetChanged();
                }
                break;
            case 3:// 产品订单统计表
                Statement_cpddBean statement_cpddBean = JSON.parseObject(json, Statement_cpddBean.class);
                if (statement_cpddBean == null || !statement_cpddBean.isState()) {
                    ToastUtils.showCustomToast(statement_cpddBean.getMsg());
                    return;
                }
                if (isRefresh) {
                    cpddList.clear();
                }
                List<Statement_cpddBean.Cpdd> rows3 = statement_cpddBean.getRows();
                if (rows3 != null && rows3.size() > 0) {
                    cpddList.addAll(rows3);
                }else {
                    ToastUtils.showCustomToast("没有更多数据");
                }
                if (cpddAdapter == null) {
                    cpddAdapter = new CpddAdapter(this, cpddList);
                    mListView3.setAdapter(cpddAdapter);
                } else {
                    cpddAdapter.notifyDataSetChanged();
                }

                // The first footer entry's nums and zjs go into tv_zsl and tv_zje. Report 4 writes
                // the same views, and a reply without a footer leaves the previous totals showing.
                List<FooterBean> footer1 = statement_cpddBean.getFooter();
                if (footer1 != null && footer1.size() > 0){
                    tv_zsl.setText(""+footer1.get(0).getNums());
                    tv_zje.setText(""+footer1.get(0).getZjs());
                }

                break;
            case 4:// 销售订单统计表
                Statement_xsddBean statement_xsddBean = JSON.parseObject(json, Statement_xsddBean.class);
                if (statement_xsddBean == null || !statement_xsddBean.isState()) {
                    ToastUtils.showCustomToast(statement_xsddBean.getMsg());
                    return;
                }
                if (isRefresh) {
                    xsddList.clear();
                }
                List<Statement_xsddBean.Xsdd> rows4 = statement_xsddBean.getRows();
                if (rows4 != null && rows4.size() > 0) {
                    xsddList.addAll(rows4);
                }else {
                    ToastUtils.showCustomToast("没有更多数据");

                }
                if (xsddAdapter == null) {
                    xsddAdapter = new XsddAdapter(this, xsddList);
                    mListView4.setAdapter(xsddAdapter);
                } else {
                    xsddAdapter.notifyDataSetChanged();
                }

                List<FooterBean> footer = statement_xsddBean.getFooter();
                if (footer != null && footer.size() > 0){
                    tv_zsl.setText(""+footer.get(0).getNums());
                    tv_zje.setText(""+footer.get(0).getZjs());
                }
                break;
            case 5:// 客户等级
                ClientLevelBean clientLevelBean = JSON.parseObject(json, ClientLevelBean.class);
                if (clientLevelBean == null || !clientLevelBean.isState()) {
                    return;
                }
                List<ClientLevelBean.ClientLevel> khlevells = clientLevelBean.getKhlevells();
                // Rebuilt with "全部" at index 0, so position 0 means no filter and the level names
                // follow in server order.
                ClientLevelList.clear();
                ClientLevelList.add("全部");
                for (int i = 0; i < khlevells.size(); i++) {
                    String s = khlevells.get(i).getKhdjNm();
                    ClientLevelList.add(s);
                }

                if (mClientLevelAdapter == null) {
                    mClientLevelAdapter = new MyAdapter();
                    mListView.setAdapter(mClientLevelAdapter);
                } else {
                    mClientLevelAdapter.notifyDataSetChanged();
                }
                break;
            case 6:// 销售类型
                QueryXstypeBean queryXstypeBean = JSON.parseObject(json, QueryXstypeBean.class);
                if (queryXstypeBean == null || !queryXstypeBean.isState()) {
                    return;
                }
                List<QueryXstypeBean.QueryXstype> rows = queryXstypeBean.getXstypels();
                // Reset to just "全部" before the server types are added. When no types come back,
                // the method returns before attaching or refreshing the popup adapter.
                xstypeList.clear();
                xstypeList.add("全部");
                if (rows == null || rows.size() <= 0) {
                    return;
                }
                for (int i = 0; i < rows.size(); i++) {
                    String s = rows.get(i).getXstpNm();
                    xstypeList.add(s);
                }
                if (mxstypeAdapter == null) {
                    mxstypeAdapter = new MyAdapter();
                    mListView.setAdapter(mxstypeAdapter);
                } else {
                    mxstypeAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

}
