/*
 * Draws the scrollable right part of the same item table: unit, count, price, money, production
 * date, remarks and a delete cell for each OtherOutSubBean. Taps on unit, delete, count, price and
 * remarks are passed to the host's OnChildListener, tagged with a TableClickEnum, together with
 * the position and item. The production date is handled inside the adapter: it opens a dialog,
 * writes the chosen value into the item and redraws. The order type given at construction decides
 * whether the delete, price and money cells show. The context must be an Activity for the date
 * dialog.
 */
package com.torlelio.view.other.adapter;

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
import com.torlelio.view.other.model.OtherOutSubBean;
import com.torlelio.view.step.util.Step5Util;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class OtherOutEditRightAdapter extends BaseAdapter {

    /**
     * Stays null until setOnChildListener is called. Until then, the forwarded taps do nothing.
     */
    private OtherOutEditRightAdapter.OnChildListener listener;

    public OtherOutEditRightAdapter(Context context, OrderTypeEnum orderTypeEnum) {
       this.context = context;
        this.orderTypeEnum = orderTypeEnum;
    }

    private Context context;

    private OrderTypeEnum orderTypeEnum;

    public  List<OtherOutSubBean> list = new ArrayList<>();

    public List<OtherOutSubBean> getList() {
        return list;
    }

    public void setList(List<OtherOutSubBean> list) {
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.x_other_out_edit_table_right_item, null);
            mHolder.content = convertView.findViewById(R.id.content);
            mHolder.tvDw = (TextView) convertView.findViewById(R.id.tv_table_content_ware_unit);
            mHolder.etCount = (TextView) convertView.findViewById(R.id.et_table_content_count);
            mHolder.viewPrice = convertView.findViewById(R.id.view_table_content_price);
            mHolder.etPrice = (TextView) convertView.findViewById(R.id.et_table_content_price);
            mHolder.viewMoney = convertView.findViewById(R.id.view_table_content_money);
            mHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_table_content_money);
            mHolder.tvProduceDate = (TextView) convertView.findViewById(R.id.tv_table_content_produce_date);
            mHolder.etBz = (TextView) convertView.findViewById(R.id.et_table_content_remarks);
            mHolder.viewDel = convertView.findViewById(R.id.view_table_content_del);
            mHolder.tvDel = (TextView) convertView.findViewById(R.id.tv_table_content_del);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The item is final so the click handlers below can capture it. The handlers are set again
        // on every bind so a recycled view reports its current position and item, not those of the
        // row it showed before.
        final OtherOutSubBean item = list.get(position);
        mHolder.tvProduceDate.setText(item.getProductDate());
        // The arrow is appended to the unit name to mark the cell as a picker.
        mHolder.tvDw.setText(item.getUnitName() + " ▼");
        mHolder.etBz.setText(item.getRemarks());
        // The count, price and money texts are filled from the item's qty and price through
        // MyUnitUtil, not set one by one here.
        MyUnitUtil.setCountPriceMoney(mHolder.etCount,mHolder.etPrice,mHolder.tvMoney,item.getQty(),item.getPrice());
        setEnableByTableContent(mHolder);

        mHolder.tvDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.UNIT, position, item);
                }
            }
        });
        mHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.DEL, position, item);
                }
            }
        });
        mHolder.etCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_COUNT, position, item);
                }
            }
        });
        mHolder.etPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_PRICE, position, item);
                }
            }
        });
        mHolder.tvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other cells, the production date is not forwarded to the listener.
                showDialogProduceDate(item);
            }
        });
        mHolder.etBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_REMARK, position, item);
                }
            }
        });
        return convertView;
    }

    private void showDialogProduceDate(final OtherOutSubBean item){
        // The context is cast to Activity, so an adapter built with any other Context fails with a
        // ClassCastException when the date cell is tapped.
        MyDialogUtil.getInstance().showDialogProduceDate((Activity) context,item.getProductDate()).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem menuItem) {
                // The dialog's chosen entry carries the date text in mOperName. It is written
                // straight into the bound item, and notifyDataSetChanged redraws the table so the
                // new date shows.
                item.setProductDate(menuItem.mOperName);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs on every bind. Because orderTypeEnum is fixed per adapter, every row gets the same
     * result.
     */
    private void setEnableByTableContent(ViewHolder mHolder){

        if(Step5Util.getInstance().hasDel(orderTypeEnum)){
            mHolder.viewDel.setVisibility(View.VISIBLE);
        }else{
            mHolder.viewDel.setVisibility(View.GONE);
        }

        //其它出库金额不可编辑
        if(Step5Util.getInstance().isOtherOut(orderTypeEnum)){
            // Price and money are only ever set to GONE here and never back to VISIBLE. This is
            // consistent only because every row of this adapter shares the same order type.
            mHolder.viewPrice.setVisibility(View.GONE);
            mHolder.viewMoney.setVisibility(View.GONE);
        }
    }

    public void setOnChildListener(OtherOutEditRightAdapter.OnChildListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the forwarded taps. The position is the adapter position at bind time, and the item
     * is that row's live bean, not a copy.
     */
    public interface OnChildListener {
        public void onChildListener(TableClickEnum clickType, int position, OtherOutSubBean item);
    }

    class ViewHolder{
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
