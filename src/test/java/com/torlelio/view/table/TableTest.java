/*
 * Robolectric tests of two report screens reached from TableListActivity. Visits and orders are
 * seeded into the backend's store, the report is opened through route, and each check polls the
 * report's list until the expected rows and totals appear. The row helper turns a field value into
 * the adapter's JSONObject, so the assertions read the same fields the report received. Seeded
 * rows carry today's date, the day the test runs.
 */
package com.torlelio.view.table;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.table.ui.TableActivity2;
import com.torlelio.view.table.ui.TableActivity3;
import com.torlelio.view.table.ui.TableListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * Reports (tjbb_new): the visit report counts the stored visits per customer and salesman and narrows
 * them to the searched salesman; the product report sums the stored orders' lines per ware.
 */
@RunWith(RobolectricTestRunner.class)
public class TableTest {

    @BeforeClass
    public static void startServer() {
        // Starts the backend once for the class through ScreenTest.
        ScreenTest.startServer();
    }

    @Test
    public void visitReportCountsTheVisitsAndSearchesBySalesman() {
        String today = MyTimeUtils.getToday();
        // Two visits of customer 1 by 甲 and one of customer 2 by 乙, all today, so 甲's row is
        // expected to count 2.
        seed("visitStep", "cid", 1, "khNm", "东门便利店", "memberNm", "报表业务员甲", "qddate", today);
        seed("visitStep", "cid", 1, "khNm", "东门便利店", "memberNm", "报表业务员甲", "qddate", today);
        seed("visitStep", "cid", 2, "khNm", "西城超市", "memberNm", "报表业务员乙", "qddate", today);
        final TableListActivity list = fromMenu(TableListActivity.class);
        // route runs the click and returns the TableActivity2 that it starts.
        final TableActivity2 report = route(list, new Runnable() {
            @Override
            public void run() {
                click(list, R.id.view_table2);
            }
        });
        waitFor("the two visits of one customer and salesman", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count is read as a string from the row's JSONObject, so it is compared with
                // "2", not with a number.
                JSONObject row = row(report, "memberNm", "报表业务员甲");
                return row != null && "2".equals(row.getString("count"));
            }
        });

        ((EditText) report.findViewById(R.id.et_search)).setText("报表业务员乙");
        // Searching for 乙 leaves only his visit row, one line in the list.
        click(report, R.id.tv_search);
        waitFor("one salesman's rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(report, R.id.recyclerView) == 1;
            }
        });
    }

    /** Reports (tjbb_new): the product report sums a customer's order lines per ware with their totals, and narrows them to a sale type. */
    @Test
    public void productReportSumsTheOrderLinesPerWare() {
        String now = MyTimeUtils.getToday() + " 10:00:00";
        // Ware 91 is ordered twice, with 3 and 2, and ware 92 once. The report should show two
        // ware rows, 91 with nums 5, a total quantity of 3+1+2=6 and a total amount of
        // 30.00+8.00+20.00=58.00.
        seed("order", "customerName", "报表客户甲", "salesmanName", "张三", "createDate", now, "list", JSON.parseArray(
                "[{\"wareId\":91,\"detailWareNm\":\"报表矿泉水\",\"xsTp\":\"正常销售\",\"qty\":3,\"saleAmt\":\"30.00\"},"
                        + "{\"wareId\":92,\"detailWareNm\":\"报表饼干\",\"xsTp\":\"促销折让\",\"qty\":1,\"saleAmt\":\"8.00\"}]"));
        seed("order", "customerName", "报表客户甲", "salesmanName", "张三", "createDate", now, "list", JSON.parseArray(
                "[{\"wareId\":91,\"detailWareNm\":\"报表矿泉水\",\"xsTp\":\"正常销售\",\"qty\":2,\"saleAmt\":\"20.00\"}]"));
        final TableListActivity list = fromMenu(TableListActivity.class);
        final TableActivity3 report = route(list, new Runnable() {
            @Override
            public void run() {
                click(list, R.id.view_table3);
            }
        });
        ((EditText) report.findViewById(R.id.et_search)).setText("报表客户甲");
        // The customer search narrows the report to these two orders before the totals are
        // compared.
        click(report, R.id.iv_search);
        waitFor("the customer's wares and totals", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JSONObject row = row(report, "wareNm", "报表矿泉水");
                return rows(report, R.id.recyclerView) == 2 && row != null && "5".equals(row.getString("nums"))
                        && "6".contentEquals(((TextView) report.findViewById(R.id.tv_zsl)).getText())
                        && "58.00".contentEquals(((TextView) report.findViewById(R.id.tv_zje)).getText());
            }
        });

        click(report, R.id.tv_xstp);
        // Picks the second item of the sale-type dialog; the following wait expects one ware row
        // to remain.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitFor("the normal sales only", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(report, R.id.recyclerView) == 1;
            }
        });
    }

    /** The report's row whose field reads the value; null while there is none. */
    private static JSONObject row(Activity report, String key, String value) {
        // rowOf gives the index of the first row whose key field equals value, or a negative
        // number when none does.
        int row = rowOf(report, R.id.recyclerView, (JSONObject r) -> r.getString(key), value);
        RecyclerView list = report.findViewById(R.id.recyclerView);
        // Fetches the item at that index from the BaseQuickAdapter; a negative index yields null,
        // so callers' waits keep polling.
        return row < 0 ? null : (JSONObject) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(row);
    }
}
