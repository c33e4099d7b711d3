/*
 * Supplies the editable right-hand columns of the same product table: unit, count, price, total,
 * remarks, produce date and a delete cell for each ShopInfoBean.Data. Clicks on unit, count,
 * remarks and delete are passed to the OnChildListener with a TableClickEnum, the position and the
 * row item, and the host decides what to do with them. The produce date is handled here instead: a
 * dialog opens, and the chosen value is written to both the cell and the list item. sortEnum,
 * statusEnum, saleTabEnum and hasDelivery are stored, but getView does not read them.
 */
package com.torlelio.view.retreat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class RetreatLossOutEditRightAdapter extends BaseAdapter {
    /**
     * Stays null until setOnChildListener is called; each forwarding click checks for null, so
     * clicks do nothing before then.
     */
    private OnChildListener listener;

    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    /**
     * tableClickEnum names the cell that was tapped; orderSub is the same object held in list at
     * pos.
     */
    public interface OnChildListener {
        void onChildListener(TableClickEnum tableClickEnum, int pos, ShopInfoBean.Data orderSub);
    }

    /**
     * Defaults to ORDER and is only read back through getSortEnum.
     */
    private SortEnum sortEnum = SortEnum.ORDER;
    private StatusEnum statusEnum;
    private SaleTabEnum saleTabEnum;
    private boolean hasDelivery;
    public List<ShopInfoBean.Data> list = new ArrayList<>();
    private Activity context;

    public RetreatLossOutEditRightAdapter(Activity context, SaleTabEnum saleTabEnum) {
        this.context = context;
        this.saleTabEnum = saleTabEnum;
    }

    public void hasDelivery(boolean hasDelivery) {
        this.hasDelivery = hasDelivery;
    }

    public SortEnum getSortEnum() {
        return sortEnum;
    }

    public void setSortEnum(SortEnum sortEnum) {
        this.sortEnum = sortEnum;
    }

    public void setStatusEnum(StatusEnum statusEnum) {
        this.statusEnum = statusEnum;
    }

    public List<ShopInfoBean.Data> getList() {
        return list;
    }

    public void setList(List<ShopInfoBean.Data> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // setList must be given a non-null list, because size() is called on it directly here.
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View save;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated only for a new row; later binds reuse the holder stored in the tag.
            save = LayoutInflater.from(context).inflate(R.layout.x_retreat_loss_out_table_right_item, null);
            viewHolder.tvDw = (TextView) save.findViewById(R.id.tv_table_content_ware_unit);
            viewHolder.etCount = (TextView) save.findViewById(R.id.et_table_content_count);
            viewHolder.etPrice = (TextView) save.findViewById(R.id.et_table_content_price);
            viewHolder.tvZj = (TextView) save.findViewById(R.id.tv_table_content_money);
            viewHolder.etBz = (TextView) save.findViewById(R.id.et_table_content_remarks);
            viewHolder.viewDel = save.findViewById(R.id.view_table_content_del);
            viewHolder.tvDel = (TextView) save.findViewById(R.id.tv_table_content_del);
            viewHolder.tvProduceDate = (TextView) save.findViewById(R.id.tv_table_content_produce_date);
            save.setTag(viewHolder);
        } else {
            save = view;
            viewHolder = (ViewHolder) save.getTag();
        }

        ShopInfoBean.Data item = list.get(position);
        String currentCount = item.getCurrentCount();
        String currentPrice = item.getCurrentPrice();
        // Count and price are shown through MyStringUtil.getDecimal, and the total comes from
        // MyStringUtil.getMoney on the same two raw strings, so the total always matches the
        // stored values.
        viewHolder.etCount.setText(MyStringUtil.getDecimal(currentCount));
        viewHolder.etPrice.setText(MyStringUtil.getDecimal(currentPrice));
        viewHolder.tvZj.setText(MyStringUtil.getMoney(currentCount,currentPrice));
        viewHolder.tvDw.setText(item.getCurrentDw());
        viewHolder.etBz.setText(item.getCurrentBz());
        // Shows getProductDate, the same field the produce-date dialog writes, so a redraw keeps
        // the chosen date.
        viewHolder.tvProduceDate.setText(item.getProductDate());

        // Listeners are reassigned on every bind, so a recycled row's handlers refer to its
        // current position and item, not the ones it was inflated for.
        viewHolder.tvDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.UNIT, position, item);
                }
            }
        });
        viewHolder.etCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_COUNT, position, item);
                }
            }
        });

        viewHolder.etBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_REMARK, position, item);
                }
            }
        });
        // Unlike the other cells, the produce date does not go through the listener and is edited
        // entirely within this adapter.
        viewHolder.tvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogProduceDate(viewHolder.tvProduceDate,position);
            }
        });

        // Only tvDel is wired for delete; viewDel is looked up but gets no click handler.
        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.DEL, position, item);
                }
            }
        });
        return save;
    }

    private void showDialogProduceDate(TextView tvProduceDate, int pos) {
        // The date already shown in the cell becomes the dialog's starting value.
        String s = tvProduceDate.getText().toString();
        MyDialogUtil.getInstance().showDialogProduceDate(context, s)
                .setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                // pos was captured when the dialog opened, so the choice is written to whatever
                // row sits at pos when it is picked. The cell text and the item's product date are
                // both updated, and list.set puts the same object back at pos.
                tvProduceDate.setText(item.mOperName);
                ShopInfoBean.Data data = list.get(pos);

                data.setProductDate(item.mOperName);
                list.set(pos, data);
            }
        });
    }

    class ViewHolder {
        TextView tvDw;
        TextView etCount;
        TextView etPrice;
        TextView etBz;
        TextView tvZj;
        View viewDel;
        TextView tvDel,tvProduceDate;
    }
}
