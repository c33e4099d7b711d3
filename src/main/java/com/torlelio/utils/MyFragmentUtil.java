/*
 * Passes an activity result to every fragment held by the activity's support FragmentManager and,
 * depth first, to each of their child fragments. The work goes through a lazily created shared
 * instance.
 */
package com.torlelio.utils;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class MyFragmentUtil {

    private static MyFragmentUtil MANAGER;

    public static MyFragmentUtil getInstance() {
        if (MANAGER == null) MANAGER = new MyFragmentUtil();
        return MANAGER;
    }

    public void onActivityResult(FragmentActivity activity, int requestCode, int resultCode, @Nullable Intent data) {
        //将Activity的结果分发给所有Fragment及其子Fragment
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        for (int i = 0; i < supportFragmentManager.getFragments().size(); i++) {
            handleResult(supportFragmentManager.getFragments().get(i), requestCode, resultCode, data);
        }
    }

    /**
     * Calls the fragment itself before its children, so a parent sees the result first. Recursion
     * reaches nesting of any depth, and null children are skipped.
     */
    private void handleResult(Fragment curFragment, int requestCode, int resultCode, Intent data) {
        curFragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = curFragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment == null) continue;
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

}
