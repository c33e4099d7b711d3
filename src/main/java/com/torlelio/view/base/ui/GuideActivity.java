/*
 * Shows a three-page onboarding banner built from drawable resources. When the user taps enter or
 * skip, it opens the next screen and records that the guide has been seen. Which screen opens
 * depends on Constans.isWeChatLogin, the saved login flag, and either a stored mall address or a
 * stored app list. The guide then closes itself.
 */
package com.torlelio.view.base.ui;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MySpUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.tab.ui.XTabActivity;
import com.talvatec.qiweibao.R;

/**
 * 引导页
 *
 */
public class GuideActivity extends XActivity {

    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;


    @Override
    public void initData(Bundle savedInstanceState) {

        initUI();

    }

    private void initUI() {

        // 设置进入按钮和跳过按钮控件资源 id 及其点击事件
        mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                jump();
                // The GUIDE flag is written as false only after jump has already opened the next
                // screen and asked to close this one.
                SPUtils.setBoolean(ConstantUtils.Sp.GUIDE, false);
            }
        });

        // 如果是以资源 id 的形式设置的数据，就必须调用此方法
        mBackgroundBanner.setData(
                null,
                ImageView.ScaleType.FIT_XY,
                R.mipmap.ic_gudie_1,
                R.mipmap.ic_gudie_2,
                R.mipmap.ic_gudie_3);
    }

    /**
     * 跳转
     */
    private void jump() {
        if (Constans.isWeChatLogin) {
            String mallUrl = MySpUtil.getInstance().getMallUrl();
            // The web page opens only for a logged-in user with a non-empty stored address. Every
            // other case goes to XLoginActivity.
            if (SPUtils.getLogin() && MyStringUtil.isNotEmpty(mallUrl)) {
                //微商城，直接跳转商城页面
                ActivityManager.getInstance().jumpToWebX5Activity(context, mallUrl, null);
            } else {
                ActivityManager.getInstance().jumpActivity(context, XLoginActivity.class);
            }
        } else {
            String appListStr = SPUtils.getSValues(ConstantUtils.Sp.APP_LIST_NEW);
            // The tab screen needs a logged-in user and a stored app list that is non-empty and
            // not the literal "[]". For example, a logged-in user whose list is "[]" is sent to
            // XLoginActivity.
            if (SPUtils.getLogin() && MyStringUtil.isNotEmpty(appListStr) && MyStringUtil.noEq("[]", appListStr)) {
                ActivityManager.getInstance().jumpActivity(context, XTabActivity.class);
            } else {
                ActivityManager.getInstance().jumpActivity(context, XLoginActivity.class);
            }
        }
        // This runs after every branch, so the guide is closed whichever screen was opened.
        ActivityManager.getInstance().closeActivity(context);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is reapplied on each resume, giving the banner a white background.
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }


    @Override
    public int getLayoutId() {
        return R.layout.x_activity_guide;
    }
}
