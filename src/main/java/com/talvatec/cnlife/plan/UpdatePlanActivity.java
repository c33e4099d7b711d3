/*
 * Shows one day's visit plans for a plan type as a paged pull-to-refresh list whose rows can be
 * checked, all selected at once, deleted, or added to. onCreate reads the "tp" and "pdate" extras,
 * then initData posts a query whose reply returns through returnJsonResult with tag 1. A delete
 * post uses tag 2 and closes the screen when the server reports success. Three shared collections
 * drive the list: planIdList gives row order, clientMap maps each plan id to its data, and trueMap
 * holds each plan id's checked state. The num counter tracks how many rows are checked and feeds
 * the delete button label.
 */
package com.talvatec.cnlife.plan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyPostUtil.OnJsonResultListener;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.QueryPlanCallonBean;
import com.talvatec.cnlife.work.model.QueryPlanCallonBean.PlanCall;
import com.talvatec.qiweibao.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// 修改计划界面 可以删除添加计划
public class UpdatePlanActivity extends BaseNoTitleActivity implements OnJsonResultListener {
    private PlanAdapter planAdapter;
    /**
     * Page requested by initData, starting at 1. Pulling up increments it; pulling down or
     * returning from the add screen resets it to 1.
     */
    private int pageNo = 1;
    /**
     * When true, the next tag 1 reply replaces the loaded rows instead of appending to them.
     */
    private boolean isRefresh = true;
    private PullToRefreshListView lv_pull;
    /**
     * Keyed by plan id. getCount uses its size, which matches planIdList because each id is added
     * to both at most once.
     */
    private Map<Integer, PlanCall> clientMap = new HashMap<Integer, PlanCall>();
    /**
     * Checked state per plan id, where a missing entry means unchecked. It is not cleared when the
     * list reloads.
     */
    private Map<Integer, Boolean> trueMap = new HashMap<Integer, Boolean>();
    /**
     * Scratch list that is rebuilt on each delete tap.
     */
    private List<Integer> idList = new ArrayList<Integer>();
    /**
     * Row order of the loaded plan ids, used by getView to look up clientMap.
     */
    private List<Integer> planIdList = new ArrayList<Integer>();
    private String tp;
    private String pdateStr;
    private TextView tv_head_right;
    private boolean isQuanxuan = true; // 判断 全选/ 取消全选
    private TextView tv_delete;
    private int num; // 选中的数量
    private String idStr; // 删除的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_plan);
        Intent intent = getIntent();
        if (intent != null) {
            tp = intent.getStringExtra("tp");
            pdateStr = intent.getStringExtra("pdate");
        }
        initUI();
        initData();
    }

    /**
     * Posts the query for the current pageNo. The dataTp value comes from preferences under a key
     * built from the user id, and when it equals "4" an extra "mids" parameter is sent.
     */
    private void initData() {
        MyPostUtil pS = MyUtils.creat();
        pS.pS("token", SPUtils.getTK());
        pS.pS("pageNo", String.valueOf(pageNo));
        pS.pS("pdate", pdateStr);
        pS.pS("tp", tp);
        pS.pS("dataTp", SPUtils.getSValues(SPUtils.getID() + "dataTp2_" + 2));
        String dataTP = SPUtils.getSValues(SPUtils.getID() + "dataTp2_" + 2);
        if ("4".equals(dataTP)) {
            pS.pS("mids", MyUtils.getMids(1, "bfjh"));
        }
        pS.post(Constans.queryBscPlanWeb, this, 1, this, true);
    }

    /**
     * Posts only when idStr is non-empty. Otherwise it just shows a toast, so tapping delete with
     * nothing checked sends no request.
     */
    private void deleteData() {
        MyPostUtil pS = MyUtils.creat();
        pS.pS("token", SPUtils.getTK());
        if (MyUtils.isEmptyString(idStr)) {
            ToastUtils.showCustomToast("选择你要删除的客户");
        } else {
            pS.pS("ids", idStr);
            Log.e("ids==计划ids", "" + idStr);
            pS.post(Constans.deleteBscPlanWeb, this, 2, this, true);
        }
    }

    private void initHead() {
        ImageView img_head_back = (ImageView) findViewById(R.id.img_head_back);
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_right = (TextView) findViewById(R.id.tv_head_right);
        img_head_back.setOnClickListener(this);
        tv_head_right.setOnClickListener(this);
        tv_head_title.setText("修改计划");
        tv_head_right.setText("确定");
        // The confirm button is hidden here, although it still gets the click listener.
        tv_head_right.setVisibility(View.GONE);
    }

    private void initUI() {
        initHead();
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        findViewById(R.id.rl_quanxuan).setOnClickListener(this);
        findViewById(R.id.rl_delete).setOnClickListener(this);
        findViewById(R.id.rl_add).setOnClickListener(this);
        lv_pull = (PullToRefreshListView) findViewById(R.id.lv_pull);
        planAdapter = new PlanAdapter();
        lv_pull.setAdapter(planAdapter);
        // 设置上拉刷新和下拉加载更多
        lv_pull.setMode(Mode.BOTH);

        // Both directions go through initData. The mode is set back to BOTH before loading, and
        // returnJsonResult narrows it again once the last page has been reached.
        lv_pull.setOnRefreshListener(new OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                lv_pull.setMode(Mode.BOTH);
                isRefresh = true;
                pageNo = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                lv_pull.setMode(Mode.BOTH);
                isRefresh = false;
                pageNo++;
                initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head_back:
                finish();
                break;
            case R.id.rl_quanxuan:
                // Select-all marks every loaded plan id true and sets num to the row count, and
                // the next tap clears them all. isQuanxuan flips on every tap, whatever individual
                // checks were made in between.
                if (isQuanxuan) {
                    for (int i = 0; i < planIdList.size(); i++) {
                        Integer integer = planIdList.get(i);
                        trueMap.put(integer, true);
                    }
                    isQuanxuan = false;
                    tv_delete.setText("删除(" + planIdList.size() + ")");
                    num = planIdList.size();
                } else {
                    for (int i = 0; i < planIdList.size(); i++) {
                        Integer integer = planIdList.get(i);
                        trueMap.put(integer, false);
                    }
                    isQuanxuan = true;
                    tv_delete.setText("删除");
                    num = 0;
                }
                refreshAdapter();
                break;
            case R.id.rl_delete:
                // Collects the ids of plans marked true that are still present in clientMap.
                // Entries for plans that are no longer loaded are skipped.
                idList.clear();
                Set<Integer> keySet = trueMap.keySet();
                for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                    Integer key = iter.next();
                    Boolean val = trueMap.get(key);
                    if (val) {
                        PlanCall planCall = clientMap.get(key);
                        if (planCall != null) {
                            Integer id = planCall.getId();
                            idList.add(id);
                        }
                    }
                }
                String jsonString = JSON.toJSONString(idList);
                // Strips the array brackets to get a comma list. For example, ids 12 and 40
                // serialize to "[12,40]" and become "12,40". With nothing checked, "[]" becomes an
                // empty string, so deleteData only shows a toast.
                idStr = jsonString.substring(1, jsonString.length() - 1);
                deleteData();
                break;
            case R.id.rl_add:  // 跳转到添加计划界面
                // Opens the add screen with type 2 and the same date. Any return from it reloads
                // page 1 through onActivityResult.
                Intent intent = new Intent(UpdatePlanActivity.this, AddPlanActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("pdate", pdateStr);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void returnJsonResult(String json, int tag) {
        // Ends the refresh animation first, so it also stops when the reply is empty or fails.
        if (lv_pull != null) {
            lv_pull.onRefreshComplete();
        }
        if (MyUtils.isEmptyString(json)) {
            ToastUtils.showCustomToast("返回数据为空");
        } else {
            switch (tag) {
                case 1:
                    QueryPlanCallonBean parseObject = JSON.parseObject(json, QueryPlanCallonBean.class);
                    if (parseObject != null && parseObject.isState()) {
                        // Once pageNo reaches totalPage, only pull-down stays enabled. For
                        // example, pageNo 3 with totalPage 3 turns pull-up off; pageNo 2 of 3
                        // keeps both.
                        if (pageNo >= parseObject.getTotalPage()) {
                            lv_pull.setMode(Mode.PULL_FROM_START);
                        } else {
                            lv_pull.setMode(Mode.BOTH);
                        }
                        // A refresh drops the previous rows, while a load-more keeps them and
                        // appends.
                        if (isRefresh) {
                            planIdList.clear();
                            clientMap.clear();
                        }
                        List<PlanCall> rows = parseObject.getRows();
                        if (rows != null && rows.size() > 0) {
                            for (int i = 0; i < rows.size(); i++) {
                                PlanCall planCall = rows.get(i);
                                // The contains check stops an id from entering the row order twice
                                // if pages overlap, while put replaces its data with the newest
                                // copy.
                                if (!planIdList.contains(planCall.getId())) {
                                    planIdList.add(planCall.getId());
                                }
                                clientMap.put(planCall.getId(), planCall);
                            }
                        } else {
                            ToastUtils.showCustomToast("没有更多数据");
                        }
                        refreshAdapter();
                        // The label is rebuilt from num because a reload leaves the checked count
                        // as it was.
                        if (num == 0) {
                            tv_delete.setText("删除");
                        } else {
                            tv_delete.setText("删除(" + num + ")");
                        }
                    } else if (parseObject != null) {
                        ToastUtils.showCustomToast("" + parseObject.getMsg());
                    }
                    break;
                case 2:
                    JSONObject parseObject2 = JSONObject.parseObject(json);
                    if (parseObject2 != null) {
                        // On success the screen finishes and the server message is still shown as
                        // a toast. On failure the screen stays open with that message.
                        if (parseObject2.getBoolean("state")) {
                            UpdatePlanActivity.this.finish();
                        }
                        ToastUtils.showCustomToast(parseObject2.getString("msg"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 after any return from the add screen, whatever the request or result
        // code.
        isRefresh = true;
        pageNo = 1;
        initData();
    }

    private void refreshAdapter() {
        // planAdapter is already set in initUI, so in practice this just notifies the list.
        if (planAdapter == null) {
            planAdapter = new PlanAdapter();
            lv_pull.setAdapter(planAdapter);
        } else {
            planAdapter.notifyDataSetChanged();
        }
    }

    private final class PlanAdapter extends BaseAdapter {
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = UpdatePlanActivity.this.getLayoutInflater().inflate(R.layout.listitem_addplan, null);
            }
            TextView tv_khNm = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_khNm);
            TextView tv_bfcount = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_bfcount);
            TextView tv_addplan = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_addplan);
            final CheckBox cb = (CheckBox) MyUtils.getViewFromVH(convertView, R.id.cb);
            tv_addplan.setVisibility(View.GONE);
            // The position picks an id from planIdList, and clientMap supplies that plan's data.
            PlanCall planCall = clientMap.get(planIdList.get(position));
            if (planCall != null) {
                tv_khNm.setText(planCall.getKhNm());
                String scbfDate = planCall.getScbfDate();
                String todayDate = MyUtils.getJintian();
                if (MyUtils.isEmptyString(scbfDate)) {
                    tv_bfcount.setText("从未拜访");
                } else {
                    // Counts days from the last visit date to today. If parsing throws, the value
                    // stays 0 and the row reads "0天未拜访".
                    int daysBetween = 0;
                    try {
                        daysBetween = MyUtils.daysBetween(scbfDate, todayDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_bfcount.setText(daysBetween + "天未拜访");
                }
                final PlanCall planCall2 = planCall;
                // A plan with no trueMap entry shows unchecked, so recycled rows don't keep an old
                // check mark.
                final Boolean isChecked = trueMap.get(planCall.getId());
                if (isChecked == null) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(isChecked);
                }
                // The listener is replaced on every bind because convertView is reused. It
                // captures planCall2, so a tap updates the entry for the plan currently shown in
                // that row.
                cb.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        boolean checked = cb.isChecked();
                        trueMap.put(planCall2.getId(), checked);
                        if (checked) {
                            num++;
                        } else {
                            // Keeps num from dropping below zero, which could otherwise happen if
                            // a row is unchecked after select-all was cancelled.
                            if (num > 0) {
                                num--;
                            } else {
                                num = 0;
                            }
                        }
                        if (num > 0) {
                            tv_delete.setText("删除(" + num + ")");
                        } else {
                            tv_delete.setText("删除");
                        }
                    }
                });
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Ids and item objects are not used; getView resolves rows itself.
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return clientMap.size();
        }
    }
}
