/*
 * Shows images from PublicPicBean items as square cells. Each cell is sized from the grid or from
 * a fixed dimension, relative paths are resolved against Constans.IMGROOTHOST, and images load
 * through MyGlideUtil. Tapping a cell opens a zoom view over every image in the list. Tapping the
 * delete area or long-pressing asks for confirmation, then hands the position and the bean to
 * OnDeletePicListener. The adapter removes no data itself, so the listener owns the deletion and
 * any refresh.
 */
package com.zenmelio.cashier.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.common.model.PublicPicBean;
import com.zenmelio.cashier.listener.OnOkClickListener;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.zenmelio.cashier.util.MyGlideUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;

import java.util.List;

/**
 * 描述：公共上传图片
 */
public class PublicPicAdapter extends BaseQuickAdapter<PublicPicBean, BaseViewHolder> {

    /**
     * This is cast to Activity whenever a dialog is shown, so it must be an Activity context.
     */
    private Context mContext;
    /**
     * When set, cells are sized from its width and span count. When null, a fixed dp_105 square is
     * used.
     */
    private GridLayoutManager manager;
    /**
     * Defaults to true, so the first two constructors always show the delete area.
     */
    private boolean showDel=true;

    public PublicPicAdapter(Context context) {
        super(R.layout.x_adapter_common_pic);
        this.mContext = context;
    }

    public PublicPicAdapter(Context context, GridLayoutManager manager) {
        super(R.layout.x_adapter_common_pic);
        this.mContext = context;
        this.manager = manager;
    }
        public PublicPicAdapter(Context context, GridLayoutManager manager,boolean showDel) {
        super(R.layout.x_adapter_common_pic);
        this.mContext = context;
        this.manager = manager;
        this.showDel=showDel;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PublicPicBean item) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse this row's views for
        // another item.
        helper.setIsRecyclable(false);
        View itemLayout = helper.getView(R.id.item_layout);
        ImageView itemIv = helper.getView(R.id.item_iv);
        View itemLayoutDel = helper.getView(R.id.item_layout_del);

        if(showDel){
            itemLayoutDel.setVisibility(View.VISIBLE);
        }else{
            itemLayoutDel.setVisibility(View.GONE);
        }

        // Cells are square: a manager 900 pixels wide with 3 spans gives 300 by 300. This branch
        // edits the existing params, while the other branch replaces them with new RelativeLayout
        // params.
        if (MyNullUtil.isNotNull(manager)) {    // 使用grid相片
            ViewGroup.LayoutParams mLayoutParams = itemIv.getLayoutParams();
            mLayoutParams.width = manager.getWidth() / manager.getSpanCount();
            mLayoutParams.height = manager.getWidth() / manager.getSpanCount();
            itemIv.setLayoutParams(mLayoutParams);
        } else {
            int dp105 = (int) mContext.getResources().getDimension(R.dimen.dp_105);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp105, dp105);
            itemIv.setLayoutParams(layoutParams);
        }

        String pic = item.getPic();
        if (!MyStringUtil.isStartsWith(item.getPic(), "file://") &&
                !MyStringUtil.isStartsWith(item.getPic(), Constans.IMGROOTHOST)) {
            pic = Constans.IMGROOTHOST + item.getPic();
        }

        MyGlideUtil.getInstance().displayImageSquere(pic, itemIv);

        // Captured at bind time, so the click, long-press and delete callbacks report the position
        // the item had when it was bound.
        final int position = helper.getAdapterPosition(); // 最新的位置
        itemLayoutDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog's OK callback reaches the delete listener, and nothing happens
                // when no listener is set.
                MyDialogUtil.getInstance().showDialogPublicTip((Activity) mContext, "确定删除图片？")
                        .setOnOkClickListener(new OnOkClickListener() {
                            @Override
                            public void onOkClickListener() {
                                if (onDeletePicListener != null)
                                    onDeletePicListener.onDeletePicListener(position, item);
                            }
                        });
            }
        });

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds every path with the same host rule as convert, so the zoom view gets
                // full addresses for all images and opens at this cell's position.
                List<PublicPicBean> list = getData();
                String[] picStrings = new String[list.size()];

                for (int i = 0; i < list.size(); i++) {
                    picStrings[i] = list.get(i).getPic();
                    if (!MyStringUtil.isStartsWith(picStrings[i], "file://") &&
                            !MyStringUtil.isStartsWith(picStrings[i], Constans.IMGROOTHOST)) {
                        picStrings[i] = Constans.IMGROOTHOST + picStrings[i];
                    }
                }

                ActivityManager.getInstance().zoomPic(mContext, picStrings, position );
            }
        });

        itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press offers the same delete confirmation as the delete area, whatever
                // showDel is set to.
                MyDialogUtil.getInstance().showDialogPublicTip((Activity) mContext, "确定删除图片？")
                        .setOnOkClickListener(new OnOkClickListener() {
                            @Override
                            public void onOkClickListener() {
                                if (onDeletePicListener != null)
                                    onDeletePicListener.onDeletePicListener(position, item);
                            }
                        });

                // true consumes the long press, so the click listener above does not run on
                // release.
                return true;
            }
        });
    }

    private OnDeletePicListener onDeletePicListener;

    public void setOnDeletePicListener(OnDeletePicListener onDeletePicListener) {
        this.onDeletePicListener = onDeletePicListener;
    }

    /**
     * Called after a confirmed delete with the bound position and the item. The adapter itself
     * removes nothing from its data.
     */
    public interface OnDeletePicListener {
        void onDeletePicListener(int Position, PublicPicBean obj);
    }
}
