/*
 * Runs the leave-request form. The user picks a type, start and end times, hours, reason,
 * approvers and optional cloud-disk files, and the header's right button checks the form and hands
 * it to the presenter PAuditLeave. Once both times are set, the presenter is asked for the hours,
 * and the answer comes back through doAttendanceAskOffCompute. Approvers are kept in mAuditList
 * and copied into AddCurrentIds' type-1 list after every change. New approvers come in through
 * queryMemberList and showDialogMember. With an "orderNo" extra, initData requests that audit, and
 * doUI later overwrites the form fields with it.
 */
package com.torlelio.view.audit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.qiweibao.R;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnAskOffTypeListener;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.adapter.ShenpiRenAdapter;
import com.torlelio.view.audit.model.AskOffTypeResult;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.parsent.PAuditLeave;
import com.torlelio.view.file.model.FileBean;
import com.torlelio.view.member.model.BuMenListBean;
import com.torlelio.view.member.model.MemberListBean;
import com.torlelio.widget.MyDateTimePickerDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假: type, start and end, hours (computed from the two times, and editable), reason and
 * approvers. The approvers of the last leave are offered again (AddCurrentIds, type 1). Opened
 * with "orderNo" it edits that audit.
 */
public class AuditLeaveActivity extends XActivity<PAuditLeave> {
    /**
     * AddCurrentIds' type of this form.
     */
    public static final int TYPE = 1;
    /**
     * Request code for the cloud-disk file chooser; onActivityResult handles only this code.
     */
    private static final int REQUEST_FILE = 201;

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.edit_title)
    EditText mEtTitle;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rl_comm_addpic_agree)
    LinearLayout ll_xy;
    @BindView(R.id.gv_person)
    ComputeHeightGridView mGridViewAudit;

    /**
     * Number of the audit being edited, or null when no "orderNo" extra was given; it is passed
     * through MyStringUtil.show on submit.
     */
    private String mAuditNo;
    /**
     * 请假类型的值
     */
    private String mType;
    /**
     * Approvers in display order. On submit their ids are joined with commas, and the first
     * approver's name is sent on its own.
     */
    private final List<BuMenListBean.MemberBean> mAuditList = new ArrayList<>();
    /**
     * 附件 chosen from the cloud disk.
     */
    private final ArrayList<FileBean> mFileList = new ArrayList<>();
    private TextView mTvFile;
    private ShenpiRenAdapter mAdapterAudit;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_audit_leave;
    }

    @Override
    public PAuditLeave newP() {
        return new PAuditLeave();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra is read before the views are set up, and the detail request is sent last, so
        // doUI always finds bound views to fill.
        mAuditNo = intent != null ? intent.getStringExtra("orderNo") : null;
        initHead();
        initView();
        initAdapterAudit();
        // Only the edit case asks for the detail; a new form keeps the approvers seeded from
        // AddCurrentIds.
        if (MyStringUtil.isNotEmpty(mAuditNo)) {
            getP().queryAuditDetailByNo(context, mAuditNo);
        }
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadTitle.setText("请假");
        mTvHeadRight.setText("提交");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addData();
            }
        });
    }

    private void initView() {
        // The agreement-picture row is not used by this form, so it is hidden.
        ll_xy.setVisibility(View.GONE);
        mTvFile = findViewById(R.id.tv_file);
        mTvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToChooseFileActivity(context, false, REQUEST_FILE);
            }
        });
        // The default title is the user's name plus 的请假; doUI overwrites it when an audit is
        // edited.
        mEtTitle.setText(SPUtils.getUserName() + "的请假");
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogUtil.getInstance().showDialogAskOffType(context, null)
                        .setOnItemClickListener(new OnDialogItemClickListener() {
                            @Override
                            public void onItemClickListener(DialogMenuItem item) {
                                // The dialog item's mResId carries the type value; it is stored as
                                // text so doUI can compare it with the values from the type list.
                                mType = String.valueOf(item.mResId);
                                mTvType.setText(item.mOperName);
                            }
                        });
            }
        });
        mTvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTime(mTvStartTime, "开始时间");
            }
        });
        mTvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTime(mTvEndTime, "结束时间");
            }
        });
    }

    /**
     * Once both times are set the hours are computed by the server.
     */
    private void showDialogTime(final TextView textView, String title) {
        // The field's current text is passed as the preselected value of the picker.
        new MyDateTimePickerDialog(context, title, textView.getText().toString(), new MyDateTimePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, int hour, int minute, String dateTime) {
                textView.setText(dateTime);
                String start = mTvStartTime.getText().toString().trim();
                String end = mTvEndTime.getText().toString().trim();
                // Changing either time again sends a new request once both are set, and its answer
                // replaces any hours typed by hand.
                if (MyStringUtil.isNotEmpty(start) && MyStringUtil.isNotEmpty(end)) {
                    getP().queryComputeHours(context, start, end);
                }
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * The approvers, then one empty cell that adds another; a tap on an approver removes it.
     */
    private void initAdapterAudit() {
        // The approver list starts as a copy of the approvers stored under type 1 in
        // AddCurrentIds.
        mAuditList.addAll(AddCurrentIds.getI().getChoiseIds(TYPE));
        mAdapterAudit = new ShenpiRenAdapter(context, getAuditCells());
        mGridViewAudit.setAdapter(mAdapterAudit);
        mGridViewAudit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell sits at index mAuditList.size() because getAuditCells appends one
                // null. For example, with 2 approvers a tap on 0 or 1 removes that approver, and a
                // tap on 2 requests the member list.
                if (position == mAuditList.size()) {
                    getP().queryMemberList(context, "");
                } else {
                    mAuditList.remove(position);
                    refreshAdapterAudit();
                }
            }
        });
    }

    private List<BuMenListBean.MemberBean> getAuditCells() {
        // The adapter gets a copy with a trailing null as the add cell, so mAuditList itself never
        // holds the null.
        List<BuMenListBean.MemberBean> cells = new ArrayList<>(mAuditList);
        cells.add(null);
        return cells;
    }

    private void refreshAdapterAudit() {
        // The adapter is rebuilt instead of notified, because the cells it holds are a copy that
        // would not see the change.
        mAdapterAudit = new ShenpiRenAdapter(context, getAuditCells());
        mGridViewAudit.setAdapter(mAdapterAudit);
        // The list is cleared and refilled in place, so the list AddCurrentIds holds for type 1
        // matches the current approvers.
        List<BuMenListBean.MemberBean> choise = AddCurrentIds.getI().getChoiseIds(TYPE);
        choise.clear();
        choise.addAll(mAuditList);
    }

    /**
     * 选择审批人
     */
    public void showDialogMember(final List<MemberListBean.MemberBean> members) {
        // A null or empty member list only shows a toast, and no dialog opens.
        if (MyCollectionUtil.isEmpty(members)) {
            ToastUtils.showCustomToast("暂无数据");
            return;
        }
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (MemberListBean.MemberBean member : members) {
            // A member without an id gets 0 as its item id. The selection is read back by
            // position, not by this id.
            items.add(new DialogMenuItem(member.getMemberNm(), member.getMemberId() == null ? 0 : member.getMemberId()));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("选择审批人").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The position indexes members directly, since the items were built from it in the
                // same order.
                MemberListBean.MemberBean member = members.get(position);
                // A member already in the list, matched by member id, is ignored after the dialog
                // closes, so no approver appears twice.
                for (BuMenListBean.MemberBean audit : mAuditList) {
                    if (MyStringUtil.eq(audit.getMemberId(), member.getMemberId())) {
                        return;
                    }
                }
                BuMenListBean.MemberBean m = new BuMenListBean.MemberBean();
                m.setMemberId(member.getMemberId());
                m.setMemberNm(member.getMemberNm());
                m.setMemberHead(member.getMemberHead());
                mAuditList.add(m);
                refreshAdapterAudit();
            }
        });
    }

    /**
     * 计算的时长(小时)
     */
    public void doAttendanceAskOffCompute(String hours) {
        // The computed hours replace whatever is in the hours field.
        mEtNum.setText(MyStringUtil.show(hours));
    }

    /**
     * Fills the form from the audit being edited.
     */
    public void doUI(AuditDetailBean bean) {
        mEtTitle.setText(MyStringUtil.show(bean.getTitle()));
        mEtReason.setText(MyStringUtil.show(bean.getDsc()));
        mEtNum.setText(MyStringUtil.show(bean.getAuditData()));
        mTvStartTime.setText(MyStringUtil.show(bean.getStime()));
        mTvEndTime.setText(MyStringUtil.show(bean.getEtime()));
        // mType is set before the asynchronous type-list query, because the callback compares each
        // entry's value with it.
        mType = bean.getTp();
        // 请假类型只存了值：按类型列表显示名称
        MyParsentUtil.getInstance().queryAskOffTypeList(context).setOnAskOffTypeListener(new OnAskOffTypeListener() {
            @Override
            public void onAskOffTypeListener(List<AskOffTypeResult.Data> list) {
                // A null list, or no matching value, leaves the type label as it was.
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (MyStringUtil.eq(mType, list.get(i).getValue())) {
                        mTvType.setText(list.get(i).getLabel());
                    }
                }
            }
        });
        // A detail without approvers keeps those seeded from AddCurrentIds.
        if (MyCollectionUtil.isNotEmpty(bean.getAuditList())) {
            mAuditList.clear();
            mAuditList.addAll(bean.getAuditList());
            refreshAdapterAudit();
        }
    }

    private void addData() {
        String title = mEtTitle.getText().toString().trim();
        String reason = mEtReason.getText().toString().trim();
        String num = mEtNum.getText().toString().trim();
        String start = mTvStartTime.getText().toString().trim();
        String end = mTvEndTime.getText().toString().trim();
        // The checks run in order: title, type, both times, then at least one approver. The first
        // failure shows a toast and stops. Hours and reason are not checked.
        if (MyStringUtil.isEmpty(title)) {
            ToastUtils.showCustomToast("请输入标题");
            return;
        }
        if (MyStringUtil.isEmpty(mType)) {
            ToastUtils.showCustomToast("请选择请假类型");
            return;
        }
        if (MyStringUtil.isEmpty(start) || MyStringUtil.isEmpty(end)) {
            ToastUtils.showCustomToast("请选择开始和结束时间");
            return;
        }
        if (mAuditList.isEmpty()) {
            ToastUtils.showCustomToast("请选择审批人");
            return;
        }
        // Ids are joined with commas, for example members 3 and 8 give "3,8".
        StringBuilder ids = new StringBuilder();
        for (BuMenListBean.MemberBean member : mAuditList) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(member.getMemberId());
        }
        // The empty check above guarantees that mAuditList.get(0) exists. The current file list is
        // sent as it stands, and may be empty.
        getP().addData(context, MyStringUtil.show(mAuditNo), title, mType, reason, num, ids.toString(),
                mAuditList.get(0).getMemberNm(), start, end, mFileList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results, and results without data, change nothing.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data != null) {
            ArrayList<FileBean> files = data.getParcelableArrayListExtra("fileBean");
            if (files != null) {
                // A new selection replaces the earlier files instead of adding to them.
                mFileList.clear();
                mFileList.addAll(files);
                StringBuilder names = new StringBuilder();
                for (FileBean file : mFileList) {
                    String name = file.getFileNm();
                    // Only the text after the first "￥" is shown, for example "12￥a.doc" shows
                    // "a.doc". A name without "￥" gets index -1, so the whole name is shown. Names
                    // go one per line, and the final trim drops the last line break.
                    names.append(name.substring(name.indexOf("￥") + 1)).append("\n");
                }
                mTvFile.setText(names.toString().trim());
            }
        }
    }
}
