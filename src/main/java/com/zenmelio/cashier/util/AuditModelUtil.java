/*
 * Fills and configures the audit form of an AuditModelActivity by reading and writing that
 * activity's fields directly. It copies detail values into text views, applies labels and row
 * visibility from a template bean, switches the form into special-price mode, refreshes the member
 * and picture adapters, and opens a member picker dialog. The dialog is seeded with the members
 * already in the list chosen by context.memberTypeEnum, and its callback rebuilds that same list
 * from the returned checks. Member ids are keyed as 100000 plus the id both when seeding and when
 * reading back, so the two offsets must stay equal.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyTrueUtil;

import com.torlelio.utils.MyUtils;

import com.torlelio.utils.MyStringUtil;

import android.view.View;

import com.zenmelio.cashier.PubInterManager;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.model.AuditModelBean;
import com.zenmelio.cashier.data.TreeBean;
import com.zenmelio.cashier.data.eunm.AuditMemberTypeEnum;
import com.zenmelio.cashier.listener.OnTreeCheckListener;
import com.torlelio.view.member.model.BuMenListBean;
import com.torlelio.view.member.model.MemberListBean;
import com.zenmelio.cashier.order.ui.AuditModelActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AuditModelUtil {

    /**
     * Activity whose fields every method here reads and writes; it must be fully set up before any
     * method is called.
     */
    private AuditModelActivity context;

    public AuditModelUtil(AuditModelActivity context) {
        this.context = context;
    }

    /**
     * Each text goes through MyStringUtil.show before display, and the amount goes through
     * getDecimal.
     */
    public void doUI(AuditDetailBean bean) {
        context.mTvAuditZdyName.setText(MyStringUtil.show(bean.getZdyNm()));
        context.mEtTitle.setText(MyStringUtil.show(bean.getTitle()));
        context.mTvObject.setText(MyStringUtil.show(bean.getObjectName()));
        context.mTvAccount.setText(MyStringUtil.show(bean.getAccName()));
        context.mTvStartTime.setText(MyStringUtil.show(bean.getStime()));
        context.mTvEndTime.setText(MyStringUtil.show(bean.getEtime()));
        // The subject is written only when both parts are non-empty, e.g. "A" and "B" give "A-B";
        // otherwise the view keeps its earlier text.
        if (MyStringUtil.isNotEmpty(bean.getSubjectTypeName()) && MyStringUtil.isNotEmpty(bean.getSubjectItemName())) {
            context.mTvSubject.setText(MyStringUtil.show(bean.getSubjectTypeName() + "-" + bean.getSubjectItemName()));
        }
        context.mEtAmount.setText(MyStringUtil.getDecimal(bean.getAmount()));
        context.mEtDetail.setText(MyStringUtil.show(bean.getDsc()));

        // The remarks field shows the detail's auditData value.
        context.mEtRemarks.setText(MyStringUtil.show(bean.getAuditData()));
    }

    /**
     * A null bean leaves the screen untouched. A label is replaced only when the bean gives
     * non-empty text, so the layout's default label stays otherwise.
     */
    public void doAuditModel(AuditModelBean bean) {
        if (bean == null) {
            return;
        }
        // The administrative template hides the subject row; nothing in this class shows it again.
        if (AuditUtil.isXzModel(bean)) {
            context.mViewSubject.setVisibility(View.GONE);
        }
        // In special-price mode the head title is left alone, so the fixed title from doTjUI is
        // kept.
        if (MyTrueUtil.notTrue(context.mIsTj)) {
            context.mTvHeadTitle.setText(bean.getName());
        }
        if (MyStringUtil.isNotEmpty(bean.getAmountName())) {
            context.mTvAmountLabel.setText(bean.getAmountName());
        }
        if (MyStringUtil.isNotEmpty(bean.getDetailName())) {
            context.mTvDetailLabel.setText(bean.getDetailName());
        }
        if (MyStringUtil.isNotEmpty(bean.getObjectName())) {
            context.mTvObjectLabel.setText(bean.getObjectName());
        }
        if (MyStringUtil.isNotEmpty(bean.getAccountName())) {
            context.mTvAccountLabel.setText(bean.getAccountName());
        }
        // Row visibility is driven by the template's tp string.
        doAuditTp(bean.getTp());
    }

    /**
     * Does nothing unless mIsTj is set; then it fixes the head title, prefills the title with the
     * current user name followed by "-" and a fixed suffix, and hides the subject row.
     */
    public void doTjUI() {
        if (context.mIsTj) {
            context.mTvHeadTitle.setText("特价单流程审批");
            context.mEtTitle.setText(PubInterManager.getInstance()
                    .getAnInterface()
                    .getUserName() + "-" + "特价单流程申请");
            context.mViewSubject.setVisibility(View.GONE);
        }
    }

    /**
     * Treats tp as a set of digit characters, and each of 2 to 7 shows one optional row when
     * present and hides it when absent; digit 2 drives both time rows. For example "235" shows the
     * time, detail and amount rows and hides remarks, object and account. A null or empty tp
     * returns early and leaves all visibility as it was.
     */
    public void doAuditTp(String tp) {
        if (MyStringUtil.isEmpty(tp)) {
            return;
        }
        if (tp.indexOf("2") != -1) {
            context.mViewStartTime.setVisibility(View.VISIBLE);
            context.mViewEndTime.setVisibility(View.VISIBLE);
        } else {
            context.mViewStartTime.setVisibility(View.GONE);
            context.mViewEndTime.setVisibility(View.GONE);
        }
        if (tp.indexOf("3") != -1) {
            context.mViewDetail.setVisibility(View.VISIBLE);
        } else {
            context.mViewDetail.setVisibility(View.GONE);
        }
        if (tp.indexOf("4") != -1) {
            context.mViewRemarks.setVisibility(View.VISIBLE);
        } else {
            context.mViewRemarks.setVisibility(View.GONE);
        }
        if (tp.indexOf("5") != -1) {
            context.mViewAmount.setVisibility(View.VISIBLE);
        } else {
            context.mViewAmount.setVisibility(View.GONE);
        }
        if (tp.indexOf("6") != -1) {
            context.mViewObject.setVisibility(View.VISIBLE);
        } else {
            context.mViewObject.setVisibility(View.GONE);
        }
        if (tp.indexOf("7") != -1) {
            context.mViewAccount.setVisibility(View.VISIBLE);
        } else {
            context.mViewAccount.setVisibility(View.GONE);
        }
    }

    /**
     * A server value of 0 forces mIsEditAudit to false; null or any other value leaves the flag as
     * it was, so this never turns editing back on. The adapter gets the flag only when mAuditZdy
     * exists, but it is redrawn in every case.
     */
    public void refreshAdapterAuditByEdit() {
        if (context.mAuditZdy != null) {
            Integer isUpdateAudit = context.mAuditZdy.getIsUpdateAudit();
            // The null check must come first because the comparison with 0 unboxes the Integer.
            if (isUpdateAudit != null && isUpdateAudit == 0)
                context.mIsEditAudit = false;
            context.mAdapterAudit.setEdit(context.mIsEditAudit);
        }
        context.mAdapterAudit.notifyDataSetChanged();
    }

    /**
     * Same rule as for the audit list, applied to approvers with isUpdateApprover and
     * mIsEditApprover.
     */
    public void refreshAdapterApproverByEdit() {
        if (context.mAuditZdy != null) {
            Integer isUpdateApprover = context.mAuditZdy.getIsUpdateApprover();
            if (isUpdateApprover != null && isUpdateApprover == 0)
                context.mIsEditApprover = false;
            context.mAdapterApprover.setEdit(context.mIsEditApprover);
        }
        context.mAdapterApprover.notifyDataSetChanged();
    }

    public void refreshAdapterExec() {
        context.mAdapterExec.notifyDataSetChanged();
    }

    public void refreshAdapterCopy() {
        context.mAdapterCopy.notifyDataSetChanged();
    }

    /**
     * Passes the current delete flag so the picture adapter can redraw with or without delete
     * controls.
     */
    public void refreshAdapterPic() {
        context.mAdapterPic.refreshAdapter(context.mIsDelPic);
    }

    /**
     * Builds the pre-checked map from the list that matches memberTypeEnum, opens the shared
     * member tree dialog, and on confirmation replaces that list with the checked members.
     */
    public void showDialogMember() {
        try {
            // Maps keyed id to 1 for each member already in the list.
            Map<Integer, Integer> mapCheck = new LinkedHashMap<>();
            // This flag stays true for every type except END_AUDIT_PERSON and is passed to the
            // dialog as its last argument.
            boolean isOncCheck = true;
            if (context.memberTypeEnum == AuditMemberTypeEnum.AUDIT_PERSON) {
                for (BuMenListBean.MemberBean memberBean : context.mAuditList) {
                    // For example, member id 25 is stored as key 100025 with value 1.
                    mapCheck.put(100000 + memberBean.getMemberId(), 1);
                }
            } else if (context.memberTypeEnum == AuditMemberTypeEnum.END_AUDIT_PERSON) {
                isOncCheck = false;
                for (BuMenListBean.MemberBean memberBean : context.mApproverList) {
                    mapCheck.put(100000 + memberBean.getMemberId(), 1);
                }
            } else if (context.memberTypeEnum == AuditMemberTypeEnum.EXEC_PERSON) {
                for (BuMenListBean.MemberBean memberBean : context.mExecList) {
                    mapCheck.put(100000 + memberBean.getMemberId(), 1);
                }
            } else if (context.memberTypeEnum == AuditMemberTypeEnum.RECEIVER_PERSON) {
                for (BuMenListBean.MemberBean memberBean : context.mCopyList) {
                    mapCheck.put(100000 + memberBean.getMemberId(), 1);
                }
            }
            // When memberTypeEnum matches none of the four types the map stays empty, so nothing
            // is pre-checked and the callback only stores the tree nodes.
            MyDialogUtil.getInstance()
                    .showDialogMember(context, context.memberTreeList, null, mapCheck, isOncCheck)
                    .setOnTreeCheckListener(new OnTreeCheckListener() {
                        @Override
                        public void onTreeListener(List<TreeBean> nodes,
                                                   String mIsShowWd,
                                                   String mSelectString,
                                                   Map<Integer, Integer> mapCheck,
                                                   String mKey) {
                            // Stored tree nodes are handed back to the dialog on the next call.
                            context.memberTreeList = nodes;
                            if (context.memberTypeEnum == AuditMemberTypeEnum.AUDIT_PERSON) {
                                // The list is cleared before rebuilding, so unchecked members drop
                                // out, and checked ids with no match in mSumMemberList are not
                                // added.
                                context.mAuditList.clear();
                                // This list follows the order of the returned map's entries, while
                                // the other three lists follow the order of mSumMemberList.
                                for (Map.Entry<Integer, Integer> entry : mapCheck.entrySet()) {
                                    for (MemberListBean.MemberBean memberBean : context.mSumMemberList) {
                                        // Entries whose value is not 1 add nothing; the break
                                        // stops after the first matching member, so each entry
                                        // adds at most one member.
                                        if (entry.getValue() == 1) {
                                            if (MyStringUtil.eq(entry.getKey(), 100000 + memberBean.getMemberId())) {
                                                // Copies only id, name and head from the
                                                // MemberListBean entry into a new BuMenListBean
                                                // entry.
                                                BuMenListBean.MemberBean audit = new BuMenListBean.MemberBean();
                                                audit.setMemberId(memberBean.getMemberId());
                                                audit.setMemberNm(memberBean.getMemberNm());
                                                audit.setMemberHead(memberBean.getMemberHead());
                                                context.mAuditList.add(audit);
                                                break;
                                            }
                                        }
                                    }
                                }
                                context.mAdapterAudit.refreshAdapter(context.mIsDelAudit, context.mAuditList);
                            } else if (context.memberTypeEnum == AuditMemberTypeEnum.END_AUDIT_PERSON) {
                                context.mApproverList.clear();
                                for (MemberListBean.MemberBean memberBean : context.mSumMemberList) {
                                    // Looks up the member by the same 100000 offset used when
                                    // seeding; the member is kept only when MyStringUtil.eq
                                    // matches the value 1.
                                    Integer isCheck = mapCheck.get(100000 + memberBean.getMemberId());
                                    if (MyStringUtil.eq(1, isCheck)) {
                                        BuMenListBean.MemberBean audit = new BuMenListBean.MemberBean();
                                        audit.setMemberId(memberBean.getMemberId());
                                        audit.setMemberNm(memberBean.getMemberNm());
                                        audit.setMemberHead(memberBean.getMemberHead());
                                        context.mApproverList.add(audit);
                                    }
                                }
                                context.mAdapterApprover.refreshAdapter(context.mIsDelApprover,
                                        context.mApproverList);
                            } else if (context.memberTypeEnum == AuditMemberTypeEnum.EXEC_PERSON) {
                                context.mExecList.clear();
                                for (MemberListBean.MemberBean memberBean : context.mSumMemberList) {
                                    Integer isCheck = mapCheck.get(100000 + memberBean.getMemberId());
                                    if (MyStringUtil.eq(1, isCheck)) {
                                        BuMenListBean.MemberBean audit = new BuMenListBean.MemberBean();
                                        audit.setMemberId(memberBean.getMemberId());
                                        audit.setMemberNm(memberBean.getMemberNm());
                                        audit.setMemberHead(memberBean.getMemberHead());
                                        context.mExecList.add(audit);
                                    }
                                }
                                context.mAdapterExec.refreshAdapter(context.mIsDelExec, context.mExecList);
                            } else if (context.memberTypeEnum == AuditMemberTypeEnum.RECEIVER_PERSON) {
                                context.mCopyList.clear();
                                for (MemberListBean.MemberBean memberBean : context.mSumMemberList) {
                                    Integer isCheck = mapCheck.get(100000 + memberBean.getMemberId());
                                    if (MyStringUtil.eq(1, isCheck)) {
                                        BuMenListBean.MemberBean audit = new BuMenListBean.MemberBean();
                                        audit.setMemberId(memberBean.getMemberId());
                                        audit.setMemberNm(memberBean.getMemberNm());
                                        audit.setMemberHead(memberBean.getMemberHead());
                                        context.mCopyList.add(audit);
                                    }
                                }
                                context.mAdapterCopy.refreshAdapter(context.mIsDelCopy, context.mCopyList);
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception raised while building the map or opening the dialog is shown through
            // ToastUtils instead of being thrown to the caller.
            ToastUtils.showError(e);
        }
    }

}
