/*
 * Shows the user's approval items in a paged pull-to-refresh list. The list has two tabs, pending
 * (isCheck "1") and done (isCheck "2"), plus an optional date filter and search keyword. Every
 * reload goes through getIsendList, which posts the current page, tab and filters.
 * MyStringCallback passes the reply to resultData, which parses it, turns pull-up on or off by
 * comparing pageNo with the page count, and then replaces or extends checkList depending on
 * isRefresh. Callers must set pageNo and isRefresh before calling getIsendList, because the reply
 * handler reads both to decide how to merge rows.
 */
package com.talvatec.cnlife.shenpi;

import com.torlelio.view.audit.ui.AuditDetailActivity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.ShenPiIShenPiBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.customview.MyDatePickerDialog;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 
 * 类描述：申批   -我的审批
 * 
 */
public class ShenPi_IShenPiActivity extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {
    /**
     * Rows shown by MyAdapter. A refresh reply clears it and a load-more reply appends to it.
     */
    private List<ShenPiIShenPiBean.ShenPiIShenPiItemBean> checkList = new ArrayList<ShenPiIShenPiBean.ShenPiIShenPiItemBean>();
    private PullToRefreshListView lv_pull;
    private TextView tv_headRight;
    private MyAdapter adapter;
    private View tv_daishenpi;
    private View tv_yishenpi;
    private TextView tv_tab_daishenpi;
    private TextView tv_tab_yishenpi;
    /**
     * Tab code last sent as isCheck: "1" is pending, "2" is done. Pull gestures, search and the
     * date picker reload whichever tab is stored here.
     */
    private String currentIsOver = "1";
    /**
     * One-based page number sent to the server. It is incremented before a load-more and rolled
     * back in onError if that request fails.
     */
    private int pageNo = 1;
    private DisplayImageOptions options;
    private ImageLoader imageLoder;
    /**
     * True when the next reply should replace checkList (first page, tab switch, search, date
     * pick). False when it should be appended after a pull-up.
     */
    private boolean isRefresh = true;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Date filter built in the date dialog as year-month-day with zero-padded parts. Once set it
     * stays on every later request; it is sent only when non-empty.
     */
    private String addTimeStr;
    /**
     * Updated on every keystroke but sent only with the next request, such as a tap on the search
     * icon.
     */
    private String searchStr;
    private EditText edit_search;
    /**
     * Item count from the last successful reply, shown beside the pending tab.
     */
    private int total;
    private TextView tv_ing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_pi__ishen_pi);
        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        initUI();
        pageNo = 1;
        // The first load asks for page 1 of the pending tab, because currentIsOver starts at "1".
        getIsendList(currentIsOver);
    }

    private void getIsendList(String isOver) {
        // Storing the tab here lets later pull, search and date requests reload the same tab
        // without being told which one.
        currentIsOver = isOver;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SPUtils.getTK());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("isCheck", isOver);// 我的审批 是否已审 1    待审  2 已审  
        if (!MyUtils.isEmptyString(addTimeStr))
            params.put("addTime", addTimeStr);//Y-m-d 日期
        if (!MyUtils.isEmptyString(searchStr)) {
            params.put("seach", searchStr);//搜索关键字
        }
        // The request id URL_ID_1 comes back as the callback's id and selects the branch in
        // resultData.
        OkHttpUtils.post().params(params).url("http://app.example:8081/cnlife/web/queryMyCheck").id(Fianl_Param.URL_ID_1).build().execute(new MyStringCallback(), this);
    }

    /** 
     * 初始化head
     */
    private void initHead() {
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        TextView tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        tv_headRight = (TextView) findViewById(R.id.tv_head_right);

        tv_headTitle.setText("我审批的");
        tv_headRight.setText("选择日期");
        tv_headRight.setVisibility(View.VISIBLE);
    }

    private void initUI() {
        initHead();

        edit_search = (EditText) findViewById(R.id.edit_search);
        findViewById(R.id.iv_search).setOnClickListener(this);
        edit_search.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only records the text; no request is made until the search icon is tapped.
            public void afterTextChanged(Editable s) {
                searchStr = s.toString();
            }
        });
        findViewById(R.id.rl_yishenpi).setOnClickListener(this);
        findViewById(R.id.rl_daishenpi).setOnClickListener(this);
        tv_yishenpi = findViewById(R.id.tv_yishenpi);
        tv_daishenpi = findViewById(R.id.tv_daishenpi);
        tv_tab_daishenpi = (TextView) findViewById(R.id.tv_tab_daishenpi);
        tv_tab_yishenpi = (TextView) findViewById(R.id.tv_tab_yishenpi);
        tv_ing = (TextView) findViewById(R.id.tv_ing);
        lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);

        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(ShenPi_IShenPiActivity.this, AuditDetailActivity.class);
                // Positions from the pull-to-refresh list count its header row, so position 1 maps
                // to checkList index 0. The detail screen receives the item's audit number with
                // needCheck set to 1.
                intent.putExtra("id", checkList.get(position-1).getAuditNo());//待审批、已审批 id  auditNo 
                intent.putExtra("needCheck", 1);
                startActivity(intent);
            }
        });
        lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Turns pull-up back on in case an earlier last-page reply had switched it off.
                lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = true;
                pageNo = 1;
                getIsendList(currentIsOver);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // The page is raised before the request, and the reply is appended because
                // isRefresh is false. For example, rows from pages 1 and 2 end up together in
                // checkList.
                pageNo++;
                getIsendList(currentIsOver);
            }
        });
    }

    static interface Fianl_Param {
        int URL_ID_1 = 1;// 我的审批

    }

    /**
     * Writes the pending count only while the pending tab is active, so on the done tab the label
     * keeps its last text. Builds the adapter on the first call and only notifies it after that.
     */
    private void refreshAdapter() {
        //待审批  显示总共多少条待审批
        if ("1".equals(currentIsOver)) {
            if (total > 0) {
                tv_ing.setText("(" + total + ")");
            } else {
                tv_ing.setText("");
            }
        }
        if (adapter == null) {
            adapter = new MyAdapter();
            lv_pull.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 类描述：适配器
     * 
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return checkList.size();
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
            // Reuses a recycled row when one is given; the child views are looked up through
            // MyUtils.getViewFromVH.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_shen_pi__ishenpi_adapter, null);
            }
            ShenPiIShenPiBean.ShenPiIShenPiItemBean bean = checkList.get(position);
 
            //给控件赋值
            TextView tv_liucheng = MyUtils.getViewFromVH(convertView, R.id.tv_liucheng); //类型
            TextView tv_time = MyUtils.getViewFromVH(convertView, R.id.tv_time);//时间
            TextView tv_title = MyUtils.getViewFromVH(convertView, R.id.tv_title);//标题
            CircleImageView iv_head = MyUtils.getViewFromVH(convertView, R.id.iv_head);
            imageLoder.displayImage("http://app.example:8081/cnlife/upload/" + bean.getMemberHead(), iv_head, options);
            
            tv_title.setText(bean.getTitle());
            
            // isOver "2" means the item still waits on the checker named by getCheckNm. "1-3"
            // means cancelled, "1-2" means refused, and any other value is shown as approved.
            if("2".equals(bean.getIsOver())){
            	tv_liucheng.setText("等待 "+bean.getCheckNm()+" 审批");//流程审批
            }else{//1-2 拒绝  1-3 撤销  其余为同意
            	String isOver = bean.getIsOver();
            	if("1-3".equals(isOver)){
            		tv_liucheng.setText("审批完成（撤销）");
            	}else if("1-2".equals(isOver)){
            		tv_liucheng.setText("审批完成（拒绝）");
            	}else{
            		tv_liucheng.setText("审批完成（同意）");
            	}
            }
            
            tv_time.setText(MyUtils.formatTime2(bean.getCheckTime()));
            
            imageLoder.displayImage("http://app.example:8081/cnlife/upload/" + bean.getMemberHead(), iv_head, options);
            return convertView;
        }

    }

    /**
     * getIsendList("2") also stores "2" in currentIsOver, so later pulls stay on the done tab.
     * onClick resets pageNo and isRefresh before calling this, so the reply replaces the list.
     */
    private void setYiShenPi() {
        getIsendList("2");
        tv_tab_yishenpi.setTextColor(getResources().getColor(R.color.black));//已审批文字颜色变化
        tv_ing.setTextColor(getResources().getColor(R.color.dark_gray));
        tv_tab_daishenpi.setTextColor(getResources().getColor(R.color.dark_gray));
        tv_daishenpi.setBackgroundResource(R.color.dark_gray);//底部样式变色
        tv_yishenpi.setBackgroundResource(R.color.blue);
    }

    private void setDaiShenPi() {//待审批
        getIsendList("1");
        tv_tab_yishenpi.setTextColor(getResources().getColor(R.color.dark_gray));//已审批文字颜色变化
        tv_ing.setTextColor(getResources().getColor(R.color.black));
        tv_tab_daishenpi.setTextColor(getResources().getColor(R.color.black));
        tv_daishenpi.setBackgroundResource(R.color.blue);//底部样式变色
        tv_yishenpi.setBackgroundResource(R.color.dark_gray);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search ://搜素
                pageNo = 1;
                isRefresh = true;
                getIsendList(currentIsOver);
                break;
            case R.id.img_head_back:
                finish();
                break;
            case R.id.tv_head_right://选择日期
                showStarData();

                break;
            case R.id.rl_daishenpi:
                isRefresh = true;
                pageNo = 1;
                setDaiShenPi();
                break;
            case R.id.rl_yishenpi:
                isRefresh = true;
                pageNo = 1;
                setYiShenPi();
                break;

            default:
                break;
        }
    }

    private void showStarData() {
        // The dialog opens on the date held by calendar, which is taken when the activity is
        // created.
        final MyDatePickerDialog dialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added, and both month and day are zero-padded
                // to two digits. For example, monthOfYear 2 and dayOfMonth 5 give "03" and "05".
                String startyue = "";
                if (monthOfYear + 1 < 10) {
                    startyue = "0" + (monthOfYear + 1);
                } else {
                    startyue = String.valueOf(monthOfYear + 1);
                }

                String startri = "";
                if (dayOfMonth < 10) {
                    startri = "0" + dayOfMonth;
                } else {
                    startri = String.valueOf(dayOfMonth);
                }
                String mDate = new StringBuilder().append(year).append("-").append(startyue).append("-").append(startri).toString();
                // The chosen date replaces the header label and becomes the filter for the current
                // tab, which reloads from page 1.
                tv_headRight.setText(mDate);
                pageNo = 1;
                isRefresh = true;
                addTimeStr = mDate;
                getIsendList(currentIsOver);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", dialog);
    }

    @Override
    public void returnJsonResult(String json, int tag) {
        if (lv_pull != null) {
            lv_pull.onRefreshComplete();
        }
        if (MyUtils.isEmptyString(json)) {
            ToastUtils.showCustomToast("返回数据为空");
        } else {
            ShenPiIShenPiBean bean = JSON.parseObject(json, ShenPiIShenPiBean.class);
            if (bean == null || !bean.isState()) {
                ToastUtils.showCustomToast(bean == null ? "返回数据为空" : bean.getMsg());
            } else {
                // The last page is reached when pageNo >= totalPage. For example, pageNo 3 of 3
                // switches the list to pull-down only and shows a toast; otherwise both directions
                // stay enabled.
                if (pageNo >= bean.getTotalPage()) {
                    lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    ToastUtils.showCustomToast("没有更多数据");
                } else {
                    lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                }
                total = bean.getTotal();
                List<ShenPiIShenPiBean.ShenPiIShenPiItemBean> list = bean.getCheckAuditList();
                // A null list leaves checkList untouched even on a refresh, so the earlier rows
                // stay on screen.
                if (list != null) {
                    if (isRefresh)
                        checkList.clear();
                    checkList.addAll(list);
                }
                refreshAdapter();

            }
        }
    }
    
    /**
     * Parses only replies that begin with "{" and carry tag URL_ID_1. Any other reply only ends
     * the refresh animation.
     */
    private void resultData(String response, int tag) {
        if (lv_pull != null) {
            lv_pull.onRefreshComplete();
        }
        if (!MyUtils.isEmptyString(response) && response.startsWith("{")) {
            switch (tag) {
                case Fianl_Param.URL_ID_1:


                    ShenPiIShenPiBean bean = JSON.parseObject(response, ShenPiIShenPiBean.class);
                    if (bean == null || !bean.isState()) {
                        ToastUtils.showCustomToast(bean.getMsg());
                    } else {
                        if (pageNo >= bean.getTotalPage()) {
                            lv_pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtils.showCustomToast("没有更多数据");
                        } else {
                            lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        total = bean.getTotal();
                        List<ShenPiIShenPiBean.ShenPiIShenPiItemBean> list = bean.getCheckAuditList();
                        if (list != null) {
                            if (isRefresh)
                                checkList.clear();
                            checkList.addAll(list);
                        }
                        refreshAdapter();
                    }

                    break;
            }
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
            e.printStackTrace();
            if (lv_pull != null) {
                lv_pull.onRefreshComplete();
            }
            // Rolls back a failed load-more so the next pull-up asks for the same page again; for
            // example, pageNo 2 goes back to 1. Refresh requests are left alone because they
            // already use page 1.
            if (!isRefresh && pageNo > 1) {
                pageNo--;
            }
            ToastUtils.showShort(ShenPi_IShenPiActivity.this, "网络不给力哦！");

        }

        @Override
        public void onResponse(String response, int id) {
            resultData(response, id);

        }
    }

}
