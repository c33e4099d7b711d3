/*
 * Opens the object-chooser screen through ActivityManager for the held activity, passing null as
 * the second argument. It also keeps an ObjectEvent field.
 */
package com.torlelio.test;

import android.app.Activity;

import com.torlelio.event.ObjectEvent;
import com.torlelio.utils.ActivityManager;

/**
 * 选择对象相关操作
 */
public class TestChooseObject {

    private Activity context;
    //选择对象的EventBus事件
    ObjectEvent mCurrentObjectEvent;

    /**
     * 选择对象
     */
    public void chooseObject() {
        ActivityManager.getInstance().jumpToChooseObjectActivity(context, null);
    }

    /**
     * 接收对象选择事件
     */
    public void bindEvent() {

    }
}
