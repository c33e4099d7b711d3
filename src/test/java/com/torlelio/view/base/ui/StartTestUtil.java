/*
 * Helpers shared by the Robolectric screen tests. waitFor polls a condition while pumping the main
 * looper, so backend results arriving on other threads can run their callbacks. waitStarted picks
 * up the activities the app starts, which Robolectric only records as intents, and openStarted
 * builds the matching activity with setup(). The start helpers go from a fresh install through the
 * welcome and login screens, and clickItem and countText walk a view tree to find text shown on
 * screen.
 */
package com.torlelio.view.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.tab.ui.XTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用：等后台请求的回调在主线程执行完，打开上一个页面启动的页面，从启动页登录
 */
public final class StartTestUtil {
    /**
     * Account and password the login helpers use; startLoggedIn expects the backend to accept this
     * pair and open the tabs.
     */
    public static final String ACCOUNT = "13800000000";
    public static final String PWD = "123456";

    private StartTestUtil() {
    }

    /**
     * Polls condition until it is true and fails after 15 s of wall time, putting the latest toast
     * in the message. Each round moves the main looper 16 ms forward so posted and delayed
     * messages run, then sleeps 10 ms of real time so other threads can deliver results. The
     * condition runs once per round and may have side effects; waitStarted and clickItem rely on
     * that.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * 等某个页面被启动，返回启动它的 Intent（之前启动的其他页面跳过）
     */
    public static Intent waitStarted(Class<? extends Activity> cls) {
        // One-slot holder so the lambda can hand the matching intent back.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Each call removes intents from the recorded queue, so intents for other activities
            // that come first are dropped and a later call only sees newer starts; an intent with
            // no component is skipped.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * setup() takes the activity through create, start and resume, so the returned activity has
     * its views and is showing.
     */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Fails through waitFor if the app does not start cls within the timeout.
     */
    public static <T extends Activity> T openStarted(Class<T> cls) {
        return open(cls, waitStarted(cls));
    }

    /**
     * Only works on views that are EditText; any other view makes the cast throw.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * 新安装：清掉上一个测试留下的设置（SPUtils 保存的是进程里的同一个设置对象）
     */
    public static void freshInstall() {
        // commit writes synchronously, so the settings are already empty when the next screen
        // reads them.
        SPUtils.getI().edit().clear().commit();
    }

    /**
     * 启动页：同意隐私政策后到登录页
     */
    public static XLoginActivity startToLogin() {
        // Clearing first makes the welcome screen show the privacy dialog, which is agreed to
        // here; the welcome screen then starts the login screen.
        freshInstall();
        Robolectric.buildActivity(XWelcomeActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.layout_ok).performClick();
        return openStarted(XLoginActivity.class);
    }

    /**
     * 从启动页用账号密码登录，打开主页
     */
    public static XTabActivity startLoggedIn() {
        return startLoggedIn(ACCOUNT, PWD);
    }

    /**
     * Expects the backend to accept account and pwd; otherwise openStarted times out waiting for
     * the tabs.
     */
    public static XTabActivity startLoggedIn(String account, String pwd) {
        XLoginActivity login = startToLogin();
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, pwd);
        login.findViewById(R.id.btn_login).performClick();
        return openStarted(XTabActivity.class);
    }

    /**
     * 在 root 下找显示 text 的文字，点击它所在的列表项
     */
    public static boolean clickItem(View root, String text) {
        // Depth-first search. On an exact text match it climbs to the ancestor whose parent is a
        // RecyclerView, which is the list row, or to the top of the tree when there is none, and
        // clicks that. It returns performClick's result, false when that view has no click
        // listener, and stops at the first true.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickItem(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 等列表显示出 text 后点击它
     */
    public static boolean clickItem(Activity activity, String text) {
        // Retries the search inside waitFor until a click goes through, so the list may still be
        // loading when this is called; the true returned only means the wait did not fail.
        waitFor(() -> clickItem(activity.getWindow().getDecorView(), text));
        return true;
    }

    /**
     * Counts views whose text equals text exactly, the root included, summed over every
     * descendant; the result is 0 when none match.
     */
    public static int countText(View root, String text) {
        int n = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += countText(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return n;
    }
}
