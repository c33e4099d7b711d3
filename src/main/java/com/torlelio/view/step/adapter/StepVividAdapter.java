/*
 * Binds each StepVividSubBean to a row showing its name, an editable remark and a nested
 * five-column picture grid. Remark edits are written straight back into the bean. Adding or
 * deleting a picture is only reported to the OnTagClickListener, which receives the bean and the
 * row's adapter position and makes the change itself.
 */
package com.torlelio.view.step.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.step.model.StepVividSubBean;
import com.talvatec.cnlife.view.widget.MyTextChanged;
import com.talvatec.qiweibao.R;

public class StepVividAdapter extends BaseQuickAdapter<StepVividSubBean, BaseViewHolder> {

	/**添加照片**/
	public static final int ADD_PIC = 1;
	/**删除照片**/
	public static final int DEL_PIC = 2;

	/**
	 * Optional; with none set, add and delete taps are ignored.
	 */
	private OnTagClickListener listener; // 监听事件
	Context context;


	public void setOnTagClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}

	public StepVividAdapter(Context context) {
		super(R.layout.x_adapter_step_vivid);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, StepVividSubBean item) {
		// The row's holder is kept out of reuse, so the remark watcher added below stays tied to
		// this item instead of writing into whichever bean the view would show next.
		helper.setIsRecyclable(false);
		TextView tv_name = helper.getView(R.id.tv_name);
		EditText et_remark = helper.getView(R.id.et_remark);
		ImageView iv_add_pic = helper.getView(R.id.iv_add_pic);

		// An empty name falls back to the fixed name.
		tv_name.setText(MyStringUtil.isNotEmpty(item.getName())?item.getName():item.getFixedName());
		initAdapterPic(helper,item,iv_add_pic);

		et_remark.setText(item.getRemark());
		// Each keystroke overwrites the bean's remark with the full current text, so nothing else
		// is needed to keep it.
		et_remark.addTextChangedListener(new MyTextChanged(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				item.setRemark(s.toString());
			}
		});
	}


	private void initAdapterPic(BaseViewHolder helper, StepVividSubBean item, ImageView iv_add_pic) {
		RecyclerView recyclerview_pic = helper.getView(R.id.recyclerview_pic);

		int columnNumber = 5; // 每行显示几个
		RecyclerView.LayoutManager manager = new GridLayoutManager(context, columnNumber);
		recyclerview_pic.setLayoutManager(manager);

		//照片
		PublicPicAdapter adapterPic = new PublicPicAdapter(context, (GridLayoutManager) manager);
		recyclerview_pic.setAdapter(adapterPic);
		// A new grid adapter is created on every bind and shows the bean's picture list.
		adapterPic.setNewData(item.getPicList());

		iv_add_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Sends ADD_PIC in the third argument; the row position is read at tap time,
					// not at bind time.
					listener.onTagClickListener(item,helper.getAdapterPosition(), ADD_PIC);
				}
			}
		});
		adapterPic.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
			@Override
			public void onDeletePicListener(int position, PublicPicBean picBean) {
				if (listener != null) {
					// The last argument is the picture's index in the nested grid, as reported by
					// PublicPicAdapter.
					listener.onDelPicClickListener(item,helper.getAdapterPosition(), picBean,position);
				}
			}
		});
	}



	public interface OnTagClickListener {
		void onTagClickListener(StepVividSubBean item,int adapterPosition, int position);
		void onDelPicClickListener(StepVividSubBean item,int adapterPosition, PublicPicBean picBean, int position);
	}
}
