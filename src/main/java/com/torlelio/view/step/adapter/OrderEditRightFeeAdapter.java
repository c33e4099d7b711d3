/*
 * Renders the right-hand part of a marketing-fee edit table, with one row for each
 * ShopInfoBean.Data in list showing sale type, fixed name, unit, count, price and total. getView
 * fills each recycled row from its item and shows or hides the delete, price and money columns by
 * order type through Step5Util. It also computes the row total and picks the price colour. The
 * adapter never edits data itself: each tap on a cell goes to the OnChildListener as a
 * TableClickEnum with the row position and item, so the owner changes the list and refreshes the
 * adapter.
 */
package com.torlelio.view.step.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 营销费用编辑-表格右边-适配器
 */
public class OrderEditRightFeeAdapter extends BaseAdapter {


    /**
     * Rows are read straight from this list and getCount uses its size, so it must not be null.
     * setList only swaps the reference, so the caller must call notifyDataSetChanged afterwards
     * for the table to redraw.
     */
    public List<ShopInfoBean.Data> list = new ArrayList<>();

    private Context context;
    /**
     * Optional; while it is null, taps on cells do nothing.
     */
    private OnChildListener listener;

    /**
     * Set once in the constructor; it decides which columns appear and whether the lowest-price
     * check runs.
     */
    private OrderTypeEnum orderTypeEnum;

    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    public OrderEditRightFeeAdapter(Context context, OrderTypeEnum orderTypeEnum) {
        this.context = context;
        this.orderTypeEnum = orderTypeEnum;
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
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Views are looked up only when a new row is inflated; a recycled row reuses the holder
        // stored in its tag.
        final ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.x_order_table_right_item_fee, null);
            viewHolder.content = convertView.findViewById(dev.utils.R.id.content);

            viewHolder.tvGG = (TextView) convertView.findViewById(R.id.tv_table_content_ware_gg);

            viewHolder.tvSaleType = (TextView) convertView.findViewById(R.id.tv_table_content_sale_type);
            viewHolder.viewFixed = convertView.findViewById(R.id.view_table_content_fixed);
            viewHolder.tvFixed = (TextView) convertView.findViewById(R.id.tv_table_content_fixed);
            viewHolder.tvDw = (TextView) convertView.findViewById(R.id.tv_table_content_ware_unit);
            viewHolder.etCount = (TextView) convertView.findViewById(R.id.et_table_content_count);

            viewHolder.viewPrice = convertView.findViewById(R.id.view_table_content_price);
            viewHolder.etPrice = (TextView) convertView.findViewById(R.id.et_table_content_price);
            viewHolder.viewMoney = convertView.findViewById(R.id.view_table_content_money);
            viewHolder.tvZj = (TextView) convertView.findViewById(R.id.tv_table_content_money);
            viewHolder.viewDel = convertView.findViewById(R.id.view_table_content_del);
            viewHolder.viewDel = convertView.findViewById(R.id.view_table_content_del);
            viewHolder.tvDel = (TextView) convertView.findViewById(R.id.tv_table_content_del);
            viewHolder.viewXstp = convertView.findViewById(R.id.view_table_content_xstp);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Everything below also runs for recycled rows, so each cell's text, colour and listener
        // must be set again here or values from an earlier row would remain.
        final ShopInfoBean.Data item = list.get(position);


        // Cells that open a picker end with a down arrow; when the fixed name is empty, only the
        // arrow is shown.
        viewHolder.tvSaleType.setText(item.getCurrentXstp() + " ▼");
        viewHolder.viewFixed.setVisibility(View.VISIBLE);
        viewHolder.tvFixed.setText(MyStringUtil.isNotEmpty(item.getFixedName()) ? item.getFixedName() + " ▼" : " ▼");

        viewHolder.tvDw.setText(item.getCurrentDw() + " ▼");
        viewHolder.etCount.setText(MyStringUtil.getDecimal(item.getCurrentCount()));

        // When neither unit has a spec, the text is cleared.
        setWareGgUI(item, viewHolder.tvGG);

        // orderTypeEnum never changes, so every row gets the same column layout, including
        // recycled ones.
        setEnableByTableContent(viewHolder);


        setZj(item.getCurrentCount(), item.getCurrentPrice(), viewHolder.tvZj);
        setPrice(item.getCurrentPrice(), item, viewHolder.etPrice);


