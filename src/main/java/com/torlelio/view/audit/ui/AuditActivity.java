/*
 * Hosts the three audit list tabs in one container and switches between them with show and hide,
 * and the header opens either the sent-audit list or a new form. initData binds the views first,
 * then runs initHead and initTab, which use them. initTab either reuses the fragments the
 * FragmentManager restored under the tags audit_tab_0 to audit_tab_2 or creates and adds them, so
 * a recreated activity does not stack duplicates. The tab layout's selection decides which
 * fragment is visible. The right header button offers the form types through a list dialog.
 */
package com.torlelio.view.audit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talvatec.qiweibao.R;
import com.torlelio.common.AuditTabEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.audit.parsent.PAudit;
import com.torlelio.view.common.model.TabEntity;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批: the tabs to approve, to execute and copied to me; "我发起的" opens the sent audits, "发起"
 * a new leave, business travel or common audit.
 */
public class AuditActivity extends XActivity<PAudit> {
    /**
     * The order matches mFragments and the tab positions: index 0 is approve, 1 is execute and 2
     * is copied. The length also sets how many tags are looked up after a restore.
     */
    private static final String[] TITLES = {"我审批的", "我执行的", "抄送我的"};

    View mViewLeft, mViewRight, mViewMySend;
    TextView mTvHeadTitle, mTvHeadRight;
    CommonTabLayout mCommonTabLayout;
    /**
     * Filled once in initTab, with the same indexes as TITLES and as the tab positions.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_audit;
    }

    @Override
    public PAudit newP() {
        return new PAudit();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewLeft = findViewById(R.id.head_left);
        mViewRight = findViewById(R.id.head_right);
        mViewMySend = findViewById(R.id.view_my_send);
        mTvHeadTitle = findViewById(R.id.tv_head_title);
        mTvHeadRight = findViewById(R.id.tv_head_right);
        mCommonTabLayout = findViewById(R.id.commonTabLayout);
        initHead();
        initTab();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadTitle.setText("审批");
        mTvHeadRight.setText("发起");
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAdd();
            }
        });
        // 我发起的: the sent audits, starting on the running ones
        mViewMySend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sent-audit list on its running sub-tab, send_auditing.
                ActivityManager.getInstance().jumpToAuditCommonActivity(context, AuditTabEnum.send_auditing.getType());
            }
        });
    }

    private void initTab() {
        // After recreation the FragmentManager restores the fragments it had added, so they are
        // looked up by tag instead of being added again on top. Only tag 0 is checked, and the
        // other two tags are then read the same way.
        if (getSupportFragmentManager().findFragmentByTag("audit_tab_0") != null) {
            for (int i = 0; i < TITLES.length; i++) {
                mFragments.add(getSupportFragmentManager().findFragmentByTag("audit_tab_" + i));
            }
        } else {
            mFragments.add(AuditTabCommonFragment.newInstance(AuditTabEnum.audit.getType()));
            mFragments.add(AuditTabCommonFragment.newInstance(AuditTabEnum.exec.getType()));
            mFragments.add(new AuditTabReceiverFragment());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Each fragment is added under its index tag. The first stays visible and the rest
            // start hidden, which matches tab 0 being selected at start.
            for (int i = 0; i < mFragments.size(); i++) {
                transaction.add(R.id.fl_content, mFragments.get(i), "audit_tab_" + i);
                if (i > 0) {
                    transaction.hide(mFragments.get(i));
                }
            }
            transaction.commit();
        }

        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (String title : TITLES) {
            entities.add(new TabEntity(title, 0, 0));
        }
        mCommonTabLayout.setTabData(entities);
        // Selecting tab N shows mFragments[N] and hides all the others in one transaction. The
        // hidden fragments are not removed, so they keep their views and loaded data between
        // switches.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (int i = 0; i < mFragments.size(); i++) {
                    if (i == position) {
                        transaction.show(mFragments.get(i));
                    } else {
                        transaction.hide(mFragments.get(i));
                    }
                }
                transaction.commit();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 发起审批: a leave and a business travel have their own forms; the common one is the model
     * form with times, detail, remarks and amount.
     */
    private void showDialogAdd() {
        // mResId carries the form type code rather than a resource id. 1 and 3 are the leave and
        // business travel codes that AddCurrentIds also uses, and 5 reaches the default branch.
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("请假", 1));
        items.add(new DialogMenuItem("出差", 3));
        items.add(new DialogMenuItem("通用审批", 5));
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("发起审批").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The switch is on the code, not the position, so reordering the items keeps each
                // choice. Any code other than 1 or 3 opens the model form in ADD mode.
                switch (items.get(position).mResId) {
                    case 1:
                        ActivityManager.getInstance().jumpActivity(context, AuditLeaveActivity.class);
                        break;
                    case 3:
                        ActivityManager.getInstance().jumpActivity(context, AuditBusinessTravelActivity.class);
                        break;
                    default:
                        // A fresh AuditModelBean with only a name and tp is handed to the model
                        // form, with no audit number because nothing has been saved yet.
                        AuditModelBean model = new AuditModelBean();
                        model.setName("通用审批");
                        model.setTp("2345");
                        ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.ADD, model, null, null, null, false);
                        break;
                }
            }
        });
    }
}
