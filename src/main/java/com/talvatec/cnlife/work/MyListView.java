package com.talvatec.cnlife.work;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

/**
 * 表格：表头（headId）和列表（listId）放在同一个水平滚动条（hsId）里，一起左右滑动；列表显示 adapter 的行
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
		head.setBackgroundColor(color);
	}
}
