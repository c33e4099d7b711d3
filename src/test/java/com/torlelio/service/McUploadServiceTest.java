/*
 * Drives the file-manager upload end to end. The test makes McUploadService bindable, starts the
 * tab screen logged in, goes from 小工具 to the document picker and its file list, selects all and
 * presses the header's right button. It then waits for the "全部上传成功" toast. Results are checked in
 * BackendServer's "mcFile" records, found by the MD5 of each local file. One test uploads a small
 * file and a file over the chunk size and expects both records, the right size and no chunks left.
 * The other seeds a record with the file's checksum and expects the new record to reuse its
 * objectId.
 */
package com.torlelio.service;

import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.MD5Util;
import com.torlelio.view.base.ui.StartTestUtil;
import com.torlelio.view.customer.CustomerTestSupport;
import com.torlelio.view.customer.ui.FileListActivity;
import com.torlelio.view.customer.ui.McFilePickerActivity;
import com.torlelio.view.tab.ui.XTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import server.BackendServer;

import static com.torlelio.view.base.ui.StartTestUtil.openStarted;
import static com.torlelio.view.base.ui.StartTestUtil.startLoggedIn;
import static com.torlelio.view.base.ui.StartTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 后台上传：在文件管理器里选中文件上传，小文件整个上传，大于4M的分片上传后由服务器合并
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class McUploadServiceTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * Returns the first record whose checksum matches, or null if there is none.
     */
    private static Map<String, Object> held(String md5) {
        for (Map<String, Object> r : BackendServer.store().list("mcFile")) {
            if (md5.equals(r.get("checksum"))) {
                return r;
            }
        }
        return null;
    }

    /** 在文件管理器（应用菜单的小工具，文档）里全选上传，等全部上传完 */
    private static void uploadAll(int rows) {
        // 系统绑定服务时交给页面的就是这个服务的 Binder
        CustomerTestSupport.bindable(McUploadService.class);

        XTabActivity tabs = startLoggedIn();
        assertTrue(StartTestUtil.clickItem(tabs, "小工具"));
        McFilePickerActivity picker = openStarted(McFilePickerActivity.class);
        picker.findViewById(R.id.tv_picker_doc).performClick();
        FileListActivity files = openStarted(FileListActivity.class);
        RecyclerView list = files.findViewById(R.id.zfile_list_listRecyclerView);
        // rows counts list entries, date headers included; selecting before the list is filled
        // would miss files.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Selection must come before the upload button, which sends what is selected.
        files.findViewById(R.id.btn_all).performClick();
        files.findViewById(R.id.head_right).performClick();
        waitFor(() -> "全部上传成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void pickedFilesUploadWholeOrInChunks() throws Exception {
        File small = new File(Environment.getExternalStorageDirectory(), "note.txt");
        Files.write(small.toPath(), "拜访记录".getBytes("UTF-8"));
        // 5 × 1024 × 1024 + 100 = 5,242,980 bytes, just above 5 MB and so above the 4 MB limit for
        // whole uploads. The fixed seed 7 gives the same bytes on every run.
        byte[] big = new byte[5 * 1024 * 1024 + 100];
        new Random(7).nextBytes(big);
        File large = new File(Environment.getExternalStorageDirectory(), "big.txt");
        Files.write(large.toPath(), big);

        // 一个日期标题加两个文件
        uploadAll(3);
        Map<String, Object> whole = held(MD5Util.getFileMD5(small.getPath()));
        Map<String, Object> merged = held(MD5Util.getFileMD5(large.getPath()));
        assertEquals("note.txt", whole.get("filename"));
        assertEquals("big.txt", merged.get("filename"));
        // Compared as objects, so the record must hold the size as an Integer equal to 5,242,980.
        assertEquals(big.length, merged.get("size"));
        // 合并后服务器不再留分片
        assertTrue(BackendServer.store().list("mcChunk").isEmpty());
    }

    @Test
    public void aFileTheServerHoldsIsNotSentAgain() throws Exception {
        File again = new File(Environment.getExternalStorageDirectory(), "again.txt");
        Files.write(again.toPath(), "已经传过的内容".getBytes("UTF-8"));
        Map<String, Object> first = new HashMap<>();
        first.put("filename", "first.txt");
        first.put("checksum", MD5Util.getFileMD5(again.getPath()));
        first.put("objectId", "held-object");
        // Seeded under a different filename with the same checksum, so the upload can only match
        // it by content.
        BackendServer.store().add("mcFile", first);

        // Two rows: one date header and again.txt.
        uploadAll(2);
        for (Map<String, Object> r : BackendServer.store().list("mcFile")) {
            if ("again.txt".equals(r.get("filename"))) {
                // 秒传：服务器用已有的内容，没有收到新文件
                assertEquals("held-object", r.get("objectId"));
                return;
            }
        }
        // Reached only if no record for again.txt was created.
        throw new AssertionError("no record of again.txt");
    }
}
