package com.torlelio.view.table;

import android.widget.EditText;

import com.talvatec.qiweibao.R;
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
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * Reports (tjbb_new): the visit report lists the server's rows and narrows them to the searched
 * salesman.
 */
@RunWith(RobolectricTestRunner.class)
public class TableTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void visitReportListsAndSearchesBySalesman() {
        seed("khbftj", "khNm", "报表客户甲", "memberNm", "报表业务员甲", "count", 3);
        seed("khbftj", "khNm", "报表客户乙", "memberNm", "报表业务员乙", "count", 1);
        final TableListActivity list = fromMenu(TableListActivity.class);
        final TableActivity2 report = route(list, new Runnable() {
            @Override
            public void run() {
                click(list, R.id.view_table2);
            }
        });
        waitFor("the report rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(report, R.id.recyclerView) >= 2;
            }
        });

        ((EditText) report.findViewById(R.id.et_search)).setText("报表业务员乙");
        click(report, R.id.tv_search);
        waitFor("one salesman's rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(report, R.id.recyclerView) == 1;
            }
        });
    }

    /** Reports (tjbb_new): the product order report narrows its rows to the chosen sale type. */
    @Test
    public void productReportNarrowsToTheChosenSaleType() {
        seed("cpddtj", "wareNm", "报表矿泉水", "xsTp", "正常销售", "nums", 5, "zjs", 50);
        seed("cpddtj", "wareNm", "报表饼干", "xsTp", "促销折让", "nums", 2, "zjs", 8);
        final TableListActivity list = fromMenu(TableListActivity.class);
        final TableActivity3 report = route(list, new Runnable() {
            @Override
            public void run() {
                click(list, R.id.view_table3);
            }
        });
        waitFor("the product rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(report, R.id.recyclerView) >= 2;
            }
        });

        click(report, R.id.tv_xstp);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitFor("the normal sales only", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(report, R.id.recyclerView) == 1;
            }
        });
    }
}
