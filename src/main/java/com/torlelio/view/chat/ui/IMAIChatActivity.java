/*
 * Runs a chat screen: it shows locally saved messages first, then loads online history page by
 * page through the PAiChat presenter, and sends text, picture and video messages. Text goes
 * straight to the presenter. Pictures and videos become MyZFileBean entries that are uploaded one
 * at a time on a single-thread executor; the result is either sent as a message at once or passed
 * to the bound PollingService, whose callback sends it after a merge. Voice recording is started
 * by a long-press on the record button, sampled every 200 ms by a background thread that posts to
 * a Handler, and stopped by the finger-up handler, which keeps or deletes the file. Shared state
 * includes the static recording fields, msgList (wrapped by every adapter instance),
 * uploadFileType and the upload dialog; EventBus and the service binding are set up in initData
 * and released in onDestroy.
 */
package com.torlelio.view.chat.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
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

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.kathline.library.util.ZFileUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.McContentTypeEnum;
import com.torlelio.db.mc.MyZFileBean;
import com.torlelio.service.PollingService;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.FileCutUtils;
import com.torlelio.utils.MD5Util;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.utils.UploadFileUtils;
import com.torlelio.view.chat.AppPanel;
import com.torlelio.view.chat.AudioRecorder;
import com.torlelio.view.chat.ChatTypeEnum;
import com.torlelio.view.chat.EmoticonUtil;
import com.torlelio.view.chat.adapter.ChatAiMsgListAdapter;
import com.torlelio.view.chat.model.AiMsgBean;
import com.torlelio.view.file.model.FileBean;
import com.torlelio.view.chat.model.McSelectFileEvent;
import com.torlelio.view.chat.parsent.PAiChat;
import com.torlelio.view.location.ui.LocationMarkActivity;
import com.torlelio.view.customer.model.McFileEntity;
import com.torlelio.view.tab.model.MsgBean;
import com.talvatec.cnlife.view.widget.MyLoadingDialog;
import com.talvatec.cnlife.widget.emoji.CCPEditText;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * im聊天对话界面
 */
public class IMAIChatActivity extends XActivity<PAiChat> implements View.OnClickListener, View.OnTouchListener {

    private static int RECORD_NO = 0;        //不在录音
    private static int RECORD_ING = 1;    //正在录音
    private static int RECODE_ED = 2;        //完成录音
    /**
     * Static and volatile, so the UI thread and the timing thread in ImgThread see the same value.
     * It moves RECORD_NO to RECORD_ING on long-press, then to RECODE_ED on release or timeout, and
     * back to RECORD_NO when a recording is too short.
     */
    private static volatile int RECODE_STATE = 0;    //录音的状态
    /**
     * Advanced by 0.2 on each 200 ms tick of the timing thread. It is compared with MIX_TIME on
     * release and cast to int for the duration string, so 2.6 becomes "2".
     */
    private static volatile float recodeTime = 0.0f;            //录音的时长
    /**
     * Written by the timing thread from the recorder's amplitude and read by setDialogImage on the
     * UI thread. It is reset to 0 whenever recording stops.
     */
    private static volatile double voiceValue = 0.0;            //麦克风获取的音量值
    private ImageView dialog_img;            //录音时显示音量的图片
    /**
     * Nothing in this class assigns it, so it stays 0 and the max-time branch in ImgThread is not
     * taken.
     */
    private static int MAX_TIME;            //最长录音时间，单位秒，0表示不限制
    private static int MIX_TIME = 1;            //最短录音时间，单位秒，录音时间太短则录音失败
    private View layout_recode;

    private View bt_record;
    private ImageView bt_voice;
    private ImageView bt_send;
    private View tv_send;
    private CCPEditText ht_etChat_chat;
    private View fl_edit;

    private AppPanel mAppPanel;

    private View add_file;

    private ChatAiMsgListAdapter myAdapter;
    private RecyclerView lv_pull;
    private TextView tv_top_right;
    private ImageView iv_top_right;

    private String name;
    private String type;
    private PopupWindow mPopupWindow;
    private boolean isYunpan;
    private FileBean fileBean;

    private AudioRecorder audioRecorder;

    /**
     * True only between a successful audioRecorder.start() and a stop. onTouch checks it before
     * forwarding touches on the record button to recoord.
     */
    private boolean isRecord;

    /**
     * Doubles as the recording file name: AudioRecorder gets it as a string, and recoord later
     * finds the file as Constans.DIR_VOICE/<recordStartTime>.amr.
     */
    private long recordStartTime;

    private ChatTypeEnum chatTypeEnum;

    /**
     * The one backing list for the chat. Every ChatAiMsgListAdapter created in initUI and
     * refreshAdapter wraps this same instance, so changes show up after refreshAdapter runs.
     */
    private List<AiMsgBean> msgList = new ArrayList<>();
    /**
     * 0 means the first online load, and doUI branches on that. Each swipe-to-refresh adds 1
     * before the next request.
     */
    private int pageNo = 0;
    private int pageSize = 30;
    private SwipeRefreshLayout mRefreshView;

