/*
 * Grid adapter over a shared list of approvers. After the people it shows an "添加" cell. When the
 * list is not empty it also shows a "删除" cell, labelled "完成" in delete mode. Delete mode also
 * shows a delete mark on each person. The caller's list is used in place, so removeItem and
 * changes made elsewhere both show after notifyDataSetChanged.
 */
package com.talvatec.cnlife.shenpi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.cnlife.utils.Constans;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.widget.CircleImageView;
import com.torlelio.utils.ILUtil;
import com.torlelio.view.member.model.BuMenListBean;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 审批人的格子：各审批人，后面是“添加”，有人时再加“删除”（删除模式下为“完成”，各人显示删除标记）
 */
public class ShenPi_PersonAdatper extends BaseAdapter {
	private final Context context;
	private final List<BuMenListBean.MemberBean> shenPiList;
	private final ImageLoader imageLoder = ILUtil.getImageLoder();
	private final DisplayImageOptions options = ILUtil.getOptionsRound();
	/**
	 * Set through refreshAdapter. It only changes what is drawn; clicks are handled by whoever
	 * owns the grid.
	 */
	private boolean isDelModel;

	public ShenPi_PersonAdatper(Context context, List<BuMenListBean.MemberBean> shenPiList) {
		this.context = context;
		this.shenPiList = shenPiList;
	}

	public void refreshAdapter(boolean isDelModel) {
		this.isDelModel = isDelModel;
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		shenPiList.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With no people only the add cell shows (count 1). With 3 people the count is 5:
		// positions 0-2 are people, 3 is add and 4 is delete.
		return shenPiList.isEmpty() ? 1 : shenPiList.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// The add and delete cells return null, so callers tell them apart by comparing position
		// with the list size.
		return position < shenPiList.size() ? shenPiList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cnlife_item_shenpi_person, parent, false);
		}
		CircleImageView iv_userhead = MyUtils.getViewFromVH(convertView, R.id.iv_userhead);
		TextView tv_membername = MyUtils.getViewFromVH(convertView, R.id.tv_membername);
		ImageView iv_delmodel = MyUtils.getViewFromVH(convertView, R.id.iv_delmodel);
		int size = shenPiList.size();
		if (position < size) {
			BuMenListBean.MemberBean memberBean = shenPiList.get(position);
			tv_membername.setText(memberBean.getMemberNm());
			// The head image is loaded from the server upload folder by its stored file name,
			// using round display options.
			imageLoder.displayImage(Constans.ROOT + "/upload/" + memberBean.getMemberHead(), iv_userhead, options);
			iv_delmodel.setVisibility(isDelModel ? View.VISIBLE : View.GONE);
		} else {
			// position == size is the add cell; the position after it is the delete/done cell.
			iv_userhead.setImageResource(position == size ? R.drawable.add_member : R.drawable.delpic);
			tv_membername.setText(position == size ? "添加" : isDelModel ? "完成" : "删除");
			iv_delmodel.setVisibility(View.GONE);
		}
		return convertView;
	}
}
