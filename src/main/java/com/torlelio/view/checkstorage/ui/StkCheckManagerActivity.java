/*
 * Hosts the stock-count screen, which has three tabs sharing one container, R.id.fl_manager.
 * initData builds the header, then initTab sets the labels, opens the saved default tab and wires
 * the click handlers. Tapping a tab's text calls showFragment, which hides every known fragment
 * and then shows the chosen one, creating and adding it only the first time. Tapping a tab's icon
 * opens a dialog that saves that tab as the default for the next visit and moves the selected
 * icon. setTabTextColor and setTabImage each reset all three tabs before marking one, so only one
 * tab is ever highlighted.
 */
package com.torlelio.view.checkstorage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.talvatec.qiweibao.R;

/*
* 库存盘点
 * */
public class StkCheckManagerActivity extends XActivity {

    @BindView(R.id.cb_head_right)
    CheckBox mCbHeadRight;
    @BindView(R.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R.id.tv_tab2)
    TextView mTvTab2;
    @BindView(R.id.tv_tab3)
    TextView mTvTab3;

    @BindView(R.id.iv_tab1)
    ImageView mIvTab1;
    @BindView(R.id.iv_tab2)
    ImageView mIvTab2;
    @BindView(R.id.iv_tab3)
    ImageView mIvTab3;

    /**
     * Not bound with the fields above; initHead looks it up with findViewById.
     */
    TextView mTvHeadTitle;


    /**
     * Stays null until the header checkbox is first clicked.
     */
    public String mIsPc;//右上角勾选时为1，取消勾选为0

    @Override
    public Object newP() {
        // Returns no presenter; the screen keeps its state in this activity and its fragments.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_stk_check_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs once the layout from getLayoutId is in place, so the bound views are ready to use.
        initUI();

    }

