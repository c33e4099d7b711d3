/*
 * Screen for starting a new approval (TypeEnum ADD) or editing an existing one (UPDATE), driven by
 * the "type" intent extra. initData runs initUtil, initIntent, initUI and doIntent, then requests
 * a token. Network work goes through the presenter (getP()), and public methods such as doToken,
 * doUI(AuditDetailBean), showDialogAuditZdy, setAuditSubjectList, refreshAdapterMemberTree,
 * addSuccessPic and addSuccess accept results and refresh the views. The form state lives in
 * fields shared with AuditModelUtil: four member lists, each behind a grid adapter; two picture
 * lists, one of them the static Constans.publish_pics; uploaded attachments; and the chosen
 * object, account, subject and custom approval record. addData validates this state against the
 * model's tp string and submits it in one presenter call.
 */
package com.torlelio.view.audit.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.qiweibao.R;
import com.torlelio.common.AuditMemberTypeEnum;
import com.torlelio.common.AuditNeedCheckEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.event.ObjectEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyPopWindowManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUuidUtil;
import com.torlelio.utils.OtherUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.adapter.AuditPersonCommonAdapter;
import com.torlelio.view.audit.adapter.AuditPicAdapter;
import com.torlelio.view.audit.adapter.FileAdapter;
import com.torlelio.view.audit.model.AccountListBean;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.audit.model.AuditSubjectBean;
import com.torlelio.view.audit.model.ShenpiModel;
import com.torlelio.view.audit.parsent.PAuditModel;
import com.torlelio.view.audit.util.AuditModelUtil;
import com.torlelio.view.audit.util.AuditUtil;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.chat.group.model.PicList;
import com.torlelio.view.common.model.file.CommonFileBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.member.model.BuMenListBean;
import com.torlelio.view.member.model.MemberListBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.zhy.http.okhttp.utils.MyUrlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 发起审批
public class AuditModelActivity extends XActivity<PAuditModel> {

    /**
     * Role the current member pick is for; doAddMember sets it before either querying the member
     * tree or showing the member dialog.
     */
    public AuditMemberTypeEnum memberTypeEnum;

    /**
     * mAdapterPic shows Constans.publish_pics and mAdapterPicAgree shows mAgreePics; both route
     * clicks through onPicClick with target 0 or 1.
     */
    public AuditPicAdapter mAdapterPic, mAdapterPicAgree;

    public TextView mTvEndTime;
    /**
     * Adapters over mAuditList, mApproverList, mExecList and mCopyList, in that order; only the
     * first two take an edit flag, the executor and copy adapters are created editable.
     */
    public AuditPersonCommonAdapter mAdapterAudit, mAdapterApprover, mAdapterExec, mAdapterCopy;
    public ComputeHeightGridView mGridViewAudit,
            mGridViewExec,
            mGridViewCopy,
            mGridViewApprover,
            mGridViewPic,
            mGridViewPicAgree;
    public LinearLayout linearLayoutAgree;
    /**
     * Character counters, updated by LimitWatcher on the remarks and detail fields.
     */
    TextView mViewRemarksLimit, mViewDetailLimit;
    View mViewApprover, mViewExec, mViewCopy;
    ComputeHeightListView mLvFile;
    /**
     * Attachments whose upload succeeded; entries are added only in addSuccessPic and removed only
     * in delSuccessPic, and the picker click handler keeps the count at six or fewer.
     */
    private List<CommonFileBean> mFileList = new ArrayList<>();
    FileAdapter mFileAdapter;
    View mViewFile;

    public EditText mEtTitle,
            mEtAmount,
            mEtDetail,
            mEtRemarks;
    public TextView mTvStartTime,
            mTvAuditZdyName,
            mTvAmountLabel,
            mTvDetailLabel,
            mTvObjectLabel,
            mTvAccountLabel,
            mTvObject,
            mTvAccount,
            mTvSubject;
    public View mViewAmount,
            mViewStartTime,
            mViewEndTime, mViewDetail, mViewAuditZdy,
            mViewRemarks, mViewObject,
            mViewAccount, mViewSubject;
    public ImageView mIvShowHide;
    View mViewLeft, mViewRight;
    public TextView mTvHeadRight, mTvHeadTitle;
    /**
     * Object the approval is about, set by onEvent or by doUI(AuditDetailBean); addData requires
     * it when tp contains "6".
     */
    ObjectEvent mObjectEvent;
    // 当前选择的会计主体
    private AccountListBean.AccountBean mCurrentAccountBean;

    // 是否处于删除模式
    public boolean mIsDelPic, mIsDelPicAgree, mIsDelAudit, mIsDelApprover, mIsDelExec, mIsDelCopy;

    // 审核人、最终审批人、执行人和抄送人
    public List<BuMenListBean.MemberBean> mAuditList = new ArrayList<>(),
            mApproverList = new ArrayList<>(),
            mExecList = new ArrayList<>(),
            mCopyList = new ArrayList<>();

