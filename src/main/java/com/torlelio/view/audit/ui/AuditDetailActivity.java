/*
 * Shows one audit and the answers the current user may give to it, driven by the needCheck extra.
 * initData reads the audit number and the mode, then asks PAuditDetail for the detail and for the
 * read mark. The presenter answers through doUI, which fills every field and calls doBottom to
 * decide which bottom buttons appear. Each tap goes back to the presenter, for example a revoke,
 * an answer with an optional opinion, a hand-over chosen in showDialogMember, or a finished
 * execution. The mode in mNeedCheck and the loaded bean together decide what the user can do.
 */
package com.torlelio.view.audit.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.qiweibao.R;
import com.torlelio.common.AuditNeedCheckEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.audit.adapter.ShenpiRenAdapter;
import com.torlelio.view.audit.model.AuditCheckBean;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.parsent.PAuditDetail;
import com.torlelio.view.audit.util.AuditUtil;
import com.torlelio.view.chat.group.adapter.PicsAdapter;
import com.torlelio.view.common.adapter.CommonFileAdapter;
import com.torlelio.view.member.model.MemberListBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批详情. needCheck (AuditNeedCheckEnum) says what the user may do: the sender revokes or edits a
 * running audit, the approver whose step it is agrees, refuses, hands on or returns it, the
 * executor finishes it, and a copy is marked read when opened.
 */
