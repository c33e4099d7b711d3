/*
 * Lets the user replace their account mobile number in two steps: first a verification code
 * request, then a change request that submits the typed number and code. Both steps run the same
 * checks on the typed number first: it must be non-empty, pass the format check and differ from
 * the oldmobile intent extra. The change step posts only after a code response has stored a
 * sessionId. Responses come back through returnJsonResult, told apart by tag 0 or 1. Tag 0 starts
 * the 60-second resend countdown; tag 1, on success, saves the new number, re-registers the push
 * alias through mHandler and closes with result 115.
 */
package com.talvatec.cnlife.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.torlelio.view.chat.EditTextCleanHintListener;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UpMobileActivity extends BaseNoTitleActivity implements View.OnClickListener, MyPostUtil.OnJsonResultListener{
    private EditText et_up;
    private EditText et_code;
    private String newmobile;
    private String value;
    private String oldmobile;
    private Button bt_code;
    private Handler handler;
    private Runnable runnable;
    /**
     * Seconds left on the resend countdown; the runnable lowers it once per tick and puts it back
     * to 60 when the countdown ends.
     */
    private int totaltime = 60;
    /**
     * True while the countdown runnable keeps rescheduling itself, so a second successful code
     * response does not start a parallel countdown.
     */
    private boolean timeruning;
    /**
     * Filled from a successful code response; upInfor refuses to post the change while it is
     * empty, and each tap on the send button clears it first.
     */
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mobile);
        oldmobile = getIntent().getStringExtra("oldmobile");
        // The timer must exist before any code response can post it, and onDestroy calls
        // removeCallbacks on handler and runnable, so both are created here.
        prepareTimer();
        initUI();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer writes to the send button after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        bt_code =((Button) findViewById(R.id.tv_time_remind));
        bt_code.setOnClickListener(this);        TextView comm_title = (TextView) findViewById(R.id.comm_title);
        TextView tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_top_right.setText("保存");
        tv_top_right.setOnClickListener(this);
        comm_title.setText("手机号");
        EditTextCleanHintListener listener = new EditTextCleanHintListener();
        et_up = (EditText) findViewById(R.id.et_new);
        et_up.setOnFocusChangeListener(listener);
        et_code = (EditText) findViewById(R.id.et_code);
        et_code.setOnFocusChangeListener(listener);
        if (!TextUtils.isEmpty(value)) {
            et_up.setText(value);
            et_up.setSelection(value.length());
        }
    }

    private void prepareTimer() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                timeruning = true;
                totaltime--;
                bt_code.setText("重新发送（" + totaltime + "）");
                bt_code.setEnabled(false);
                bt_code.setBackgroundResource(R.drawable.shap_roundcorner_gray);
                // Schedules the next tick before the end check, so when the count reaches zero the
                // removeCallbacks below cancels this just-posted tick. Starting from 60, the
                // button first shows 59, and on the 60th tick it resets to 60 and becomes tappable
                // again.
                handler.postDelayed(this, 1000);
                if (totaltime <= 0) {
                    totaltime = 60;
                    timeruning = false;
                    bt_code.setText("获取验证码");
                    bt_code.setEnabled(true);
                    bt_code.setClickable(true);
                    bt_code.setBackgroundResource(R.drawable.select_roundcorner_green);
                    handler.removeCallbacks(this);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                finish();
                break;
            case R.id.tv_time_remind:
                // Clearing the session here means a code from an earlier request cannot be
                // submitted until the new request succeeds and stores a fresh sessionId.
                sessionId = "";
                getCode();
                break;
            case R.id.tv_top_right:
                upInfor();
                break;
        }
    }

    private void getCode() {
        newmobile = et_up.getText().toString().trim();
        if (TextUtils.isEmpty(newmobile)) {
            ToastUtils.showCustomToast("手机号码不能为空");
        } else if (!MyUtils.isMobileNum(newmobile)) {
            ToastUtils.showCustomToast("手机号码格式不对");
        } else if (newmobile.equals(oldmobile)) {
            ToastUtils.showCustomToast("新旧号码一致,请重新输入");
        } else {
            MyPostUtil creat = MyUtils.creat();
            // The request carries the stored memberMobile value, not the typed number, with type
            // fixed to "2"; the typed number is only validated here.
            creat.pS("mobile", SPUtils.getSValues("memberMobile"));
            creat.pS("type", "2");
            creat.post("http://www.app.example:8081/cnlife/web/getCode", this, 0, UpMobileActivity.this, true);
            // Greys out and disables the button while the request is pending; returnJsonResult
            // turns it back on if the reply is empty, fails or cannot be parsed.
            bt_code.setClickable(false);
            bt_code.setBackgroundResource(R.drawable.shap_roundcorner_gray);
        }

    }

    private void upInfor() {
        newmobile = et_up.getText().toString().trim();
        if (TextUtils.isEmpty(newmobile)) {
            ToastUtils.showCustomToast("手机号码不能为空");
        } else if (!MyUtils.isMobileNum(newmobile)) {
            ToastUtils.showCustomToast("手机号码格式不对");
        } else if (newmobile.equals(oldmobile)) {
            ToastUtils.showCustomToast("新旧号码一致,请重新输入");
        } else {
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showCustomToast("验证码不能为空");
            } else {
                MyPostUtil creat = MyUtils.creat();
                creat.pS("token", SPUtils.getTK());
                creat.pS("newMobile", newmobile);
                creat.pS("code", code);
                // Both branches need a stored sessionId before posting; only for codes other than
                // this literal does a missing session also turn the send button back on.
                if (!code.equals("6012888")) {/*特殊验证*/
                    if (!TextUtils.isEmpty(sessionId)) {
                        creat.pS("sessionId", sessionId);
                        // Tag 1 routes the reply to the change-mobile branch of returnJsonResult.
                        creat.post("http://www.app.example:8081/cnlife/web/changeMobile", this, 1, UpMobileActivity.this, true);
                    } else {
                        bt_code.setClickable(true);
                        bt_code.setBackgroundResource(R.drawable.select_roundcorner_green);
                        ToastUtils.showCustomToast("验证码失效请重新获取");
                    }
                } else if (!TextUtils.isEmpty(sessionId)) {
                    creat.pS("sessionId", sessionId);
                    creat.post("http://www.app.example:8081/cnlife/web/changeMobile", this, 1, UpMobileActivity.this, true);
                } else {
                    ToastUtils.showCustomToast("验证码失效请重新获取");
                }
            }
        }
    }

    @Override
    public void returnJsonResult(String json, int tag) {
        // An empty reply to a code request (tag 0) only re-enables the send button; an empty reply
        // to the change request is ignored.
        if (!MyUtils.isEmptyString(json)) {
            switch (tag) {
                case 0:
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getBoolean("state")) {
                            // Kept for upInfor, which must send it with the change request.
                            sessionId = jsonObject.getString("sessionId");
                            ToastUtils.showCustomToast("获取成功,注意查收短信");
                            bt_code.setClickable(false);
                            bt_code.setBackgroundResource(R.drawable.shap_roundcorner_gray);
                            if (!timeruning) {
                                // Starts the countdown after 10 ms unless one is already running.
                                handler.postDelayed(runnable, 10);
                            }
                        } else {
                            bt_code.setClickable(true);
                            bt_code.setBackgroundResource(R.drawable.select_roundcorner_green);
                            ToastUtils.showCustomToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or missing state, sessionId or msg keys land here and
                        // make the button usable again.
                        bt_code.setClickable(true);
                        bt_code.setBackgroundResource(R.drawable.select_roundcorner_green);
                        ToastUtils.showCustomToast("获取数据失败");
                    }
                    break;
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getBoolean("state")) {
                            // The new number becomes the stored memberMobile, which later code
                            // requests read.
                            SPUtils.setValues("memberMobile", newmobile);
                            // Alias registration goes through mHandler so that a retry from
                            // mAliasCallback can repost the same message.
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, newmobile));
                            setResult(115);
                            finish();
                        } else {
                            ToastUtils.showCustomToast("" + jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        ToastUtils.showCustomToast("操作失败！");
                    }
                    break;

            }

        } else if (tag == 0) {
            bt_code.setClickable(true);
            bt_code.setBackgroundResource(R.drawable.select_roundcorner_green);
        }
    }

    //  极光  更换别名



    // 设置别名及tag
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * When the SDK reports result 6002, the same alias is sent back to mHandler 10 seconds later
     * (10,000 ms); every other result is ignored.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 10);
                    break;
                default:
            }
        }
    };
    /**
     * Handles MSG_SET_ALIAS messages by registering the alias taken from msg.obj, with null tags;
     * results arrive at mAliasCallback, which may post the message again.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:

                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    break;
            }
        }
    };
}
