/*
 * Drives the customer screens end to end under Robolectric against an in-process backend server,
 * with no mocks of the screens themselves. Each test seeds records with CustomerTestSupport.add,
 * opens a screen through one of ActivityManager's jump methods, acts on its views, and then polls
 * with waitUntil until the screen or BackendServer's store shows the expected result. setUp signs
 * in and grants permissions before every test. The private helpers find rows, file cells and
 * stored records. Records in the server store can outlast a single test, so some tests look past
 * earlier rows and one removes the files it uploaded.
 */
package com.torlelio.view.customer.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.qiweibao.R;
import com.torlelio.service.McUploadService;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.service.MusicService;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.db.mc.McCustomerBean;
import com.torlelio.db.mc.McCustomerTagBean;
import com.torlelio.view.ScreenTest;
import com.torlelio.view.chat.group.ui.PublishPostActivity;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.customer.adapter.ZFileTbaleMcAdapter;
import com.torlelio.view.customer.model.McFileEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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
 * CRM客户（mc_customer_sea 等）：公海列表，客户的联系记录和详情，记一条联系记录；微盘按日期的文件，视频播放，未完单的文件；小工具选一段视频上传；自助点餐客户
 */
@RunWith(RobolectricTestRunner.class)
public class McCustomerJobTest {

