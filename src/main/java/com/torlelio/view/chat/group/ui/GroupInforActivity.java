/*
 * Shows a chat group's details and lets the user act on them according to the role string loaded
 * for that group. initData reads the group id from the launching intent and caches the views.
 * onResume then asks the PGroupInfor presenter for the group, and setData renders the result and
 * stores role. Role decides which edit icons, toggles and add tiles appear and what the bottom
 * button does: join when role is empty, otherwise a confirm dialog that leads to outGroup.
 * Toggles, picked images, join and leave all go through the presenter with groupid, while edit
 * screens and the image picker report back through onActivityResult.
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
import com.torlelio.view.chat.group.parsent.PGroupInfor;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 群资料
 */
public class GroupInforActivity extends XActivity<PGroupInfor> implements View.OnClickListener{
    private CheckBox cb_zhiding,cb_vip,cb_miandarao;
    private View iv_edit_des,iv_edit_name,ll_groupset;
    private Button bt_out_del;
    private LinearLayout ll_group_admin;
    private LinearLayout ll_group_members;
    private ImageLoader imageLoder;
    private DisplayImageOptions optionsNoEP;
    private CircleImageView iv_grouphead,iv_qunzhuhead;
    private TextView tv_groupname,tv_creat_time,tv_qunzhuname,tv_groupdes;
    private String groupid;
    /**
     * role stays null until setData runs, so clicks before the first load take the empty-role
     * paths. currentUrl holds the local path of the last picked image.
     */
    private String role,paths,currentUrl;
    /**
     * Display density, used to turn the 40dp avatar tiles into pixels; at density 2.0 a tile is
     * 80px square.
     */
    private float scale;
    /**
     * The bottom button's background as inflated, captured in initUI so setData can restore it
     * after an empty-role render swapped in the blue one.
     */
    private Drawable defaultOutDelBg;

    @Override
    public PGroupInfor newP() {
        return new PGroupInfor();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        scale = getResources().getDisplayMetrics().density;
        // getStringExtra returns null when the extra is missing, and groupid is then passed
        // unchanged to every presenter call.
        groupid = getIntent().getStringExtra("groupid");
        imageLoder = ILUtil.getImageLoder();
        optionsNoEP = ILUtil.getOptionsRound();
        initUI();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the screen after returning from the member list or
        // search screens, whose results are not handled in onActivityResult.
        getGroupInfor();
        super.onResume();
    }

    private void setPBGuangli(String a){
        // The flag sent here is "1" when cb_vip is checked and "2" when it is cleared, as set in
        // setCheckListener.
        getP().setPBGuangli(context, groupid, a);
    }

    /**
     * 置顶设置
     */
    private void setZhiDing(String a){
        getP().setZhiDing(context,groupid,a);
    }

    /**
     * 免打扰设置
     */
    private void setNoNotify(String a){
        getP().setNoNotify(context,groupid,a);
    }

    /**
     * 获取群资料
     */
    private void getGroupInfor(){
        getP().getGroupInfor(context,groupid);
    }

    private void upMyHead(String path){
        getP().upMyHead(context,groupid,path);
    }

    /**
     * 加入群
     */
    private void joinGroup(){
        getP().joinGroup(context,groupid);
    }

    /**
     * 退出群
     */
    private void outGroup(){
        getP().outGroup(context,groupid,role);
    }

