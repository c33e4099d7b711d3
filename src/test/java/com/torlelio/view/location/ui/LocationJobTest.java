/*
 * Robolectric tests of the map-mark and navigation screens opened through ActivityManager. With a
 * place, the mark screen hands back the latitude, the longitude and the edited address as
 * RESULT_OK extras, then finishes. With all-null place arguments, it sets no result and stays
 * open. The navigation screen shows the address and starts an ACTION_VIEW geo: intent that a
 * registered map app can handle.
 */
package com.torlelio.view.location.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.customer.CustomerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 地图标注：确定后带回经纬度和标注的地址，没有位置时不返回；导航：交给地图应用
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {

    @Before
    public void setUp() {
        CustomerTestSupport.signIn();
    }

    @Test
    public void aMarkedPlaceIsHandedBack() {
        Activity host = host();
        ActivityManager.getInstance().jumpToLocationMarkActivity(host, "23.1291", "113.2644", "广州市越秀区东门路8号",
                "广东省", "广州市", "越秀区", true);
        LocationMarkActivity mark = open(host, LocationMarkActivity.class);
        ((EditText) mark.findViewById(R.id.et_address)).setText("东门路8号门口");
        mark.findViewById(R.id.head_right).performClick();
        ShadowActivity result = shadowOf(mark);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The latitude and longitude come back as the same strings that were passed in.
        assertEquals("23.1291", result.getResultIntent().getStringExtra("latitude"));
        assertEquals("113.2644", result.getResultIntent().getStringExtra("longitude"));
        assertEquals("东门路8号门口", result.getResultIntent().getStringExtra("mark_address"));
        assertTrue(mark.isFinishing());
    }

    @Test
    public void withoutAPlaceNothingIsHandedBack() {
        Activity host = host();
        // Every place value is null.
        ActivityManager.getInstance().jumpToLocationMarkActivity(host, null, null, null, null, null, null, true);
        LocationMarkActivity mark = open(host, LocationMarkActivity.class);
        mark.findViewById(R.id.head_right).performClick();
        // No result intent and no finishing: with no position, confirming does nothing.
        assertNull(shadowOf(mark).getResultIntent());
        assertFalse(mark.isFinishing());
    }

    @Test
    public void navigationGoesToAMapApp() {
        // 装了一个能打开 geo: 地址的地图应用
        ResolveInfo app = new ResolveInfo();
        // A ResolveInfo naming a map activity in package maps.example.
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "maps.example";
        app.activityInfo.name = "maps.example.MapActivity";
        // The intent the navigation screen is expected to start: latitude,longitude and the
        // encoded address as q.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:23.1291,113.2644?q=" + Uri.encode("广州市越秀区东门路8号")));
        // Registers the app for exactly this intent, so a package manager query for it finds one
        // map app.
        shadowOf(host().getPackageManager()).addResolveInfoForIntent(geo, app);
        Activity host = host();
        ActivityManager.getInstance().jumpActivityNavMap(host, "23.1291", "113.2644", "广州市越秀区东门路8号");
        LocationNavActivity nav = open(host, LocationNavActivity.class);
        assertTrue(CustomerTestSupport.shows(nav, "广州市越秀区东门路8号"));
        nav.findViewById(R.id.head_right).performClick();
        Intent started = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The Uris are compared whole, so the order of the coordinates and the address encoding
        // must match exactly.
        assertEquals(geo.getData(), started.getData());
    }
}
