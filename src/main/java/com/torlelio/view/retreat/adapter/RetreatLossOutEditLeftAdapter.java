/*
 * Supplies the fixed left column of a table of ShopInfoBean.Data rows through a ListView-style
 * BaseAdapter. Each row shows a one-based row number and the product name. The caller supplies
 * both the row list and repeatMap, which maps a ware id to how many times it occurs. Names that
 * occur more than once are drawn in blue and the rest in gray. getItem returns null, so callers
 * read rows through getList or list.
 */
package com.torlelio.view.retreat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetreatLossOutEditLeftAdapter extends BaseAdapter {
    /**
     * setList swaps in the caller's list reference as is, so later changes to that list show up on
     * the next refresh.
     */
    public List<ShopInfoBean.Data> list = new ArrayList<>();
    private Context context;

    public RetreatLossOutEditLeftAdapter(Context context) {
        this.context = context;
    }

    public List<ShopInfoBean.Data> getList() {
        return list;
    }

    public void setList(List<ShopInfoBean.Data> list) {
        this.list = list;
    }

    /**
     * Key is a ware id and value is its occurrence count; this adapter only reads entries and
     * never fills them.
     */
    private Map<Integer,Integer> repeatMap = new HashMap<>();

    public Map<Integer, Integer> getRepeatMap() {
        return repeatMap;
    }

    public void setRepeatMap(Map<Integer, Integer> repeatMap) {
        this.repeatMap = repeatMap;
    }


    @Override
    public int getCount() {
        // Reports zero rows unless MyCollectionUtil judges the list non-empty.
        if (MyCollectionUtil.isNotEmpty(list)){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View save;
        // The row is inflated only when no recycled view is given; its child views are cached in a
        // ViewHolder stored as the tag and reused afterwards.
        if (view == null) {
            viewHolder = new ViewHolder();
            save = LayoutInflater.from(context).inflate(R.layout.x_public_table_left_content, null);
            viewHolder.content = save.findViewById(dev.utils.R.id.content);
            viewHolder.tvWareNm = (TextView) save.findViewById(R.id.tv_table_content_item_left);
            viewHolder.tvNum = (TextView) save.findViewById(R.id.tv_table_num);
            save.setTag(viewHolder);
        } else {
            save = view;
            viewHolder = (ViewHolder) save.getTag();
        }

        ShopInfoBean.Data item = list.get(position);

        viewHolder.tvWareNm.setText(item.getWareNm());
        // Positions are zero-based, so position 0 is shown as "1".
        viewHolder.tvNum.setText(position+1+"");

        //判断重复
        Integer count = repeatMap.get(item.getWareId());
        // count is null when the ware id has no entry; for example a count of 2 turns the name
        // blue, while 1 or absent resets it to gray, which also clears blue left on a recycled
        // row.
        if(count != null && count >1){
            viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
        }else{
            viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }

        return save;
    }

    class ViewHolder {
        TextView tvWareNm;
        TextView tvNum;
        View content;
    }
}
