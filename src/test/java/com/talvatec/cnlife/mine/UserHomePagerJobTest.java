/*
 * Seeds two posts of member 77, one with a picture list and one without, then opens that member's
 * home page. It renders the post with pictures, then passes that row view back as convertView for
 * the post without. The check guards the adapter's view reuse: a reused row must hide the picture
 * grid instead of keeping the earlier post's pictures. position finds each post's index in the
 * wrapped adapter by its title.
 */
package com.talvatec.cnlife.mine;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.torlelio.test.OfficeTestSupport.add;
import static com.torlelio.test.OfficeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * 个人主页：成员的动态
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomePagerJobTest {

    /** A post without pictures, shown in a row that showed another post's pictures, shows no pictures. */
    @Test
    public void aPostWithoutPicturesShowsNoneInAReusedRow() {
        OfficeTestSupport.signIn();
        add("tophomepage", "memberId", "77", "tpType", 1, "topicTitle", "有图的动态", "topicTime", "2026-12-01 09:30:00",
                "picList", Collections.singletonList(Collections.singletonMap("pic", "a.jpg")));
        add("tophomepage", "memberId", "77", "tpType", 1, "topicTitle", "无图的动态", "topicTime", "2026-12-02 10:00:00");
        UserHomePagerActivity page = Robolectric.buildActivity(UserHomePagerActivity.class,
                new Intent().putExtra("memberId", "77")).setup().get();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.lv_pull)).getRefreshableView();
        // The count includes the list's header views, so a count above 3 is taken to mean the
        // posts have arrived.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        // Unwraps the header adapter, so positions refer to the page's own rows.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        int withPictures = position(rows, list, "有图的动态");
        int withoutPictures = position(rows, list, "无图的动态");
        View row = rows.getView(withPictures, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.gv_pics).getVisibility());
        // Passing row as convertView makes the adapter reuse the view that just showed the picture
        // grid.
        assertEquals(View.GONE, rows.getView(withoutPictures, row, list).findViewById(R.id.gv_pics).getVisibility());
    }

    private static int position(ListAdapter rows, ListView list, String title) {
        // Starts at 1, skipping the wrapped adapter's first row; each candidate is built fresh
        // with a null convertView.
        for (int i = 1; i < rows.getCount(); i++) {
            if (title.contentEquals(((TextView) rows.getView(i, null, list).findViewById(R.id.tv_title)).getText())) {
                return i;
            }
        }
        // Fails the case and names the missing title when no row carries it.
        throw new AssertionError(title + " is not listed");
    }
}
