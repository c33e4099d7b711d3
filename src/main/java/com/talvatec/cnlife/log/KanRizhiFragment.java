/*
 * Shows work reports in two tabs, those received and those sent, in a pull-to-refresh list, with a
 * filter panel for the received tab that takes a date range and a set of chosen members. Two POST
 * requests fetch pages. Received reports go out with id 1 and sent ones with id 2, and
 * MyJsonCallback hands each response to JsonData, which uses that id to pick the list to fill
 * before MyAdapter redraws. The field type decides which of the two lists the adapter and item
 * clicks read. isRefresh, set before each request, decides whether the response replaces its list
 * or is appended as a further page. The member grid is built from AddCurrentIds, refreshed on
 * resume, and switches between add and delete modes on taps.
 */
package com.talvatec.cnlife.log;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlelio.view.member.model.BuMenListBean;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.customview.MyDatePickerDialog;
import com.talvatec.cnlife.shenpi.AddCurrentIds;
import com.talvatec.cnlife.shenpi.AddShenPiRenActivity;
import com.talvatec.cnlife.shenpi.ShenPi_PersonAdatper;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.RizhiListBean;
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
 * 看日志
 */
public class KanRizhiFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * Inflated only on the first onCreateView and reused on later calls, so the same view objects,
     * with their current text, come back each time.
     */
    private View rootView;
    private Context mContext;
    private ComputeHeightGridView gv_person;
    /**
     * True while the member grid is in delete mode, where tapping a member cell removes it; it is
     * reset to false on resume and before the picker opens.
     */
    private boolean isDelModel_Person;
    private ShenPi_PersonAdatper personAdapter;
    private LayoutInflater mInflater;
    private MyAdapter mAdapter;
    private TextView tv_endTime;
    private TextView tv_startTime;
    private PullToRefreshListView lv_pull;
    private CheckBox cb_shaixuan;
    private View ll_shaixuan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and captures mInflater, and MyAdapter.getView depends on
        // mInflater having been set here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_kan_rizhi, container, false);
            mInflater = inflater;
        }
        mContext = getActivity();
        // initUI runs on every call, so listeners and a new MyAdapter are attached again to the
        // reused views.
        initUI();
        //datas
        pageNoShoudao = 1;
        // Page 1 with isRefresh set makes JsonData clear the received list before adding the
        // response.
        isRefresh = true;
        initData_shoudao();

        // A reused rootView may still be attached to the container from an earlier call, and a
        // view can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Read by JsonData and onError: true means the pending response replaces its list, false means
     * it is a further page to append.
     */
    private boolean isRefresh = true;
    /**
     * Page counters are kept per tab and start at 1; pull-down resets the counter to 1 and pull-up
     * increments it before requesting.
     */
    private int pageNoShoudao = 1;
    private int pageNoSend = 1;
    /**
     * Also picks which list MyAdapter shows.
     */
    private int type = 1;//1收到 2发出
    /**
     * Makes the first switch to the sent tab always fetch, without looking at the list.
     */
    private boolean isFrist_send = true;

    /**
     * Requests one page of sent reports with only the token and page number, so the filter panel
     * has no effect on this tab. Id 2 routes the response into RizhiList_send.
     */
    private void initData_send() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("pageNo", "" + pageNoSend);
        OkHttpUtils.post().params(params).
                url(Constans.queryReportWebPage2).id(2)
                .build()
                .execute(new MyJsonCallback(), getActivity());
    }

    /**
     * Requests one page of received reports. Start date, end date and member ids are added only
     * when non-empty, so a blank field sends no bound. It reads the filter views, so initUI must
     * have run first, and id 1 routes the response into RizhiList_shoudao.
     */
    private void initData_shoudao() {
        String sdate = tv_startTime.getText().toString();
        String edate = tv_endTime.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("pageNo", "" + pageNoShoudao);
        if (!MyUtils.isEmptyString(sdate)) params.put("sdate", "" + sdate);
        if (!MyUtils.isEmptyString(edate)) params.put("edate", "" + edate);
        if (!MyUtils.isEmptyString(getIds())) params.put("fsMids", "" + getIds());
        OkHttpUtils.post().params(params).
                url(Constans.queryReportWebPage3).id(1)
                .build()
                .execute(new MyJsonCallback(), getActivity());
    }

    /**
     * Sets the header title and shows the text button while hiding the image button; back finishes
     * the host activity and the text button opens RizhiBaobiaoActivity through onClick.
     */
    private void initHead() {
        rootView.findViewById(R.id.img_head_back).setOnClickListener(this);
        rootView.findViewById(R.id.tv_head_right).setOnClickListener(this);
        rootView.findViewById(R.id.img_head_right).setOnClickListener(this);
        TextView tv_headTitle = (TextView) rootView.findViewById(R.id.tv_head_title);
        TextView tv_headRight = (TextView) rootView.findViewById(R.id.tv_head_right);
        ImageView img_head_right = (ImageView) rootView.findViewById(R.id.img_head_right);
        tv_headTitle.setText("工作汇报");
        tv_headRight.setText("查看报表");
        img_head_right.setImageResource(R.drawable.icon_add_yunpan);
        tv_headRight.setVisibility(View.VISIBLE);
        img_head_right.setVisibility(View.GONE);
    }

    private void initUI() {
        initHead();
        rootView.findViewById(R.id.radio_shoudao).setOnClickListener(this);
        rootView.findViewById(R.id.radio_send).setOnClickListener(this);
        cb_shaixuan = (CheckBox) rootView.findViewById(R.id.cb_shaixuan);
        ll_shaixuan = rootView.findViewById(R.id.ll_shaixuan);
        tv_startTime = (TextView) rootView.findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) rootView.findViewById(R.id.tv_endTime);
        rootView.findViewById(R.id.ll_startTime).setOnClickListener(this);
        rootView.findViewById(R.id.ll_endTime).setOnClickListener(this);
        rootView.findViewById(R.id.btn_queding).setOnClickListener(this);
        cb_shaixuan.setOnCheckedChangeListener(this);
        gv_person = (ComputeHeightGridView) rootView.findViewById(R.id.gv_person);
        gv_person.setOnItemClickListener(this);
        // Builds the member grid adapter on the first run; later runs only refresh it with delete
        // mode off.
        refreshPersonAdapter(false);

        /** 下拉listView */
        lv_pull = (PullToRefreshListView) rootView.findViewById(R.id.lv_pull_kanrizhi);

        // Item clicks on the inner ListView go to onItemClick, which tells them apart from grid
        // clicks by the parent's id.
        ListView mListView = lv_pull.getRefreshableView();
        mListView.setOnItemClickListener(this);
        mAdapter = new MyAdapter();
        lv_pull.setAdapter(mAdapter);
        // BOTH enables pull-down to reload page 1 and pull-up to load the next page of whichever
        // tab type selects.
        lv_pull.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                switch (type) {
                    case 1:
                        pageNoShoudao = 1;
                        initData_shoudao();
                        break;
                    case 2:
                        pageNoSend = 1;
                        initData_send();
                        break;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                switch (type) {
                    case 1:
                        // The counter advances before the request, and onError steps it back if
                        // this load fails.
                        pageNoShoudao++;
                        initData_shoudao();
                        break;
                    case 2:
                        pageNoSend++;
                        initData_send();
                        break;
                }
            }
        });
    }

    /**
     * Joins the member ids from AddCurrentIds.getChoiseIds(7, false) with commas. For example, ids
     * 12 and 30 give "12,30" and a single id 5 gives "5". A null or empty list gives "", which
     * initData_shoudao then leaves out of the request.
     */
    private String getIds() {
        StringBuffer sb = new StringBuffer();
        List<BuMenListBean.MemberBean> choiseIds = AddCurrentIds.getI().getChoiseIds(7, false);
        if (choiseIds != null) {
            if (choiseIds.size() == 1) {
                sb.append(choiseIds.get(0).getMemberId());
            } else {
                for (int i = 0; i < choiseIds.size(); i++) {
                    if (i == choiseIds.size() - 1) {
                        sb.append(choiseIds.get(i).getMemberId());
                    } else {
                        sb.append(choiseIds.get(i).getMemberId() + ",");
                    }
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head_back:
                getActivity().finish();
                break;
            case R.id.tv_head_right:
                startActivity(new Intent(mContext, RizhiBaobiaoActivity.class));
                break;
            case R.id.radio_shoudao:
                // Redisplays the cached received list without a request and shows the filter
                // toggle again.
                type = 1;
                refreshAdapter();
                cb_shaixuan.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_send:
                // The filter only applies to received reports, so for the sent tab the toggle is
                // hidden and unchecked and the panel is hidden.
                type = 2;
                cb_shaixuan.setVisibility(View.GONE);
                cb_shaixuan.setChecked(false);
                ll_shaixuan.setVisibility(View.GONE);

                // The first visit always fetches. Later visits refetch from page 1 only when the
                // sent list is empty; otherwise the cached list is shown.
                if (isFrist_send) {
                    isFrist_send = false;
                    initData_send();
                } else {
                    if (RizhiList_send == null || RizhiList_send.size() <= 0) {
                        pageNoSend = 1;
                        isRefresh = true;
                        initData_send();
                    } else {
                        refreshAdapter();
                    }

                }
                break;
            case R.id.ll_startTime:
                // timeType tells the date callback which field to fill: 0 for the start date, 1
                // for the end date.
                timeType = 0;
                showStarData();
                break;
            case R.id.ll_endTime:
                timeType = 1;
                showStarData();
                break;
            case R.id.btn_queding:
                // 按筛选条件重新加载收到的日志
                ll_shaixuan.setVisibility(View.GONE);
                // Reset to page 1 with isRefresh so the filtered result replaces the list instead
                // of being appended.
                pageNoShoudao = 1;
                isRefresh = true;
                initData_shoudao();
                break;
        }
    }

    /**
     * mAdapter is set in initUI, so normally only notifyDataSetChanged runs, and getCount then
     * reads the list chosen by type.
     */
    private void refreshAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            lv_pull.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is created once from getChoiseIds(7, true); later calls pass only the
     * delete-mode flag to its refreshAdapter.
     */
    private void refreshPersonAdapter(boolean isDelModel) {
        if (personAdapter == null) {
            personAdapter = new ShenPi_PersonAdatper(mContext, AddCurrentIds.getI().getChoiseIds(7, true));
            gv_person.setAdapter(personAdapter);
        } else {
            personAdapter.refreshAdapter(isDelModel);
        }
    }

    private int timeType;
    /**
     * Captured when the fragment is created and never updated, so the picker opens on that same
     * day each time.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Opens a date picker and writes the chosen day as year-month-day into the field chosen by
     * timeType.
     */
    private void showStarData() {
        MyDatePickerDialog dialog = new MyDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String startyue;
                // monthOfYear is zero-based, so 1 is added. Both parts are padded to two digits:
                // month index 2 gives "03" and day 7 gives "07".
                if ((monthOfYear + 1) < 10) {
                    startyue = "0" + (monthOfYear + 1);
                } else {
                    startyue = String.valueOf(monthOfYear + 1);
                }
                String startri;
                if (dayOfMonth < 10) {
                    startri = "0" + dayOfMonth;
                } else {
                    startri = String.valueOf(dayOfMonth);
                }

                String mDate = year + "-" + startyue + "-" + startri;
                switch (timeType) {
                    case 0:
                        tv_startTime.setText(mDate);
                        break;
                    case 1:
                        tv_endTime.setText(mDate);
                        break;
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        dialog.setButton(Dialog.BUTTON_POSITIVE, "OK", dialog);
    }

    /**
     * Delete mode is turned off before leaving, and onResume refreshes the grid once the picker
     * activity closes.
     */
    private void toAddRenACT() {
        // 去选择审批人
        isDelModel_Person = false;
        Intent intent = new Intent(mContext, AddShenPiRenActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", "选择审批人");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again when AddShenPiRenActivity closes, so delete mode is cleared and the grid
        // redrawn from the current choice each time the fragment resumes.
        isDelModel_Person = false;
        refreshPersonAdapter(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox only shows or hides the filter panel; nothing is reloaded until btn_queding
        // is pressed.
        if (isChecked) {
            ll_shaixuan.setVisibility(View.VISIBLE);
        } else {
            ll_shaixuan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The member grid and the report list share this listener and are told apart by the parent
        // view's id.
        if (parent.getId() == R.id.gv_person) {
            int count = parent.getAdapter().getCount();
            if (isDelModel_Person) {
                if (count >= 3) {// 默认gv有2 条目
                    // In delete mode the second-to-last cell opens the picker, the last cell
                    // leaves delete mode, and any earlier cell is removed. With four cells,
                    // positions 0 and 1 remove members, 2 opens the picker and 3 leaves delete
                    // mode.
                    if (position == count - 2) {
                        // 是 + 号-->跳转添加
                        toAddRenACT();
                    } else if (position == count - 1) {
                        // 退出删除模式
                        isDelModel_Person = false;
                        refreshPersonAdapter(isDelModel_Person);
                    } else {
                        // 删除某项
                        personAdapter.removeItem(position);
                    }

                } else {
                    toAddRenACT();
                }


            } else {
                // Outside delete mode the last cell turns delete mode on and every other cell
                // opens the picker; with fewer than three cells any tap opens the picker.
                if (count >= 3) {
                    if (position == count - 1) {
                        // 是 减号
                        isDelModel_Person = true;
                        refreshPersonAdapter(isDelModel_Person);
                    } else {
                        // 去添加
                        toAddRenACT();
                    }
                } else {
                    toAddRenACT();
                }
            }
        } else {
            // Position here is one past the list index, so position 1 opens element 0 of the list
            // the current tab shows; the report is passed as the "rizhi" extra.
            Intent intent = new Intent(mContext, RizhiDetialActivity.class);
            RizhiListBean.RizhiList rizhiList = null;
            switch (type) {
                case 1:
                    rizhiList = RizhiList_shoudao.get(position - 1);
                    break;
                case 2:
                    rizhiList = RizhiList_send.get(position - 1);
                    break;
            }
            intent.putExtra("rizhi", rizhiList);
            startActivity(intent);
        }
    }

    /**
     * The two tabs' data is kept in separate lists, so switching tabs can show cached pages
     * without a request; only JsonData fills them.
     */
    private List<RizhiListBean.RizhiList> RizhiList_send = new ArrayList<>();
    private List<RizhiListBean.RizhiList> RizhiList_shoudao = new ArrayList<>();

    /**
     * The received list request uses id 1 and the sent list request uses id 2. The target list is
     * chosen by that id, so by the tab the request was sent for.
     */
    public class MyJsonCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            if (lv_pull != null) {
                // Ends the pull animation even on failure so the list can be pulled again.
                lv_pull.onRefreshComplete();
            }
            // Only a failed load-more steps its counter back, so pulling up again retries the same
            // page; for example, pageNoShoudao 3 returns to 2. A counter at 1 is never
            // decremented.
            if (!isRefresh) {
                if (id == 1 && pageNoShoudao > 1) {
                    pageNoShoudao--;
                } else if (id == 2 && pageNoSend > 1) {
                    pageNoSend--;
                }
            }
            ToastUtils.showShort(getActivity(), "网络不给力哦！");
        }

        @Override
        public void onResponse(String response, int id) {
            JsonData(response, id);
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    /**
     * Ends the refresh animation, then ignores any body that does not start with "{". A parsed
     * body whose state is false leaves both lists untouched. Otherwise the rows replace the target
     * list when isRefresh is set, or are appended to it.
     */
    private void JsonData(String json, int id) {
        if (lv_pull != null) {
            lv_pull.onRefreshComplete();
        }
        if (MyUtils.isEmptyString(json)) {
            ToastUtils.showCustomToast("网络不给力！");
        } else if (!MyUtils.isEmptyString(json) && json.startsWith("{")) {
            switch (id) {
                case 1:
                case 2:
                    RizhiListBean parseObject = JSONObject.parseObject(json, RizhiListBean.class);
                    // Returns before refreshAdapter, so nothing is redrawn when parsing yields
                    // null.
                    if (parseObject == null) return;
                    if (parseObject.isState()) {
                        List<RizhiListBean.RizhiList> rows = parseObject.getRows();

                        if (isRefresh) {
                            switch (id) {
                                case 1:
                                    RizhiList_shoudao.clear();
                                    break;
                                case 2:
                                    RizhiList_send.clear();
                                    break;
                            }
                        }
                        switch (id) {
                            case 1:
                                RizhiList_shoudao.addAll(rows);
                                break;
                            case 2:
                                RizhiList_send.addAll(rows);
                                break;
                        }

                        refreshAdapter();
                    }
                    break;
            }
        }
    }

    /**
     * Draws rows from RizhiList_shoudao or RizhiList_send depending on type, so after type changes
     * a notifyDataSetChanged is enough to swap lists.
     */
    private final class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int size = 0;
            switch (type) {
                case 1:
                    size = RizhiList_shoudao.size();
                    break;
                case 2:
                    size = RizhiList_send.size();
                    break;
            }

            return size;
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is provided, and onItemClick reads the lists directly instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with a null parent, and recycled rows are reused as they are, so the
                // fields below are assigned again on each call.
                convertView = mInflater.inflate(R.layout.listitem_kanrizhi, null);
            }
            // 一些赋值
            TextView tv_memNm = MyUtils.getViewFromVH(convertView, R.id.tv_memNm);
            TextView tv_time = MyUtils.getViewFromVH(convertView, R.id.tv_time);
            TextView tv_tpye = MyUtils.getViewFromVH(convertView, R.id.tv_tpye);
            TextView tv_gzNr = MyUtils.getViewFromVH(convertView, R.id.tv_gzNr);
            TextView tv_gzZj = MyUtils.getViewFromVH(convertView, R.id.tv_gzZj);
            TextView tv_gzJh = MyUtils.getViewFromVH(convertView, R.id.tv_gzJh);
            TextView tv_gzBz = MyUtils.getViewFromVH(convertView, R.id.tv_gzBz);
            RelativeLayout rl_gzBz = MyUtils.getViewFromVH(convertView, R.id.rl_gzBz);

            TextView edit_gzNr = MyUtils.getViewFromVH(convertView, R.id.edit_gzNr);
            TextView edit_gzZj = MyUtils.getViewFromVH(convertView, R.id.edit_gzZj);
            TextView edit_gzJh = MyUtils.getViewFromVH(convertView, R.id.edit_gzJh);
            TextView edit_gzBz = MyUtils.getViewFromVH(convertView, R.id.edit_gzBz);
            TextView img_memhead = MyUtils.getViewFromVH(convertView, R.id.img_memhead);

            RizhiListBean.RizhiList rizhi = null;
            switch (type) {
                case 1:
                    rizhi = RizhiList_shoudao.get(position);
                    // The avatar background colour marks which tab the row belongs to.
                    img_memhead.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_oval_juhuang_50));
                    break;
                case 2:
                    rizhi = RizhiList_send.get(position);
                    img_memhead.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_oval_zise_50));
                    break;
            }


            if (rizhi != null) {
                img_memhead.setText(rizhi.getMemberNm());
                tv_memNm.setText(rizhi.getMemberNm());
                tv_time.setText(rizhi.getFbTime());
                int tp = rizhi.getTp();//1：日报，2：周报，3：月报
                // The report type sets the header and section labels, and only daily reports hide
                // the fourth section, rl_gzBz.
                switch (tp) {
                    case 1:
                        tv_tpye.setText("日报");
                        tv_gzNr.setText("今日完成工作：");
                        tv_gzZj.setText("未完成工作：");
                        tv_gzJh.setText("需调协工作：");
                        rl_gzBz.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_tpye.setText("周报");
                        tv_gzNr.setText("本周完成工作：");
                        tv_gzZj.setText("本周工作总结：");
                        tv_gzJh.setText("下周工作计划：");
                        tv_gzBz.setText("需调协与帮助：");
                        rl_gzBz.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tv_tpye.setText("月报");
                        tv_gzNr.setText("本月工作内容：");
                        tv_gzZj.setText("本月工作总结：");
                        tv_gzJh.setText("下月工作计划：");
                        tv_gzBz.setText("需调协与支持：");
                        rl_gzBz.setVisibility(View.VISIBLE);
                        break;
                }
                edit_gzNr.setText(rizhi.getGzNr());
                edit_gzZj.setText(rizhi.getGzZj());
                edit_gzJh.setText(rizhi.getGzJh());
                edit_gzBz.setText(rizhi.getGzBz());
            }
            return convertView;
        }

    }

}
