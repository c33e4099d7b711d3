/*
 * Drives the customer-management screens under Robolectric with the member signed in before each
 * test. A plain host activity starts a screen through an ActivityManager route, and
 * CustomerTestSupport.open builds the started activity from its intent. waitUntil runs the main
 * looper until the backend's asynchronous answers satisfy a condition. Assertions read the backend
 * store's customer and file collections and compare a customer's store pictures with the name of
 * the file uploaded last. Photos come in as activity results with code 1004. Several tests remove
 * the customers they add so later lists stay as seeded, and one test wraps the OkHttp client to
 * fail requests on demand.
 */
package com.torlelio.view.customer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.qiweibao.R;
import com.torlelio.common.ToStepEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.step.ui.StepActivity;
import com.torlelio.widget.commonlist.MyCommonListDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import server.BackendServer;

import static com.torlelio.view.customer.CustomerTestSupport.host;
import static com.torlelio.view.customer.CustomerTestSupport.open;
import static com.torlelio.view.customer.CustomerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 客户管理：我的客户和搜索，周边客户由近到远，新增客户，从拜访里修改客户，修改客户页，在大图里换门头照，客户地图标出服务器上的客户；小工具按类型打开文件选择
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobTest {

    /**
     * Runs before each test: it starts the backend, opens the local database and stores member 1
     * of company 1 with a login token, as the screens expect after signing in.
     */
    @Before
    public void setUp() {
        CustomerTestSupport.signIn();
    }

    @Test
    public void customerMapShowsTheCustomers() {
        // Opens the customer map from a plain host through the route.
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CustomerMapActivity.class);
        CustomerMapActivity map = open(host, CustomerMapActivity.class);
        // The title counts every customer in the store, so the expected number is read from the
        // store rather than fixed; it is read after the seeds of earlier tests.
        int count = BackendServer.store().list("customer").size();
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(map, "客户地图（" + count + "）")));
    }

    @Test
    public void myCustomersAreSearched() {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CustomerManagerActivity.class);
        CustomerManagerActivity manager = open(host, CustomerManagerActivity.class);
        // The first page loads asynchronously; the search for 西城 must then drop 东门便利店 while
        // keeping 西城超市.
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(manager, "东门便利店")));
        ((EditText) manager.findViewById(R.id.et_search)).setText("西城");
        manager.findViewById(R.id.sb_search).performClick();
        assertTrue(waitUntil(() -> !CustomerTestSupport.shows(manager, "东门便利店")));
        assertTrue(CustomerTestSupport.shows(manager, "西城超市"));
        // a store photo shows at a size that can be seen
        Object id = CustomerTestSupport.add("customer", "khNm", "有门面照的店", "memberId", 1,
                "customerStorePicList", JSON.parseArray("[{\"pic\":\"store1.jpg\",\"picMini\":\"store1.jpg\"}]")).get("id");
        ((EditText) manager.findViewById(R.id.et_search)).setText("门面照");
        // The search for 门面照 must list the customer added just above with one store picture.
        manager.findViewById(R.id.sb_search).performClick();
        // showsLaidOut first idles 50 ms of frames, so the new row is laid out and its picture has
        // a real height before it is measured.
        assertTrue(waitUntil(() -> CustomerTestSupport.showsLaidOut(manager, "有门面照的店")));
        // A height above 1 pixel shows that the picture is laid out at a visible size.
        assertTrue(CustomerTestSupport.row(manager.getWindow().getDecorView(), "有门面照的店").findViewById(R.id.iv_customer_pic).getHeight() > 1);
        // Removed so the extra customer does not appear in later tests' lists.
        BackendServer.store().remove("customer", id);
    }

    @Test
    public void theNearbyTabListsTheNearestCustomerFirst() {
        // Seeded 0.0009 degrees of latitude north of the position set below. At about 111 km per
        // degree that is roughly 0.1 km, which the first row must show as 0.1km.
        CustomerTestSupport.add("customer", "khNm", "江边小卖部", "memberId", 1, "latitude", "23.1309", "longitude", "113.3000");
        // The position goes in through the qwb.lat and qwb.lng properties; the finally block
        // clears both so no later test sees them.
        System.setProperty("qwb.lat", "23.1300");
        System.setProperty("qwb.lng", "113.3000");
        try {
            Activity host = host();
            ActivityManager.getInstance().jumpActivity(host, CustomerManagerActivity.class);
            CustomerManagerActivity manager = open(host, CustomerManagerActivity.class);
            CustomerTestSupport.findText(manager.findViewById(R.id.tl_tab), "周边客户").performClick();
            // The nearby tab adds a second fragment, so its list is taken from fragment index 1
            // once two fragments exist.
            assertTrue(waitUntil(() -> manager.getSupportFragmentManager().getFragments().size() == 2));
            RecyclerView near = manager.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
            // The nearest customer must be in the first row, so the list is sorted by distance.
            assertTrue(waitUntil(() -> near.getChildCount() > 0 && CustomerTestSupport.findText(near.getChildAt(0), "江边小卖部") != null));
            assertTrue(CustomerTestSupport.findText(near.getChildAt(0), "0.1km") != null);
        } finally {
            System.clearProperty("qwb.lat");
            System.clearProperty("qwb.lng");
        }
    }

    @Test
    public void aCustomerIsAddedWhereItIsLocated() {
        // 登录时存下的菜单里有“新增客户”
        SPUtils.setValues(ConstantUtils.Sp.APP_LIST_NEW, "[{\"applyCode\":\"khgl_add_customer\"}]");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CustomerManagerActivity.class);
        CustomerManagerActivity manager = open(host, CustomerManagerActivity.class);
        // With the stored app list holding khgl_add_customer, head_right opens
        // CustomerEditActivity for a new customer.
        manager.findViewById(R.id.head_right).performClick();
        CustomerEditActivity edit = open(manager, CustomerEditActivity.class);
        TextView location = edit.findViewById(R.id.tv_location);
        // The location text fills in asynchronously; the saved address must equal what it shows.
        assertTrue(waitUntil(() -> location.getText().length() > 0));
        ((EditText) edit.findViewById(R.id.edit_clientName)).setText("北京路士多店");
        // with a store photo, kept as the customer's store pictures
        CustomerTestSupport.allowCamera();
        // Adding a picture opens a dialog; 拍照 starts the camera, whose result is fed back with
        // code 1004 and one JPEG.
        edit.findViewById(R.id.view_add_pic).performClick();
        assertTrue(OfficeTestSupport.clickDialogItem("拍照"));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 1004, CustomerTestSupport.photo("front.jpg"));
        edit.findViewById(R.id.head_right).performClick();
        // The customer is matched by its typed name, since its id is assigned by the store.
        assertTrue(waitUntil(() -> customerNamed("北京路士多店") != null));
        assertEquals(location.getText().toString(), customerNamed("北京路士多店").get("address"));
        List<Map<String, Object>> uploads = BackendServer.store().list("file");
        // The first store picture's pic must be the name of the file uploaded last.
        Map<?, ?> pic = (Map<?, ?>) ((List<?>) customerNamed("北京路士多店").get("customerStorePicList")).get(0);
        assertEquals(uploads.get(uploads.size() - 1).get("name"), pic.get("pic"));
        assertTrue(waitUntil(edit::isFinishing));
        // it is the member's who added it, listed with the member and branch
        assertEquals("1", String.valueOf(customerNamed("北京路士多店").get("memId")));
        ((EditText) manager.findViewById(R.id.et_search)).setText("北京路士多");
        // Searching on the manager, which is still open behind the finished editor, must show the
        // new customer's row.
        manager.findViewById(R.id.sb_search).performClick();
        assertTrue(waitUntil(() -> CustomerTestSupport.row(manager.getWindow().getDecorView(), "北京路士多店") != null));
        // The row shows the member who added it and the branch, joined by a slash.
        assertTrue(CustomerTestSupport.findText(CustomerTestSupport.row(manager.getWindow().getDecorView(), "北京路士多店"), "张三/销售部") != null);
        // Removed so later lists and customer counts stay as seeded.
        BackendServer.store().remove("customer", customerNamed("北京路士多店").get("id"));
    }

    @Test
    public void aCustomerIsChangedFromItsVisit() {
        Object id = CustomerTestSupport.add("customer", "khNm", "天河士多", "customerType", "2", "address", "广州市天河区体育西路1号",
                "latitude", "23.1350", "longitude", "113.3210").get("id");
        Activity host = host();
        // Opens the visit for this customer. The store's id goes through its string form to an
        // Integer, and the longitude is passed before the latitude.
        ActivityManager.getInstance().jumpToStepActivity(host, ToStepEnum.STEP_MINE_CUSTOMER, Integer.valueOf(String.valueOf(id)),
                "天河士多", "广州市天河区体育西路1号", null, null, null, "113.3210", "23.1350",
                null, null, null, null, null, null, null, null);
        StepActivity step = open(host, StepActivity.class);
        // ll_10 on the visit screen opens the customer editor for the visited customer.
        step.findViewById(R.id.ll_10).performClick();
        CustomerEditActivity edit = open(step, CustomerEditActivity.class);
        EditText name = edit.findViewById(R.id.edit_clientName);
        // Waits until the customer's stored name has loaded into the field before changing it.
        assertTrue(waitUntil(() -> "天河士多".equals(name.getText().toString())));
        name.setText("天河士多（体育西店）");
        // with a store photo, which it has none of
        CustomerTestSupport.allowCamera();
        takePhoto(edit, "tianhe.jpg");
        edit.findViewById(R.id.head_right).performClick();
        // Saving must change the name while keeping the stored address.
        assertTrue(waitUntil(() -> "天河士多（体育西店）".equals(BackendServer.store().find("customer", id).get("khNm"))));
        assertEquals("广州市天河区体育西路1号", BackendServer.store().find("customer", id).get("address"));
        // The name of this first upload is kept to compare against the next save.
        Object first = lastUpload();
        // storePics also asserts that each stored picture has an id.
        assertTrue(waitUntil(() -> storePics(id).equals(Collections.singletonList(first))));
        // reopened, the photo is there; a new one takes its place
        CustomerEditActivity again = reopen(step, 1);
        takePhoto(again, "tianhe2.jpg");
        again.findViewById(R.id.head_right).performClick();
        // The second save must upload a new file and leave only that file among the store
        // pictures.
        assertTrue(waitUntil(() -> !first.equals(lastUpload()) && storePics(id).equals(Collections.singletonList(lastUpload()))));
        // deleted, it is gone
        CustomerEditActivity third = reopen(step, 1);
        // Deleting the first picture row asks for confirmation; after saving, the customer must
        // have no store pictures.
        ScreenTest.clickRowChild(third, R.id.recyclerView, 0, R.id.item_layout_del);
        ScreenTest.clickInDialog("确定");
        third.findViewById(R.id.head_right).performClick();
        assertTrue(waitUntil(() -> storePics(id).isEmpty()));
    }

    @Test
    public void aPhotoTakenAndDeletedBeforeSavingIsNotUploaded() {
        Object id = CustomerTestSupport.add("customer", "khNm", "越秀士多", "customerType", "2", "address", "广州市越秀区北京路2号",
                "latitude", "23.1250", "longitude", "113.2700").get("id");
        Activity host = host();
        ActivityManager.getInstance().jumpToStepActivity(host, ToStepEnum.STEP_MINE_CUSTOMER, Integer.valueOf(String.valueOf(id)),
                "越秀士多", "广州市越秀区北京路2号", null, null, null, "113.2700", "23.1250",
                null, null, null, null, null, null, null, null);
        StepActivity step = open(host, StepActivity.class);
        step.findViewById(R.id.ll_10).performClick();
        CustomerEditActivity edit = open(step, CustomerEditActivity.class);
        EditText name = edit.findViewById(R.id.edit_clientName);
        assertTrue(waitUntil(() -> "越秀士多".equals(name.getText().toString())));
        name.setText("越秀士多（北京路店）");
        CustomerTestSupport.allowCamera();
        takePhoto(edit, "yuexiu.jpg");
        // The photo is deleted before saving, so no file may be uploaded; the upload count taken
        // next is the baseline.
        ScreenTest.clickRowChild(edit, R.id.recyclerView, 0, R.id.item_layout_del);
        ScreenTest.clickInDialog("确定");
        int uploads = BackendServer.store().list("file").size();
        edit.findViewById(R.id.head_right).performClick();
        assertTrue(waitUntil(() -> "越秀士多（北京路店）".equals(BackendServer.store().find("customer", id).get("khNm"))));
        assertEquals(uploads, BackendServer.store().list("file").size());
        // The customer keeps no store pictures, as it had none before.
        assertEquals(Collections.emptyList(), storePics(id));
        // the lists that reload on the saved customer answer in this test, not the next
        ScreenTest.settle();
    }

    /** Picks a photo that the camera takes, in the editor's picture grid. */
    private static void takePhoto(CustomerEditActivity edit, String name) {
        edit.findViewById(R.id.view_add_pic).performClick();
        // The picture dialog must offer 拍照; the camera's result is then delivered to the editor
        // with code 1004 and one JPEG.
        assertTrue(OfficeTestSupport.clickDialogItem("拍照"));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 1004, CustomerTestSupport.photo(name));
    }

    /** The visit's customer editor opened again, once it shows the pictures that the customer holds. */
    private static CustomerEditActivity reopen(StepActivity step, int pictures) {
        step.findViewById(R.id.ll_10).performClick();
        CustomerEditActivity edit = open(step, CustomerEditActivity.class);
        // The picture list reaching the given count shows that the editor has loaded the
        // customer's stored pictures.
        assertTrue(waitUntil(() -> ScreenTest.rows(edit, R.id.recyclerView) == pictures));
        return edit;
    }

    /** The name of the file uploaded last. */
    private static Object lastUpload() {
        // Requires at least one stored upload; with an empty list, get(-1) throws.
        List<Map<String, Object>> uploads = BackendServer.store().list("file");
        return uploads.get(uploads.size() - 1).get("name");
    }

    /** The pictures (pic) that the stand-in holds for the customer, each with its id. */
    private static List<Object> storePics(Object id) {
        List<Object> pics = new java.util.ArrayList<>();
        // A customer without customerStorePicList counts as having no pictures; find must still
        // return a record for the id.
        for (Object pic : (List<?>) BackendServer.store().find("customer", id).getOrDefault("customerStorePicList", Collections.emptyList())) {
            assertTrue(((Map<?, ?>) pic).get("id") != null);
            pics.add(((Map<?, ?>) pic).get("pic"));
        }
        return pics;
    }

    @Test
    public void aCustomerIsChangedOnTheEditScreen() {
        // 没有哪条路线打开这一页：按新增/修改客户的路线所带的参数打开
        Object id = CustomerTestSupport.add("customer", "khNm", "海珠批发部", "customerType", "2", "address", "广州市海珠区南站路28号",
                "latitude", "23.0950", "longitude", "113.2700").get("id");
        // Opens CustomerEditNewActivity directly with the UPDATE type and the customer id as a
        // string.
        Intent intent = new Intent(host(), CustomerEditNewActivity.class);
        intent.putExtra("type", TypeEnum.UPDATE.getType());
        intent.putExtra("clientId", String.valueOf(id));
        CustomerEditNewActivity edit = Robolectric.buildActivity(CustomerEditNewActivity.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.edit_clientName);
        assertTrue(waitUntil(() -> "海珠批发部".equals(name.getText().toString())));
        name.setText("海珠批发部二店");
        edit.findViewById(R.id.head_right).performClick();
        // Only the name changed; the stored address must stay as seeded.
        assertTrue(waitUntil(() -> "海珠批发部二店".equals(BackendServer.store().find("customer", id).get("khNm"))));
        assertEquals("广州市海珠区南站路28号", BackendServer.store().find("customer", id).get("address"));
        assertTrue(waitUntil(edit::isFinishing));
    }

    @Test
    public void aStorePhotoIsChangedInThePictureViewer() {
        // The customer starts with one store picture named old-door.jpg.
        JSONObject door = new JSONObject();
        door.put("pic", "old-door.jpg");
        Object id = CustomerTestSupport.add("customer", "khNm", "换图便利店", "memberId", 1, "customerStorePicList", new JSONArray(Collections.singletonList(door))).get("id");
        // the first list is answered before the search: landing after it, it would list every customer again
        CustomerManagerActivity manager = openManager("东门便利店");
        ((EditText) manager.findViewById(R.id.et_search)).setText("换图");
        // Searching 换图 must narrow the list to the seeded customer.
        manager.findViewById(R.id.sb_search).performClick();
        // The search has settled when 东门便利店 is no longer listed and a row for 换图便利店 exists.
        assertTrue(waitUntil(() -> !listed(manager, "东门便利店") && CustomerTestSupport.row(manager.getWindow().getDecorView(), "换图便利店") != null));
        // Tapping the row's picture opens ImagePagerActivity. Its choose button starts a picker
        // whose result, code 1004 with one photo, must finish the viewer.
        CustomerTestSupport.row(manager.getWindow().getDecorView(), "换图便利店").findViewById(R.id.iv_customer_pic).performClick();
        ImagePagerActivity viewer = open(manager, ImagePagerActivity.class);
        viewer.findViewById(R.id.btn_choose_pic).performClick();
        shadowOf(viewer).receiveResult(shadowOf(viewer).getNextStartedActivityForResult().intent, 1004, CustomerTestSupport.photo("new-door.jpg"));
        assertTrue(viewer.isFinishing());
        // 换上的门头照存到这个客户
        Map<String, Object> customer = BackendServer.store().find("customer", id);
        // Waits until old-door.jpg no longer appears among the customer's pictures; the first
        // picture must then be the last upload.
        assertTrue(waitUntil(() -> !String.valueOf(customer.get("customerStorePicList")).contains("old-door.jpg")));
        List<Map<String, Object>> uploads = BackendServer.store().list("file");
        Map<?, ?> pic = (Map<?, ?>) ((List<?>) customer.get("customerStorePicList")).get(0);
        assertEquals(uploads.get(uploads.size() - 1).get("name"), pic.get("pic"));
    }

    /**
     * First stored customer whose khNm is exactly this name, or null.
     */
    private static Map<String, Object> customerNamed(String khNm) {
        for (Map<String, Object> r : BackendServer.store().list("customer")) {
            if (khNm.equals(r.get("khNm"))) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void filePickerOpensTheVideos() {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, McFilePickerActivity.class);
        McFilePickerActivity picker = open(host, McFilePickerActivity.class);
        // The video item must start FileListActivity with file_picker_type 3; 0 is only the
        // default read when the extra is missing.
        picker.findViewById(R.id.tv_picker_video).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.torlelio.view.customer.ui.FileListActivity", intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("file_picker_type", 0));
    }

    /**
     * Opens the customer manager and waits until the shown tab lists the given customer, so that
     * the first page has loaded before any search, filter or row click.
     */
    private static CustomerManagerActivity openManager(String shown) {
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, CustomerManagerActivity.class);
        CustomerManagerActivity manager = open(host, CustomerManagerActivity.class);
        assertTrue(waitUntil(() -> listed(manager, shown)));
        return manager;
    }

    /** Whether the list of the tab shown lists the customer. */
    private static boolean listed(CustomerManagerActivity manager, String khNm) {
        // A non-negative index from rowOf means the visible CustomerFragment's list holds a bean
        // with this khNm.
        return ScreenTest.rowOf(ScreenTest.shownFragment(manager, CustomerFragment.class), R.id.recyclerView, MineCustomerBean::getKhNm, khNm) >= 0;
    }

    /** Checks the nodes that read the texts in the tree dialog shown last, and confirms. */
    private static void checkInTree(String... texts) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView tree = dialog.findViewById(R.id.tree_member);
        for (String text : texts) {
            boolean found = false;
            // Each text gets up to two passes. Rows are built fresh with getView, and every row
            // containing the text has its check box clicked. After each pass the first node is
            // clicked, which opens it, so nodes under it show on the second pass.
            for (int pass = 0; pass < 2 && !found; pass++) {
                for (int i = 0; i < tree.getAdapter().getCount(); i++) {
                    View row = tree.getAdapter().getView(i, null, tree);
                    if (CustomerTestSupport.findText(row, text) != null) {
                        row.findViewById(R.id.id_tree_layout_check).performClick();
                        found = true;
                    }
                }
                // not shown: under the first node, which a tap opens
                tree.performItemClick(null, 0, 0);
            }
        }
        // layout_ok confirms the checked nodes and closes the tree.
        dialog.findViewById(R.id.layout_ok).performClick();
    }

    /** Opens the filter, picks in the tree that the view opens, and applies it. */
    private static void filter(CustomerManagerActivity manager, int view, String... nodes) {
        // The screen icon opens the filter popup. Tapping a view in it opens a tree dialog,
        // awaited as a new latest dialog before nodes are checked, and tv_ok then applies the
        // filter.
        manager.findViewById(R.id.iv_screen).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(view).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != popup));
        checkInTree(nodes);
        popup.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void theTypeAndAreaFiltersNarrowTheList() {
        CustomerManagerActivity manager = openManager("东门便利店");
        // Filtering by type 超市 must drop 东门便利店 and keep 西城超市.
        filter(manager, R.id.view_customer_type, "超市");
        assertTrue(waitUntil(() -> !listed(manager, "东门便利店") && listed(manager, "西城超市")));
        // 超市 in 越秀区: none
        filter(manager, R.id.view_region, "越秀区");
        // Adding 越秀区 as the area on top of 超市 must leave 西城超市 out too.
        assertTrue(waitUntil(() -> !listed(manager, "西城超市")));
    }

    private static void editCustomer(CustomerManagerActivity manager, String khNm, String action) {
        View list = ScreenTest.shownFragment(manager, CustomerFragment.class);
        // Clicks the edit button in the customer's row of the visible tab, then the given action
        // in the dialog that opens.
        ScreenTest.clickRowChild(list, R.id.recyclerView, ScreenTest.rowOf(list, R.id.recyclerView, MineCustomerBean::getKhNm, khNm), R.id.tv_edit);
        assertTrue(OfficeTestSupport.clickDialogItem(action));
    }

    @Test
    public void aDisabledCustomerLeavesTheList() {
        // 登录时存下的管理员标记
        SPUtils.setValues("isUnitmng", "1");
        // Both memId and memberId are 1, the signed-in member, so the customer shows in that
        // member's list.
        Map<String, Object> customer = CustomerTestSupport.add("customer", "khNm", "停业的杂货店", "memId", 1, "memberId", 1);
        editCustomer(openManager("停业的杂货店"), "停业的杂货店", "禁用客户");
        // Disabling sets the stored status to 2.
        assertTrue(waitUntil(() -> "2".equals(String.valueOf(customer.get("status")))));

        // After the reopened list has loaded, the disabled customer must be absent from it.
        CustomerManagerActivity again = openManager("东门便利店");
        assertTrue(!listed(again, "停业的杂货店"));
    }

    @Test
    public void aCustomerIsTransferredToAMemberOfTheBranch() {
        Map<String, Object> customer = CustomerTestSupport.add("customer", "khNm", "转手的烟酒店", "memId", 1, "memberId", 1);
        editCustomer(openManager("转手的烟酒店"), "转手的烟酒店", "转让客户");
        // Transfer shows a member search dialog, recognised by its rv_search list once the members
        // are loaded.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_search) != null));
        View members = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The member's row is found by its TreeBean name and clicked, then view_ok confirms the
        // transfer.
        ScreenTest.clickRow(members, R.id.rv_search, ScreenTest.rowOf(members, R.id.rv_search, TreeBean::getName, "王五"));
        members.findViewById(R.id.view_ok).performClick();

        assertTrue(waitUntil(() -> "王五".equals(customer.get("memberNm"))));
        // The customer must then name the chosen member and carry that member's id, 3.
        assertEquals("3", String.valueOf(customer.get("memId")));
    }

    @Test
    public void aStorePhotoIsKeptOnTheCustomer() {
        CustomerTestSupport.allowCamera();
        Map<String, Object> customer = CustomerTestSupport.add("customer", "khNm", "新门面的面包店", "memId", 1, "memberId", 1);
        CustomerManagerActivity manager = openManager("新门面的面包店");
        View list = ScreenTest.shownFragment(manager, CustomerFragment.class);
        // Tapping the row's picture asks for a photo source.
        ScreenTest.clickRowChild(list, R.id.recyclerView, ScreenTest.rowOf(list, R.id.recyclerView, MineCustomerBean::getKhNm, "新门面的面包店"), R.id.iv_customer_pic);
        assertTrue(OfficeTestSupport.clickDialogItem("拍照"));
        // The camera result goes straight to the visible CustomerFragment's onActivityResult, with
        // request code 0, result code 1004 and one photo.
        for (Fragment tab : manager.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CustomerFragment && !tab.isHidden()) {
                tab.onActivityResult(0, 1004, CustomerTestSupport.photo("shop.jpg"));
            }
        }

        // Waits for the store picture list, then its first entry must be the last upload.
        assertTrue(waitUntil(() -> customer.get("customerStorePicList") != null));
        List<Map<String, Object>> uploads = BackendServer.store().list("file");
        Map<?, ?> pic = (Map<?, ?>) ((List<?>) customer.get("customerStorePicList")).get(0);
        assertEquals(uploads.get(uploads.size() - 1).get("name"), pic.get("pic"));
    }

    @Test
    public void aPullUpOfTheRelatedCustomersNotAnsweredAsksForTheSamePageAgain() {
        // The interceptor records every request URL and, while offline[0] is true, throws an
        // IOException instead of sending.
        List<String> sent = new ArrayList<>();
        boolean[] offline = {false};
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request().url().toString());
            if (offline[0]) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            SPUtils.setValues(ConstantUtils.Sp.APP_LIST_NEW, "[{\"applyCode\":\"khgl_add_customer\"}]");
            Activity host = host();
            ActivityManager.getInstance().jumpActivity(host, CustomerManagerActivity.class);
            CustomerManagerActivity manager = open(host, CustomerManagerActivity.class);
            manager.findViewById(R.id.head_right).performClick();
            CustomerEditActivity edit = open(manager, CustomerEditActivity.class);
            // view_ep opens a MyCommonListDialog of related customers; its refreshLayout is the
            // one pulled below.
            edit.findViewById(R.id.view_ep).performClick();
            View related = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MyCommonListDialog).findFirst().get().findViewById(R.id.refreshLayout);
            // The first page must finish before going offline, so the pull below is the only
            // request that fails.
            assertTrue(waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
            offline[0] = true;
            // Pulling up by 150 asks for the next page, page=2, which fails.
            OfficeTestSupport.pull(related, -150);
            assertTrue(waitUntil(() -> sent.get(sent.size() - 1).contains("page=2")
                    && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
            // asked is the index of the first request sent after going back online.
            int asked = sent.size();
            offline[0] = false;
            OfficeTestSupport.pull(related, -150);
            assertTrue(waitUntil(() -> sent.size() > asked));
            // The failed page does not advance the page number: the next pull asks for page=2
            // again, not page=3.
            assertTrue(sent.get(asked), sent.get(asked).contains("page=2"));
            assertTrue(waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        } finally {
            // Replaces the intercepting client so later tests do not go through it.
            OkHttpUtils.initClient(null);
        }
    }
}
