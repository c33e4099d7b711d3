/*
 * Robolectric tests of adding, editing and listing goods against the backend. openAdd starts
 * WareEditActivity in add mode from a bare host activity, with a type and a bar code already
 * given; updates instead reopen the editor with a ware id. savedWare finds the stored result by
 * name in the backend's ware list. Tests fill the form, submit, poll the store, and compare stored
 * fields such as waretype, beBarCode, qualityUnit and warePicList. The last test points
 * Constans.ROOT at an unreachable address and restores it in finally, so later tests reach the
 * backend again.
 */
package com.torlelio.view.ware;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.talvatec.qiweibao.R;
import com.torlelio.common.ServiceWareEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.common.WareSourceTypeEnum;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.ware.ui.WareEditActivity;
import com.torlelio.view.ware.model.WareBean;
import com.torlelio.view.ware.ui.WareManagerActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.torlelio.view.ScreenTest.click;
import static com.torlelio.view.ScreenTest.clickRow;
import static com.torlelio.view.ScreenTest.fromMenu;
import static com.torlelio.view.ScreenTest.rowOf;
import static com.torlelio.view.ScreenTest.rows;
import static com.torlelio.view.ScreenTest.seed;
import static com.torlelio.view.ScreenTest.route;
import static com.torlelio.view.ScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods (spzq_new): a ware added in its type, with the scanned bar code and a chosen picture, is
 * stored and opens again in its type; a ware without a name is not.
 */
@RunWith(RobolectricTestRunner.class)
public class WareEditTest {

    @BeforeClass
    public static void startServer() {
        // Starts the backend once for the class.
        ScreenTest.startServer();
    }

    private static WareEditActivity openAdd() {
        // A plain activity, built and set up only to launch the editor from.
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return route(host, new Runnable() {
            @Override
            public void run() {
                // Add mode with the first catalog type, type "1" named 饮料 and bar code
                // 6901234000017; the tests expect these back as waretype "1", as beBarCode and as
                // the 饮料 type label.
                ActivityManager.getInstance().jumpToWareEditActivity(host, WareCatalogTypeEnum.values()[0], WareSourceTypeEnum.APP_ADD,
                        null, ServiceWareEnum.KIND, "1", "饮料", null, "6901234000017", true);
            }
        });
    }

    private static Map<String, Object> savedWare(String name) {
        // Returns the first stored ware with that name, or null while none is stored, which is
        // what the waits poll on.
        for (Map<String, Object> ware : BackendServer.store().list("ware")) {
            if (name.equals(ware.get("wareNm"))) {
                return ware;
            }
        }
        return null;
    }

