/*
 * Walks a customer visit's step screens under Robolectric: each test signs in, opens the step hub
 * for a customer through ActivityManager.jumpToStepActivity, clicks one step's row, and drives the
 * opened screen. It then polls the server's store until the submitted record appears. Photos enter
 * through the camera result path. Voice notes go through the recording dialog's recorder: the test
 * fills its output file by hand, and the recorded length follows the main looper's idle clock.
 * Helpers open the hub for a given customer, post orders as the order screen would, and scan
 * stored collections by customer id and one field.
 */
package com.torlelio.view.step.ui;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.qiweibao.R;
import com.torlelio.common.ToStepEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.order.ui.OrderPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 拜访步骤：第一步签到（定位后提交），生动化，库存检查，陈列检查，销售小结和签退，拜访下单带出客户的配送商，服务器存下这个客户的每一步
 */
@RunWith(RobolectricTestRunner.class)
public class StepJobTest {

    @Test
    public void signInIsStored() {
        CustomerTestSupport.signIn();
        Activity host = host();
        // Customer id 1 with its name, address, phones, contact and coordinates; the trailing
        // nulls fill the remaining parameters.
        ActivityManager.getInstance().jumpToStepActivity(host, ToStepEnum.STEP_MINE_CUSTOMER, 1, "东门便利店",
                "广州市越秀区东门路8号", "020-66666661", "13900000001", "李四", "113.2644", "23.1291",
                null, null, null, null, null, null, null, null);
        // open takes the activity the host has just started, so it must come after the jump.
        StepActivity step = open(host, StepActivity.class);
        assertTrue(CustomerTestSupport.shows(step, "东门便利店"));
        step.findViewById(R.id.ll_1).performClick();
        Step1Activity step1 = open(step, Step1Activity.class);
        TextView address = step1.findViewById(R.id.tv_location);
        // Location resolves asynchronously, and a text starting with 定位失败 reports a failure, so
        // the wait needs a non-empty address that is not that message.
        assertTrue(waitUntil(() -> address.getText().length() > 0 && !address.getText().toString().startsWith("定位失败")));
        ((EditText) step1.findViewById(R.id.edit_hbzt)).setText("海报已贴");
        // 加一张照片：照片列表排出这张照片
        CustomerTestSupport.allowCamera();
        step1.findViewById(R.id.iv_add_pic).performClick();
        // The intent started by the add-picture click is answered directly with the test photo,
        // and its upload adds a record to the server's file collection.
        shadowOf(step1).receiveResult(shadowOf(step1).getNextStartedActivityForResult().intent, 1004, CustomerTestSupport.photo("sign-in.jpg"));
        RecyclerView pics = step1.findViewById(R.id.recyclerview_pic);
        assertTrue(waitUntil(() -> pics.getChildCount() == 1));
        // 删掉它：服务器上传的文件也没了
        List<Map<String, Object>> files = BackendServer.store().list("file");
        // The newest file record is the one just uploaded; it is held before deleting so its
        // removal can be checked afterwards.
        Map<String, Object> uploaded = files.get(files.size() - 1);
        pics.getChildAt(0).findViewById(R.id.item_layout_del).performClick();
        ScreenTest.clickInDialog("确定");
        assertTrue(waitUntil(() -> pics.getChildCount() == 0));
        assertFalse(BackendServer.store().list("file").contains(uploaded));
        step1.findViewById(R.id.tv_head_right).performClick();
        // signedIn matches visitStep records on cid 1 and the typed note; finishing is awaited
        // separately, since the record can be stored before the screen reacts.
        assertTrue(waitUntil(() -> signedIn("1", "海报已贴")));
        assertTrue(waitUntil(step1::isFinishing));
    }

