/*
 * Drives the app from the welcome screen through privacy consent, login, registration, password
 * reset, mobile verification and scan login under Robolectric, against the BackendServer whose
 * store the tests read and seed directly. Each test begins through StartTestUtil, which clears the
 * saved settings so the run starts as a fresh install. It then clicks views and waits with waitFor
 * and waitStarted, which pump the main looper so backend callbacks can run. Screens the app opens
 * are only recorded as intents, so each next screen is built from its intent with openStarted
 * before the test can touch it. Results are checked through toasts, SPUtils values and rows in the
 * backend store.
 */
package com.torlelio.view.base.ui;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.tab.ui.XMainFragment;
import com.torlelio.view.tab.ui.XTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

import static com.torlelio.view.base.ui.StartTestUtil.open;
import static com.torlelio.view.base.ui.StartTestUtil.openStarted;
import static com.torlelio.view.base.ui.StartTestUtil.startLoggedIn;
import static com.torlelio.view.base.ui.StartTestUtil.startToLogin;
import static com.torlelio.view.base.ui.StartTestUtil.type;
import static com.torlelio.view.base.ui.StartTestUtil.waitFor;
import static com.torlelio.view.base.ui.StartTestUtil.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 启动、隐私政策、登录、注册、忘记密码、扫码登录，都从启动页开始，对着后台替身
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Runs once before any test in the class, so every test can call the backend and read
     * BackendServer.store().
     */
    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * Returns the first backend member row whose memberMobile equals mobile, or null when there is
     * none; the stored value goes through String.valueOf, so a non-string value still compares by
     * its text.
     */
    private static Map<String, Object> member(String mobile) {
        List<Map<String, Object>> members = BackendServer.store().list("member");
        for (Map<String, Object> m : members) {
            if (mobile.equals(String.valueOf(m.get("memberMobile")))) {
                return m;
            }
        }
        return null;
    }

    /**
     * Agreeing in the privacy dialog leaves PRIVACY reading false through getBoolean_true, while
     * the declining test shows it stays true there. With that setting kept, a second welcome
     * screen leads to the login screen, and waitStarted skips the login intent already consumed
     * inside startToLogin and waits for a new one.
     */
    @Test
    public void firstStartAgreeingGoesToLoginAndIsNotAskedAgain() {
        startToLogin();
        assertFalse(SPUtils.getBoolean_true(ConstantUtils.Sp.PRIVACY));
        Robolectric.buildActivity(XWelcomeActivity.class).setup();
        waitStarted(XLoginActivity.class);
    }

    /**
     * Declining in the privacy dialog finishes the welcome activity and leaves PRIVACY reading
     * true.
     */
    @Test
    public void firstStartDecliningQuits() {
        StartTestUtil.freshInstall();
        ActivityController<XWelcomeActivity> welcome = Robolectric.buildActivity(XWelcomeActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.layout_cancel).performClick();
        assertTrue(welcome.get().isFinishing());
        assertTrue(SPUtils.getBoolean_true(ConstantUtils.Sp.PRIVACY));
    }

    /**
     * The wrong password 000000 must produce the backend's 账号或密码错误 toast. startLoggedIn then
     * clears the settings and logs in with the right password, after which SPUtils holds the
     * account's mobile and a new welcome screen goes to the tabs instead of the login screen.
     */
    @Test
    public void wrongPasswordIsRefusedAndLoggedInNextStartGoesToTabs() {
        XLoginActivity login = startToLogin();
        type(login, R.id.et_account, StartTestUtil.ACCOUNT);
        type(login, R.id.et_pwd, "000000");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Waiting for the login button to be enabled again means the failed request has finished
        // before the next start begins.
        waitFor(() -> login.findViewById(R.id.btn_login).isEnabled());

        startLoggedIn();
        assertEquals(StartTestUtil.ACCOUNT, SPUtils.getMobile());
        Robolectric.buildActivity(XWelcomeActivity.class).setup();
        waitStarted(XTabActivity.class);
    }

    /**
     * Registration reuses XForgetPwdActivity for the mobile and code step, then
     * XRegisterNextActivity for name and password. A successful submit opens the tabs directly,
     * and the new member is then checked in the backend store and its mobile in SPUtils.
     */
    @Test
    public void registerWithMobileThenNameAndPasswordLogsTheNewUserIn() {
        XLoginActivity login = startToLogin();
        login.findViewById(R.id.tv_register).performClick();
        XForgetPwdActivity verify = openStarted(XForgetPwdActivity.class);
        type(verify, R.id.et_phone, "13900000001");
        type(verify, R.id.et_code, "8888");
        verify.findViewById(R.id.btn_next).performClick();
        XRegisterNextActivity next = openStarted(XRegisterNextActivity.class);
        type(next, R.id.et_name, "李四");
        type(next, R.id.et_pwd, "abc123");
        ((android.widget.TextView) next.findViewById(R.id.et_pwd2)).setText("abc123");
        next.findViewById(R.id.btn_submit).performClick();

        waitStarted(XTabActivity.class);
        Map<String, Object> m = member("13900000001");
        assertNotNull(m);
        assertEquals("李四", String.valueOf(m.get("memberNm")));
        assertEquals("13900000001", SPUtils.getMobile());
    }

    /**
     * ACCOUNT already logs in as a member, so the verify step stops with the 该手机号已注册 toast and no
     * next screen is awaited.
     */
    @Test
    public void registeringAnExistingMobileIsRefused() {
        XLoginActivity login = startToLogin();
        login.findViewById(R.id.tv_register).performClick();
        XForgetPwdActivity verify = openStarted(XForgetPwdActivity.class);
        type(verify, R.id.et_phone, StartTestUtil.ACCOUNT);
        type(verify, R.id.et_code, "8888");
        verify.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "该手机号已注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void forgottenPasswordInTwoStepsLetsTheNewPasswordLogIn() {
        // The member is put straight into the store with a known old password, so this test does
        // not rely on any other test's registration.
        Map<String, Object> m = new HashMap<>();
        m.put("memberMobile", "13900000002");
        m.put("memberNm", "王五");
        m.put("pwd", "old111");
        m.put("companyId", 1);
        BackendServer.store().add("member", m);

        XLoginActivity login = startToLogin();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        XForgetPwdActivity verify = openStarted(XForgetPwdActivity.class);
        type(verify, R.id.et_phone, "13900000002");
        type(verify, R.id.et_code, "8888");
        verify.findViewById(R.id.btn_next).performClick();
        XForgetPwdNextActivity next = openStarted(XForgetPwdNextActivity.class);
        type(next, R.id.et_pwd, "new222");
        type(next, R.id.et_pwd2, "new223");
        next.findViewById(R.id.btn_submit).performClick();
        // Checked without waitFor: the mismatch toast is already shown when performClick returns.
        assertEquals("两次输入的密码不一致", String.valueOf(ShadowToast.getTextOfLatestToast()));
        type(next, R.id.et_pwd2, "new222");
        // 按钮防连点：主线程空闲后才能再点
        ShadowLooper.idleMainLooper();
        // With matching passwords the reset goes through and the app starts the login screen
        // again, where the new password must lead to the tabs.
        next.findViewById(R.id.btn_submit).performClick();

        XLoginActivity again = openStarted(XLoginActivity.class);
        type(again, R.id.et_account, "13900000002");
        type(again, R.id.et_pwd, "new222");
        again.findViewById(R.id.btn_login).performClick();
        waitStarted(XTabActivity.class);
    }

    @Test
    public void unverifiedMobileIsVerifiedWithTheCaptchaThenLogsIn() {
        // The member is seeded with rzState "0", which sends the login to RzMobileActivity instead
        // of the tabs; the returned map is read again at the end to check rzState.
        Map<String, Object> m = ScreenTest.seed("member", "memberMobile", "13900000003", "memberNm", "赵实名", "pwd", "rz1234",
                "companyId", 1, "rzState", "0");

        XLoginActivity login = startToLogin();
        type(login, R.id.et_account, "13900000003");
        type(login, R.id.et_pwd, "rz1234");
        login.findViewById(R.id.btn_login).performClick();
        RzMobileActivity rz = openStarted(RzMobileActivity.class);
        // Asking for the SMS code first opens a captcha dialog; the code it shows is read back
        // from the backend's captchaCode rows for this mobile.
        rz.findViewById(R.id.btn_code).performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        // One-slot array so the lambda can keep the row it found; if several rows match, the last
        // one in the list is kept.
        final Map<String, Object>[] asked = new Map[1];
        waitFor(() -> {
            for (Map<String, Object> r : BackendServer.store().list("captchaCode")) {
                if ("13900000003".equals(r.get("mobile"))) {
                    asked[0] = r;
                }
            }
            return asked[0] != null;
        });
        // 显示出图片时才拿到了这张验证码的编号
        waitFor(() -> ((android.widget.ImageView) captcha.findViewById(R.id.iv_code)).getDrawable() != null);
        // 图形验证码输错不发短信
        ((android.widget.EditText) captcha.findViewById(R.id.et_code)).setText("x");
        captcha.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "图形验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((android.widget.EditText) captcha.findViewById(R.id.et_code)).setText(String.valueOf(asked[0].get("code")));
        // The right code from the stored row sends the SMS, seen as the code button's text turning
        // to 已发送.
        captcha.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "已发送".equals(((android.widget.TextView) rz.findViewById(R.id.btn_code)).getText().toString()));

        type(rz, R.id.edit_yanzm, "8888");
        // With the SMS code entered, this click verifies the mobile and opens the tabs; the seeded
        // row must then read rzState "1".
        rz.findViewById(R.id.btn_regist).performClick();
        waitStarted(XTabActivity.class);
        assertEquals("1", String.valueOf(m.get("rzState")));
    }

    @Test
    public void scanLoginAcceptsTheScannedTicket() {
        // Scan login needs a logged-in session, so the tabs are opened first and the main fragment
        // is looked up among the attached fragments; if several match, the last one wins.
        XTabActivity tabs = startLoggedIn();
        XMainFragment main = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof XMainFragment) {
                main = (XMainFragment) f;
            }
        }
        // Feeds the scan result straight to the fragment: a JSON object with type login and a
        // ticket, which must lead to ScanLoginActivity.
        main.doScanResult("{\"type\":\"login\",\"ticket\":\"ticket-42\"}");
        ScanLoginActivity scan = openStarted(ScanLoginActivity.class);
        // Confirming must record a qrcodeAccept row with the same ticket in the backend, after
        // which the scan screen finishes itself.
        scan.findViewById(R.id.sb_login).performClick();
        waitFor(() -> {
            for (Map<String, Object> r : BackendServer.store().list("qrcodeAccept")) {
                if ("ticket-42".equals(String.valueOf(r.get("ticket")))) {
                    return true;
                }
            }
            return false;
        });
        waitFor(scan::isFinishing);
    }
}
