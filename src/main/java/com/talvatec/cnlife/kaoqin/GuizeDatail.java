/*
 * Shows one rule fetched by its id and lets the user delete it when the isMy flag allows. onCreate
 * reads the id and flag, builds the views, posts a detail request and registers a broadcast
 * receiver. Both network replies arrive in returnJsonResult and are told apart by tag. Tag 1 fills
 * the views from the parsed bean, and tag 2 handles the delete reply. A successful delete
 * broadcasts an action that makes other open instances reload their rule, then closes this one.
 */
package com.talvatec.cnlife.kaoqin;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.kaoqin.beans.GuizeDetailBean;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.work.model.MemberBean;
import com.talvatec.qiweibao.R;

import java.util.List;

public class GuizeDatail extends BaseNoTitleActivity implements MyPostUtil.OnJsonResultListener {

    private TextView tv_type, tv_weeks, tv_weeks_time, tv_address;
    private String guize_id;
    /**
     * Last parsed detail reply. It stays null until a tag-1 reply parses, and it is passed as is
     * to the edit screens.
     */
    private GuizeDetailBean parseObject;
    private TextView tv_gaoji_shangban;
    private TextView tv_gaoji_xiaban;
    private TextView tv_gaoji_tanxing;
    private TextView tv_shiyong_renyuan;
    private TextView tv_guanli_renyuan;
    private TextView tv_headTitle;
    private TextView tv_gaoji_isyunxu;
    /**
     * Read from the intent before initUI runs, because initHead uses it to decide whether the
     * header's right action is shown. The intent default of 0 hides it.
     */
    private int isMy;
    private TextView tv_youxiaofanwei;
    private TextView tv_chakan_renyuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoqin_guize_datail);
        Intent intent = getIntent();
        if (intent != null) {
            guize_id = intent.getStringExtra("guize_id");
            isMy = intent.getIntExtra("isMy", 0);
        }
        initUI();
        initdata();

        // Registered here and unregistered in onDestroy, or before this rule's delete broadcast.
        // The null check and reset make the unregister run at most once.
        initReceiver();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    private void initReceiver() {
        // The filter matches only the action sent after a successful delete in returnJsonResult.
        receiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.delete.kaoqin.guize");
        registerReceiver(receiver, intentFilter);
    }

    private void initdata() {
        // Posts token and id with tag 1, so the reply goes to the first case of returnJsonResult.
        // MsgReceiver calls this again to reload.
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("id", guize_id);
        creat.post(Constans.queryCheckRuleWebOne, this, 1, this, true);
    }
    private void deleteData() {
        // Same parameters as initdata, but with tag 2 so the reply lands in the delete case.
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("id", guize_id);
        creat.post(Constans.deleteCheckRuleWeb, this, 2, this, true);
    }

    private void initUI() {
        initHead();
        findViewById(R.id.tv_bianji_renyuan).setOnClickListener(this);
        findViewById(R.id.tv_bianji_guize).setOnClickListener(this);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_weeks = (TextView) findViewById(R.id.tv_weeks);
        tv_weeks_time = (TextView) findViewById(R.id.tv_weeks_time);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_youxiaofanwei = (TextView) findViewById(R.id.tv_youxiaofanwei);
        tv_gaoji_shangban = (TextView) findViewById(R.id.tv_gaoji_shangban);
        tv_gaoji_xiaban = (TextView) findViewById(R.id.tv_gaoji_xiaban);
        tv_gaoji_isyunxu = (TextView) findViewById(R.id.tv_gaoji_isyunxu);
        tv_gaoji_tanxing = (TextView) findViewById(R.id.tv_gaoji_tanxing);
        tv_shiyong_renyuan = (TextView) findViewById(R.id.tv_shiyong_renyuan);
        tv_guanli_renyuan = (TextView) findViewById(R.id.tv_guanli_renyuan);
        tv_chakan_renyuan = (TextView) findViewById(R.id.tv_chakan_renyuan);
    }

    private void initHead() {
        findViewById(R.id.img_head_back).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        findViewById(R.id.img_head_right).setOnClickListener(this);
        tv_headTitle = (TextView) findViewById(R.id.tv_head_title);
        TextView tv_headRight = (TextView) findViewById(R.id.tv_head_right);
        ImageView img_head_right = (ImageView) findViewById(R.id.img_head_right);
        tv_headTitle.setText("考勤规则编辑");
        img_head_right.setVisibility(View.GONE);
        // Only isMy equal to 1 shows the delete action. Any other value hides it, so the delete
        // case in onClick cannot be reached.
        if (1 == isMy) {
            tv_headRight.setText("删除");
            tv_headRight.setVisibility(View.VISIBLE);
        }else{
            tv_headRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bianji_renyuan:
                Intent intent = new Intent(this, ShezhiRenyuan.class);
                // parseObject is still null here if no detail reply has parsed yet.
                intent.putExtra("bianji_renyuan", parseObject);
                startActivity(intent);
                break;
            case R.id.tv_bianji_guize:
                Intent intent2 = new Intent(this, BianjiGuize.class);
                intent2.putExtra("bianji_guize", parseObject);
                startActivity(intent2);
                break;
            case R.id.img_head_back:
                finish();
                break;
            case R.id.tv_head_right:
                String msg = "删除后不可修复，该规则的人员将处于自由打卡状态，以前的考勤记录不受影响。";
                showDeleteDialog(msg);
                break;
        }
    }

    /**
     * These public methods take a View, the signature android:onClick needs. Each starts its
     * screen without extras.
     */
    public void setKaoqin_time(View view) {
        Intent intent = new Intent(this, KaoqinTime.class );
        startActivity(intent);
    }

    public void setKaoqin_address(View view) {
        Intent intent = new Intent(this, KaoqinAddress.class );
        startActivity(intent);
    }

    public void setKaoqin_gaojishezhi(View view) {
        Intent intent = new Intent(this, GaojiShezhi.class );
        startActivity(intent);
    }

    public void bianji_renyuan(View view) {
        Intent intent = new Intent(this, ShezhiRenyuan.class );
        startActivity(intent);
    }

    @Override
    public void returnJsonResult(String json, int tag) {
        // An empty reply for either tag shows a network toast and returns, leaving the views
        // unchanged.
        if (MyUtils.isEmptyString(json)) {
            ToastUtils.showCustomToast("网络不给力");
            return;
        }
        switch (tag) {
            case 1:
                // When state is false, only the server message is shown and the views keep their
                // earlier text.
                parseObject = JSON.parseObject(json, GuizeDetailBean.class);
                if (parseObject != null) {
                    if (parseObject.isState()) {
                        tv_headTitle.setText(parseObject.getKqgjNm());
                        tv_type.setText(parseObject.getTp());
                        tv_weeks.setText(parseObject.getCheckWeeks());
                        tv_weeks_time.setText(parseObject.getCheckTimes());
                        tv_address.setText(parseObject.getAddress());
                        tv_youxiaofanwei.setText("有效范围" + parseObject.getYxMeter() + "米");
                        // Numbers are shown raw between fixed text. For example, a ZzsbTime of 2
                        // shows 2 followed by the hour suffix, and a SxbtxTime of 15 shows 15
                        // followed by the minute suffix.
                        tv_gaoji_shangban.setText("最早签到时间：上班前" + parseObject.getZzsbTime() + "小时");
                        tv_gaoji_xiaban.setText("最早签退时间：下班后" + parseObject.getZwxbTime() + "小时");
                        // A value of 0 hides the line rather than showing zero minutes. Likewise,
                        // the isQd line shows only when isQd equals 1.
                        if (0 != parseObject.getSxbtxTime()) {
                            tv_gaoji_tanxing.setVisibility(View.VISIBLE);
                            tv_gaoji_tanxing.setText("上下班弹性时间：" + parseObject.getSxbtxTime() + "分钟");
                        } else {
                            tv_gaoji_tanxing.setVisibility(View.GONE);
                        }
                        if (1 == parseObject.getIsQd()) {
                            tv_gaoji_isyunxu.setVisibility(View.VISIBLE);
                            tv_gaoji_isyunxu.setText("在考勤位置范围以外允许签到/签退");
                        } else {
                            tv_gaoji_isyunxu.setVisibility(View.GONE);
                        }
                        List<MemberBean> lsit1 = parseObject.getLsit1();
                        List<MemberBean> lsit2 = parseObject.getLsit2();
                        setData(lsit1, tv_shiyong_renyuan);
                        setData(lsit2, tv_guanli_renyuan);

                    } else {
                        ToastUtils.showCustomToast(parseObject.getMsg());
                    }
                }
                break;
            case 2:
                JSONObject parseObject2 = JSON.parseObject(json);
                if (parseObject2 != null) {
                    // The server message toast after this block runs on both success and failure.
                    if (parseObject2.getBoolean("state")) {
                        // Every other registered MsgReceiver gets this broadcast, this activity's
                        // own is unregistered first, so other open detail screens reload their
                        // rule.
                        if (receiver != null) {
                            unregisterReceiver(receiver);
                            receiver = null;
                        }
                        Intent intent = new Intent("action.delete.kaoqin.guize");
                        sendBroadcast(intent);
                        finish();
                    }
                    ToastUtils.showCustomToast(parseObject2.getString("msg"));
                }
                break;
        }
    }

    /**
     * Appends each member name followed by a comma, then cuts the last character. Names A and B
     * give "A,B," and then "A,B". A null or empty list shows a placeholder instead.
     */
    private void setData(List<MemberBean> lsit1, TextView mTv) {
        if (null == lsit1 || lsit1.size() <= 0) {
            mTv.setText("无");
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < lsit1.size(); i++) {
                sb.append(lsit1.get(i).getMemberNm() + ",");
            }
            String names = sb.toString();
            names = names.substring(0, names.length() - 1);
            mTv.setText(names);
        }
    }

    private MsgReceiver receiver; // 消息广播接收者
    /**
     * 删除规则确认的dialog
     */
    private Dialog versonUpDL;

    /**
     * 显示删除规则确认的dialog
     */
    private void showDeleteDialog(String upmsg) {
        // The dialog is built once and reused. Its message is set only at creation, so upmsg on
        // later calls has no effect; the only caller passes a fixed string.
        if (versonUpDL == null) {
            versonUpDL = new Dialog(this, R.style.Translucent_NoTitle);
            versonUpDL.setContentView(R.layout.dialog_kaoqin_guize_delete);

            TextView tv_upinfor = (TextView) versonUpDL.findViewById(R.id.tv_upinfor);
            tv_upinfor.setText(upmsg);


            versonUpDL.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 取消删除
                    versonUpDL.dismiss();

                }
            });
            versonUpDL.findViewById(R.id.bt_downapk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确认删除
                    versonUpDL.dismiss();
                    // The dialog closes before the delete is posted, and the reply arrives in case
                    // 2 of returnJsonResult.
                    deleteData();
                }
            });
        }
        versonUpDL.show();
    }
    // 接收规则删除广播
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a matching action, compared ignoring case, this screen requests fresh detail for
            // its own guize_id.
            if (intent.getAction().equalsIgnoreCase("action.delete.kaoqin.guize")) {
                initdata();
            }
        }
    }
}
