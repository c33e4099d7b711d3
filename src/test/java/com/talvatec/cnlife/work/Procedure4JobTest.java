/*
 * Seeds one ware type holding a ware with id 2148 and opens the sales summary for client 1. It
 * then checks that this ware appears among the XiaJi values of the static Constans.xiajiMap. The
 * wait only tells that the map holds some entry, and the scan after it checks for the ware's name.
 */
package com.talvatec.cnlife.work;

import android.content.Intent;

import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.work.model.XiaJi;
import com.torlelio.test.OfficeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

/**
 * 销售小结：商品分类树里的商品
 */
@RunWith(RobolectricTestRunner.class)
public class Procedure4JobTest {

    /** A ware with a four-digit id joins the ware tree. */
    @Test
    public void aWareWithALargeIdJoinsTheTree() {
        OfficeTestSupport.signIn();
        Map<String, Object> ware = new HashMap<>();
        ware.put("wareId", 2148);
        ware.put("wareNm", "大瓶矿泉水");
        // The ware goes under list3 of the type record, which has waretypeLeaf 1.
        add("waretype", "waretypeId", 9, "waretypeNm", "饮料", "waretypeLeaf", "1", "list3", Collections.singletonList(ware));
        Robolectric.buildActivity(Procedure4.class, new Intent().putExtra("clientId", "1")
                .putExtra("clientName", "东门便利店").putExtra("count4", "0")).setup();
        waitUntil(() -> !Constans.xiajiMap.isEmpty());
        boolean listed = false;
        for (XiaJi shown : Constans.xiajiMap.values()) {
            // Scans every value instead of looking up a key, since only the name is compared.
            listed |= "大瓶矿泉水".equals(shown.getWareNm());
        }
        assertTrue(listed);
    }
}
