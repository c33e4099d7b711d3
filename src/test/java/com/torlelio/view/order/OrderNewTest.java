package com.torlelio.view.order;

import android.widget.TextView;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.view.step.model.ShopInfoBean;

import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.view.order.ui.OrderPageActivity;
import com.torlelio.view.step.ui.ChooseWareActivity3;
import com.torlelio.view.step.ui.OrderEditActivity;
import com.torlelio.view.tab.ui.XTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.chooseWare;
import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickInDialog;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Orders (dhxd_new): a new order from the order page takes a customer and a ware chosen from the
 * goods with its quantity and price, and is saved to the server with that ware line.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderNewTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newOrderIsSavedWithItsPricedWare() {
        ScreenTest.grant("dhxd_new", "dhxd_order_new");
        final XTabActivity tab = StartTestUtil.startLoggedIn();
        final OrderPageActivity page = route(tab, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToOrderPageActivity(tab, OrderPageEnum.ORDER, null, null, null);
            }
        });
        final OrderEditActivity edit = route(page, new Runnable() {
            @Override
            public void run() {
                click(page, R.id.tv_bottom_order);
            }
        });
        final CustomerManagerActivity customers = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_khNm);
            }
        });
        StartTestUtil.clickItem(customers, "东门便利店");
        ShadowLooper.idleMainLooper();
        assertEquals("东门便利店", ((TextView) edit.findViewById(R.id.tv_khNm)).getText().toString());

        final ChooseWareActivity3 wares = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_table_title_left);
            }
        });
        chooseWare(wares, "矿泉水 550ml", "3", "2.5");
        waitFor("the chosen ware on the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.mRightAdapter.getList().size() == 1;
            }
        });

        click(edit, R.id.head_right2);
        waitFor("the saved order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedOrder() != null;
            }
        });
        Map<String, Object> line = (Map<String, Object>) ((List<Object>) savedOrder().get("details")).get(0);
        assertEquals("1", String.valueOf(line.get("wareId")));
        assertEquals(0, new BigDecimal("3").compareTo(new BigDecimal(String.valueOf(line.get("qty")))));
        assertEquals(0, new BigDecimal("2.5").compareTo(new BigDecimal(String.valueOf(line.get("discountPrice")))));
        ScreenTest.settle();
    }

    /** The voice dialog of the goods chooser: what is said is recognised and searched for. */
    @Test
    public void spokenWareNameSearchesTheGoods() {
        final XTabActivity tab = StartTestUtil.startLoggedIn();
        final ChooseWareActivity3 wares = route(tab, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToChooseWare3Activity(tab, OrderTypeEnum.ORDER_DHXD_ADD, "1", null, null, null, null, null, false, false);
            }
        });
        click(wares, R.id.head_right2);
        ScreenTest.editIn(ShadowDialog.getLatestDialog()).setText("绿茶");
        clickInDialog("确定");
        assertEquals("绿茶", ((TextView) wares.findViewById(R.id.et_search)).getText().toString());
        waitFor("the found ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScreenTest.rows(wares, R.id.rv_right) == 1;
            }
        });
        assertEquals(0, ScreenTest.rowOf(wares, R.id.rv_right, ShopInfoBean.Data::getWareNm, "绿茶 500ml"));
    }

    /** The order that the editor saved for the chosen customer (the seeded 东门便利店, id 1). */
    private static Map<String, Object> savedOrder() {
        // a copy: the stand-in may be storing another record meanwhile
        for (Map<String, Object> order : new ArrayList<>(BackendServer.store().list("order"))) {
            if ("1".equals(String.valueOf(order.get("cid"))) && order.get("details") != null) {
                return order;
            }
        }
        return null;
    }
}
