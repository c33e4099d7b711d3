/*
 * My tab showing the saved user name, mobile and company name from SPUtils and the app version,
 * with entries for editing the name, feedback, account management, custom settings and scan login.
 * It has no presenter, since newP returns null. The user fields are refreshed on creation, on
 * every resume and on ChangeCompanyEvent from EventBus, so edits made in other screens appear on
 * return. Scan results come back through onActivityResult, and only login codes are acted on.
 */
package com.torlelio.view.tab.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.talvatec.cnlife.widget.CircleImageView;
import com.torlelio.common.ScanTypeEnum;
import com.torlelio.event.ChangeCompanyEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyAppUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.ScanBean;
import com.torlelio.view.base.ui.CustomSettingActivity;
import com.torlelio.view.mine.ui.FeedbackActivity;
import com.torlelio.view.mine.ui.UserManagerActivity;
import com.talvatec.qiweibao.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的：用户信息、意见反馈、账号管理、版本
 */
public class XMineFragment extends XFragment {

    @BindView(R.id.iv_user_head)
    CircleImageView mIvUserHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.iv_version_new)
    ImageView mIvVersionNew;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.view_version)
    View mViewVersion;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.tv_company_open_version)
    TextView mTvCompanyOpenVersion;

    //切换单位、修改姓名
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCompanyEvent event) {
        // Updates the fields as soon as the event is posted, without waiting for the next resume.
        initUser();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_mine;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUser();
        // The text is "V" followed by MyAppUtil.getAppVersion(), and the new-version marker is
        // hidden here.
        mTvVersion.setText("V" + MyAppUtil.getAppVersion());
        mIvVersionNew.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume picks up a name changed in the user-update screen opened from
        // view_user.
        initUser();
    }

    private void initUser() {
        mTvUserName.setText(MyStringUtil.show(SPUtils.getUserName()));
        mTvUserPhone.setText(MyStringUtil.show(SPUtils.getMobile()));
        mTvCompanyOpenVersion.setText(MyStringUtil.show(SPUtils.getCompanyName()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty result stops here without a toast.
        String result = MyScanUtil.getInstance().getScanResult(requestCode, data);
        if (MyStringUtil.isEmpty(result)) {
            return;
        }
        // 登录码：{"type":"login","ticket":"…"}，与首页扫码一样读出 ticket
        ScanBean scanBean = null;
        // A code that is not JSON makes parseObject throw. The catch leaves scanBean null, which
        // ends in the unrecognised-code toast.
        try {
            scanBean = JSON.parseObject(result, ScanBean.class);
        } catch (Exception e) {
        }
        // Unlike XMainFragment.doScanResult, any type other than login is rejected here instead of
        // going to a presenter.
        if (scanBean != null && MyStringUtil.eq(ScanTypeEnum.LOGIN.getType(), scanBean.getType())) {
            ActivityManager.getInstance().jumpToScanLoginActivity(context, scanBean.getTicket());
        } else {
            ToastUtils.showCustomToast("无法识别的二维码");
        }
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.view_user://修改姓名
                // The saved user name is passed along to the update screen.
                ActivityManager.getInstance().jumpToUserUpdateActivity(context, SPUtils.getUserName());
                break;
            case R.id.view_feedback://意见反馈
                ActivityManager.getInstance().jumpActivity(context, FeedbackActivity.class);
                break;
            case R.id.view_setting://账号管理（切换账号、退出登录）
                ActivityManager.getInstance().jumpActivity(context, UserManagerActivity.class);
                break;
            case R.id.view_version://自定义设置
                ActivityManager.getInstance().jumpActivity(context, CustomSettingActivity.class);
                break;
            case R.id.iv_code://扫码登录电脑端
                // Starts the scanner; its text comes back in onActivityResult and is treated as a
                // login code.
                MyScanUtil.getInstance().startScan(context);
                break;
            case R.id.iv_pc_tip:
                ToastUtils.showLongCustomToast("电脑端请登录网页版，手机可扫码登录");
                break;
        }
    }
}
