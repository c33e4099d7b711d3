/*
 * Checks that an order saved on the device opens again from the draft box. The draft is saved
 * through MyDataUtils.saveStep5 with true. The test opens the order page from a logged-in tab
 * screen, and head_right on that page opens OrderDraftBoxActivity. Clicking the row's item_parent
 * starts the editor. The test does not run the editor; it reads the started Intent from the shadow
 * and checks its target and extras.
 */
package com.torlelio.view.order;

import android.content.Intent;

import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.db.DStep5Bean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.order.ui.OrderDraftBoxActivity;
import com.torlelio.view.order.ui.OrderPageActivity;
import com.torlelio.view.tab.ui.XTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRowChild;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders (dhxd_new): an order kept on the device shows in the order page's draft box and opens
 * again in the order editor with its customer.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDraftBoxTest {

    @BeforeClass
    public static void startServer() {
        ScreenTest.startServer();
    }

    @Test
    public void keptOrderOpensFromTheDraftBox() {
        final XTabActivity tab = StartTestUtil.startLoggedIn();
        DStep5Bean draft = new DStep5Bean();
        draft.setType(String.valueOf(OrderTypeEnum.ORDER_DHXD_ADD.getType()));
        draft.setCid("12");
        draft.setKhNm("草稿客户甲");
        draft.setTime("2026-12-17 08:00");
        // The second argument is true. The draft carries the order kind, customer id and name that
        // the editor's Intent must repeat.
        MyDataUtils.getInstance().saveStep5(draft, true);

        final OrderPageActivity page = route(tab, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToOrderPageActivity(tab, OrderPageEnum.ORDER, null, null, null);
            }
        });
        final OrderDraftBoxActivity box = route(page, new Runnable() {
            @Override
            public void run() {
                click(page, R.id.head_right);
            }
        });
        // Exactly one row is expected, so no other local draft may exist at this point.
        assertEquals(1, rows(box, R.id.recyclerView));

        clickRowChild(box, R.id.recyclerView, 0, R.id.item_parent);
        // getNextStartedActivity returns the Intent the click sent, without starting the editor.
        Intent editor = shadowOf(box).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals("com.torlelio.view.step.ui.OrderEditActivity", editor.getComponent().getClassName());
        // xdType must match the kind the draft was saved with, and 0 is the default returned if
        // the extra is missing.
        assertEquals(OrderTypeEnum.ORDER_DHXD_ADD.getType(), editor.getIntExtra("xdType", 0));
        assertEquals("12", editor.getStringExtra("clientId"));
        assertEquals("草稿客户甲", editor.getStringExtra("clientName"));
    }
}
