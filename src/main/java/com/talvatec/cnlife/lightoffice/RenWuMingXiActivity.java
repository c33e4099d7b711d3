/*
 * Shows one task's details on a screen with four tabs: attributes, subtasks, reminder settings and
 * completion feedback. Each server call is a MyPostUtil POST whose reply comes back through
 * returnJsonResult, and the integer tag picks the branch: 1 is task detail, 2 is a feedback page,
 * 3 is a subtask page, 4 is the urge request, 5 is one feedback's detail and 6 is adding feedback.
 * The task detail fills the attribute and reminder views and stores currBean, which the menu
 * actions read. The two paged lists append into shared lists and use their own page counters.
 * currentPersent carries the highest progress reported so far into the feedback dialog's checks.
 */
package com.talvatec.cnlife.lightoffice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.FangKuiDetialBean;
import com.talvatec.cnlife.lightoffice.beans.DaiBanInforBean;
import com.talvatec.cnlife.lightoffice.beans.DaiBanInforChildBean;
import com.talvatec.cnlife.lightoffice.beans.RenWuFanKuiBean;
import com.talvatec.cnlife.lightoffice.beans.RenWuXiangXiBean;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.talvatec.cnlife.utils.MyDialogManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务明细页面
 *
 */
public class RenWuMingXiActivity extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener {

