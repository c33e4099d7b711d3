/*
 * Drives the login, registration and new-password screens under Robolectric. Each test submits an
 * empty form, checks the exact toast that results, then presses back and checks that the screen is
 * finishing. Every activity is built with setup() so onCreate and its layout have run before views
 * are clicked by resource id. The registration test starts BackendServer first and reaches
 * RegistActivity_2 through the register link on the login screen.
 */
package com.talvatec.cnlife.base;

import android.content.Intent;
import android.widget.EditText;

import com.talvatec.qiweibao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 登录、注册、找回密码：打开页面，空表单提交给出提示，返回关闭页面
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void anEmptyLoginAsksForTheNameAndBackCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("");
        login.findViewById(R.id.bt_logint).performClick();
        // The toast text is compared exactly, so rewording the message on the screen breaks this
        // test.
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.iv_back).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void anEmptyRegistrationAsksForTheCompanyTypeAndBackCloses() {
        BackendServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        // OfficeTestSupport.open supplies the registration activity that the login screen started,
        // so the clicks below act on that screen.
        RegistActivity_2 regist = open(login, RegistActivity_2.class);
        // The type picker is opened but nothing is chosen in it, so submitting still finds no
        // company type.
        regist.findViewById(R.id.tv_gongsiType).performClick();
        regist.findViewById(R.id.btn_regist).performClick();
        assertEquals("请选择公司类型", ShadowToast.getTextOfLatestToast());
        regist.findViewById(R.id.iv_back).performClick();
        assertTrue(regist.isFinishing());
    }

    @Test
    public void anEmptyNewPasswordIsAskedForAndBackCloses() {
        // The screen is built straight from this intent, with a phone number extra, rather than by
        // going through the earlier step of the flow.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Forget_psw_next_Activity.class).putExtra("phone", "13800000000");
        Forget_psw_next_Activity next = Robolectric.buildActivity(Forget_psw_next_Activity.class, intent).setup().get();
        // The password fields are left untouched before this click, so the first check to fail is
        // the empty new password.
        next.findViewById(R.id.bt_commit).performClick();
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        next.findViewById(R.id.comm_back).performClick();
        assertTrue(next.isFinishing());
    }
}