    @Test
    public void displaySummaryAndSignOutAreStored() throws Exception {
        CustomerTestSupport.signIn();
        // Customer 2 is the cid that the later stored() lookups compare, as the string 2.
        StepActivity step = openStep(2, "西城超市");
        step.findViewById(R.id.ll_9).performClick();
        Step2Activity step2 = open(step, Step2Activity.class);
        ((EditText) step2.findViewById(R.id.edit_pophb)).setText("堆头两个");
        // 两张陈列照片：格子里是这两个本地文件，提交后存下的记录的 picList 里两张都有
        CustomerTestSupport.allowCamera();
        for (String photo : new String[]{"display.jpg", "display2.jpg"}) {
            step2.findViewById(R.id.iv_add_pic).performClick();
            shadowOf(step2).receiveResult(shadowOf(step2).getNextStartedActivityForResult().intent, 1004, CustomerTestSupport.photo(photo));
        }
        RecyclerView pics = step2.findViewById(R.id.recyclerview_pic);
        // Index 1 is the second photo, so this confirms that the latest addition was also kept as
        // a local path.
        assertTrue(((PublicPicAdapter) pics.getAdapter()).getData().get(1).getPic().startsWith("file://"));
        step2.findViewById(R.id.tv_head_right).performClick();
        assertTrue(waitUntil(() -> stored("bfsdhjc", "2", "pophb", "堆头两个")));
        // findFirst().get() would throw if nothing matched, but the wait above has already found
        // this record.
        Map<String, Object> display = BackendServer.store().list("bfsdhjc").stream().filter(r -> "堆头两个".equals(r.get("pophb"))).findFirst().get();
        List<?> displayPics = (List<?>) display.get("picList");
        assertEquals(2, displayPics.size());
        // 拜访记录在 IMGROOTHOST 后面接上 pic 显示它
        assertEquals(200, ((HttpURLConnection) new URL(Constans.IMGROOTHOST + ((Map<?, ?>) displayPics.get(0)).get("pic")).openConnection()).getResponseCode());

        step.findViewById(R.id.ll_4).performClick();
        Step4Activity step4 = open(step, Step4Activity.class);
        ((EditText) step4.findViewById(R.id.et_xsxj)).setText("本周主推新品");
        step4.findViewById(R.id.tv_head_right).performClick();
        assertTrue(waitUntil(() -> stored("bfxsxj", "2", "xsxj", "本周主推新品")));

        step.findViewById(R.id.ll_6).performClick();
        Step6Activity step6 = open(step, Step6Activity.class);
        TextView address = step6.findViewById(R.id.tv_location);
        // Sign-out waits for its own location before the form is filled.
        assertTrue(waitUntil(() -> address.getText().length() > 0));
        ((EditText) step6.findViewById(R.id.et_bcbfzj)).setText("货架已整理");
        // 录一段三秒的语音
        step6.findViewById(R.id.btn_voice).performClick();
        // The voice button opens a dialog; its first tv_ok click starts recording and the second
        // stops it.
        Dialog record = ShadowDialog.getLatestDialog();
        record.findViewById(R.id.tv_ok).performClick();
        // The recorder is read from the dialog's private mRecorder field; three bytes are written
        // to its output path so that a real, non-empty file exists.
        File voice = new File(shadowOf((MediaRecorder) ReflectionHelpers.getField(record, "mRecorder")).getOutputPath());
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        // Advancing the main looper by three seconds is what makes the length shown below read
        // 3s''.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        record.findViewById(R.id.tv_ok).performClick();
        TextView length = step6.findViewById(R.id.tv_voice_time);
        assertTrue(waitUntil(() -> "3s''".equals(length.getText().toString())));
        step6.findViewById(R.id.tv_head_right).performClick();
        assertTrue(waitUntil(() -> stored("visitStep6", "2", "bcbfzj", "货架已整理")));
        // 签退成功 once the answer is back on the main thread (the stand-in stores the record before it answers)
        assertTrue(waitUntil(step6::isFinishing));
        Map<String, Object> signOut = BackendServer.store().list("visitStep6").stream().filter(r -> "货架已整理".equals(r.get("bcbfzj"))).findFirst().get();
        // voiceTime holds the recorded seconds, 3, and voiceUrl must be set by the upload.
        assertEquals("3", String.valueOf(signOut.get("voiceTime")));
        assertNotNull(signOut.get("voiceUrl"));
        // each step carries the visit's day
        assertEquals(MyTimeUtils.getToday(), signOut.get("qddate"));
    }

    @Test
    public void aRecordingPausedWithTheScreenIsDeliveredOnFinish() throws Exception {
        ActivityController<Step6Activity> screen = recordOnStep6();
        Dialog record = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // 录了两秒离开页面，过一会儿回来点“完成”：交回的是这两秒的录音
        screen.pause().stop();
        // The five seconds idled while stopped must not count, so the delivered length is 2, not
        // 7.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        screen.restart().resume();
        record.findViewById(R.id.tv_ok).performClick();
        // Finishing closes the dialog even after the pause and restart.
        assertFalse(record.isShowing());
        TextView length = screen.get().findViewById(R.id.tv_voice_time);
        assertTrue(waitUntil(() -> "2s''".equals(length.getText().toString())));
    }

