/*
 * Fills and reshapes the audit form of an AuditModelActivity by reading and writing its public
 * views, adapters, member lists and flags directly; no state is kept here. doUI copies a loaded
 * AuditDetailBean into the inputs. doAuditModel relabels fields from an AuditModelBean and passes
 * its tp string to doAuditTp, which shows or hides sections, while doTjUI sets the title and hides
 * the subject for the special-price case. The refresh methods push the activity's edit and delete
 * flags into its adapters before redrawing. showDialogMember opens a member tree preselected from
 * the list matching context.memberTypeEnum, then rebuilds that same list from the returned checks.
 */
package com.torlelio.view.audit.util;

import android.view.View;

import com.torlelio.common.ApplyMenuEnum;
import com.torlelio.common.AuditMemberTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.audit.ui.AuditModelActivity;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.member.model.BuMenListBean;
import com.torlelio.view.member.model.MemberListBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模板分离类
 */
public class AuditModelUtil {
    /**
     * Every method reaches the form only through this activity's fields, so its views, adapters
     * and lists must be set up before any call.
     */
    private AuditModelActivity context;

    public AuditModelUtil(AuditModelActivity context) {
        this.context = context;
    }

    /**
     * Each text goes through MyStringUtil.show before display, except the amount, which is
     * formatted with MyStringUtil.getDecimal.
     */
    public void doUI(AuditDetailBean mAuditDetail) {
        context.mTvAuditZdyName.setText(MyStringUtil.show(mAuditDetail.getZdyNm()));
        //标题
        context.mEtTitle.setText(MyStringUtil.show(mAuditDetail.getTitle()));
        //对象
        context.mTvObject.setText(MyStringUtil.show(mAuditDetail.getObjectName()));
        //账户
        context.mTvAccount.setText(MyStringUtil.show(mAuditDetail.getAccName()));
        //开始时间
        context.mTvStartTime.setText(MyStringUtil.show(mAuditDetail.getStime()));
        //结束时间
        context.mTvEndTime.setText(MyStringUtil.show(mAuditDetail.getEtime()));
        //预算科目
        if (MyStringUtil.isNotEmpty(mAuditDetail.getSubjectTypeName())
                && MyStringUtil.isNotEmpty(mAuditDetail.getSubjectItemName())) {
            // Written only when both the type and item names are non-empty, e.g. type A and item B
            // show "A-B"; otherwise the subject text is left as it was.
            context.mTvSubject.setText(MyStringUtil.show(mAuditDetail.getSubjectTypeName()
                    + "-" + mAuditDetail.getSubjectItemName()));
        }
        //预算金额
        context.mEtAmount.setText(MyStringUtil.getDecimal(mAuditDetail.getAmount()));
        //详情
        context.mEtDetail.setText(MyStringUtil.show(mAuditDetail.getDsc()));
        //备注
        context.mEtRemarks.setText(MyStringUtil.show(mAuditDetail.getAuditData()));
    }

    /**
     * 根据模板改变
     */
    public void doAuditModel(AuditModelBean auditModel) {
        // A null model leaves labels, title and section visibility untouched.
        if (auditModel == null) {
            return;
        }
        // Only hides the row; nothing in this class makes the subject row visible again, so it
        // stays hidden for later models too.
        if (AuditUtil.isXzModel(auditModel)) {
            context.mViewSubject.setVisibility(View.GONE);
        }
        //标题
        if (MyTrueUtil.notTrue(context.mIsTj)) {
            context.mTvHeadTitle.setText(auditModel.getName());
        }
        // Each label is replaced only by a non-empty model name, so the existing label text stays
        // for blank entries.
        if (MyStringUtil.isNotEmpty(auditModel.getAmountName())) {
            context.mTvAmountLabel.setText(auditModel.getAmountName());
        }
        if (MyStringUtil.isNotEmpty(auditModel.getDetailName())) {
            context.mTvDetailLabel.setText(auditModel.getDetailName());
        }
        if (MyStringUtil.isNotEmpty(auditModel.getObjectName())) {
            context.mTvObjectLabel.setText(auditModel.getObjectName());
        }
        if (MyStringUtil.isNotEmpty(auditModel.getAccountName())) {
            context.mTvAccountLabel.setText(auditModel.getAccountName());
        }
        // Section visibility is applied last, from the model's tp code string.
        doAuditTp(auditModel.getTp());
    }

    /**
     * 特价单界面
     */
    public void doTjUI() {
        // Does nothing unless mIsTj; the form title becomes the stored user name plus a fixed
        // suffix.
        if (context.mIsTj) {
            context.mTvHeadTitle.setText("特价单流程审批");
            context.mEtTitle.setText(SPUtils.getUserName() + "-特价单流程申请");
            context.mViewSubject.setVisibility(View.GONE);
        }
    }

