/*
 * Drives one chat conversation screen. It reads the peer or group id, the chat type and an
 * optional cloud-drive file from the launching intent, loads cached messages through MyDataUtils,
 * and listens for a broadcast carrying incoming messages for the same id and type. Outgoing text,
 * image, voice, location and file messages are built in sendChat and appended to msgList with
 * their sending flags set, and every change to msgList rebuilds the adapter and scrolls to the
 * last item. Voice recording starts on a long press, is tracked by a background Runnable that
 * samples the volume every 200 ms and posts to a Handler, and ends on the touch-up handled in
 * recoord. Older history is requested through the presenter on swipe-down and placed before the
 * current items in doUI.
 */
package com.torlelio.view.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.AppPanel;
import com.torlelio.view.chat.AudioRecorder;
import com.torlelio.view.chat.ChatTypeEnum;
import com.torlelio.view.chat.EmoticonUtil;
import com.torlelio.view.chat.OnChatListener;
import com.torlelio.view.chat.adapter.ChatMsgListAdapter;
import com.torlelio.view.chat.group.ui.GroupDongtaiActivity;
import com.torlelio.view.chat.group.ui.GroupInforActivity;
import com.torlelio.view.file.model.FileBean;
import com.torlelio.view.location.ui.LocationMarkActivity;
import com.torlelio.view.chat.parsent.PChat;
import com.torlelio.view.tab.model.MsgBean;
import com.talvatec.cnlife.widget.emoji.CCPEditText;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and touch listener, so onClick and onTouch dispatch on the view id of the
 * controls registered in initUI.
 */
public class ChatActivity extends XActivity<PChat> implements View.OnClickListener, View.OnTouchListener {