    @Test
    public void theBackKeyWhileRecordingReleasesTheRecorderAndDropsTheFile() throws Exception {
        recordOnStep6();
        Dialog record = ShadowDialog.getLatestDialog();
        MediaRecorder recorder = ReflectionHelpers.getField(record, "mRecorder");
        File voice = new File(shadowOf(recorder).getOutputPath());
        // Back is pressed mid-recording, after recordOnStep6 has started the recording and filled
        // its file.
        record.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The recorder must end up released and its output file deleted.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertFalse(voice.exists());
    }

    /** Step 6 of a visit with its recording dialog started; the recording's file holds a few bytes. */
    private static ActivityController<Step6Activity> recordOnStep6() throws Exception {
        CustomerTestSupport.signIn();
        StepActivity step = openStep(2, "西城超市");
        step.findViewById(R.id.ll_6).performClick();
        // Built through an ActivityController from the hub's started intent, instead of open, so
        // callers can pause, stop and restart the screen.
        ActivityController<Step6Activity> screen = Robolectric.buildActivity(Step6Activity.class, shadowOf(step).getNextStartedActivity()).setup();
        TextView address = screen.get().findViewById(R.id.tv_location);
        assertTrue(waitUntil(() -> address.getText().length() > 0));
        screen.get().findViewById(R.id.btn_voice).performClick();
        Dialog record = ShadowDialog.getLatestDialog();
        // This click starts recording; the dialog is left open for the caller to stop or cancel.
        record.findViewById(R.id.tv_ok).performClick();
        Files.write(new File(shadowOf((MediaRecorder) ReflectionHelpers.getField(record, "mRecorder")).getOutputPath()).toPath(), new byte[]{1, 2, 3});
        return screen;
    }

