/*
 * Base page for this app's screens: it drops the title bar, keeps the page itself in mContext and
 * builds a MenuPopWindow. Its click handler is empty for subclasses to override.
 */
package com.talvatec.cnlife.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.talvatec.cnlife.chat.MenuPopWindow;

/**
 * 这一版本的页面的基类：没有标题栏；mContext 为页面自己，popInstance 是页面右上角的菜单
 */
public class BaseNoTitleActivity extends FragmentActivity implements View.OnClickListener {
	protected Context mContext;
	protected MenuPopWindow popInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before any content view is set, because Android only accepts window features
		// at that point.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
		popInstance = new MenuPopWindow(this);
	}

	@Override
	public void onClick(View v) {
	}
}
