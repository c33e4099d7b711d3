package com.torlelio.view.delivery;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.delivery.ui.DeliveryActivity;
import com.torlelio.view.delivery.ui.DeliveryFragment;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.View;
import com.torlelio.view.delivery.ui.DeliveryListActivity;
import com.torlelio.view.delivery.ui.DeliveryNavListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.waitFor;

/**
 * Delivery (wlpszx_new): the closed deliveries open from the delivery screen and list the
 * server's bills; the navigation lists the customers of the bills on the road.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void closedDeliveriesAreListed() {
        // The list drops the last row of each page (as PDeliveryList does), so two bills show one.
        seed("deliverBill", "proName", "配送客户甲", "billNo", "PS-0001", "psState", 5, "billTime", "1700000000000");
        seed("deliverBill", "proName", "配送客户乙", "billNo", "PS-0002", "psState", 6, "billTime", "1700000100000");
        final DeliveryActivity delivery = fromMenu(DeliveryActivity.class);
        final DeliveryListActivity closed = route(delivery, new Runnable() {
            @Override
            public void run() {
                click(delivery, R.id.head_right);
            }
        });
        waitFor("the closed deliveries", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(closed, R.id.recyclerView) >= 1;
            }
        });
    }

    @Test
    public void navigationListsTheCustomersOnTheRoad() {
        seed("deliverBill", "khNm", "在途客户丙", "billNo", "PS-0003", "psState", 3, "billTime", "1700000200000", "address", "东街1号",
                "addressLatitude", "30.1", "addressLongitude", "120.2");
        final DeliveryActivity delivery = fromMenu(DeliveryActivity.class);
        click(delivery, R.id.head_left3);
        waitFor("the customers on the road", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment fragment : delivery.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DeliveryNavListFragment && fragment.getView() != null) {
                        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                        return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Delivery (wlpszx_new): the driver of a bill in the picking area loads it into the car, and the
     * server keeps it in the car.
     */
    @Test
    public void driverLoadsABillIntoTheCar() {
        StartTestUtil.startLoggedIn();
        final Map<String, Object> bill = seed("deliverBill", "khNm", "装车客户丁", "billNo", "PS-0101", "psState", 1,
                "billTime", "1700000300000", "driverId", SPUtils.getID(), "redMark", "0");
        // The list drops the last row of each page, so a second bill follows.
        seed("deliverBill", "khNm", "装车客户戊", "billNo", "PS-0102", "psState", 1, "billTime", "1700000400000");
        final DeliveryActivity delivery = fromMenu(DeliveryActivity.class);
        click(delivery, R.id.tv_tab1);
        waitFor("the bill in the picking area", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(shown(delivery), "PS-0101") >= 0;
            }
        });
        clickRowChild(shown(delivery), R.id.recyclerView, rowOf(shown(delivery), "PS-0101"), R.id.btn_js);
        clickInDialog("确定");
        waitFor("the bill in the car", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(String.valueOf(bill.get("psState")));
            }
        });
    }

    private static View shown(DeliveryActivity delivery) {
        for (Fragment fragment : delivery.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeliveryFragment && !fragment.isHidden() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static int rowOf(View list, String billNo) {
        RecyclerView recyclerView = list == null ? null : (RecyclerView) list.findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = recyclerView == null ? null : (BaseQuickAdapter) recyclerView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if (billNo.equals(((DeliveryBean) adapter.getData().get(i)).getBillNo())) {
                return i;
            }
        }
        return -1;
    }
}
