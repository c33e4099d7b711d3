/*
 * Shows the details of one group, whose id comes from the launching intent, and changes the
 * controls according to the user's role in that group. Each time the screen resumes it asks the
 * POpenGroupInfor presenter for the group, and setData then redraws the screen from a
 * GroupInforBean. Toggling a checkbox, picking a new head image, and joining, quitting or deleting
 * each send a presenter request with groupid. Editing the name or notice and adding admins open
 * other activities, and onActivityResult reloads the group for the matching result codes. The
 * fields role and currentUrl carry state between these callbacks.
 */
package com.torlelio.view.chat.group.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDialogManager;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyPopWindowManager;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.model.GroupInforBean;
import com.torlelio.view.chat.group.parsent.POpenGroupInfor;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 圈详情
 */
public class OpenGroupInforActivity extends XActivity<POpenGroupInfor> implements View.OnClickListener {
    /**
     * Read once from the "groupid" intent extra and passed unchanged to every presenter call and
     * every child activity.
     */
    private String groupid;
    /**
     * Set only in setData, so it stays null until the first group details arrive. The code's own
     * comments give "1" as creator and "2" as admin, and an empty value means the user has not
     * joined.
     */
    private String role;
    /**
     * Sent with every getGroupInfor request; nothing in this class changes it.
     */
    private String isOpen = "2";
    /**
     * Assigned in setData rather than initUI, so it refers to the same view whose first background
     * is held in defaultOutDelBg.
     */
    private Button bt_out_del;
    private TextView tv_groupname;
    private TextView tv_creat_time;
    private TextView tv_qunzhuname;
    private TextView tv_groupdes;
    private LinearLayout ll_group_admin;
    private CircleImageView iv_grouphead;
    private CircleImageView iv_qunzhuhead;
    private DisplayImageOptions optionsNoEP;
    private ImageLoader imageLoder;
    private CheckBox cb_miandarao;
    private CheckBox cb_zhiding;
    private View iv_edit_name;
    private View iv_edit_des;
    /**
     * Local file path of the image picked most recently; upMyHead uploads it and updateHeadSuccess
     * shows it.
     */
    private String currentUrl;
    private View ll_groupset;
    /**
     * Captured in initUI before setData can replace it with the blue join style, so members get
     * the original background back.
     */
    private Drawable defaultOutDelBg;

    @Override
    public POpenGroupInfor newP() {
        return new POpenGroupInfor();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pixel density, used to turn the 40dp avatar size into pixels (density 3.0 gives 120 px).
        // It must be set before setData builds any avatar.
        scale = getResources().getDisplayMetrics().density;
        groupid = getIntent().getStringExtra("groupid");
        // The loader and round options must exist before initUI and setData, which display images
        // through them.
        imageLoder = ILUtil.getImageLoder();
        optionsNoEP = ILUtil.getOptionsRound();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the screen also refreshes after returning from the member
        // list, the edit screens or the admin search.
        getGroupInfor();
    }

    //置顶
    private void setZhiDing(String topFlag) {
        // "2" pins the group and "1" unpins it, as mapped in setCheckListener.
        getP().setZhiDing(context, groupid, topFlag);
    }

    //免打扰
    private void setNoNotify(String remindFlag) {
        // "1" turns on do-not-disturb and "2" turns it off, as mapped in the listener in initUI.
        getP().setNoNotify(context, groupid, remindFlag);
    }

    //获取群详情
    private void getGroupInfor() {
        getP().getGroupInfor(context, groupid, isOpen);
    }

    private void upMyHead(String path) {
        getP().upMyHead(context, groupid, path);
    }

    private void joinGroup() {
        getP().joinGroup(context, groupid);
    }

    private void outGroup() {
        // Passes the current role along with the group id.
        getP().outGroup(context, groupid, role);
    }