        // Listeners are attached on every bind so the captured position and item belong to this
        // row, not to the row the recycled view showed before.
        viewHolder.tvSaleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onChildListener(TableClickEnum.SALE_TYPE, position, item);
            }
        });
        viewHolder.tvFixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onChildListener(TableClickEnum.SHOW_FIXED, position, item);
            }
        });
        viewHolder.tvDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onChildListener(TableClickEnum.UNIT, position, item);
            }
        });

        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onChildListener(TableClickEnum.DEL, position, item);
            }
        });
        viewHolder.etCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_COUNT, position, item);
            }
        });
        viewHolder.etPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_PRICE, position, item);
            }
        });
        return convertView;
    }


    /**
     * The delete column follows hasDel in both directions. The price and money columns are only
     * switched to visible, for Tj orders; otherwise they keep the visibility they already have.
     */
    private void setEnableByTableContent(ViewHolder holder) {


        if (Step5Util.getInstance().hasDel(orderTypeEnum)) {
            holder.viewDel.setVisibility(View.VISIBLE);
        } else {
            holder.viewDel.setVisibility(View.GONE);
        }
        if (Step5Util.getInstance().isTjOrder(orderTypeEnum)) {
            holder.viewPrice.setVisibility(View.VISIBLE);
            holder.viewMoney.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置总金额
     */
    private void setZj(String countStr, String priceStr, TextView tv) {
        // Example: count "3" and price "2.5" multiply to 7.5, which getDecimalTwo formats. If
        // either string is empty, the cell is cleared. A non-numeric string makes the BigDecimal
        // constructor throw; the exception goes to doTryCatch and the text is not set.
        try {
            if (MyStringUtil.isNotEmpty(countStr) && MyStringUtil.isNotEmpty(priceStr)) {

                BigDecimal count = new BigDecimal(countStr);
                BigDecimal price = new BigDecimal(priceStr);

                BigDecimal bSum = MyMathUtils.multiply(count, price);
                tv.setText(MyStringUtil.getDecimalTwo(bSum.doubleValue()));
            } else {
                tv.setText("");
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }

    }


    /**
     * 根据当前单位显示对应的规格
     * 1.当前单位不是最小单位，显示最大单位的规格，有就显示没有就不显示
     * 2.当前单位是最小单位，显示最小单位的规格，没有就显示最大单位的规格
     */
    private void setWareGgUI(ShopInfoBean.Data item, TextView v) {
        // If the current unit code equals the minimum unit code, the minimum-unit spec is
        // preferred and the general spec is the fallback. For example, with a matching code, an
        // empty minimum spec and a general spec of "X", the cell shows "X". For any other unit,
        // only the general spec is used.
        boolean isOtherUnit = !MyStringUtil.eq(item.getCurrentCode(), item.getMinUnitCode());
        String wareGg = item.getWareGg();
        if (!isOtherUnit) {
            wareGg = item.getMinWareGg();
        }
        if (MyStringUtil.isEmpty(wareGg) && !isOtherUnit) {
            wareGg = item.getWareGg();
        }
        if (MyStringUtil.isNotEmpty(wareGg)) {
            v.setText(wareGg);
        } else {
            v.setText("");
        }
    }

    /**
     * 判断是否小于最低售价
     */
    private boolean isLessThanSalePrice(ShopInfoBean.Data item, String sStr) {
        // This returns true only when all of these hold: the order is neither red-mark nor Tj, at
        // least one lowest price is numeric, the entered price is numeric, and the sale type is
        // normal. The limit depends on the unit: the minimum unit uses maxSalePriceStr, and any
        // other unit uses salePriceStr. For example, on the minimum unit, a limit of "5" and a
        // price of "4.8" give true. The comparison is done on double values, and any exception
        // gives false, so the price is not marked red.
        try {
            String salePriceStr = item.getLowestSalePrice(); //最大单位最低售价
            String maxSalePriceStr = item.getMinLowestSalePrice(); //最小单位最低售价
            if (!Step5Util.getInstance().isRedMark(orderTypeEnum) && !Step5Util.getInstance().isTjOrder(orderTypeEnum)
                    && (MyStringUtil.isNumber(salePriceStr) || MyStringUtil.isNumber(maxSalePriceStr))) {
                if (MyStringUtil.isNumber(sStr) && Step5Util.getInstance().isSaleTypeByNormal(item.getCurrentXstp())) { //普通销售类型才做控制
                    BigDecimal price = new BigDecimal(sStr);
                    if (MyStringUtil.eq(item.getMinUnitCode(), item.getCurrentCode())) {// 当前是最小单位
                        if (MyStringUtil.isNumber(maxSalePriceStr)
                                && price.doubleValue() < new BigDecimal(maxSalePriceStr).doubleValue()) {
                            return true;
                        }
                    } else {// 当前是最大单位
                        if (MyStringUtil.isNumber(salePriceStr)
                                && price.doubleValue() < new BigDecimal(salePriceStr).doubleValue()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置单价
     * 小于最低售价字体显示红色，否则按输入框是否可用显示颜色
     */
    private void setPrice(String priceStr, ShopInfoBean.Data item, TextView v) {
        // The text is set before the colour is chosen, so the price still shows if the check
        // fails. The colour is reset on every bind, so a recycled row does not keep red from an
        // earlier row. The disabled or enabled colour depends on the view's own enabled state,
        // which this adapter never changes. Exceptions here are swallowed.
        try {
            String str = MyStringUtil.getDecimal(priceStr);
            v.setText(str);
            if (isLessThanSalePrice(item, priceStr)) {
                v.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            } else {
                if (v.isEnabled()) {// 可用颜色深一些
                    v.setTextColor(MyColorUtil.getColorResId(R.color.x_sb_blue_fill));
                } else {
                    v.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Holds one inflated row's cell views, stored as that row's tag.
     */
    class ViewHolder {
        View content;
        TextView tvSaleType;
        TextView tvFixed;
        View viewFixed;
        TextView tvGG;
        TextView tvDw;
        TextView etCount;

        View viewPrice;
        TextView etPrice;
        View viewMoney;
        TextView tvZj;
        View viewDel;
        TextView tvDel;
        View viewXstp;
    }


    /**
     * Called from the cell click handlers with the position and item captured when the row was
     * last bound.
     */
    public interface OnChildListener {
        void onChildListener(TableClickEnum tableEnum, int position, ShopInfoBean.Data item);
    }
}