    private void initUI() {
        // iv_grouphead gets no click listener here; setData attaches one only for roles "1" and
        // "2".
        findViewById(R.id.comm_back).setOnClickListener(this);
        TextView title = ((TextView) findViewById(R.id.comm_title));
        title.setText("圈资料");
        findViewById(R.id.tv_top_right).setVisibility(View.GONE);
        cb_zhiding = (CheckBox) findViewById(R.id.cb_zhiding);
        cb_vip = (CheckBox)findViewById(R.id.cb_vip);
        cb_miandarao = (CheckBox)findViewById(R.id.cb_miandarao);
        iv_edit_des = findViewById(R.id.iv_edit_des);
        iv_edit_des.setOnClickListener(this);
        iv_edit_name = findViewById(R.id.iv_edit_name);
        iv_edit_name.setOnClickListener(this);
        ll_groupset = findViewById(R.id.ll_groupset);
        findViewById(R.id.rl_group_admins).setOnClickListener(this);
        findViewById(R.id.rl_groupmembers).setOnClickListener(this);
        bt_out_del = (Button)findViewById(R.id.bt_out_del);
        bt_out_del.setOnClickListener(this);
        // Must be read before setData can change the background.
        defaultOutDelBg = bt_out_del.getBackground();
        ll_group_admin = (LinearLayout)findViewById(R.id.ll_group_admin);
        ll_group_members = (LinearLayout)findViewById(R.id.ll_group_members);
        iv_grouphead = (CircleImageView)findViewById(R.id.iv_grouphead);
        iv_qunzhuhead = (CircleImageView)findViewById(R.id.iv_qunzhuhead);
        tv_groupname = (TextView)findViewById(R.id.tv_groupname);
        tv_creat_time = (TextView)findViewById(R.id.tv_creat_time);
        tv_qunzhuname = (TextView)findViewById(R.id.tv_qunzhuname);
        tv_groupdes = (TextView)findViewById(R.id.tv_groupdes);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 110 comes from the name or notice editor, and its result 111 triggers a reload.
        // Result 114 reloads for any request code.
        if (requestCode == 110 && resultCode == 111){
            getGroupInfor();
        }else if (resultCode == 114){
            getGroupInfor();
        }
        //选择图片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS){
            // Result RESULT_CODE_ITEMS carries the picked images. Only the first path is used, and
            // it is kept in currentUrl so updateHeadSuccess can show the local file.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (MyCollectionUtil.isNotEmpty(images)) {
                currentUrl = images.get(0).path;
                upMyHead(currentUrl);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Both the admin row and the member row open the same GroupMemberListActivity with
        // identical extras.
        switch (v.getId()){
            case R.id.comm_back://返回
                finish();
                break;
            case R.id.rl_group_admins://群管理员列表
                Intent intent = new Intent(GroupInforActivity.this,GroupMemberListActivity.class);
                intent.putExtra("groupid",groupid);
                intent.putExtra("currentrole",role);
                intent.putExtra("role",role);
                startActivity(intent);
                break;
            case R.id.rl_groupmembers://群成员列表
                Intent intent1 = new Intent(GroupInforActivity.this,GroupMemberListActivity.class);
                intent1.putExtra("groupid",groupid);
                intent1.putExtra("currentrole",role);
                intent1.putExtra("role",role);
                startActivity(intent1);
                break;
            case R.id.bt_out_del:
                // An empty role means the group is not joined, so the button joins directly. Any
                // other role first shows a confirm dialog, whose text differs only for role "1".
                // Both dialogs confirm through myCancle, which calls outGroup with the current
                // role.
                if (MyUtils.isEmptyString(role)){
                    //加入群
                    joinGroup();
                }else{
                    if ("1".equals(role)){
                        //删除群
                        MyDialogManager.getI().showWithClickDialog(this, "删除圈后,圈子将解散,并不再接受此圈消息", myCancle);
                    }else {
                        //退出群
                        MyDialogManager.getI().showWithClickDialog(this, "退出后,将不再接收此圈聊天信息", myCancle);
                    }
                }

                break;
            case R.id.iv_grouphead://修改群头像
                // Role "4" passes this check, but the listener that reaches here is only attached
                // for roles "1" and "2".
                if ("1".equals(role) || "2".equals(role) || "4".equals(role)){
                    doPic();
                }else{
                    ToastUtils.showCustomToast("您没有修改权限！");
                }
                break;
            case  R.id.iv_edit_des://修改公告
                Intent intent2 = new Intent(GroupInforActivity.this,UpDateGroupNameActivity.class);
                intent2.putExtra("groupid",groupid);
                // isupname "0" selects the notice editor, as opposed to "1" for the name. Request
                // 110 routes the editor's result back to the reload in onActivityResult.
                intent2.putExtra("isupname","0");
                intent2.putExtra("title","修改圈公告");
                startActivityForResult(intent2,110);
                break;
            case R.id.iv_edit_name:
                Intent intent3 = new Intent(GroupInforActivity.this,UpDateGroupNameActivity.class);
                intent3.putExtra("groupid",groupid);
                intent3.putExtra("isupname","1");//1修改群名称
                intent3.putExtra("title","修改圈名");
                startActivityForResult(intent3,110);
                break;
        }
    }

    private void doPic(){
        //头像
        Constans.pic_tag = 1;
        MyPopWindowManager.getI().show(context, new MyPopWindowManager.OnImageBack() {
            @Override
            public void fromCamera() {
                MyImageUtil.getInstance().getImageFromCameraBySingle(context);
            }

            @Override
            public void fromPhotoAlbum() {
                MyImageUtil.getInstance().getImageFromAlbumSingle(context);
            }
        },"","");
    }

