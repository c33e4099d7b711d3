/*
 * A host screen with a bottom bar of four tabs, each showing its own fragment in the fl_content
 * container. initData wires the four tab containers to onClick and opens tab 0, the message list.
 * Each fragment is created lazily on first use and added with the tag "tab0" to "tab3"; if a field
 * is null, the fragment is first looked up by that tag so the FragmentManager is not given a
 * duplicate. Every switch runs one transaction that hides all existing fragments and then adds or
 * shows only the chosen one. A tap first resets all four icons and labels to grey, then colours
 * the tapped tab and switches to its fragment.
 */
package com.torlelio.view.chat.group.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.view.chat.group.parsent.PChat;
import com.torlelio.view.tab.ui.XMessageFragment;
import com.torlelio.view.txl.ui.TongXunLuFragment;
import com.talvatec.qiweibao.R;

/*
群视图
 */
public class ChatMainActivity extends XActivity<PChat> implements View.OnClickListener
{

    /**
     * The resource ids (home, mail, space, msg) do not match the field names;
     * ChatMainActivity_ViewBinding pairs each field with the id in its annotation.
     */
    @BindView(R.id.ll_home)
    LinearLayout ll_group_list;
    @BindView(R.id.ll_mail)
    LinearLayout ll_mail_list;
    @BindView(R.id.ll_space)
    LinearLayout ll_group_space;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.iv_home)
    ImageView iv_group_list;
    @BindView(R.id.iv_mail)
    ImageView iv_mail_list;
    @BindView(R.id.iv_space)
    ImageView iv_group_space;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.tv_home)
    TextView tv_group_list;
    @BindView(R.id.tv_mail)
    TextView tv_mail_list;
    @BindView(R.id.tv_space)
    TextView tv_group_space;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    /**
     * Each fragment field stays null until its tab is first opened or a fragment is found under
     * its tag; hideFragment and initFragment treat null as "not yet added".
     */
    private Fragment groupListFragment;//群
    private Fragment groupSpaceFragment;//动态
    private Fragment messageFragment;
    private Fragment mailListFragment;


    /**
     * The listeners are set before the first fragment is shown, and index 0 opens the message tab,
     * although no tab is recoloured here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initUi();
        initFragment(0);
    }

    private void initUi() {
        ll_group_list.setOnClickListener(this);
        ll_mail_list.setOnClickListener(this);
        ll_group_space.setOnClickListener(this);
        ll_msg.setOnClickListener(this);
    }

    @Override
    public PChat newP() {
        return new PChat();
    }

    /**
     * The index selects a fragment: 0 message, 1 contacts, 2 group list, 3 group space. The tag
     * lookups come first so a fragment the FragmentManager already holds is reused rather than
     * added twice. Example: the first call with 1 finds nothing under "tab1", so it creates a
     * TongXunLuFragment and adds it with that tag; later calls with 1 only show it. An index
     * outside 0 to 3 hides every fragment, shows none and still commits.
     */
    private void initFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        if (messageFragment == null) {
            messageFragment = fm.findFragmentByTag("tab0");
        }
        if (mailListFragment == null) {
            mailListFragment = fm.findFragmentByTag("tab1");
        }
        if (groupListFragment == null) {
            groupListFragment = fm.findFragmentByTag("tab2");
        }
        if (groupSpaceFragment == null) {
            groupSpaceFragment = fm.findFragmentByTag("tab3");
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // All tabs are hidden before one is shown, so at most one fragment is visible after the
        // commit.
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (messageFragment == null) {
                    messageFragment =new XMessageFragment();
                    Bundle b1 = new Bundle();
                    // Only the message fragment gets an argument bundle; its single key "bankuai"
                    // is set to "6".
                    b1.putString("bankuai", "6");
                    messageFragment.setArguments(b1);
                    transaction.add(R.id.fl_content, messageFragment, "tab0");
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case 1:
                if (mailListFragment == null) {
                    mailListFragment = new TongXunLuFragment();
                    transaction.add(R.id.fl_content, mailListFragment, "tab1");
                } else {
                    transaction.show(mailListFragment);
                }
                break;
            case 2:
                if (groupListFragment == null) {
                    groupListFragment = new WorkerGroupFragment();
                    transaction.add(R.id.fl_content, groupListFragment, "tab2");
                } else {
                    transaction.show(groupListFragment);
                }
                break;
            case 3:
                if (groupSpaceFragment == null) {
                    groupSpaceFragment = new GroupSpaceFragment();
                    transaction.add(R.id.fl_content, groupSpaceFragment, "tab3");
                } else {
                    transaction.show(groupSpaceFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction, so the FragmentManager applies the hide, add and show
        // steps later rather than inside this call.
        transaction.commit();
    }

    /**
     * The null checks skip tabs that have not been created, because hiding a fragment requires one
     * that exists.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (groupListFragment != null) {
            transaction.hide(groupListFragment);
        }
        if (mailListFragment != null) {
            transaction.hide(mailListFragment);
        }
        if (groupSpaceFragment != null) {
            transaction.hide(groupSpaceFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }

    }

    /**
     * Resetting first means the last tapped tab is left highlighted. The container-to-index map is
     * not in order: ll_home opens index 2, ll_mail 1, ll_space 3 and ll_msg 0.
     */
    @Override
    public void onClick(View v) {
        //底部4个先全部重置，再变色
        restartBottom();
        switch (v.getId()) {
            case R.id.ll_home://群信息

                iv_group_list.setImageResource(R.drawable.ic_tab_group_main_blue);
                tv_group_list.setTextColor(getResources().getColor(com.zenmelio.cashier.R.color.text_bar_select));
                initFragment(2);
                break;
            case R.id.ll_mail://通讯录
                iv_mail_list.setImageResource(R.drawable.ic_tab_member_list_blue);
                tv_mail_list.setTextColor(getResources().getColor(com.zenmelio.cashier.R.color.text_bar_select));
                initFragment(1);
                break;

            case R.id.ll_space://动态
                iv_group_space.setImageResource(R.drawable.ic_tab_space_blue);
                tv_group_space.setTextColor(getResources().getColor(com.zenmelio.cashier.R.color.text_bar_select));
                initFragment(3);
                break;
            case R.id.ll_msg://消息
                iv_msg.setImageResource(R.drawable.ic_tab_msg_blue);
                tv_msg.setTextColor(getResources().getColor(com.zenmelio.cashier.R.color.text_bar_select));
                initFragment(0);
                break;
        }

    }


    /**
     * Sets all four icons to their grey drawables and all four labels to the unselected colour. It
     * touches both the icon and the label of each tab.
     */
    private void restartBottom() {
        iv_group_list.setImageResource(R.drawable.ic_tab_group_main_grey);
        iv_mail_list.setImageResource(R.drawable.ic_tab_member_list_grey);
        iv_msg.setImageResource(R.drawable.ic_tab_msg_grey);
        iv_group_space.setImageResource(R.drawable.ic_tab_space_grey);
        tv_group_list.setTextColor(getResources().getColor(com.zenmelio.cashier.R.color.text_bar_unselect));
        tv_mail_list.setTextColor(getResources().getColor(com.zenmelio.cashier.R.color.text_bar_unselect));
        tv_group_space.setTextColor(getResources().getColor(com.zenmelio.cashier.R.color.text_bar_unselect));
        tv_msg.setTextColor(getResources().getColor(com.zenmelio.cashier.R.color.text_bar_unselect));
    }


    /**
     * This layout must contain fl_content and all twelve bound ids, or binding and fragment adds
     * fail.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_layout;
    }


}
