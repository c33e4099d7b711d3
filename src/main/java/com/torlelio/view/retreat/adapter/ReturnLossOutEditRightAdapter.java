/*
 * Binds the editable right-hand columns of a product table: each ShopInfoBean.Data row shows its
 * current unit, count, price, money, production date and remark. Taps on unit, count, price,
 * remark and delete are forwarded to an OnChildListener with a TableClickEnum, the row index and
 * the row bean, leaving the editing to the host. The production date is the exception. It is
 * edited here through a dialog that writes the chosen value back into the bean and redraws the
 * table.
 */
package com.torlelio.view.retreat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class ReturnLossOutEditRightAdapter extends BaseAdapter {
    private Context context;
    private OrderTypeEnum mTypeEnum;
    /**
     * Public and replaced by setList without a redraw, so the owner calls notifyDataSetChanged
     * after swapping it; showDialogProduceDate redraws on its own after changing a bean.
     */
    public List<ShopInfoBean.Data> list = new ArrayList<>();

    public void setOnChildListener(ReturnLossOutEditRightAdapter.OnChildListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setOnChildListener is called; forwarded clicks are dropped while it is null, but
     * the production date cell still works without it.
     */
    private ReturnLossOutEditRightAdapter.OnChildListener listener;

    public interface OnChildListener {
        void onChildListener(TableClickEnum clickEnum, int row, ShopInfoBean.Data item);
    }

    public ReturnLossOutEditRightAdapter(Context context, OrderTypeEnum typeEnum) {
        this.context = context;
        this.mTypeEnum = typeEnum;
    }

    public List<ShopInfoBean.Data> getList() {
        return list;
    }

    public void setList(List<ShopInfoBean.Data> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Cells are looked up only when a new row is inflated; a recycled convertView brings its
        // ViewHolder back through the view tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.x_other_out_edit_table_right_item, null);
            viewHolder.content = view.findViewById(dev.utils.R.id.content);
            viewHolder.tvDw = (TextView) view.findViewById(R.id.tv_table_content_ware_unit);
            viewHolder.etCount = (TextView) view.findViewById(R.id.et_table_content_count);
            viewHolder.viewPrice = view.findViewById(R.id.view_table_content_price);
            viewHolder.etPrice = (TextView) view.findViewById(R.id.et_table_content_price);
            viewHolder.viewMoney = view.findViewById(R.id.view_table_content_money);
            viewHolder.tvMoney = (TextView) view.findViewById(R.id.tv_table_content_money);
            viewHolder.tvProduceDate = (TextView) view.findViewById(R.id.tv_table_content_produce_date);
            viewHolder.etBz = (TextView) view.findViewById(R.id.et_table_content_remarks);
            viewHolder.viewDel = view.findViewById(R.id.view_table_content_del);
            viewHolder.tvDel = (TextView) view.findViewById(R.id.tv_table_content_del);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final ShopInfoBean.Data item = list.get(position);

        // A fixed marker character is appended, so the unit cell always shows one extra character
        // after getCurrentDw.
        viewHolder.tvDw.setText(item.getCurrentDw() + "\u25bc");
        // One call fills the count, price and money cells together from the row's current count
        // and price.
        MyUnitUtil.setCountPriceMoney(viewHolder.etCount, viewHolder.etPrice, viewHolder.tvMoney, item.getCurrentCount(), item.getCurrentPrice());
        viewHolder.tvProduceDate.setText(item.getCurrentProductDate());
        viewHolder.etBz.setText(item.getCurrentBz());
        // All listeners are replaced on each bind so a recycled row reports this call's position
        // and item, not the ones it was last bound to.
        viewHolder.tvDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.UNIT, position, item);
                }
            }
        });

        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.DEL, position, item);
                }
            }
        });
        viewHolder.etCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_COUNT, position, item);
                }
            }
        });
        viewHolder.etPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_PRICE, position, item);
                }
            }
        });
        // Unlike the other cells, a date tap goes to this adapter's own dialog and never reaches
        // the listener.
        viewHolder.tvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogProduceDate(item);
            }
        });
        viewHolder.etBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_REMARK, position, item);
                }
            }
        });
        return view;
    }

    /**
     * 显示生产日期
     */
    private void showDialogProduceDate(final ShopInfoBean.Data data) {
        // Precondition: context must be an Activity, since it is cast for the dialog. The dialog
        // opens preset with the current date; picking an entry stores that entry's mOperName text
        // as the new date and redraws every row so the cell shows it.
        MyDialogUtil.getInstance().showDialogProduceDate((Activity) context, data.getCurrentProductDate()).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                data.setCurrentProductDate(item.mOperName);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the looked-up cells of one row and lives as that row view's tag.
     */
    class ViewHolder {

        View content;
        TextView tvDw;
        TextView etCount;
        View viewPrice;
        TextView etPrice;
        View viewMoney;
        TextView tvMoney;
        TextView tvProduceDate;
        TextView etBz;
        View viewDel;
        TextView tvDel;
    }
}
