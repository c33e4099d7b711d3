/*
 * Checks ChooseObjectActivity's tabs and the event it posts. The test instance subscribes to the
 * bus only around a row click and unregisters in finally, so it never stays subscribed after the
 * click. onObjectEvent keeps the last posted event in received. The asserts read received after
 * unregistering, which relies on the event being delivered during the click. search waits for the
 * tab's list to load and the network to go quiet before typing.
 */
package com.torlelio.view.object.ui;

import android.app.Activity;
import android.widget.EditText;

import com.talvatec.qiweibao.R;
import com.torlelio.common.ObjectEnum;
import com.torlelio.event.ObjectEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.customer.CustomerTestSupport;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.droidlover.xdroidmvp.event.BusProvider;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 选择对象（订单，退货等打开）：点一个客户，发布这个客户并关闭；供应商和往来单位各在自己的页签里
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseObjectJobTest {

    /**
     * The last ObjectEvent delivered; it stays null until a chosen row posts one.
     */
    private ObjectEvent received;

    @Subscribe
    public void onObjectEvent(ObjectEvent event) {
        received = event;
    }

    @Test
    public void providersAndUnitsAreChosenOnTheirTabs() {
        CustomerTestSupport.signIn();
        // The two customers differ only in customerTypes. The asserts expect type 0 on the
        // provider tab and type 3 on the 往来单位 tab.
        CustomerTestSupport.add("customer", "khNm", "华南纸业", "customerTypes", "0", "mobile", "13700000001");
        CustomerTestSupport.add("customer", "khNm", "华南物流公司", "customerTypes", "3", "mobile", "13700000002");
        Activity host = host();
        // The screen opens on the provider tab, so the search first runs against providers.
        ActivityManager.getInstance().jumpToChooseObjectActivity(host, ObjectEnum.O_PROVIDER);
        ChooseObjectActivity choose = open(host, ChooseObjectActivity.class);
        search(choose, "华南");
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(choose, "华南纸业")));
        assertFalse(CustomerTestSupport.shows(choose, "华南物流公司"));

        choose.findViewById(R.id.tv_tab_fin_unit).performClick();
        // The test waits until the provider row is gone, so the next search starts from the unit
        // tab's own first page.
        waitUntil(() -> !CustomerTestSupport.shows(choose, "华南纸业"));
        search(choose, "华南");
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(choose, "华南物流公司")));
        assertFalse(CustomerTestSupport.shows(choose, "华南纸业"));
        BusProvider.getBus().register(this);
        try {
            CustomerTestSupport.clickRow(choose.findViewById(R.id.fl_content), "华南物流公司");
        } finally {
            BusProvider.getBus().unregister(this);
        }
        assertEquals("华南物流公司", received.getName());
        assertEquals(ObjectEnum.O_FIN_UNIT.getType(), received.getType().intValue());
    }

    private static void search(ChooseObjectActivity choose, String text) {
        // the tab's first page (and the tab asked before it, whose answer goes to the list that asked last) is answered
        // before the search: landing after it, it would list them all again
        assertTrue(waitUntil(() -> ScreenTest.rows(choose, R.id.recyclerView) > 0
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        ((EditText) choose.findViewById(R.id.et_search)).setText(text);
        // The search runs when tv_search is clicked, not when the text changes.
        choose.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void aChosenCustomerIsPosted() {
        CustomerTestSupport.signIn();
        Activity host = host();
        // Passing null as the object kind opens the customer list, and the event then carries
        // O_CUSTOMER.
        ActivityManager.getInstance().jumpToChooseObjectActivity(host, null);
        ChooseObjectActivity choose = open(host, ChooseObjectActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(choose, "东门便利店")));
        BusProvider.getBus().register(this);
        try {
            CustomerTestSupport.clickRow(choose.findViewById(R.id.fl_content), "东门便利店");
        } finally {
            BusProvider.getBus().unregister(this);
        }
        assertEquals("东门便利店", received.getName());
        assertEquals(ObjectEnum.O_CUSTOMER.getType(), received.getType().intValue());
        // After choosing, the activity finishes itself.
        assertTrue(choose.isFinishing());
    }
}
