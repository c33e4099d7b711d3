/*
 * Binds each ShopInfoBean.Data in the list to one row of an editable return table: big-unit and
 * small-unit quantities, a combined quantity text, the production date and a remark. Rows are
 * recycled through ViewHolder tags, and every bind reattaches click listeners that capture that
 * row's position and item. Taps on the quantities, the remark and delete go to the OnChildListener
 * with a TableClickEnum, so the owner does the editing. A tap on the production date is handled
 * here: a chooser dialog writes the choice into the item and redraws the list.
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
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.widget.MyDatePickerDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class ReturnMoveEditRightAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 until setList is called; setList swaps the reference without
     * calling notifyDataSetChanged, so the caller must do that to redraw.
     */
    public List<ShopInfoBean.Data> list = new ArrayList<ShopInfoBean.Data>();
    /**
     * Stays null until setOnChildListener is called; while it is null, taps on quantity, remark
     * and delete are dropped, but the date tap still works.
     */
    private OnChildListener listener;
    private OrderTypeEnum mTypeEnum;

    public interface OnChildListener {
        /**
         * Receives the tap kind, the row position and the same Data object held in the list, so
         * changes the listener makes to it show after the next notifyDataSetChanged.
         */
        void onChildListener(TableClickEnum click, int position, ShopInfoBean.Data data);
    }

    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    /**
     * The context must be an Activity, because the date chooser casts it to Activity.
     */
    public ReturnMoveEditRightAdapter(Context context, OrderTypeEnum type) {
        this.context = context;
        this.mTypeEnum = type;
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
        // The row id is just the position, so ids move when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and looks up views only when no recycled row is offered; the holder is kept in
        // the view tag and reused in the else branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.x_retreat_stk_in_edit_table_right_item, null);

            holder.content = convertView.findViewById(dev.utils.R.id.content);
            holder.tvMaxMinQty = (TextView) convertView.findViewById(R.id.tv_table_content_max_min_qty);
            holder.etMaxQty = (TextView) convertView.findViewById(R.id.et_table_content_max_qty);
            holder.tvMaxUnit = (TextView) convertView.findViewById(R.id.tv_table_content_max_unit);
            holder.etMinQty = (TextView) convertView.findViewById(R.id.et_table_content_min_qty);
            holder.tvMinUnit = (TextView) convertView.findViewById(R.id.tv_table_content_min_unit);
            holder.tvMaxMinUnit = (TextView) convertView.findViewById(R.id.tv_table_content_max_min_unit);
            holder.tvProduceDate = (TextView) convertView.findViewById(R.id.tv_table_content_produce_date);
            holder.etBz = (TextView) convertView.findViewById(R.id.et_table_content_remarks);
            holder.viewDel = convertView.findViewById(R.id.view_table_content_del);
            holder.tvDel = (TextView) convertView.findViewById(R.id.tv_table_content_del);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position comes from the list, so it is always below list.size().
        final ShopInfoBean.Data info = list.get(position);
        // Shows the stock quantity minStkQty expressed through wareDw, minUnit and the conversion
        // number hsNum.
        holder.tvMaxMinQty.setText(MyUnitUtil.maxMinUnit2(info.getWareDw(), info.getMinUnit(), info.getHsNum(),
                info.getMinStkQty()));

        holder.etMaxQty.setText(MyStringUtil.getDecimal(info.getMaxQty()));
        holder.tvMaxUnit.setText(MyStringUtil.show(info.getWareDw()));
        holder.etMinQty.setText(MyStringUtil.getDecimal(info.getMinQty()));
        holder.tvMinUnit.setText(MyStringUtil.show(info.getMinUnit()));
        // Builds one text from the entered maxQty and minQty with their units, next to the
        // separate number fields set above.
        holder.tvMaxMinUnit.setText(MyUnitUtil.getMaxMinUnit(info.getMaxQty(), info.getWareDw(), info.getMinQty(),
                info.getMinUnit()));
        // Shows the chosen currentProductDate; productDate is only the source of the chooser's
        // options.
        holder.tvProduceDate.setText(info.getCurrentProductDate());
        holder.etBz.setText(info.getCurrentBz());

        // Listeners are set on every bind, not only on inflate, because a recycled row would
        // otherwise report the previous row's position and item.
        holder.etMaxQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_MAX_QTY, position, info);
                }
            }
        });
        holder.etMinQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_MIN_QTY, position, info);
                }
            }
        });

        // Unlike the other taps, this one bypasses the OnChildListener and opens the chooser in
        // this adapter.
        holder.tvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogProduceDate(info);
            }
        });
        holder.etBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_REMARK, position, info);
                }
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.DEL, position, info);
                }
            }
        });

        return convertView;
    }

    private void showDialogProduceDate(final TextView tvProduceDate, final int position) {
        String currenttime = tvProduceDate.getText().toString();

        MyDatePickerDialog mMyDatePickerDialog = new MyDatePickerDialog(context, "生产日期",
                currenttime, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, String time) {
                try {
                    tvProduceDate.setText(time);
                    final ShopInfoBean.Data data = list.get(position);
                    data.setCurrentProductDate(time);
                    list.set(position, data);
                } catch (Exception e) {
                    ToastUtils.showError(e);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        mMyDatePickerDialog.show();
    }

    private void showDialogProduceDate(final ShopInfoBean.Data info) {
        // Feeds the item's productDate into the dialog as its options; the (Activity) cast fails
        // unless the constructor got an Activity.
        MyDialogUtil.getInstance()
                .showDialogProduceDate((Activity) context, info.getProductDate())
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem mDialogMenuItem) {
                        // The chosen entry's mOperName becomes the current date;
                        // notifyDataSetChanged rebinds the rows so the date field shows it.
                        info.setCurrentProductDate(mDialogMenuItem.mOperName);
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Caches the views of one inflated row so later binds skip findViewById.
     */
    class ViewHolder {
        View content;
        TextView tvMaxMinQty;
        TextView etMaxQty;
        TextView tvMaxUnit;
        TextView etMinQty;
        TextView tvMinUnit;
        TextView tvMaxMinUnit;
        TextView tvProduceDate;
        TextView etBz;
        View viewDel;
        TextView tvDel;
    }
}