    @Test
    public void vividnessIsStoredWithItsNotes() {
        CustomerTestSupport.signIn();
        StepActivity step = openStep(2, "西城超市");
        step.findViewById(R.id.ll_2).performClick();
        StepVividActivity vivid = open(step, StepVividActivity.class);
        // the seeded 生动化 settings
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(vivid, "货架陈列")));
        ((EditText) vivid.findViewById(R.id.et_remark)).setText("门头干净");
        vivid.findViewById(R.id.head_right).performClick();
        // Vivid records keep the customer under customerId, not cid, and the note inside subList,
        // so the stored helper cannot match them.
        assertTrue(waitUntil(() -> {
            for (Map<String, Object> r : BackendServer.store().list("visitStepVivid")) {
                if ("2".equals(String.valueOf(r.get("customerId"))) && String.valueOf(r.get("subList")).contains("门头干净")) {
                    return true;
                }
            }
            return false;
        }));
        assertTrue(waitUntil(vivid::isFinishing));
    }

    @Test
    public void aStockCheckIsStored() {
        CustomerTestSupport.signIn();
        // The seeded model must be listed on the storage screen before its fields are filled.
        CustomerTestSupport.add("stepStorageModel", "mdNm", "冰柜", "isHjpms", "1", "textShow", "1");
        StepActivity step = openStep(2, "西城超市");
        step.findViewById(R.id.ll_3).performClick();
        StepStorageActivity storage = open(step, StepStorageActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(storage, "冰柜")));
        ((EditText) storage.findViewById(R.id.et_hj)).setText("12");
        ((EditText) storage.findViewById(R.id.et_remark)).setText("冰柜缺货");
        storage.findViewById(R.id.tv_head_right).performClick();
        assertTrue(waitUntil(() -> {
            for (Map<String, Object> r : BackendServer.store().list("stepStorage")) {
                String sub = String.valueOf(r.get("subList"));
                // Both the note and the typed 12 must occur somewhere in subList's text.
                if ("2".equals(String.valueOf(r.get("customerId"))) && sub.contains("冰柜缺货") && sub.contains("12")) {
                    return true;
                }
            }
            return false;
        }));
        assertTrue(waitUntil(storage::isFinishing));
    }

    @Test
    public void aVisitOrderShowsTheCustomersDistributor() {
        CustomerTestSupport.signIn();
        // The customer carries a distributor id of 7 and its name; the order screen must show that
        // name.
        Map<String, Object> shop = CustomerTestSupport.add("customer", "khNm", "北街超市", "address", "广州市北街9号",
                "memberId", 1, "pszd", "zpss", "epCustomerId", "7", "epCustomerName", "北区配送商");
        // The new record's id comes back as a Number and is narrowed to the int that openStep
        // takes.
        StepActivity step = openStep(((Number) shop.get("id")).intValue(), "北街超市");
        step.findViewById(R.id.ll_5).performClick();
        OrderEditActivity order = open(step, OrderEditActivity.class);
        assertTrue(CustomerTestSupport.shows(order, "北街超市"));
        TextView distributor = order.findViewById(R.id.tv_ep_customer);
        assertTrue(waitUntil(() -> "北区配送商".equals(distributor.getText().toString())));
    }

    @Test
    public void historyOrdersOfTheCustomerAreCountedAndListed() {
        CustomerTestSupport.signIn();
        Object cid = CustomerTestSupport.add("customer", "khNm", "南门士多", "memberId", 1).get("id");
        // the customer's orders of this month, as the order screen posts them; a cancelled one and another customer's
        String first = (String) order(cid).get("orderNo");
        String second = (String) order(cid).get("orderNo");
        OfficeTestSupport.post("/web/cancelOrder", "id", String.valueOf(order(cid).get("id")));
        order(CustomerTestSupport.add("customer", "khNm", "北门士多", "memberId", 1).get("id"));
        // and one of last month
        CustomerTestSupport.add("order", "cid", cid, "customerName", "南门士多", "orderNo", "LS-上月", "orderZt", "审核", "orderStatus", "1",
                "createDate", LocalDate.now().withDayOfMonth(1).minusMonths(1) + " 10:00:00");
        // The extra order is dated the first of last month at 10:00, so only the wider range that
        // starts last month includes it.
        StepActivity step = openStep(((Number) cid).intValue(), "南门士多");
        TextView count = step.findViewById(R.id.tv_history_order_count);
        // 上月 and 本月 at first, then 本月
        assertTrue(waitUntil(() -> "3".contentEquals(count.getText())));
        // Choosing 本月 drops last month's order, taking the count from 3 to 2.
        step.findViewById(R.id.tv_benFirst).performClick();
        assertTrue(waitUntil(() -> "2".contentEquals(count.getText())));
        step.findViewById(R.id.view_history_order).performClick();
        OrderPageActivity orders = open(step, OrderPageActivity.class);
        assertTrue(waitUntil(() -> ScreenTest.rows(orders, R.id.rv_order) == 2));
        RecyclerView list = orders.findViewById(R.id.rv_order);
        assertTrue(CustomerTestSupport.listed(list, first) && CustomerTestSupport.listed(list, second));
        // 订单页是显示的月份里的订单，数量和步骤页显示的一样
        assertEquals(((TextView) step.findViewById(R.id.tv_history_order_time)).getText().toString(),
                orders.getIntent().getStringExtra("startTime") + " ~ " + orders.getIntent().getStringExtra("endTime"));
        assertEquals(count.getText().toString(), String.valueOf(ScreenTest.rows(orders, R.id.rv_order)));
    }

    /** A new order of the customer with one ware, as the order screen posts it; answers the stored order. */
    private static Map<String, Object> order(Object cid) {
        // details is one ware line as JSON: ware 1, quantity 2, discounted price 36; the answer's
        // id then finds the stored order.
        Object id = OfficeTestSupport.post("/web/addOrderCommon", "cid", String.valueOf(cid),
                "details", "[{\"wareId\":1,\"qty\":2,\"discountPrice\":36}]").get("id");
        return BackendServer.store().find("order", id);
    }

    /**
     * Opens the hub for any customer with a fixed address and contacts; only the id and name vary.
     */
    private static StepActivity openStep(int cid, String khNm) {
        Activity host = host();
        ActivityManager.getInstance().jumpToStepActivity(host, ToStepEnum.STEP_MINE_CUSTOMER, cid, khNm,
                "广州市荔湾区西城路18号", "020-66666662", "13900000002", "王五", "113.2440", "23.1250",
                null, null, null, null, null, null, null, null);
        return open(host, StepActivity.class);
    }

    /**
     * Scans one collection for a record whose cid, read as a string, and one field both match; an
     * empty collection gives false.
     */
    private static boolean stored(String collection, String cid, String field, String value) {
        for (Map<String, Object> r : BackendServer.store().list(collection)) {
            if (cid.equals(String.valueOf(r.get("cid"))) && value.equals(r.get(field))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same scan, fixed to the visitStep collection and its hbzt field.
     */
    private static boolean signedIn(String cid, String hbzt) {
        for (Map<String, Object> r : BackendServer.store().list("visitStep")) {
            if (cid.equals(String.valueOf(r.get("cid"))) && hbzt.equals(r.get("hbzt"))) {
                return true;
            }
        }
        return false;
    }
}
