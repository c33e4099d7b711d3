/*
 * Uploads a three-byte PNG named "photo" to BackendServer, reads the objectId from the JSON
 * answer, and opens the save-picture dialog on that picture's /upload address. This is done first
 * through the app's MyDialogUtil and then through the cashier's. Each time the test presses "保存图片"
 * and waits until the objectId plus ".png" appears in Constans.DIR_IMAGE_CALL. The file is deleted
 * between the two runs, so the second wait can pass only if the cashier's dialog wrote it again.
 */
package com.torlelio.common.dialog;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.BackendServer;

import static com.torlelio.test.OfficeTestSupport.clickDialogItem;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

/**
 * 保存图片: a long-pressed picture is downloaded into the pictures' folder under its own name.
 */
@RunWith(RobolectricTestRunner.class)
public class SavePicJobTest {

    /** A picture whose address has no dot after its last slash is kept under its last part. */
    @Test
    public void aPictureNamedWithoutADotIsSaved() throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "photo", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})).build();
        // BackendServer.start() returns the base URL and is called again at each use below.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(BackendServer.start() + "/web/PIC_UPLOAD_SINGLE")
                .post(body).build()).execute().body().string();
        // The stored object's id is both the last part of the picture's address and the expected
        // file name.
        String name = JSON.parseObject(answer).getJSONObject("data").getString("objectId");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File saved = new File(Constans.DIR_IMAGE_CALL, name + ".png");

        MyDialogUtil.getInstance().showDialogSavePic(activity, BackendServer.start() + "/upload/" + name);
        assertTrue(clickDialogItem("保存图片"));
        waitUntil(saved::exists);
        // The delete must succeed, otherwise the second wait would be satisfied by the first file.
        assertTrue(saved.delete());
        // the cashier's copy names it alike
        com.zenmelio.cashier.util.MyDialogUtil.getInstance().showDialogSavePic(activity, BackendServer.start() + "/upload/" + name);
        assertTrue(clickDialogItem("保存图片"));
        waitUntil(saved::exists);
        assertTrue(saved.exists());
    }
}