    /**
     * Attachment panel. The bt_send button shows it, and the emoji button, the voice toggle,
     * touches on the input field and touches on the background hide it.
     */
    private View add_file;
    /**
     * Body of the recording monitor thread. While RECODE_STATE stays RECORD_ING it sleeps 200 ms,
     * adds 0.2 to recodeTime and posts what=1 to refresh the volume image. If MAX_TIME is non-zero
     * and has been reached, it posts what=0 so the UI thread stops the recording. After five ticks
     * recodeTime is about 1.0.
     */
    private Runnable ImgThread = new Runnable() {
        // Built with the no-argument constructor while the activity's fields are initialised, so
        // it is bound to the looper of the thread that constructs the activity. The worker thread
        // therefore changes views only through the messages it posts here.
        Handler imgHandle = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Volume tick: redraws the level image from the latest sampled amplitude.
                    case 1:
                        setDialogImage();
                        break;
                    // Time-limit stop: stops the recorder and hides the overlay. A clip shorter
                    // than 1.0 s shows a toast and resets the state to RECORD_NO.
                    case 0:
                        // Acts only while still recording, so a stop message arriving after the
                        // touch-up has already ended the recording does nothing.
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECODE_ED;
                            layout_recode.setVisibility(View.INVISIBLE);
                            try {
                                recorder.stop();
                                isRecord = false;
                            } catch (IOException e) {
                                ToastUtils.showCustomToast("录音失败请重新录音！");
                            }

                            // Zeroing the level makes setDialogImage show its quietest image the
                            // next time it runs.
                            voiceValue = 0.0;
                            if (recodeTime < 1.0) {
                                ToastUtils.showCustomToast("录音时间太短！");
                                RECODE_STATE = RECORD_NO;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        public void run() {
            // recodeTime is static and volatile, so recoord on the UI thread reads the value this
            // loop accumulates.
            recodeTime = 0.0f;
            // The loop ends once another thread changes RECODE_STATE, for example recoord setting
            // RECODE_ED on release or onDestroy setting RECORD_NO.
            while (RECODE_STATE == RECORD_ING) {
                // MAX_TIME is 0, so this limit branch is never taken while that value stands.
                if (recodeTime >= MAX_TIME && MAX_TIME != 0) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        // Time is counted in 0.2 s ticks rather than read from a clock, so a hold
                        // of about 3 seconds accumulates roughly 15 ticks, or about 3.0.
                        recodeTime += 0.2;
                        // Rechecked after the sleep because the UI thread may have stopped the
                        // recorder in the meantime; in that case the amplitude is not read.
                        if (RECODE_STATE == RECORD_ING) {
                            voiceValue = recorder.getAmplitude();// 获取声音的分贝;
                            imgHandle.sendEmptyMessage(1);
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    };
    /**
     * Text send button. The TextWatcher shows it only while the input field is non-empty and shows
     * bt_send in its place otherwise.
     */
    private View tv_send;
    private View fl_edit;
    /**
     * Group menu popup built once in showPopupGroup.
     */
    private PopupWindow mPopupWindow;
    /**
     * Peer or group id taken from the intent extra "id". It is the receiver id of outgoing
     * messages, the filter for incoming broadcasts and the target of history requests.
     */
    private String memId;
    private String name;
    private ImageView iv_top_right;
    private TextView tv_top_right;
    private Thread recordThread;
    /**
     * Static and volatile because the monitor thread writes it and the UI thread reads it; being
     * static, it is also shared by every instance of this activity.
     */
    private static volatile float recodeTime = 0.0f;
    /**
     * Latest amplitude from recorder.getAmplitude(), written by the monitor thread and read by
     * setDialogImage.
     */
    private static volatile double voiceValue = 0.0;
    private ImageView dialog_img;
    /**
     * True only between a successful recorder.start() and the matching stop. onTouch forwards
     * record-button events to recoord only while it is set.
     */
    private boolean isRecord;
    private View layout_recode;
    /**
     * Recording limit in seconds; 0 turns the limit off in the monitor loop.
     */
    private static int MAX_TIME = 0;
    /**
     * Minimum clip length in seconds; shorter clips are deleted in recoord.
     */
    private static int MIX_TIME = 1;
    /**
     * Values of RECODE_STATE: RECORD_NO means idle, RECORD_ING means recording, and RECODE_ED
     * means just stopped.
     */
    private static int RECORD_NO = 0;
    private static int RECORD_ING = 1;
    private static int RECODE_ED = 2;
    /**
     * Volatile so the monitor loop sees state changes made on the UI thread.
     */
    private static volatile int RECODE_STATE = 0;
    private CCPEditText ht_etChat_chat;
    private View bt_record;
    private AppPanel mAppPanel;

    private SwipeRefreshLayout mRefreshView;
    private RecyclerView lv_pull;
    private ImageView bt_voice;
    private ImageView bt_send;
    private ChatMsgListAdapter myAdapter;//消息列表适配器
    /**
     * Adapter data, oldest message first. doUI puts history in front of it, addData appends to it,
     * and queryCache swaps in the cached list object.
     */
    private List<MsgBean.MsgItemBean> msgList = new ArrayList<>();//消息数据List
    /**
     * 接收聊天信息的广播
     */
    private BroadcastReceiver myReceive = new BroadcastReceiver() {
        // Registered in initData and unregistered in onDestroy.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Constans.chatMsg.equals(intent.getAction())) {  //消息
                    String receiveid = intent.getStringExtra("receiveid");
                    String receivetype = intent.getStringExtra("type");
                    // A message is appended only when both the receiver id and the chat type match
                    // this screen, so chats of different types that share an id stay separate.
                    if (memId.equals(receiveid) && type.equals(receivetype)) {  //判断是不是这个人的消息
                        MsgBean.MsgItemBean chatBean = (MsgBean.MsgItemBean) intent.getSerializableExtra("chatBean");
                        addData(chatBean);
                    }
                }
            }
        }
    };
    /**
     * Chat type code from the intent. Codes 9, 14, 15 and 17 select the history request in
     * onRefresh, and code 9 also turns on the @ mention picker.
     */
    private String type;
    // 记录开始录音时间, 如果录音时间太短，则提示录音时间太短，并将存储的录音删除
    private long recordStartTime;
    /**
     * Created on each long press, named after recordStartTime. recoord expects its clip at
     * Constans.DIR_VOICE/<recordStartTime>.amr.
     */
    private AudioRecorder recorder;
    private String headurl;
    private String isopen;
    private String role;
    /**
     * When true, initUI sends the name of fileBean as a type-5 message instead of loading cached
     * history.
     */
    private boolean isYunpan;
    private FileBean fileBean;
    private String paths;
    /**
     * Derived from type in initIntent; initHead switches on it.
     */
    private ChatTypeEnum chatTypeEnum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public PChat newP() {
        return new PChat();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //表情初始化
        EmoticonUtil.initEmoji();
        // Must run first: memId, type and chatTypeEnum have to be set before the receiver can
        // match messages and before initUI builds the header and the adapter from them.
        initIntent();
        registerReceiver(myReceive, new IntentFilter(Constans.chatMsg));
        showPopupGroup();
        initUI();
    }

    //初始化界面
    private void initUI() {
        initHead();
        //下拉刷新控件
        mRefreshView = findViewById(R.id.lv_swipe_layout);

        // Touching the background hides the keyboard and the attachment panel. Returning false
        // lets the touch continue to the view underneath.
        findViewById(R.id.v_dissmissimm).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyKeyboardUtil.hideKeyboard(context);
                add_file.setVisibility(View.GONE);
                return false;
            }
        });

        findViewById(R.id.add_file_xc).setOnClickListener(this);
        findViewById(R.id.rl_add_position).setOnClickListener(this);
        findViewById(R.id.add_file_xj).setOnClickListener(this);
        findViewById(R.id.rl_add_file_yunpan).setOnClickListener(this);
        lv_pull = findViewById(R.id.lv_pull);    //聊天消息列表控件
        // refreshAdapter later replaces this adapter with a new one over msgList on every change.
        myAdapter = new ChatMsgListAdapter(msgList, context, type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lv_pull.setLayoutManager(layoutManager);
        lv_pull.setAdapter(myAdapter);
        mRefreshView.setEnabled(true);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉加载更多历史聊天记录
                // Uses 0 when the list is empty; otherwise the id of the oldest loaded message, at
                // index 0, is passed as the paging anchor.
                int msgId = 0;
                int size = msgList.size();
                if (size > 0) {   //取最前面的一条数据
                    msgId = msgList.get(0).getMsgId();
                }
                // The type code selects the request code and method: 9 uses getHistoryMsg "1", 15
                // uses getHistoryMsg "4", 14 uses getHistoryMsg2 "2", and 17 uses getHistoryMsg2
                // "3" with an empty id. Any other type sends no request.
                if ("9".equals(type)) {
                    getP().getHistoryMsg(context, "1", memId, String.valueOf(msgId));

                } else if ("15".equals(type)) {
                    getP().getHistoryMsg(context, "4", memId, String.valueOf(msgId));
                } else if ("14".equals(type)) {
                    getP().getHistoryMsg2(context, "2", memId, String.valueOf(msgId));
                } else if ("17".equals(type)) {
                    getP().getHistoryMsg2(context, "3", "", String.valueOf(msgId));
                }
            }
        });
        //录音相关
        layout_recode = findViewById(R.id.layout_recode);
        dialog_img = (ImageView) findViewById(R.id.iv_voiceProgress);
        //聊天输入框
        ht_etChat_chat = (CCPEditText) findViewById(R.id.ht_etChat_chat);
        ht_etChat_chat.addTextChangedListener(new TextWatcher() {
            //删除事件：true，其他:false
            private boolean isDelModel;
            private String beforeStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before the change, so onTextChanged can tell a deletion
                // from an insertion.
                beforeStr = String.valueOf(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = String.valueOf(s);
                // A shorter result counts as a deletion. The @ check below is skipped for
                // deletions, so removing an @ does not reopen the picker.
                if (beforeStr.length() > string.length()) {
                    isDelModel = true;
                } else {
                    isDelModel = false;
                }
                // In type-9 chats, typing @ at the end removes it and opens AddAiTePersonActivity
                // with request code 1. onActivityResult then appends " @name ". For example, "hi@"
                // becomes "hi". The setText call re-enters this watcher, but the shortened text
                // counts as a deletion, so the picker opens only once.
                if (!isDelModel && "9".equals(type)) {
                    int length = string.length();
                    if (length > 0) {
                        String endStr = string.substring(length - 1, length);
                        if ("@".equals(endStr)) {
                            String subStr = string.substring(0, length - 1);
                            ht_etChat_chat.setText(subStr);
                            ht_etChat_chat.setSelection(subStr.length());
                            Intent intent = new Intent(ChatActivity.this, AddAiTePersonActivity.class);
                            intent.putExtra("groupId", memId);
                            startActivityForResult(intent, 1);
                        }
                    }
                }
                // Swaps the two buttons: an empty field shows bt_send (attachments), and any text
                // shows tv_send.
                if (TextUtils.isEmpty(s)) {
                    tv_send.setVisibility(View.GONE);
                    bt_send.setVisibility(View.VISIBLE);
                } else {
                    tv_send.setVisibility(View.VISIBLE);
                    bt_send.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //---------------------监听发送键盘监听
        ht_etChat_chat.setOnTouchListener(this);
        ht_etChat_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Always true, so the IME action is consumed even when the text is empty.
                boolean result = true;
                if ((actionId == EditorInfo.IME_ACTION_SEND)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN))
                        ) {
                    String content = ht_etChat_chat.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        // toMsgList only rebuilds the list; the message itself is appended by
                        // sendChat through addData.
                        toMsgList(1, content, "");//显示聊天信息
                        sendChat(1, content, null, "", "", "");
                        ht_etChat_chat.setText("");

                    } else {
                        ToastUtils.showCustomToast("发送内容不能为空！");
                    }
                }
                return result;
            }
        });
        fl_edit = findViewById(R.id.fl_edit);
        findViewById(R.id.bt_send).setOnClickListener(this);
        findViewById(R.id.ht_chosebq).setOnClickListener(this);
        bt_voice = (ImageView) findViewById(R.id.bt_voice);
        bt_voice.setOnClickListener(this);
        // Despite its name, this button opens the attachment panel in onClick; tv_send is the one
        // that sends text.
        bt_send = (ImageView) findViewById(R.id.bt_send);
        tv_send = findViewById(com.zenmelio.cashier.R.id.tv_send);
        tv_send.setOnClickListener(this);
        //表情
        mAppPanel = (AppPanel) findViewById(R.id.chatting_app_panel);
        // 设置默认不显示该布局
        setMode(2, false);

        //闪图布局
        add_file = findViewById(R.id.add_file);
        //语音录制
        bt_record = findViewById(R.id.record);
        // Touches are forwarded so that a release can end the recording, while the long-click
        // listener below starts it.
        bt_record.setOnTouchListener(this);
        // 长按录音
        bt_record.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Recording requires mounted external storage; without it nothing starts.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtils.showCustomToast("SD卡不存在！");
                } else {
                    // A long press during an active recording is ignored.
                    if (RECODE_STATE != RECORD_ING) {
                        recordStartTime = System.currentTimeMillis();

                        recorder = new AudioRecorder(recordStartTime + "");
                        // The state is set before the monitor thread starts, so that thread's loop
                        // is entered.
                        RECODE_STATE = RECORD_ING;
                        layout_recode.setVisibility(View.VISIBLE);
                        try {
                            recorder.start();
                            isRecord = true;
                        } catch (IOException e) {
                            // On failure the state returns to idle. mythread still runs, but its
                            // loop exits at once because the state is no longer RECORD_ING.
                            RECODE_STATE = RECORD_NO;
                            layout_recode.setVisibility(View.INVISIBLE);
                            ToastUtils.showCustomToast("操作失败！");
                        }
                        mythread();
                    }
                }
                return false;
            }
        });

        if (isYunpan) {
            String fileNm = fileBean.getFileNm();
            if (!MyUtils.isEmptyString(fileNm)) {
                // Only the file name is sent in this case, and no cached history is loaded.
                sendChat(5, fileNm, null, "", "", "");
            }
        } else {
            queryCache();//从本地查询聊天缓存数据
        }
    }

    /**
     * Modes 1 and 2 both hide the panel, mode 3 switches to the default panel and shows it, and
     * any other value does nothing.
     */
    public void setMode(int mode, boolean forcedUpdate) {
        switch (mode) {
            case 1:
                resetChatFooter(false);
                break;
            case 2:
                resetChatFooter(true, false);
                break;
            case 3:
                resetChatFooter(true, true);
                break;
        }
    }

    private void resetChatFooter(boolean show) {
        resetChatFooter(show, false);
    }

    private void resetChatFooter(boolean show, boolean showPanel) {
        if (!show) {
            mAppPanel.setPanelGone();
        } else {
            if (showPanel) {
                mAppPanel.swicthToPanel(AppPanel.APP_PANEL_NAME_DEFAULT);
                mAppPanel.setVisibility(View.VISIBLE);
            } else {
                mAppPanel.setPanelGone();
            }
        }
    }

    /**
     * 启动录音音量监听线程
     */
    private void mythread() {
        // A new thread is started for each recording; it ends on its own once RECODE_STATE leaves
        // RECORD_ING.
        recordThread = new Thread(ImgThread);
        recordThread.start();
    }

    /**
     * 根据分贝值来设置录音时的动画音量的动态图片
     */
    private void setDialogImage() {
        // Read once into a local because the monitor thread may overwrite the volatile field
        // between comparisons.
        double mVoiceValue = voiceValue;
        // The thresholds double from 200 up to 3200 and then rise in larger steps up to 28000. For
        // example, 900 selects image 04 and 30000 selects image 14.
        if (mVoiceValue < 200.0) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_01);
        } else if (mVoiceValue > 200.0 && mVoiceValue < 400) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_02);
        } else if (mVoiceValue > 400.0 && mVoiceValue < 800) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_03);
        } else if (mVoiceValue > 800.0 && mVoiceValue < 1600) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_04);
        } else if (mVoiceValue > 1600.0 && mVoiceValue < 3200) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_05);
        } else if (mVoiceValue > 3200.0 && mVoiceValue < 5000) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_06);
        } else if (mVoiceValue > 5000.0 && mVoiceValue < 7000) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_07);
        } else if (mVoiceValue > 7000.0 && mVoiceValue < 10000) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_08);
        } else if (mVoiceValue > 10000.0 && mVoiceValue < 14000) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_09);
        } else if (mVoiceValue > 14000.0 && mVoiceValue < 17000) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_10);
        } else if (mVoiceValue > 17000.0 && mVoiceValue < 20000) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_11);
        } else if (mVoiceValue > 20000.0 && mVoiceValue < 24000) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_12);
        } else if (mVoiceValue > 24000.0 && mVoiceValue < 28000) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_13);
        } else if (mVoiceValue > 28000.0) {
            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_14);
        }
    }


    /**
     * 发送消息,文字，语音，图片，位置等
     */
    private void sendChat(int msgType, String msg, File file, String time, String longitude, String latitude) {
        // A message needs a receiver id; without memId nothing is built.
        if (MyUtils.isEmptyString(memId)) {
            ToastUtils.showCustomToast("发送空消息失败");
            return;
        }
        // Only text messages require a non-empty body; the other types are accepted with an empty
        // msg.
        if (1 == msgType && MyUtils.isEmptyString(msg)) {
            ht_etChat_chat.setText("");
            ToastUtils.showCustomToast("不能发送空消息");
            return;
        }
        MsgBean.MsgItemBean chatBean = new MsgBean.MsgItemBean();
        // The sender id comes from the stored "memId" preference and is parsed with
        // Integer.valueOf, so that value must be numeric.
        chatBean.setMemberId(Integer.valueOf(SPUtils.getSValues("memId")));
        chatBean.setMemberNm(SPUtils.getSValues("username"));
        chatBean.setMemberHead(headurl);
        chatBean.setBelongMsg(headurl);
        chatBean.setBelongNm(name);
        try {
            // A date formatting failure leaves addtime unset instead of aborting the send.
            chatBean.setAddtime(MyUtils.getDateToStr("yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
        }
        chatBean.setMsgTp(String.valueOf(msgType));
        chatBean.setTp(type);
        // Type 17 carries no receiver id. For every other type memId is parsed as an integer.
        if (!"17".equals(type)) {
            // 其他频道消息需要设置接收人ID
            chatBean.setBelongId(Integer.valueOf(memId));
        }

        switch (msgType) {
            //文本消息
            case 1:
                chatBean.setMsg(msg);
                break;
            //图片
            case 2:
                // Image and voice messages store the local file path in msg, so callers pass a
                // File for types 2 and 3.
                chatBean.setMsg(file.getAbsolutePath());
                break;
            //语音
            case 3:
                chatBean.setMsg(file.getAbsolutePath());
                chatBean.setVoiceTime(time);
                break;
            //位置
            case 4:
                // Location messages carry the address text in msg together with both coordinates.
                chatBean.setMsg(msg);
                chatBean.setLatitude(latitude);
                chatBean.setLongitude(longitude);
                break;
            //文件
            case 5:
                chatBean.setMsg(msg);
                chatBean.setLongitude(longitude);
                break;
            default:
                break;
        }
        // Both flags are set on every outgoing message; this method itself only appends the
        // message to the list.
        chatBean.setSendIng(true);
        chatBean.setNeedSend(true);
        addData(chatBean);

    }

    /**
     * Receives a page of older messages. It appends the current items to that page and copies the
     * result back into msgList, so the same list object stays bound to the adapter. For example,
     * page [a,b] and list [c,d] give [a,b,c,d]. The passed list is modified in the process.
     */
    public void doUI(List<MsgBean.MsgItemBean> list) {
        // The refresh spinner is stopped whether or not the page has messages.
        mRefreshView.setRefreshing(false);
        boolean isNotNull = MyCollectionUtil.isNotEmpty(list);
        if (isNotNull) {
            list.addAll(msgList);
            msgList.clear();
            msgList.addAll(list);
            refreshAdapter(true);
        } else {
            ToastUtils.showCustomToast("没有更多历史聊天记录了！");
        }
    }

    /**
     * 显示到聊天字段
     *
     * @param msgType
     * @param msg
     * @param time
     */
    private void toMsgList(int msgType, String msg, String time) {
        // Ignores its arguments; it only rebuilds the adapter and scrolls to the last message.
        refreshAdapter(true);
    }

    /**
     * Creates a new adapter each time rather than notifying the old one, then reapplies the
     * existing layout manager. With isScroText set it jumps to the last index, so 12 messages
     * scroll to position 11.
     */
    private void refreshAdapter(boolean isScroText) {
        myAdapter = new ChatMsgListAdapter(msgList, context, type);
        LinearLayoutManager lm = (LinearLayoutManager) lv_pull.getLayoutManager();
        lv_pull.setLayoutManager(lm);
        lv_pull.setAdapter(myAdapter);
        if (isScroText && (lm != null)) {
            lm.scrollToPositionWithOffset(msgList.size() - 1, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch reads extras, so a result without data, such as a cancelled pick, is
        // ignored.
        if (data == null) {
            return;
        }
        // The image picker reports success with RESULT_CODE_ITEMS; only the first chosen item is
        // sent.
        if ((Constans.TAKE_PIC_XC == requestCode || Constans.TAKE_PIC_XJ == requestCode) && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> song = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            File picFile=null;
            if (MyCollectionUtil.isNotEmpty(song)) {
                picFile=new File(song.get(0).path);
            }
            sendChat(2, "", picFile, "", "", "");
        } else if (1 == requestCode) {
            String namestr = data.getStringExtra("name");
            if (ht_etChat_chat != null) {
                String str = ht_etChat_chat.getText().toString().trim();
                namestr = str + " @" + namestr + " ";
                ht_etChat_chat.setText(namestr);
                ht_etChat_chat.setSelection(namestr.length());
            }

        } else if (requestCode == LocationMarkActivity.REQUEST_CODE) {
            // 位置返回
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");
            // Location messages use the address as their body; the time argument is not read for
            // type 4.
            sendChat(4, data.getStringExtra("address"), null, null, longitude, latitude);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ht_chosebq://显示表情
                MyKeyboardUtil.hideKeyboard(context);
                add_file.setVisibility(View.GONE);
                // Toggles the panel: if it is visible, mode 2 hides it; if it is hidden, mode 3
                // shows it.
                setMode(mAppPanel.isPanelVisible() ? 2 : 3, false);
                break;
            case R.id.rl_add_position:
                add_file.setVisibility(View.GONE);
                ActivityManager.getInstance().jumpToLocationMarkActivity(context, null, null, null, null, null, null, false);
                break;
            case R.id.add_file_xc: //手机相册
                add_file.setVisibility(View.GONE);
                MyImageUtil.getInstance().getImageFromAlbumSingle(context);
                break;
            case R.id.add_file_xj: //手机相机
                add_file.setVisibility(View.GONE);
                MyImageUtil.getInstance().getImageFromCameraBySingle(context);
                break;
            case R.id.bt_voice:
                MyKeyboardUtil.hideKeyboard(context);
                // Captured before setMode so the toggle depends on what was showing before the
                // tap.
                int recordVisibility = bt_record.getVisibility();
                setMode(2, false);
                // If the record button was visible, the screen returns to text input; otherwise
                // the record button replaces the edit frame and the icon changes to match.
                if (recordVisibility == View.VISIBLE) {
                    bt_voice.setImageResource(R.drawable.ht_ly);
                    bt_record.setVisibility(View.INVISIBLE);
                    fl_edit.setVisibility(View.VISIBLE);
                    add_file.setVisibility(View.GONE);
                } else {
                    bt_voice.setImageResource(R.drawable.ht_jp);
                    bt_record.setVisibility(View.VISIBLE);
                    fl_edit.setVisibility(View.INVISIBLE);
                    add_file.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_send:
                MyKeyboardUtil.hideKeyboard(context);
                setMode(2, false);
                add_file.setVisibility(View.VISIBLE);
                bt_record.setVisibility(View.INVISIBLE);
                fl_edit.setVisibility(View.VISIBLE);
                break;
            // Same send path as the IME action but without the toMsgList call. The button is
            // hidden afterwards, and the watcher keeps it hidden once setText empties the field.
            case com.zenmelio.cashier.R.id.tv_send: {
                setMode(2, false);
                String content = ht_etChat_chat.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    sendChat(1, content, null, "", "", "");
                    ht_etChat_chat.setText("");
                } else {
                    ToastUtils.showCustomToast("发送内容不能为空！");
                }

                tv_send.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 弹出键盘并显示文本
     *
     * @param msg
     */
    public void showIMM(MsgBean.MsgItemBean msg) {
        // Opens the keyboard and appends " @name " for the given message's sender, placing the
        // cursor at the end.
        MyUtils.opendIMM(ht_etChat_chat);
        String content = ht_etChat_chat.getText().toString() + " @" + msg.getMemberNm() + " ";
        ht_etChat_chat.setText(content);
        ht_etChat_chat.setSelection(content.length());

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ht_etChat_chat:
                setMode(2, false);
                add_file.setVisibility(View.GONE);
                break;
            case R.id.record:
                // Events reach recoord only while a recording started successfully.
                if (isRecord) {
                    try {
                        recoord(event);
                    } catch (IOException e) {
                        ToastUtils.showCustomToast("录音失败！检查sd卡是否损坏！");
                    }
                }
                break;
        }
        // Returning false keeps normal touch handling, so the record button's long-click detection
        // still receives the events.
        return false;
    }

    /**
     * 点击录音
     *
     * @param event
     * @throws IOException
     */
    private void recoord(MotionEvent event) throws IOException {
        // Only ACTION_UP or ACTION_CANCEL during a recording stops it. Under MIX_TIME (1 s) the
        // file is deleted, for example at 0.8 s. Otherwise it is sent with the time truncated to
        // whole seconds, so 3.4 s becomes "3".
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && RECODE_STATE == RECORD_ING) {
            // Setting RECODE_ED first ends the monitor loop, so it stops sampling the recorder.
            RECODE_STATE = RECODE_ED;
            layout_recode.setVisibility(View.INVISIBLE);

            recorder.stop();
            isRecord = false;
            voiceValue = 0.0;

            if (recodeTime < MIX_TIME) {
                ToastUtils.showCustomToast("录音时间太短！");
                RECODE_STATE = RECORD_NO;
                File file = new File(Constans.DIR_VOICE);
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
                // The clip name follows the recorder's name, recordStartTime plus ".amr".
                new File(Constans.DIR_VOICE, recordStartTime + ".amr").delete();
            } else {
                File file = new File(Constans.DIR_VOICE);
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
                File sendFile = new File(Constans.DIR_VOICE, recordStartTime + ".amr");
                // The length sent is the integer part of recodeTime in seconds.
                toMsgList(3, "", String.valueOf((int) recodeTime));
                sendChat(3, "", sendFile, String.valueOf((int) recodeTime), "", "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in initData.
        if (myReceive != null) {
            unregisterReceiver(myReceive);
        }
        // Stops a recording still running when the screen closes. Setting RECORD_NO also ends the
        // monitor loop.
        if (isRecord && RECODE_STATE == RECORD_ING) {
            RECODE_STATE = RECORD_NO;
            isRecord = false;
            try {
                recorder.stop();
            } catch (IOException e) {
            }
        }
        super.onDestroy();
    }

    /**
     * 设置页面初始化控件所需要的数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            memId = intent.getStringExtra("id");
            name = intent.getStringExtra("name");
            type = intent.getStringExtra("type");
            headurl = intent.getStringExtra("headurl");
            isopen = intent.getStringExtra("isopen");
            role = intent.getStringExtra("role");
            // Defaults to false when the extra is absent, which leads initUI to load cached
            // history.
            isYunpan = intent.getBooleanExtra("isYunpan", false);
            fileBean = intent.getParcelableExtra("fileBean");
            // Derived from the type code; initHead switches on it.
            chatTypeEnum = ChatTypeEnum.getByType(type);
        }
    }

    /**
     * 设置顶部布局内容
     */
    private void initHead() {
        TextView tv_top_title = (TextView) findViewById(R.id.comm_title);
        iv_top_right = (ImageView) findViewById(R.id.iv_top_right);
        tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_top_title.setText(name);
        // GROUP and BRANCH replace the right icon with the "圈资料" text link, and COMPANY sets a
        // fixed title. Other types keep the defaults.
        switch (chatTypeEnum) {
            case GROUP:
            case BRANCH:
                iv_top_right.setVisibility(View.GONE);
                tv_top_right.setText("圈资料");
                tv_top_right.setVisibility(View.VISIBLE);
                // A view holds only one click listener, so this one is replaced by the listener
                // set on tv_top_right further down.
                tv_top_right.setOnClickListener(this);
                break;
            case COMPANY:
                tv_top_title.setText("真心话");
                break;

        }
        findViewById(R.id.comm_back).setOnClickListener(new View.OnClickListener() {  // 返回
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        findViewById(R.id.iv_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (chatTypeEnum) {
                    default:
                        break;
                }
            }
        });
        findViewById(R.id.tv_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For group-like chats, opens GroupDongtaiActivity with the group id, name,
                // avatar, open flag and role from the intent.
                switch (chatTypeEnum) {
                    case BRANCH:
                    case GROUP:
                        Intent intent = new Intent();
                        intent.setClass(context, GroupDongtaiActivity.class);
                        intent.putExtra("groupid", memId);
                        intent.putExtra("groupname", name);
                        intent.putExtra("headurl", headurl);
                        intent.putExtra("isopen", isopen);
                        intent.putExtra("role", role);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 显示群的详细内容
     */
    private void showPopupGroup() {
        // Built once at start-up; the click handlers read memId at click time, not when the popup
        // is built.
        View popupView = getLayoutInflater().inflate(R.layout.layout_chat_popup_group, null);
        View group_view = popupView.findViewById(R.id.tv_group_info);    //群信息
        View room_view = popupView.findViewById(R.id.tv_group_room);    //讨论房间
        group_view.setOnClickListener(new View.OnClickListener() {  //群详细信息
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(memId)) {
                    Intent intent = new Intent(ChatActivity.this, GroupInforActivity.class);
                    intent.putExtra("groupid", memId);
                    startActivity(intent);
                }
                // The popup is dismissed whether or not memId is set.
                mPopupWindow.dismiss();
            }
        });
        room_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextUtils.isEmpty(memId);
                mPopupWindow.dismiss();
            }
        });


        // The last argument makes the popup focusable.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);  //后面两个参数是显式设置宽和高
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.MyPopAnimation3);
    }




    /**
     * 查询本地的数据
     */
    private void queryCache() {
        MyDataUtils.getInstance()
                .setOnChatListener(new OnChatListener() {
                    @Override
                    public void onChatListener(List<MsgBean.MsgItemBean> list) {
                        // The list delivered by the listener becomes msgList itself, so later
                        // appends from addData and doUI go into that object.
                        msgList = list;
                        refreshAdapter(true);
                    }
                })
                .queryChat(type, memId);
    }


    /**
     * 加数据
     */
    private void addData(MsgBean.MsgItemBean msgItemBean) {
        // msgList can be null only if queryCache's listener delivers null; in that case the
        // message is dropped.
        if (msgList != null) {
            msgList.add(msgItemBean);
            refreshAdapter(true);
        }
    }
}