    /**
     * Tab header views. Each gets a quarter of the screen width; the selected one gets the r1
     * drawable and the other three get the light blue color.
     */
    private View mSetSX;
    private View mSetZRW;
    private View mSetTX;
    private View mSetWCQK;
    /**
     * Content panels paired with the four headers. After any set* tab method runs, exactly one of
     * them is VISIBLE and the other three are GONE.
     */
    private View mShuXing;
    private View mZiRenWu;
    private View mTiXing;
    private View mWangChengQingKuang;
    /**
     * Read once in onCreate and used to size the four tab headers, both at startup and when the
     * back button restores the detail view.
     */
    private int screenWidth;
    //各种id根据需要来定
    private int id;
    /**
     * Page number sent to listTsakFeed. It is reset to 1 when the completion tab opens or the list
     * is pulled down, and incremented on pull-up.
     */
    private int pageNo = 1;
    private TextView mStartime;
    private TextView mEndtime;
    private TextView mTaskTitle;
    private TextView mTaskMemo;
    private TextView mZeRenRen;
    private TextView mGZR;
    private TextView mTiXing1;
    private TextView mTiXing2;
    private PopupWindow mPopupWindow;
    private ArrayList<RenWuXiangXiBean> mList = new ArrayList<>();
    /**
     * Task detail from the tag 1 response. It stays null until the first detail reply arrives,
     * which is why the menu icon click checks it before use.
     */
    private RenWuXiangXiBean currBean;
    /**
     * Set when the user asks to report progress before any feedback page has loaded, so the tag 2
     * handler opens the dialog once the rows arrive; showFangKuiDL clears it.
     */
    private boolean isShowFangKuiDL;
    /**
     * Becomes true after the first successful feedback page. From then on the feedback menu entry
     * opens the dialog directly instead of requesting a page first.
     */
    private boolean isFangKuiList;
    /**
     * Feedback rows gathered across pages. They are cleared whenever page 1 is requested again.
     */
    private ArrayList<RenWuFanKuiBean> mFanKuiBeans = new ArrayList<>();
    private PullToRefreshListView mListView;
    private MyAdapter adapter;
    private Dialog hundredDL;
    /**
     * Highest persent seen in any loaded feedback row. New progress entries must exceed it.
     */
    private int currentPersent;
    private ImageView ima_renwumingxidialo;
    private PullToRefreshListView mChildListView;
    private ArrayList<DaiBanInforChildBean> mChildBeans = new ArrayList<>();
    private ChildAdapter ChildAdapter_2;
    /**
     * Page counter for the subtask list, kept separately from pageNo so the two lists page on
     * their own.
     */
    private int pageNoch = 1;
    /**
     * When true, the back button returns to the detail view instead of finishing the activity.
     */
    private boolean isChild;
    private TextView showRwst;
    private TextView tv_publisher;
    /**
     * Task item passed in under the "renwubean" extra, possibly null. Its percent is overwritten
     * with currentPersent after each feedback page loads.
     */
    private DaiBanInforBean.ZhurwItems renwubean;
    private Dialog fangKuiDL;
    /**
     * Progress of the most recent submission. The tag 6 handler uses it to decide whether the task
     * detail must be reloaded.
     */
    private int currentAddPresent;
    /**
     * Feedback row the user last tapped. The detail dialog takes its progress and remarks from
     * here, because the tag 5 reply only supplies the attachment rows.
     */
    private RenWuFanKuiBean cuttentFangKuiBean;
    private TextView tv_jindu;
    private TextView tv_gaishu;
    private TextView tv_fujian;
    private View more_files;
    private View rl_fujian;
    private View more_file;
    private View tv_hint;
    private View lay_shezhishijian;
    private TextView title_mingxi;
    private TextView tv_file;
    /**
     * Attachments of the current task, replaced on each detail response and handed to the file
     * list screen.
     */
    private List<RenWuXiangXiBean.FileInfo> fileList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_wu_ming_xi);
        screenWidth = CloudLifeApplication.getScreenWidth();
        ImageView mBack = (ImageView) findViewById(R.id.ima_back);
        mBack.setOnClickListener(this);
        // The menu popup is built up front so the icon click can show it at once.
        creatPop();
        ima_renwumingxidialo = (ImageView) findViewById(R.id.ima_renwumingxidialo);
        ima_renwumingxidialo.setOnClickListener(this);
        // Views must be looked up before the detail request, because the tag 1 branch writes
        // straight into them.
        iniUI();
        Intent intent = getIntent();
        renwubean = (DaiBanInforBean.ZhurwItems) intent.getSerializableExtra("renwubean");
        // Defaults to 0 when the extra is missing. This id is the taskId in the detail, feedback,
        // progress and subtask requests.
        id = intent.getIntExtra("renwuid", 0);
        getjSON();
    }

    /**
     * 弹出警告对话框
     */
    private void showWarmDialog() {
        // On confirm, opens the edit screen in copy mode with the current task id as reqID and
        // iscopy "1". Both callers reach here only after currBean is set.
        MyDialogManager.getI().showWithClickDialog(this, "确认复制？", new MyDialogManager.OnCancle() {
            @Override
            public void sure() {
                Intent intent = new Intent(RenWuMingXiActivity.this, EditRenWuActivity.class);
                intent.putExtra("reqID", String.valueOf(currBean.getId()));
                intent.putExtra("iscopy", "1");
                intent.putExtra("title", "复制任务");
                startActivity(intent);
            }

            @Override
            public void cancle() {

            }
        });
    }

    @Override
    protected void onResume() {
        // Requests the detail again each time the activity comes to the foreground, so changes
        // made on other screens, such as a copied or edited task, show up.
        getjSON();
        super.onResume();
    }

    /**
     * 创建一个pop
     */
    private void creatPop() {
        // Menu layout with three entries: report progress, copy task and urge manually.
        View view = getLayoutInflater().inflate(R.layout.activity_ren_wu_ming_xi_dialo, null);
        View ll_rwmxfankui = view.findViewById(R.id.ll_rwmxfankui);
        View ll_rwmxrenwufuzhi = view.findViewById(R.id.ll_rwmxrenwufuzhi);
        View ll_rwmxshougongcuiban = view.findViewById(R.id.ll_rwmxshougongcuiban);
        ll_rwmxfankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a task with status 1 (unfinished) whose isMemberNm is 1 accepts progress
                // reports. For example, status 2 falls through to the toast.
                if (currBean.getStatus() == 1 && currBean.getIsMemberNm() == 1) {
                    isShowFangKuiDL = true;
                    // With no feedback page loaded yet, currentPersent is not known. The page is
                    // fetched first, and the flag set above makes the tag 2 handler open the
                    // dialog.
                    if (!isFangKuiList) {
                        getWanChengJson();
                    } else {
                        showFangKuiDL();
                    }
                } else {
                    ToastUtils.showCustomToast("您不是该任务的责任人！无法反馈进度！");
                }
                // The popup is dismissed on both branches, whether or not the dialog opens.
                mPopupWindow.dismiss();
            }
        });

        ll_rwmxrenwufuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarmDialog();
                mPopupWindow.dismiss();
            }
        });
        ll_rwmxshougongcuiban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the confirmation dialog appears. Confirming sends the
                // urge request with tag 4.
                mPopupWindow.dismiss();
                MyDialogManager.getI().showWithClickDialog(RenWuMingXiActivity.this, "是否催办该任务?", new MyDialogManager.OnCancle() {

                    @Override
                    public void sure() {
                        cuiBan();
                    }

                    @Override
                    public void cancle() {

                    }
                });

            }
        });
        // Focusable popup at full width. Giving it a background drawable lets a touch outside it
        // dismiss it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.MyPopAnimation3);
    }

    /**
     * 反馈进度弹出框
     */
    private Dialog fangKuidl;

    private EditText et_jd;
    private EditText et_nr;

    /**
     * The dialog and its two inputs are created on the first call only and reused afterwards.
     */
    private void showFangKuiDL() {
        if (fangKuidl == null) {
            fangKuidl = new Dialog(this, R.style.mydlgstyle);
            fangKuidl.setContentView(R.layout.customrenwufankui_dialog);
            et_jd = (EditText) fangKuidl.findViewById(R.id.ed_rwfkjd);
            et_nr = (EditText) fangKuidl.findViewById(R.id.et_rwfkgs);
            et_nr.setOnFocusChangeListener(new EditTextCleanHintListener());
            fangKuidl.findViewById(R.id.btn_rwfksure).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Checks run in this order: empty progress, progress over 100, not above the
                    // current maximum, empty summary. The first check that fails shows a toast and
                    // stops.
                    String jdStr = et_jd.getText().toString();
                    if (TextUtils.isEmpty(jdStr)) {
                        ToastUtils.showCustomToast("进度值不能为空");
                        return;
                    }
                    if (Integer.parseInt(jdStr) > 100) {
                        ToastUtils.showCustomToast("进度值只能0到100");
                        return;
                    }
                    // The lower bound only applies once feedback rows exist. Example: with
                    // currentPersent 60, "60" is rejected and "75" passes; with no rows yet, any
                    // value up to 100 passes.
                    if (mFanKuiBeans.size() != 0 && Integer.parseInt(jdStr) <= currentPersent) {
                        ToastUtils.showCustomToast("任务当前进度为" + currentPersent + "% 不能少于这个进度值！");
                        return;
                    }
                    String mRemarks = et_nr.getText().toString().trim();
                    if (TextUtils.isEmpty(mRemarks)) {
                        ToastUtils.showCustomToast("请填写进度概述！");
                        return;
                    }

                    // A value of exactly 100 goes through a second confirmation dialog instead of
                    // being submitted at once.
                    if (Integer.parseInt(jdStr) == 100) {
                        intiDialog(Integer.parseInt(jdStr), mRemarks);
                        fangKuidl.dismiss();
                        //更改进度值为100要二次确定
                    } else {
                        addJinDu(Integer.parseInt(jdStr), mRemarks);
                        fangKuidl.dismiss();
                    }
                }
            });
            fangKuidl.findViewById(R.id.btn_rwfkconfire).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    fangKuidl.dismiss();
                }
            });
        }
        // Both inputs are cleared each time the dialog is shown, so an earlier entry never carries
        // over.
        et_jd.setText("");
        et_nr.setText("");
        fangKuidl.show();
        //显示完了就设置为false
        isShowFangKuiDL = false;
    }

    /**
     * 请求增加进度的接口
     */
    private void addJinDu(int mPersent, String mRemarks) {
        // Sends the progress and summary for this task. The reply arrives as tag 6.
        MyPostUtil mPostUtil = MyUtils.creat();
        mPostUtil.pS("token", SPUtils.getTK());
        mPostUtil.pS("taskId", String.valueOf(id));
        mPostUtil.pS("persent", String.valueOf(mPersent));
        mPostUtil.pS("remarks", mRemarks);
        mPostUtil.post("http://server.example:8081/cnlife/web/addTaskFeedback", this, 6, this, true);
        // Recorded so the tag 6 handler can tell whether the task was marked 100 percent.
        currentAddPresent = mPersent;
    }

    /**
     * 初始化进度达到100的弹出框
     */
    private void intiDialog(final int mPersent, final String mRemarks) {
        // The dialog and its cancel listener are set up once. The confirm listener is rebound
        // below on every call.
        if (hundredDL == null) {
            hundredDL = new Dialog(this, R.style.mydlgstyle);
            hundredDL.setContentView(R.layout.dialo_rwfk);
            hundredDL.findViewById(R.id.dialo_confire).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hundredDL.dismiss();
                }
            });
        }
        //每次重新绑定，提交本次填写的进度和概述
        hundredDL.findViewById(R.id.dialo_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addJinDu(mPersent, mRemarks);
                hundredDL.dismiss();
            }
        });
        hundredDL.show();
    }

    /**
     * 手动催办当前任务
     */
    private void cuiBan() {
        // Urges the current task. The key is taskIds but only this single id is sent; the reply
        // arrives as tag 4.
        MyPostUtil mPostUtil = MyUtils.creat();
        mPostUtil.pS("token", SPUtils.getTK());
        mPostUtil.pS("taskIds", String.valueOf(currBean.getId()));
        mPostUtil.post("http://server.example:8081/cnlife/web/addSysTaskMsg", this, 4, this, true);
    }

    private void iniUI() {
        mSetSX = findViewById(R.id.set_shuxing);
        more_file = findViewById(R.id.more_file);
        // The attachment row in the main layout. The feedback detail dialog has its own row under
        // the same id, found through that dialog instead.
        findViewById(R.id.rl_fujian).setOnClickListener(this);
        mSetZRW = findViewById(R.id.set_zirenwu);
        mSetTX = findViewById(R.id.set_tixing);
        mSetWCQK = findViewById(R.id.set_wanchengqingkuang);
        mShuXing = findViewById(R.id.lay_shuxing);
        mZiRenWu = findViewById(R.id.lay_zirenwu);
        tv_hint = findViewById(R.id.tv_hint);
        lay_shezhishijian = findViewById(R.id.lay_zirenwubiaoti);
        mTiXing = findViewById(R.id.lay_tixingshezhi);
        mWangChengQingKuang = findViewById(R.id.lay_wanchengqikuang);
        // Example: on a screen 1080 px wide, each header is 270 px.
        mSetSX.getLayoutParams().width = screenWidth/4;
        mSetZRW.getLayoutParams().width = screenWidth/4;
        mSetTX.getLayoutParams().width = screenWidth/4;
        mSetWCQK.getLayoutParams().width = screenWidth/4;
        mShuXing.setOnClickListener(this);
        mZiRenWu.setOnClickListener(this);
        mTiXing.setOnClickListener(this);
        mSetSX.setOnClickListener(this);
        mSetZRW.setOnClickListener(this);
        mSetTX.setOnClickListener(this);
        mSetWCQK.setOnClickListener(this);
        mWangChengQingKuang.setOnClickListener(this);
        mStartime = (TextView) findViewById(R.id.tv_rwmxstartime);
        mEndtime = (TextView) findViewById(R.id.tv_rwmxendtime);
        mTaskTitle = (TextView) findViewById(R.id.tv_rwmxzpn);
        mTaskMemo = (TextView) findViewById(R.id.tv_rwmxrwmx);
        mZeRenRen = (TextView) findViewById(R.id.tv_renwumingzrr);
        tv_publisher = (TextView) findViewById(R.id.tv_publisher);
        mGZR = (TextView) findViewById(R.id.tv_renwumingxiggzr);
        showRwst = (TextView) findViewById(R.id.showRwst);
        mTiXing1 = (TextView) findViewById(R.id.tv_renwumingtixing1);
        mTiXing2 = (TextView) findViewById(R.id.tv_renwumingtixing2);
        title_mingxi = (TextView) findViewById(R.id.title_mingxi);
        tv_file = (TextView) findViewById(R.id.tv_file);
    }

    /**
     * 请求网络获取页面信息
     */
    private void getjSON() {
        // Task detail request; its reply is tag 1.
        MyPostUtil myPostUtil = MyUtils.creat();
        myPostUtil.pS("token", SPUtils.getTK());
        myPostUtil.pS("taskId", String.valueOf(id));
        myPostUtil.post("http://server.example:8081/cnlife/web/detailTask", this, 1, this, true);

    }

    /**
     * 获取当前任务的完成情况
     */
    private void getWanChengJson() {
        // Requests page pageNo of this task's feedback; its reply is tag 2 and is appended to
        // mFanKuiBeans.
        MyPostUtil myPostUtil = MyUtils.creat();
        myPostUtil.pS("token", SPUtils.getTK());
        myPostUtil.pS("taskId", String.valueOf(id));
        myPostUtil.pS("pageNo", String.valueOf(pageNo));
        myPostUtil.post("http://server.example:8081/cnlife/web/listTsakFeed", this, 2, this, true);
    }

    /**
     * 请求子任务
     */
    private void getChildJson(int id2) {
        // Requests page pageNoch of the subtasks of the given task id; its reply is tag 3. Every
        // caller in this class passes the current task id.
        MyPostUtil myPostUtil = MyUtils.creat();
        myPostUtil.pS("token", SPUtils.getTK());
        myPostUtil.pS("pageNo", String.valueOf(pageNoch));
        myPostUtil.pS("taskId", String.valueOf(id2));
        myPostUtil.post("http://server.example:8081/cnlife/web/noTasksChild", this, 3, this, true);
    }

    @Override
    public void returnJsonResult(String result, int tag) {
        // Both lists stop their refresh indicators before any check, so the indicators stop even
        // when the reply is empty or fails to parse.
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        if (mChildListView != null) {
            mChildListView.onRefreshComplete();
        }
        // An empty reply is treated as a failure for every tag.
        if (MyUtils.isEmptyString(result)) {
            ToastUtils.showCustomToast("获取数据失败");
            return;
        }
        switch (tag) {
            case 1:
                // fastjson maps the reply onto the detail bean. A null result leaves the screen
                // and currBean unchanged.
                RenWuXiangXiBean parseObject = JSON.parseObject(result, RenWuXiangXiBean.class);
                if (parseObject == null) {
                    ToastUtils.showCustomToast("获取数据失败");
                    return;
                }
                currBean = parseObject;
                mStartime.setText(parseObject.getStartTime());
                mEndtime.setText(parseObject.getEndTime());
                mTaskTitle.setText(parseObject.taskTitle);
                mTaskMemo.setText(parseObject.getTaskMemo());
                mZeRenRen.setText(parseObject.memberNm);
                tv_publisher.setText(parseObject.createByNm);
                List<RenWuXiangXiBean.FileInfo> attList = parseObject.getAttList();
                // Only the first attachment's name is shown. The full list is kept for the file
                // list screen, and the more-files marker appears only when attachments exist.
                if (attList != null && attList.size() > 0) {
                    tv_file.setText(attList.get(0).getAttachName());
                    fileList.clear();
                    fileList.addAll(attList);
                    more_file.setVisibility(View.VISIBLE);
                } else {
                    more_file.setVisibility(View.GONE);
                    tv_file.setText("暂无附件");
                }
                mGZR.setText(parseObject.supervisor);
                System.out.println("bean.getStatus()==" + parseObject.getStatus());
                // Status 1 is unfinished, 2 is finished and 3 is a draft. Status 2 also switches
                // the menu icon to the copy image, matching the click handler, which goes straight
                // to copying. Any other value leaves the status text as it was.
                switch (parseObject.getStatus()) {
                    case 1:
                        showRwst.setText("未完成");
                        break;
                    case 2:
                        showRwst.setText("已完成");
                        ima_renwumingxidialo.setImageResource(R.drawable.copy);
                        break;
                    case 3:
                        showRwst.setText("草稿");
                        break;

                    default:
                        break;
                }
                mTiXing1.setText("提醒一:" + parseObject.getContext());
                mTiXing2.setText("提醒二:" + parseObject.getContext2());
                break;
            case 2://完成情况
                try {
                    // A reply whose state is false has its msg shown as a toast. A missing key or
                    // bad JSON lands in the catch block.
                    JSONObject jsonObject = new JSONObject(result);
                    boolean state = jsonObject.getBoolean("state");
                    if (state) {
                        isFangKuiList = true;
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        // Rows are appended to the list, not put in place of it. Example: rows
                        // with persent 30, 60 and 45 leave currentPersent at 60, unless an earlier
                        // page already held a higher value.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            int id = jsonObject2.getInt("id");
                            int nid = jsonObject2.getInt("nid");
                            int persent = jsonObject2.getInt("persent");
                            String remarks = jsonObject2.getString("remarks");
                            String dtDate = jsonObject2.getString("dtDate");
                            //获取当前最大进度
                            if (persent > currentPersent) {
                                currentPersent = persent;
                            }
                            RenWuFanKuiBean rw = new RenWuFanKuiBean();
                            rw.setId(id);
                            rw.setNid(nid);
                            rw.setPersent(persent);
                            rw.setRemarks(remarks);
                            rw.setDtDate(dtDate);
                            mFanKuiBeans.add(rw);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // On the last page, pull-up is turned off. Example: with totalPage 3,
                        // after page 3 loads only pull-down stays active.
                        if (pageNo == jsonObject.getInt("totalPage")) {
                            if (mListView != null) {
                                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        }
                        //显示反馈界面
                        if (isShowFangKuiDL) {
                            showFangKuiDL();
                        }
                        //回调返回一个进度，更改显示进度
                        if (renwubean != null) {
                            renwubean.setPercent(currentPersent);
                        }
                        // getI may return null. When it doesn't, that screen redraws its list with
                        // the percent just written into renwubean.
                        YiBanShiActivity i = YiBanShiActivity.getI();
                        if (i != null) {
                            i.refreshAdapter();
                        }
                    } else {
                        ToastUtils.showCustomToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showCustomToast("获取数据失败!");
                }
                break;
            case 3://子任务
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean state = jsonObject.getBoolean("state");
                    if (state) {
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            String memberNm = jsonObject2.getString("memberNm");
                            String taskTitle = jsonObject2.getString("taskTitle");
                            int id = jsonObject2.getInt("id");
                            int child = jsonObject2.getInt("child");
                            int percent = jsonObject2.getInt("percent");
                            DaiBanInforChildBean de = new DaiBanInforChildBean();
                            de.setMemberNm(memberNm);
                            de.setTaskTitle(taskTitle);
                            de.setId(id);
                            de.setChild(child);
                            de.setPercent(percent);
                            mChildBeans.add(de);
                        }
                        refreshChildAdapter();
                        // Same last-page rule as the feedback list. Pull-up is turned off once
                        // pageNoch reaches totalPage.
                        if (pageNoch == jsonObject.getInt("totalPage")) {
                            mChildListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        ToastUtils.showCustomToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showCustomToast("获取数据失败！");
                }
                break;
            case 4:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean state = jsonObject.getBoolean("state");
                    // Both outcomes return, so the break after the catch block runs only when
                    // parsing fails.
                    if (state) {
                        ToastUtils.showCustomToast("催办成功");
                        return;
                    } else {
                        ToastUtils.showCustomToast(jsonObject.getString("msg"));
                        return;
                    }
                } catch (JSONException e) {
                    ToastUtils.showCustomToast("获取数据失败！");
                }
                break;
            case 5:
                // fastjson throws its own JSONException, not the org.json one caught elsewhere, so
                // a parse failure is mapped to null here.
                FangKuiDetialBean parseObject2;
                try {
                    parseObject2 = JSON.parseObject(result, FangKuiDetialBean.class);
                } catch (com.alibaba.fastjson.JSONException e) {
                    parseObject2 = null;
                }
                if (parseObject2 == null) {
                    ToastUtils.showCustomToast("获取数据失败！");
                    return;
                }
                // The reply's rows are the attachments of the tapped feedback entry. Its progress
                // and remarks come from cuttentFangKuiBean.
                if (parseObject2.isState()) {
                    List<RenWuXiangXiBean.FileInfo> rows = parseObject2.getRows();
                    showFangKuiDetialDialog(rows);
                } else {
                    ToastUtils.showCustomToast(parseObject2.getMsg());
                }
                break;
            case 6:
                JSONObject jsonObject2;
                try {
                    jsonObject2 = new JSONObject(result);
                    boolean state = jsonObject2.getBoolean("state");
                    // Reopens the completion tab, which clears the list and requests page 1 again,
                    // so the new entry appears and currentPersent is recomputed.
                    if (state) {
                        setWanChengQingKuang();
                        //反馈成功后刷新已办事页面
                        YiBanShiActivity i = YiBanShiActivity.getI();
                        if (i != null) {
                            i.refresh();
                        }
                        // Once the task reaches 100 percent the detail is requested again, so the
                        // status text and currBean reflect the server's new state.
                        if (currentAddPresent >= 100) {
                            //如果填写进度为100，刷新页面
                            getjSON();
                        }
                    } else {
                        ToastUtils.showCustomToast(jsonObject2.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showCustomToast("获取数据失败！");
                }
                break;
        }
    }

    /**
     * 显示反馈详情的弹出框
     */
    private void showFangKuiDetialDialog(final List<RenWuXiangXiBean.FileInfo> rows) {
        // Built once. The dialog's views are cached in fields for later calls.
        if (fangKuiDL == null) {
            fangKuiDL = new Dialog(this, R.style.mydlgstyle);
            fangKuiDL.setContentView(R.layout.customrenwufankui_dialog2);
            tv_jindu = (TextView) fangKuiDL.findViewById(R.id.tv_jindu);
            tv_gaishu = (TextView) fangKuiDL.findViewById(R.id.tv_gaishu);
            tv_fujian = (TextView) fangKuiDL.findViewById(R.id.tv_fujian);
            more_files = fangKuiDL.findViewById(R.id.more_file);
            rl_fujian = fangKuiDL.findViewById(R.id.rl_fujian);
            fangKuiDL.findViewById(R.id.btn_rwfksure).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    fangKuiDL.dismiss();
                }
            });
            fangKuiDL.findViewById(R.id.btn_rwfkconfire).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    fangKuiDL.dismiss();
                }
            });
        }
        // Reads the row stored by the list click before the detail request was sent.
        tv_gaishu.setText("概述：" + cuttentFangKuiBean.getRemarks());
        tv_jindu.setText("进度：" + cuttentFangKuiBean.getPersent() + "%");
        // When attachments exist, the row's click listener is rebound with this call's rows, so it
        // always opens the latest attachment list.
        if (rows != null && rows.size() > 0) {
            more_files.setVisibility(View.VISIBLE);
            tv_fujian.setText("附件：" + rows.get(0).getAttachName());
            rl_fujian.setClickable(true);
            rl_fujian.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RenWuMingXiActivity.this, RenWuFileListActivity.class);
                    ArrayList<List<RenWuXiangXiBean.FileInfo>> file = new ArrayList<List<RenWuXiangXiBean.FileInfo>>();
                    file.add(rows);
                    intent.putExtra("filelist", file);
                    startActivity(intent);
                }
            });
        } else {
            // With no attachments, the row is made unclickable and the more-files marker is
            // hidden.
            rl_fujian.setClickable(false);
            more_files.setVisibility(View.GONE);
            tv_fujian.setText("附件：" + "暂无附件");
        }
        fangKuiDL.show();
    }

    /**
     * 刷新显示子任务的adapter
     */
    private void refreshChildAdapter() {
        // The empty hint shows when there are no subtasks. The header row becomes INVISIBLE rather
        // than GONE, so it keeps its space.
        if (tv_hint != null) {
            if (mChildBeans.size() > 0) {
                tv_hint.setVisibility(View.GONE);
                lay_shezhishijian.setVisibility(View.VISIBLE);
            } else {
                tv_hint.setVisibility(View.VISIBLE);
                lay_shezhishijian.setVisibility(View.INVISIBLE);
            }
        }
        // The adapter is created and attached on the first call; later calls only tell it the data
        // changed.
        if (ChildAdapter_2 == null) {
            ChildAdapter_2 = new ChildAdapter();
            mChildListView.setAdapter(ChildAdapter_2);
        } else {
            ChildAdapter_2.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ima_back:
                // Leaving child mode restores the title, opens the subtask tab, resets the header
                // widths and reloads the detail.
                if (isChild) {
                    title_mingxi.setText("任务明细");
                    isChild = false;
                    mSetZRW.setVisibility(View.VISIBLE);
                    setZiRenWu();
                    mSetSX.getLayoutParams().width = screenWidth/4;
                    mSetZRW.getLayoutParams().width = screenWidth/4;
                    mSetTX.getLayoutParams().width = screenWidth/4;
                    mSetWCQK.getLayoutParams().width = screenWidth/4;
                   getjSON();
                } else {
                    finish();
                }
                break;

            case R.id.ima_renwumingxidialo:
                // Clicks before the first detail reply are ignored, since both actions depend on
                // currBean.
                if (currBean != null) {
                    // A finished task (status 2) goes straight to the copy confirmation. Other
                    // statuses show the menu popup below the icon.
                    if (2 == this.currBean.getStatus()) {
                        showWarmDialog();
                    } else {
                        mPopupWindow.showAsDropDown(ima_renwumingxidialo);
                    }
                }
                break;
            case R.id.rl_fujian:
                // Does nothing when the task has no attachments. Otherwise the list is wrapped in
                // a one-element ArrayList and passed as the "filelist" extra.
                if (fileList.size() > 0) {
                    Intent intent = new Intent(RenWuMingXiActivity.this, RenWuFileListActivity.class);
                    ArrayList<List<RenWuXiangXiBean.FileInfo>> file = new ArrayList<List<RenWuXiangXiBean.FileInfo>>();
                    file.add(fileList);
                    intent.putExtra("filelist", file);
                    startActivity(intent);

                }
                break;
            case R.id.set_shuxing:// 属性页面
                setShuXing();
                break;
            case R.id.set_zirenwu:// 子任务页面
                setZiRenWu();
                break;
            case R.id.set_tixing:// 提醒设置页面
                setTiXing();
                break;
            case R.id.set_wanchengqingkuang:// 完成情况页面
                setWanChengQingKuang();
                break;

            default:
                break;
        }
    }

    /**
     * 完成情况页面
     */
    private void setWanChengQingKuang() {
        // Besides switching panels, this clears the feedback rows, resets to page 1, requests the
        // first page again and re-arms the list listeners each time it runs.
        mSetWCQK.setBackgroundResource(R.drawable.r1);
        mSetTX.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mSetSX.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mSetZRW.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mWangChengQingKuang.setVisibility(View.VISIBLE);
        mTiXing.setVisibility(View.GONE);
        mZiRenWu.setVisibility(View.GONE);
        mShuXing.setVisibility(View.GONE);
        mFanKuiBeans.clear();
        pageNo = 1;
        getWanChengJson();
        // The mode goes back to BOTH because pull-up may have been turned off after the last page
        // on an earlier load.
        mListView = (PullToRefreshListView) findViewById(R.id.lv_wanchengqingkuang);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull-down restarts from page 1, so pull-up must be turned on again.
                mListView.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                mFanKuiBeans.clear();
                getWanChengJson();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Requests the next page; the tag 2 handler appends its rows.
                pageNo++;
                getWanChengJson();
            }
        });
        // The adapter is created once and then refreshed against the shared mFanKuiBeans list.
        if (adapter == null) {
            adapter = new MyAdapter();
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 提醒设置页面
     */
    private void setTiXing() {
        // Only switches panels. The reminder texts themselves are filled by the tag 1 detail
        // response.
        mSetTX.setBackgroundResource(R.drawable.r1);
        mSetSX.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mSetZRW.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mSetWCQK.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mTiXing.setVisibility(View.VISIBLE);
        mZiRenWu.setVisibility(View.GONE);
        mShuXing.setVisibility(View.GONE);
        mWangChengQingKuang.setVisibility(View.GONE);

    }

    /**
     * 子任务页面
     */
    private void setZiRenWu() {
        mSetZRW.setBackgroundResource(R.drawable.r1);
        mSetSX.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mSetTX.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mSetWCQK.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mZiRenWu.setVisibility(View.VISIBLE);
        mTiXing.setVisibility(View.GONE);
        mShuXing.setVisibility(View.GONE);
        mWangChengQingKuang.setVisibility(View.GONE);
        // Same reset as the completion tab: clear the subtasks, go back to page 1 and request
        // again.
        mChildBeans.clear();
        pageNoch = 1;
        getChildJson(id);
        mChildListView = (PullToRefreshListView) findViewById(R.id.lv_renwumingxizrw);
        mChildListView.setMode(PullToRefreshBase.Mode.BOTH);
        mChildListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                mChildListView.setMode(PullToRefreshBase.Mode.BOTH);
                pageNoch = 1;
                mChildBeans.clear();
                getChildJson(id);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                pageNoch++;
                getChildJson(id);
            }
        });
        // Refreshing right after clearing shows the empty hint until the subtask reply arrives.
        refreshChildAdapter();
    }

    /**
     * 属性页面
     */
    private void setShuXing() {
        // Only switches panels. The attribute views are filled by the tag 1 detail response.
        mSetSX.setBackgroundResource(R.drawable.r1);
        mSetZRW.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mSetTX.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mSetWCQK.setBackgroundColor(Color.parseColor("#EFF8FD"));
        mShuXing.setVisibility(View.VISIBLE);
        mZiRenWu.setVisibility(View.GONE);
        mTiXing.setVisibility(View.GONE);
        mWangChengQingKuang.setVisibility(View.GONE);

    }

    /**
     * Adapter for the completion list, reading rows directly from mFanKuiBeans by position.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFanKuiBeans.size();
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
            // Final so the click listener below keeps this row's bean.
            final RenWuFanKuiBean bean = mFanKuiBeans.get(position);
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_wanchengqingkuang, null);
            }
            TextView mDtDate = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_rwfkwcsj);
            TextView mPersent = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_rwfkjd);
            ProgressBar mJd = (ProgressBar) MyUtils.getViewFromVH(convertView, R.id.prb_rwfkjd);
            mDtDate.setText(bean.getDtDate());
            mPersent.setText(bean.getPersent() + "%");
            mJd.setProgress(bean.getPersent());
            // The listener is rebound on every bind, so a recycled row always points at the bean
            // it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the request, because the tag 5 reply does not carry the
                    // progress or remarks shown in the dialog.
                    cuttentFangKuiBean = bean;
                    getQianDaoDetial(String.valueOf(bean.getId()));
                }
            });

            return convertView;
        }

    }

    /**
     * Adapter for the subtask list, reading rows directly from mChildBeans.
     */
    class ChildAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mChildBeans.size();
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
            final DaiBanInforChildBean bean = mChildBeans.get(position);
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.child_item_, null);
            }
            TextView mRWname = (TextView) MyUtils.getViewFromVH(convertView, R.id.chlid_gsname);
            TextView mYGname = (TextView) MyUtils.getViewFromVH(convertView, R.id.chlid_ygname);
            TextView mJD = (TextView) MyUtils.getViewFromVH(convertView, R.id.chlid_jindu);
            ProgressBar mProg = (ProgressBar) MyUtils.getViewFromVH(convertView, R.id.chlid_progb);
            mRWname.setText(bean.getTaskTitle());
            mYGname.setText(bean.getMemberNm());
            mJD.setText(String.valueOf(bean.getPercent()) + "" + "%");
            mProg.setProgress(bean.getPercent());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subtask's own detail screen, passing its id as a string under
                    // "id".
                    Intent i = new Intent(RenWuMingXiActivity.this, ChildRenWuMingXiActivity.class);
                    i.putExtra("id", String.valueOf(bean.getId()));
                    startActivity(i);
                }
            });

            return convertView;
        }
    }

    /**
     * 请求反馈详情
     */
    private void getQianDaoDetial(String reqID) {
        // Requests one feedback entry's attachments by its id; the reply is tag 5.
        MyPostUtil mPostUtil = MyUtils.creat();
        mPostUtil.pS("token", SPUtils.getTK());
        mPostUtil.pS("feeId", reqID);
        mPostUtil.post("http://server.example:8081/cnlife/web/detailTaskFeed", this, 5, this, true);
    }
}
