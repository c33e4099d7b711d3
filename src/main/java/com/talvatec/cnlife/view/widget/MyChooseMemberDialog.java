/*
 * Abstract BaseDialog subclass that passes itself as the type argument. It adds only a Context
 * constructor.
 */
package com.talvatec.cnlife.view.widget;

import android.content.Context;

import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

/**
 * 选择成员的对话框基类：各对话框用它作 BaseDialog 的类型参数
 */
public abstract class MyChooseMemberDialog extends BaseDialog<MyChooseMemberDialog> {

    public MyChooseMemberDialog(Context context) {
        super(context);
    }
}
