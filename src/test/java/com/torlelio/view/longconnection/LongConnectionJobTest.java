/*
 * Checks location tracking and the offline upload of visit steps. setUp signs in, marks the login
 * flag in SPUtils and initializes LitePal, so that DStep4Bean and DStep5Bean rows can be saved to
 * the device database. The upload tests save a local row, call a MyStepUtil sender, and poll
 * either the server's records or the local query. The tracking tests feed AddressUploadBean
 * settings to MyAddressUploadUtil, then read the stored status or ask MyTraceUtil whether tracing
 * is open.
 */
package com.torlelio.view.longconnection;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.db.DStep4Bean;
import com.torlelio.db.DStep5Bean;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.mine.model.AddressUploadBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The long connection: the company's address setting decides whether the place is traced, and the
 * service's minute traces it only while the member is at work; what was kept on the device is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionJobTest {

    @Before
    public void setUp() {
        signIn();
        SPUtils.setLogin(true);
        // LitePal must be initialized before any save() call on the step beans in the tests below.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a setting for member 1 with a 5-minute interval. memUpload is an Integer so that a
     * test can pass null as well as 0.
     */
    private static AddressUploadBean setting(int upload, Integer memUpload) {
        AddressUploadBean bean = new AddressUploadBean();
        bean.setMemId(1);
        bean.setUpload(upload);
        bean.setMemUpload(memUpload);
        bean.setMin(5);
        return bean;
    }

    @Test
    public void theAddressSettingDecidesTheTracking() {
        // The asserts trace three cases: upload 1 with memUpload 0 stores status 0, upload 1 with
        // null stores 1, and upload 2 stores 1 even with memUpload 0.
        MyAddressUploadUtil.doAddressUpload(setting(1, 0));
        assertEquals(0, SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS));
        MyAddressUploadUtil.doAddressUpload(setting(1, null));
        assertEquals(1, SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS));
        MyAddressUploadUtil.doAddressUpload(setting(2, 0));
        assertEquals(1, SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_STATUS));
        // The interval of 5 from setting() is stored as TRACK_UPLOAD_MIN.
        assertEquals(5, SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_MIN));
    }

    @Test
    public void aVisitSummaryKeptOnTheDeviceIsUploadedAndDropped() {
        DStep4Bean step = new DStep4Bean();
        // Company and user ids come from SPUtils after sign-in, so the saved row belongs to the
        // signed-in user.
        step.setCompanyId(SPUtils.getCompanyId());
        step.setUserId(SPUtils.getID());
        step.setCid("12");
        step.setCount("0");
        step.setXsxj("客户要求补货");
        step.save();
        int before = records("bfxsxj").size();
        MyStepUtil.getInstance().sendStep4(RuntimeEnvironment.getApplication());
        // The local row disappearing is the signal that the upload finished and the row was
        // dropped.
        waitUntil(() -> MyDataUtils.getInstance().queryStep4() == null);

        Map<String, Object> sent = records("bfxsxj").get(records("bfxsxj").size() - 1);
        // Exactly one bfxsxj record is added for the one saved step.
        assertEquals(before + 1, records("bfxsxj").size());
        assertEquals("客户要求补货", sent.get("xsxj"));
        assertEquals("12", sent.get("cid"));
        assertNull(MyDataUtils.getInstance().queryStep4());
    }

    @Test
    public void anOrderKeptOnTheDeviceIsSentWithItsReceiver() {
        DStep5Bean order = new DStep5Bean();
        order.setCompanyId(SPUtils.getCompanyId());
        order.setUserId(SPUtils.getID());
        order.setAutoType(1);
        // The order type is stored as the string form of ORDER_CAR_ADD's number. orderxx carries
        // one ware line as JSON.
        order.setType(String.valueOf(OrderTypeEnum.ORDER_CAR_ADD.getType()));
        order.setCid("12");
        order.setShr("收货人丁");
        order.setShTime("2026-03-01 10:00");
        order.setOrderxx("[{\"wareId\":1,\"wareNm\":\"矿泉水\",\"currentCount\":\"2\",\"currentPrice\":\"2.5\"}]");
        order.save();
        int before = records("carOorder").size();
        MyStepUtil.getInstance().sendStep5(RuntimeEnvironment.getApplication());
        // This test polls the server's carOorder records, not the local table, and then checks the
        // receiver fields carried over.
        waitUntil(() -> records("carOorder").size() > before);

        Map<String, Object> sent = records("carOorder").get(records("carOorder").size() - 1);
        assertEquals("收货人丁", sent.get("shr"));
        assertEquals("2026-03-01 10:00", sent.get("shTime"));
    }

    @Test
    public void theMinuteTracesOnlyAtWork() {
        // upload 2 with memUpload null turns tracking on, as the first test shows for the stored
        // status.
        MyAddressUploadUtil.doAddressUpload(setting(2, null));
        MyAddressUploadUtil.setWorkState(true, false);
        TimeServiceImpl.onMinute(RuntimeEnvironment.getApplication(), 1);
        // The per-minute call opens tracing while the work state is on, and the second call closes
        // it once the work state is off.
        assertTrue(MyTraceUtil.getInstance().isOpen());

        MyAddressUploadUtil.setWorkState(false, false);
        TimeServiceImpl.onMinute(RuntimeEnvironment.getApplication(), 2);
        assertFalse(MyTraceUtil.getInstance().isOpen());
    }
}