public class AuditDetailActivity extends XActivity<PAuditDetail> {

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_check_nm)
    TextView mTvCheckNm;
    @BindView(dev.utils.R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_audit_no)
    TextView mTvAuditNo;
    @BindView(R.id.tv_audit_type)
    TextView mTvAuditType;
    @BindView(R.id.tv_audit_amount)
    TextView mTvAuditAmount;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_subject_name)
    TextView mTvSubjectName;
    @BindView(R.id.tv_audit_days)
    TextView mTvAuditDays;
    @BindView(R.id.tv_audit_reason)
    TextView mTvAuditReason;
    @BindView(R.id.tv_audit_bill_no)
    TextView mTvAuditBillNo;
    @BindView(R.id.tv_audit_object)
    TextView mTvAuditObject;
    @BindView(R.id.tv_audit_account)
    TextView mTvAuditAccount;
    @BindView(R.id.tv_audit_place)
    TextView mTvAuditPlace;
    @BindView(R.id.view_pic)
    View mViewPic;
    @BindView(R.id.view_pic_agree)
    View mViewPicAgree;
    @BindView(R.id.gv_pics)
    ComputeHeightGridView mGridViewPic;
    @BindView(R.id.gv_pics_agree)
    ComputeHeightGridView mGridViewPicAgree;
    @BindView(R.id.view_file)
    View mViewFile;
    @BindView(R.id.recyclerView_file)
    RecyclerView mRvFile;
    @BindView(R.id.view_exec)
    View mViewExec;
    @BindView(R.id.gv_exec)
    ComputeHeightGridView mGvExec;
    @BindView(R.id.lv_check)
    ComputeHeightListView mLvCheck;
    @BindView(R.id.view_bottom)
    View mViewBottom;
    @BindView(R.id.tv_bottom_cancel)
    TextView mTvBottomCancel;
    @BindView(R.id.tv_bottom_update)
    TextView mTvBottomUpdate;
    @BindView(R.id.tv_bottom_agree)
    TextView mTvBottomAgree;
    @BindView(R.id.tv_bottom_no_agree)
    TextView mTvBottomNoAgree;
    @BindView(R.id.tv_bottom_change)
    TextView mTvBottomChange;
    @BindView(R.id.tv_bottom_return)
    TextView mTvBottomReturn;

    private String mAuditNo;
    /**
     * Never null after initData. doBottom and the agree button compare it by identity with the
     * enum constants.
     */
    private AuditNeedCheckEnum mNeedCheck;
    /**
     * Holds the detail last passed to doUI.
     */
    private AuditDetailBean mCurrentAudit;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_audit_detail;
    }

    @Override
    public PAuditDetail newP() {
        return new PAuditDetail();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The audit number comes from the "id" extra, and every presenter call on this screen uses
        // it.
        mAuditNo = intent.getStringExtra("id");
        // A missing extra defaults to DETAIL's type, and an unknown type that getByType cannot map
        // is also set to DETAIL. This way the later getType and getName calls never meet null.
        mNeedCheck = AuditNeedCheckEnum.getByType(intent.getIntExtra("needCheck", AuditNeedCheckEnum.DETAIL.getType()));
        if (mNeedCheck == null) {
            mNeedCheck = AuditNeedCheckEnum.DETAIL;
        }
        initHead();
        initBottom();
        getP().queryData(context, mAuditNo);
        // is_read is passed on unchanged together with the mode type, and the presenter decides
        // from them what to mark.
        getP().updateRead(context, mAuditNo, mNeedCheck.getType(), intent.getStringExtra("is_read"));
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadTitle.setText(mNeedCheck.getName());
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    private void initBottom() {
        // The bar stays hidden until doBottom knows the user's role and the audit's state, so no
        // answer can be tapped before the detail has loaded.
        mViewBottom.setVisibility(View.GONE);
        mTvBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().upDateStatusCancel(context, mAuditNo);
            }
        });
        mTvBottomUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit opens the model form in UPDATE mode with only the audit number, and that
                // form loads the rest itself.
                ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.UPDATE, null, mAuditNo, null, null, false);
            }
        });
        // One button serves two roles. In EXEC mode it finishes execution directly, and in any
        // other mode it opens the opinion dialog with check type "1".
        mTvBottomAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNeedCheck == AuditNeedCheckEnum.EXEC) {
                    getP().updateAuditExecStatus(context, mAuditNo);
                } else {
                    showDialogDsc("同意", "1");
                }
            }
        });
        // The check types sent here match the labels in CheckAdapter.getCheckName: 1 agrees, 2
        // refuses, 3 hands on and 4 returns.
        mTvBottomNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDsc("不同意", "2");
            }
        });
        mTvBottomReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDsc("退回", "4");
            }
        });
        mTvBottomChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hand-over first fetches the members, and the presenter then calls
                // showDialogMember with them.
                getP().queryMemberList(context);
            }
        });
    }

    /**
     * Asks for the opinion that goes with the answer; it may stay empty.
     */
    private void showDialogDsc(String title, final String checkTp) {
        // The opinion is trimmed and may be empty. Cancel sends nothing, and confirm sends the
        // answer with no member id.
        final EditText editText = new EditText(context);
        editText.setHint("审批意见(选填)");
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getP().updateAuditStatus(context, mAuditNo, checkTp, editText.getText().toString().trim(), null);
                    }
                })
                .show();
    }

    /**
     * 转交: the member picked takes over the user's step.
     */
    public void showDialogMember(List<MemberListBean.MemberBean> members) {
        // Returns without any message when the list is empty.
        if (MyCollectionUtil.isEmpty(members)) {
            return;
        }
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (MemberListBean.MemberBean member : members) {
            // The user and members with no id are left out, with the user id compared as a string
            // to the member id. Each item's mResId carries the member id, which is read back on
            // the tap.
            if (member.getMemberId() != null && !MyStringUtil.eq(SPUtils.getID(), String.valueOf(member.getMemberId()))) {
                items.add(new DialogMenuItem(member.getMemberNm(), member.getMemberId()));
            }
        }
        // If the filter leaves no one, the dialog still opens, with an empty list.
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("转交给").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Sends check type 3 with no opinion and the picked member id as the last
                // argument.
                getP().updateAuditStatus(context, mAuditNo, "3", null, String.valueOf(items.get(position).mResId));
            }
        });
    }

    public void doUI(AuditDetailBean bean) {
        mCurrentAudit = bean;
        // The head image path from the bean is appended to Constans.IMGROOTHOST.
        MyGlideUtil.getInstance().displayImageRound(Constans.IMGROOTHOST + bean.getMemberHead(), mIvHead);
        mTvTitle.setText(MyStringUtil.show(bean.getTitle()));
        // An isOver of "1" marks a finished audit. Otherwise, when checkNm is set, the status
        // names the waiting approver, for example checkNm X gives 等待X审批; without it the status is
        // 审批中.
        boolean over = MyStringUtil.eq("1", bean.getIsOver());
        mTvCheckNm.setText(over ? "审批完成" : (MyStringUtil.isNotEmpty(bean.getCheckNm()) ? "等待" + bean.getCheckNm() + "审批" : "审批中"));
        mTvAuditNo.setText(MyStringUtil.show(bean.getAuditNo()));
        // zdyNm, when set, is shown in place of the label that getTypeName builds from auditTp.
        mTvAuditType.setText(MyStringUtil.isNotEmpty(bean.getZdyNm()) ? bean.getZdyNm() : getTypeName(bean.getAuditTp()));
        mTvAuditAmount.setText(MyStringUtil.show(bean.getAmount()));
        mTvStartTime.setText(MyStringUtil.show(bean.getStime()));
        mTvEndTime.setText(MyStringUtil.show(bean.getEtime()));
        // The subject shows as type, a dash and item only when the type name is set. Otherwise the
        // view keeps its previous text.
        if (MyStringUtil.isNotEmpty(bean.getSubjectTypeName())) {
            mTvSubjectName.setText(bean.getSubjectTypeName() + "-" + MyStringUtil.show(bean.getSubjectItemName()));
        }
        mTvAuditDays.setText(MyStringUtil.show(bean.getAuditData()));
        mTvAuditReason.setText(MyStringUtil.show(bean.getDsc()));
        mTvAuditBillNo.setText(MyStringUtil.show(bean.getBillNo()));
        mTvAuditObject.setText(MyStringUtil.show(bean.getObjectName()));
        mTvAuditAccount.setText(MyStringUtil.show(bean.getAccName()));
        mTvAuditPlace.setText(MyStringUtil.show(bean.getPlace()));//出差地点

        // Each section is hidden when its list is empty, but its adapter is set either way.
        mViewPic.setVisibility(MyCollectionUtil.isNotEmpty(bean.getPicList()) ? View.VISIBLE : View.GONE);
        mGridViewPic.setAdapter(new PicsAdapter(context, bean.getPicList()));
        mViewPicAgree.setVisibility(MyCollectionUtil.isNotEmpty(bean.getPicListAgree()) ? View.VISIBLE : View.GONE);
        mGridViewPicAgree.setAdapter(new PicsAdapter(context, bean.getPicListAgree()));

        mViewFile.setVisibility(MyCollectionUtil.isNotEmpty(bean.getFileList()) ? View.VISIBLE : View.GONE);
        // A new file adapter and layout manager are made on every doUI, so a reload replaces the
        // list rather than adding to it.
        CommonFileAdapter fileAdapter = new CommonFileAdapter(context);
        mRvFile.setLayoutManager(new LinearLayoutManager(context));
        mRvFile.setAdapter(fileAdapter);
        fileAdapter.setNewData(bean.getFileList());

        mViewExec.setVisibility(MyCollectionUtil.isNotEmpty(bean.getExecList()) ? View.VISIBLE : View.GONE);
        mGvExec.setAdapter(new ShenpiRenAdapter(context, bean.getExecList()));
        // The step list is rebuilt from the bean's check list, and a null list gives no rows.
        mLvCheck.setAdapter(new CheckAdapter(bean.getCheckList()));
        doBottom(bean, over);
    }

    /**
     * Shows the answers that the user may give now.
     */
    private void doBottom(AuditDetailBean bean, boolean over) {
        // All six buttons are hidden first, so a reload in a new state leaves no buttons from the
        // old one visible.
        mTvBottomCancel.setVisibility(View.GONE);
        mTvBottomUpdate.setVisibility(View.GONE);
        mTvBottomAgree.setVisibility(View.GONE);
        mTvBottomNoAgree.setVisibility(View.GONE);
        mTvBottomChange.setVisibility(View.GONE);
        mTvBottomReturn.setVisibility(View.GONE);
        boolean show = false;
        // The sender may revoke or edit only while the audit is still running.
        if (mNeedCheck == AuditNeedCheckEnum.SEND && !over) {
            mTvBottomCancel.setVisibility(View.VISIBLE);
            mTvBottomUpdate.setVisibility(View.VISIBLE);
            show = true;
        } else if (mNeedCheck == AuditNeedCheckEnum.AUDIT && !over && MyCollectionUtil.isNotEmpty(bean.getCheckList())) {
            AuditCheckBean check = AuditUtil.getAuditCheckMember(bean);
            if (check != null && MyStringUtil.eq(SPUtils.getID(), String.valueOf(check.getMemberId()))) {
                mTvBottomAgree.setText("同意");
                mTvBottomAgree.setVisibility(View.VISIBLE);
                mTvBottomNoAgree.setVisibility(View.VISIBLE);
                mTvBottomChange.setVisibility(View.VISIBLE);
                mTvBottomReturn.setVisibility(View.VISIBLE);
                show = true;
            }
        } else if (mNeedCheck == AuditNeedCheckEnum.EXEC && over && !MyStringUtil.eq("1", bean.getIsExec())) {
            mTvBottomAgree.setText("执行完成");
            mTvBottomAgree.setVisibility(View.VISIBLE);
            show = true;
        }
        // The bar appears only if one of the branches above turned on a button.
        mViewBottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 1 leave, 2 expense, 3 business travel, 4 goods, 5 common.
     */
    private String getTypeName(String auditTp) {
        // Null gives an empty label, and any code other than 1 to 4 shows as 通用审批, not only "5".
        if (auditTp == null) {
            return "";
        }
        switch (auditTp) {
            case "1":
                return "请假";
            case "2":
                return "报销";
            case "3":
                return "出差";
            case "4":
                return "物品领用";
            default:
                return "通用审批";
        }
    }

    /**
     * 审批流程: one approver's step a row.
     */
    class CheckAdapter extends BaseAdapter {
        private final List<AuditCheckBean> checks;

        CheckAdapter(List<AuditCheckBean> checks) {
            this.checks = checks;
        }

        @Override
        public int getCount() {
            // A null list shows no rows, so getItem and getView are never called on it.
            return checks == null ? 0 : checks.size();
        }

        @Override
        public Object getItem(int position) {
            return checks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and every text is set again on each call, so a reused row shows
            // no values from another step.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.x_adapter_audit_check, parent, false);
            }
            AuditCheckBean check = checks.get(position);
            TextView tvName = convertView.findViewById(R.id.tv_name);
            TextView tvStatus = convertView.findViewById(R.id.tv_status);
            TextView tvTime = convertView.findViewById(R.id.tv_time);
            TextView tvDsc = convertView.findViewById(R.id.tv_dsc);
            tvName.setText(MyStringUtil.show(check.getMemberNm()));
            tvStatus.setText(getCheckName(check));
            tvTime.setText(MyStringUtil.show(check.getCheckTime()));
            tvDsc.setText(MyStringUtil.show(check.getDsc()));
            return convertView;
        }

        /**
         * A checkTp from 1 to 4 decides the label. Without one, an isCheck of "1" marks the step
         * as in progress, and anything else marks it as waiting.
         */
        private String getCheckName(AuditCheckBean check) {
            if (MyStringUtil.eq("1", check.getCheckTp())) {
                return "已同意";
            } else if (MyStringUtil.eq("2", check.getCheckTp())) {
                return "不同意";
            } else if (MyStringUtil.eq("3", check.getCheckTp())) {
                return "已转交";
            } else if (MyStringUtil.eq("4", check.getCheckTp())) {
                return "已退回";
            }
            return MyStringUtil.eq("1", check.getIsCheck()) ? "审批中" : "待审批";
        }
    }
}
