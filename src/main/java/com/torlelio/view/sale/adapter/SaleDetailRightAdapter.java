/*
 * Renders the right-hand columns of a sale-ware table, one recycled row view per SaleWareBean in
 * the public list. getView binds the count, price and total, then hands the row to helpers. They
 * colour it by check state, decide editability from the tab, status and hasEnable, and fill the
 * sort column by the current SortEnum. The last helper shows the price and discount columns when
 * isTj is set. Taps on the delete, count, remark and sort cells go to the OnChildListener, while
 * the production-date cell opens a date picker that writes back into the list itself. The setters
 * only store values and never refresh the adapter, so callers must call notifyDataSetChanged for a
 * change to show.
 */
package com.torlelio.view.sale.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.SaleOrderEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.widget.MyDatePickerDialog;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SaleDetailRightAdapter extends BaseAdapter {

    private Activity context;

    private StatusEnum statusEnum;

    private SaleOrderEnum saleOrderEnum;

    private CheckTypeEnum checkTypeEnum;

    private SaleTabEnum saleTabEnum;

    /**
     * Starts as ORDER, under which setSort hides the sort column until another mode is set.
     */
    private SortEnum sortEnum = SortEnum.ORDER;

    /**
     * getView indexes this list directly, and setList swaps the reference without copying, so it
     * must not be null. Row order also drives the alternating colour bands in setSort.
     */
    public List<SaleWareBean> list = new ArrayList<>();

    /**
     * Read only by setEnable, and only on the STAY_CHECK tab with status zc. There, true locks the
     * row and false makes it editable.
     */
    private boolean hasEnable;

    /**
     * Read by setTjUI to show or hide the sale price and discount rate columns.
     */
    private boolean isTj;

    /**
     * May stay null; each forwarding click handler checks it before calling.
     */
    private OnChildListener listener;

    public interface OnChildListener {
        /**
         * clickEnum names the tapped cell, and position is the index captured when the row was
         * last bound.
         */
        void onChildListener(TableClickEnum clickEnum, int position, SaleWareBean bean);
    }

    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    public SaleDetailRightAdapter(Activity context, CheckTypeEnum checkTypeEnum, SaleTabEnum saleTabEnum) {
        this.context = context;
        this.checkTypeEnum = checkTypeEnum;
        this.saleTabEnum = saleTabEnum;
    }

    public void hasEnable(boolean isEnable) {
        this.hasEnable = isEnable;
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

    public void setSaleOrderEnum(SaleOrderEnum saleOrderEnum) {
        this.saleOrderEnum = saleOrderEnum;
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

        // On first inflation the child views are looked up once and stored as the view's tag, and
        // recycled views reuse that holder. Each bind must therefore reset text, visibility,
        // enabled state and colour, or values from the row the view last showed would remain.
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.x_sale_table_right_item, null);
            vh.content = convertView.findViewById(dev.utils.R.id.content);
            vh.viewSort = convertView.findViewById(R.id.view_table_content_sort);
            vh.tvSort = (TextView) convertView.findViewById(R.id.tv_table_content_sort);
            vh.tvGG = (TextView) convertView.findViewById(R.id.tv_table_content_ware_gg);
            vh.tvXstp = (TextView) convertView.findViewById(R.id.tv_table_content_sale_type);
            vh.tvDw = (TextView) convertView.findViewById(R.id.tv_table_content_ware_unit);
            vh.etCount = (TextView) convertView.findViewById(R.id.et_table_content_count);
            vh.etPrice = (TextView) convertView.findViewById(R.id.et_table_content_price);
            vh.tvZj = (TextView) convertView.findViewById(R.id.tv_table_content_money);
            vh.tvMaxMinUnit = (TextView) convertView.findViewById(R.id.et_table_content_max_min_unit);
            vh.etBz = (TextView) convertView.findViewById(R.id.et_table_content_remarks);
            vh.viewDel = convertView.findViewById(R.id.view_table_content_del);
            vh.viewDel = convertView.findViewById(R.id.view_table_content_del);
            vh.tvDel = (TextView) convertView.findViewById(R.id.tv_table_content_del);
            vh.tvBarCode = (TextView) convertView.findViewById(R.id.tv_table_content_barcode);
            vh.tvProduceDate = (TextView) convertView.findViewById(R.id.tv_table_content_produce_date);

            vh.tvNum_ = (TextView) convertView.findViewById(R.id.tv_table_content_count_);
            vh.tvSum_ = (TextView) convertView.findViewById(R.id.tv_table_content_money_);

            vh.viewSalePrice = convertView.findViewById(R.id.view_table_content_sale_price);
            vh.tvSalePrice = (TextView) convertView.findViewById(R.id.et_table_content_sale_price);

            vh.viewDiscountRate = convertView.findViewById(R.id.view_table_content_discount_rate);
            vh.tvDiscountRate = (TextView) convertView.findViewById(R.id.et_table_content_discount_rate);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // A second local is needed because vh is assigned twice and so is not effectively final,
        // and the anonymous date-click listener can only capture an effectively final variable.
        ViewHolder holder = vh;

        final SaleWareBean item = list.get(position);

        // Count and price are shown as absolute values, and the total is derived from the same
        // values. A quantity of -3 at price -2 shows as 3 and 2, and the total is computed from
        // "3" and "2".
        BigDecimal qtyABS = MyMathUtils.getABS(item.getQty());
        BigDecimal priceABS = MyMathUtils.getABS(item.getPrice());

        vh.etCount.setText(MyStringUtil.getDecimal(qtyABS));
        vh.etPrice.setText(MyStringUtil.getDecimal(priceABS));
        vh.tvZj.setText(MyUnitUtil.getMoney(MyStringUtil.getDecimal(priceABS), MyStringUtil.getDecimal(qtyABS)));

        setMaxMinUnit(vh, item, qtyABS);
        vh.tvGG.setText(item.getWareGg());
        vh.tvXstp.setText(item.getXsTp());
        vh.tvDw.setText(item.getUnitName());
        vh.etBz.setText(item.getRemarks());

        vh.tvProduceDate.setText(item.getProductDate());
        vh.tvProduceDate.setText(item.getProductDate());

        setBarCode(vh, item);

        doCheckWare(vh, item);

        setEnable(vh);

        // Must run in row order: setSort stores the band flag on this bean, and the next row reads
        // it.
        setSort(vh, item, position);

        // 退货检货
        if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum || SaleOrderEnum.SALE_RETURN == saleOrderEnum) {
            // The extra count and sum columns appear for return checking or a sale-return order
            // and are hidden otherwise.
            vh.tvNum_.setVisibility(View.VISIBLE);
            vh.tvSum_.setVisibility(View.VISIBLE);
        } else {
            vh.tvNum_.setVisibility(View.GONE);
            vh.tvSum_.setVisibility(View.GONE);
        }

        // 点击事件
        vh.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every listener is set again on each bind, replacing the previous row's listener
                // on a recycled view. The captured position and item therefore always match the
                // row shown.
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.DEL, position, item);
                }
            }
        });

        vh.tvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handled here instead of through the listener; the date picker updates the cell
                // and the bean.
                showDialogProduceDate(holder.tvProduceDate, position);
            }
        });

        vh.etCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_COUNT, position, item);
                }
            }
        });

        vh.etBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_REMARK, position, item);
                }
            }
        });

        vh.viewSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_EDIT_SORT, position, item);
                }
            }
        });


        // Runs last and sets both visibility and text, so recycled rows never keep another row's
        // price columns.
        setTjUI(vh, item);

        return convertView;
    }

    private void setTjUI(final ViewHolder vh, final SaleWareBean item) {

        // Both columns are shown with values filled in, or hidden without touching their text.
        if (MyTrueUtil.isTrue(isTj)) {
            vh.viewSalePrice.setVisibility(View.VISIBLE);
            vh.viewDiscountRate.setVisibility(View.VISIBLE);
            vh.tvSalePrice.setText(MyStringUtil.getDecimal(item.getSalePrice()));
            // The stored rate goes through getPercentByDouble before formatting, and a "%" sign is
            // appended.
            vh.tvDiscountRate.setText(MyStringUtil.getDecimal(MyUnitUtil.getPercentByDouble(item.getDiscountRate())) + "%");
        } else {
            vh.viewSalePrice.setVisibility(View.GONE);
            vh.viewDiscountRate.setVisibility(View.GONE);
        }
    }

    /**
     * 设置检货选中的
     **/
    private void doCheckWare(final ViewHolder vh, final SaleWareBean item) {

        // Return checking reads checkWareRed, and every other mode reads checkWare. Only the
        // string "1" highlights the row; null or any other value gives a white background.
        if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
            if (MyStringUtil.eq("1", item.getCheckWareRed())) {
                vh.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
            } else {
                vh.content.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
            }
        } else {
            // 检货使用
            if (MyStringUtil.eq("1", item.getCheckWare())) {
                vh.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
            } else {
                vh.content.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
            }
        }
    }

    /**
     * 设置条码
     **/
    private void setBarCode(final ViewHolder vh, final SaleWareBean item) {

        // The pack barcode is the default. When the bean's unit equals its min unit code and
        // beBarCode is non-empty, beBarCode is shown instead.
        String unit = item.getBeUnit();
        String maxBarCode = item.getPackBarCode();

        if (MyStringUtil.eq(unit, item.getMinUnitCode())
                && MyStringUtil.isNotEmpty(item.getBeBarCode())) {
            maxBarCode = item.getBeBarCode();
        }

        if (MyStringUtil.isNotEmpty(maxBarCode)) {
            vh.tvBarCode.setText(maxBarCode);
        } else {
            // The text is cleared explicitly so a recycled view does not keep the previous row's
            // barcode.
            vh.tvBarCode.setText("");
        }
    }

    /**
     * 设置排序功能
     **/
    private void setSort(ViewHolder vh, SaleWareBean item, int position) {
        // ORDER and UNIT modes, like any mode not handled below, hide the sort column.
        if (SortEnum.ORDER == sortEnum || SortEnum.UNIT == sortEnum) {
            vh.viewSort.setVisibility(View.GONE);
        } else if (SortEnum.SUM == sortEnum) {
            vh.viewSort.setVisibility(View.VISIBLE);

            String unit = item.getBeUnit();
            String xzDw = item.getSort();
            String fzDw = item.getMinSort();
            // Shows the sort code and sort number when the sort value is non-empty; otherwise it
            // falls back to the min sort code and min sort number.
            vh.tvSort.setText(MyStringUtil.isNotEmpty(xzDw) ? MyStringUtil.show(item.getSortCode()) + MyStringUtil.getDecimal(item.getSort()) : MyStringUtil.show(item.getMinSortCode()) + MyStringUtil.getDecimal(item.getMinSort()));
            // 当辅助单位时。只显示辅助单位
            if (UnitCodeEnum.S == UnitCodeEnum.getByCode(unit) && MyStringUtil.isNotEmpty(fzDw)) {
                // Overrides the text above when the unit code resolves to S and a min sort value
                // exists.
                vh.tvSort.setText(MyStringUtil.show(item.getMinSortCode()) + MyStringUtil.getDecimal(item.getMinSort()));
            }

        } else if (SortEnum.CATEGORY == sortEnum) {
            vh.viewSort.setVisibility(View.VISIBLE);
            // Category mode shows only the ware type's sort number.
            vh.tvSort.setText(MyStringUtil.getDecimal(item.getWareTypeSort()));
        } else {
            vh.viewSort.setVisibility(View.GONE);
        }

        // 交替行
        if (position == 0) {
            // The first row opens band 1. Each later row keeps the previous bean's band flag when
            // the ware type matches and flips it otherwise, so types A, A, B, C give bands 1, 1,
            // 2, 1.
            vh.viewSort.setBackgroundColor(MyColorUtil.getColorResId(R.color.sale_ware_type_color_bg_1));
            item.setBgColor1(true);
        } else {
            // Relies on the flag the previous bean got during its own bind, which is the only
            // place it is set.
            SaleWareBean itemLast = list.get(position - 1);
            boolean isBgColor1Last = itemLast.isBgColor1();
            if (MyStringUtil.eq(item.getWaretype(), itemLast.getWaretype())) {
                item.setBgColor1(isBgColor1Last);
            } else {
                item.setBgColor1(!isBgColor1Last);
            }
            if (item.isBgColor1()) {
                vh.viewSort.setBackgroundColor(MyColorUtil.getColorResId(R.color.sale_ware_type_color_bg_1));
            } else {
                vh.viewSort.setBackgroundColor(MyColorUtil.getColorResId(R.color.sale_ware_type_color_bg_2));
            }
        }
    }

    /**
     * 设置控件是否成为编辑
     **/
    private void setEnable(ViewHolder vh) {
        // The row is editable only on the STAY_CHECK tab with status zc and hasEnable false. Every
        // other combination hides delete and disables count and remark.
        if (SaleTabEnum.STAY_CHECK == saleTabEnum) {
            if (StatusEnum.zc == statusEnum) {
                // 已经被新增出去
                if (hasEnable) {
                    vh.viewDel.setVisibility(View.GONE);
                    vh.etCount.setEnabled(false);
                    vh.etBz.setEnabled(false);
                }
                // 没有被新增出去
                else {
                    vh.viewDel.setVisibility(View.VISIBLE);
                    vh.etCount.setEnabled(true);
                    vh.etBz.setEnabled(true);
                }
            } else {
                vh.viewDel.setVisibility(View.GONE);
                vh.etCount.setEnabled(false);
                vh.etBz.setEnabled(false);
            }
        } else {
            vh.viewDel.setVisibility(View.GONE);
            vh.etCount.setEnabled(false);
            vh.etBz.setEnabled(false);
        }
    }

    /**
     * 弹出生产日期选择框
     **/
    private void showDialogProduceDate(final TextView editText, final int position) {

        // 当前显示的生产日期
        String yjrq = editText.getText().toString();

        // 设置回显的时间
        MyDatePickerDialog m = new MyDatePickerDialog(context, "生产日期", yjrq, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int dayOfMonth, String time) {
                // The date is written to the bean as well as the cell, because the next bind
                // reloads the cell from getProductDate.
                editText.setText(time);
                // 设置完时间。在给每条数据中设置
                SaleWareBean bean = list.get(position);
                // Uses the position captured at bind time, so the bean at that index receives the
                // date.
                bean.setProductDate(time);
                list.set(position, bean);
            }

            // Cancelling leaves both the cell and the bean unchanged.
            @Override
            public void onCancel() {
            }
        });
        m.show();
    }

    /**
     * The View fields are containers whose visibility is toggled, and the TextViews hold the bound
     * values.
     */
    class ViewHolder {

        View content;
        TextView etBz;
        TextView etPrice;
        TextView etCount;
        TextView tvDw;
        TextView tvXstp;
        TextView tvGG;
        TextView tvZj;
        TextView tvMaxMinUnit;
        TextView tvDel;
        TextView tvBarCode;
        TextView tvSort;
        View viewSort;
        TextView tvProduceDate;

        TextView tvNum_;

        TextView tvSum_;

        View viewSalePrice;
        TextView tvSalePrice;

        View viewDiscountRate;
        TextView tvDiscountRate;

        View viewDel;
    }

    /**
     * A bean unit of "S" uses maxMinUnit2, and any other unit uses maxMinUnit. Both receive the
     * max and min unit names, hsNum and the absolute quantity as a string.
     */
    private void setMaxMinUnit(ViewHolder vh, SaleWareBean bean, BigDecimal qty) {
        String xzBigUnit = bean.getMaxUnitName();
        String xzBigUnit2 = bean.getMinUnitName();

        if (MyStringUtil.eq("S", bean.getBeUnit())) {
            vh.tvMaxMinUnit.setText(MyUnitUtil.maxMinUnit2(xzBigUnit, xzBigUnit2, bean.getHsNum(),
                    String.valueOf(qty)));
        } else {
            vh.tvMaxMinUnit.setText(MyUnitUtil.maxMinUnit(xzBigUnit, xzBigUnit2, bean.getHsNum(),
                    String.valueOf(qty)));
        }
    }
}
