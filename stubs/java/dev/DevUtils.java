// Stand-in for DevUtils' dev.DevUtils: keeps the application context that the library's helpers use.
package dev;

import android.content.Context;

public final class DevUtils {

    private static Context sContext;

    private DevUtils() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
