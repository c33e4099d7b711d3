/*
 * Resizes a view's layout params in place to fit a bitmap's aspect ratio. A landscape bitmap wider
 * than half the screen width becomes screenWidth/3 wide; with an 800x400 bitmap on a 1080 screen,
 * 800>540 gives 360x180. A portrait bitmap taller than a quarter of the screen height becomes
 * screenHeight/4 tall. Smaller bitmaps keep their natural size. Square bitmaps become
 * screenWidth/3 on both sides in either branch.
 */
package com.talvatec.cnlife.utils;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class SetImageViewHeightWidth {

	public static void setHeghtWidth(View view, Bitmap bitmap, int screenWidth, int screenHeigth) {
		// The view must already have layout params; they are changed directly and no new layout
		// pass is requested here.
		ViewGroup.LayoutParams layout = view.getLayoutParams();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Log.e("width", "" + width);
		Log.e("height", "" + height);

		if (width > height) {
			double imageZoom = Double.valueOf(height) / Double.valueOf(width);
			if (width > screenWidth / 2) {
				int layoutw = screenWidth / 3;
				layout.width = layoutw;
				layout.height = (int) (layoutw * imageZoom);
			} else {
				layout.width = width;
				layout.height = (int) (width * imageZoom);
			}
		}
		if (height > width) {
			// For a 300x600 bitmap on a 1920 screen, 600>480 gives height 480 and width 240.
			double imageZoom = Double.valueOf(width) / Double.valueOf(height);
			if (height > screenHeigth / 4) {
				int layouth = screenHeigth / 4;
				layout.height = layouth;
				layout.width = (int) (layouth * imageZoom);
			} else {
				layout.height = height;
				layout.width = (int) (height * imageZoom);
			}
		}
		if (width == height) {
			if (width >= screenHeigth / 2) {
				int layoutw = screenWidth / 3;// 1/3
				layout.height = layoutw;
				layout.width = layoutw;
			} else {
				layout.height = screenWidth / 3;
				layout.width = screenWidth / 3;
			}
		}
	}
}
