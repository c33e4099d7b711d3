package com.torlelio.view.sale;

import android.app.Activity;

import com.talvatec.qiweibao.R;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.sale.ui.SaleActivity;
import com.torlelio.view.sale.ui.SaleEditActivity;
import com.torlelio.view.sale.ui.SaleFragment;
import com.flyco.tablayout.CommonTabLayout;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.view.sale.model.SaleBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sales at the counter (sale_order_native): the sale list shows the server's sale bills.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void saleBillsAreListed() {
        seed("jxcSaleOut", "billNo", "XSFP-0001", "khNm", "柜台客户甲", "outType", "销售出库", "status", -2);
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final SaleActivity sale = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToSaleActivity(host, CheckTypeEnum.SALE_CHECK);
            }
        });
        waitFor("the sale bills", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(sale, R.id.recyclerView) >= 1;
            }
        });
        ScreenTest.settle();
    }

    /**
     * Sales (sale_order_native): a bill waiting for its check opens from its tab with its customer,
     * and its check is submitted with its goods.
     */
    @Test
    public void waitingBillOpensAndItsCheckIsSubmitted() {
        final Map<String, Object> bill = seed("jxcSaleOut", "billNo", "XSFP-0201", "khNm", "校验客户乙", "outType", "销售出库",
                "status", -2, "checkWare", -1, "subDTOList",
                com.alibaba.fastjson.JSON.parseArray("[{\"wareId\":7,\"wareNm\":\"校验矿泉水\",\"qty\":3,\"unitName\":\"箱\"}]"));
        final Activity host = StartTestUtil.startLoggedIn();
        final SaleActivity sale = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToSaleActivity(host, CheckTypeEnum.SALE_CHECK);
            }
        });
        showWaitingTab(sale);
        waitFor("the waiting bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                showWaitingTab(sale);
                return shownList(sale) != null && rowOf(shownList(sale), "XSFP-0201") >= 0;
            }
        });
        final SaleEditActivity edit = route(sale, new Runnable() {
            @Override
            public void run() {
                clickRowChild(shownList(sale), R.id.recyclerView, rowOf(shownList(sale), "XSFP-0201"), R.id.content);
            }
        });
        waitFor("the bill's customer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "校验客户乙".contentEquals(((TextView) edit.findViewById(R.id.tv_khNm)).getText());
            }
        });

        click(edit, R.id.head_right);
        clickInDialog("确定");
        waitFor("the submitted check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bill.containsKey("list");
            }
        });
        assertTrue(String.valueOf(bill.get("list")).contains("校验矿泉水"));
        assertEquals("XSFP-0201", bill.get("billNo"));
        ScreenTest.settle();
    }

    /**
     * Returns at the counter (return_check): a waiting return's check is submitted with its
     * quantities as returns (negative).
     */
    @Test
    public void returnCheckIsSubmittedWithNegativeQuantities() {
        final Map<String, Object> bill = seed("jxcSaleOut", "billNo", "XSTH-0301", "khNm", "退货客户丙", "outType", "销售退货",
                "status", -2, "checkWareRed", -1, "subDTOList",
                com.alibaba.fastjson.JSON.parseArray("[{\"wareId\":8,\"wareNm\":\"退货酸奶\",\"qty\":2,\"unitName\":\"箱\"}]"));
        final Activity host = StartTestUtil.startLoggedIn();
        final SaleActivity sale = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToSaleActivity(host, CheckTypeEnum.RETURN_CHECK);
            }
        });
        showWaitingTab(sale);
        waitFor("the waiting return", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                showWaitingTab(sale);
                return shownList(sale) != null && rowOf(shownList(sale), "XSTH-0301") >= 0;
            }
        });
        final SaleEditActivity edit = route(sale, new Runnable() {
            @Override
            public void run() {
                clickRowChild(shownList(sale), R.id.recyclerView, rowOf(shownList(sale), "XSTH-0301"), R.id.content);
            }
        });
        waitFor("the return's customer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "退货客户丙".contentEquals(((TextView) edit.findViewById(R.id.tv_khNm)).getText());
            }
        });

        click(edit, R.id.head_right);
        clickInDialog("确定");
        waitFor("the submitted return check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bill.containsKey("list");
            }
        });
        String wares = String.valueOf(bill.get("list"));
        assertTrue(wares, wares.contains("退货酸奶") && wares.contains("\"qty\":-2"));
        ScreenTest.settle();
    }

    /** Taps the tab of the bills waiting for their check (which tabs show depends on the settings). */
    /** Chooses the waiting tab (again while waiting: choosing the shown tab again does nothing). */
    private static void showWaitingTab(SaleActivity sale) {
        CommonTabLayout tabs = sale.findViewById(R.id.commonTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (SaleTabEnum.STAY_CHECK.getName().contentEquals(tabs.getTitleView(i).getText())) {
                tabs.getTitleView(i).performClick();
            }
        }
    }

    /** The view of the tab shown (each tab is a fragment with its own list). */
    private static View shownList(SaleActivity sale) {
        for (Fragment fragment : sale.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SaleFragment && !fragment.isHidden() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static int rowOf(View list, String billNo) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if (billNo.equals(((SaleBean) adapter.getData().get(i)).getBillNo())) {
                return i;
            }
        }
        return -1;
    }
}
