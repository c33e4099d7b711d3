/*
 * Fills the right-hand cells of the order edit table for each line item: in-type, unit, quantity,
 * price, computed amount, production date and remarks. It hides the delete column or the price and
 * amount columns depending on the order type given to the constructor. Most cell taps are not
 * edited here. They are forwarded through OnChildListener with a TableClickEnum, the row position
 * and the item, and the host shows dialogs and updates the list. The production date is the
 * exception: the adapter opens the date dialog itself, writes the choice into the item and
 * redraws. The list is shared by reference through getList and setList.
 */
package com.torlelio.view.purchase.adapter;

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
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.purchase.model.PurchaseOrderSubBean;
import com.torlelio.view.step.util.Step5Util;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderEditRightAdapter extends BaseAdapter {

    public List<PurchaseOrderSubBean> list;
    private Context context;
    /**
     * May stay null; each forwarded click checks it first, so those taps do nothing until a
     * listener is set.
     */
    private OnChildListener listener;
    /**
     * Fixed at construction and passed to Step5Util on every bind to choose which columns are
     * visible.
     */
    private OrderTypeEnum mTypeEnum;


    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    public interface OnChildListener {
        /**
         * Receives the clicked cell type, the row position and the bound item; the position
         * matches the bind that created the handler.
         */
        void onChildListener(TableClickEnum type, int position, PurchaseOrderSubBean wareBean);
    }

    public PurchaseOrderEditRightAdapter(Context context, OrderTypeEnum mTypeEnum) {
        this.list = new ArrayList<>();
        this.context = context;
        this.mTypeEnum = mTypeEnum;
    }

    public List<PurchaseOrderSubBean> getList() {
        return list;
    }

    public void setList(List<PurchaseOrderSubBean> list) {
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
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The view is inflated with a null parent, so layout parameters on the root of the
            // item layout are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.x_purchase_order_edit_table_right_item, null);
            viewHolder.content = convertView.findViewById(dev.utils.R.id.content);
            viewHolder.tvPurchaseType = convertView.findViewById(R.id.tv_table_content_purchase_type);
            viewHolder.tvDw = convertView.findViewById(R.id.tv_table_content_ware_unit);
            viewHolder.etCount = convertView.findViewById(R.id.et_table_content_count);
            viewHolder.viewPrice = convertView.findViewById(R.id.view_table_content_price);
            viewHolder.etPrice = convertView.findViewById(R.id.et_table_content_price);
            viewHolder.viewMoney = convertView.findViewById(R.id.view_table_content_money);
            viewHolder.tvZj = convertView.findViewById(R.id.tv_table_content_money);
            viewHolder.tvProduceDate = convertView.findViewById(R.id.tv_table_content_produce_date);
            viewHolder.etBz = convertView.findViewById(R.id.et_table_content_remarks);
            viewHolder.viewDel = convertView.findViewById(R.id.view_table_content_del);
            viewHolder.viewDel = convertView.findViewById(R.id.view_table_content_del);
            viewHolder.tvDel = convertView.findViewById(R.id.tv_table_content_del);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        view = convertView;
        final PurchaseOrderSubBean item = list.get(position);
        // The in-type cell gets text only, with no click listener set in this method.
        viewHolder.tvPurchaseType.setText(item.getInTypeName() + " ▼");
        viewHolder.tvProduceDate.setText(item.getProductDate());
        viewHolder.tvDw.setText(item.getUnitName() + " ▼");
        viewHolder.etCount.setText(item.getQty());
        viewHolder.etBz.setText(item.getRemarks());
        // Visibility is applied on every bind, not only on inflation, because recycled rows keep
        // their previous visibility.
        setEnableByTableContent(viewHolder);
        //金额
        setZj(item.getQty(), item.getPrice(), viewHolder.tvZj);
        //单价
        setPrice(item.getPrice(), item, viewHolder.etPrice);

        // Handlers are recreated on every bind so the captured position and item belong to the row
        // now shown, not the one the recycled view first held.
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

        // Quantity and price are not typed inline; a tap asks the host to show an entry dialog for
        // this row.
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

        // The date is handled locally rather than through the listener, so it works even when no
        // listener is set.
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

    private void showDialogProduceDate(final PurchaseOrderSubBean item){
        // The context is cast to Activity, so the adapter must be built with an Activity or this
        // tap throws ClassCastException.
        MyDialogUtil.getInstance().showDialogProduceDate((Activity) context,item.getProductDate())
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem menuItem) {
                        // The chosen menu text becomes the item's date string, and
                        // notifyDataSetChanged rebinds the row so tvProduceDate shows it.
                        item.setProductDate(menuItem.mOperName);
                        notifyDataSetChanged();
                    }
                });
    }

    private void showDialogPurchaseType(final PurchaseOrderSubBean data) {
        MyDialogUtil.getInstance().showDialogPurchaseType((Activity) context)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        // The menu item's numeric resource id is stored as a string code, and its
                        // text is stored as the display name.
                        data.setInTypeCode(item.mResId + "");
                        data.setInTypeName(item.mOperName);
                        notifyDataSetChanged();
                    }
                });
    }

    private void setEnableByTableContent(ViewHolder viewHolder) {

        // Step5Util decides from the order type whether rows can be deleted.
        if (Step5Util.getInstance().hasDel(mTypeEnum)) {
            viewHolder.viewDel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewDel.setVisibility(View.GONE);
        }

        /**
         *   只有数量没有价格显示
         */
        if (Step5Util.getInstance().hasOnlyCount(mTypeEnum)) {
            // When only counts apply, the price and amount cells are hidden together so the
            // columns stay aligned.
            viewHolder.viewPrice.setVisibility(View.GONE);
            viewHolder.viewMoney.setVisibility(View.GONE);
        } else {
            viewHolder.viewPrice.setVisibility(View.VISIBLE);
            viewHolder.viewMoney.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示金额（数量 × 单价，保留两位小数），缺一则清空
     *
     * @param count 数量
     * @param price 单价
     * @param view  金额控件
     */
    private void setZj(String count, String price, TextView view) {
        // new BigDecimal throws NumberFormatException on non-numeric text. The exception is passed
        // to MyExceptionUtil and the view keeps whatever text it had. For example, count "3" and
        // price "2.5" multiply to 7.5, which is handed as a double to getDecimalTwo.
        try {
            if (MyStringUtil.isNotEmpty(count) && MyStringUtil.isNotEmpty(price)) {
                //金额
                view.setText(MyStringUtil.getDecimalTwo(MyMathUtils.multiply(new BigDecimal(count), new BigDecimal(price)).doubleValue()));
            } else {
                // Clearing matters because the TextView may be recycled from a row that had an
                // amount.
                view.setText("");
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * @param price    单价
     * @param wareBean 商品
     * @param view     单价控件
     */
    private void setPrice(String price, PurchaseOrderSubBean wareBean, TextView view) {
        try {
            // Shows the stored price string unchanged; any exception is swallowed with no logging.
            view.setText(price);
        } catch (Exception e) {
        }
    }


    /**
     * Stored in the row view's tag on inflation so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        View content;
        TextView tvDw;
        TextView tvPurchaseType;
        TextView etCount;
        View viewPrice;
        TextView etPrice;
        View viewMoney;
        TextView tvZj;
        TextView tvProduceDate;
        TextView etBz;
        View viewDel;
        TextView tvDel;

    }

}
