/*
 * Robolectric tests of the cashier menu's member work against the BackendServer test server: a
 * recharge paid by scanned code, a second scan after it, a recharge package chosen by tapping its
 * text, and two kinds of member registration. Members and packages are seeded with add, and
 * screens are reached either through the cashier page's popup menu or by jumping straight from the
 * host activity. Results are read from the screen, from the store, or from the map that add
 * returned.
 */
package com.zenmelio.cashier.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torlelio.utils.MyTimeStampUtil;
import com.torlelio.view.customer.CustomerTestSupport;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.order.ui.ChooseWareActivity3;
import com.zenmelio.cashier.order.ui.RechargeActivity;
import com.zenmelio.cashier.order.ui.VipRegisterActivity;
import com.zenmelio.cashier.ring.MyBluetoothRingScanDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.clickDialogItem;
import static com.torlelio.test.OfficeTestSupport.find;
import static com.torlelio.view.customer.CustomerTestSupport.add;
import static com.torlelio.view.customer.CustomerTestSupport.findText;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.shows;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static com.zenmelio.cashier.order.CashierSaleJobTest.openCashier;
import static com.zenmelio.cashier.order.CashierSaleJobTest.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 收银台菜单：会员充值、会员注册
 */
@RunWith(RobolectricTestRunner.class)
public class CashierMemberJobTest {

    @Before
    public void setUp() {
        CustomerTestSupport.signIn();
    }