    private void initUI() {
        cb_zhiding = findViewById(R.id.cb_zhiding);
        cb_miandarao = findViewById(R.id.cb_miandarao);
        // This listener is registered before setData first runs, so when setData calls setChecked
        // and that changes the state, it also fires here and sends a request.
        cb_miandarao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setNoNotify("1");
                } else {
                    setNoNotify("2");
                }
            }
        });
        iv_edit_des = findViewById(R.id.iv_edit_des);
        iv_edit_des.setOnClickListener(this);
        iv_edit_name = findViewById(R.id.iv_edit_name);
        iv_edit_name.setOnClickListener(this);
        ll_groupset = findViewById(R.id.ll_groupset);
        // Reads bt_out_del by id here only to save its background; the field itself is assigned
        // later in setData.
        defaultOutDelBg = findViewById(R.id.bt_out_del).getBackground();
        findViewById(R.id.comm_back).setOnClickListener(this);
        findViewById(R.id.rl_group_admins).setOnClickListener(this);
        ((TextView) findViewById(R.id.comm_title)).setText("圈资料");
        findViewById(R.id.tv_top_right).setVisibility(View.GONE);
        ll_group_admin = findViewById(R.id.ll_group_admin);
        iv_grouphead = findViewById(R.id.iv_grouphead);
        iv_qunzhuhead = findViewById(R.id.iv_qunzhuhead);
        tv_groupname = findViewById(R.id.tv_groupname);
        tv_creat_time = findViewById(R.id.tv_creat_time);
        tv_qunzhuname = findViewById(R.id.tv_qunzhuname);
        tv_groupdes = findViewById(R.id.tv_groupdes);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //重新请求，刷新界面
        if (requestCode == 110 && resultCode == 111) {
            getGroupInfor();
        } else if (resultCode == 114) {
            getGroupInfor();
        }
        // RESULT_CODE_ITEMS is the image picker's result; only the first picked image is used,
        // and its local path is kept so updateHeadSuccess can show it without reloading from the
        // server.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only the first picked image is used; the list is checked with isNotEmpty before
            // index 0 is read.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (MyCollectionUtil.isNotEmpty(images)) {
                String path = images.get(0).path;
                currentUrl = path;
                //上传头像
                upMyHead(currentUrl);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_grouphead:
                //修改头像
                if ("1".equals(role) || "2".equals(role) || "4".equals(role)) {
                    doPic();
                } else {
                    ToastUtils.showCustomToast("您没有修改权限！");
                }
                break;
            case R.id.comm_back:
                finish();
                break;
            case R.id.rl_group_admins:
                intent = new Intent(this, GroupMemberListActivity.class);
                intent.putExtra("groupid", groupid);
                intent.putExtra("currentrole", role);
                // Only the creator adds the extra "role" = "2" to the member list intent.
                if ("1".equals(role)) {
                    intent.putExtra("role", "2");
                }
                startActivity(intent);
                break;
            case R.id.bt_out_del:
                // An empty role means the user has not joined, so the button sends a join request.
                // Otherwise a confirmation dialog appears first, and its wording depends on
                // whether the user is the creator.
                if (MyUtils.isEmptyString(role)) {
                    //申请加入
                    joinGroup();
                } else {
                    MyDialogManager.getI().showWithClickDialog(OpenGroupInforActivity.this, "1".equals(role) ? "删除圈后,圈子将解散,并不再接收此圈消息" : "退出后,将不再接收此圈聊天信息", new MyDialogManager.OnCancle() {
                        @Override
                        public void cancle() {
                        }

                        @Override
                        public void sure() {
                            //退出的进行退出
                            outGroup();
                        }
                    });
                }
                break;
            case R.id.iv_edit_name:
                //编辑名字
                intent = new Intent(this, UpDateGroupNameActivity.class);
                intent.putExtra("groupid", groupid);
                intent.putExtra("isupname", "1");
                intent.putExtra("title", "修改圈名");
                startActivityForResult(intent, 110);
                break;
            case R.id.iv_edit_des:
                //编辑公告
                intent = new Intent(this, UpDateGroupNameActivity.class);
                intent.putExtra("groupid", groupid);
                intent.putExtra("isupname", "0");
                intent.putExtra("title", "修改圈公告");
                startActivityForResult(intent, 110);
                break;
        }
    }
    /**
     * 头像修改成功
     */
    public void updateHeadSuccess() {
        imageLoder.displayImage("file://" + currentUrl, iv_grouphead, optionsNoEP);
    }

    /**
     * 加入群成功
     */
    public void joinGroupSuccess() {
        // The button stays unclickable until the next setData, which sets its click listener again
        // for any role other than "4" and so makes it clickable.
        bt_out_del.setClickable(false);
    }

    public void setData(GroupInforBean data) {
        role = data.getRole();
        bt_out_del = findViewById(R.id.bt_out_del);
        //创建者删除群，成员退出，未加入的申请加入
        if (!"4".equals(role)) {
            bt_out_del.setVisibility(View.VISIBLE);
            bt_out_del.setOnClickListener(this);
        } else {
            bt_out_del.setVisibility(View.GONE);
        }
        // For a user who is not a member, the settings block and edit icons are hidden and the
        // button becomes a blue join button.
        if (MyUtils.isEmptyString(role)) {
            //公开群，不能修改头像名字等，只能申请加入
            ll_groupset.setVisibility(View.GONE);
            iv_edit_des.setVisibility(View.GONE);
            iv_edit_name.setVisibility(View.GONE);
            bt_out_del.setBackgroundResource(R.drawable.select_roundcorner_blue);
            bt_out_del.setText("申请加入");
            iv_grouphead.setClickable(false);
        } else {//创建者是1,管理员是2,否则是普通成员
            ll_groupset.setVisibility(View.VISIBLE);
            // Restores the original background in case an earlier call had switched it to the join
            // style.
            bt_out_del.setBackgroundDrawable(defaultOutDelBg);
            bt_out_del.setClickable(true);
            iv_grouphead.setClickable(true);
            // The group head click is enabled here for all members. The branch below then turns
            // clickability off again for roles other than "1" and "2".
            iv_grouphead.setOnClickListener(this);
            //管理员或者创始人
            if ("1".equals(role) || "2".equals(role)) {
                iv_edit_des.setVisibility(View.VISIBLE);
                iv_edit_name.setVisibility(View.VISIBLE);
                iv_grouphead.setClickable(true);
                iv_grouphead.setOnClickListener(this);
            } else {
                iv_grouphead.setClickable(false);
                iv_edit_des.setVisibility(View.GONE);
                iv_edit_name.setVisibility(View.GONE);
            }
            if ("1".equals(role)) {//创建者才能删除群
                bt_out_del.setText(getString(R.string.delete_group));
            } else if ("4".equals(role)) {
                // For role "4", this replaces the earlier GONE with INVISIBLE, so the button keeps
                // its space in the layout.
                bt_out_del.setVisibility(View.INVISIBLE);
            } else {
                bt_out_del.setText(getString(R.string.quit));
            }
            //显示置顶
            if ("2".equals(data.getTopFlag())) {
                cb_zhiding.setChecked(true);
            } else {
                cb_zhiding.setChecked(false);
            }
            //显示是否免打扰
            if ("1".equals(data.getRemindFlag())) {
                cb_miandarao.setChecked(true);
            } else {
                cb_miandarao.setChecked(false);
            }
            // Attached after setChecked, so the first setData sends no pin request. On later calls
            // the listener from the previous call is still in place and fires if the state
            // changes.
            setCheckListener();
        }
        tv_groupname.setText(data.getGroupNm());
        // A creation time in the form yyyy-MM-dd HH:mm is shown again as yyyy年MM月dd日 HH:mm. If it
        // fails to parse, the raw string is shown instead.
        try {
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 解析格式
            Date date1 = format1.parse(data.getCreatime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            String mdate = sdf.format(date1);
            tv_creat_time.setText("创建时间：" + mdate);
        } catch (ParseException e) {
            tv_creat_time.setText("创建时间：" + data.getCreatime());
        }
        tv_qunzhuname.setText(data.getMemberNm());
        tv_groupdes.setText(data.getGroupDesc());
        // Head paths are relative and are prefixed with Constans.IMGROOTHOST.
        imageLoder.displayImage(Constans.IMGROOTHOST + data.getGroupHead(), iv_grouphead, optionsNoEP);
        imageLoder.displayImage(Constans.IMGROOTHOST + data.getMemberHead(), iv_qunzhuhead, optionsNoEP);
        // Cleared first because setData runs on every resume, and the avatars would otherwise pile
        // up.
        ll_group_admin.removeAllViews();
        //设置要展示的管理员
        List<GroupInforBean.AdminList> adminlist = data.getAdminList();
        // Shows at most three admin avatars. With five admins, for example, only indexes 0 to 2
        // are added, and a null list adds none.
        if (adminlist != null) {
            int size = adminlist.size();
            if (size <= 3) {
                for (int i = 0; i < size; i++) {
                    ll_group_admin.addView(getCircleImageView(adminlist.get(i).getMemberHead()));
                }
            } else {
                //最多3个
                for (int i = 0; i < 3; i++) {
                    ll_group_admin.addView(getCircleImageView(adminlist.get(i).getMemberHead()));
                }
            }
        }
        //圈主可以添加管理员
        if (!MyUtils.isEmptyString(role) && "1".equals(role)) {
            CircleImageView image = new CircleImageView(this);
            image.setImageResource(R.drawable.ic_chat_add_member);
            // The size is 40dp converted with scale, while the 20 right margin is given in raw
            // pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (40 * scale), (int) (40 * scale));
            layoutParams.setMargins(0, 0, 20, 0);
            image.setLayoutParams(layoutParams);
            ll_group_admin.addView(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Role is read again at click time, because a later setData may have changed
                    // it.
                    if ("1".equals(role)) {
                        Intent intent = new Intent(OpenGroupInforActivity.this, SearchActivity.class);
                        intent.putExtra("groupid", groupid);
                        // Opens the search screen with "role" = "2" and request code 0.
                        intent.putExtra("role", "2");
                        startActivityForResult(intent, 0);
                    } else {
                        ToastUtils.showCustomToast("你没有添加管理员的权限");
                    }
                }
            });
        }
    }
    //置顶
    private void setCheckListener() {
        // Checked sends "2" (pin) and unchecked sends "1" (unpin).
        cb_zhiding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setZhiDing("2");
                } else {
                    setZhiDing("1");
                }
            }
        });
    }

    private float scale;

    /**
     * 创建一个头像
     *
     * @param memberHead
     */
    private CircleImageView getCircleImageView(String memberHead) {
        CircleImageView image = new CircleImageView(this);
        image.setImageResource(R.drawable.user_headico);
        imageLoder.displayImage(Constans.IMGROOTHOST + memberHead, image, optionsNoEP);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (40 * scale), (int) (40 * scale));
        layoutParams.setMargins(0, 0, 20, 0);
        image.setLayoutParams(layoutParams);
        return image;
    }

    /**
     * 拍照
     */
    private void doPic() {
        //选择图片
        Constans.pic_tag = 1;
        // Sets the shared Constans.pic_tag to 1, then opens a popup that picks a single image from
        // the album or the camera through MyImageUtil.
        MyPopWindowManager.getI().show(context, new MyPopWindowManager.OnImageBack() {
            @Override
            public void fromPhotoAlbum() {
                MyImageUtil.getInstance().getImageFromAlbumSingle(OpenGroupInforActivity.this.context);
            }

            @Override
            public void fromCamera() {
                MyImageUtil.getInstance().getImageFromCameraBySingle(OpenGroupInforActivity.this.context);
            }
        }, "", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_open_group_infor;
    }
}