    @Test
    public void addedWareIsStoredInItsType() {
        final WareEditActivity edit = openAdd();
        ((EditText) edit.findViewById(R.id.et_wareNm)).setText("新增商品丁");
        ((EditText) edit.findViewById(R.id.et_max_wareDw)).setText("箱");
        // Submits once the name and the big unit are set; the save is asynchronous, hence the
        // wait.
        click(edit, R.id.sb_submit);
        waitFor("the stored ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedWare("新增商品丁") != null;
            }
        });
        final Map<String, Object> ware = savedWare("新增商品丁");
        assertEquals("1", String.valueOf(ware.get("waretype")));
        assertEquals("6901234000017", ware.get("beBarCode"));
        assertEquals("箱", ware.get("wareDw"));

        final WareEditActivity again = route(edit, new Runnable() {
            @Override
            public void run() {
                // Reopens the stored ware for update by its id and passes no type, so the type
                // label must come from the stored ware.
                ActivityManager.getInstance().jumpToWareEditActivity(edit, WareCatalogTypeEnum.STK_WARE, WareSourceTypeEnum.APP_UPDATE,
                        String.valueOf(ware.get("wareId")), ServiceWareEnum.ALL, null, null, null, null, false);
            }
        });
        waitFor("the ware's type", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The form is filled by a request, so the name is awaited before the type label is
                // checked.
                return "新增商品丁".contentEquals(((EditText) again.findViewById(R.id.et_wareNm)).getText());
            }
        });
        assertEquals("饮料", ((TextView) again.findViewById(R.id.tv_wareType)).getText().toString());
        ScreenTest.settle();
    }

    /** A picture chosen from the album is uploaded and stored with the ware. */
    @Test
    @SuppressWarnings("unchecked")
    public void chosenPictureIsStoredWithTheWare() {
        // Grants the camera permission that the picture dialog asks for.
        CustomerTestSupport.allowCamera();
        final WareEditActivity edit = openAdd();
        click(edit, R.id.layout_add_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Returns the album's pick with request code 1004 and one photo, which the form then shows
        // as one picture row.
        shadowOf(edit).receiveResult(album, 1004, CustomerTestSupport.photo("ware.jpg"));
        assertEquals(1, rows(edit, R.id.recyclerView_pic));
        // On a phone-sized screen these fields and buttons, down to the submit button, must be
        // reachable.
        OfficeTestSupport.assertOnPhone(edit.getWindow().getDecorView(), R.id.sb_audit, R.id.sb_put_on, R.id.et_max_wareDw, R.id.et_min_wareDw,
                R.id.et_max_wareDj, R.id.et_max_barCode, R.id.et_min_barCode, R.id.et_quality_days, R.id.layout_add_pic, R.id.sb_submit);
        // 相册还能再选，最多 Constans.maxImgCount 张
        click(edit, R.id.layout_add_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        assertNotNull(shadowOf(edit).getNextStartedActivityForResult());
        // One picture is already chosen, so the picker allows one fewer than Constans.maxImgCount
        // for the next pick.
        assertEquals(Constans.maxImgCount - 1, ImagePicker.getInstance().getSelectLimit());
        ((EditText) edit.findViewById(R.id.et_wareNm)).setText("有图商品戊");
        ((EditText) edit.findViewById(R.id.et_max_wareDw)).setText("箱");
        click(edit, R.id.sb_submit);
        waitFor("the stored ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedWare("有图商品戊") != null;
            }
        });
        List<Map<String, Object>> pics = (List<Map<String, Object>>) savedWare("有图商品戊").get("warePicList");
        List<Map<String, Object>> uploads = BackendServer.store().list("file");
        assertEquals(1, pics.size());
        // The ware's only picture must name the file that was uploaded most recently.
        assertEquals(uploads.get(uploads.size() - 1).get("name"), pics.get(0).get("pic"));
    }

    @Test
    public void wareWithoutNameIsNotSent() {
        final WareEditActivity edit = openAdd();
        // Size of the store before submitting, compared again after a pause.
        int before = BackendServer.store().list("ware").size();
        ((EditText) edit.findViewById(R.id.et_max_wareDw)).setText("箱");
        click(edit, R.id.sb_submit);
        try {
            // There is no saved ware to wait for, so the test gives any request 300 ms and then
            // runs the main looper's pending tasks before counting.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(before, BackendServer.store().list("ware").size());
    }

    /** Goods (spzq_new): a ware of the goods list opens for editing and keeps its new name. */
    @Test
    public void listedWareIsRenamed() {
        // The map that seed returns is the stored record, so a later update shows up in ware
        // itself.
        final Map<String, Object> ware = seed("ware", "wareId", 961, "wareNm", "改名前饮料", "wareDw", "箱", "beBarCode", "6900000000961");
        int before = BackendServer.store().list("ware").size();
        final WareManagerActivity goods = fromMenu(WareManagerActivity.class);
        waitFor("the listed ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rowOf reads each WareBean's name and gives a negative index until the seeded
                // ware is listed.
                return rowOf(goods, R.id.rv_right, WareBean::getWareNm, "改名前饮料") >= 0;
            }
        });
        final WareEditActivity edit = route(goods, new Runnable() {
            @Override
            public void run() {
                clickRow(goods, R.id.rv_right, rowOf(goods, R.id.rv_right, WareBean::getWareNm, "改名前饮料"));
            }
        });
        waitFor("the ware's name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "改名前饮料".contentEquals(((EditText) edit.findViewById(R.id.et_wareNm)).getText());
            }
        });
        ((EditText) edit.findViewById(R.id.et_wareNm)).setText("改名后饮料");
        click(edit, R.id.sb_submit);
        waitFor("the renamed ware", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "改名后饮料".equals(ware.get("wareNm"));
            }
        });
        // The rename updates the stored ware instead of adding another, so the count stays the
        // same.
        assertEquals(before, BackendServer.store().list("ware").size());
        ScreenTest.settle();
    }

    /** A stored ware's shelf-life unit shows when it opens, and a save that leaves it keeps it. */
    @Test
    public void theStoredShelfLifeUnitIsKept() {
        // A qualityUnit of "3" must show as 年 when the ware opens.
        final Map<String, Object> ware = seed("ware", "wareId", 962, "wareNm", "保质期饮料", "wareDw", "箱", "qualityDays", "2", "qualityUnit", "3");
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final WareEditActivity edit = route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpToWareEditActivity(host, WareCatalogTypeEnum.STK_WARE, WareSourceTypeEnum.APP_UPDATE,
                        "962", ServiceWareEnum.ALL, null, null, null, null, false);
            }
        });
        waitFor("the ware's name", () -> "保质期饮料".contentEquals(((EditText) edit.findViewById(R.id.et_wareNm)).getText()));
        assertEquals("年", ((TextView) edit.findViewById(R.id.tv_quality_unit)).getText().toString());
        click(edit, R.id.sb_submit);
        // Waits for the editor to finish after saving; the stored unit must still be "3" because
        // the form left it unchanged.
        waitFor("the saved ware", edit::isFinishing);
        assertEquals("3", ware.get("qualityUnit"));
    }

    /** The shelf-life unit is chosen from its list and stored with the ware. */
    @Test
    public void theShelfLifeUnitIsChosen() {
        final WareEditActivity edit = openAdd();
        click(edit, R.id.tv_quality_unit);
        // Choosing 月 in the unit dialog must be stored as qualityUnit "2".
        assertTrue(OfficeTestSupport.clickDialogItem("月"));
        assertEquals("月", ((TextView) edit.findViewById(R.id.tv_quality_unit)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_wareNm)).setText("保质期饮料乙");
        ((EditText) edit.findViewById(R.id.et_max_wareDw)).setText("箱");
        click(edit, R.id.sb_submit);
        waitFor("the stored ware", () -> savedWare("保质期饮料乙") != null);
        assertEquals("2", savedWare("保质期饮料乙").get("qualityUnit"));
        ScreenTest.settle();
    }

    /**
     * Goods (spzq_new): opened while the server can't be reached (no types show), pulled down once it is back, the
     * list shows the goods.
     */
    @Test
    public void goodsPulledDownAfterAFailedOpenAreListed() {
        // Keeps the root so it can be restored even if opening the screen fails.
        String root = Constans.ROOT;
        final WareManagerActivity goods;
        try {
            Constans.ROOT = "http://127.0.0.1:9";
            // changeRoot rebuilds the addresses from the unreachable root, so the type request
            // fails.
            Constans.changeRoot();
            goods = fromMenu(WareManagerActivity.class);
            // Waits until the failed requests have finished and then settles, so their callbacks
            // run before the root is switched back.
            waitFor("the failed types", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            ScreenTest.settle();
        } finally {
            Constans.ROOT = root;
            Constans.changeRoot();
        }
        // Pulls the goods list down by 150 once the backend is reachable again, and the reload
        // must list goods.
        OfficeTestSupport.pull(goods.findViewById(R.id.rv_right), 150);
        waitFor("the listed goods", () -> rows(goods, R.id.rv_right) > 0);
    }
}
