/*
 * Process-wide singleton that remembers menu button views. Once setColor is called, it switches
 * their background to the new_hint drawable, including menus registered later.
 */
package com.talvatec.cnlife.utils;

import android.view.View;

import com.talvatec.qiweibao.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 各页面的菜单按钮：有新消息时（广播 menucolor）一起换成提示的样子
 */
public class MenuColorManager {
	private static MenuColorManager instance;
	/**
	 * Weak references keep registered views from holding their pages in memory. Cleared references
	 * stay in the list and are skipped in setColor.
	 */
	private final List<WeakReference<View>> menus = new ArrayList<WeakReference<View>>();
	private boolean colorChange;

	public static synchronized MenuColorManager getInstance() {
		if (instance == null) {
			instance = new MenuColorManager();
		}
		return instance;
	}

	public void addMenu(View menu) {
		menus.add(new WeakReference<View>(menu));
		// A menu added after setColor gets the hint background at once.
		if (colorChange) {
			menu.setBackgroundResource(R.drawable.new_hint);
		}
	}

	public boolean isColorChange() {
		return colorChange;
	}

	//有新消息：菜单按钮换成提示的样子
	public void setColor() {
		colorChange = true;
		for (WeakReference<View> ref : menus) {
			View menu = ref.get();
			if (menu != null) {
				menu.setBackgroundResource(R.drawable.new_hint);
			}
		}
	}
}
