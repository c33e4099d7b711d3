/*
 * Robolectric tests of the file chooser against seeded companyFile records. The first test opens
 * ChooseFileActivity through ActivityManager, checks the first row's box, confirms with the
 * header's right button, and reads the files handed back in the result intent. The second test
 * puts an interceptor on the OkHttpUtils client. The interceptor records each request's pageNo
 * form field and can fail the call with an IOException. This shows that a load-more that fails is
 * asked again with the same page number.
 */
package com.torlelio.view.file.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.file.model.FileBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.pull;
import static com.torlelio.test.OfficeTestSupport.records;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cloud disk: the company's shared files are listed, and the one checked comes back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseFileJobTest {

    @Before
    public void setUp() {
        // Runs before each test, so both tests open their screens from a signed-in state.
        signIn();
    }

    @Test
    public void theCheckedFileComesBack() {
        // The record is seeded before the screen opens, so the chooser's first load already
        // includes it.
        add("companyFile", "fileNm", "合同", "tp1", "", "tp3", 1, "pid", 0);
        Activity host = host();
        ActivityManager.getInstance().jumpToChooseFileActivity(host, false, 201);
        ChooseFileActivity choose = open(host, ChooseFileActivity.class);
        RecyclerView list = waitForRows(choose, R.id.recyclerView);
        // The row count is compared with every stored companyFile record, not with 1, so the check
        // holds however many records the store already holds.
        assertEquals(records("companyFile").size(), list.getAdapter().getItemCount());

        // Robolectric does not lay out this list by itself. Measuring it and laying it out at
        // 1080×1920 creates row views, so getChildAt(0) returns the first row rather than null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(0).findViewById(R.id.cb_choose));
        // The header's right button confirms the choice; the screen sets its result from the rows
        // checked at that moment.
        click(choose.findViewById(R.id.tv_head_right));

        ShadowActivity shadow = shadowOf(choose);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The checked files come back as a parcelable list under the "fileBean" extra; one box was
        // checked, so the list holds one file.
        ArrayList<FileBean> files = result.getParcelableArrayListExtra("fileBean");
        assertEquals(1, files.size());
        // This relies on the first row showing the first stored record.
        assertEquals(records("companyFile").get(0).get("fileNm"), files.get(0).getFileNm());
    }

    /** A folder's load-more that finds the network down asks for the same page on the next one. */
    @Test
    public void aLoadMoreNotAnsweredAsksForTheSamePageAgain() {
        add("companyFile", "fileNm", "报价单", "tp1", "", "tp3", 1, "pid", 0);
        // Collects the pageNo values in the order the requests go out.
        List<String> pages = new ArrayList<>();
        // A one-element array lets the interceptor lambda read a flag that the test flips later; a
        // captured local boolean could not be reassigned.
        boolean[] offline = {false};
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            // Every request made here is cast to FormBody; a request with another body type would
            // throw ClassCastException inside the interceptor.
            FormBody form = (FormBody) chain.request().body();
            for (int i = 0; i < form.size(); i++) {
                if ("pageNo".equals(form.name(i))) {
                    pages.add(form.value(i));
                }
            }
            if (offline[0]) {
                // Throwing IOException from an interceptor fails the call the way a dropped
                // network does.
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            Activity host = host();
            ActivityManager.getInstance().jumpToChooseFileActivity(host, false, 201);
            ChooseFileActivity choose = open(host, ChooseFileActivity.class);
            waitForRows(choose, R.id.recyclerView);
            offline[0] = true;
            // Drags the refresh layout up by 150, which starts a load-more while the interceptor
            // is failing calls.
            pull(choose.findViewById(R.id.refreshLayout), -150);
            // Waits until the second pageNo is recorded and no call is running, so the failure has
            // reached the screen before the network comes back.
            waitUntil(() -> pages.size() == 2 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            offline[0] = false;
            pull(choose.findViewById(R.id.refreshLayout), -150);
            waitUntil(() -> pages.size() == 3 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // Traced: the opening load sends 1, the failed load-more sends 2, and the retry sends
            // 2 again; had the page counter advanced on failure, the last value would be 3.
            assertEquals(Arrays.asList("1", "2", "2"), pages);
        } finally {
            // Runs even when an assertion fails, so later tests in the run do not keep going
            // through the offline interceptor.
            OkHttpUtils.initClient(null);
        }
    }
}
