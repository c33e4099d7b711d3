/*
 * Robolectric tests of the two-tab notice screen against seeded platNotice and companyNotice
 * records. The first tab lists platform notices and stops paging after a short first page. The
 * second tab's rows open WebX5Activity with a URL carrying the token and the notice id. Its error
 * view's refresh asks for the notices again. A recreated screen keeps only two fragments. Tabs are
 * switched by clicking the SegmentTabLayout title views, and titles reads a tab's rows from its
 * NoticeAdapter data.
 */
package com.torlelio.view.gonggao.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.kennyc.view.MultiStateView;

import com.talvatec.qiweibao.R;
import com.tencent.smtt.sdk.WebView;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.gonggao.adapter.NoticeAdapter;
import com.torlelio.view.gonggao.model.NoticeBean;
import com.torlelio.view.web.ui.WebX5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.click;
import static com.torlelio.test.OfficeTestSupport.host;
import static com.torlelio.test.OfficeTestSupport.open;
import static com.torlelio.test.OfficeTestSupport.pull;
import static com.torlelio.test.OfficeTestSupport.signIn;
import static com.torlelio.test.OfficeTestSupport.waitForRows;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notices (apps-menu code gg_new): the platform's notices are listed on the first tab, and a company
 * notice on the second opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

    @Before
    public void setUp() {
        signIn();
    }

    @Test
    public void thePlatformNoticesAreListed() {
        // Two platform notices with distinct ids 31 and 32 are seeded before the screen opens.
        add("platNotice", "noticeId", 31, "noticeTitle", "系统升级通知", "createTime", "2026-12-15 10:00", "status", 1);
        add("platNotice", "noticeId", 32, "noticeTitle", "春节放假安排", "createTime", "2026-12-16 10:00", "status", 1);
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, NoticeActivity.class);
        NoticeActivity notice = open(host, NoticeActivity.class);
        RecyclerView list = waitForRows(notice, R.id.recyclerView);

        // A count of exactly 2 means the first tab lists only these seeded notices.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aShortFirstPageEndsThePaging() {
        add("platNotice", "noticeId", 41, "noticeTitle", "盘点通知", "createTime", "2026-12-17 10:00", "status", 1);
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, NoticeActivity.class);
        RecyclerView list = waitForRows(open(host, NoticeActivity.class), R.id.recyclerView);
        // The count after the first page, kept to check that paging adds nothing.
        int shown = list.getAdapter().getItemCount();
        // Ten notices, with ids 50 to 59, are added after the first page has loaded, so any
        // second-page request would find rows to return.
        for (int i = 0; i < 10; i++) {
            add("platNotice", "noticeId", 50 + i, "noticeTitle", "新通知" + i, "createTime", "2026-12-18 10:00", "status", 1);
        }
        // the first page held fewer rows than a page: pulled up at its end, the list asks for no second page
        pull(list, -150);
        // Waits for a change that should not come, which gives a second-page request time to
        // arrive before the count is checked.
        waitUntil(() -> list.getAdapter().getItemCount() != shown);

        assertEquals(shown, list.getAdapter().getItemCount());
    }

    @Test
    public void aCompanyNoticeOpensItsPage() {
        // add returns the stored record, including its generated id, which the expected URL needs.
        Map<String, Object> notice = add("companyNotice", "title", "年会通知", "createTime", "2026-12-16 09:00");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, NoticeActivity.class);
        final NoticeActivity notices = open(host, NoticeActivity.class);
        click(((SegmentTabLayout) notices.findViewById(R.id.tl_tab)).getTitleView(1));
        // The second fragment exists only after the tab click is handled, so the test waits for it
        // before reading index 1.
        waitUntil(() -> notices.getSupportFragmentManager().getFragments().size() > 1);
        final Fragment company = notices.getSupportFragmentManager().getFragments().get(1);
        waitUntil(() -> company.getView() != null && ((RecyclerView) company.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView list = company.getView().findViewById(R.id.recyclerView);
        // A tall layout of 5000 gives every row a view; findViewByPosition returns null for rows
        // that are not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Clicks the last row; the URL check below requires it to be the notice seeded above.
        click(list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1));
        WebX5Activity page = open(notices, WebX5Activity.class);

        String url = ((WebView) page.findViewById(R.id.web_view)).getUrl();
        // The trailing & stops a longer id from matching, for example id 5 against 55. The URL is
        // the failure message.
        assertTrue(url, url.contains("/h5/companyNoticeDetail?token=" + SPUtils.getTK() + "&id=" + notice.get("id") + "&"));
    }

    /** The error view's 重新加载 on the company tab asks for the notices again and shows them. */
    @Test
    public void theErrorViewsRefreshLoadsTheNoticesAgain() {
        add("companyNotice", "title", "消防检查", "createTime", "2026-12-18 11:00");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, NoticeActivity.class);
        NoticeActivity notices = open(host, NoticeActivity.class);
        click(((SegmentTabLayout) notices.findViewById(R.id.tl_tab)).getTitleView(1));
        // Waits until the company tab has loaded its first notice through the normal path.
        waitUntil(() -> titles(notices, 1).contains("消防检查"));
        MultiStateView state = notices.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.multiStateView);
        // the error view put up here: no line of the screen shows it yet
        state.setViewState(MultiStateView.VIEW_STATE_ERROR);
        // Seeded after the first load, so this notice can appear only if the refresh asks the
        // server again.
        add("companyNotice", "title", "年终盘点", "createTime", "2026-12-18 12:00");
        // The refresh button lives inside the error view, which MultiStateView returns for
        // VIEW_STATE_ERROR.
        click(state.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.refresh));
        waitUntil(() -> titles(notices, 1).contains("年终盘点"));

        assertTrue(titles(notices, 1).toString(), titles(notices, 1).contains("年终盘点"));
        // After the reload, the view state goes back to content.
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
    }

    /** Recreated by the system on the company tab, the screen keeps one list a tab, the company's on its tab. */
    @Test
    public void aRecreatedScreenKeepsOneCompanyList() {
        add("companyNotice", "title", "安全培训", "createTime", "2026-12-17 09:00");
        Activity host = host();
        ActivityManager.getInstance().jumpActivity(host, NoticeActivity.class);
        // The activity is built through an ActivityController from the started intent rather than
        // through open, so the test can call recreate on it.
        ActivityController<NoticeActivity> notices = Robolectric.buildActivity(NoticeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        click(((SegmentTabLayout) notices.get().findViewById(R.id.tl_tab)).getTitleView(1));
        waitUntil(() -> titles(notices.get(), 1).contains("安全培训"));
        // recreate destroys the activity and builds a new one from its saved state, as the system
        // does.
        notices.recreate();
        // Waits until both tabs have their rows again, the company tab with the notice seeded
        // above.
        waitUntil(() -> titles(notices.get(), 0).size() > 0 && titles(notices.get(), 1).contains("安全培训"));

        // Exactly 2: restored fragments joined by newly added ones would give more.
        assertEquals(2, notices.get().getSupportFragmentManager().getFragments().size());
        assertTrue(titles(notices.get(), 1).toString(), titles(notices.get(), 1).contains("安全培训"));
    }

    /** The titles of the notices that the screen's fragment at the index lists. */
    private static java.util.List<String> titles(NoticeActivity notices, int index) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        java.util.List<Fragment> fragments = notices.getSupportFragmentManager().getFragments();
        // Returns an empty list while the fragment or its view is missing, so waitUntil callers
        // can poll it without a NullPointerException.
        if (fragments.size() > index && fragments.get(index).getView() != null) {
            for (NoticeBean bean : ((NoticeAdapter) ((RecyclerView) fragments.get(index).getView().findViewById(R.id.recyclerView)).getAdapter()).getData()) {
                // Company notices carry title and platform notices carry noticeTitle; the fallback
                // reads whichever is set.
                titles.add(bean.getTitle() != null ? bean.getTitle() : bean.getNoticeTitle());
            }
        }
        return titles;
    }
}
