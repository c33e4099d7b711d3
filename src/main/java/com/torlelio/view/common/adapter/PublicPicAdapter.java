/*
 * Binds PublicPicBean items as square picture cells for a grid, each with an optional delete
 * badge. When a GridLayoutManager is supplied, the cell size is the grid's width split across its
 * spans; otherwise it is a fixed dimension. Picture paths become loadable URLs by the same prefix
 * rule both for display and for the zoom view, which receives every picture and the tapped index.
 * Tapping the badge or long-pressing a cell opens a confirmation dialog and then hands the
 * position and bean to the listener; the adapter never removes the item itself.
 */
package com.torlelio.view.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.common.model.PublicPicBean;
import com.talvatec.qiweibao.R;

import java.util.List;

public class PublicPicAdapter extends BaseQuickAdapter<PublicPicBean, BaseViewHolder> {
    /**
     * Defaults to true, so only the three-argument constructor can hide the delete badge.
     */
    private boolean showDel = true;
    /**
     * Null unless given to a constructor; when null, cells use the dp_105 size instead.
     */
    private GridLayoutManager manager;

    public interface OnDeletePicListener {
        void onDeletePicListener(int position, PublicPicBean item);
    }

    private OnDeletePicListener onDeletePicListener;

    public PublicPicAdapter(Context mContext) {
        super(R.layout.x_adapter_common_pic);
        this.mContext = mContext;
    }

    public PublicPicAdapter(Context mContext, GridLayoutManager manager) {
        super(R.layout.x_adapter_common_pic);
        this.mContext = mContext;
        this.manager = manager;
    }

    public PublicPicAdapter(Context mContext, GridLayoutManager manager, boolean showDel) {
        super(R.layout.x_adapter_common_pic);
        this.mContext = mContext;
        this.manager = manager;
        this.showDel = showDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PublicPicBean item) {
        helper.setIsRecyclable(false);
        View rlPic = helper.getView(R.id.item_layout);
        ImageView imgPic = (ImageView) helper.getView(R.id.item_iv);
        View imgDel = helper.getView(R.id.item_layout_del);
        if (showDel) {
            imgDel.setVisibility(View.VISIBLE);
        } else {
            imgDel.setVisibility(View.GONE);
        }
        if (MyNullUtil.isNotNull(manager)) {
            ViewGroup.LayoutParams params = imgPic.getLayoutParams();
            // Width and height both take the per-span share, e.g. a 900-pixel grid with 3 spans
            // gives 300 by 300 pixels; integer division drops any remainder.
            params.width = manager.getWidth() / manager.getSpanCount();
            params.height = manager.getWidth() / manager.getSpanCount();
            imgPic.setLayoutParams(params);
        } else {
            float picWidth = mContext.getResources().getDimension(R.dimen.dp_105);
            imgPic.setLayoutParams(new RelativeLayout.LayoutParams((int) picWidth, (int) picWidth));
        }
        String picUrl;
        if (MyStringUtil.isStartsWith(item.getPic(), "file://")) {
            picUrl = item.getPic();
        } else {
            if (MyStringUtil.isStartsWith(item.getPic(), Constans.IMGROOTHOST)) {
                picUrl = item.getPic();
            } else {
                picUrl = (Constans.IMGROOTHOST + item.getPic());
            }
        }
        MyGlideUtil.getInstance().displayImageSquere(picUrl, imgPic);

        final int position = helper.getAdapterPosition();
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity here, so the adapter must be built with an Activity
                // context or this throws ClassCastException.
                MyDialogUtil.getInstance().showDialogPublicTip((Activity) mContext, "确定删除图片？").setOnOkClickListener(new OnOkClickListener() {
                    @Override
                    public void onOkClickListener() {
                        // The listener is optional; with none set, confirming the dialog does
                        // nothing.
                        if (onDeletePicListener != null) {
                            onDeletePicListener.onDeletePicListener(position, item);
                        }
                    }
                });
            }
        });
        rlPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<PublicPicBean> data = getData();
                String[] urls = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    // Applies the same prefix rule as the displayed thumbnail, so the zoom URLs
                    // match what the grid loaded.
                    String picUrl = data.get(i).getPic();
                    urls[i] = picUrl;
                    if (!MyStringUtil.isStartsWith(picUrl, "file://")) {
                        if (!MyStringUtil.isStartsWith(picUrl, Constans.IMGROOTHOST)) {
                            picUrl = Constans.IMGROOTHOST + picUrl;
                        }
                        urls[i] = picUrl;
                    }

                }
                ActivityManager.getInstance().zoomPic(mContext, urls, position);
            }
        });
        rlPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MyDialogUtil.getInstance().showDialogPublicTip((Activity) mContext, "确定删除图片？").setOnOkClickListener(new OnOkClickListener() {
                    @Override
                    public void onOkClickListener() {
                        if (onDeletePicListener != null) {
                            onDeletePicListener.onDeletePicListener(position, item);
                        }
                    }
                });
                // Returning true consumes the long press, so the click listener does not also open
                // the zoom view.
                return true;
            }
        });
    }

    public void setOnDeletePicListener(OnDeletePicListener onDeletePicListener) {
        this.onDeletePicListener = onDeletePicListener;
    }


}
