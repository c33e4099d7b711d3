package com.zenmelio.cashier.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.view.customer.CustomerTestSupport;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.order.ui.ChooseWareActivity3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.add;
import static com.torlelio.view.customer.CustomerTestSupport.findText;
import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.shows;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 收银台：选商品、结算收款（服务器保存收银单）
 */
@RunWith(RobolectricTestRunner.class)
public class CashierSaleJobTest {

    @Before
    public void setUp() {
        CustomerTestSupport.signIn();
    }

    /** Opens the cashier's goods page by the route the order steps use, with one ware on the server. */
    static ChooseWareActivity3 openCashier(String wareNm) {
        add("desktopWare", "wareId", 101, "wareNm", wareNm, "defUnitCode", "S", "defUnitName", "瓶", "unitName", "箱",
                "defWareLsPrice", "3", "wareLsPrice", "36", "defWarePrice", "3", "warePrice", "36",
                "defStorage", "50", "storage", "2");
        Activity host = host();
        ActivityManager.getInstance().jumpToChooseWare3Activity(host, OrderTypeEnum.ORDER_DHXD_ADD, null, null,
                null, null, null, null, false);
        ChooseWareActivity3 page = open(host, ChooseWareActivity3.class);
        assertTrue(waitUntil(() -> shows(page, wareNm)));
        return page;
    }

    /** Taps the ware's add button, then OK in the quantity dialog: the cart opens with it. */
    static Dialog addToCart(ChooseWareActivity3 page, String wareNm) {
        View row = findText(page.getWindow().getDecorView(), wareNm);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_add_choose_shop).performClick();
        Dialog quantity = ShadowDialog.getLatestDialog();
        quantity.findViewById(R.id.view_ok).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != quantity && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    static void clickText(Dialog dialog, String text) {
        findText(dialog.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void cashSaleIsSavedAsAPosOrder() {
        ChooseWareActivity3 page = openCashier("可乐");
        Dialog cart = addToCart(page, "可乐");
        cart.findViewById(R.id.btn_check).performClick();
        clickText(ShadowDialog.getLatestDialog(), "现金");
        ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
        List<Map<String, Object>> orders = BackendServer.store().list("posOrder");
        assertTrue(waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功") != null));
        Map<String, Object> saved = orders.get(orders.size() - 1);
        assertEquals("3", String.valueOf(saved.get("amount")));
    }
}
