/*
 * Dialog for accepting a request to join the company. The user picks a department from a tree
 * dialog, and OK hands roles and the chosen department id to a listener. Tapping the department
 * text opens the branch tree through MyDialogUtil, passing in the list and check map from the
 * previous pick. The tree's callback stores the returned list, map and id and shows the names. OK
 * refuses to close until a department id is set, showing an error toast instead.
 */
package com.torlelio.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.List;
import java.util.Map;

/**
 * 同意加入公司对话框
 */
public class MyJoinCompanyAgreeDialog extends BaseDialog<MyJoinCompanyAgreeDialog> {


    private TextView tvRole;//角色
    private TextView tvBranch;//部门
    private View mViewCancel, mViewOk, mViewReset;

    private Context context;
    private MyJoinCompanyAgreeDialog.OnClickListener listener;

    public void setOnClickListener(MyJoinCompanyAgreeDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public MyJoinCompanyAgreeDialog(Context context) {
        super(context,true);
        this.context = context;
    }

    /**
     * Selection state returned by the branch tree. Both fields are null until the first pick and
     * are passed back in on the next open.
     */
    Map<Integer,Integer> branchCheckMap;
    List<TreeBean> branchList;
    String roles;
    /**
     * Department id from the tree callback; this is the only field the OK button checks.
     */
    String branchId;


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.x_dialog_my_join_company_agree, null);
        initUI(inflate);
        return inflate;
    }

    private void initUI(View view) {
        tvRole =  view.findViewById(R.id.tv_role);
        tvBranch =  view.findViewById(R.id.tv_branch);

        tvRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so this dialog must be built with an Activity
                // context or the tap throws ClassCastException. The false argument goes to the
                // tree dialog unchanged.
                MyDialogUtil.getInstance().showDialogBranchTree((Activity) context,branchList,branchCheckMap,false).setOnTreeCheckListener(new OnTreeCheckListener() {
                    @Override
                    public void onTreeListener(List<TreeBean> branchList,  String branchId, String branchIcons, Map<Integer,Integer> branchCheckMap, String branchNames) {
                        MyJoinCompanyAgreeDialog.this.branchList = branchList;
                        MyJoinCompanyAgreeDialog.this.branchCheckMap = branchCheckMap;
                        MyJoinCompanyAgreeDialog.this.branchId = branchId;
                        // The label shows the names string from the callback, while the ids are
                        // kept separately in branchId for the OK button.
                        tvBranch.setText(branchNames);
                    }
                });
            }
        });

        initBottom(view);
    }


    private void initBottom(View view) {
        mViewCancel = view.findViewById(R.id.view_cancel);
        mViewReset = view.findViewById(R.id.view_reset);
        mViewOk = view.findViewById(R.id.view_ok);

        mViewReset.setVisibility(View.GONE);

        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  验证数据

                if(MyStringUtil.isEmpty(branchId)){
                    ToastUtils.error("请选择部门");
                    return;
                }

                dismiss();
                if (listener != null) {
                    listener.setOnClickListener(roles,branchId);
                }
            }
        });
    }

    @Override
    public void setUiBeforShow() {

    }


    public interface OnClickListener {
        void setOnClickListener(String roles, String branchId );
    }

}
