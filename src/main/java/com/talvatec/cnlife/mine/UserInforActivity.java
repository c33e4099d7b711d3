/*
 * Displays a member's profile. onCreate reads memberId from the intent, sets up the pop-up menu
 * and binds the views, then posts memberId and the stored token to the userinfo endpoint. The
 * reply arrives in returnJsonResult with tag 1 and is parsed by fastjson into UserInforBean.
 * setData then copies the sysMember fields into the text views and loads the avatar with the round
 * image options prepared in onCreate.
 */
package com.talvatec.cnlife.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.application.CloudLifeApplication;
import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.cnlife.beans.UserInforBean;
import com.talvatec.cnlife.chat.MenuPopWindow;
import com.talvatec.cnlife.widget.CircleImageView;
import com.torlelio.utils.ILUtil;
import com.talvatec.cnlife.utils.MenuColorManager;
import com.talvatec.cnlife.utils.MyPostUtil;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

public class UserInforActivity extends BaseNoTitleActivity implements View.OnClickListener,MyPostUtil.OnJsonResultListener {


    private TextView tv_username;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_sex;
    private TextView tv_dizhi;
    private TextView tv_company;
    private TextView tv_bumen;
    private TextView tv_zhiwei;
    private TextView tv_qianming;
    private TextView tv_blacklist;
    private TextView tv_actnum;
    private ImageLoader imageLoder;
    private DisplayImageOptions options;
    private CircleImageView iv_infor_head;
    private String memberId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infor);
        // Loader and options are set before initUI sends the request, because setData uses both
        // when the reply arrives.
        imageLoder = ILUtil.getImageLoder();
        options = ILUtil.getOptionsRound();
        memberId = getIntent().getStringExtra("memberId");
        initPopMenu();
        initUI();
    }

    private void initPopMenu() {
        // popInstance is an inherited field; its PopupWindow is fetched once here and reused by
        // every tap on fl_menu.
        final MenuPopWindow popInstance = this.popInstance;
        final PopupWindow mMenuPopupWindow = popInstance.getInstance();
        final View v = findViewById(R.id.menu_button);
        v.setTag(popInstance);
        // 进行换肤
        MenuColorManager.getInstance().addMenu(v);
        // 点击弹出菜单
        findViewById(R.id.fl_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Places the window above the tapped fl_menu view and shifts it left by a quarter
                // of the screen width. With gravity 0 the offsets count from the screen's top-left
                // corner. Example: a view at (900, 1700) on a 1080 px wide screen with a 400 px
                // tall window puts it at (630, 1300).
                mMenuPopupWindow.showAtLocation(v, 0, location[0] - (int) (CloudLifeApplication.getScreenWidth() * 0.25), location[1] - mMenuPopupWindow.getHeight());
            }
        });
    }

    private void initUI() {
        findViewById(R.id.comm_back).setOnClickListener(this);
        TextView comm_title = (TextView) findViewById(R.id.comm_title);
        comm_title.setText("个人信息");
        iv_infor_head = (CircleImageView) findViewById(R.id.iv_infor_head);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_bumen = (TextView) findViewById(R.id.tv_bumen);
        tv_zhiwei = (TextView) findViewById(R.id.tv_zhiwei);
        tv_qianming = (TextView) findViewById(R.id.tv_qianming);
        tv_blacklist = (TextView) findViewById(R.id.tv_blacklist);
        tv_actnum = (TextView) findViewById(R.id.tv_actnum);

        // The request is sent only after every view is bound, so setData finds all its text views
        // set.
        getInfor();

    }

    private void getInfor() {
        MyPostUtil creat = MyUtils.creat();
        creat.pS("token", SPUtils.getTK());
        creat.pS("memberId", memberId);
        creat.post("http://www.app.example:8081/cnlife/web/userinfo", this, 1, this, true);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                finish();
                break;
        }
    }

    @Override
    public void returnJsonResult(String json, int tag) {
        // Empty replies are ignored, and the views keep their layout contents.
        if (!MyUtils.isEmptyString(json)) {
            switch (tag) {
                case 1:
                    setData(json);
                    break;
            }

        }
    }

    private void setData(String json) {
        UserInforBean userInforBean = JSON.parseObject(json, UserInforBean.class);
        if (userInforBean.isState()) {
            UserInforBean.InforBean sysMember = userInforBean.getSysMember();
            tv_phone.setText(sysMember.getMemberMobile());
            tv_dizhi.setText(sysMember.getMemberHometown());
            tv_company.setText(sysMember.getMemberCompany());
            tv_zhiwei.setText(sysMember.getMemberJob());
            tv_qianming.setText(sysMember.getMemberDesc());
            tv_name.setText(sysMember.getMemberNm());
            // The blacklist and attention counts are shown in parentheses, so a count of 3 appears
            // as "(3)".
            tv_blacklist.setText("(" + sysMember.getMemberBlacklist() + ")");
            tv_actnum.setText("(" + sysMember.getMemberAttentions() + ")");
            String sex = sysMember.getSex();
            // Sex codes "1" and "2" map to 男 and 女; any other value leaves tv_sex unchanged.
            if ("1".equals(sex)) {
                tv_sex.setText("男");
            }
            if ("2".equals(sex)) {
                tv_sex.setText("女");
            }
            tv_bumen.setText(sysMember.getBranchName());
            // The avatar URL is the upload directory followed by memberHead exactly as returned.
            imageLoder.displayImage("http://www.app.example:8081/cnlife/upload/" + sysMember.getMemberHead(), iv_infor_head, options);

        } else {
            // When state is false, the server's msg is shown and every view keeps its previous
            // text.
            ToastUtils.showCustomToast(userInforBean.getMsg());
        }

    }

}