    // 添加时审批和执行人可修改
    public boolean mIsEditAudit = true,
            mIsEditApprover = true,
            mIsTj;

    /**
     * Template from the "shenpiModel" extra for ADD, replaced by the detail's model for UPDATE;
     * addData reads its tp and id, so it must be set before submit.
     */
    private AuditModelBean mAuditModel;
    /**
     * True until the user taps the custom-approval row; while true, showDialogAuditZdy applies the
     * default record silently instead of opening a list.
     */
    private boolean mShowNormalAudit = true;
    /**
     * Cache of custom approval records, filled by showDialogAuditZdy only while it is empty, so
     * later lists passed in are ignored.
     */
    private List<ShenpiModel> mAuditZdyList = new ArrayList<>();
    /**
     * mMemberTree stays empty until refreshAdapterMemberTree; doAddMember uses that emptiness to
     * decide between querying and showing the dialog.
     */
    public List<TreeBean> memberTreeList = new ArrayList<>(), mMemberTree = new ArrayList<>();
    private ImageLoader imageLoder = ILUtil.getImageLoder();
    private DisplayImageOptions options = ILUtil.getOptionsSquere();
    /**
     * The pictures of the agreement, kept apart from Constans.publish_pics.
     */
    public List<String> mAgreePics = new ArrayList<>();
    /**
     * Which grid the next picked pictures go to: 0 the pictures, 1 the agreement.
     */
    private int mPicTarget;
    /**
     * Applied custom approval record; addData sends its id, name and isSy, and setAuditSubjectUI
     * matches subjects against its subject type and item.
     */
    public ShenpiModel mAuditZdy;
    /**
     * auditNo comes from the "orderNo" extra and is both the UPDATE query key and an addData
     * argument; orderId ("dd_Id") and billNo are passed through to addData, and orderId also to
     * updateOrderByFlowNo.
     */
    private String auditNo, orderId, billNo;
    /**
     * Token set by doToken after the queryToken call in initData and passed unchanged to addData.
     */
    private String mQueryToken;
    public List<MemberListBean.MemberBean> mSumMemberList;