    /**
     * Runs before each test. Permissions are granted on the application's shadow, so any check for
     * the call-log and phone-state permissions finds them granted.
     */
    @Before
    public void setUp() {
        CustomerTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Follows one customer from the sea list (type 2). The dialog shows the latest record, the
     * detail screen lists it, and a new note saved from McCallRecordsActivity is stored and closes
     * that screen. When the customer is opened again, the new note is the latest and its time
     * starts with today's date.
     */
    @Test
    public void aContactRecordIsKeptFromTheSeaList() {
        // The returned id links the record added next and lets recorded() find the note saved
        // later.
        Object id = CustomerTestSupport.add("mcCustomer", "customerName", "海珠五金店", "customerMobile", "13911112222", "tagList", new com.alibaba.fastjson.JSONArray()).get("id");
        CustomerTestSupport.add("mcRecord", "customerId", id, "note", "约了下周看样品", "reporterName", "张三");
        Activity host = host();
        ActivityManager.getInstance().jumpMcCustomerListActivity(host, 2);
        McCustomerActivity list = open(host, McCustomerActivity.class);
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(list, "海珠五金店")));
        // Tapping the row's parent view is what this test expects to open the record dialog.
        clickChild(list, "海珠五金店", R.id.parent);
        // 对话框里是最近一次联系记录
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && CustomerTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "约了下周看样品") != null));
        // The dialog is kept so that both of its buttons can be tapped below without reopening it.
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.ll_record_detail).performClick();
        // The list, not the host, is passed as the activity whose started screen is opened,
        // because the dialog that starts it belongs to the list.
        McRecordsDetailActivity detail = open(list, McRecordsDetailActivity.class);
        assertTrue(CustomerTestSupport.shows(detail, "约了下周看样品"));

        dialog.findViewById(R.id.view_save).performClick();
        McCallRecordsActivity record = open(list, McCallRecordsActivity.class);
        ((EditText) record.findViewById(R.id.et_bz)).setText("客户要报价单");
        // head_right saves the note. The wait polls the server store until a record with both this
        // customer id and this note appears, and only then expects the screen to finish.
        record.findViewById(R.id.head_right).performClick();
        assertTrue(waitUntil(() -> recorded(id, "客户要报价单")));
        assertTrue(waitUntil(record::isFinishing));
        // 再点开，最近一次是刚记的这条，开始时间是记下的时刻
        clickChild(list, "海珠五金店", R.id.parent);
        // Tapping the row again must build a fresh dialog, so the latest dialog is searched for
        // the new note rather than the old one.
        assertTrue(waitUntil(() -> CustomerTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "客户要报价单") != null));
        TextView time = ShadowDialog.getLatestDialog().findViewById(R.id.tv_last_time);
        // The check only passes if the time text begins in the same format that
        // MyTimeUtils.getToday returns.
        assertTrue(time.getText().toString().startsWith(MyTimeUtils.getToday()));
    }

    /**
     * Opens the customer list of the given type and returns it once the named customer is among
     * its rows. The tests below use 2 for the sea list, 3 for the own list and 1 for the list with
     * a salesman set.
     */
    private static McCustomerActivity openList(int type, String shown) {
        Activity host = host();
        ActivityManager.getInstance().jumpMcCustomerListActivity(host, type);
        McCustomerActivity list = open(host, McCustomerActivity.class);
        assertTrue(waitUntil(() -> listed(list, shown)));
        return list;
    }

    private static boolean listed(McCustomerActivity list, String name) {
        // rowOf searches the recycler's rows by customer name, and a found row has an index of
        // zero or more.
        return ScreenTest.rowOf(list, R.id.recyclerView, McCustomerBean::getCustomerName, name) >= 0;
    }

    /**
     * Three customers differ only in their salesman. Type 2 shows the one with no salesman. Type 3
     * shows the one whose salesmanId is 1 and neither of the others. Type 1 shows those with a
     * salesman but not the one without.
     */
    @Test
    public void thePrivatePublicAndOwnListsShowTheirOwn() {
        CustomerTestSupport.add("mcCustomer", "customerName", "无人跟进的五金店", "tagList", new com.alibaba.fastjson.JSONArray());
        CustomerTestSupport.add("mcCustomer", "customerName", "张三跟进的茶行", "salesmanId", "1", "salesmanName", "张三", "tagList", new com.alibaba.fastjson.JSONArray());
        CustomerTestSupport.add("mcCustomer", "customerName", "李四跟进的米铺", "salesmanId", "2", "salesmanName", "李四", "tagList", new com.alibaba.fastjson.JSONArray());

        McCustomerActivity sea = openList(2, "无人跟进的五金店");
        assertTrue(!listed(sea, "张三跟进的茶行") && !listed(sea, "李四跟进的米铺"));
        McCustomerActivity mine = openList(3, "张三跟进的茶行");
        assertTrue(!listed(mine, "无人跟进的五金店") && !listed(mine, "李四跟进的米铺"));
        McCustomerActivity owned = openList(1, "李四跟进的米铺");
        assertTrue(listed(owned, "张三跟进的茶行") && !listed(owned, "无人跟进的五金店"));
    }

    @Test
    public void aTagPickedIsKeptOnTheCustomer() {
        // The tag's id is kept to compare with the first entry of the customer's tagList after the
        // tag is picked.
        Object tag = CustomerTestSupport.add("mcTag", "tagTitle", "重点客户", "tagGroupId", "1", "tagGroupName", "客户等级", "tagColor", "#FF0000", "sort", "1").get("id");
        // The save is checked through this map, which is read again after the tap.
        Map<String, Object> customer = CustomerTestSupport.add("mcCustomer", "customerName", "要加标签的茶行", "customerMobile", "13911113333",
                "tagList", new com.alibaba.fastjson.JSONArray());
        McCustomerActivity list = openList(2, "要加标签的茶行");
        ScreenTest.clickRowChild(list, R.id.recyclerView, ScreenTest.rowOf(list, R.id.recyclerView, McCustomerBean::getCustomerName, "要加标签的茶行"), R.id.parent);
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.view_save) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_save).performClick();
        McCallRecordsActivity record = open(list, McCallRecordsActivity.class);
        record.findViewById(R.id.btn_tag).performClick();
        // The tag dialog's list fills after the dialog shows, so the wait covers both the list
        // view and the seeded tag's row.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_search) != null
                && ScreenTest.rowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_search, McCustomerTagBean::getTagTitle, "重点客户") >= 0));
        View tags = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ScreenTest.clickRow(tags, R.id.rv_search, ScreenTest.rowOf(tags, R.id.rv_search, McCustomerTagBean::getTagTitle, "重点客户"));
        // Only view_ok is tapped, so the assertions expect the picked tag to reach the customer
        // without any further save on the record screen.
        tags.findViewById(R.id.view_ok).performClick();

        assertTrue(waitUntil(() -> String.valueOf(customer.get("tagList")).contains("重点客户")));
        // Only one tag was picked, so it must be the first entry. Both ids are compared as
        // strings, so a number and a string with the same digits match.
        assertEquals(String.valueOf(tag), String.valueOf(((Map<?, ?>) ((List<?>) customer.get("tagList")).get(0)).get("id")));
    }

    @Test
    public void aVideoOfTheDayIsPlayed() {
        // The fixed updatedAt puts this file under a single date heading.
        CustomerTestSupport.add("mcFile", "filename", "门店巡检.mp4", "url", "/upload/shop.mp4", "updatedAt", 1796090400000L);
        Activity host = host();
        ActivityManager.getInstance().jumpMcFileDateListActivity(host, 1);
        McFileQueryList files = open(host, McFileQueryList.class);
        RecyclerView grid = files.findViewById(R.id.rv_all);
        // Two items means one date heading plus the one file, as the comment below notes.
        assertTrue(waitUntil(() -> grid.getAdapter().getItemCount() == 2));
        // 第一行是日期，文件在它下面
        grid.scrollToPosition(1);
        assertTrue(waitUntil(() -> fileCell(grid) != null));
        fileCell(grid).performClick();
        // getNextStartedActivity returns the intent the tap started and removes it from the
        // shadow's queue.
        Intent intent = shadowOf(files).getNextStartedActivity();
        assertEquals(McVideoShowActivity.class.getName(), intent.getComponent().getClassName());
        // Only the path is checked, because the URL may start with a host.
        assertTrue(intent.getStringExtra("videoUrl").endsWith("/upload/shop.mp4"));
        assertEquals("门店巡检.mp4", intent.getStringExtra("videoName"));
        // Robolectric does not start the next activity by itself, so the player is built from the
        // captured intent.
        McVideoShowActivity player = Robolectric.buildActivity(McVideoShowActivity.class, intent).setup().get();
        assertTrue(CustomerTestSupport.shows(player, "视频播放"));
        // it starts playing, so its button offers the pause
        assertEquals("暂停", ((Button) player.findViewById(R.id.btnPlay)).getText().toString());
    }

    /**
     * Uploads twelve pictures, then checks three things: the newest picture's cell loads a
     * thumbnail, ticking it and sharing to a group sends exactly that file, and tapping it opens
     * the image viewer with the drive's full address.
     */
    @Test
    public void anUploadedPictureShowsItsThumbnail() throws IOException {
        CustomerTestSupport.photo("door.jpg");
        // The file is read from the cache directory where CustomerTestSupport.photo is expected to
        // have written door.jpg.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "door.jpg");
        // more pictures than the screen holds
        for (int i = 0; i < 12; i++) {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "door.jpg", RequestBody.create(MediaType.parse("image/jpeg"), picture)).build();
            // Each upload is a multipart POST to the server's picture endpoint. Closing the
            // response releases its connection before the next request.
            new OkHttpClient().newCall(new Request.Builder().url(BackendServer.start() + "/mc/postMCPictureUpload").post(body).build()).execute().close();
        }
        // The group gives the share dialog an item to pick below.
        CustomerTestSupport.add("mcGroup", "name", "销售一组", "uuid", "g-1");
        Activity host = host();
        ActivityManager.getInstance().jumpMcFileDateListActivity(host, 0);
        McFileQueryList files = open(host, McFileQueryList.class);
        RecyclerView grid = files.findViewById(R.id.rv_all);
        // At least 13 items means twelve pictures plus at least one date heading. The count can be
        // higher if earlier records or more headings are present.
        assertTrue(waitUntil(() -> grid.getAdapter().getItemCount() >= 13));
        // under the date, the newest picture's cell loads its thumbnail
        grid.scrollToPosition(1);
        assertTrue(waitUntil(() -> fileCell(grid) != null && ((ImageView) fileCell(grid).findViewById(R.id.iv_photo)).getDrawable() != null));
        // The last record in the store is taken as the newest upload, and its objectId builds the
        // /upload path checked below.
        List<Map<String, Object>> kept = BackendServer.store().list("mcFile");
        // on a phone the tick's place (with its radio button) shows in the cell; a tap there ticks the picture, and 分享 sends it
        View cell = fileCell(grid);
        RadioButton tick = cell.findViewById(R.id.rb_selected);
        OfficeTestSupport.tapOnPhone(files.getWindow().getDecorView(), tick);
        assertTrue(waitUntil(tick::isChecked));
        // head_right2 opens the group choice. clickDialogItem is polled until the group's item can
        // be clicked.
        files.findViewById(R.id.head_right2).performClick();
        assertTrue(waitUntil(() -> OfficeTestSupport.clickDialogItem("销售一组")));
        Intent share = shadowOf(files).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), share.getComponent().getClassName());
        List<McFileEntity> shared = share.getParcelableArrayListExtra("fileList");
        assertEquals(1, shared.size());
        // The shared entity carries the relative /upload path, while the viewer below gets the
        // same path with the server's base address in front.
        assertEquals("/upload/" + kept.get(kept.size() - 1).get("objectId"), shared.get(0).getUrl());
        // tapped, the viewer opens it at the drive's address and shows it
        fileCell(grid).performClick();
        Intent intent = shadowOf(files).getNextStartedActivity();
        assertEquals(BackendServer.start() + "/upload/" + kept.get(kept.size() - 1).get("objectId"), intent.getStringArrayExtra("image_urls")[0]);
        ViewPager pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get().findViewById(R.id.vp);
        // The viewer loads asynchronously, so the wait lasts until the first page exists and its
        // ImageView has a drawable.
        assertTrue(waitUntil(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null));
    }

    @Test
    public void aPickedVideoIsUploaded() throws IOException {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        // The folder may already exist from another test, so mkdirs is called only when it does
        // not.
        assertTrue(movies.isDirectory() || movies.mkdirs());
        Files.write(new File(movies, "visit.mp4").toPath(), "a short visit video".getBytes(StandardCharsets.UTF_8));
        // McUploadService is set up through CustomerTestSupport before any screen that uploads is
        // opened.
        CustomerTestSupport.bindable(McUploadService.class);
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, McFilePickerActivity.class);
        McFilePickerActivity picker = open(host, McFilePickerActivity.class);
        picker.findViewById(R.id.tv_picker_video).performClick();
        FileListActivity files = open(picker, FileListActivity.class);
        RecyclerView list = files.findViewById(R.id.zfile_list_listRecyclerView);
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // btn_all selects every listed file, and head_right starts their upload.
        files.findViewById(R.id.btn_all).performClick();
        files.findViewById(R.id.head_right).performClick();
        assertTrue(waitUntil(() -> {
            for (Map<String, Object> r : BackendServer.store().list("mcFile")) {
                if ("visit.mp4".equals(r.get("origin"))) {
                    return true;
                }
            }
            return false;
        }));
    }

    /**
     * Type 2 lists the unfinished documents and leaves the audio file out, with the player bar
     * hidden. Pulling down, pulling up, showing dates, opening a file and searching are checked in
     * turn. Type 3 then lists the recording and plays it on a tap.
     */
    @Test
    public void theUnfinishedListShowsItsFiles() {
        long now = System.currentTimeMillis();
        CustomerTestSupport.add("mcFile", "filename", "未完单-东门便利店.docx", "url", BackendServer.start() + "/upload/east.docx", "updatedAt", now);
        // This document has no url. It only serves the search check below, where its name matches
        // the keyword.
        CustomerTestSupport.add("mcFile", "filename", "未完单-西城超市.docx", "updatedAt", now);
        CustomerTestSupport.add("mcFile", "filename", "未保农-西城超市.mp3", "url", BackendServer.start() + "/upload/west.mp3", "updatedAt", now);
        // MusicService is set up for the audio list opened at the end.
        CustomerTestSupport.bindable(MusicService.class);
        Activity host = host();
        ActivityManager.getInstance().jumpMcFileDateTableListActivity(host, 2);
        McFileQueryTableList files = open(host, McFileQueryTableList.class);
        assertTrue(waitUntil(() -> listsFile(files, "未完单-东门便利店.docx")));
        assertFalse(listsFile(files, "未保农-西城超市.mp3"));
        // no player for documents
        assertFalse(files.findViewById(R.id.tv_name).isShown());
        assertFalse(files.findViewById(R.id.iv_music_op).isShown());
        assertFalse(files.findViewById(R.id.seekbar).isShown());
        // the list pulled down shows a file added since; pulled up at its end, it asks for the next page
        CustomerTestSupport.add("mcFile", "filename", "未完单-南街小卖部.docx", "updatedAt", now);
        // A positive distance pulls the list down and must reload, so the file added just above
        // appears. The negative pull below asks for the next page, and the test expects the
        // no-more-data toast.
        OfficeTestSupport.pull(files.findViewById(R.id.rv_all), 150);
        assertTrue(waitUntil(() -> listsFile(files, "未完单-南街小卖部.docx")));
        OfficeTestSupport.pull(files.findViewById(R.id.rv_all), -150);
        assertTrue(waitUntil(() -> "没有更多数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // the upload's time shows as a date, not as milliseconds
        assertTrue(CustomerTestSupport.listed(files.findViewById(R.id.rv_all), MyTimeUtils.stampToDate(now)));
        // tapped, a file opens at the drive's address
        ScreenTest.clickRow(files, R.id.rv_all, fileRow(files, "未完单-东门便利店.docx"));
        // The started intent's data must be exactly the stored absolute url.
        assertEquals(BackendServer.start() + "/upload/east.docx", String.valueOf(shadowOf(files).getNextStartedActivity().getData()));
        // searched by name
        files.findViewById(R.id.head_right).performClick();
        // head_right opens the search dialog, so it is the latest dialog at this point.
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText("西城");
        search.findViewById(R.id.tv_ok).performClick();
        // The search keyword is in the second document's name but not the first, so only the first
        // row must disappear.
        assertTrue(waitUntil(() -> !listsFile(files, "未完单-东门便利店.docx")));
        assertTrue(listsFile(files, "未完单-西城超市.docx"));
        // 未保农: a tapped recording plays from the drive's address
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BackendServer.start() + "/upload/west.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityManager.getInstance().jumpMcFileDateTableListActivity(host, 3);
        McFileQueryTableList audio = open(host, McFileQueryTableList.class);
        assertTrue(waitUntil(() -> listsFile(audio, "未保农-西城超市.mp3")));
        // the player bar's cover button shows a picture before anything plays
        assertNotNull(((ImageView) audio.findViewById(R.id.iv_music_op)).getDrawable());
        ScreenTest.clickRow(audio, R.id.rv_all, fileRow(audio, "未保农-西城超市.mp3"));
        // The test expects the playing file's name followed by " ." to show once playback starts.
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(audio, "未保农-西城超市.mp3 .")));
    }

    private static boolean listsFile(McFileQueryTableList files, String filename) {
        return fileRow(files, filename) >= 0;
    }

    /**
     * Scans the adapter's data rather than the laid-out views, so rows that are scrolled away
     * still count. Returns the adapter position, which clickRow uses, or -1 when no filename
     * matches exactly.
     */
    private static int fileRow(McFileQueryTableList files, String filename) {
        List<McFileEntity> shown = ((ZFileTbaleMcAdapter) ((RecyclerView) files.findViewById(R.id.rv_all)).getAdapter()).getDatas();
        for (int i = 0; i < shown.size(); i++) {
            if (filename.equals(shown.get(i).getFilename())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searching with a keyword found in only one of the two seeded names must leave that row and
     * hide the other.
     */
    @Test
    public void selfOrderingCustomersAreSearched() {
        CustomerTestSupport.add("selfOrdering", "khNm", "江南西茶餐厅", "linkman", "陈七", "createTime", "2026-12-01 09:00:00");
        CustomerTestSupport.add("selfOrdering", "khNm", "北京路粥店", "linkman", "周八", "createTime", "2026-12-02 09:00:00");
        Activity host = host();
        ActivityManager.getInstance().jumpSelfOrderingActivity(host, 0);
        SelfOrderingActivity self = open(host, SelfOrderingActivity.class);
        // the rows of earlier tests come first: the list is scrolled to this test's row
        assertTrue(waitUntil(() -> CustomerTestSupport.listed(self.findViewById(R.id.recyclerView), "江南西茶餐厅")));
        ((EditText) self.findViewById(R.id.et_search)).setText("粥");
        // The keyword is applied only when sb_search is tapped, not while typing.
        self.findViewById(R.id.sb_search).performClick();
        assertTrue(waitUntil(() -> CustomerTestSupport.shows(self, "北京路粥店") && !CustomerTestSupport.shows(self, "江南西茶餐厅")));
    }

    /** 自助下单客户: a load-more that fails for the network asks for the same page on the next one. */
    @Test
    public void aSelfOrderingLoadMoreNotAnsweredAsksForTheSamePageAgain() {
        CustomerTestSupport.add("selfOrdering", "khNm", "东山口面馆", "linkman", "吴九", "createTime", "2026-12-03 09:00:00");
        CustomerTestSupport.add("selfOrdering", "khNm", "农林下路饭堂", "linkman", "郑十", "createTime", "2026-12-04 09:00:00");
        Activity host = host();
        ActivityManager.getInstance().jumpSelfOrderingActivity(host, 0);
        SelfOrderingActivity self = open(host, SelfOrderingActivity.class);
        RecyclerView list = self.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() > 0));
        // the first load-more finds the network down
        List<String> pages = new java.util.ArrayList<>();
        // Replaces OkHttpUtils' client with one whose interceptor records the page parameter of
        // each request and throws an IOException on the first request only.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            pages.add(chain.request().url().queryParameter("page"));
            if (pages.size() == 1) {
                throw new IOException("network down");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            scrollToTheEnd(list);
            // Each wait also needs the latest dialog to be closed, so a failed or finished load
            // has cleared its dialog before the next scroll.
            assertTrue(waitUntil(() -> pages.size() == 1 && !ShadowDialog.getLatestDialog().isShowing()));
            scrollToTheEnd(list);
            assertTrue(waitUntil(() -> pages.size() == 2 && !ShadowDialog.getLatestDialog().isShowing()));
            // The second load-more must ask for page 2 again, so the failed attempt must not have
            // moved the page forward.
            assertEquals("2", pages.get(1));
        } finally {
            // Runs whether or not the assertions above pass.
            OkHttpUtils.initClient(null);
        }
    }

    /** 小工具: the file list, turned while open, leaves the upload's tip to the screen built again. */
    @Test
    public void aRecreatedFileListLeavesTheUploadToTheNewScreen() throws IOException {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        assertTrue(movies.isDirectory() || movies.mkdirs());
        Files.write(new File(movies, "trip.mp4").toPath(), "a short trip video".getBytes(StandardCharsets.UTF_8));
        CustomerTestSupport.bindable(McUploadService.class);
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, McFilePickerActivity.class);
        McFilePickerActivity picker = open(host, McFilePickerActivity.class);
        picker.findViewById(R.id.tv_picker_video).performClick();
        // The picker's started intent is captured and built by hand, so that recreate can be
        // called on the controller.
        ActivityController<FileListActivity> files = Robolectric.buildActivity(FileListActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        FileListActivity first = files.get();
        RecyclerView firstList = first.findViewById(R.id.zfile_list_listRecyclerView);
        assertTrue(waitUntil(() -> firstList.getAdapter() != null && firstList.getAdapter().getItemCount() > 0));
        // turned: the screen is built again, the first one destroyed
        files.recreate();
        // After recreate, files.get() returns the new activity, so the list is looked up again
        // instead of reusing firstList.
        RecyclerView list = files.get().findViewById(R.id.zfile_list_listRecyclerView);
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        files.get().findViewById(R.id.btn_all).performClick();
        files.get().findViewById(R.id.head_right).performClick();
        assertTrue(waitUntil(() -> BackendServer.store().list("mcFile").stream().anyMatch(r -> "trip.mp4".equals(r.get("origin")))));
        // the drive keeps its files as they were for the other cases
        BackendServer.store().list("mcFile").stream().filter(r -> "trip.mp4".equals(r.get("origin"))).map(r -> r.get("id"))
                .collect(java.util.stream.Collectors.toList()).forEach(id -> BackendServer.store().remove("mcFile", id));

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // Dialog contexts can be wrappers, such as a theme wrapper, so the base context is
            // unwrapped until an Activity or a non-wrapper is reached.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // Fails only when a dialog still showing is owned by the destroyed first screen, while
            // dialogs of the new screen may show.
            assertFalse("the destroyed screen shows the upload's tip", owner == first && dialog.isShowing());
        }
    }

    /** Scrolls the list from its top to its end, which loads the next page. */
    private static void scrollToTheEnd(RecyclerView list) {
        // Scrolling up and then down by a large distance reaches both ends of these short lists.
        // The assertion then confirms the list has left its top, so there was content to scroll.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        assertTrue(list.canScrollVertically(-1));
    }

    /** The first cell of a file (not a date head or folder) in the grid. */
    private static View fileCell(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // View type 1 marks a file cell. Only children already laid out are searched, and null
            // is returned when none is a file.
            if (grid.getChildViewHolder(cell).getItemViewType() == 1) {
                return cell;
            }
        }
        return null;
    }

    private static void clickChild(Activity activity, String rowText, int childId) {
        View view = CustomerTestSupport.row(activity.findViewById(R.id.recyclerView), rowText);
        // The row itself is used when it carries the id. Otherwise the child is looked up inside
        // it.
        View child = view.getId() == childId ? view : view.findViewById(childId);
        // performClick returns true only when a click listener ran, so this fails if the view has
        // no listener.
        assertTrue(child.performClick());
    }

    private static boolean recorded(Object customerId, String note) {
        for (Map<String, Object> r : BackendServer.store().list("mcRecord")) {
            // Both ids are compared as strings, so a numeric id and a string id with the same
            // digits match.
            if (String.valueOf(customerId).equals(String.valueOf(r.get("customerId"))) && note.equals(r.get("note"))) {
                return true;
            }
        }
        return false;
    }
}
