/*
 * Shows image URL strings as fixed-size square thumbnails that work in one of two modes, chosen by
 * the isDelete flag. In view mode a tap opens ImagePagerActivity over every URL in the adapter,
 * starting at the tapped one. In delete mode a tap only reports the position to the registered
 * listener, which has to remove the item itself.
 */
package com.torlelio.view.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyGlideUtil;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.talvatec.qiweibao.R;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Read at bind time for the delete badge and again at tap time for the action, so after
     * setDelete the adapter must be notified before the badges match the new mode.
     */
    private boolean isDelete = false;//是否显示删除按钮

    public interface OnDeletePicListener {
        void onDeletePicListener(int position);
    }

    private OnDeletePicListener onDeletePicListener;


    public PicAdapter(Context mContext) {
        super(R.layout.x_adapter_common_pic);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setIsRecyclable(false);
        View rlPic = helper.getView(R.id.item_layout);
        ImageView imgPic = (ImageView) helper.getView(R.id.item_iv);
        View imgDel = helper.getView(R.id.item_layout_del);
        MyGlideUtil.getInstance().displayImageSquere(item, imgPic);
        // getDimension returns dp_105 already converted to pixels, and every thumbnail uses it for
        // both width and height.
        float picWidth = mContext.getResources().getDimension(R.dimen.dp_105);
        imgPic.setLayoutParams(new RelativeLayout.LayoutParams((int) picWidth, (int) picWidth));
        if (isDelete) {
            imgDel.setVisibility(View.VISIBLE);
        } else {
            imgDel.setVisibility(View.GONE);
        }
        // Position is captured when the row is bound, and the click uses this value rather than
        // one looked up at tap time.
        final int position = helper.getAdapterPosition();
        rlPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDelete) {
                    if (onDeletePicListener != null) {
                        onDeletePicListener.onDeletePicListener(position);
                    }
                } else {
                    List<String> data = getData();
                    // Copies the data into an array so the pager gets all images; for data a, b, c
                    // and a tap on b it receives {a, b, c} with index 1.
                    String[] urls = new String[data.size()];
                    for (int i = 0; i < data.size(); i++) {
                        urls[i] = data.get(i);
                    }
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setOnDeletePicListener(OnDeletePicListener onDeletePicListener) {
        this.onDeletePicListener = onDeletePicListener;
    }
}
