/*
 * A ListView adapter for the fixed left column of an edit table. Each DeliverySubBean in list
 * becomes a row with its 1-based position and ware name. The name turns blue when repeatMap counts
 * its ware ID above 1, and the row background is tinted when checkWare is "1". Callers replace
 * list and repeatMap wholesale through the setters.
 */
package com.torlelio.view.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryEditLeftAdapter extends BaseAdapter {
    public List<DeliverySubBean> list = new ArrayList<>();
    private Context context;
    /**
     * Keyed by ware ID; only whether the value exceeds 1 matters to getView, and a missing key
     * counts as not repeated.
     */
    private Map<Integer, Integer> repeatMap = new HashMap<>();

    public DeliveryEditLeftAdapter(Context context) {
        this.context = context;
    }

    public List<DeliverySubBean> getList() {
        return list;
    }

    public void setList(List<DeliverySubBean> list) {
        this.list = list;
    }

    public Map<Integer, Integer> getRepeatMap() {
        return repeatMap;
    }

    public void setRepeatMap(Map<Integer, Integer> repeatMap) {
        this.repeatMap = repeatMap;
    }

    @Override
    public int getCount() {
        // Reports 0 whenever MyCollectionUtil treats the list as empty, so getView is never asked
        // for a row outside the list.
        if (MyCollectionUtil.isNotEmpty(list)) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers read beans through getList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled view is passed in; the holder rides in the view's tag so
        // later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.x_public_table_left_content, null);
            holder.content=convertView.findViewById(R.id.content);
            holder.tvWareNm = convertView.findViewById(R.id.tv_table_content_item_left);
            holder.tvNum = convertView.findViewById(R.id.tv_table_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeliverySubBean bean = list.get(position);
        holder.tvWareNm.setText(bean.getWareNm());
        // Shows position + 1, so the first row reads "1".
        holder.tvNum.setText(""+(position+1));

        Integer count= repeatMap.get(bean.getWareId());
        // Both colors are set every time because recycled rows keep whatever color the previous
        // bean left.
        if (count!=null&&count>1){
            holder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.blue));
        }else{
            holder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }

        // The background is reset to white in the else branch for the same recycling reason.
        if(MyStringUtil.eq("1",bean.getCheckWare())){//已审核的行高亮背景
            holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
        }else{
            holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.white));
        }
        return convertView;
    }

    class ViewHolder {
        View content;
        TextView tvWareNm;
        TextView tvNum;
    }

}
