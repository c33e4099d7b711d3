/*
 * Binds ShopInfoBean.Data rows to list items, each showing a name, a whole-number stock count and
 * two tappable icons. getCount and getView read the shared list field, which the constructor and
 * setList replace and getList hands out as the same instance. A tap on either icon goes to one
 * OnSaveClickLinstener with the row's data, its position and TAG_VIEW_SAVE or TAG_VIEW_ADD, so one
 * callback serves both actions.
 */
package com.talvatec.cnlife.work.model;

import com.torlelio.view.step.model.ShopInfoBean;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseShopAdapter extends BaseAdapter {
    /**
     * Must be non-null by the time the adapter is asked for its count, since getCount calls size()
     * on it directly.
     */
    public List<ShopInfoBean.Data> list = new ArrayList<>();
    public Context mContext;


    /**
     * Passed as the tag argument of onClickView so the listener can tell the two icons apart; the
     * two values must stay distinct.
     */
    public int TAG_VIEW_SAVE = 1;
    public int TAG_VIEW_ADD = 2;
    // 收藏商品事件接口
    private OnSaveClickLinstener onSaveClickLinstener;


    public ChooseShopAdapter(Context context, List<ShopInfoBean.Data> list) {
        this.mContext = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        TextView tvName;
        TextView tvCount;
        ImageView ivSave;
        ImageView ivAdd;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their child views cached in a ViewHolder tag, so recycled
        // rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_choose_shop_right, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name_choose_shop);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count_choose_shop);
            holder.ivSave = (ImageView) convertView.findViewById(R.id.iv_save_choose_shop);
            holder.ivAdd = (ImageView) convertView.findViewById(R.id.iv_add_choose_shop);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final ShopInfoBean.Data data = list.get(position);
        // A null entry leaves the view untouched, so a recycled row keeps the text, icon and
        // listeners it had before.
        if (data != null){
            holder.tvName.setText(data.getWareNm());
            if (MyUtils.isEmptyString(data.getStkQty())){
                holder.tvCount.setText("0");
            } else {
                // Parsed as a double and cast to long, which drops any fraction toward zero:
                // "12.7" shows 12 and "-3.9" shows -3. Text that Double.valueOf cannot parse is
                // shown as it came.
                try {
                    String stkQty = data.getStkQty();
                    double douleQty = Double.valueOf(stkQty);
                    long count = (long) douleQty;
                    holder.tvCount.setText("" + count);
                }catch (Exception e){
                    holder.tvCount.setText(data.getStkQty());
                }
            }
            // userId "1" shows the saved icon, any other value the unsaved icon.
            if (!"1".equals(data.getUserId())){
                holder.ivSave.setImageResource(R.drawable.ic_unsave_choose_shop);
            } else {
                holder.ivSave.setImageResource(R.drawable.ic_save_choose_shop);
            }
            // Listeners are set again on every bind so a recycled row reports its current data and
            // position, and the listener field is read at tap time, so it may be registered after
            // rows are shown.
            holder.ivSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onSaveClickLinstener){
                        onSaveClickLinstener.onClickView(data, position, TAG_VIEW_SAVE);
                    }
                }
            });
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onSaveClickLinstener){
                        onSaveClickLinstener.onClickView(data, position, TAG_VIEW_ADD);
                    }
                }
            });
        }
        return convertView;
    }


    /**
     * Returns the adapter's own list, so changes made through it show up in later getCount and
     * getView calls.
     */
    public List<ShopInfoBean.Data> getList() {
        return list;
    }

    /**
     * Only swaps the reference read by getCount and getView; redrawing is left to the caller.
     */
    public void setList(List<ShopInfoBean.Data> list) {
        this.list = list;
    }

    public void setOnClickLinstener(OnSaveClickLinstener l){
        this.onSaveClickLinstener = l;
    }

    public interface OnSaveClickLinstener {
        void onClickView(ShopInfoBean.Data data, int position, int tag);
    }

}
