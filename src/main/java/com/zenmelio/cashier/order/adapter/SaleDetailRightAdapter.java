/*
 * Renders the scrollable right-hand columns of the sale-detail table for each SaleWareBean:
 * quantity, price and total, a unit breakdown, spec, sale type, unit, remarks, production date,
 * bar code, a sort cell and optional commission price and discount cells. Flags given through the
 * constructor and setters (check type, tab, status, delivery, order type, sort mode, commission
 * mode) decide what is visible and what can be edited. Clicks on the delete, count, remark and
 * sort cells are passed to OnChildListener with a TableClickEnum, the position and the bean. The
 * production date is edited in place through a date picker that writes back into the list. setSort
 * stores a band flag on each bean and derives it from the row above.
 */
package com.zenmelio.cashier.order.adapter;

import com.torlelio.utils.MyTrueUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.common.CheckTypeEnum;
import com.zenmelio.cashier.data.eunm.SaleOrderEnum;
import com.torlelio.common.SaleTabEnum;
import com.zenmelio.cashier.data.eunm.SortEnum;
import com.zenmelio.cashier.data.eunm.StatusEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.zenmelio.cashier.data.eunm.UnitCodeEnum;
import com.torlelio.widget.MyDatePickerDialog;
import com.zenmelio.cashier.util.MyColorUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.MyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SaleDetailRightAdapter extends BaseAdapter {

    public List<SaleWareBean> list;
    private Activity context;

    /**
     * Defaults to ORDER, which hides the sort cell until another mode is set.
     */
    private SortEnum sortEnum = SortEnum.ORDER;
    private CheckTypeEnum checkTypeEnum;
    /**
     * Commission mode; when true setTjUI shows the sale price and discount rate cells.
     */
    private boolean isTj;
    private SaleOrderEnum saleOrderEnum;
    private StatusEnum statusEnum;
    private SaleTabEnum saleTabEnum;

    /**
     * When true, rows stay locked even in the pending-check tab with status zc; see setEnable.
     */
    private boolean hasDelivery;

    /**
     * May be null, in which case the forwarded clicks are ignored.
     */
    private OnChildListener listener;

    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    public SaleDetailRightAdapter(Activity context, CheckTypeEnum checkTypeEnum, SaleTabEnum saleTabEnum) {
        list = new ArrayList<>();
        this.context = context;
        this.checkTypeEnum = checkTypeEnum;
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

    public List<SaleWareBean> getList() {
        return list;
    }

    public void setList(List<SaleWareBean> list) {
        this.list = list;
    }

    public void setTj(boolean tj) {
        isTj = tj;
    }

    @Override
    public int getCount() {
        // Unlike the left adapter there is no emptiness helper here, so the list must be non-null.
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

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.x_sale_table_right_item, null);


            holder.content = convertView.findViewById(R.id.content);

            holder.viewSort = convertView.findViewById(R.id.view_table_content_sort);
            holder.tvSort = (TextView) convertView.findViewById(R.id.tv_table_content_sort);
            holder.tvGG = (TextView) convertView.findViewById(R.id.tv_table_content_ware_gg);
            holder.tvXstp = (TextView) convertView.findViewById(R.id.tv_table_content_sale_type);
            holder.tvDw = (TextView) convertView.findViewById(R.id.tv_table_content_ware_unit);
            holder.etCount = (TextView) convertView.findViewById(R.id.et_table_content_count);
            holder.etPrice = (TextView) convertView.findViewById(R.id.et_table_content_price);
            holder.tvZj = (TextView) convertView.findViewById(R.id.tv_table_content_money);

            holder.tvMaxMinUnit = (TextView) convertView.findViewById(R.id.et_table_content_max_min_unit);

            holder.etBz = (TextView) convertView.findViewById(R.id.et_table_content_remarks);
            holder.viewDel = convertView.findViewById(R.id.view_table_content_del);
            holder.viewDel = convertView.findViewById(R.id.view_table_content_del);
            holder.tvDel = (TextView) convertView.findViewById(R.id.tv_table_content_del);

            holder.tvBarCode = (TextView) convertView.findViewById(R.id.tv_table_content_barcode);
            holder.tvProduceDate = (TextView) convertView.findViewById(R.id.tv_table_content_produce_date);

            holder.tvNum_ = (TextView) convertView.findViewById(R.id.tv_table_content_count_);
            holder.tvSum_ = (TextView) convertView.findViewById(R.id.tv_table_content_money_);

            //团长模式新增
            holder.viewSalePrice = convertView.findViewById(R.id.view_table_content_sale_price);
            holder.tvSalePrice = (TextView) convertView.findViewById(R.id.et_table_content_sale_price);
            holder.viewDiscountRate = convertView.findViewById(R.id.view_table_content_discount_rate);
            holder.tvDiscountRate = (TextView) convertView.findViewById(R.id.et_table_content_discount_rate);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SaleWareBean bean = list.get(position);
        // Absolute values are shown, so a line stored with negative quantity or price, such as qty
        // -3, displays as 3.
        BigDecimal qty = MyMathUtils.getABS(bean.getQty());
        BigDecimal price = MyMathUtils.getABS(bean.getPrice());
        holder.etCount.setText(MyStringUtil.getDecimal(qty));
        holder.etPrice.setText(MyStringUtil.getDecimal(price));
        // The total is computed from the formatted absolute price and quantity strings, not read
        // from the bean.
        holder.tvZj.setText(MyUnitUtil.getMoney(MyStringUtil.getDecimal(price), MyStringUtil.getDecimal(qty)));

        setMaxMinUnit(holder, bean, qty);

        holder.tvGG.setText(bean.getWareGg());
        holder.tvXstp.setText(bean.getXsTp());
        holder.tvDw.setText(bean.getUnitName());

        holder.etBz.setText(bean.getRemarks());

        holder.tvProduceDate.setText(bean.getProductDate());

        holder.tvProduceDate.setText(bean.getProductDate());


        // Each helper sets every view it touches in all branches, so recycled rows are fully
        // reset.
        setBarCode(holder, bean);

        doCheckWare(holder, bean);

        setEnable(holder);

        setSort(holder, bean, position);

        // The extra count and amount cells are hidden only when the check is not a return check
        // and the order is not a sale return.
        if (CheckTypeEnum.RETURN_CHECK != checkTypeEnum) {
            if (SaleOrderEnum.SALE_RETURN != saleOrderEnum) {
                holder.tvNum_.setVisibility(View.GONE);
                holder.tvSum_.setVisibility(View.GONE);
            } else {
                holder.tvNum_.setVisibility(View.VISIBLE);
                holder.tvSum_.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvNum_.setVisibility(View.VISIBLE);
            holder.tvSum_.setVisibility(View.VISIBLE);
        }

        // Listeners are attached again on every bind so they capture this row's position and bean,
        // not those of the row the view was recycled from.
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.DEL, position, bean);
                }
            }
        });
        holder.tvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date cell does not go through the listener; it is edited directly via the
                // picker.
                showDialogProduceDate(holder.tvProduceDate, position);
            }
        });

        holder.etCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_COUNT, position, bean);
                }
            }
        });
        holder.etBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_REMARK, position, bean);
                }
            }
        });

        holder.viewSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_EDIT_SORT, position, bean);
                }
            }
        });

        setTjUI(holder, bean);
        return convertView;
    }

    //设置团长提成UI
    private void setTjUI(ViewHolder holder, SaleWareBean bean) {
        if (MyTrueUtil.isTrue(isTj)) {
            holder.viewSalePrice.setVisibility(View.VISIBLE);
            holder.viewDiscountRate.setVisibility(View.VISIBLE);
            holder.tvSalePrice.setText(MyStringUtil.getDecimal(bean.getSalePrice()));
            // The rate goes through getPercentByDouble before formatting, and a percent sign is
            // appended to the text.
            holder.tvDiscountRate.setText(MyStringUtil.getDecimal(MyUnitUtil.getPercentByDouble(bean.getDiscountRate())) + "%");
        } else {
            holder.viewSalePrice.setVisibility(View.GONE);
            holder.viewDiscountRate.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the same flag rule as the left adapter, so both halves of a row highlight together.
     */
    private void doCheckWare(ViewHolder holder, SaleWareBean bean) {
        if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
            if (MyStringUtil.eq("1", bean.getCheckWareRed())) {
                holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
            } else {
                holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.white));
            }
        } else {
            if (MyStringUtil.eq("1", bean.getCheckWare())) {
                holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
            } else {
                holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.white));
            }
        }
    }

    /**
     * Uses the pack bar code by default. If the ordering unit equals the min unit code and
     * beBarCode is non-empty, beBarCode is used instead. For example, beUnit "S" with minUnitCode
     * "S" picks beBarCode. An empty result clears the cell.
     */
    private void setBarCode(ViewHolder holder, SaleWareBean bean) {
        String beUnit = bean.getBeUnit();
        String barCode = bean.getPackBarCode();
        String waBarCode = bean.getMinUnitCode();
        if (MyStringUtil.eq(beUnit, waBarCode)) {
            //如果小单位等于当前单位下单条码不为空，取下单条码
            if (MyStringUtil.isNotEmpty(bean.getBeBarCode())) {
                barCode = bean.getBeBarCode();
            }
        }


        if (MyStringUtil.isNotEmpty(barCode)) {
            holder.tvBarCode.setText(barCode);
        } else {
            holder.tvBarCode.setText("");
        }
    }

    /**
     * ORDER and UNIT hide the sort cell, and any mode not listed here also hides it.
     */
    private void setSort(ViewHolder holder, SaleWareBean bean, final int position) {
        if (SortEnum.ORDER == sortEnum || SortEnum.UNIT == sortEnum) {
            holder.viewSort.setVisibility(View.GONE);
        } else if (SortEnum.SUM == sortEnum) {
            holder.viewSort.setVisibility(View.VISIBLE);

            // SUM mode shows sortCode plus sort when sort is non-empty, and otherwise minSortCode
            // plus minSort.
            holder.tvSort.setText(MyStringUtil.isNotEmpty(bean.getSort()) ? MyStringUtil.show(bean.getSortCode()) + MyStringUtil.getDecimal(bean.getSort())
                    : MyStringUtil.show(bean.getMinSortCode()) + MyStringUtil.getDecimal(bean.getMinSort()));

            // When the ordering unit maps to UnitCodeEnum.S and minSort is present, the min-unit
            // sort replaces the text set above.
            if (UnitCodeEnum.S == UnitCodeEnum.getByCode(bean.getBeUnit())) {
                if (MyStringUtil.isNotEmpty(bean.getMinSort())) {
                    holder.tvSort.setText(MyStringUtil.show(bean.getMinSortCode()) + MyStringUtil.getDecimal(bean.getMinSort()));
                }
            }
        } else if (SortEnum.CATEGORY == sortEnum) {
            holder.viewSort.setVisibility(View.VISIBLE);
            holder.tvSort.setText(MyStringUtil.getDecimal(bean.getWareTypeSort()));
        } else {
            holder.viewSort.setVisibility(View.GONE);
        }

        // The band colour is set even when the cell is hidden. Row 0 always gets band 1, and each
        // later row keeps the band of the row above when its waretype matches and flips it
        // otherwise. Types A, A, B, B, A give bands 1, 1, 2, 2, 1.
        if (0 == position) {
            holder.viewSort.setBackgroundColor(MyColorUtil.getColorResId(R.color.sale_ware_type_color_bg_1));
            bean.setBgColor1(true);
        } else {
            // Reads the flag stored on the previous bean, which is written when that row was
            // bound.
            SaleWareBean bean1 = list.get(position - 1);
            boolean bgColor1 = bean1.isBgColor1();
            if (MyStringUtil.eq(bean.getWaretype(), bean1.getWaretype())) {
                bean.setBgColor1(bgColor1);
            } else {
                bean.setBgColor1(!bgColor1);
            }
            if (bean.isBgColor1()) {
                holder.viewSort.setBackgroundColor(MyColorUtil.getColorResId(R.color.sale_ware_type_color_bg_1));
            } else {
                holder.viewSort.setBackgroundColor(MyColorUtil.getColorResId(R.color.sale_ware_type_color_bg_2));
            }

        }

    }

    /**
     * Only in the STAY_CHECK tab, with status zc and no delivery, is the delete cell shown and are
     * the count and remark cells enabled. In every other case they are hidden or disabled, and
     * disabled cells do not fire the click listeners set in getView.
     */
    private void setEnable(ViewHolder holder) {
        if (SaleTabEnum.STAY_CHECK == saleTabEnum) {
            if (StatusEnum.zc == statusEnum && !hasDelivery) {
                holder.viewDel.setVisibility(View.VISIBLE);

                holder.etCount.setEnabled(true);
                holder.etBz.setEnabled(true);
            } else {
                holder.viewDel.setVisibility(View.GONE);

                holder.etCount.setEnabled(false);
                holder.etBz.setEnabled(false);
            }
        } else {
            holder.viewDel.setVisibility(View.GONE);

            holder.etCount.setEnabled(false);
            holder.etBz.setEnabled(false);
        }
    }

    /**
     * Caches the cell views of one row. tvNum_ and tvSum_ belong to the outbound and return
     * modules; the last four fields serve commission mode.
     */
    class ViewHolder {

        TextView tvSort;
        TextView tvGG;
        TextView tvXstp;
        TextView tvDw;
        TextView etCount;
        TextView etPrice;
        TextView tvZj;

        TextView etBz;
        View viewDel;
        TextView tvDel;

        TextView tvBarCode;

        TextView tvProduceDate;

        TextView tvMaxMinUnit;

        View content;

        //非销售出库或退货，不显示出库单（销售出库和销售退货模块）
        TextView tvNum_;
        TextView tvSum_;

        View viewSort;

        //团长提成新增内容
        TextView tvSalePrice;
        TextView tvDiscountRate;
        View viewSalePrice;
        View viewDiscountRate;
    }


    /**
     * Opens the picker with the cell's current text as the initial value. On confirm it updates
     * the cell and the bean at the position captured at bind time; cancel changes nothing.
     */
    private void showDialogProduceDate(final TextView tvProduceDate, final int position) {
        String text = tvProduceDate.getText().toString();
        new MyDatePickerDialog(context, "生产日期", text, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, String time) {
                tvProduceDate.setText(time);

                SaleWareBean bean = list.get(position);
                bean.setProductDate(time);
                // The bean is the same object taken from the list above, so this set only stores
                // it back in place.
                list.set(position, bean);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * An ordering unit of "S" uses maxMinUnit2 and every other unit uses maxMinUnit. Both get the
     * max and min unit names, hsNum and the absolute quantity as a string.
     */
    private void setMaxMinUnit(ViewHolder holder, SaleWareBean bean, BigDecimal qty) {
        String maxUnit = bean.getWareDw();
        String minUnit = bean.getMinUnit();
        if (MyStringUtil.eq("S", bean.getBeUnit())) {
            holder.tvMaxMinUnit.setText(MyUnitUtil.maxMinUnit2(maxUnit, minUnit, bean.getHsNum(), String.valueOf(qty)));
        } else {
            holder.tvMaxMinUnit.setText(MyUnitUtil.maxMinUnit(maxUnit, minUnit, bean.getHsNum(), String.valueOf(qty)));
        }
    }

    public void setSaleOrderEnum(SaleOrderEnum saleOrderEnum) {
        this.saleOrderEnum = saleOrderEnum;
    }

    /**
     * Implemented by the host to handle delete, count, remark and sort clicks for a given row.
     */
    public interface OnChildListener {
        void onChildListener(TableClickEnum clickEnum, int position, SaleWareBean bean);
    }
}
