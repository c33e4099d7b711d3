/*
 * Checks the visit map screens against seeded visitStep records and backend answers. Most tests
 * sign in through CustomerTestSupport, seed visits, open VisitMapActivity or RealTime2Activity
 * from the host, and follow a header button to the playback, member or track map. Results are read
 * from map overlay counts, list rows or the playback title. The punch-map test instead starts the
 * server and a logged-in tab screen, saves punches locally, and clears the static BFHF_TYPE in
 * finally. indexOf locates a shop among the collected playback titles.
 */
package com.torlelio.view.map.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.talvatec.cnlife.work.RealTime2Activity;
import com.talvatec.qiweibao.R;

import com.torlelio.common.WaterMaskEnum;
import com.torlelio.db.DFlowBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.flow.ui.FlowActivity;
import com.torlelio.view.tab.ui.XTabActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 拜访地图（bfdt_new）：今天的拜访列在地图下面，昨天的不列；成员分布每人标一处；轨迹回放一站一站走，停在最后一站；
 * 打卡地图（dkdt_new）标出流动打卡；
 * 另一版本的成员位置页的轨迹是这里的轨迹地图，只标这个成员的拜访
 */
@RunWith(RobolectricTestRunner.class)
public class VisitMapJobTest {

    @Test
    public void todaysTrackIsPlayedBackStopByStop() {
        CustomerTestSupport.signIn();
        // The two visits of today are stamped 08:10 and 09:40. The order check below expects 回放一号店
        // to come before 回放二号店.
        CustomerTestSupport.add("visitStep", "cid", "1", "khNm", "回放一号店", "qddate", MyTimeUtils.getToday(),
                "qdtime", "08:10", "latitude", "23.1291", "longitude", "113.2644");
        CustomerTestSupport.add("visitStep", "cid", "3", "khNm", "回放二号店", "qddate", MyTimeUtils.getToday(),
                "qdtime", "09:40", "latitude", "23.0950", "longitude", "113.2700");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, VisitMapActivity.class);
        VisitMapActivity map = open(host, VisitMapActivity.class);
        map.findViewById(R.id.head_right3).performClick();
        MapPlaybackActivity playback = open(map, MapPlaybackActivity.class);
        TextView title = playback.findViewById(R.id.tv_head_title);
        // The title reads "current/total name". For example, "1/2 回放一号店" splits on "/" or space
        // into 1, 2 and the name, so stops is 2.
        assertTrue(waitUntil(() -> title.getText().toString().startsWith("1/")));
        int stops = Integer.parseInt(title.getText().toString().split("[/ ]")[1]);
        List<String> seen = new ArrayList<>();
        // The loop clicks once more than there are steps to the last stop. With stops 2, seen
        // becomes the titles after 0, 1 and 2 clicks, and seen.get(2) must still read 2/2.
        for (int i = 0; i <= stops; i++) {
            seen.add(title.getText().toString());
            playback.findViewById(R.id.btn_down).performClick();
            // The main looper is idled so the click's posted update shows in the title before the
            // next read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 走到最后一站就停在那里
        assertEquals(stops + "/" + stops, seen.get(stops).split(" ")[0]);
        assertTrue(indexOf(seen, "回放一号店") >= 0 && indexOf(seen, "回放一号店") < indexOf(seen, "回放二号店"));
        // tv_head_right brings the playback back to the first stop.
        playback.findViewById(R.id.tv_head_right).performClick();
        assertTrue(title.getText().toString().startsWith("1/"));
    }

    @Test
    public void eachMemberIsMarkedOnceWhereHeWasLast() {
        CustomerTestSupport.signIn();
        String today = MyTimeUtils.getToday();
        CustomerTestSupport.add("visitStep", "cid", "1", "khNm", "东门便利店", "memberNm", "李业务", "qddate", today,
                "latitude", "23.1291", "longitude", "113.2644");
        CustomerTestSupport.add("visitStep", "cid", "2", "khNm", "西城超市", "memberNm", "李业务", "qddate", today,
                "latitude", "23.1250", "longitude", "113.2440");
        CustomerTestSupport.add("visitStep", "cid", "3", "khNm", "南站批发部", "memberNm", "王业务", "qddate", today,
                "latitude", "23.0950", "longitude", "113.2700");
        // The expected count is the number of distinct memberNm values among today's visits with a
        // latitude. The HashSet keeps 李业务's two visits as one, so the seeded three visits give two
        // names.
        Set<String> members = new HashSet<>();
        for (Map<String, Object> r : BackendServer.store().list("visitStep")) {
            if (today.equals(r.get("qddate")) && r.get("latitude") != null) {
                members.add(String.valueOf(r.get("memberNm")));
            }
        }
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, VisitMapActivity.class);
        VisitMapActivity map = open(host, VisitMapActivity.class);
        map.findViewById(R.id.head_right).performClick();
        MapMemberFBTActivity fbt = open(map, MapMemberFBTActivity.class);
        MapView mapView = fbt.findViewById(R.id.bmapView);
        // Each member gets one overlay, so the overlay count must equal the number of distinct
        // names.
        assertTrue(waitUntil(() -> mapView.getMap().getOverlays().size() == members.size()));
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void thePunchMapShowsThePunches() {
        // This test starts the server and a logged-in tab screen itself, instead of signing in
        // through CustomerTestSupport.
        BackendServer.start();
        XTabActivity tabs = StartTestUtil.startLoggedIn();
        for (String shop : new String[]{"打卡一号店", "打卡二号店", "打卡三号店"}) {
            ActivityManager.getInstance().jumpToFlowActivity(tabs, WaterMaskEnum.FLOW);
            FlowActivity punch = open(tabs, FlowActivity.class);
            TextView address = punch.findViewById(R.id.tv_address);
            // The test waits for the address to be filled before entering the shop and saving with
            // head_right.
            assertTrue(waitUntil(() -> address.getText().length() > 0));
            ((EditText) punch.findViewById(R.id.et_customer)).setText(shop);
            punch.findViewById(R.id.head_right).performClick();
        }
        // 今天还有九次打卡（共十二次，多于一页），昨天的一次不标
        for (int i = 4; i <= 13; i++) {
            DFlowBean flow = new DFlowBean();
            flow.setType(WaterMaskEnum.FLOW.getType());
            flow.setCustomerName(i == 13 ? "昨天打卡的店" : "打卡" + i + "号店");
            // Only i == 13 gets an explicit time, yesterday at 09:00. The other nine leave
            // createTime null, and the count of 12 below takes them as today's.
            flow.setCreateTime(i == 13 ? MyTimeUtils.getYesterday() + " 09:00:00" : null);
            flow.setLatitude("23.1291");
            flow.setLongitude("113.2644");
            MyDataUtils.getInstance().saveFlow(flow);
        }
        try {
            // The punch map is reached by clicking the tab screen's 打卡地(集) item, and openStarted
            // returns the activity that this started.
            StartTestUtil.clickItem(tabs, "打卡地(集)");
            VisitMapActivity map = StartTestUtil.openStarted(VisitMapActivity.class);
            assertTrue(CustomerTestSupport.shows(map, "打卡地图"));
            assertEquals(12, ((MapView) map.findViewById(R.id.bmapView)).getMap().getOverlays().size());
            assertTrue(CustomerTestSupport.listed(map.findViewById(R.id.rv_map), "打卡三号店"));
            assertFalse(CustomerTestSupport.listed(map.findViewById(R.id.rv_map), "昨天打卡的店"));
        } finally {
            // BFHF_TYPE is a static field, so it is cleared even when an assertion fails, keeping
            // the value from this test out of later ones.
            ConstantUtils.BFHF_TYPE = "";
        }
    }

