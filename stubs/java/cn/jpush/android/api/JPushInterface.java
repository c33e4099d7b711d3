package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface), a push service's client that is not
 * rebuilt: no push server is reached and no message arrives. The alias and tags are kept on this
 * device and the callback is told success (code 0) on the main thread.
 */
public class JPushInterface {
    private static String sAlias;
    private static Set<String> sTags;

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        if (alias != null) sAlias = alias;
        if (tags != null) sTags = tags;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, sAlias, sTags));
        }
    }
}
