/*
 * Robolectric tests of the help order edit screen against the ScreenTest backend. newHelpOrderFor
 * signs in, opens a new order with ORDER_HELP_ORDER_ADD, and picks a member by name; route runs
 * the given action and returns the screen it opens. One test picks that member's address. The
 * other adds wares through HelpChooseWareActivity, sets a sale type, and saves. It then finds the
 * stored order in BackendServer's helpOrder list by shopMemberId and reopens it by orderId with
 * ORDER_HELP_ORDER_LIST to check its wares, sale types and total. Last, it adds five more wares
 * and checks where the key views sit on a phone.
 */
package com.torlelio.view.help;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.help.model.HelpChooseMemberBean;
import com.torlelio.view.help.ui.HelpChooseMemberActivity;
import com.torlelio.view.help.ui.HelpChooseWareActivity;
import com.torlelio.view.help.ui.HelpMemberAddressActivity;
import com.torlelio.view.help.ui.HelpOrderEditActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.chooseWare;
import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Orders placed for others (help): on a new help order the member is chosen, then one of that
 * member's addresses, and the order shows both; a new help order for a chosen member takes a ware
 * chosen from the goods with its quantity and price, is saved, and opens again with it, its sale type and its total.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpOrderEditTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test seeds records or opens screens.
        ScreenTest.startServer();
    }

    @Test
    public void memberAndAddressAreChosenForTheOrder() {
        // seed returns the stored record; its id links the address below through hyId.
        Map<String, Object> member = seed("helpChooseMember", "name", "代下单会员乙", "mobile", "13900000002", "source", 1);
        seed("helpMemberAddress", "hyId", member.get("id"), "linkman", "收货人乙", "areaInfo", "西街2号", "mobile", "13900000003");
        // This address belongs to member 9999, so the wait for exactly one row shows that only the
        // chosen member's addresses are listed.
        seed("helpMemberAddress", "hyId", 9999, "linkman", "别人的收货人", "areaInfo", "北街9号", "mobile", "13900000009");
        final HelpOrderEditActivity edit = newHelpOrderFor("代下单会员乙");
        assertEquals("代下单会员乙", ((TextView) edit.findViewById(R.id.tv_shop_member_name)).getText().toString());

        // Tapping the linkman field opens the address list for the chosen member.
        final HelpMemberAddressActivity addresses = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_linkman);
            }
        });
        waitFor("the member's one address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(addresses, R.id.recyclerView) == 1;
            }
        });
        clickRow(addresses, R.id.recyclerView, 0);
        // Lets the chosen address reach the edit screen before its text views are read.
        ShadowLooper.idleMainLooper();
        assertEquals("收货人乙", ((TextView) edit.findViewById(R.id.tv_linkman)).getText().toString());
        assertEquals("西街2号", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        ScreenTest.settle();
    }

    /**
     * A help order for a seeded shop member is saved with its priced wares, the second given the sale type 促销折让
     * (▼ on its line: the company's five sale types), which prices it at 0; opened again by its order id, it shows the
     * member, the wares and the total (4 × 30 + 2 × 0) that the server keeps.
     */
    @Test
    public void helpOrderIsSavedAndOpensAgainWithItsWareAndTotal() {
        final HelpOrderEditActivity edit = newHelpOrderFor("林小姐");
        // Per the file's javadoc, the arguments are ware name, quantity and price: 4 bottles at
        // 30, then 2 packs at 50.
        chooseWare(wares(edit), "矿泉水 550ml", "4", "30");
        chooseWare(wares(edit), "苏打饼干", "2", "50");
        ShadowLooper.idleMainLooper();
        waitFor("the chosen wares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // mRightAdapter holds the order's ware lines; two means both choices arrived.
                return edit.mRightAdapter.getList().size() == 2;
            }
        });
        // Builds row 1's view straight from the adapter and clicks its sale-type cell, which opens
        // the sale-type dialog for the second ware.
        edit.mRightAdapter.getView(1, null, edit.mLvTableContentRight).findViewById(R.id.tv_table_content_sale_type).performClick();
        waitFor("the sale types", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the dialog shows an item named 促销折让 and it is clicked.
                return OfficeTestSupport.clickDialogItem("促销折让");
            }
        });
        // The dialog's list holds five entries.
        assertEquals(5, OfficeTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).getCount());
        ShadowLooper.idleMainLooper();
        TextView saleType = edit.mRightAdapter.getView(1, null, edit.mLvTableContentRight).findViewById(R.id.tv_table_content_sale_type);
        // The cell shows the chosen type's name followed by " ▼".
        assertEquals("促销折让 ▼", saleType.getText().toString());
        OfficeTestSupport.assertBillTableOnPhone(edit);

        click(edit, R.id.head_right);
        waitFor("the saved help order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the server's store until a helpOrder with shopMemberId 1 appears.
                return saved(1) != null;
            }
        });
        final HelpOrderEditActivity again = route(edit, new Runnable() {
            @Override
            public void run() {
                // Reopens the saved order by its orderId, turned into a String, in list mode.
                ActivityManager.getInstance().jumpToHelpOrderEditActivity(edit, OrderTypeEnum.ORDER_HELP_ORDER_LIST, String.valueOf(saved(1).get("orderId")), "1");
            }
        });
        waitFor("the order's wares and total", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 120 = 4 × 30 + 2 × 0. contentEquals compares the CharSequence from getText
                // without converting it first.
                return again.mRightAdapter.getList().size() == 2 && "120".contentEquals(again.mTvOrderAmount.getText());
            }
        });
        assertEquals("矿泉水 550ml", again.mRightAdapter.getList().get(0).getWareNm());
        // The first line was never changed, so it keeps 正常销售.
        assertEquals("正常销售", again.mRightAdapter.getList().get(0).getCurrentXstp());
        assertEquals("苏打饼干", again.mRightAdapter.getList().get(1).getWareNm());
        assertEquals("林小姐", again.mTvShopMemberName.getText().toString());
        // with more wares than a phone's screen shows, 提交, the member, the customer, 配送 and the totals keep their place
        for (int i = 0; i < 5; i++) {
            // Wares 980 to 984 are seeded so that each can be found by name in the chooser.
            seed("ware", "wareId", 980 + i, "wareNm", "代下单小食" + i, "wareDw", "箱", "wareDj", 1.0, "status", "1");
            chooseWare(wares(again), "代下单小食" + i, "1", "1");
        }
        // 2 saved lines plus 5 added ones gives 7.
        waitFor("the added wares", () -> again.mRightAdapter.getList().size() == 7);
        OfficeTestSupport.assertOnPhone(again.getWindow().getDecorView(), R.id.head_right, R.id.tv_shop_member_name, R.id.tv_khNm,
                R.id.tv_pszd, R.id.tv_pszd2, R.id.tv_total_count, R.id.tv_zje, R.id.tv_cjje, R.id.tv_order_amount,
                R.id.lv_table_content_left, R.id.lv_table_content_right);
        ScreenTest.settle();
    }

    /**
     * Opens the ware chooser by tapping the table's left title; it is opened again for each ware
     * chosen.
     */
    private static HelpChooseWareActivity wares(final HelpOrderEditActivity edit) {
        return route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_table_title_left);
            }
        });
    }

    /** Logs in, opens a new help order and chooses the member from the members' list. */
    private static HelpOrderEditActivity newHelpOrderFor(final String name) {
        final Activity host = StartTestUtil.startLoggedIn();
        final HelpOrderEditActivity edit = route(host, new Runnable() {
            @Override
            public void run() {
                // A null order id for a new order.
                ActivityManager.getInstance().jumpToHelpOrderEditActivity(host, OrderTypeEnum.ORDER_HELP_ORDER_ADD, null, "1");
            }
        });
        final HelpChooseMemberActivity members = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_shop_member_name);
            }
        });
        waitFor("the member", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rowOf gives the index of the row whose name matches; a negative result means
                // that row is not listed yet.
                return rowOf(members, R.id.recyclerView, HelpChooseMemberBean::getName, name) >= 0;
            }
        });
        // The index is looked up again after the wait, so the row clicked is the one found in the
        // loaded list.
        clickRow(members, R.id.recyclerView, rowOf(members, R.id.recyclerView, HelpChooseMemberBean::getName, name));
        ShadowLooper.idleMainLooper();
        return edit;
    }

    private static Map<String, Object> saved(Object memberId) {
        // Scans the stored help orders and returns the first whose shopMemberId matches.
        // String.valueOf lets an Integer 1 and a "1" match. The method returns null when no order
        // matches, which the save wait relies on.
        for (Map<String, Object> order : BackendServer.store().list("helpOrder")) {
            if (String.valueOf(memberId).equals(String.valueOf(order.get("shopMemberId")))) {
                return order;
            }
        }
        return null;
    }
}
