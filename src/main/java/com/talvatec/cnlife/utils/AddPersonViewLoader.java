/*
 * Rebuilds a LinearLayout with one column per person: a round head image loaded from the server
 * upload folder, with the name below it. Each loadData call first removes all old views, so it
 * replaces the content rather than appending. A null list leaves the container empty.
 */
package com.talvatec.cnlife.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.cnlife.lightoffice.beans.AddPersonBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.torlelio.utils.ILUtil;

import java.util.List;

/**
 * 把选中的人（type 1 责任人，2 关注人）排在布局里：头像和姓名
 */
public class AddPersonViewLoader {
	private final LinearLayout container;
	private final Context context;

	public AddPersonViewLoader(LinearLayout container, Context context, int type) {
		this.container = container;
		this.context = context;
	}

	public void loadData(List<AddPersonBean> persons) {
		container.removeAllViews();
		if (persons == null) {
			return;
		}
		// 48 dp converted to pixels with the screen density: density 2.0 gives 96 px squares.
		int size = (int) (48 * context.getResources().getDisplayMetrics().density);
		for (AddPersonBean person : persons) {
			LinearLayout item = new LinearLayout(context);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			ImageView head = new CircleImageView(context);
			item.addView(head, new LinearLayout.LayoutParams(size, size));
			ILUtil.getImageLoder().displayImage(Constans.ROOT + "/upload/" + person.getHeadimg(), head, ILUtil.getOptionsRound());
			TextView name = new TextView(context);
			name.setText(person.getMemberNm());
			item.addView(name);
			container.addView(item);
		}
	}
}
