/*
 * Finds the header and list in the activity's layout, binds the adapter to the list, and keeps the
 * header so setHeadColor can recolor it.
 */
package com.talvatec.cnlife.work;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

/**
 * 表格：列表（listId）显示 adapter 的行，表头（headId）可换底色；两者由布局摆放
 */
public class MyListView {

	private View head;

	public MyListView(Activity activity, HorizontalScrollView hs, int[] columns, int hsId,
					  int listId, int headId, BaseAdapter adapter) {
		head = activity.findViewById(headId);
		ListView list = (ListView) activity.findViewById(listId);
		list.setAdapter(adapter);
	}

	public void setHeadColor(int color) {
		// head is null if headId was not found in the layout, and this call then throws.
		head.setBackgroundColor(color);
	}
}
