/*
 * Shows a group's members in a grid, followed by up to two action cells: a delete-mode toggle and
 * an invite cell. The presenter delivers the list through refreshAdapter(List), which stores it
 * and then creates or notifies the adapter. The click listener and the adapter share the members
 * list, the isDelModel flag and currentCount, so the cell positions they compute always agree. In
 * delete mode, tapping a member sends a removal request and remembers that member, and delSuccess
 * later drops it from the list. Inviting opens SearchActivity for a result, and a result code of
 * 114 fetches the list again.
 */
package com.torlelio.view.chat.group.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.model.GroupMemberListBean;
import com.torlelio.view.chat.group.parsent.PGroupMemberList;
import com.torlelio.view.dialog.SelectDialog;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 群聊成员列表
 */
public class GroupMemberListActivity extends XActivity<PGroupMemberList> implements View.OnClickListener {
    private GridView gv_members;
    /**
     * Assigned only in refreshAdapter(List), which is also where the adapter is first attached, so
     * getCount and item clicks only run after this list is set.
     */
    private List<GroupMemberListBean.GroupMemberItem> members;
    private String groupid;
    /**
     * Roles "1" and "2" unlock the action cells. Roles are also compared as numbers, and a smaller
     * number may remove a larger one.
     */
    private String role;//当前群员群角色
    /**
     * Used only by the adapter to decide which member cells show the delete marker. When it is
     * empty, no marker is shown.
     */
    private String currentrole;//邀请时传递的当前群员角色
    private MyAdapter myAdapter;
    private boolean isDelModel = false;//是否是删除群成员模式
    private SelectDialog selectDialog;
    /**
     * Number of action cells appended after the members: 2 for roles "1" and "2", otherwise 0,
     * which hides both the delete and invite cells.
     */
    private int currentCount;
    /**
     * Remembers the member from the last delete tap so delSuccess knows which entry to remove.
     */
    private GroupMemberListBean.GroupMemberItem currentMemberBean;
    private ImageLoader imageLoder;
    private DisplayImageOptions options;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_group_member_list;
    }

    @Override
    public PGroupMemberList newP() {
        return new PGroupMemberList();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        groupid = intent.getStringExtra("groupid");
        role = intent.getStringExtra("role");
        currentrole = intent.getStringExtra("currentrole");
        // Example: role "1" with 5 members gives 7 cells, with members at positions 0–4, the
        // delete toggle at 5 and the invite cell at 6.
        if (!MyUtils.isEmptyString(role) && (role.equals("1") || role.equals("2"))) {
            currentCount = 2;
        } else {
            currentCount = 0;
        }
        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        initUI();
    }

    private void initUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        TextView comm_title = (TextView) findViewById(R.id.comm_title);
        comm_title.setText("成员列表");

        gv_members = (GridView) findViewById(R.id.gv_members);
        gv_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The invite cell sits directly after the delete cell. When currentCount is 0
                // neither position exists, so every tap falls through to the member branches.
                if (position == members.size() + 1 && myAdapter != null) {//点击邀请成员,切换邀请模式
                    // Opening the invite flow always leaves delete mode.
                    isDelModel = false;
                    showDialogForSearch();
                } else if (position == members.size() && myAdapter != null) {//点击删除成员,切换删除模式
                    // Refreshing after the toggle redraws every cell so the delete markers appear
                    // or disappear.
                    isDelModel = !isDelModel;
                    refreshAdapter();
                } else if (isDelModel) {//删除群成员
                    currentMemberBean = members.get(position);
                    // Example: a viewer with role 1 may remove members with role 2 or 3. A viewer
                    // with role 2 may remove role 3 but not another role 2.
                    int roleInteger = Integer.valueOf(role);
                    int memberRole = Integer.valueOf(currentMemberBean.getRole());
                    if (roleInteger < memberRole) {
                        // The numeric member id is turned into a string by concatenation.
                        delMember(currentMemberBean.getMemberId() + "", currentMemberBean.getRole());
                    } else {
                        ToastUtils.showCustomToast(getString(R.string.del_high_member));
                    }
                }
            }
        });

        getMemberList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code triggers a re-fetch. Any other code leaves the current list as it
        // is.
        if (resultCode == 114) {//搜索邀请回来地,刷新数据
            getMemberList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In delete mode, back only leaves delete mode. A second press closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDelModel) {
                isDelModel = false;
                refreshAdapter();
            } else {
                finish();
            }
        }
        return false;
    }

    private void delMember(String id, String role) {
        // Sends the group id with the chosen member's id and role, so the request carries the role
        // being removed.
        getP().delMember(context, groupid, id, role);
    }

    /**
     * 获取群成员列表
     */
    private void getMemberList() {
        getP().getMemberList(context, groupid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                finish();
                break;
        }
    }

    /**
     * 显示添加成员搜索对话框
     */
    private void showDialogForSearch() {
        // Role "2" can only invite ordinary members ("3"). Role "1" picks between adding an admin
        // ("2") and adding a member ("3") in a dialog. Any other role opens nothing.
        if (role.equals("2")) {
            jumpToSearchActivity("3");
        } else if (role.equals("1")) {
            selectDialog = new SelectDialog(this);
            selectDialog.setOnClickFun(new SelectDialog.OnClickTvFun() {
                @Override
                public void onAddAdmin() {
                    jumpToSearchActivity("2");
                }

                @Override
                public void onAddMember() {
                    jumpToSearchActivity("3");
                }

                @Override
                public void onCancel() {
                }
            });

            selectDialog.show();
        }

    }

    /**
     * The request code is 0, but onActivityResult checks only the result code.
     */
    private void jumpToSearchActivity(String rolep) {
        Intent intent = new Intent(GroupMemberListActivity.this, SearchActivity.class);
        intent.putExtra("groupid", groupid);
        intent.putExtra("role", rolep);
        startActivityForResult(intent, 0);
    }
    //---------------------------------------IView---------------------------------------

    public void delSuccess() {
        // The contains check means nothing changes if the remembered member is no longer in the
        // list, for example after the list was replaced by a re-fetch.
        if (members.contains(currentMemberBean)) {
            members.remove(currentMemberBean);
            myAdapter.notifyDataSetChanged();
        }
    }

    public void refreshAdapter(List<GroupMemberListBean.GroupMemberItem> members) {
        XLog.d("members.size=" + members.size());
        // The presenter's list is stored as given, so later local removals change that same list
        // object.
        this.members = members;
        refreshAdapter();
    }

    public void refreshAdapter() {
        // The first call creates and attaches the adapter. Later calls only notify it, so the grid
        // keeps one adapter.
        if (myAdapter == null) {
            myAdapter = new MyAdapter();
            gv_members.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Members plus the action cells, for example 5 + 2 = 7 for an owner or admin.
            return members.size() + currentCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh item view, so no visibility or colour state carries over
            // from another position.
            View view = getLayoutInflater().inflate(R.layout.activity_chat_group_member_list_itme, null);
            View iv_delmodel = view.findViewById(R.id.iv_delmodel);
            TextView tv_membername = (TextView) view.findViewById(R.id.tv_membername);
            CircleImageView iv_userhead = (CircleImageView) view.findViewById(R.id.iv_userhead);
            if (position == members.size() + 1) {//邀请图标
                iv_delmodel.setVisibility(View.INVISIBLE);
                tv_membername.setVisibility(View.INVISIBLE);
                iv_userhead.setImageResource(R.drawable.ic_chat_add_member);
            } else if (position == members.size()) {//删除图标
                iv_delmodel.setVisibility(View.INVISIBLE);
                tv_membername.setVisibility(View.INVISIBLE);
                iv_userhead.setImageResource(R.drawable.ic_chat_member);
            } else {
                GroupMemberListBean.GroupMemberItem memberItem = members.get(position);
                // Applies the same smaller-number-outranks rule as the click handler, but uses
                // currentrole. Outside delete mode the marker stays hidden.
                if (isDelModel && !MyUtils.isEmptyString(currentrole)) {
                    int roleVal = Integer.valueOf(currentrole);
                    int itemRole = Integer.valueOf(memberItem.getRole());

                    if (roleVal < itemRole) {
                        iv_delmodel.setVisibility(View.VISIBLE);
                    } else {
                        iv_delmodel.setVisibility(View.INVISIBLE);
                    }
                } else {
                    iv_delmodel.setVisibility(View.INVISIBLE);
                }

                // Members with role 1 or 2 have their names drawn in red, and everyone else in
                // black.
                if ("1".equals(memberItem.getRole()) || "2".equals(memberItem.getRole())) {
                    tv_membername.setTextColor(Color.RED);
                } else {
                    tv_membername.setTextColor(Color.BLACK);
                }
                tv_membername.setVisibility(View.VISIBLE);
                tv_membername.setText(memberItem.getMemberNm());
                // The head image URL is the configured image root followed by the member's stored
                // head path.
                String headUrl = Constans.IMGROOTHOST + memberItem.getMemberHead();
                imageLoder.displayImage(headUrl, iv_userhead, options);
            }
            return view;
        }
    }
}
