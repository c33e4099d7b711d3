/*
 * Records a phone visit to a customer, or edits that customer's tags, depending on the tag_type in
 * the launching intent's bundle. initData reads the customer and call details. It then either
 * loads tag groups for quick-insert notes and wires voice recording, or hides the recording views.
 * The header upload action hands the current voice file to the PMcRecords presenter, and the view
 * methods uploadSuccess and postRecordSuccess carry the record submission from there. Tag editing
 * runs through getTagsList, a selection dialog, saveTags and saveSuccess, which rebuilds the shown
 * tag strip from the dialog's list.
 */
package com.torlelio.view.customer.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.deadline.statebutton.StateButton;
import com.torlelio.db.mc.EListGroupBean;
import com.torlelio.db.mc.MCFileUploadResult;
import com.torlelio.db.mc.McAddRecordRequest;
import com.torlelio.db.mc.McCustomerBean;
import com.torlelio.db.mc.McCustomerTagBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.customer.adapter.ExpandableListAdapter;
import com.torlelio.view.customer.parsent.PMcRecords;
import com.torlelio.view.dialog.HorizontalListView;
import com.torlelio.view.dialog.HorizontalListViewAdapter;
import com.torlelio.widget.dialog.MyCrmTagDialog;
import com.torlelio.widget.recordvoice.MyRecordVoiceDialog;
import com.torlelio.widget.recordvoice.VoiceManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xm.qwb.voicerecorder.widget.VoiceRecorderView;
import com.talvatec.qiweibao.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 电话拜访记录 / 标签编辑
 */
public class McCallRecordsActivity extends XActivity<PMcRecords> {

    @BindView(R.id.tv_customer_msg)
    TextView tvCustomerMsg;
    @BindView(R.id.tv_time)
    TextView tvTimeLong;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mtvHeadRight;
    @BindView(R.id.layout_voice)
    View mLayoutVoice;
    @BindView(R.id.btn_voice)
    StateButton mBtnVoice;

    @BindView(R.id.layout_play_voice)
    View mLayoutPlayVoice;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;
    @BindView(R.id.layout_del_voice)
    View mLayoutDelVoice;
    @BindView(R.id.et_bz)
    EditText mEtBz;
    /**
     * Call end time string from the bundle, sent unchanged as the record's end time.
     */
    private String endTime;
    private String beginTime;//开始时间
    @BindView(R.id.ll_tags)
    HorizontalListView listView;
    @BindView(R.id.btn_tag)
    Button btnTag;
    @BindView(R.id.view_add_record)
    LinearLayout llAddRecord;
    @BindView(R.id.e_list)
    ExpandableListView expandableListView;

    /**
     * Base URL read from SPUtils in initData and passed to the presenter on every upload tap.
     */
    public String mcUrl;
    public String mcTokenData;
    /**
     * Tags chosen in the last confirmed tag dialog; saveSuccess turns them into the customer's
     * displayed tag list.
     */
    private List<McCustomerTagBean> saveTagList = new ArrayList<>();
    /**
     * Child lists of the expandable tag list, one per group, in the same order as the group
     * headers; the child click handler reads tag titles from here.
     */
    ArrayList<ArrayList<McCustomerTagBean>> iData = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Everything after this reads customerBean, so the launching intent is expected to carry a
        // linkman bundle holding a parseable mc_customer JSON string.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("linkman");
            callTime = bundle.getLong("call_time");
            customerBean = JSON.parseObject(bundle.getString("mc_customer"), McCustomerBean.class);
            if (customerBean != null) {
                tvCustomerMsg.setText(customerBean.getCustomerName() + " " + customerBean.getCustomerMobile());
            }
            // This formatted duration is the same value uploadSuccess later sends as the contact
            // duration.
            tvTimeLong.setText("通话时长: " +  MyTimeUtils.format(Long.valueOf(callTime)));

