/*
 * Binds each StepStorageModelBean to a card with four input fields, a remark box and a picture
 * block. The item's "1" flags decide which parts are visible. Typing in any field writes the text
 * straight back into the bound item, so the item list itself holds the user's edits. Pictures go
 * into a nested five-column grid. Add and delete taps on that grid are forwarded to an optional
 * OnTagClickListener, together with the item and the row's current adapter position.
 */
package com.torlelio.view.step.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.step.model.StepStorageModelBean;
import com.talvatec.cnlife.view.widget.MyTextChanged;
import com.talvatec.qiweibao.R;

/**
 * Description：货品存销、陈列
 */
public class StepStorageAdapter extends BaseQuickAdapter<StepStorageModelBean, BaseViewHolder> {

	/**
	 * The id sent to onTagClickListener for a tap on the plus button, and the only id this adapter
	 * sends.
	 */
	public static final int ADD_PIC = 1; // 点击加号事件

	/**
	 * 按钮 点击 接口
	 */
	public interface OnTagClickListener {
		void onTagClickListener(StepStorageModelBean modelBean, int position, int id);

		/**
		 * The picture and its index come from PublicPicAdapter's delete callback, unchanged.
		 */
		void onDelPicClickListener(StepStorageModelBean modelBean, int position, PublicPicBean picBean, int photoIndex);
	}

	/**
	 * Stays null until set; every forwarding call checks it, so taps are ignored when no listener
	 * is set.
	 */
	private OnTagClickListener listener;

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Used to build the grid layout manager and picture adapter for every bound row.
	 */
	Context context;

	public StepStorageAdapter(Context context) {
		super(R.layout.x_adapter_step_storage);
		this.context = context;
	}

	@Override
	protected void convert(final BaseViewHolder helper, final StepStorageModelBean item) {
		// convert adds new TextWatchers on every bind. A reused holder would keep the watchers
		// from its earlier item and write edits into the wrong bean, so rows are kept out of
		// recycling.
		helper.setIsRecyclable(false);

		TextView tvName = helper.getView(R.id.tv_name);

		View viewHj = helper.getView(R.id.view_hj);
		View viewDj = helper.getView(R.id.view_dj);
		View viewSyt = helper.getView(R.id.view_syt);
		View viewBds = helper.getView(R.id.view_bds);
		EditText etHj = helper.getView(R.id.et_hj);
		EditText etDj = helper.getView(R.id.et_dj);
		EditText etSyt = helper.getView(R.id.et_syt);
		EditText etBds = helper.getView(R.id.et_bds);

		EditText etRemark = helper.getView(R.id.et_remark);
		LinearLayout llPic = helper.getView(R.id.ll_pic);
		ImageView ivAddPic = helper.getView(R.id.iv_add_pic);

		//是否显示
		if (MyStringUtil.eq("1", item.getIsHjpms())) {
			// Each visibility flag is compared with "1", and any other value hides its part. A
			// hidden field is not cleared, so the item keeps any value it already had.
			viewHj.setVisibility(View.VISIBLE);
		} else {
			viewHj.setVisibility(View.GONE);
		}
		if (MyStringUtil.eq("1", item.getIsDjpms())) {
			viewDj.setVisibility(View.VISIBLE);
		} else {
			viewDj.setVisibility(View.GONE);
		}
		if (MyStringUtil.eq("1", item.getIsSytwl())) {
			viewSyt.setVisibility(View.VISIBLE);
		} else {
			viewSyt.setVisibility(View.GONE);
		}
		if (MyStringUtil.eq("1", item.getIsBds())) {
			viewBds.setVisibility(View.VISIBLE);
		} else {
			viewBds.setVisibility(View.GONE);
		}

		if (MyStringUtil.eq("1", item.getTextShow())) {
			etRemark.setVisibility(View.VISIBLE);
		} else {
			etRemark.setVisibility(View.GONE);
		}
		if (MyStringUtil.eq("1", item.getPicShow())) {
			llPic.setVisibility(View.VISIBLE);
		} else {
			llPic.setVisibility(View.GONE);
		}

		//显示
		tvName.setText(MyStringUtil.show(item.getMdNm()));

		initAdapterPic(helper, item, ivAddPic);

		// 编辑事件
		etHj.setText(item.getHjpms());
		// The watcher is attached after setText, so filling in the stored value does not run the
		// setter again.
		etHj.addTextChangedListener(new MyTextChanged() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				item.setHjpms(s.toString());
			}
		});
		etDj.setText(item.getDjpms());
		etDj.addTextChangedListener(new MyTextChanged() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				item.setDjpms(s.toString());
			}
		});
		etSyt.setText(item.getSytwl());
		etSyt.addTextChangedListener(new MyTextChanged() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				item.setSytwl(s.toString());
			}
		});
		etBds.setText(item.getBds());
		etBds.addTextChangedListener(new MyTextChanged() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				item.setBds(s.toString());
			}
		});

		etRemark.setText(item.getRemo());
		etRemark.addTextChangedListener(new MyTextChanged() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				item.setRemo(s.toString());
			}
		});
	}

	/**
	 * 图片列表：加号添加图片，删除图片回调
	 */
	private void initAdapterPic(final BaseViewHolder helper, final StepStorageModelBean item, ImageView ivAddPic) {
		RecyclerView recyclerView = helper.getView(R.id.recyclerview_pic);
		// 列表
		GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
		recyclerView.setLayoutManager(layoutManager);
		PublicPicAdapter adapter = new PublicPicAdapter(context,
				layoutManager
		);
		recyclerView.setAdapter(adapter);
		adapter.setNewData(item.getPicList());
		// 加号
		ivAddPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at tap time, not at bind time. RecyclerView returns
				// NO_POSITION (-1) when the row is no longer bound to data.
				if (listener != null)
					listener.onTagClickListener(item, helper.getAdapterPosition(), ADD_PIC);
			}
		});
		// 删除图片
		adapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
			@Override
			public void onDeletePicListener(int photoIndex, PublicPicBean picBean) {
				// The picture is not removed here; removing it from the item's list is left to the
				// listener.
				if (listener != null)
					listener.onDelPicClickListener(item, helper.getAdapterPosition(), picBean, photoIndex);
			}
		});
	}
}
