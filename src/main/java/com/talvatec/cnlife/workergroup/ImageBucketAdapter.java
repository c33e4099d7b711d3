/*
 * Feeds album folders to an adapter view. refreshAD swaps in a whole new list and triggers a
 * redraw, and getView fills one reused row per bucket with the folder name, its count and, when
 * the folder has images, the first image's thumbnail loaded through Universal Image Loader.
 */
package com.talvatec.cnlife.workergroup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.utils.ImageBucket;
import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.utils.ILUtil;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 相册的文件夹：第一张图、名称和张数
 */
public class ImageBucketAdapter extends BaseAdapter {
	private final Activity act;
	private List<ImageBucket> dataList;
	private final ImageLoader imageLoader = ILUtil.getImageLoder();

	public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
		this.act = act;
		this.dataList = list;
	}

	public void refreshAD(List<ImageBucket> list) {
		this.dataList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still index dataList directly, so
		// they are reached only when getCount is above zero.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when there is no recycled view, so the same row view is reused for
		// different buckets.
		if (convertView == null) {
			convertView = act.getLayoutInflater().inflate(R.layout.cnlife_item_image_bucket, parent, false);
		}
		ImageView iv_image = MyUtils.getViewFromVH(convertView, R.id.iv_image);
		TextView tv_name = MyUtils.getViewFromVH(convertView, R.id.tv_name);
		TextView tv_count = MyUtils.getViewFromVH(convertView, R.id.tv_count);
		ImageBucket bucket = dataList.get(position);
		tv_name.setText(bucket.bucketName);
		tv_count.setText(String.valueOf(bucket.count));
		if (!bucket.imageList.isEmpty()) {
			imageLoader.displayImage("file://" + bucket.imageList.get(0).thumbnailPath, iv_image, ILUtil.getOptionsSquere());
		}
		return convertView;
	}
}
