package com.torlelio.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.application.TestMyApp;
import com.torlelio.utils.SPUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the office part's tests share: the backend stand-in with a signed-in member, a screen
 * opened by the intent its route starts, and waiting for the stand-in's answers.
 */
public final class OfficeTestSupport {

    private OfficeTestSupport() {
    }

    /**
     * Starts the stand-in and signs the seeded member in, storing it as a login does.
     */
    public static void signIn() {
        signIn("13800000000");
    }

    /** Signs the member of the mobile (password 123456) in at the stand-in and stores its id, name and token. */
    public static void signIn(String mobile) {
        JSONObject member = login(mobile);
        SPUtils.setValues("memId", member.getString("memId"));
        SPUtils.setValues("username", member.getString("memberNm"));
        SPUtils.setValues("token", member.getString("token"));
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    /**
     * Taps a view. ButterKnife lets one tap through and enables taps again on the main looper of
     * its first use; a later test's looper never runs that, so the gate is opened first.
     */
    public static void click(View view) {
        TestMyApp.openClickGuard();
        view.performClick();
    }

    /** The stand-in's answer to the login of the member of the mobile, as the login screen posts it. */
    public static JSONObject login(String mobile) {
        return post("/web/loginURL", "mobile", mobile, "pwd", "123456");
    }

    /** The stand-in's answer to a form posted to the path (as another member's phone would), fields given as name, value, ... */
    public static JSONObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(BackendServer.start() + path).post(form.build()).build();
        try {
            return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain activity that the routes start their screens from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Opens the screen that the route started from the host, as the system would.
     */
    public static <T extends Activity> T open(Activity host, Class<T> cls) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the route did not start " + cls.getName() + ": " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds (the stand-in answers on another thread).
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list with the id once it shows rows (a fragment's list appears after the fragment's
     * transaction has run); the list, or null, when none shows rows in time.
     */
    public static RecyclerView waitForRows(final Activity activity, final int listId) {
        waitUntil(() -> rows(activity, listId) > 0);
        return activity.findViewById(listId);
    }

    /**
     * Checks the screen on a phone ({@link #assertOnPhone(View, int...)}): each view named and the list's first
     * row show, and the letter bar (bv_speedsearch) is narrower than the list.
     */
    public static void assertShowsBesideLetterBar(Activity activity, RecyclerView list, int... ids) {
        assertOnPhone(activity.getWindow().getDecorView(), ids);
        assertTrue(list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        assertTrue(activity.findViewById(com.talvatec.qiweibao.R.id.bv_speedsearch).getWidth() < list.getWidth());
    }

    /** The views with the ids in the window, checked as {@link #assertOnPhone(View, View...)} does. */
    public static void assertOnPhone(View window, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = window.findViewById(ids[i]);
            assertNotNull("no view " + window.getResources().getResourceEntryName(ids[i]), views[i]);
        }
        assertOnPhone(window, views);
    }

    /**
     * Lays the window out as a phone's screen of 360x640 dp (a dialog or popup keeps its own size, up to the
     * screen's) and checks that each view is shown with a size and lies inside the window, or inside a parent
     * that scrolls (a scroll view, a list) which itself lies inside the window.
     */
    public static void assertOnPhone(View window, View... views) {
        float density = window.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = window.getLayoutParams();
        window.measure(phone(params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width, Math.round(360 * density)),
                phone(params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height, Math.round(640 * density)));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        for (View view : views) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            for (View child = view; child != window; child = (View) child.getParent()) {
                View parent = (View) child.getParent();
                assertTrue(name + " is hidden or has no size", child.getVisibility() == View.VISIBLE && !rect.isEmpty());
                rect.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
                if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof NestedScrollView
                        || parent instanceof AdapterView || parent instanceof RecyclerView) {
                    rect.set(0, 0, parent.getWidth(), parent.getHeight());
                } else {
                    assertTrue(name + " lies outside " + parent + " at " + rect, new Rect(0, 0, parent.getWidth(), parent.getHeight()).contains(rect));
                }
            }
        }
    }

