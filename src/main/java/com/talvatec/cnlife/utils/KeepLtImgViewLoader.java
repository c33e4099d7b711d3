/*
 * Fills a horizontal row with square thumbnails for a saved post's pictures, loading each one from
 * the server's upload folder.
 */
package com.talvatec.cnlife.utils;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvatec.cnlife.beans.KeepImgBean;
import com.torlelio.utils.ILUtil;

import java.util.List;

/**
 * 把收藏的帖子的图片（缩略图）排在布局里
 */
public class KeepLtImgViewLoader {
	private final LinearLayout container;
	private final Activity activity;

	public KeepLtImgViewLoader(LinearLayout container, Activity activity) {
		this.container = container;
		this.activity = activity;
	}

	public void loadData(List<KeepImgBean> pics) {
		// Old views are removed first, so repeated calls replace the row instead of adding to it.
		// A null list leaves the row empty.
		container.removeAllViews();
		if (pics == null) {
			return;
		}
		// Converts 72 dp to pixels. At density 2.0 the squares are 144 px, with a 14 px right
		// margin from the integer division 144/10.
		int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
		for (KeepImgBean pic : pics) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.rightMargin = size / 10;
			container.addView(image, params);
			ILUtil.getImageLoder().displayImage(Constans.ROOT + "/upload/" + pic.picMini, image, ILUtil.getOptionsSquere());
		}
	}
}
