/*
 * Runs as the launch screen and, on each resume, first withdraws JPush collection consent, then
 * either asks for privacy consent or moves straight on. The dialog appears while the PRIVACY
 * preference reads true. Accepting it initializes the app, routes onward and then sets the flag to
 * false so later launches skip the dialog. Cancelling exits through ActivityManager. jump picks
 * the next screen from the login mode and stored login state, then closes this activity.
 */
package com.torlelio.view.base.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.jiguang.api.utils.JCollectionAuth;

import com.torlelio.application.MyApp;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MySpUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.tab.ui.XTabActivity;
import com.torlelio.widget.MyPrivacyDialog;
import com.talvatec.qiweibao.R;

public class XWelcomeActivity extends Activity {
    private Activity context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_welcome);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //用户还未同意激光隐私政策协议
        JCollectionAuth.setAuth(context, false);
        //是否同意过隐私政策协议
        showDialogPrivacy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示用户隐私提示窗
     */
    private void showDialogPrivacy() {
        // True means consent has not yet been recorded; the accept handler writes false, so later
        // launches take the else branch.
        if (SPUtils.getBoolean_true(ConstantUtils.Sp.PRIVACY)) {
            MyPrivacyDialog dialog = new MyPrivacyDialog(this);
            dialog.show();
            dialog.setOnClickListener(new MyPrivacyDialog.OnClickListener() {
                @Override
                public void onCancelClickListener() {
                    // Declining leaves the flag true, so the dialog appears again on the next
                    // launch.
                    ActivityManager.getInstance().exit();
                }

                @Override
                public void onOkClickListener() {
                    // App initialization runs before routing, so the next screen starts with the
                    // app already set up; the flag is written only after jump returns.
                    MyApp.getI().initAppAfterAgree();
                    jump();
                    //关闭第1次弹出
                    SPUtils.setBoolean(ConstantUtils.Sp.PRIVACY, false);
                }
            });
        } else {
            jump();
        }
    }

    private void jump() {
        if (Constans.isWeChatLogin) {//是否是微信登录，此时跳转到web页面
            String url = MySpUtil.getInstance().getMallUrl();
            // The web page opens only when the user is logged in and a mall URL is stored; either
            // one missing falls back to the login screen.
            if (SPUtils.getLogin() && MyStringUtil.isNotEmpty(url)) {
                ActivityManager.getInstance().jumpToWebX5Activity(context, url, null);
            } else {
                ActivityManager.getInstance().jumpActivity(context, XLoginActivity.class);
            }
        } else {
            String appListNew = SPUtils.getSValues(ConstantUtils.Sp.APP_LIST_NEW);
            // The stored app list must be non-empty and must not be the literal empty JSON array
            // "[]", so a logged-in user with no apps is sent to login.
            if (SPUtils.getLogin() && MyStringUtil.isNotEmpty(appListNew) && MyStringUtil.noEq("[]", appListNew)) {
                // Push is initialized only on this branch, before opening the tab screen.
                MyApp.getI().initAppJPush();
                ActivityManager.getInstance().jumpActivity(context, XTabActivity.class);
            } else {
                ActivityManager.getInstance().jumpActivity(context, XLoginActivity.class);
            }
        }
        // Every branch ends here, so this screen is removed and back navigation does not return to
        // it.
        ActivityManager.getInstance().closeActivity(context);
    }


}
