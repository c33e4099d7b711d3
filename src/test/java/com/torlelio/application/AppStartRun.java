package com.torlelio.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

/**
 * The start command (README): starts the backend stand-in, then runs the app from the manifest's launcher
 * under Robolectric, agrees to the privacy dialog, logs in as the seeded user and saves a PNG of each
 * screen it shows under target/screens/, named after the screen. It goes as far as the classes in the
 * build allow and prints how far it got. Run by `mvn -B test -Dtest=AppStartRun`, not by the plain test run.
 * It runs the program's own MyApp, not the tests' TestMyApp: a single run needs no click guard opened
 * between tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {
    private static final File SCREENS = new File("target/screens");
    private Application app;

    @Test
    public void start() throws Exception {
        System.out.println("start: backend stand-in at " + BackendServer.start());
        SCREENS.mkdirs();
        app = RuntimeEnvironment.getApplication();
        System.out.println("start: application " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (next == null) {
            System.out.println("start: the manifest has no launcher in the build");
            return;
        }
        for (int step = 0; step < 8 && next != null; step++) {
            Activity activity = open(next);
            if (activity == null) {
                return;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                shot(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                System.out.println("start: agrees to the dialog on " + activity.getClass().getSimpleName());
                click(dialog.getWindow().getDecorView(), "layout_ok");
            }
            if (activity.getClass().getSimpleName().equals("XLoginActivity")) {
                type(activity, "et_account", "13800000000");
                type(activity, "et_pwd", "123456");
                shot(activity.getWindow().getDecorView(), "XLoginActivity-filled");
                System.out.println("start: logs in as the seeded user");
                click(activity.getWindow().getDecorView(), "btn_login");
            }
            next = waitForNextStarted();
        }
        System.out.println("start: done, screens in " + SCREENS.getAbsolutePath());
    }

    private Activity open(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("start: " + name + " is not in the build; stops here");
            return null;
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(activity.getWindow().getDecorView(), cls.getSimpleName());
        System.out.println("start: shows " + cls.getSimpleName());
        return activity;
    }

    /** Waits for the screen that the last action starts (a server answer arrives on the main looper). */
    private Intent waitForNextStarted() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private View find(View root, String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private void click(View root, String idName) {
        View v = find(root, idName);
        if (v != null) {
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void type(Activity activity, String idName, String text) {
        View v = find(activity.getWindow().getDecorView(), idName);
        if (v instanceof EditText) {
            ((EditText) v).setText(text);
        }
    }

    private void shot(View view, String name) throws Exception {
        int w = 720, h = 1280;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