    /**
     * Lays the window out as a phone's ({@link #assertOnPhone(View, View...)}) and touches it at the centre of the
     * view's part that shows (not cut off by a list or scroll view), as a finger taps the word or icon there: the tap
     * reaches whichever view takes it at that place.
     */
    public static void tapOnPhone(View window, View view) {
        assertOnPhone(window, view);
        Rect shown = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child != window; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            shown.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
            assertTrue(view + " is out of sight", shown.intersect(0, 0, parent.getWidth(), parent.getHeight()));
        }
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bill table of an editor ({@link #assertBillTableOnPhone(View, ViewGroup, ViewGroup, ViewGroup)}). */
    public static void assertBillTableOnPhone(Activity editor) {
        assertBillTableOnPhone(editor.getWindow().getDecorView(),
                (ViewGroup) editor.findViewById(com.talvatec.qiweibao.R.id.sv_table_title_right),
                (ViewGroup) editor.findViewById(com.talvatec.qiweibao.R.id.lv_table_content_left),
                (ViewGroup) editor.findViewById(com.talvatec.qiweibao.R.id.lv_table_content_right));
    }

    /**
     * Checks a bill table on a phone ({@link #assertOnPhone(View, View...)}): each shown line's right-hand row has the
     * top and the height of its left-hand row, and each cell of the title row (the titles' scroll view or the row that
     * holds them) shows a word and stands over the row's cell of the same place (the row's children that are not
     * gone), with its left and its width.
     */
    public static void assertBillTableOnPhone(View window, ViewGroup titles, ViewGroup left, ViewGroup right) {
        assertOnPhone(window, titles, left, right);
        if (titles instanceof HorizontalScrollView) {
            titles = (ViewGroup) titles.getChildAt(0);
        }
        List<View> heads = cells(titles);
        assertTrue("no line shows", left.getChildCount() > 0);
        assertTrue("the left list shows " + left.getChildCount() + " lines, the right one " + right.getChildCount(),
                left.getChildCount() == right.getChildCount());
        for (View head : heads) {
            assertTrue("a title has no word or no width: " + head, head.getWidth() > 0 && word(head));
        }
        for (int i = 0; i < left.getChildCount(); i++) {
            Rect line = place(window, left.getChildAt(i));
            Rect row = place(window, right.getChildAt(i));
            assertTrue("line " + (i + 1) + " stands at " + line + " on the left, at " + row + " on the right",
                    line.top == row.top && line.height() == row.height());
            List<View> cells = cells((ViewGroup) right.getChildAt(i));
            assertTrue("line " + (i + 1) + " has " + cells.size() + " cells under " + heads.size() + " titles", cells.size() == heads.size());
            for (int j = 0; j < cells.size(); j++) {
                Rect head = place(window, heads.get(j));
                Rect cell = place(window, cells.get(j));
                assertTrue("cell " + (j + 1) + " of line " + (i + 1) + " at " + cell + " is not under its title at " + head,
                        cell.left == head.left && cell.width() == head.width());
            }
        }
    }

    private static List<View> cells(ViewGroup row) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getVisibility() != View.GONE) {
                cells.add(row.getChildAt(i));
            }
        }
        return cells;
    }

    private static boolean word(View view) {
        if (view instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) view;
            return text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE && word(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static Rect place(View window, View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child != window; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            rect.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
        }
        return rect;
    }

    private static int phone(int size, int screen) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    private static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A finger drawn down (dp above 0) or up over the view from its middle, as a user pulls it. */
    public static void pull(View list, int dp) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() / 2f;
        float by = dp * list.getResources().getDisplayMetrics().density;
        View window = list.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + by * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y + by, 0));
    }

    /**
     * Drags the chat's list down, as a finger pulls it for older messages; its spinner (the last child) ends its
     * animation as a drawn frame would (no frames are drawn here).
     */
    public static void pullDown(Activity chat) throws Exception {
        ViewGroup pull = chat.findViewById(com.talvatec.qiweibao.R.id.lv_swipe_layout);
        long now = SystemClock.uptimeMillis();
        for (int y = 0; y <= 800; y += 40) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now + y, y == 0 ? MotionEvent.ACTION_DOWN : y == 800 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
        }
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(pull.getChildAt(pull.getChildCount() - 1));
    }

    /** Stores a record in a collection of the stand-in; fields given as name, value, ... */
    public static Map<String, Object> add(String collection, Object... fields) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            record.put((String) fields[i], fields[i + 1]);
        }
        return BackendServer.store().add(collection, record);
    }

    public static List<Map<String, Object>> records(String collection) {
        return BackendServer.store().list(collection);
    }

    /**
     * Taps the item that reads the text in the list of the dialog shown last; false when none shows it.
     */
    public static boolean clickDialogItem(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog == null || dialog.getWindow() == null ? null
                : find(dialog.getWindow().getDecorView(), android.widget.ListView.class);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (shows(item, text)) {
                list.performItemClick(item, i, i);
                return true;
            }
        }
        return false;
    }

    /** Whether the view or one inside it reads the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
