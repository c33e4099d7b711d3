// Stand-in for XDroidMvp's Router: builds an Intent with extras for a target screen and starts it.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class Router {

    private final Activity from;
    private final Bundle data = new Bundle();
    private Class<?> to;
    private int requestCode = -1;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    /**
     * Closes the given screen.
     */
    public static void pop(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        data.putBoolean(key, value);
        return this;
    }

    public Router putIntegerArrayList(String key, ArrayList<Integer> value) {
        data.putIntegerArrayList(key, value);
        return this;
    }

    public Router putSerializable(String key, java.io.Serializable value) {
        data.putSerializable(key, value);
        return this;
    }

    /**
     * With a request code the screen is started for a result.
     */
    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        if (from == null || to == null) {
            return;
        }
        Intent intent = new Intent(from, to);
        intent.putExtras(data);
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }
}
