/*
 * Checks the filter popup against one SearchResult. Only the conditions the result carries are
 * shown. Typed text is written back into that same result when OK is clicked, and resetUI empties
 * the written values. The listener must receive the identical object, not a copy.
 */
package com.torlelio.widget.dialog.search;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.talvatec.qiweibao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * 筛选弹窗：只显示结果里有的条件；输入写回结果，确定时交回同一个结果；重置清空
 */
@RunWith(RobolectricTestRunner.class)
public class MyPublicSearchPopupTest {

    @Test
    public void typedFiltersComeBackOnOkAndResetClearsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchResult result = new SearchResult();
        result.setSearch(new SearchBean());
        result.setOrderNoBean(new SearchOrderNoBean("订单号"));
        final SearchResult[] got = new SearchResult[1];

        // init binds the result first; which rows are visible depends on the beans the result
        // holds.
        MyPublicSearchPopup popup = new MyPublicSearchPopup(activity).init(result);
        popup.setOnOkListener(r -> got[0] = r);
        // The order-number row shows because an order bean was set; the mobile row stays hidden
        // because none was.
        assertEquals(View.VISIBLE, popup.mViewOrderNo.getVisibility());
        assertEquals(View.GONE, popup.mViewMobile.getVisibility());

        ((EditText) popup.findViewById(R.id.et_search)).setText(" 张三 ");
        ((EditText) popup.findViewById(R.id.et_order_no)).setText("DD001");
        popup.findViewById(R.id.tv_ok).performClick();
        // assertSame checks identity: OK hands back the very result passed to init.
        assertSame(result, got[0]);
        // The spaces typed around the name are gone, so the search text is trimmed on its way
        // back.
        assertEquals("张三", result.getSearch().getSearch());
        assertEquals("DD001", result.getOrderNoBean().getOrderNo());

        // Reset clears the values held in the result itself, not only the fields on screen.
        popup.resetUI();
        assertEquals("", result.getSearch().getSearch());
        assertEquals("", result.getOrderNoBean().getOrderNo());
    }
}