    /**
     * Set once in initData to the time the screen opened and passed unchanged with every page
     * request, so all pages count back from the same moment.
     */
    private long endAt = 0;//离线消息时间戳
    /**
     * Threshold in doUI for the first page: more items than this replace msgList, while this many
     * or fewer are merged after a duplicate check.
     */
    private static int showQueryNum = 20;

    private Thread recordThread;

    public String mcTokenData;   //微服务认证信息；
    public String baseUrl;       //微服务地址 ；
    /**
     * Overwritten by onEvent for a picked video and by each pass of the upload loop, so after a
     * batch it holds the last file's path.
     */
    public String localPath;     //记录点击的文件路径；

    private String paths;

    /**
     * Set when a text, picture or video is sent, and read later when the uploaded file's message
     * is sent, either in uploadFileResult or in the polling callback. It has to still hold the
     * type of the file being uploaded when that happens.
     */
    private int uploadFileType;  //上传文件的内容类型 详见客户端聊天类型

    /**
     * Replaced by each upload task on the executor thread, so it refers to the upload that started
     * last.
     */
    private UploadFileUtils.Builder mUploads = null;

    private MyLoadingDialog dialogScanPay;

    /**
     * A new single-thread executor is created for each startUploadServiceSer call, and it is shut
     * down once all tasks are queued.
     */
    ExecutorService executorService;

    /**
     * The last picture handed to sendChat, made available to other code through getUploadFile.
     */
    private File mcUploadFile;

    @Override
    public PAiChat newP() {
        return new PAiChat();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_mc_chat;
    }

