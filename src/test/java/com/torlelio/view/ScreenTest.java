package com.torlelio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.step.adapter.WareAdapter;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.ui.ChooseWareActivity3;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;

import server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the sales screens' tests share: the backend stand-in, a screen opened by its route (the
 * jump that the program calls), waiting on the main looper for the server's answer.
 */
public final class ScreenTest {

    private ScreenTest() {
    }

    public static void startServer() {
        BackendServer.start();
    }

    /** Stores a record in the stand-in's collection and answers it (with its id). */
    public static Map<String, Object> seed(String collection, Object... keyValues) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            record.put((String) keyValues[i], keyValues[i + 1]);
        }
        return BackendServer.store().add(collection, record);
    }

    /** Gives the seeded menu's app a button right (the code that the screen asks MyMenuUtil for). */
    @SuppressWarnings("unchecked")
    public static void grant(String appCode, String buttonCode) {
        // plain maps and lists: the records may come from the stand-in's copy in another class loader
        for (Map<String, Object> group : BackendServer.store().list("apps")) {
            for (Object app : (List<Object>) group.get("children")) {
                Map<String, Object> a = (Map<String, Object>) app;
                if (appCode.equals(String.valueOf(a.get("applyCode")))) {
                    List<Object> buttons = (List<Object>) a.get("children");
                    if (buttons == null) {
                        buttons = new ArrayList<>();
                        a.put("children", buttons);
                    }
                    Map<String, Object> button = new HashMap<>();
                    button.put("applyCode", buttonCode);
                    buttons.add(button);
                }
            }
        }
    }

    /** Takes a button right from the seeded menu's app (grant gives it back). */
    @SuppressWarnings("unchecked")
    public static void revoke(String appCode, String buttonCode) {
        for (Map<String, Object> group : BackendServer.store().list("apps")) {
            for (Object app : (List<Object>) group.get("children")) {
                Map<String, Object> a = (Map<String, Object>) app;
                if (appCode.equals(String.valueOf(a.get("applyCode"))) && a.get("children") != null) {
                    ((List<Object>) a.get("children")).removeIf(b -> buttonCode.equals(((Map<String, Object>) b).get("applyCode")));
                }
            }
        }
    }

    /** Opens the screen that a jump of the program starts from a host screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T route(Activity host, Runnable jump) {
        jump.run();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the route starts no screen", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a screen from the apps menu's jump (ActivityManager.jumpActivity). */
    public static <T extends Activity> T fromMenu(final Class<T> cls) {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return route(host, new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance().jumpActivity(host, cls);
            }
        });
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for " + what + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lets the app finish what a server answer starts (closing the screen, reloading a list), so
     * that none of it lands in the next test.
     */
    public static void settle() {
        try {
            for (int i = 0; i < 25; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    public static int rows(Activity activity, int recyclerViewId) {
        return rows(activity.getWindow().getDecorView(), recyclerViewId);
    }

    /** The rows of a list under a root view (a fragment's, where tabs hold lists of one id); none while the list is not there yet. */
    public static int rows(View root, int recyclerViewId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    public static <T> int rowOf(Activity activity, int recyclerViewId, Function<T, String> key, String value) {
        return rowOf(activity.getWindow().getDecorView(), recyclerViewId, key, value);
    }

    /** The row of a list whose item reads the value under the key; -1 while none does (or the list is not there yet). */
    @SuppressWarnings("unchecked")
    public static <T> int rowOf(View root, int recyclerViewId, Function<T, String> key, String value) {
        RecyclerView recyclerView = root == null ? null : (RecyclerView) root.findViewById(recyclerViewId);
        BaseQuickAdapter<?, ?> adapter = recyclerView == null ? null : (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if (value.equals(key.apply((T) adapter.getData().get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** The view of the shown fragment of the type (where each tab is a fragment with its own list); null while there is none. */
    public static View shownFragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** In a goods chooser: adds the ware with its count and price (the dialog of its +), then confirms the choice. */
    public static void chooseWare(final Activity wares, final String wareNm, String count, String price) {
        waitFor("the goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(wares, R.id.rv_right, ShopInfoBean.Data::getWareNm, wareNm) >= 0;
            }
        });
        clickRowChild(wares, R.id.rv_right, rowOf(wares, R.id.rv_right, ShopInfoBean.Data::getWareNm, wareNm), R.id.iv_add_choose_shop);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_count)).setText(count);
        ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        dialog.findViewById(R.id.view_ok).performClick();
        ShadowLooper.idleMainLooper();
        // an order's ware is taken once the server has answered its promotions; the answer goes to the listener that the
        // last query set, so the next ware waits for it
        waitFor("the ware taken", () -> ((WareAdapter) ((RecyclerView) wares.findViewById(R.id.rv_right)).getAdapter()).mMapAddWare.values().stream()
                .anyMatch(ware -> wareNm.equals(ware.getWareNm())));
        click(wares, R.id.tv_confirm_choose_shop);
    }

    /** From an editor: the goods chooser that the table's corner opens takes the priced ware, and hands it back. */
    public static void addWare(final Activity edit, String wareNm, String count, String price) {
        ChooseWareActivity3 wares = route(edit, new Runnable() {
            @Override
            public void run() {
                click(edit, R.id.tv_table_title_left);
            }
        });
        chooseWare(wares, wareNm, count, price);
        shadowOf(edit).receiveResult(wares.getIntent(), shadowOf(wares).getResultCode(), shadowOf(wares).getResultIntent());
    }

    /** The row's holder once the list has scrolled to it and laid it out. */
    private static RecyclerView.ViewHolder holderAt(View root, int recyclerViewId, int position) {
        return holderAt((RecyclerView) root.findViewById(recyclerViewId), position);
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    /** Taps a row of a list, as a user would once the list has laid it out. */
    public static void clickRow(Activity activity, int recyclerViewId, int position) {
        clickRow(activity.getWindow().getDecorView(), recyclerViewId, position);
    }

    public static void clickRow(View root, int recyclerViewId, int position) {
        holderAt(root, recyclerViewId, position).itemView.performClick();
    }

    /** Taps a view inside a row (the adapter's child click). */
    public static void clickRowChild(Activity activity, int recyclerViewId, int position, int childId) {
        clickRowChild(activity.getWindow().getDecorView(), recyclerViewId, position, childId);
    }

    public static void clickRowChild(View root, int recyclerViewId, int position, int childId) {
        RecyclerView.ViewHolder holder = holderAt(root, recyclerViewId, position);
        View child = holder.itemView.findViewById(childId);
        assertNotNull("no view to tap in row " + position, child);
        child.performClick();
    }

    /** A view inside a row, once the list has laid the row out. */
    public static View rowChild(Activity activity, int recyclerViewId, int position, int childId) {
        return holderAt(activity.getWindow().getDecorView(), recyclerViewId, position).itemView.findViewById(childId);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view to click", view);
        view.performClick();
    }

    /** Taps the button of the dialog shown last that reads the text (a NormalDialog's 确定). */
    public static void clickInDialog(String text) {
        View button = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", button);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the item of a menu or list dialog on screen that reads the text (the last shown one's). */
    public static void clickMenuItem(String text) {
        ShadowLooper.idleMainLooper();
        View item = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View row = dialog.isShowing() ? rowWithText(dialog, text) : null;
            item = row != null ? row : item;
        }
        assertNotNull("no " + text + " in the menu", item);
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether a dialog on screen shows the text (in its list, once scrolled to it). */
    public static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()
                    && (withText(dialog.getWindow().getDecorView(), text) != null || rowWithText(dialog, text) != null)) {
                return true;
            }
        }
        return false;
    }

    /** The row of the dialog's list that reads the text, laid out as the list scrolls to each row. */
    private static View rowWithText(Dialog dialog, String text) {
        RecyclerView list = OfficeTestSupport.find(dialog.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = holderAt(list, i).itemView;
            if (withText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The input of a dialog that asks for a value (an AlertDialog with an EditText). */
    public static EditText editIn(Dialog dialog) {
        return editIn(dialog.getWindow().getDecorView());
    }

    private static EditText editIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
