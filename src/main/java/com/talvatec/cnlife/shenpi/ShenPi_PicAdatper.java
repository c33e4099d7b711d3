/*
 * Grid adapter over the static Constans.publish_pics list of local image paths. The list is read
 * on every call, so changes made elsewhere show after notifyDataSetChanged. The cells are the
 * pictures, then an add cell, then a delete cell only when there is at least one picture.
 */
package com.talvatec.cnlife.shenpi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.ILUtil;
import com.talvatec.qiweibao.R;

/**
 * 要提交的图片（Constans.publish_pics）的格子：各图片，后面是“添加”，有图时再加“删除”（删除模式下各图显示删除标记）
 */
public class ShenPi_PicAdatper extends BaseAdapter {
	private final Activity activity;
	private boolean isDelModel;

	public ShenPi_PicAdatper(Activity activity) {
		this.activity = activity;
	}

	public void refreshAdapter(boolean isDelModel) {
		this.isDelModel = isDelModel;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int size = Constans.publish_pics.size();
		// Zero pictures give one cell (add). Two pictures give four: 0-1 are pictures, 2 is add
		// and 3 is delete.
		return size == 0 ? 1 : size + 2;
	}

	@Override
	public Object getItem(int position) {
		return position < Constans.publish_pics.size() ? Constans.publish_pics.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.cnlife_item_shenpi_pic, parent, false);
		}
		ImageView iv_pic = MyUtils.getViewFromVH(convertView, R.id.iv_pic);
		ImageView iv_delmodel = MyUtils.getViewFromVH(convertView, R.id.iv_delmodel);
		int size = Constans.publish_pics.size();
		if (position < size) {
			ILUtil.getImageLoder().displayImage("file://" + Constans.publish_pics.get(position), iv_pic, ILUtil.getOptionsSquere());
			iv_delmodel.setVisibility(isDelModel ? View.VISIBLE : View.GONE);
		} else {
			// The delete cell keeps the same image in delete mode; only the marks on each picture
			// change.
			iv_pic.setImageResource(position == size ? R.drawable.ckin_addpic : R.drawable.delpic);
			iv_delmodel.setVisibility(View.GONE);
		}
		return convertView;
	}
}
