/*
 * Wires an activity's shared top bar when constructed, so build it after setContentView. Each view
 * is optional and is skipped when the layout does not contain it.
 */
package com.talvatec.cnlife.customview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvatec.qiweibao.R;

/**
 * 页面的公共标题栏（comm_back 返回，comm_title 标题）：返回关闭页面，标题为页面的名称
 */
public class CommTopBarView {

	public CommTopBarView(final Activity activity) {
		View back = activity.findViewById(R.id.comm_back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
		TextView title = (TextView) activity.findViewById(R.id.comm_title);
		if (title != null) {
			// getTitle gives the activity's label unless setTitle was called before this
			// constructor ran.
			title.setText(activity.getTitle());
		}
	}
}