    @Test
    public void rechargeByScannedCodeRaisesTheBalance() {
        // The member starts with 20, so a recharge of 50 should leave 70.
        Map<String, Object> member = add("vipMember", "name", "王五", "mobile", "13722223333", "sumBalance", 20);
        ChooseWareActivity3 page = openCashier("可乐");
        // head_right2 opens the popup menu, and popupView reads the recharge entry from that
        // newest window.
        page.findViewById(R.id.head_right2).performClick();
        popupView(page, R.id.ll_recharge).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_name)).setText("13722223333");
        // The first OK looks up the typed mobile; once the member's name shows, the second OK
        // confirms the member and opens the recharge screen.
        phone.findViewById(R.id.view_ok).performClick();
        assertTrue(waitUntil(() -> findText(phone.getWindow().getDecorView(), "王五") != null));
        phone.findViewById(R.id.view_ok).performClick();
        RechargeActivity recharge = open(page, RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.et_number)).setText("50");
        recharge.findViewById(R.id.tv_ok).performClick();
        // finish confirms the amount; item 0 is then taken from the list of pay types that
        // follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        ListView payTypes = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        payTypes.performItemClick(null, 0, 0);
        recharge.sendBroadcast(new Intent(MyBluetoothRingScanDialog.ACTION).putExtra(MyBluetoothRingScanDialog.RESULT, "134500001111"));
        assertTrue(waitUntil(() -> shows(recharge, "余额：70元")));
        // Checks the stored row as well as the screen, so the server itself must hold 20 plus 50.
        assertEquals("70", String.valueOf(BackendServer.store().find("vipMember", member.get("id")).get("sumBalance")));
    }

    @Test
    public void aSecondScanAfterARechargeChargesNothing() throws InterruptedException {
        Map<String, Object> member = add("vipMember", "name", "吴十", "mobile", "13788889999", "sumBalance", 20);
        Activity host = CustomerTestSupport.host();
        // Jumps straight to the recharge screen with the member's name, balance 20, store id and
        // mobile.
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToRechargeActivity(host, "吴十", "20", (Integer) member.get("id"), "13788889999");
        RechargeActivity recharge = open(host, RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.et_number)).setText("50");
        recharge.findViewById(R.id.tv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        recharge.sendBroadcast(new Intent(MyBluetoothRingScanDialog.ACTION).putExtra(MyBluetoothRingScanDialog.RESULT, "134500001111"));
        assertTrue(waitUntil(() -> shows(recharge, "余额：70元")));
        // the payer's code is scanned again, past the scan interval, with no new amount chosen;
        // a recharge it sent has been answered once no call runs
        Thread.sleep(MyTimeStampUtil.SCAN_INTERVAL);
        recharge.sendBroadcast(new Intent(MyBluetoothRingScanDialog.ACTION).putExtra(MyBluetoothRingScanDialog.RESULT, "134500002222"));
        // Idling runs the broadcast's handling on the main thread, where any recharge request
        // would be sent.
        shadowOf(Looper.getMainLooper()).idle();
        // No running calls on the shared OkHttp client means any request the second scan sent has
        // been answered.
        assertTrue(waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        // The balance in the seeded map is still 70, so the second scan charged nothing.
        assertEquals("70", String.valueOf(member.get("sumBalance")));
        // the scanner keeps the time of its last scan: the next case's scan comes past the interval
        Thread.sleep(MyTimeStampUtil.SCAN_INTERVAL);
    }

    @Test
    public void aRechargePackageIsChosenByTappingItsWords() {
        // A package of 200 with 20 given on top, shown as 充值金额：200元，赠送：20元.
        add("recharge", "czAmount", 200, "zsAmount", 20);
        Activity host = CustomerTestSupport.host();
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToRechargeActivity(host, "王五", "20", 1, "13722223333");
        RechargeActivity recharge = open(host, RechargeActivity.class);
        assertTrue(waitUntil(() -> shows(recharge, "充值金额：200元，赠送：20元")));
        // the tap on the words goes to the view under them that listens
        View tapped = findText(recharge.getWindow().getDecorView(), "充值金额：200元，赠送：20元");
        // Walks up from the text to the first ancestor with a click listener, stopping at the
        // root, whose parent is not a View.
        while (!tapped.hasOnClickListeners() && tapped.getParent() instanceof View) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        // The confirmation must ask about the package's amount, 200.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否确定充值200元？") != null));
    }

    @Test
    public void registeredMemberIsKeptWithItsMobile() {
        ChooseWareActivity3 page = openCashier("可乐");
        page.findViewById(R.id.head_right2).performClick();
        popupView(page, R.id.ll_register).performClick();
        VipRegisterActivity register = open(page, VipRegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) register.findViewById(R.id.et_phone)).setText("13633334444");
        ((EditText) register.findViewById(R.id.et_no)).setText("880016");
        register.findViewById(R.id.tv_register).performClick();
        assertTrue(waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会员注册成功") != null));
        // kept turns true if any stored member has all three fields, and stays true once set.
        boolean kept = false;
        for (Map<String, Object> m : BackendServer.store().list("vipMember")) {
            kept |= "13633334444".equals(m.get("mobile")) && "赵六".equals(m.get("name")) && "880016".equals(m.get("cardNo"));
        }
        assertTrue(kept);
    }

    @Test
    public void aMemberRegisteredAfterAnotherGetsNoLevelUnlessOneIsPicked() {
        Activity host = CustomerTestSupport.host();
        com.zenmelio.cashier.ActivityManager.getInstance().jumpToRegisterActivity(host, "KEY_VIP_REGISTER", "", "", "");
        VipRegisterActivity register = open(host, VipRegisterActivity.class);
        // The level field opens a chooser; clickDialogItem is retried until it has clicked 普通会员.
        register.findViewById(R.id.et_level).performClick();
        assertTrue(waitUntil(() -> clickDialogItem("普通会员")));
        ((EditText) register.findViewById(R.id.et_name)).setText("孙八");
        ((EditText) register.findViewById(R.id.et_phone)).setText("13655556666");
        register.findViewById(R.id.tv_register).performClick();
        assertTrue(waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会员注册成功") != null));
        // cancel closes the success dialog and leaves the form open for the second member.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ((EditText) register.findViewById(R.id.et_name)).setText("周九");
        ((EditText) register.findViewById(R.id.et_phone)).setText("13666667777");
        register.findViewById(R.id.tv_register).performClick();
        // Streams over a copy of the store's list, a snapshot rather than the list the server
        // keeps adding to.
        assertTrue(waitUntil(() -> new ArrayList<>(BackendServer.store().list("vipMember")).stream().anyMatch(m -> "周九".equals(m.get("name")))));
        for (Map<String, Object> m : BackendServer.store().list("vipMember")) {
            if ("周九".equals(m.get("name"))) {
                // The second member, registered without picking a level, is stored with level 0,
                // not the first member's choice.
                assertEquals("0", String.valueOf(m.get("memberLevel")));
            }
        }
    }
}