            endTime = bundle.getString("end_time");
            beginTime = bundle.getString("begin_time");
            tagType = bundle.getInt("tag_type");

        }

        mcTokenData = SPUtils.getMicroTK();
        mcUrl = SPUtils.getMicroUrl();
        listView.setVisibility(View.VISIBLE);
        HorizontalListViewAdapter adapter = new HorizontalListViewAdapter(context, customerBean.getTagList());
        listView.setAdapter(adapter);

        initHead();

        // tag_type 0 is call-visit mode: it requests tags with from 1 so getTagsListSuccess builds
        // the quick-insert list, and it enables recording. Any other value hides the record and
        // voice views, leaving only tag editing.
        if (tagType == 0){
            getP().getTagsList(context, 1);
            initVoice();
            initVoiceRecorder();
        } else {
            llAddRecord.setVisibility(View.GONE);
            mLayoutVoice.setVisibility(View.GONE);
            mBtnVoice.setVisibility(View.GONE);
        }

    }

    @Override
    public PMcRecords newP() {
        return new PMcRecords();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        //返回
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Title and upload visibility follow the same tagType split as initData, which sets
        // tagType before calling here; reversing those steps would show the wrong mode.
        mTvHeadTitle.setText(tagType == 0 ? "电话拜访" : "标签编辑");
        mtvHeadRight.setText("上传");
        if (tagType != 0){
            mtvHeadRight.setVisibility(View.GONE);
        }
        //上传
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current voice file and length as they stand; after the delete control
                // they are null and 0.
                getP().getMcCustomerHttpToken(context, mcUrl, mVoiceFile, mVoiceTime);
            }
        });

        btnTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // from 0 routes the tag result to the selection dialog rather than to the
                // expandable list.
                getP().getTagsList(context, 0);
            }
        });
    }

    /**
     * 0 for call-visit mode, any other value for tag editing; read by initData and initHead.
     */
    public int tagType;
    //通话时长
    private long callTime;
    private McCustomerBean customerBean;

    //播放录音
    private AnimationDrawable voiceAnimation;
    private VoiceManager voiceManager;
    protected VoiceRecorderView voiceRecorderView;//录音组件

    private void initVoice() {
        mLayoutPlayVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPlayVoice();
            }
        });
        mLayoutDelVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all three fields keeps a later upload from sending a deleted recording,
                // and the play control is hidden along with it.
                mVoiceTime = 0;
                mVoiceFilePath = null;
                mVoiceFile = null;
                mLayoutVoice.setVisibility(View.GONE);


            }
        });
    }

    private void initVoiceRecorder() {

        voiceRecorderView = findViewById(R.id.voice_recorder);
        // Recordings are written under Constans.DIR_IMAGE.
        voiceRecorderView.setVoiceDirPath(Constans.DIR_IMAGE);
        mBtnVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // Permissions are requested on each touch event. Only when all three are granted
                // does the event reach the recorder, which handles press and release itself.
                new RxPermissions(context).request("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {

                                    voiceRecorderView.onPressToSpeakBtnTouch(view,
                                            motionEvent, new VoiceRecorderView.EaseVoiceRecorderCallback() {

                                                @Override
                                                public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                                                    mVoiceFilePath = voiceFilePath;
                                                    mVoiceFile = new File(mVoiceFilePath);
                                                    mVoiceTime = voiceTimeLength;
                                                    // Shows the length as seconds, so 12 becomes
                                                    // "12s''"; uploadSuccess later sends this exact
                                                    // label as the voice time.
                                                    mTvVoiceTime.setText(voiceTimeLength + "s''");
                                                    mLayoutVoice.setVisibility(View.VISIBLE);
                                                }
                                            });
                                }
                            }
                        });
                // Returning false leaves the touch unconsumed, so the button still runs its own
                // touch handling.
                return false;
            }
        });
    }

    //播放录音
    private void doPlayVoice() {
        try {
            // The play icon's background must be an AnimationDrawable; if the cast fails, the
            // catch below handles it.
            if (voiceAnimation == null) {
                voiceAnimation = (AnimationDrawable) mIvVoice.getBackground();
            }
            if (voiceManager == null) {
                voiceManager = VoiceManager.getInstance(context);
            }
            // A tap during playback stops it and resets the icon to its first frame; since the
            // path is still set, playback then restarts from the beginning.
            if (voiceManager.isPlaying()) {
                voiceManager.stopPlay();
                voiceAnimation.stop();
                voiceAnimation.selectDrawable(0);
            }
            // The listener is replaced on every tap; only playFinish acts, returning the icon to
            // frame 0.
            voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
                @Override
                public void playStart() {

                }

                @Override
                public void playPause() {

                }

                @Override
                public void playFinish() {
                    if (null != voiceAnimation) {
                        voiceAnimation.stop();
                        voiceAnimation.selectDrawable(0);
                    }
                }

                @Override
                public void playDoing(long time, String path) {

                }

                @Override
                public void voiceTotalLength(long length, String path) {

                }
            });
            // With no recording path, nothing plays and the animation stays stopped.
            if (!MyStringUtil.isEmpty(mVoiceFilePath)) {
                voiceAnimation.start();
                voiceManager.startPlay(mVoiceFilePath);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    //录音对话框
    MyRecordVoiceDialog dialog = null;
    /**
     * Path, File and length of the current recording; set by either recording route and cleared
     * together by the delete control.
     */
    String mVoiceFilePath = null;
    private File mVoiceFile = null;
    private long mVoiceTime;

    /**
     * Another recording route, through MyRecordVoiceDialog, that fills the same three voice fields
     * as press-to-talk. dialog is set back to null on finish or close, so onPause only pauses a
     * dialog that is still open.
     */
    public void doRecord() {
        dialog = new MyRecordVoiceDialog(context);
        dialog.setEnrecordVoiceListener(new MyRecordVoiceDialog.EnRecordVoiceListener() {
            @Override
            public void onFinishRecord(long time, String name, String path) {
                mVoiceFilePath = path;
                mVoiceFile = new File(mVoiceFilePath);
                mVoiceTime = time;
                dialog = null;
                mTvVoiceTime.setText(time + "s''");
                mLayoutVoice.setVisibility(View.VISIBLE);

            }

            @Override
            public void onCloseRecord() {
                dialog = null;
            }
        });
        dialog.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null) {
            dialog.pauseVoiceRecord();
        }

    }

    public void uploadSuccess(MCFileUploadResult.McUploadBean bean, String callId){
        // Needs both an upload result and a non-empty call id; otherwise nothing is posted and the
        // screen stays open.
        if (bean != null && MyStringUtil.isNotEmpty(callId)){
            McAddRecordRequest request = new McAddRecordRequest();
            request.setMethod(0);
            request.setCustomerId(customerBean.getId());
            request.setNote(mEtBz.getText().toString());//备注
            request.setRepresentative(customerBean.getRepresentative());
            request.setBeginTime(beginTime);//通话开始时间
            request.setEndTime(endTime);//通话结束时间;
            request.setTool(0);
            request.setContactDuration(MyTimeUtils.format(callTime));//通话时长
            // The record points at the uploaded file's URL, not at the local path.
            request.setVoiceFilePath(bean.getUrl());//录音地址
            request.setVoiceTime(mTvVoiceTime.getText().toString());//录音时长

            getP().postRecords(context, request, callId);
        }


    }

    public void postRecordSuccess(BaseBean bean){
        // Closes the screen once the record has been saved.
        ToastUtils.success("信息记录成功");
        context.finish();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means only the header back control, or a saved record, can leave
        // this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getTagsListSuccess(List<McCustomerTagBean> beanArrayList, int from) {
        if (from == 0) {//标签数据
            // Builds a map of the customer's current tag ids, each mapped to 1, for the dialog;
            // with no tag list the map is empty.
            Map<Integer, Integer> mTagsMap = new HashMap<Integer, Integer>();
            if (customerBean.getTagList() != null) {
                for (McCustomerBean.McTagBean bean : customerBean.getTagList()) {
                    mTagsMap.put(bean.getId(), 1);
                }
            }

            MyCrmTagDialog dialog1 = new MyCrmTagDialog(context, beanArrayList, mTagsMap, true);
            dialog1.show();
            dialog1.setOnOkListener(new MyCrmTagDialog.OnOkListener() {
                @Override
                public void onOkListener(Map<Integer, Integer> mapTags, String s, String note, List<McCustomerTagBean> list) {
                    // Keeps the dialog's list so saveSuccess can display it once saving is
                    // reported; the map and the string go to the presenter.
                    saveTagList = list;
                    getP().saveTags(context, mapTags, s, customerBean.getId());
                }
            });
        } else if (from == 1) {
            initExListData(beanArrayList);
        }


    }

    private ExpandableListAdapter expandableListAdapter;

    private void initExListData(List<McCustomerTagBean> list) {

        //分组列表数据
        ArrayList<EListGroupBean> iGroup;
        //标签列表

        Map<String, ArrayList<McCustomerTagBean>> map = new LinkedHashMap<>();
        iGroup = new ArrayList<>();

        // Groups tags by tagGroupId in first-seen order. A header is added only when a group id
        // first appears, so iGroup and the map's values stay index-aligned. For example, A(g1),
        // B(g2), C(g1) gives headers g1, g2 and children [A, C], [B].
        for (McCustomerTagBean bean : list) {
            if (map.get(bean.getTagGroupId()) != null && Objects.requireNonNull(map.get(bean.getTagGroupId())).size() > 0) {
                Objects.requireNonNull(map.get(bean.getTagGroupId())).add(bean);
            } else {
                ArrayList<McCustomerTagBean> list1 = new ArrayList<>();
                list1.add(bean);
                map.put(bean.getTagGroupId(), list1);

                iGroup.add(new EListGroupBean(bean.getTagGroupName()));
            }

        }

        iData = new ArrayList<>(map.values());

        expandableListAdapter = new ExpandableListAdapter(iGroup, iData, context);
        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView groupView, View childView, int groupPos,
                                        int childPos, long id) {
                // Inserts the tapped tag's title followed by ";" into the note at the cursor.
                insertAtFocusedPosition(mEtBz, iData.get(groupPos).get(childPos).getTagTitle() + ";");
                return true;
            }
        });

    }

    private void insertAtFocusedPosition(EditText editText, String content) {

        // getSelectionStart returns -1 when there is no cursor, and a cursor at the end equals the
        // length; both cases append. For example, "ab" with the cursor at 1 and "x;" gives "ax;b".
        int start = editText.getSelectionStart();
        Editable edt = editText.getEditableText();
        if (start >= 0 && start < edt.length()) {
            edt.insert(start, content);
        } else {
            edt.append(content);
        }
    }

    public void saveSuccess(Boolean bool) {

        // The shown tag strip is replaced only on success; on failure the old tags stay.
        if (bool) {
            ArrayList<McCustomerBean.McTagBean> list = new ArrayList<>();
            for (McCustomerTagBean bean : saveTagList) {
                McCustomerBean.McTagBean bean1 = new McCustomerBean.McTagBean();
                // sort is a string here; a non-numeric value throws NumberFormatException.
                bean1.setId(bean.getId());
                bean1.setSort(Integer.parseInt(bean.getSort()));
                bean1.setTagColor(bean.getTagColor());
                bean1.setTagTitle(bean.getTagTitle());
                list.add(bean1);
            }

            // Updating customerBean keeps the next dialog's current-tag map in line with the saved
            // tags.
            customerBean.setTagList(list);

            HorizontalListViewAdapter adapter = new HorizontalListViewAdapter(context, list);
            listView.setAdapter(adapter);

            ToastUtils.success("保存标签成功");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_mc_call_records;
    }
}