    /**
     * 根据类型显隐模块
     */
    public void doAuditTp(String tp) {
        // A null or empty tp returns before any change, so current section visibility is kept.
        if (MyStringUtil.isEmpty(tp)) {
            return;
        }
        //有时间  2
        if (tp.indexOf("2") != -1) {
            context.mViewStartTime.setVisibility(View.VISIBLE);
            context.mViewEndTime.setVisibility(View.VISIBLE);
        } else {
            context.mViewStartTime.setVisibility(View.GONE);
            context.mViewEndTime.setVisibility(View.GONE);
        }

        //有详情  3
        if (tp.indexOf("3") != -1) {
            context.mViewDetail.setVisibility(View.VISIBLE);
        } else {
            context.mViewDetail.setVisibility(View.GONE);
        }

        //有备注  4
        if (tp.indexOf("4") != -1) {
            context.mViewRemarks.setVisibility(View.VISIBLE);
        } else {
            context.mViewRemarks.setVisibility(View.GONE);
        }

        //有预算金额  5
        if (tp.indexOf("5") != -1) {
            context.mViewAmount.setVisibility(View.VISIBLE);
        } else {
            context.mViewAmount.setVisibility(View.GONE);
        }

        //有对象  6
        if (tp.indexOf("6") != -1) {
            context.mViewObject.setVisibility(View.VISIBLE);
        } else {
            // Without an object, the linearLayoutAgree block is hidden as well; the branch above
            // does not make it visible.
            context.linearLayoutAgree.setVisibility(View.GONE);
            context.mViewObject.setVisibility(View.GONE);
        }

        //有账户  7
        if (tp.indexOf("7") != -1) {
            context.mViewAccount.setVisibility(View.VISIBLE);
        } else {
            context.mViewAccount.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新审批中编辑和删除
     */
    public void refreshAdapterAuditByEdit() {
        // Without mAuditZdy the adapter keeps its current edit flag and is only redrawn.
        if (context.mAuditZdy != null) {
            Integer isUpdateAudit = context.mAuditZdy.getIsUpdateAudit();
            //只有[为0]的时候才生效
            if (isUpdateAudit != null && isUpdateAudit == 0) {
                context.mIsEditAudit = false;
            }
            // The adapter always receives the activity flag, so a false set by an earlier call
            // persists.
            context.mAdapterAudit.setEdit(context.mIsEditAudit);
        }
        context.mAdapterAudit.notifyDataSetChanged();
    }

    /**
     * 刷新结束审批编辑和删除
     */
    public void refreshAdapterApproverByEdit() {
        // Same rule as refreshAdapterAuditByEdit, applied to the end-approver flag and adapter.
        if (context.mAuditZdy != null) {
            Integer isUpdateApprover = context.mAuditZdy.getIsUpdateApprover();
            //只有[为0]的时候才生效
            if (isUpdateApprover != null && isUpdateApprover == 0) {
                context.mIsEditApprover = false;
            }
            context.mAdapterApprover.setEdit(context.mIsEditApprover);
        }
        context.mAdapterApprover.notifyDataSetChanged();
    }

    /**
     * 刷新执行人
     */
    public void refreshAdapterExec() {
        // The exec and copy adapters have no edit flag applied here; they are only redrawn.
        context.mAdapterExec.notifyDataSetChanged();
    }


    /**
     * 刷新抄送人
     */
    public void refreshAdapterCopy() {
        context.mAdapterCopy.notifyDataSetChanged();
    }


    /**
     * 刷新图片
     */
    public void refreshAdapterPic(int i) {
        // 0 selects the main picture adapter and 1 the agree picture adapter; any other value does
        // nothing.
        if (i == 0) {
            context.mAdapterPic.refreshAdapter(context.mIsDelPic);
        } else if (i == 1) {
            context.mAdapterPicAgree.refreshAdapter(context.mIsDelPicAgree);
        }
    }

    /**
     * 选择审批人/结束审批人/执行人/抄送人
     */
    public void showDialogMember() {
        try {
            boolean isMore;
            // Preselection map for the dialog: the key is memberId + 100000 and value 1 marks a
            // member as checked, e.g. member 42 becomes key 100042; LinkedHashMap keeps the list's
            // order.
            Map<Integer, Integer> map = new LinkedHashMap<>();
            if (context.memberTypeEnum == AuditMemberTypeEnum.AUDIT_PERSON) {
                isMore = true;
                for (BuMenListBean.MemberBean audit : context.mAuditList) {
                    map.put(audit.getMemberId() + 100000, 1);
                }
            } else if (context.memberTypeEnum == AuditMemberTypeEnum.END_AUDIT_PERSON) {
                // isMore is false only for the end approver; every other type, including an
                // unmatched one, passes true.
                isMore = false;
                for (BuMenListBean.MemberBean approver : context.mApproverList) {
                    map.put(approver.getMemberId() + 100000, 1);
                }
            } else if (context.memberTypeEnum == AuditMemberTypeEnum.EXEC_PERSON) {
                isMore = true;
                for (BuMenListBean.MemberBean exec : context.mExecList) {
                    map.put(exec.getMemberId() + 100000, 1);
                }
            } else if (context.memberTypeEnum == AuditMemberTypeEnum.RECEIVER_PERSON) {
                isMore = true;
                for (BuMenListBean.MemberBean copy : context.mCopyList) {
                    map.put(copy.getMemberId() + 100000, 1);
                }
            } else {
                // An unmatched type opens the dialog with an empty map, so no member is
                // preselected.
                isMore = true;
            }
            MyDialogUtil.getInstance().showDialogMember(context, context.memberTreeList, ApplyMenuEnum.AUDIT, map, isMore)
                    .setOnTreeCheckListener(new OnTreeCheckListener() {
                        @Override
                        public void onTreeListener(List<TreeBean> memberTreeList, String message,
                                                   String sign, Map<Integer, Integer> checkedMap, String isCheckAll) {
                            // The dialog's updated tree replaces the activity's copy, so the next
                            // opening starts from it.
                            context.memberTreeList = memberTreeList;//重新赋值
                            //当前选择的是 审批人
                            if (context.memberTypeEnum == AuditMemberTypeEnum.AUDIT_PERSON) {
                                // Audit members are rebuilt in checkedMap order; the break adds
                                // each checked key once even if mSumMemberList repeats that
                                // member, and keys with no matching member are skipped.
                                context.mAuditList.clear();
                                for (Map.Entry<Integer, Integer> entry : checkedMap.entrySet()) {
                                    for (MemberListBean.MemberBean member : context.mSumMemberList) {
                                        if (entry.getValue() == 1 && MyStringUtil.eq(entry.getKey(), member.getMemberId() + 100000)) {
                                            //转型
                                            BuMenListBean.MemberBean m = new BuMenListBean.MemberBean();
                                            // Converts the full member bean into the list bean,
                                            // copying only id, name and head image.
                                            m.setMemberId(member.getMemberId());
                                            m.setMemberNm(member.getMemberNm());
                                            m.setMemberHead(member.getMemberHead());
                                            context.mAuditList.add(m);
                                            break;
                                        }
                                    }
                                }
                                // The adapter gets the rebuilt list together with the activity's
                                // current delete flag.
                                context.mAdapterAudit.refreshAdapter(context.mIsDelAudit, context.mAuditList);
                            }
                            //当前选择的是 结束审批人
                            else if (context.memberTypeEnum == AuditMemberTypeEnum.END_AUDIT_PERSON) {
                                // The other types are rebuilt in mSumMemberList order, keeping
                                // members whose offset key maps to 1; a missing key yields null
                                // and is treated as unchecked.
                                context.mApproverList.clear();
                                for (MemberListBean.MemberBean member : context.mSumMemberList) {
                                    Integer code = checkedMap.get(member.getMemberId() + 100000);
                                    //判断是否选中
                                    if (MyStringUtil.eq(1, code)) {
                                        //转型
                                        BuMenListBean.MemberBean m = new BuMenListBean.MemberBean();
                                        m.setMemberId(member.getMemberId());
                                        m.setMemberNm(member.getMemberNm());
                                        m.setMemberHead(member.getMemberHead());
                                        context.mApproverList.add(m);
                                    }
                                }
                                // The adapter gets the rebuilt list together with the activity's
                                // current delete flag.
                                context.mAdapterApprover.refreshAdapter(context.mIsDelApprover, context.mApproverList);
                            }
                            //当前选择的是 执行人
                            else if (context.memberTypeEnum == AuditMemberTypeEnum.EXEC_PERSON) {
                                context.mExecList.clear();
                                for (MemberListBean.MemberBean member : context.mSumMemberList) {
                                    Integer code = checkedMap.get(member.getMemberId() + 100000);
                                    //判断是否选中
                                    if (MyStringUtil.eq(1, code)) {
                                        //转型
                                        BuMenListBean.MemberBean m = new BuMenListBean.MemberBean();
                                        m.setMemberId(member.getMemberId());
                                        m.setMemberNm(member.getMemberNm());
                                        m.setMemberHead(member.getMemberHead());
                                        context.mExecList.add(m);
                                    }
                                }
                                context.mAdapterExec.refreshAdapter(context.mIsDelExec, context.mExecList);
                            }
                            //当前选择的是 抄送人
                            else if (context.memberTypeEnum == AuditMemberTypeEnum.RECEIVER_PERSON) {
                                context.mCopyList.clear();
                                for (MemberListBean.MemberBean member : context.mSumMemberList) {
                                    Integer code = checkedMap.get(member.getMemberId() + 100000);
                                    //判断是否选中
                                    if (MyStringUtil.eq(1, code)) {
                                        //转型
                                        BuMenListBean.MemberBean m = new BuMenListBean.MemberBean();
                                        m.setMemberId(member.getMemberId());
                                        m.setMemberNm(member.getMemberNm());
                                        m.setMemberHead(member.getMemberHead());
                                        context.mCopyList.add(m);
                                    }
                                }
                                context.mAdapterCopy.refreshAdapter(context.mIsDelCopy, context.mCopyList);
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception while building the map or opening the dialog is shown as an error
            // toast instead of propagating.
            ToastUtils.showError(e);
        }
    }
}