    /**
     * Subject fields are set together by setAuditSubjectUI or by a pick in showDialogAuditSubject;
     * doUI(AuditDetailBean) sets only the type and item, leaving the two names as they were.
     */
    private String subjectType; // 科目类别
    private String subjectItem; // 科目项
    private String subjectTypeName;
    private String subjectItemName;
    private List<AuditSubjectBean> auditSubjectBeanList;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_audit_model;
    }

    @Override
    public PAuditModel newP() {
        return new PAuditModel();
    }

    /**
     * Takes the ObjectEvent from the bus on the main thread; useEventBus returning true opts this
     * activity in. Storing it satisfies the object check in addData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObjectEvent event) {
        mObjectEvent = event;
        mTvObject.setText(event.getName());
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Must run before anything that touches util, because doIntent, doAuditZdy and the picture
     * handlers all go through it.
     */
    public void initUtil() {
        util = new AuditModelUtil(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OtherUtils.resetStepStatus(context);
    }

    /**
     * Order matters: util before all else; initIntent before doIntent because doIntent switches on
     * typeEnum; initUI before doIntent because doUI writes into views and adapters created there.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initUtil();
        initIntent();
        initUI();
        doIntent();
        getP().queryToken(null);
    }

    /**
     * Parsed from the "type" extra only when that extra is not empty; doIntent switches on it.
     */
    private TypeEnum typeEnum;

    /**
     * Reads every launch parameter into fields; mIsTj comes from "special_order" and defaults to
     * false.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mAuditModel = (AuditModelBean) intent.getSerializableExtra("shenpiModel");
            auditNo = intent.getStringExtra("orderNo");
            String type = intent.getStringExtra("type");
            orderId = intent.getStringExtra("dd_Id");
            billNo = intent.getStringExtra("billNo");
            mIsTj = intent.getBooleanExtra("special_order", false);
            if (MyStringUtil.isNotEmpty(type)) {
                typeEnum = TypeEnum.getByType(type);
            }
        }
    }

    private AuditModelUtil util;

    /**
     * ADD shows the template at once and then fetches subjects and custom records by template id.
     * UPDATE fetches the whole approval by auditNo, and doUI(AuditDetailBean) applies such a
     * detail.
     */
    private void doIntent() {
        switch (typeEnum) {
            case ADD:
                doUI();
                getP().queryAuditSubjectList(this.context, mAuditModel.getId());
                getP().queryAuditZdyListByModelId(context, mAuditModel.getId());
                break;
            case UPDATE:
                getP().queryAuditDetailByNo(context, auditNo);
                break;
        }
        // Runs for both ADD and UPDATE, after the switch.
        util.doTjUI();
    }

    /**
     * 初始化UI变量
     */
    private void initUI() {
        // Listeners and labels first, then one adapter per grid, so every grid has its adapter
        // before any data arrives.
        initHead();
        initView();
        initLabel();
        initOther();
        initAdapterPic();
        initAdapterAudit();
        initAdapterApprover();
        initAdapterExec();
        initAdapterCopy();
        initAdapterFile();
    }

    /**
     * 初始化Head
     */
    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(this.context);
        // The right header view acts as the submit button and calls addData.
        mTvHeadRight.setText("提交");
        // 返回
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // 确定
        mViewRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                addData();
            }
        });
    }

    /**
     * Wires the date pickers, the object, account, subject and custom-record rows, and the two
     * character counters.
     */
    private void initView() {
        // 开始时间
        mTvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDate(false);
            }
        });
        // 结束时间
        mTvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDate(true);
            }
        });
        mViewObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToChooseObjectActivity(context, null);
            }
        });
        mViewAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAccount();
            }
        });
        mViewSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAuditSubject();
            }
        });
        mViewAuditZdy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag here makes the next showDialogAuditZdy open the list instead
                // of auto-applying the default, including when the list is first queried below.
                mShowNormalAudit = false;
                if (mAuditZdyList != null && mAuditZdyList.size() > 0) {
                    showDialogAuditZdy(mAuditZdyList);
                } else {
                    getP().queryAuditZdyListByModelId(context, mAuditModel.getId());
                }
            }
        });
        mIvShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Counters only display the length; nothing here truncates the text.
        mEtRemarks.addTextChangedListener(new LimitWatcher(mViewRemarksLimit));
        mEtDetail.addTextChangedListener(new LimitWatcher(mViewDetailLimit));
    }

    /**
     * At most six attachments: the picker is opened for the remaining slots only, e.g. with four
     * files it allows two more. Request code 200 is what onActivityResult matches.
     */
    private void initAdapterFile() {
        mViewFile.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFileList.size() >= 6) {
                    ToastUtils.error("最多选择6个附件");
                    return;
                }
                FilePicker.from(context)
                        .chooseForMimeType()
                        .setMaxCount(6 - mFileList.size())
                        .setFileTypes("xls", "doc", "ppt")
                        .requestCode(200)
                        .enabledCapture(true)
                        .start();
            }
        });
        mFileAdapter = new FileAdapter(context, mFileList, true);
        mLvFile.setAdapter(mFileAdapter);
        mFileAdapter.setOnItemChildClickListener(new FileAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClickListener(View v, CommonFileBean item, int position) {
                // Deletion goes through the presenter with the file's objectId; the row leaves
                // mFileList only when delSuccessPic is called with the same position.
                if (v.getId() == R.id.img_deleteFile) {
                    getP().delPic(AuditModelActivity.this.context, item.getObjectId(), position);
                }
            }
        });
    }

    /**
     * 初始化UI数据
     */
    public void doUI() {
        // ADD path: lets util lay out the form for the template received in the intent.
        util.doAuditModel(mAuditModel);
    }

    /**
     * Applies a custom approval record. tp decides which amount and time rows show. mAuditZdy is
     * assigned before setAuditSubjectUI because that method matches against it. The account
     * changes only when the record carries one, so an earlier choice otherwise survives. Each
     * member list is cleared and refilled, which discards members the user added by hand. The
     * final approver list holds at most one entry.
     */
    public void doAuditZdy(ShenpiModel auditZdyBean) {
        // 金额、时间的显示
        util.doAuditTp(auditZdyBean.getTp());
        mAuditZdy = auditZdyBean;
        setAuditSubjectUI();
        // 会计主体
        Integer accountId = auditZdyBean.getAccountId();
        if (accountId != null) {
            AccountListBean.AccountBean bean = new AccountListBean.AccountBean();
            bean.setId(accountId);
            bean.setAccName(auditZdyBean.getAccountName());
            mCurrentAccountBean = bean;
            mTvAccount.setText(auditZdyBean.getAccountName());
        }
        // 审批人
        mAuditList.clear();
        if (MyCollectionUtil.isNotEmpty(auditZdyBean.getMlist())) {
            mAuditList.addAll(auditZdyBean.getMlist());
        }
        // 最终审批人
        mApproverList.clear();
        if (auditZdyBean.getApprover() != null) {
            mApproverList.add(auditZdyBean.getApprover());
        }
        // 执行人
        mExecList.clear();
        if (MyCollectionUtil.isNotEmpty(auditZdyBean.getExecList())) {
            mExecList.addAll(auditZdyBean.getExecList());
        }
        // 抄送人
        mCopyList.clear();
        if (MyCollectionUtil.isNotEmpty(auditZdyBean.getCopyList())) {
            mCopyList.addAll(auditZdyBean.getCopyList());
        }
        util.refreshAdapterAuditByEdit();
        util.refreshAdapterApproverByEdit();
        util.refreshAdapterExec();
        util.refreshAdapterCopy();

    }

    // --------审批人--------
    public void initAdapterAudit() {
        mAdapterAudit = new AuditPersonCommonAdapter(this.context, mAuditList, mIsEditAudit);
        mGridViewAudit.setAdapter(mAdapterAudit);
        mGridViewAudit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored entirely when the approver list is locked for editing.
                if (!mIsEditAudit) {
                    return;
                }
                int size = parent.getAdapter().getCount();
                if (size >= 3) {
                    if (position == size - 2) {
                        doAddMember(AuditMemberTypeEnum.AUDIT_PERSON);
                    } else if (position == size - 1) {
                        mIsDelAudit = !mIsDelAudit;
                        mAdapterAudit.refreshAdapter(mIsDelAudit);
                    } else {
                        if (mIsDelAudit) {
                            mAdapterAudit.removeItem(position);
                        }
                    }
                } else {
                    doAddMember(AuditMemberTypeEnum.AUDIT_PERSON);
                }
            }
        });
    }

    // --------最终审批人--------
    public void initAdapterApprover() {
        // Same layout and rules as the approver grid, gated by mIsEditApprover; addData sends only
        // the first entry as finalId.
        mViewApprover.setVisibility(View.VISIBLE);
        mAdapterApprover = new AuditPersonCommonAdapter(this.context, mApproverList, mIsEditApprover);
        mGridViewApprover.setAdapter(mAdapterApprover);
        mGridViewApprover.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mIsEditApprover) {
                    return;
                }
                int size = parent.getAdapter().getCount();
                if (size >= 3) {
                    if (position == size - 2) {
                        // 添加最终审批人
                        doAddMember(AuditMemberTypeEnum.END_AUDIT_PERSON);
                    } else if (position == size - 1) {
                        // 是否进入编辑模式
                        mIsDelApprover = !mIsDelApprover;
                        mAdapterApprover.refreshAdapter(mIsDelApprover);
                    } else {
                        if (mIsDelApprover) {
                            mAdapterApprover.removeItem(position);
                        }
                    }
                } else {
                    doAddMember(AuditMemberTypeEnum.END_AUDIT_PERSON);
                }
            }
        });
    }

    // --------执行人--------
    private void initAdapterExec() {
        // Same grid rule as the approver grid, but never locked, because the adapter is created
        // editable and no edit flag is checked.
        mViewExec.setVisibility(View.VISIBLE);
        mAdapterExec = new AuditPersonCommonAdapter(this.context, mExecList, true);
        mGridViewExec.setAdapter(mAdapterExec);
        mGridViewExec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int size = parent.getAdapter().getCount();
                if (size >= 3) {
                    if (position == size - 2) {
                        // 添加执行人
                        doAddMember(AuditMemberTypeEnum.EXEC_PERSON);
                    } else if (position == size - 1) {
                        // 是否进入编辑模式
                        mIsDelExec = !mIsDelExec;
                        mAdapterExec.refreshAdapter(mIsDelExec);
                    } else {
                        if (mIsDelExec) {
                            mAdapterExec.removeItem(position);
                        }
                    }
                } else {
                    doAddMember(AuditMemberTypeEnum.EXEC_PERSON);
                }
            }
        });
    }

    // --------抄送人--------
    private void initAdapterCopy() {
        // Copy recipients use the same grid rule and are never locked either; addData sends them
        // as a comma-joined id list.
        mViewCopy.setVisibility(View.VISIBLE);
        mAdapterCopy = new AuditPersonCommonAdapter(this.context, mCopyList, true);
        mGridViewCopy.setAdapter(mAdapterCopy);
        mGridViewCopy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int size = parent.getAdapter().getCount();
                if (size >= 3) {
                    if (position == size - 2) {
                        // 添加抄送人
                        doAddMember(AuditMemberTypeEnum.RECEIVER_PERSON);
                    } else if (position == size - 1) {
                        // 是否进入编辑模式
                        mIsDelCopy = !mIsDelCopy;
                        mAdapterCopy.refreshAdapter(mIsDelCopy);
                    } else {
                        if (mIsDelCopy) {
                            mAdapterCopy.removeItem(position);
                        }
                    }
                } else {
                    doAddMember(AuditMemberTypeEnum.RECEIVER_PERSON);
                }
            }
        });
    }

    private void initLabel() {
    }

    private void initOther() {
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops: title, then object,
     * times and amount as tp requires, then at least one reviewer or final approver. tp is tested
     * by substring, so a digit anywhere in it turns its check on.
     */
    private void addData() {
        String title = mEtTitle.getText().toString().trim();
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        String detail = mEtDetail.getText().toString().trim();
        String remo = mEtRemarks.getText().toString().trim();
        String amount = mEtAmount.getText().toString().trim();
        // 标题
        if (MyStringUtil.isEmpty(title)) {
            ToastUtils.showCustomToast("请输入标题");
            return;
        }
        String tp = mAuditModel.getTp();
        // 检验对象
        if (tp.indexOf("6") != -1) {
            if (mObjectEvent == null) {
                ToastUtils.showCustomToast("请选择对象");
                return;
            }
        }
        // 检验开始、结束时间
        if (tp.indexOf("2") != -1) {
            // A time text that still contains 必填 counts as not chosen.
            if (startTime.contains("必填")) {
                ToastUtils.showCustomToast("请输入开始时间");
                return;
            }
            if (endTime.contains("必填")) {
                ToastUtils.showCustomToast("请输入结束时间");
                return;
            }
        }
        // 非行政模板时检验金额
        if (tp.indexOf("5") != -1 && !(AuditUtil.isXzModel(mAuditModel))) {
            if (MyStringUtil.isEmpty(amount)) {
                ToastUtils.showCustomToast("请输入金额");
                return;
            }
        }
        // 至少有一个审批人
        if ((mAuditList == null || mAuditList.isEmpty()) && (mApproverList == null || mApproverList.isEmpty())) {
            ToastUtils.showCustomToast("审核人和最终审批人至少有一个");
            return;
        }

        // Without an applied custom record, its id, name and isSy are sent as empty strings.
        String zdyId = "", isSy = "";
        String zdyNm = "";
        if (mAuditZdy != null) {
            zdyId = "" + mAuditZdy.getId();
            zdyNm = mAuditZdy.getZdyNm();
            isSy = mAuditZdy.getIsSy();
        }

        // Only the first final approver is sent; null when there is none.
        Integer finalId = null;
        if (mApproverList != null && mApproverList.size() > 0) {
            finalId = mApproverList.get(0).getMemberId();
        }
        getP().addData(context, auditNo, title, startTime, endTime, detail, remo, amount,
                getMemberIds(mAuditList),
                zdyNm, mAuditModel.getId(), isSy, mFileList, // 审核人
                getMemberIds(mExecList),
                getMemberIds(mCopyList), finalId, mObjectEvent, mCurrentAccountBean,
                mQueryToken, zdyId, subjectType,subjectItem,subjectTypeName,subjectItemName, orderId, billNo);
    }

    /**
     * The current text of the chosen field is passed as the preselected date, and the picked value
     * is written back to the same field.
     */
    private void showDialogDate(final boolean isEndDate) {
        String head = "开始时间";
        String selectDate = mTvStartTime.getText().toString().trim();
        if (MyTrueUtil.isTrue(isEndDate)) {
            // 结束时间
            head = "结束时间";
            selectDate = mTvEndTime.getText().toString().trim();
        }
        MyDialogUtil.getInstance()
                .showDialogDate(context, selectDate, head)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                        // 获取选择的日期
                        String date = dialogMenuItem.mOperName;
                        if (MyTrueUtil.isTrue(isEndDate)) {
                            // 结束时间
                            mTvEndTime.setText(date);
                        } else {
                            // 开始时间
                            mTvStartTime.setText(date);
                        }
                    }
                });
    }

    // --------图片--------
    private void initAdapterPic() {
        // Both grids share one click handler; the target number tells onPicClick which list and
        // which delete flag to use.
        mAdapterPic = new AuditPicAdapter(this, Constans.publish_pics);
        mGridViewPic.setAdapter(mAdapterPic);
        mGridViewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPicClick(0, Constans.publish_pics, position);
            }
        });
        mAdapterPicAgree = new AuditPicAdapter(this, mAgreePics);
        mGridViewPicAgree.setAdapter(mAdapterPicAgree);
        mGridViewPicAgree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPicClick(1, mAgreePics, position);
            }
        });
    }

    /**
     * A grid holds the pictures, then the add cell, then (with pictures) the edit cell that
     * switches delete mode; a picture removes itself in delete mode and is zoomed otherwise.
     *
     * @param target 0 the pictures, 1 the agreement
     */
    private void onPicClick(int target, List<String> pics, int position) {
        final int mSize = pics.size();
        boolean isDel = target == 0 ? mIsDelPic : mIsDelPicAgree;
        if (position == mSize) {
            // 加号
            if (mSize >= Constans.maxImgCount) {
                ToastUtils.showCustomToast("最多只能添加" + (Constans.maxImgCount) + "张图片");
            } else {
                showDialogPic(target, Constans.maxImgCount - mSize);
            }
        } else if (position == mSize + 1) {
            // 点击“编辑”按钮，删除或选择预览图片
            if (target == 0) {
                mIsDelPic = !mIsDelPic;
            } else {
                mIsDelPicAgree = !mIsDelPicAgree;
            }
            util.refreshAdapterPic(target);
        } else if (isDel) {
            pics.remove(position);
            util.refreshAdapterPic(target);
        } else {
            String[] picUrls = new String[mSize];
            for (int i = 0; i < mSize; i++) {
                picUrls[i] = "file://" + pics.get(i);
            }
            //缩放
            ActivityManager.getInstance().zoomPic(context, picUrls, position);
        }
    }

    private void showDialogPic(int target, final int count) {
        // Remembered because the picked images arrive later in onActivityResult, which uses it to
        // choose the list.
        mPicTarget = target;
        MyPopWindowManager.getI().show(context, new MyPopWindowManager.OnImageBack() {
            @Override
            public void fromCamera() {
                MyImageUtil.getInstance().getImageFromCamera(context, count);
            }

            @Override
            public void fromPhotoAlbum() {
                MyImageUtil.getInstance().getImageFromAlbum(context, count);
            }
        }, "", "");
    }

    /**
     * Shows how much of the 100 characters a text uses.
     */
    private static class LimitWatcher implements TextWatcher {
        private final TextView limitView;

        LimitWatcher(TextView limitView) {
            this.limitView = limitView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is only counted, e.g. twelve characters show 12/100; longer text is not
            // cut.
            limitView.setText(s.length() + "/100");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, such as from a cancelled picker, is ignored before either branch
        // runs.
        if (data == null) {
            return;
        }
        // Request code 200 comes from the file picker, and those files are uploaded before they
        // appear in mFileList. Result code RESULT_CODE_ITEMS carries image-picker items, which are
        // added to publish_pics directly.
        if (200 == requestCode) {
            ArrayList<EssFile> files = data.getParcelableArrayListExtra("extra_result_selection");
            if (MyCollectionUtil.isNotEmpty(files)) {
                List<String> paths = new ArrayList<>();
                for (EssFile file : files) {
                    paths.add(file.getAbsolutePath());
                }
                getP().uploadPic(context, paths);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // 选择图片返回的结果
            ArrayList<ImageItem> picPaths = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (MyCollectionUtil.isNotEmpty(picPaths)) {
                // No count check here; the remaining count was handed to the picker when it was
                // opened.
                List<String> pics = mPicTarget == 1 ? mAgreePics : Constans.publish_pics;
                for (int i = 0; i < picPaths.size(); i++) {
                    pics.add(picPaths.get(i).path);
                }
                util.refreshAdapterPic(mPicTarget);
            }
        }

    }

    /**
     * The dialog item's mResId becomes the account id and mOperName its name; addData sends this
     * bean.
     */
    public void showDialogAccount() {

        MyDialogUtil.getInstance()
                .showDialogAccount(context, null)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                        AccountListBean.AccountBean accountBean = new AccountListBean.AccountBean();
                        accountBean.setId(dialogMenuItem.mResId);
                        accountBean.setAccName(dialogMenuItem.mOperName);
                        mCurrentAccountBean = accountBean;
                        mTvAccount.setText(mCurrentAccountBean.getAccName());
                    }
                });
    }

    /**
     * Stored only, to be sent with addData.
     */
    public void doToken(String queryToken) {
        mQueryToken = queryToken;
    }

    /**
     * Only a first non-empty list is cached. While mShowNormalAudit holds, the loop applies the
     * first record marked default ("1"), or simply the first record when mIsTj, and returns
     * without a dialog. If none qualifies, nothing is shown. After a manual tap, the full list
     * opens and the pick is matched back by id.
     */
    public void showDialogAuditZdy(List<ShenpiModel> beans) {
        if (mAuditZdyList != null && mAuditZdyList.isEmpty()) {
            mAuditZdyList.addAll(beans);
        }
        if (MyCollectionUtil.isNotEmpty(mAuditZdyList)) {
            final ArrayList<DialogMenuItem> items = new ArrayList<>();
            for (ShenpiModel bean : mAuditZdyList) {
                items.add(new DialogMenuItem(bean.getZdyNm(), bean.getId()));
                //如果是默认审批记录
                if (MyStringUtil.eq("1", bean.getIsNormal()) || mIsTj) {
                    //页面显示自定义审批名称
                    if (mShowNormalAudit) {
                        mTvAuditZdyName.setText(bean.getZdyNm());
                        doAuditZdy(bean);
                        return;
                    }
                }
            }
            //用户手动选择，才显示列表
            if (!mShowNormalAudit) {
                final NormalListDialog dialog = new NormalListDialog(context, items);
                dialog.show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int id, long position) {
                        DialogMenuItem item = items.get(id);
                        for (ShenpiModel auditZdyBean : mAuditZdyList) {
                            // Ids are compared as strings because the record's id and the item's
                            // mResId are different types.
                            if (String.valueOf(auditZdyBean.getId()).equals(item.mResId + "")) {
                                mTvAuditZdyName.setText(item.mOperName);
                                doAuditZdy(auditZdyBean);
                                break;
                            }
                        }
                    }
                });
            }
        } else {
            ToastUtils.showCustomToast("暂无数据");
        }
    }

    /**
     * The first call only queries the tree; refreshAdapterMemberTree then caches it and opens the
     * dialog. Later calls reuse the cache without a request.
     */
    public void doAddMember(AuditMemberTypeEnum auditMemberTypeEnum) {
        memberTypeEnum = auditMemberTypeEnum;
        // 如果是第一次进入此方法就发请求
        if (MyCollectionUtil.isEmpty(mMemberTree)) {
            getP().queryMemberList(context);
        } else {
            util.showDialogMember();
        }
    }

    public void refreshAdapterMemberTree(List<TreeBean> beans, List<MemberListBean.MemberBean> mSumMemberBeans) {
        mMemberTree = beans;
        mSumMemberList = mSumMemberBeans;
        util.showDialogMember();
    }

    /**
     * Both this method and doAuditZdy call setAuditSubjectUI, so the match is made whichever of
     * the subject list and the custom record arrives last.
     */
    public void setAuditSubjectList(List<AuditSubjectBean> auditSubjectBeanList) {
        this.auditSubjectBeanList = auditSubjectBeanList;
        setAuditSubjectUI();
    }

    /**
     * All four subject fields are reset first, so a record with no matching subject leaves the row
     * empty and selectable. A matching subject locks the row and greys it out, unless the record's
     * isNormal equals 1; then the value is shown in a darker grey and stays changeable.
     */
    private void setAuditSubjectUI() {
        subjectItemName=null;
        subjectTypeName=null;
        subjectItem=null;
        subjectType=null;
        mTvSubject.setText("");
        mViewSubject.setEnabled(true);
        mTvSubject.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
        if (MyNullUtil.isNotNull(mAuditZdy) && MyCollectionUtil.isNotEmpty(auditSubjectBeanList)) {
            for (AuditSubjectBean bean : auditSubjectBeanList) {
                if (MyStringUtil.eq(bean.getSubjectType(), mAuditZdy.getSubjectType())
                        && MyStringUtil.eq(bean.getSubjectItem(), mAuditZdy.getSubjectItem())) {
                    // 保存id
                    subjectType = bean.getSubjectType();
                    subjectItem = bean.getSubjectItem();
                    // 保存名称
                    subjectTypeName = bean.getSubjectTypeName();
                    subjectItemName = bean.getSubjectItemName();
                    mTvSubject.setText(bean.getSubjectTypeName() + "-" + bean.getSubjectItemName());
                    mTvSubject.setTextColor(MyColorUtil.getColorResId(R.color.gray_9));
                    mViewSubject.setEnabled(false);
                    if (MyStringUtil.eq(1, mAuditZdy.getIsNormal())) {
                        mTvSubject.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
                        mViewSubject.setEnabled(true);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Items carry id 0, so the picked subject is found again by its "type-item" text; if two
     * subjects share that text, the first in the list wins.
     */
    public void showDialogAuditSubject() {
        if (MyCollectionUtil.isEmpty(auditSubjectBeanList)) {
            ToastUtils.normal("暂无数据");
            return;
        }
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (AuditSubjectBean bean : auditSubjectBeanList) {
            items.add(new DialogMenuItem(bean.getSubjectTypeName() + "-" + bean.getSubjectItemName(), 0));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int id, long optionId) {
                DialogMenuItem item = items.get(id);
                mTvSubject.setText(item.mOperName);
                for (AuditSubjectBean bean : auditSubjectBeanList) {
                    if (MyStringUtil.eq(bean.getSubjectTypeName() + "-" + bean.getSubjectItemName(), item.mOperName)) {
                        // 保存id
                        subjectType = bean.getSubjectType();
                        subjectItem = bean.getSubjectItem();
                        // 保存名称
                        subjectTypeName = bean.getSubjectTypeName();
                        subjectItemName = bean.getSubjectItemName();
                        break;
                    }
                }
            }
        });
    }

    /**
     * UPDATE path. The account is always replaced, even when the detail's id and name are null.
     * util.doUI runs before the template is taken from the detail and laid out. Member lists are
     * appended to, not cleared.
     */
    public void doUI(AuditDetailBean bean) {
        // 设置对象
        if (bean.getObjectType() != null && bean.getObjectId() != null) {
            mObjectEvent = new ObjectEvent(bean.getObjectType(), bean.getObjectId(), bean.getObjectName());
        }
        // 设置会计账户
        mCurrentAccountBean = new AccountListBean.AccountBean();
        mCurrentAccountBean.setId(bean.getAccountId());
        mCurrentAccountBean.setAccName(bean.getAccName());

        subjectType = bean.getSubjectType();
        subjectItem = bean.getSubjectItem();
        util.doUI(bean);
        mAuditModel = bean.getAuditModel();
        util.doAuditModel(mAuditModel);
        mAuditZdy = bean.getAuditZdy();
        saveImg(bean.getPicList());

        if (MyCollectionUtil.isNotEmpty(bean.getAuditList())) {
            mAuditList.addAll(bean.getAuditList());
        }
        if (MyCollectionUtil.isNotEmpty(bean.getApproverList())) {
            mApproverList.addAll(bean.getApproverList());
        }
        if (MyCollectionUtil.isNotEmpty(bean.getExecList())) {
            mExecList.addAll(bean.getExecList());
        }
        if (MyCollectionUtil.isNotEmpty(bean.getReceiverList())) {
            mCopyList.addAll(bean.getReceiverList());
        }
        util.refreshAdapterAuditByEdit();
        util.refreshAdapterApproverByEdit();
        util.refreshAdapterExec();
        util.refreshAdapterCopy();
    }

    // 装载图片
    private void saveImg(List<PicList> picList) {
        // Each stored picture is downloaded, re-encoded as a full-quality JPEG into
        // DIR_IMAGE_PROCEDURE and added to publish_pics as a local path, so it is handled like a
        // newly picked photo. Loads finish asynchronously, so the list's order follows completion,
        // not picList.
        if (MyCollectionUtil.isEmpty(picList)) {
            return;
        }
        for (int i = 0; i < picList.size(); i++) {
            imageLoder.loadImage(MyUrlUtil.getUrl(Constans.IMGROOTHOST + picList.get(i).getPic()), options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    File file = new File(Constans.DIR_IMAGE_PROCEDURE);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Timestamp plus UUID keeps the name unique when several loads complete in the
                    // same millisecond.
                    final File mFile = new File(file, System.currentTimeMillis() + "_" + MyUuidUtil.getUUID() + ".jpg");
                    FileOutputStream mFileOutputStream = null;
                    try {
                        mFileOutputStream = new FileOutputStream(mFile);
                        loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
                        mFileOutputStream.flush();

                        Constans.publish_pics.add(mFile.getAbsolutePath());
                        util.refreshAdapterPic(0);
                    } catch (Exception e) {
                        // On failure the picture is logged and skipped; no path is added.
                        MyExceptionUtil.doTryCatch(e);
                    } finally {
                        if (mFileOutputStream != null) {
                            try {
                                mFileOutputStream.close();
                            } catch (IOException e) {
                                MyExceptionUtil.doTryCatch(e);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Uploaded results become attachment rows carrying objectId, origin and ext; the objectId is
     * what a later delete sends.
     */
    public void addSuccessPic(List<CommonPicBean> picBeans) {
        List<CommonFileBean> fileBeans = new ArrayList<>();
        for (CommonPicBean picBean : picBeans) {
            CommonFileBean fileBean = new CommonFileBean();
            fileBean.setObjectId(picBean.getObjectId());
            fileBean.setOrigin(picBean.getOrigin());
            fileBean.setExt(picBean.getExt());
            fileBeans.add(fileBean);
        }
        mFileList.addAll(fileBeans);
        mFileAdapter.notifyDataSetChanged();
    }

    public void delSuccessPic(String name, int position) {
        // Removes by the position passed to delPic, so the list must not change between the delete
        // request and this call.
        mFileList.remove(position);
        mFileAdapter.notifyDataSetChanged();
    }

    public void addSuccess(String orderNo) {
        // For a special order the new approval number is first linked to the order through
        // updateOrderByFlowNo; otherwise the screen closes and the approval detail opens.
        if (mIsTj) {
            getP().updateOrderByFlowNo(context, orderNo, orderId);
        } else {
            // 直接跳转到审批时详情
            ActivityManager.getInstance().closeActivity(context);
            ActivityManager.getInstance().jumpToAuditDetailActivity(context, orderNo, AuditNeedCheckEnum.SEND, null);
        }
    }

    /**
     * Same navigation as the normal addSuccess branch, plus a refresh of the order list.
     */
    public void addSuccessOrder(String orderNo) {
        // 直接跳转到审批时详情
        ActivityManager.getInstance().closeActivity(context);
        ActivityManager.getInstance().jumpToAuditDetailActivity(context, orderNo, AuditNeedCheckEnum.SEND, null);
        // 刷新订单列表
        MyBusProviderUtil.refreshOrderList();
    }


    /**
     * The members' ids joined with commas, e.g. "3,8"; empty for none.
     */
    private static String getMemberIds(List<BuMenListBean.MemberBean> members) {
        // A comma goes before every id except the first, e.g. ids 3 and 8 give "3,8"; a null or
        // empty list gives "".
        StringBuilder ids = new StringBuilder();
        if (members != null) {
            for (BuMenListBean.MemberBean member : members) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(member.getMemberId());
            }
        }
        return ids.toString();
    }
}