    private void initUI() {
        initHead();
        initTab();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);

        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        // Reads the state after the click has toggled it, so a check gives "1" and an uncheck
        // gives "0".
        findViewById(R.id.cb_head_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCbHeadRight.isChecked()) {
                    mIsPc = "1";
                } else {
                    mIsPc = "0";
                }
            }
        });

        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mTvHeadTitle.setText("库存盘点");
    }

    private void initTab() {
        // Only the first two tabs get text here; the third label comes from the layout.
        mTvTab1.setText("单人盘点");
        mTvTab2.setText("多人盘点");

        // Shows a fragment before any listener is set, so the screen never opens with an empty
        // container.
        showNormalFragment();

        mTvTab1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFragment(1);
            }
        });

        mTvTab2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFragment(2);
            }
        });

        mTvTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(3);
            }
        });


        // The icons set the default tab instead of switching to it; the current fragment stays as
        // it is.
        mIvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogChangeNormalFragment(1);
            }
        });

        mIvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogChangeNormalFragment(2);
            }
        });

        mIvTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogChangeNormalFragment(3);
            }
        });

    }


    //默认显示fragment
    public void showNormalFragment() {
        // The stored value is only ever written as "1", "2" or "3" by the dialog below, so
        // Integer.valueOf can parse it.
        String tab = SPUtils.getSValues(ConstantUtils.Sp.STK_CHECK_NORMAL_TAB);
        // Nothing stored yet, so the first tab is the default.
        if (MyStringUtil.isEmpty(tab)) {
            tab = "1";
        }
        // Marks the default tab's icon at start, so it matches what the dialog saved.
        setTabImage(tab);
        showFragment(Integer.valueOf(tab));
    }


    //设置tab颜色
    public void setTabTextColor(int i) {

        mTvTab1.setTextColor(getResources().getColor(R.color.gray_6));
        mTvTab2.setTextColor(getResources().getColor(R.color.gray_6));
        mTvTab3.setTextColor(getResources().getColor(R.color.gray_6));

        mTvTab1.setBackgroundResource(dev.utils.R.color.white);
        mTvTab2.setBackgroundResource(dev.utils.R.color.white);
        mTvTab3.setBackgroundResource(dev.utils.R.color.white);

        int clickBg = com.zenmelio.cashier.R.color.light_blue;
        if (i == 1) {
            mTvTab1.setTextColor(getResources().getColor(dev.utils.R.color.white));
            mTvTab1.setBackgroundResource(clickBg);
        } else if (i == 2) {
            mTvTab2.setTextColor(getResources().getColor(dev.utils.R.color.white));
            mTvTab2.setBackgroundResource(clickBg);
        } else if (i == 3) {
            mTvTab3.setTextColor(getResources().getColor(dev.utils.R.color.white));
            mTvTab3.setBackgroundResource(clickBg);
        }
    }


    /**
     * Tabs 1 and 3 use the same fragment class; only the "type" argument set in showFragment tells
     * them apart.
     */
    private StkCheckTabSingleFragment tab1Fragment;
    private StkCheckTabMultipleFragment tab2Fragment;
    private StkCheckTabSingleFragment tab3Fragment;

    private void showFragment(int i) {
        // Looks up each fragment by the tag it was added with. After the activity is recreated the
        // fields are null but the manager may still hold the fragments, so this avoids adding a
        // second copy.
        if (tab1Fragment == null) {
            tab1Fragment = (StkCheckTabSingleFragment) getSupportFragmentManager().findFragmentByTag("tab1");
        }
        if (tab2Fragment == null) {
            tab2Fragment = (StkCheckTabMultipleFragment) getSupportFragmentManager().findFragmentByTag("tab2");
        }
        if (tab3Fragment == null) {
            tab3Fragment = (StkCheckTabSingleFragment) getSupportFragmentManager().findFragmentByTag("tab3");
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // Must run before show or add; otherwise the fragment shown before stays visible under the
        // new one.
        hideFragments(transaction);
        switch (i) {
            //单人盘点
            case 1:
                // First visit to this tab: create the fragment, pass its type and add it under the
                // tag "tab1", which the lookup above relies on.
                if (tab1Fragment == null) {
                    tab1Fragment = new StkCheckTabSingleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", StkOrderTypeEnum.ORDER_SINGLE_ADD.getType());
                    tab1Fragment.setArguments(bundle);
                    transaction.add(R.id.fl_manager, tab1Fragment, "tab1");
                } else {
                    transaction.show(tab1Fragment);
                }
                transaction.commit();
                break;


            //多人盘点
            case 2:
                if (tab2Fragment == null) {
                    tab2Fragment = new StkCheckTabMultipleFragment();
                    Bundle bundle = new Bundle();
                    // Passes the literal 2 as the type, not a value from StkOrderTypeEnum.
                    bundle.putInt("type", 2);
                    tab2Fragment.setArguments(bundle);
                    transaction.add(R.id.fl_manager, tab2Fragment, "tab2");
                } else {
                    transaction.show(tab2Fragment);
                }
                // Each case commits on its own; a value other than 1 to 3 matches no case and
                // leaves the transaction uncommitted.
                transaction.commit();
                break;

            //批次盘点
            case 3:
                if (tab3Fragment == null) {
                    tab3Fragment = new StkCheckTabSingleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", StkOrderTypeEnum.ORDER_BATCH_ADD.getType());
                    tab3Fragment.setArguments(bundle);
                    transaction.add(R.id.fl_manager, tab3Fragment, "tab3");
                } else {
                    transaction.show(tab3Fragment);
                }
                transaction.commit();
                break;
        }

        //设置tab颜色
        setTabTextColor(Integer.valueOf(i));

    }


    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {

        if (tab1Fragment != null) {
            // The hide calls only take effect when the caller commits the transaction.
            transaction.hide(tab1Fragment);
        }

        if (tab2Fragment != null) {
            transaction.hide(tab2Fragment);
        }

        if (tab3Fragment != null) {
            transaction.hide(tab3Fragment);
        }

    }


    //修改默认显示的tab
    public void showDialogChangeNormalFragment(int type) {
        // For example, type 2 gives the name "多人盘点". On confirm, "2" is saved and the second icon
        // is marked, and the next showNormalFragment opens tab 2.
        final NormalDialog dialog = new NormalDialog(context);
        String tabName = "单人盘点";
        if (1 == type) {
            tabName = "单人盘点";
        } else if (2 == type) {
            tabName = "多人盘点";
        } else if (3 == type) {
            tabName = "批次盘点";
        }
        // A type outside 1 to 3 keeps the first tab's name, but the value stored is still that
        // type.
        dialog.content("下次进入该页面默认tab为（" + tabName + ")，是否修改？").show();

        // No action for the first button; only the second saves the choice.
        dialog.setOnBtnClickL(
                null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        SPUtils.setValues(ConstantUtils.Sp.STK_CHECK_NORMAL_TAB, "" + type);
                        setTabImage("" + type);
                    }
                }
        );

    }

    public void setTabImage(String tabIndex) {
        // Clears all three icons first, so any value that is not "1", "2" or "3" leaves none
        // selected.
        mIvTab1.setImageResource(R.mipmap.ic_audit_tab_unselect);
        mIvTab2.setImageResource(R.mipmap.ic_audit_tab_unselect);
        mIvTab3.setImageResource(R.mipmap.ic_audit_tab_unselect);

        if ("1".equals(tabIndex)) {
            mIvTab1.setImageResource(R.mipmap.ic_audit_tab_select);
        } else if ("2".equals(tabIndex)) {
            mIvTab2.setImageResource(R.mipmap.ic_audit_tab_select);
        } else if ("3".equals(tabIndex)) {
            mIvTab3.setImageResource(R.mipmap.ic_audit_tab_select);
        }
    }


}
