/*
 * Drives the other-out bill screens in Robolectric against the local backend. Each test seeds
 * records with seed, opens screens from the menu or through a click passed to route, and polls
 * with waitFor because lists and bills load asynchronously. Saves are checked on the very maps
 * that seed returned, which the backend updates in place, so the waits poll those maps instead of
 * fetching again. The tests cover changing a kept bill's receiver, keeping a new bill as a draft,
 * and a loss bill built from picked returns that reopens from the 报损单 list; chooseCustomer is
 * their shared walk through the object chooser and expects the editor to be the current screen.
 */
package com.torlelio.view.other;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;
import com.torlelio.common.ObjectEnum;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.object.ui.ChooseObjectActivity;
import com.torlelio.view.object.ui.ObjectCustomerFragment;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.other.ui.OtherOutActivity;
import com.torlelio.view.other.ui.OtherOutEditActivity;
import com.torlelio.view.retreat.ui.RetreatLossOutFragment;
import com.torlelio.view.retreat.ui.RetreatManagerActivity;
import com.torlelio.view.retreat.ui.RetreatWareFragment;
import com.torlelio.view.step.model.ShopInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.assertBillTableOnPhone;
import static com.torlelio.test.OfficeTestSupport.assertOnPhone;
import static com.torlelio.view.ScreenTest.addWare;
import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickMenuItem;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.dialogShows;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.shownFragment;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Other out orders (other_out_order): a kept bill opens for editing, its receiver is chosen anew
 * from the customers, and the bill is saved with the chosen customer as a customer (type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherOutEditTest {

    /**
     * Runs once before all tests of the class, so the backend is up before any test logs in.
     */
    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void keptBillIsSavedWithTheChosenCustomer() {
        // Every test starts logged in, since the menu screens it opens next load their data from
        // the backend.
        StartTestUtil.startLoggedIn();
        // A kept bill (status -2) whose receiver is a financial unit (proType O_FIN_UNIT), with 20
        // identical lines of 2 × 3, more than a phone screen shows, which the layout check below
        // needs.
        final Map<String, Object> bill = seed("jxcSaleOut", "billNo", "QT-0201", "outType", "其它出库", "khNm", "领料部门乙",
                "cstId", 5, "proType", ObjectEnum.O_FIN_UNIT.getType(), "stkId", 3, "stkName", "主仓", "status", -2, "billTime", "2024-05-06 08:30",
                "subDTOList", JSON.parseArray("[" + String.join(",", Collections.nCopies(20, "{\"wareId\":7,\"wareNm\":\"领料手套\",\"qty\":\"2\",\"price\":\"3\",\"unitName\":\"双\"}")) + "]"));
        // The customer the receiver is changed to; the id that seed gives it is what cstId must
        // become.
        final Map<String, Object> customer = seed("customer", "khNm", "领料客户丙", "customerType", 1);
        final OtherOutActivity list = fromMenu(OtherOutActivity.class);
        // rowOf gives a negative index until a row with this bill number is in the list, so this
        // waits for the list's first load.
        waitFor("the kept bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(list, R.id.rv_order, OtherOutBean::getBillNo, "QT-0201") >= 0;
            }
        });
        // route runs the click and returns the editor activity it started.
        final OtherOutEditActivity edit = route(list, new Runnable() {
            @Override
            public void run() {
                // The click goes to the row's content child, which opens the bill for editing.
                clickRowChild(list, R.id.rv_order, rowOf(list, R.id.rv_order, OtherOutBean::getBillNo, "QT-0201"), R.id.content);
            }
        });
        // Waits until the loaded bill has reached the screen, so the pick made below is not raced
        // by the bill's own data.
        waitFor("the bill's receiver", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "领料部门乙".contentEquals(((TextView) edit.findViewById(R.id.tv_khNm)).getText());
            }
        });
        // on a phone, with more lines than fit: the receiver, the time and 保存 keep their place
        assertOnPhone(edit.getWindow().getDecorView(), R.id.tv_khNm, R.id.tv_time, R.id.head_right);

        // Replaces the financial unit with a customer through the chooser; the editor shows the
        // pick at once, before any save.
        chooseCustomer(edit, "领料客户丙");
        assertEquals("领料客户丙", ((TextView) edit.findViewById(R.id.tv_khNm)).getText().toString());

        // head_right saves the bill; the backend writes the changes into the seeded map.
        click(edit, R.id.head_right);
        waitFor("the saved bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the seeded map itself, which changes only once the backend has stored the
                // save.
                return "领料客户丙".equals(bill.get("khNm"));
            }
        });
        // Both sides go through String.valueOf, so a number on one side and a string on the other
        // still compare equal.
        assertEquals(String.valueOf(customer.get("id")), String.valueOf(bill.get("cstId")));
        // the reopened bill showed its time, and saved again keeps it
        assertEquals("2024-05-06 08:30", edit.mTvTime.getText().toString());
        assertEquals("2024-05-06 08:30", bill.get("billTime"));
        // The save also turns proType from O_FIN_UNIT into O_CUSTOMER, because the receiver now
        // comes from the customers.
        assertEquals(String.valueOf(ObjectEnum.O_CUSTOMER.getType()), String.valueOf(bill.get("proType")));
        // Lets pending work finish before the next test starts.
        ScreenTest.settle();
    }

    /**
     * Other-out bills (other_out_order): a new bill with a receiver, a warehouse and a ware is saved; the server keeps
     * it as 暂存 (-2) with its number, and the list shows it (a bill without a state would stop the list).
     */
    @Test
    public void newBillIsKeptAsDraftAndListed() {
        StartTestUtil.startLoggedIn();
        // Seeds the receiver, a warehouse and two wares that the chooser lists by name.
        seed("customer", "khNm", "领料部门丁", "customerType", 1);
        seed("webStkStorage", "stkName", "领料仓", "saleCar", "0");
        seed("ware", "wareId", 3201, "wareNm", "领料饼干", "wareDw", "箱");
        seed("ware", "wareId", 3202, "wareNm", "领料绿茶", "wareDw", "箱");
        final OtherOutActivity list = fromMenu(OtherOutActivity.class);
        final OtherOutEditActivity edit = route(list, new Runnable() {
            @Override
            public void run() {
                // tv_bottom_order opens an empty editor for a new bill.
                click(list, R.id.tv_bottom_order);
            }
        });
        chooseCustomer(edit, "领料部门丁");
        // tv_storage opens the warehouse menu; the seeded warehouse is picked once it shows.
        click(edit, R.id.tv_storage);
        waitFor("the warehouses", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows("领料仓");
            }
        });
        clickMenuItem("领料仓");
        // Two lines of 4 each, at 58 and 43.5: 4 × 58 = 232 and 4 × 43.5 = 174, which add up to
        // the 406 checked after reopening.
        addWare(edit, "领料饼干", "4", "58");
        addWare(edit, "领料绿茶", "4", "43.5");

        click(edit, R.id.head_right);
        // The bill number comes from the server, so the new row is found by its receiver instead.
        waitFor("the new bill on the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(list, R.id.rv_order, OtherOutBean::getKhNm, "领料部门丁") >= 0;
            }
        });
        RecyclerView bills = list.findViewById(R.id.rv_order);
        // Reads the bean behind the row from the list's adapter to check the fields the server
        // filled in.
        OtherOutBean bill = (OtherOutBean) ((BaseQuickAdapter<?, ?>) bills.getAdapter()).getItem(rowOf(list, R.id.rv_order, OtherOutBean::getKhNm, "领料部门丁"));
        // The server keeps the new bill as a draft: status -2, shown as 暂存.
        assertEquals(Integer.valueOf(-2), bill.getStatus());
        assertEquals("暂存", bill.getBillState());
        // The server numbers the bill with the CK prefix.
        assertTrue(bill.getBillNo().startsWith("CK"));

        // reopened: its two wares at the chooser's prices, its warehouse and its sum
        final OtherOutEditActivity reopened = route(list, new Runnable() {
            @Override
            public void run() {
                clickRowChild(list, R.id.rv_order, rowOf(list, R.id.rv_order, OtherOutBean::getKhNm, "领料部门丁"), R.id.content);
            }
        });
        waitFor("the bill's wares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The editor loads the wares after it opens, so this waits for both lines to be in
                // the right-hand adapter.
                return reopened.mRightAdapter.getList().size() == 2;
            }
        });
        // Lines come back in the order they were added: the biscuits first, the green tea second
        // with its price of 43.5.
        assertEquals("领料饼干", reopened.mRightAdapter.getList().get(0).getWareNm());
        assertEquals("43.5", reopened.mRightAdapter.getList().get(1).getPrice());
        assertEquals("领料仓", reopened.mTvStorage.getText().toString());
        // 232 + 174 = 406, shown without decimals.
        assertEquals("406", reopened.mTvZje.getText().toString());
        // its two lines, without the price and money columns that other-out bills hide
        assertBillTableOnPhone(reopened);
        // Lets pending work finish before the next test starts.
        ScreenTest.settle();
    }

    /**
     * 退货报损: the returned wares that the 报损 button hands on are saved as a loss bill that the 报损单 list reopens
     * with its wares and warehouse.
     */
    @Test
    public void lossBillReopensWithItsWares() {
        StartTestUtil.startLoggedIn();
        seed("customer", "khNm", "报损回收站", "customerType", 1);
        // The store whose wares are returned; the return-store menu lists it.
        seed("webStkStorage", "stkName", "报损仓", "saleCar", "3");
        // Two wares with stock of 3 and 2, which the returns list shows once the store is chosen.
        seed("ware", "wareId", 3203, "wareNm", "报损果汁", "wareDw", "箱", "stkQty", 3);
        seed("ware", "wareId", 3204, "wareNm", "报损面包", "wareDw", "箱", "stkQty", 2);
        final RetreatManagerActivity returns = fromMenu(RetreatManagerActivity.class);
        // The picks list is RetreatWareFragment's view inside the returns manager.
        final View picks = shownFragment(returns, RetreatWareFragment.class);
        // The store is chosen first, because the returned wares are listed for it.
        click(returns, R.id.tv_storage_name);
        waitFor("the return stores", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows("报损仓");
            }
        });
        clickMenuItem("报损仓");
        // Waits for the bread, so both wares are listed before either is picked.
        waitFor("the returned wares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(picks, R.id.recyclerView, ShopInfoBean.Data::getWareNm, "报损面包") >= 0;
            }
        });
        // Each click picks a row; the button below hands both picks to the editor.
        clickRow(picks, R.id.recyclerView, rowOf(picks, R.id.recyclerView, ShopInfoBean.Data::getWareNm, "报损果汁"));
        clickRow(picks, R.id.recyclerView, rowOf(picks, R.id.recyclerView, ShopInfoBean.Data::getWareNm, "报损面包"));
        final OtherOutEditActivity edit = route(returns, new Runnable() {
            @Override
            public void run() {
                // tv_bottom_retreat opens the other-out editor filled with the picked wares.
                click(returns, R.id.tv_bottom_retreat);
            }
        });
        chooseCustomer(edit, "报损回收站");
        // each line priced in the table dialog, which its wares leave without a produce date
        for (int i = 0; i < 2; i++) {
            // getView with no view to reuse builds a fresh row for line i, and clicking its price
            // cell opens the table dialog for that line.
            edit.mRightAdapter.getView(i, null, edit.mLvTableContentRight).findViewById(R.id.et_table_content_price).performClick();
            // That dialog is the newest one Robolectric knows of.
            Dialog table = ShadowDialog.getLatestDialog();
            ((EditText) table.findViewById(R.id.et_price)).setText(i == 0 ? "30" : "20");
            table.findViewById(R.id.view_ok).performClick();
            assertFalse(table.isShowing());
        }
        // head_right saves the loss bill.
        click(edit, R.id.head_right);
        waitFor("the saved loss bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Iterates a copy of the stored bills, so a bill the backend adds meanwhile does
                // not disturb the loop.
                for (Map<String, Object> bill : new ArrayList<>(BackendServer.store().list("jxcSaleOut"))) {
                    // The server sets billNo when it stores the bill, so a bill number marks the
                    // save as done.
                    if ("报损回收站".equals(bill.get("khNm")) && bill.get("billNo") != null) {
                        return true;
                    }
                }
                return false;
            }
        });

        // A fresh returns manager from the menu, whose lists load after the save.
        final RetreatManagerActivity manager = fromMenu(RetreatManagerActivity.class);
        ((SegmentTabLayout) manager.findViewById(R.id.tl_tab)).getTitleView(2).performClick();
        // The tab at index 2 shows RetreatLossOutFragment; the fragment is looked up on every
        // poll, since its view may appear only after the tab change.
        waitFor("the loss bill on its list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shownFragment(manager, RetreatLossOutFragment.class), R.id.rv_order, OtherOutBean::getKhNm, "报损回收站") >= 0;
            }
        });
        final View bills = shownFragment(manager, RetreatLossOutFragment.class);
        final OtherOutEditActivity reopened = route(manager, new Runnable() {
            @Override
            public void run() {
                // The row's content child opens the loss bill in the editor.
                clickRowChild(bills, R.id.rv_order, rowOf(bills, R.id.rv_order, OtherOutBean::getKhNm, "报损回收站"), R.id.content);
            }
        });
        waitFor("the bill's wares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reopened.mRightAdapter.getList().size() == 2;
            }
        });
        // The bread is the second line, with its quantity of 2 and the price of 20 set in the
        // dialog.
        assertEquals("报损面包", reopened.mRightAdapter.getList().get(1).getWareNm());
        assertEquals("2", reopened.mRightAdapter.getList().get(1).getQty());
        assertEquals("20", reopened.mRightAdapter.getList().get(1).getPrice());
        // The store chosen on the returns screen became the bill's warehouse.
        assertEquals("报损仓", reopened.mTvStorage.getText().toString());
        // its two lines, with their prices and money
        assertBillTableOnPhone(reopened);
        // The time on screen is the one the server stored for the bill.
        assertEquals(BackendServer.store().list("jxcSaleOut").stream().filter(b -> "报损回收站".equals(b.get("khNm")))
                .findFirst().get().get("billTime"), reopened.mTvTime.getText().toString());
        // Lets pending work finish before the next test starts.
        ScreenTest.settle();
    }

    /** Opens the chooser from the editor's receiver, and chooses the customer found by its name. */
    private static void chooseCustomer(final OtherOutEditActivity edit, String name) {
        // Clicking the receiver opens ChooseObjectActivity, which route returns.
        final ChooseObjectActivity choose = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_khNm);
            }
        });
        // The customers' fragment is the one shown when the chooser opens.
        final View customers = shownFragment(choose, ObjectCustomerFragment.class);
        // The first page is waited for before searching, so it cannot land after the search and
        // replace its results.
        waitFor("the first page of customers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(customers, R.id.recyclerView) > 0;
            }
        });
        ((EditText) customers.findViewById(R.id.et_search)).setText(name);
        // tv_search starts a search for the typed name.
        customers.findViewById(R.id.tv_search).performClick();
        // Exactly one row means the search results have replaced the first page; the seeded names
        // are unique for this.
        waitFor("the customer found", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(customers, R.id.recyclerView) == 1;
            }
        });
        // Clicking the row's parent child picks that customer, and the chooser hands it back to
        // the editor.
        clickRowChild(customers, R.id.recyclerView, 0, R.id.parent);
        // Runs posted main-thread work, so the editor has shown the pick before the caller reads
        // tv_khNm.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
