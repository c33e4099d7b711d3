/*
 * Adapter that shows attachment names from the caller's list. When hasDel is true, each row shows
 * a delete icon that removes its entry from that same list and refreshes the view.
 */
package com.talvatec.cnlife.shenpi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvatec.cnlife.utils.MyUtils;
import com.torlelio.view.file.model.FileBean;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 附件列表：文件名，hasDel 时每条可删除
 */
public class FuJianAdapter extends BaseAdapter {
	private final Activity activity;
	/**
	 * Held by reference, so removals made through the delete icon change the caller's list too.
	 */
	private final List<FileBean> fileList;
	private final boolean hasDel;

	public FuJianAdapter(Activity activity, List<FileBean> fileList, boolean hasDel) {
		this.activity = activity;
		this.fileList = fileList;
		this.hasDel = hasDel;
	}

	@Override
	public int getCount() {
		return fileList.size();
	}

	@Override
	public Object getItem(int position) {
		return fileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.cnlife_item_fujian, parent, false);
		}
		TextView tv_filename = MyUtils.getViewFromVH(convertView, R.id.tv_filename);
		View iv_del = MyUtils.getViewFromVH(convertView, R.id.iv_del);
		tv_filename.setText(fileList.get(position).getFileNm());
		iv_del.setVisibility(hasDel ? View.VISIBLE : View.GONE);
		// A new listener is set on every bind, so a recycled row deletes the position it was last
		// bound to.
		iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing shifts later entries down by one. notifyDataSetChanged binds the rows
				// again, so their positions match the list again.
				fileList.remove(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