    /**
     * Shared by both confirm dialogs: sure always calls outGroup whichever text was shown, and
     * cancle does nothing.
     */
    private MyDialogManager.OnCancle myCancle = new MyDialogManager.OnCancle() {
        @Override
        public void sure() {
            outGroup();
        }

        @Override
        public void cancle() {

        }
    };

    /**
     * Renders a loaded group and stores its role, which later clicks read. It runs on every load,
     * so each branch sets visibility and clickability explicitly instead of relying on the
     * previous render.
     */
    public void setData(GroupInforBean bean){
        role = bean.getRole();
        View pingbi = findViewById(R.id.rl_pingbi_guangli);
        // Empty role: the edit icons and settings block are hidden, and the button turns into the
        // join action.
        if (MyUtils.isEmptyString(role)){
            iv_grouphead.setClickable(false);
            iv_edit_des.setVisibility(View.GONE);
            iv_edit_name.setVisibility(View.GONE);
            ll_groupset.setVisibility(View.GONE);
            bt_out_del.setBackgroundResource(R.drawable.select_roundcorner_blue);
            bt_out_del.setText("申请加入");
        }else{
            ll_groupset.setVisibility(View.VISIBLE);
            bt_out_del.setVisibility(View.VISIBLE);
            // Restores the inflated background and clickability, undoing an earlier empty-role
            // render or joinGroupSuccess.
            bt_out_del.setBackgroundDrawable(defaultOutDelBg);
            bt_out_del.setClickable(true);
            if ("1".equals(role) || "2".equals(role)){
                iv_edit_des.setVisibility(View.VISIBLE);
                iv_edit_name.setVisibility(View.VISIBLE);
                iv_grouphead.setClickable(true);
                iv_grouphead.setOnClickListener(this);
                pingbi.setVisibility(View.VISIBLE);
            } else {
                iv_grouphead.setClickable(false);
                iv_edit_des.setVisibility(View.GONE);
                iv_edit_name.setVisibility(View.GONE);
                pingbi.setVisibility(View.GONE);
            }
            // Button per role: "1" shows the delete text, "4" hides the button but keeps its space
            // (INVISIBLE), and any other role shows the quit text.
            if ("1".equals(role)){
                bt_out_del.setText(getString(R.string.delete_group));
            }else{
                if ("4".equals(role)){
                    bt_out_del.setVisibility(View.INVISIBLE);
                }else{
                    bt_out_del.setText(getString(R.string.quit));
                }
            }

            // The flag values here match what the listeners send back: cb_zhiding is checked for
            // topFlag "2", cb_miandarao for remindFlag "1", and cb_vip for leadShield "1".
            if ("2".equals(bean.getTopFlag())){
                cb_zhiding.setChecked(true);
            }else{
                cb_zhiding.setChecked(false);
            }
            if ("1".equals(bean.getRemindFlag())){
                cb_miandarao.setChecked(true);
            }else{
                cb_miandarao.setChecked(false);
            }
            if ("1".equals(bean.getLeadShield())){
                cb_vip.setChecked(true);
            } else {
                cb_vip.setChecked(false);
            }
            // On the first render the boxes are set before any listener exists, so loading the
            // states sends no settings to the presenter.
            setCheckListener();
        }
        tv_groupname.setText(bean.getGroupNm());
        try {
            // Reparses the server's "yyyy-MM-dd HH:mm" text into the year-month-day pattern used
            // on screen. Both formats use the default locale and time zone, so only the layout
            // changes. If parsing fails, the raw string is shown with the same prefix.
            SimpleDateFormat sim1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            SimpleDateFormat sim2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String s = sim1.format(sim2.parse(bean.getCreatime()));
            tv_creat_time.setText("创建时间："+s);
        } catch (ParseException e) {
            tv_creat_time.setText("创建时间："+bean.getCreatime());
        }
        tv_qunzhuname.setText(bean.getMemberNm());
        tv_groupdes.setText(bean.getGroupDesc());
        // Image fields hold paths relative to Constans.IMGROOTHOST and are joined by plain string
        // concatenation.
        imageLoder.displayImage(Constans.IMGROOTHOST+bean.getGroupHead(),iv_grouphead,optionsNoEP);
        imageLoder.displayImage(Constans.IMGROOTHOST+bean.getMemberHead(),iv_qunzhuhead,optionsNoEP);

        // Clearing first keeps repeated loads from stacking tiles from earlier renders.
        ll_group_admin.removeAllViews();
        List<GroupInforBean.AdminList> adminList = bean.getAdminList();
        if (adminList!=null){
            // At most three heads are shown: with 5 admins the else branch adds 3 tiles, and with
            // 2 admins the first branch adds 2.
            int size = adminList.size();
            if (size<=3){
                for (int i=0;i<size;i++){
                    CircleImageView item = getCircleImageView(adminList.get(i).getMemberHead());
                    ll_group_admin.addView(item);
                }
            }else{
                for (int i=0;i<3;i++){
                    CircleImageView item = getCircleImageView(adminList.get(i).getMemberHead());
                    ll_group_admin.addView(item);
                }
            }
        }
        // Only role "1" gets the add-admin tile. The click handler checks role again, so it uses
        // whatever role the latest load stored.
        if (!MyUtils.isEmptyString(role) && "1".equals(role)){
            CircleImageView item = new CircleImageView(this);
            item.setImageResource(R.drawable.ic_chat_add_member);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(40*scale), (int)(40*scale));
            params.setMargins(0,0,20,0);
            item.setLayoutParams(params);
            ll_group_admin.addView(item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(role)){
                        Intent intent = new Intent(GroupInforActivity.this,SearchActivity.class);
                        intent.putExtra("groupid",groupid);
                        // The search screen gets role "2" for adding admins, and the member tile
                        // below sends "3".
                        intent.putExtra("role","2");
                        startActivityForResult(intent, 0);
                    }else{
                        ToastUtils.showCustomToast("你没有添加管理员的权限");
                    }

                }
            });
        }

        ll_group_members.removeAllViews();
        List<GroupInforBean.MemberList> memList = bean.getMemList();
        if (memList!=null){
            int size = memList.size();
            if (size<=3){
                for (int i=0;i<size;i++){
                    CircleImageView item = getCircleImageView(memList.get(i).getMemberHead());
                    ll_group_members.addView(item);
                }
            }else{
                for (int i=0;i<3;i++){
                    CircleImageView item = getCircleImageView(memList.get(i).getMemberHead());
                    ll_group_members.addView(item);
                }
            }
        }
        // Any non-empty role except "3" gets the add-member tile, including role "4".
        if (!MyUtils.isEmptyString(role) && !"3".equals(role)){
            CircleImageView item = new CircleImageView(this);
            item.setImageResource(R.drawable.ic_chat_add_member);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(40*scale), (int)(40*scale));
            params.setMargins(0,0,20,0);
            item.setLayoutParams(params);
            ll_group_members.addView(item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupInforActivity.this,SearchActivity.class);
                    intent.putExtra("groupid",groupid);
                    intent.putExtra("role","3");
                    startActivityForResult(intent, 0);

                }
            });
        }

    }

    /**
     * Each call replaces the previous listeners on the three boxes. The values sent are: cb_vip
     * "1"/"2", cb_zhiding "2"/"1" and cb_miandarao "1"/"2" for checked/unchecked.
     */
    private void setCheckListener() {
        cb_vip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    setPBGuangli("1");
                } else {
                    setPBGuangli("2");
                }
            }
        });
        cb_zhiding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    setZhiDing("2");
                }else{
                    setZhiDing("1");
                }
            }
        });
        cb_miandarao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    setNoNotify("1");
                }else{
                    setNoNotify("2");
                }
            }
        });
    }

    /**
     * Shows the default head at once, then lets ImageLoader load the remote image into the same
     * view. Size is 40dp scaled by density, while the 20 right margin is raw pixels.
     */
    private CircleImageView getCircleImageView(String url){
        CircleImageView item = new CircleImageView(this);
        item.setImageResource(R.drawable.user_headico);
        imageLoder.displayImage(Constans.IMGROOTHOST+url,item,optionsNoEP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(40*scale), (int)(40*scale));
        params.setMargins(0,0,20,0);
        item.setLayoutParams(params);
        return item;
    }

    public void updateHeadSuccess() {
        // Shows the locally picked file stored in onActivityResult instead of fetching the
        // uploaded image again.
        imageLoder.displayImage("file://"+currentUrl, iv_grouphead, optionsNoEP);
    }

    public void joinGroupSuccess() {
        // Blocks repeat join taps; a later setData with a non-empty role makes the button
        // clickable again.
        bt_out_del.setClickable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_group_infor;
    }
}
