/*
 * Checks two paths out of the personal-info screen. Choosing a sex while requests go to a local
 * port-1 address still finishes the sex screen, and the phone screen's back view finishes that
 * screen. Both cases start from infor(), which signs in and waits for the profile to load.
 */
package com.talvatec.cnlife.mine;

import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

/**
 * 个人信息：改性别、改手机号
 */
@RunWith(RobolectricTestRunner.class)
public class MineInforJobTest {

    private static MineInforActivity infor() {
        OfficeTestSupport.signIn();
        MineInforActivity infor = Robolectric.buildActivity(MineInforActivity.class).setup().get();
        // Waits until the decor view shows 13800000000, so the profile answer has arrived before
        // any tap.
        waitUntil(() -> OfficeTestSupport.shows(infor.getWindow().getDecorView(), "13800000000"));
        return infor;
    }

    @Test
    public void aSexNotSentClosesTheScreen() {
        MineInforActivity infor = infor();
        infor.findViewById(R.id.rl_sex).performClick();
        UpSexActivity sex = open(infor, UpSexActivity.class);
        // Set only after the sex screen is open, so the profile still loaded normally and only the
        // change request goes to the local address.
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            sex.findViewById(R.id.rb_nv).performClick();
            waitUntil(sex::isFinishing);
            assertTrue(sex.isFinishing());
        } finally {
            // Cleared even when the case fails, so later cases use the usual server.
            System.clearProperty(OkHttpUtils.SERVER_PROPERTY);
        }
    }

    @Test
    public void thePhoneScreenOpensAndGoesBack() {
        MineInforActivity infor = infor();
        infor.findViewById(R.id.rl_phone).performClick();
        UpMobileActivity mobile = open(infor, UpMobileActivity.class);
        mobile.findViewById(R.id.comm_back).performClick();
        assertTrue(mobile.isFinishing());
    }
}
