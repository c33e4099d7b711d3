package com.torlelio.view.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.test.OfficeTestSupport;
import com.torlelio.utils.SPUtils;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the customer and visit tests share: the backend stand-in with the seeded member signed in,
 * a screen opened by the intent its route starts, waiting for the stand-in's answers, and
 * finding a text on a screen.
 */
public final class CustomerTestSupport {

    private CustomerTestSupport() {
    }

    /** Starts the stand-in and stores the seeded member (id 1, company 1) as a login does. */
    public static void signIn() {
        BackendServer.start();
        // 同意隐私政策后应用才打开本地数据库
        LitePal.initialize(RuntimeEnvironment.getApplication());
        SPUtils.setValues("memId", "1");
        SPUtils.setValues("companyId", "1");
        SPUtils.setValues("username", "张三");
        SPUtils.setValues("token", OfficeTestSupport.login("13800000000").getString("token"));
    }

    /** A plain activity that the routes start their screens from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen that the route started from the host, as the system would. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the route did not start " + cls.getName() + ": " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The camera and storage permissions, granted as the user would. */
    public static void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** What the camera hands back (result 1004): one photo it took, a small JPEG. */
    public static Intent photo(String name) {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return new Intent().putExtra("extra_result_items", items);
    }

    /** Lets screens bind the service as the system would: created, and its binder handed to them. */
    public static void bindable(Class<? extends Service> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Service service = Robolectric.buildService(cls).create().get();
        IBinder binder = service.onBind(new Intent(app, cls));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), binder);
    }

    /** Runs the main looper until the condition holds (the stand-in answers on another thread). */
    public static boolean waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Stores a record in a collection of the stand-in; fields given as name, value, ... */
    public static Map<String, Object> add(String collection, Object... fields) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            record.put((String) fields[i], fields[i + 1]);
        }
        return BackendServer.store().add(collection, record);
    }

    /** The first shown view under root whose text contains text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a row of the list shows text, the list scrolled through its rows (a small screen shows few). */
    public static boolean listed(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (findText(list, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The list row (the list's child) that shows text, or null. */
    public static View row(View root, String text) {
        View view = findText(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Clicks the list row that shows text (the row, not the text inside it). */
    public static boolean clickRow(View root, String text) {
        View row = row(root, text);
        return row != null && row.performClick();
    }

    public static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Whether the screen shows text once the frames that lay out a changed list have run. */
    public static boolean showsLaidOut(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return shows(activity, text);
    }
}