    /**
     * Checked in onActivityResult, where the matching branch only logs the picked video's URI.
     * getVideo uses the file list screen instead.
     */
    private static int REQUEST_VIDEO_PICKER = 703;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(McSelectFileEvent event) {
        if (event.getFileType() == 7) {
            //获取选中的文件
            MyZFileBean bean = event.getFileLocationList().get(0);
            XLog.d("选中的视频文件： uri=" + bean.getFilePath());
            uploadFileType = McContentTypeEnum.MC_VIDEO.getType();
            localPath = bean.getFilePath();
            getP().getMcUrl(context, event.getFileLocationList());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EmoticonUtil.initEmoji();
        EventBus.getDefault().register(this);

        initIntent();

        mcTokenData = SPUtils.getMicroTK();

        baseUrl = SPUtils.getMicroUrl();

        endAt = System.currentTimeMillis();

        initUI();
        getAiMsg();


        //绑定文件合并状态轮询服务
        Intent intent = new Intent(this, PollingService.class);
        // The binding gives back the binder that startPollingService needs; the binder is null
        // until onServiceConnected runs.
        bindService(intent, pollingServiceConn, Context.BIND_AUTO_CREATE);

    }

    /**
     * Saved messages are shown first through the local path of doUI (cover false). The first
     * online page is requested only when the network check passes; otherwise a warning toast is
     * the only result.
     */
    private void getAiMsg() {
        List<AiMsgBean> list = MyDataUtils.getInstance().getLocalMsg();
        if (list != null && list.size() > 0) {
            doUI(list, false, false);
        }
        if (!MyNetWorkUtil.isNetworkNotConnected()) {
            getP().getOnlineMsg(pageNo, pageSize, context,baseUrl,"","",endAt);
        } else {
            ToastUtils.warning("网络异常，显示保存信息");
        }

    }

    /**
     * Lets the presenter stop the pull-to-refresh spinner.
     */
    public void setRefreshStopLoading() {
        mRefreshView.setRefreshing(false);
    }

    private void initUI() {
        initHead();

        mRefreshView = findViewById(R.id.lv_swipe_layout);

        findViewById(R.id.v_dissmissimm).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This overlay hides the keyboard and the attachment panel. Returning false lets
                // the touch carry on to the views underneath.
                MyKeyboardUtil.hideKeyboard(context);
                add_file.setVisibility(View.GONE);
                return false;
            }
        });

        findViewById(R.id.add_file_xc).setOnClickListener(this);
        findViewById(R.id.add_file_video).setOnClickListener(this);
        findViewById(R.id.rl_add_position).setOnClickListener(this);
        findViewById(R.id.rl_add_position).setVisibility(View.GONE);
        findViewById(R.id.add_file_xj).setOnClickListener(this);
        findViewById(R.id.rl_add_file_yunpan).setOnClickListener(this);

        lv_pull = findViewById(R.id.lv_pull);
        // The adapter is built here so the list has one at once. refreshAdapter later swaps in a
        // new adapter over the same msgList.
        myAdapter = new ChatAiMsgListAdapter(msgList, context, type, new ChatAiMsgListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AiMsgBean mcBean, String type) {
                clickAdapterItem(position, mcBean, type);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_pull.setLayoutManager(linearLayoutManager);
        lv_pull.setAdapter(myAdapter);

        mRefreshView.setEnabled(true);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // pageNo goes up before the request, so the first pull asks for page 1 and doUI
                // takes its paging branch, which puts older items in front.
                pageNo++;
                getP().getOnlineMsg(pageNo, pageSize, context,baseUrl,"","",endAt);
            }
        });

        layout_recode = findViewById(R.id.layout_recode);
        dialog_img = (ImageView) findViewById(R.id.iv_voiceProgress);
        dialog_img.setVisibility(View.GONE);

        ht_etChat_chat = (CCPEditText) findViewById(R.id.ht_etChat_chat);
        ht_etChat_chat.addTextChangedListener(new TextWatcher() {
            String beforeStr;
            boolean isDelModel;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before the change so onTextChanged can tell whether the edit
                // made it shorter.
                beforeStr = String.valueOf(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = String.valueOf(s);
                if (beforeStr.length() > str.length()) {
                    isDelModel = true;
                } else {
                    isDelModel = false;
                }

                // An empty field shows the bt_send image, which opens the attachment panel in
                // onClick. Any text swaps it for tv_send, which sends the message.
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
        ht_etChat_chat.setOnTouchListener(this);
        ht_etChat_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME send or done, or an Enter key-down from a hardware keyboard, sends the text.
                // The event is null for soft-keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                        .getAction())) {
                    String content = ht_etChat_chat.getText().toString();

                    if (!TextUtils.isEmpty(content)) {
                        sendChat(1, content, null, "", "", "");
                        ht_etChat_chat.setText("");

                    } else {
                        ToastUtils.showCustomToast("发送内容不能为空！");
                    }
                }
                // Returns true on every editor action, even ones that send nothing, so the
                // keyboard's default handling never runs.
                return true;
            }
        });

        fl_edit = findViewById(R.id.fl_edit);
        findViewById(R.id.bt_send).setOnClickListener(this);
        findViewById(R.id.ht_chosebq).setOnClickListener(this);
        bt_voice = (ImageView) findViewById(R.id.bt_voice);
        bt_voice.setOnClickListener(this);
        bt_voice.setVisibility(View.GONE);
        bt_send = (ImageView) findViewById(R.id.bt_send);
        // This id and the record_animate drawables come from a different R class than the rest of
        // the layout ids.
        tv_send = findViewById(com.zenmelio.cashier.R.id.tv_send);
        tv_send.setOnClickListener(this);

        mAppPanel = (AppPanel) findViewById(R.id.chatting_app_panel);
        // Mode 2 starts with the app panel hidden.
        setMode(2, false);
        add_file = findViewById(R.id.add_file);

        bt_record = findViewById(R.id.record);
        bt_record.setOnTouchListener(this);

        bt_record.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // Recording needs external storage to be mounted; without it only a toast is
                // shown.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtils.showCustomToast("SD卡不存在！");
                } else {
                    // The state check stops a second long-press from starting another recorder
                    // while one is running.
                    if (RECODE_STATE != RECORD_ING) {
                        recordStartTime = System.currentTimeMillis();
                        audioRecorder = new AudioRecorder(String.valueOf(recordStartTime));
                        RECODE_STATE = RECORD_ING;
                        layout_recode.setVisibility(View.VISIBLE);

                        try {
                            audioRecorder.start();
                            isRecord = true;
                        } catch (IOException e) {
                            // If start fails, the state goes back to RECORD_NO and the overlay is
                            // hidden, so the thread that mythread starts next finds the state is
                            // not RECORD_ING and ends right away.
                            RECODE_STATE = RECORD_NO;
                            layout_recode.setVisibility(View.INVISIBLE);
                            ToastUtils.showCustomToast("操作失败！");
                        }
                        mythread();

                    }
                }
                // Returning false leaves the long-press unconsumed; the finger-up that ends
                // recording is handled by onTouch, which is the button's touch listener.
                return false;
            }
        });

        // initIntent sets isYunpan to false, so this path reaches queryCache. The other branch
        // needs fileBean from the intent.
        if (isYunpan) {
            String fileNm = fileBean.getFileNm();
            if (!MyUtils.isEmptyString(fileNm)) {
                sendChat(5, fileNm, null, "", "", "");
            }

        } else {
            queryCache();
        }


    }

    /**
     * Mode 1 and mode 2 both hide the app panel, mode 3 shows its default panel, and any other
     * value does nothing. onClick toggles between 2 and 3 for the emoji button.
     */
    public void setMode(int mode, boolean showEmotionMap) {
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
            default:
                break;
        }

    }

    private void resetChatFooter(boolean showPanel) {
        resetChatFooter(showPanel, false);
    }

    /**
     * The panel is shown only when both flags are true; every other pair hides it.
     */
    private void resetChatFooter(boolean showPanel, boolean showEmotionMap) {
        if (!showPanel) {
            mAppPanel.setPanelGone();
            return;
        }

        if (showEmotionMap) {
            mAppPanel.swicthToPanel(AppPanel.APP_PANEL_NAME_DEFAULT);
            mAppPanel.setVisibility(View.VISIBLE);
        } else {
            mAppPanel.setPanelGone();
        }
    }

    /**
     * A new Thread is started for each recording. Its loop runs while RECODE_STATE stays
     * RECORD_ING.
     */
    private void mythread() {
        recordThread = new Thread(ImgThread);
        recordThread.start();
    }

    // 录音计时线程：定时读取音量，超过最长时间时自动停止
    private Runnable ImgThread = new Runnable() {
        // A Handler made with no arguments binds to the looper of the thread that creates it. This
        // field is set while the activity object is built, on the main thread, so handleMessage
        // can touch views.
        Handler imgHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        //录音超过最长时间，停止录音
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECODE_ED;
                            layout_recode.setVisibility(View.INVISIBLE);
                            try {
                                audioRecorder.stop();
                                isRecord = false;
                            } catch (IOException e) {
                                ToastUtils.showCustomToast("录音失败请重新录音！");
                            }
                            voiceValue = 0.0;
                            if (recodeTime < 1.0) {
                                ToastUtils.showCustomToast("录音时间太短！");
                                RECODE_STATE = RECORD_NO;
                            }
                        }
                        break;
                    case 1:
                        setDialogImage();
                        break;
                    default:
                        break;
                }
            }
        };

        @Override
        public void run() {
            // Each recording starts counting from zero. With MAX_TIME at 0, the loop sleeps 200
            // ms, adds 0.2 and posts message 1 until the state changes, so about 3 seconds means
            // 15 ticks and recodeTime near 3.0.
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                if (recodeTime >= MAX_TIME && MAX_TIME != 0) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        recodeTime += 0.2;
                        // The state is checked again after the sleep so no amplitude is read from
                        // a recorder that was stopped during the wait.
                        if (RECODE_STATE == RECORD_ING) {
                            voiceValue = audioRecorder.getAmplitude();
                            imgHandle.sendEmptyMessage(1);
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    };

    // 获取音量值，改变所显示的图片
    private void setDialogImage() {

        if (voiceValue < 200.0) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_01);

        } else if (voiceValue > 200.0 && voiceValue < 400) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_02);

        } else if (voiceValue > 400.0 && voiceValue < 800) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_03);

        } else if (voiceValue > 800.0 && voiceValue < 1600) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_04);

        } else if (voiceValue > 1600.0 && voiceValue < 3200) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_05);

        } else if (voiceValue > 3200.0 && voiceValue < 5000) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_06);
        } else if (voiceValue > 5000.0 && voiceValue < 7000) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_07);
        } else if (voiceValue > 7000.0 && voiceValue < 10000) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_08);
        } else if (voiceValue > 10000.0 && voiceValue < 14000) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_09);
        } else if (voiceValue > 14000.0 && voiceValue < 17000) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_10);
        } else if (voiceValue > 17000.0 && voiceValue < 20000) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_11);
        } else if (voiceValue > 20000.0 && voiceValue < 24000) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_12);
        } else if (voiceValue > 24000.0 && voiceValue < 28000) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_13);
        } else if (voiceValue > 28000.0) {

            dialog_img.setImageResource(com.zenmelio.cashier.R.drawable.record_animate_14);

        }
    }

    /**
     * Type 1 sends text through the presenter at once. Type 2 wraps a picture file as a one-item
     * upload list for startPrepare. The other parameters are passed by callers for voice (3),
     * location (4) and file-name (5) messages.
     */
    private void sendChat(int type, String content, File file, String time, String longitude, String latitude) {
        // Empty text is refused and the input is cleared, so whitespace-only text that MyUtils
        // treats as empty does not stay in the box.
        if (1 == type && MyUtils.isEmptyString(content)) {
            ht_etChat_chat.setText("");
            ToastUtils.showCustomToast("不能发送空消息");
            return;
        }

        switch (type) {
            ///发送文本消息
            case 1:
                uploadFileType = McContentTypeEnum.MC_TEXT.getType();
                // The "-1", 0 and null arguments mirror the text resend in clickAdapterItem, where
                // the last argument carries an existing message uuid instead of null.
                getP().sendContentMsg(context, content, uploadFileType, "", "", "-1", 0,null);
                break;
            case 2: ///发送图片消息
                if (MyStringUtil.isEmpty(file.getPath())) {
                    ToastUtils.error("本地文件路径异常！");
                    return;
                }

                // Kept for getUploadFile before the upload starts.
                mcUploadFile = file;
                uploadFileType = McContentTypeEnum.MC_PICTURE.getType();

                XLog.d("checkPic:" + file.toString());

                List<MyZFileBean> list=new ArrayList<>();
                MyZFileBean bean =new MyZFileBean();
                bean.setFileName(file.getName());
                bean.setFilePath(file.getPath());
                // Data type 1 and the file flag mark the entry as a single local file. The size
                // label is the byte length divided by the constant shown, with "MB" appended.
                bean.setDataType(1);
                bean.setFile(true);
                bean.setOriginalSize(file.length());
                bean.setSize((file.length()/1.024576E06)+"MB");

                list.add(bean);

                startPrepare(list, baseUrl);

                break;

        }

    }

    /**
     * @param cover  是否走合并
     * @param append 是否追加在列表末尾
     */
    public void doUI(List<AiMsgBean> items, boolean cover, boolean append) {
        // cover true is the online-result path. It stops the spinner, sorts by createdAt, and
        // saves the received items to local storage. cover false just appends local items and
        // scrolls to the end.
        if (cover) {
            mRefreshView.setRefreshing(false);
            if (MyCollectionUtil.isNotEmpty(items)) {
                Collections.sort(items, comparator);
                //首次加载
                if (pageNo == 0) {
                    // On the first page, more than 20 items replace the whole list, and that
                    // includes any saved messages getAiMsg showed. With 25 items msgList becomes
                    // exactly those 25; with 10, only those not already stored locally (matched by
                    // uuid, user id and company id) are appended.
                    if (items.size() > showQueryNum) {
                        msgList.clear();
                        msgList.addAll(items);
                        refreshAdapter(true);
                    } else {
                        List<AiMsgBean> temp = new ArrayList<>();
                        String groupId = SPUtils.getID();
                        String companyId = SPUtils.getCompanyId();
                        for (AiMsgBean bean : items) {
                            if (!MyDataUtils.getInstance().isExitLocalMsg(bean.getUuid(), groupId, companyId)) {
                                // Items without a local copy get location, cover URL and converted
                                // location copied up from their fileInfo, so the adapter can read
                                // them straight from the bean.
                                if (bean.getFileInfo() != null) {
                                    bean.setLocation(bean.getFileInfo().getLocation());
                                    bean.setCoverUrl(bean.getFileInfo().getCoverUrl());
                                    bean.setConvert_location(bean.getFileInfo().getConvertLocation());
                                }
                                temp.add(bean);
                            }
                        }
                        if (temp.size() > 0) {
                            msgList.addAll(temp);
                            refreshAdapter(true);
                        }
                    }
                } else {
                    // Later pages go in front of the list when append is false, which keeps older
                    // history above, and scrolling to the end happens only when they are appended.
                    if (append) {
                        msgList.addAll(items);
                    } else {
                        msgList.addAll(0, items);
                    }
                    refreshAdapter(append);
                }
                MyDataUtils.getInstance().saveMsg(items);
            } else {
                // An empty or null page turns off pull-to-refresh for the rest of this screen's
                // life.
                mRefreshView.setEnabled(false);
                ToastUtils.showCustomToast("没有更多历史聊天记录了！");
            }
        } else {
            msgList.addAll(items);
            refreshAdapter(true);
        }
    }

    /**
     * 上传图片异常，展示；
     */
    public void doErrUi(AiMsgBean bean) {
        // A failed item is added only if it has a local path, so the list can show the local file.
        if (bean != null && MyStringUtil.isNotEmpty(bean.getLocalPath())) {
            msgList.add(bean);
            refreshAdapter(true);
        }
    }

    /**
     * Orders by createdAt parsed in the ISO-like UTC pattern. If either value fails to parse, the
     * pair compares as equal, and Collections.sort keeps equal items in their original order.
     */
    private Comparator comparator = new Comparator<AiMsgBean>() {
        @Override
        public int compare(AiMsgBean o1, AiMsgBean o2) {
            try {
                // A new SimpleDateFormat is made on each compare; instances of that class are not
                // thread-safe to share.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                return formatter.parse(o1.getCreatedAt()).compareTo(formatter.parse(o2.getCreatedAt()));
            } catch (Exception e) {
                e.printStackTrace();

            }
            return 0;
        }
    };

    /**
     * Only refreshes and scrolls to the end; the arguments do not change the result.
     */
    private void toMsgList(int type, String content, String time) {
        refreshAdapter(true);
    }


    /**
     * Builds a new adapter over msgList each time instead of notifying the old one, so the list is
     * fully rebound. When append is true it scrolls to the last item with a 20 px offset, for
     * example index 29 when there are 30 messages.
     */
    private void refreshAdapter(boolean append) {
        myAdapter = new ChatAiMsgListAdapter(msgList, context, type, new ChatAiMsgListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AiMsgBean mcBean, String type) {
                clickAdapterItem(position, mcBean, type);
            }
        });
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lv_pull.getLayoutManager();
        lv_pull.setLayoutManager(linearLayoutManager);
        lv_pull.setAdapter(myAdapter);
        if (append) {
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(msgList.size() - 1, 20);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handled result reads extras, so a cancelled pick with no Intent is ignored.
        if (data == null) {
            return;
        }
        // ImagePicker.RESULT_CODE_ITEMS is the result code checked for the image picker. Only the
        // first selected item is sent.
        if ((Constans.TAKE_PIC_XC == requestCode || Constans.TAKE_PIC_XJ == requestCode) && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            sendChat(2, "", MyCollectionUtil.isNotEmpty(list) ? new File(list.get(0).path) : null, "", "", "");
        } else if (1 == requestCode) {
            // requestCode 1 returns a member name, which is appended to the trimmed input as "
            // @name " with the caret put at the end.
            String name = data.getStringExtra("name");
            if (ht_etChat_chat != null) {
                String content = ht_etChat_chat.getText().toString().trim();
                content += " @" + name + " ";
                ht_etChat_chat.setText(content);
                ht_etChat_chat.setSelection(content.length());
            }
        } else if (requestCode == LocationMarkActivity.REQUEST_CODE) {
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");
            String address = data.getStringExtra("address");
            // Location results pass the address as content, with time as null and the coordinates
            // as strings.
            sendChat(4, address, null, null, longitude, latitude);
        }
        else if (requestCode == REQUEST_VIDEO_PICKER && resultCode == Activity.RESULT_OK && null != data && null != data.getData()) {
            XLog.d("选中的视频文件： uri=" + data.getData().getPath());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //音频
        if (id == R.id.bt_voice) {
            MyKeyboardUtil.hideKeyboard(context);
            int visibility = bt_record.getVisibility();
            setMode(2, false);
            if (visibility == View.VISIBLE) {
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

            //展开附件面板
        } else if (id == R.id.bt_send) {
            MyKeyboardUtil.hideKeyboard(context);
            setMode(2, false);
            add_file.setVisibility(View.VISIBLE);
            bt_record.setVisibility(View.INVISIBLE);
            fl_edit.setVisibility(View.VISIBLE);


            //照相机
        } else if (id == R.id.add_file_xj) {
            add_file.setVisibility(View.GONE);
            MyImageUtil.getInstance().getImageFromCameraBySingle(context);

            //相册
        } else if (id == R.id.add_file_xc) {
            add_file.setVisibility(View.GONE);
            MyImageUtil.getInstance().getImageFromAlbumSingle(context);
            ///定位
        } else if (id == R.id.rl_add_position) {
            add_file.setVisibility(View.GONE);
            // The null arguments open the location screen with no preset point. Its result comes
            // back in onActivityResult under LocationMarkActivity.REQUEST_CODE.
            ActivityManager.getInstance().jumpToLocationMarkActivity(context, null, null, null, null, null, null, false);

            //表情
        } else if (id == R.id.ht_chosebq) {
            MyKeyboardUtil.hideKeyboard(context);
            add_file.setVisibility(View.GONE);
            // If the panel is visible, mode 2 hides it; otherwise mode 3 shows it.
            boolean panelVisible = mAppPanel.isPanelVisible();
            setMode(panelVisible ? 2 : 3, false);
            //发送消息按钮
        } else if (id == com.zenmelio.cashier.R.id.tv_send) {
            setMode(2, false);
            String content = ht_etChat_chat.getText().toString();

            if (!TextUtils.isEmpty(content)) {
                sendChat(1, content, null, "", "", "");
                ht_etChat_chat.setText("");

            } else {
                ToastUtils.showCustomToast("发送内容不能为空！");
            }

            // The button is hidden even when nothing was sent; the TextWatcher shows it again on
            // the next non-empty edit.
            tv_send.setVisibility(View.GONE);
        } else if (id == R.id.add_file_video) {
            add_file.setVisibility(View.GONE);
            getVideo();
        }

    }

    public void showIMM(MsgBean.MsgItemBean itemBean) {
        MyUtils.opendIMM(ht_etChat_chat);

        String content = ht_etChat_chat.getText().toString();

        content += " @" + itemBean.getMemberNm() + " ";
        ht_etChat_chat.setText(content);
        ht_etChat_chat.setSelection(content.length());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        //点击输入框时收起面板
        if (id == R.id.ht_etChat_chat) {
            setMode(2, false);
            add_file.setVisibility(View.GONE);
        } else if (id == R.id.record) {
            // Touches on the record button are forwarded only while a recording is running.
            // Returning false lets the button still detect the long-press that starts one.
            if (isRecord) {
                try {
                    recoord(event);
                } catch (IOException e) {
                    ToastUtils.showCustomToast("录音失败！检查sd卡是否损坏！");
                }
            }
            return false;
        }

        return false;
    }

    //录音功能
    private void recoord(MotionEvent event) throws IOException {
        // Only finger-up or a cancelled touch during an active recording stops it. Other touch
        // actions are passed through without effect.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && RECODE_STATE == RECORD_ING) {
            RECODE_STATE = RECODE_ED;
            layout_recode.setVisibility(View.INVISIBLE);
            audioRecorder.stop();
            isRecord = false;
            voiceValue = 0.0;
            // With MIX_TIME at 1, a release after four ticks (recodeTime 0.8) is too short: the
            // state goes back to RECORD_NO and the recording file is deleted. The directory is
            // created first if missing, so the path can be built the same way in both branches.
            if (recodeTime < MIX_TIME) {
                ToastUtils.showCustomToast("录音时间太短！");
                RECODE_STATE = RECORD_NO;
                File file = new File(Constans.DIR_VOICE);
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
                File nFile = new File(Constans.DIR_VOICE, recordStartTime + ".amr");
                nFile.delete();
            } else {

                File file = new File(Constans.DIR_VOICE);
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
                File nFile = new File(Constans.DIR_VOICE, recordStartTime + ".amr");
                // Longer recordings refresh the list and then call sendChat with type 3, passing
                // the .amr file and the whole seconds as a string.
                toMsgList(3, "", String.valueOf((int) recodeTime));
                sendChat(3, "", nFile, String.valueOf((int) recodeTime), "", "");

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding and unregistering come first so no service or EventBus callback reaches the
        // activity while it is torn down. FileCutUtils and ZFileUtil state are then cleared, and a
        // recording still in progress is stopped with its IOException ignored.
        unbindService(pollingServiceConn);
        EventBus.getDefault().unregister(this);

        FileCutUtils.deleAll();

        ZFileUtil.resetAll();
        if (isRecord && RECODE_STATE == RECORD_ING) {
            RECODE_STATE = RECORD_NO;
            isRecord = false;
            try {
                audioRecorder.stop();
            } catch (IOException e) {
            }
        }

        super.onDestroy();
    }

    /**
     * Removes the first message whose uuid equals id and rebuilds the adapter without scrolling.
     * An unknown id or an empty list changes nothing.
     */
    public void deleteMsg(String id) {
        //根据ID，删除消息
        if (msgList != null && msgList.size() > 0) {
            AiMsgBean beanDE = null;
            for (AiMsgBean bean : msgList) {
                if (bean.getUuid().equals(id)) {
                    beanDE = bean;
                    break;
                }
            }
            if (beanDE != null) {
                msgList.remove(beanDE);
                refreshAdapter(false);
            }
        }

    }

    /**
     * Name, type and the isYunpan flag are fixed values rather than read from the intent. Only
     * fileBean comes from the extras, and chatTypeEnum is looked up from the fixed type string.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            name = "企微助手";
            type = "15";
            isYunpan = false;
            fileBean = intent.getParcelableExtra("fileBean");
            chatTypeEnum = ChatTypeEnum.getByType(type);
        }

    }

    /**
     * The title comes from name, set in initIntent, which is why initData calls initIntent before
     * initUI. The back button closes through ActivityManager, and the search icon opens
     * showPopupGroup.
     */
    private void initHead() {
        TextView comm_title = (TextView) findViewById(R.id.comm_title);
        iv_top_right = (ImageView) findViewById(R.id.iv_top_right);
        tv_top_right = (TextView) findViewById(R.id.tv_top_right);

        comm_title.setText(name);
        iv_top_right.setVisibility(View.VISIBLE);
        iv_top_right.setImageResource(R.mipmap.ic_search_white);
        tv_top_right.setVisibility(View.GONE);
        findViewById(R.id.comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPopupGroup();
            }
        });
    }

    /**
     * Both popup entries just close the popup. The window is focusable, and the background
     * drawable lets a touch outside it close it too.
     */
    private void showPopupGroup() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_chat_popup_group, null);
        View tv_group_info = popupView.findViewById(R.id.tv_group_info);
        View tv_group_room = popupView.findViewById(R.id.tv_group_room);

        tv_group_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();

            }
        });
        tv_group_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
            }
        });

        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.MyPopAnimation3);
        mPopupWindow.showAsDropDown(iv_top_right);
    }

    /**
     * Appends one message and scrolls to it; nothing happens if msgList is null.
     */
    private void addData(AiMsgBean bean) {
        if (msgList != null) {
            msgList.add(bean);
            refreshAdapter(true);

        }
    }

    /**
     * 准备上传：没有微服务地址时先获取地址，否则直接上传文件。
     **/
    private void startPrepare(List<MyZFileBean> list, String baseUrl) {
        if (MyStringUtil.isEmpty(baseUrl)) {
            //获取url
            getP().getMcUrl(context, list);
        } else {
            //上传文件；
            startUploadServiceSer(list, baseUrl);
        }


    }