    @Test
    public void theMembersPageShowsHisTrackOnTheMap() {
        CustomerTestSupport.signIn();
        String today = MyTimeUtils.getToday();
        CustomerTestSupport.add("visitStep", "mid", "1", "cid", "1", "khNm", "东门便利店", "qddate", today,
                "latitude", "23.1291", "longitude", "113.2644");
        CustomerTestSupport.add("visitStep", "mid", "2", "cid", "2", "khNm", "西城超市", "qddate", today,
                "latitude", "23.1250", "longitude", "113.2440");
        Activity host = host();
        // RealTime2Activity is started with a plain Intent rather than through ActivityManager.
        host.startActivity(new Intent(host, RealTime2Activity.class));
        RealTime2Activity members = open(host, RealTime2Activity.class);
        members.findViewById(R.id.tv_head_right).performClick();
        MapTrackActivity track = open(members, MapTrackActivity.class);
        assertEquals("张三的轨迹", ((TextView) track.findViewById(R.id.tv_head_title)).getText().toString());
        // 今天有坐标的拜访里，除了别的成员（mid 2）的都标出来
        int mine = 0;
        for (Map<String, Object> r : BackendServer.store().list("visitStep")) {
            // Today's visits with a latitude count unless mid is "2". A visit with no mid also
            // counts, because "2".equals(null) is false.
            if (today.equals(r.get("qddate")) && r.get("latitude") != null && !"2".equals(r.get("mid"))) {
                mine++;
            }
        }
        // The count is copied into a final local so the lambda below can read it.
        int shown = mine;
        MapView mapView = track.findViewById(R.id.bmapView);
        assertTrue(waitUntil(() -> mapView.getMap().getOverlays().size() == shown));
    }

    @Test
    public void theMembersPageLivesThroughItsTimedRefresh() {
        CustomerTestSupport.signIn();
        Activity host = host();
        host.startActivity(new Intent(host, RealTime2Activity.class));
        RealTime2Activity members = open(host, RealTime2Activity.class);
        // 成员位置页每分钟再问一次看着的那一页，答复里没有 rows 也照样开着
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The test waits until no queryMapGjLsClj2 call is running, so the refresh answer has been
        // handled before checking that the page is still open.
        assertTrue(waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCalls().stream()
                .noneMatch(call -> call.request().url().toString().contains("queryMapGjLsClj2"))));
        assertFalse(members.isFinishing());
    }

    /**
     * Returns the index of the first title ending in a space and the shop name, or -1 if none
     * does. This matches the "n/N name" form of the playback title.
     */
    private static int indexOf(List<String> titles, String khNm) {
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).endsWith(" " + khNm)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void todaysVisitsAreShown() {
        CustomerTestSupport.signIn();
        CustomerTestSupport.add("visitStep", "cid", "2", "khNm", "西城超市", "qddate", MyTimeUtils.getToday(),
                "address", "荔湾区西城路18号", "latitude", "23.1250", "longitude", "113.2440");
        // Yesterday's visit has no coordinates, and its address must not appear in today's list.
        CustomerTestSupport.add("visitStep", "cid", "2", "khNm", "西城超市", "qddate", MyTimeUtils.getYesterday(),
                "address", "昨天的拜访地址");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, VisitMapActivity.class);
        VisitMapActivity map = open(host, VisitMapActivity.class);
        RecyclerView visits = map.findViewById(R.id.rv_map);
        // The test waits for today's address to be listed before checking yesterday's absence, so
        // that absence is not just an unloaded list.
        assertTrue(waitUntil(() -> CustomerTestSupport.listed(visits, "荔湾区西城路18号")));
        assertFalse(CustomerTestSupport.listed(visits, "昨天的拜访地址"));
    }
}
