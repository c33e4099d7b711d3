// Stand-in for XDroidMvp's XLog: writes debug and error lines to android.util.Log.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {

    private static final String TAG = "XLog";

    public static void d(String msg, Object... args) {
        log(Log.DEBUG, msg, args);
    }

    public static void e(String msg, Object... args) {
        log(Log.ERROR, msg, args);
    }

    /**
     * With a format ("%") the arguments fill it; otherwise the first string is the tag and the
     * arguments are the message, as the callers write XLog.e("tag", value).
     */
    private static void log(int priority, String msg, Object... args) {
        String tag = TAG;
        String text = msg;
        if (args != null && args.length > 0) {
            if (msg != null && msg.contains("%")) {
                text = String.format(msg, args);
            } else {
                tag = String.valueOf(msg);
                StringBuilder sb = new StringBuilder();
                for (Object arg : args) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(arg);
                }
                text = sb.toString();
            }
        }
        Log.println(priority, tag, String.valueOf(text));
    }
}
