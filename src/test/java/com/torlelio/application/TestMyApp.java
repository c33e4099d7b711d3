package com.torlelio.application;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The application that Robolectric starts for each test in place of MyApp (it looks for "Test" +
 * the manifest's application class). It is MyApp, and it opens ButterKnife's click guard again: the
 * guard closes on a click and opens on the next turn of the main looper, which a test that ends
 * right after a click never runs, so every bound click of the later tests in the same JVM was lost.
 */
public class TestMyApp extends MyApp {

    @Override
    public void onCreate() {
        openClickGuard();
        super.onCreate();
    }

    /** Opens ButterKnife's click guard (also between two taps that no turn of the main looper parts). */
    public static void openClickGuard() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