/**
 * 上传文件处理：在单线程池中逐个上传文件。
 **/
    public void startUploadServiceSer(List<MyZFileBean> list, String url) {

        showDialogUpload();

        executorService = Executors.newSingleThreadExecutor();
        for (MyZFileBean bean : list) {
            XLog.d("upload file bean:" + bean.toString());
            // Set on the calling thread while tasks are queued, so it already holds the last
            // file's path before any upload finishes.
            localPath = bean.getFilePath();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    String md5 = MD5Util.getFileMD5(bean.getFilePath());
                    mUploads = UploadFileUtils.with(context)
                            .loadFile(bean.getFilePath(), bean.getFileName(), md5)
                            .setBaseUrl(url)
                            .setUploadFile(bean)
                            .setUpLoadListener(new UploadFileUtils.OnUpLoadListener() {
                                @Override
                                public void start(String msg) {
                                    XLog.d("upload file 开始上传");

                                }

                                @Override
                                public void onUpload(int currentnum, int allnum, int progress, String fileId, MyZFileBean bean) {

                                    XLog.d("upload file 开始上传 currentnum=" + currentnum + ", allnum" + allnum);
                                }

                                @Override
                                public void onUploadFailed(String msg, String md5) {
                                    // Failure hides the dialog and shows the message.
                                    uploadFileResult(false, msg, false, null);
                                    XLog.d("upload file 上传失败 md5=" + md5);
                                }

                                @Override
                                public void onSetBeanSql(MyZFileBean upLoadFileBean, String md5, boolean isName, List<McFileEntity> list) {

                                    XLog.d("upload file 上传成功 md5=" + md5);
                                    // The md5 comes back in place of a message, because with
                                    // isName true it is the key used to poll for the merge.
                                    uploadFileResult(true, md5, isName, list);
                                }

                                @Override
                                public void onComplete(int ret, String fileId) {

                                }
                            });


                    mUploads.launch();

                }
            });
        }
        executorService.shutdown();


    }

    /**
     * Three outcomes. Success with isName starts merge polling for that md5 and leaves the dialog
     * open until the polling callback. Success without it hides the dialog and sends one message
     * per returned McFileEntity using the current uploadFileType. Failure hides the dialog and
     * shows msg.
     */
    private void uploadFileResult(boolean isSuccess, String msg, boolean isName, List<McFileEntity> list) {
        if (isSuccess) {
            if (isName) {
                //启动轮询,进行文件合并状态获取
                startPollingService(msg);
            } else {
                dismissUpload();
                if (list != null) {
                    for (McFileEntity entity : list) {
                        getP().sendContentMsg(context, entity.getUrl(),uploadFileType,entity.getFilename(),entity.getMimeType(),"-1",entity.getId(),null);

                    }
                }
            }
        } else {
            dismissUpload();
            ToastUtils.error(msg);
        }


    }

    /**
     * Depends on pollingServiceBinder set in onServiceConnected. The md5 is stored on the binder
     * before startRun so the poll knows which file to watch.
     */
    private void startPollingService(String md5) {
        XLog.d("去启动轮询合并文件状态服务。。。");
        pollingServiceBinder.setFileData(md5);
        pollingServiceBinder.startRun();
    }

    private PollingService.PollingServiceBinder pollingServiceBinder;
    private ServiceConnection pollingServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works because the bound service's binder is a
            // PollingService.PollingServiceBinder. One merge listener is registered per
            // connection.
            pollingServiceBinder = (PollingService.PollingServiceBinder) service;
            pollingServiceBinder.registerOnStateChangeListener(new PollingService.MergeStatusCallback() {
                @Override
                public void onMergeStatus(boolean isSuccess, String msg, McFileEntity entity) {
                    XLog.d("onMergeStatus  收到消息 。。。isSuccess = " + isSuccess + ", md5=" + msg);
                    // The dialog is closed through runOnUiThread because the callback may come on
                    // another thread. Sending the message and the toast happen right here on the
                    // callback's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissUpload();
                        }
                    });
                    if (isSuccess) {
                        getP().sendContentMsg(context, entity.getUrl(),uploadFileType,entity.getFilename(),entity.getMimeType(),"-1",entity.getId(),null);

                    } else {
                        ToastUtils.error(msg);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After the service disconnects, pollingServiceBinder still points to the old binder;
            // the toast asks the user to reopen the screen.
            ToastUtils.error("上报服务关闭，请尝试重新打开页面");
        }
    };


    /**
     * Makes the dialog on first use and blocks touches outside it. It is created again after each
     * dismissUpload, which clears the field.
     */
    public void showDialogUpload() {
        if (dialogScanPay == null) {
            dialogScanPay = new MyLoadingDialog(context, "文件上传中");
            dialogScanPay.setCanceledOnTouchOutside(false);
        }
        dialogScanPay.show();
    }

    /**
     * Safe to call repeatedly: after the first call the field is null, so later calls do nothing.
     */
    public void dismissUpload() {
        if (dialogScanPay != null) {
            dialogScanPay.dismiss();
            dialogScanPay = null;
        }
    }

    public File getUploadFile(){
        return  mcUploadFile;
    }

    public void getVideo(){
        // The 7 passed here is the file type onEvent checks, so the chosen video comes back as a
        // McSelectFileEvent.
        ActivityManager.getInstance().jumpMcFileListActivity(this,7);
    }

    /**
     * Only a text message (content type 0) with the "reSend" action is resent. Its content and
     * uuid go back to the presenter so the message is resent as that same message; other actions
     * are only logged.
     */
    public void clickAdapterItem(int position, AiMsgBean mcBean, String type) {

        XLog.d(mcBean.getContent()+",fun="+type);
        if(mcBean.getContentType()==0&&"reSend".equals(type)){
            getP().sendContentMsg(context, mcBean.getContent(),McContentTypeEnum.MC_TEXT.getType(),"","","-1",0,mcBean.getUuid());
        }

    }

    /**
     * initUI calls this when isYunpan is false, which initIntent always sets.
     */
    private void queryCache(){
    }
}
