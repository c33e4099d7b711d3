/*
 * Builds the right-hand rows of the sort-editing table, one per SortWareBean. Each row shows the
 * unit, the value of getBcQty in the quantity cell, the required quantity, and the remainder (qty
 * minus sortQty). Outside car mode it also shows bucket, vehicle and driver, and it can show a
 * clear cell. Taps on the quantity cell and the clear cell go to the single OnChildListener as
 * TableClickEnum.COUNT or DEL, along with the row position and the bean. The clear cell appears
 * only when not in car mode, the sort sheet status is 0, and the formatted remainder is "0".
 */
package com.torlelio.view.sort.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.sort.model.SortWareBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护右边列表
 */
public class OrderSortEditRightAdapter extends BaseAdapter {

    /**
     * The list is held by reference and replaced by setList, and is read directly by getCount and
     * getView.
     */
    public List<SortWareBean> list = new ArrayList<>();
    private Context context;
    private OrderTypeEnum orderTypeEnum;
    private boolean carModel;//是否车销,车销没有订单
    private boolean mEditPrice = true;//是否拥有修改价格权限
    private boolean openDiscountRate = false;
    private boolean mIsFixed = false;//是否固定折扣
    /**
     * getView compares this status with 0 to decide whether the clear cell appears. It is set
     * together with the list.
     */
    private int sortMastStatus;//分拣单状态

    public OrderSortEditRightAdapter(Context context, OrderTypeEnum orderTypeEnum, boolean carModel) {
        this.context = context;
        this.orderTypeEnum = orderTypeEnum;
        this.carModel = carModel;
    }

    public List<SortWareBean> getList() {
        return list;
    }

    /**
     * The list and the status arrive together, so a new list is always drawn with its own status.
     * Nothing here triggers a redraw.
     */
    public void setList(List<SortWareBean> list, int sortMastStatus) {
        this.list = list;
        this.sortMastStatus = sortMastStatus;
    }

    public void setEditPrice(boolean mEditPrice) {
        this.mEditPrice = mEditPrice;
    }

    public void setOpenDiscountRate(boolean openDiscountRate) {
        this.openDiscountRate = openDiscountRate;
    }

    public void setIsFixed(boolean mIsFixed) {
        this.mIsFixed = mIsFixed;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the layout's root element are
            // dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.x_order_sort_table_right_item, null);

            viewHolder.content = convertView.findViewById(dev.utils.R.id.content);
            viewHolder.tvUnitName = convertView.findViewById(R.id.tv_table_content_unit);
            viewHolder.tvSortQty = convertView.findViewById(R.id.tv_table_content_sort_qty);
            viewHolder.tvQty = convertView.findViewById(R.id.tv_table_content_qty);
            viewHolder.tvUnSortQty = convertView.findViewById(R.id.tv_table_content_un_sort_qty);
            viewHolder.tvClean = convertView.findViewById(R.id.tv_clean);
            viewHolder.tvBucket = convertView.findViewById(R.id.tv_table_content_bucket);
            viewHolder.tvVeh = convertView.findViewById(R.id.tv_table_content_veh);
            viewHolder.tvDriver = convertView.findViewById(R.id.tv_table_content_deiver);
            viewHolder.ll_driver = convertView.findViewById(R.id.ll_driver);
            viewHolder.ll_veh = convertView.findViewById(R.id.ll_veh);
            viewHolder.ll_bucket = convertView.findViewById(R.id.ll_bucket);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SortWareBean item = list.get(position);

        viewHolder.tvQty.setText(MyStringUtil.getDecimal(item.getQty()));
        // The remainder is qty minus sortQty, formatted by getDecimal. The clear-cell check below
        // compares this exact string with "0", so it depends on how getDecimal formats zero.
        String unSortNum = MyStringUtil.getDecimal(item.getQty().subtract(item.getSortQty()));
        viewHolder.tvUnSortQty.setText(unSortNum);
        if (carModel) {
            // Car mode hides the driver, vehicle and bucket groups and the clear cell. Their texts
            // are not updated there, so a recycled row keeps stale text while it is hidden.
            viewHolder.ll_driver.setVisibility(View.GONE);
            viewHolder.ll_veh.setVisibility(View.GONE);
            viewHolder.ll_bucket.setVisibility(View.GONE);
            viewHolder.tvClean.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because recycled rows may arrive hidden from a
            // car-mode bind.
            viewHolder.ll_driver.setVisibility(View.VISIBLE);
            viewHolder.ll_veh.setVisibility(View.VISIBLE);
            viewHolder.ll_bucket.setVisibility(View.VISIBLE);
            viewHolder.tvBucket.setText(item.getBucketNo());
            viewHolder.tvVeh.setText(item.getVehNo());
            viewHolder.tvDriver.setText(item.getDriverName());

            //只有未验货,且分拣完成才能调整数量
            if (sortMastStatus == 0 && MyStringUtil.eq("0", unSortNum)) {
                viewHolder.tvClean.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvClean.setVisibility(View.GONE);
            }
        }
        viewHolder.tvUnitName.setText(item.getUnitName());
        // The quantity cell shows the value of getBcQty, not the value of getSortQty.
        viewHolder.tvSortQty.setText(String.valueOf(item.getBcQty()));
        // The listeners are set again on every bind, so the captured position and item belong to
        // the current row rather than to the row the view was first created for.
        viewHolder.tvSortQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.COUNT, position, item);
                }
            }
        });
        viewHolder.tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.DEL, position, item);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvUnitName;
        TextView tvSortQty;
        TextView tvQty;
        TextView tvUnSortQty;
        TextView tvClean;
        TextView tvBucket;
        TextView tvVeh;
        TextView tvDriver;
        LinearLayout ll_driver;
        LinearLayout ll_veh;
        LinearLayout ll_bucket;
        View content;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    private OnChildListener listener;

    public interface OnChildListener {
        void onChildListener(TableClickEnum v, int position, SortWareBean bean);
    }

}
