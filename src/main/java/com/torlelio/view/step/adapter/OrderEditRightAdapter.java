/*
 * Binds each ShopInfoBean.Data row of an order-editing table to a recycled row view. The row shows
 * sale type, unit, count, price, total, remarks, production date, spec, retail prices, and the
 * fixed-price and discount columns. getView fills the cached ViewHolder, then applies visibility,
 * enabled and colour rules. These rules depend on the order type through Step5Util, on flags set
 * through the setters, and on whether the item is a promotion ware. Almost every tap is forwarded
 * to OnChildListener with a TableClickEnum, the position and the item, so the host does the edit.
 * The production-date cell instead writes straight into the list through a date picker. The
 * setters' flags are read on each bind, so a change shows only when rows are redrawn.
 */
package com.torlelio.view.step.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyPromotionWareUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.widget.MyDatePickerDialog;
import com.zenmelio.cashier.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderEditRightAdapter extends BaseAdapter {
    private Context context;
    private OrderTypeEnum orderTypeEnum;
    /**
     * Starts true and is passed to Step5Util.isNotEditPrice on every bind, together with the row's
     * sale type and item, to decide whether the price and discount cells can be tapped.
     */
    private boolean mEditPrice = true;
    /**
     * When true, the fixed-price and discount-rate columns are shown, except for help orders,
     * which hide them regardless.
     */
    private boolean openDiscountRate;
    private boolean mIsFixed;
    /**
     * Holds the caller's list reference rather than a copy, so edits made here (the production
     * date) and edits made by the host through listener items land in the same objects.
     */
    public List<ShopInfoBean.Data> list = new ArrayList<>();
    /**
     * May stay null; every forwarding click checks it first, so taps simply do nothing until a
     * listener is set.
     */
    private OnChildListener listener;
    /**
     * Read once at construction, so a later change to the configuration has no effect on an
     * adapter that already exists.
     */
    private boolean isOpenProduceDateBatch;

    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    /**
     * Captures the order type for all later visibility decisions; it cannot be changed afterwards.
     */
    public OrderEditRightAdapter(Context context, OrderTypeEnum orderTypeEnum) {
        isOpenProduceDateBatch = MyConfigUtil.isOpenProduceDateBatch();
        this.context = context;
        this.orderTypeEnum = orderTypeEnum;
    }

    public List<ShopInfoBean.Data> getList() {
        return list;
    }

    /**
     * Replaces the backing list by reference. getCount and getView dereference it directly, so it
     * must not be null.
     */
    public void setList(List<ShopInfoBean.Data> list) {
        this.list = list;
    }

    public void setEditPrice(boolean editPrice) {
        mEditPrice = editPrice;
    }

    public void setOpenDiscountRate(boolean openDiscountRate) {
        this.openDiscountRate = openDiscountRate;
    }

    public void setIsFixed(boolean isFixed) {
        mIsFixed = isFixed;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Rows are reached through getList() or the item handed to the listener, because this method
     * gives null for every position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     * Recycled rows fetch the holder back from the view tag.
     */
    class ViewHolder {
        View content;
        TextView tvGG;
        TextView tvSupName;
        TextView tvSaleType;
        View viewFixed;
        TextView tvFixed;
        TextView tvDw;
        TextView etCount;
        TextView tvNum_;
        View viewPrice;
        TextView etPrice;
        View viewMoney;
        TextView tvZj;
        TextView tvSum_;
        TextView etBz;
        View viewDel;
        TextView tvDel;
        ImageView ivHistoryPrice;
        View viewHistoryPrice;
        View viewXstp;
        View viewProduceDate;
        TextView tvProduceDate;
        TextView tvProduceDateBatch;
        View viewSalePrice;//定价
        TextView tvSalePrice;//定价
        View viewDiscountRate;//折扣率
        TextView tvDiscountRate;//折扣率
        TextView tvLsPrice;//零售价
        TextView tvMinLsPrice;//最小单位零售价
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflation and lookups happen only when no recycled view is offered; otherwise the
            // tagged holder is reused and every field below is rebound.
            view = LayoutInflater.from(context).inflate(R.layout.x_order_table_right_item, null);
            viewHolder.content = view.findViewById(dev.utils.R.id.content);
            viewHolder.tvGG = (TextView) view.findViewById(R.id.tv_table_content_ware_gg);

            viewHolder.tvSupName = (TextView) view.findViewById(R.id.tv_table_content_ware_sup);
            viewHolder.tvSaleType = (TextView) view.findViewById(R.id.tv_table_content_sale_type);
            viewHolder.viewFixed = view.findViewById(R.id.view_table_content_fixed);
            viewHolder.tvFixed = (TextView) view.findViewById(R.id.tv_table_content_fixed);

            viewHolder.tvDw = (TextView) view.findViewById(R.id.tv_table_content_ware_unit);
            viewHolder.etCount = (TextView) view.findViewById(R.id.et_table_content_count);
            viewHolder.viewPrice = view.findViewById(R.id.view_table_content_price);
            viewHolder.etPrice = (TextView) view.findViewById(R.id.et_table_content_price);
            viewHolder.viewMoney = view.findViewById(R.id.view_table_content_money);
            viewHolder.tvZj = (TextView) view.findViewById(R.id.tv_table_content_money);

            viewHolder.etBz = (TextView) view.findViewById(R.id.et_table_content_remarks);
            viewHolder.viewDel = view.findViewById(R.id.view_table_content_del);
            viewHolder.viewDel = view.findViewById(R.id.view_table_content_del);
            viewHolder.tvDel = (TextView) view.findViewById(R.id.tv_table_content_del);
            viewHolder.ivHistoryPrice = view.findViewById(R.id.iv_table_content_history_price);
            viewHolder.viewXstp = view.findViewById(R.id.view_table_content_xstp);
            viewHolder.viewHistoryPrice = view.findViewById(R.id.view_table_content_history_price);
            viewHolder.viewProduceDate = view.findViewById(R.id.view_table_content_produce_date);
            viewHolder.tvProduceDate = (TextView) view.findViewById(R.id.tv_table_content_produce_date);
            viewHolder.tvProduceDateBatch = view.findViewById(R.id.tv_table_content_produce_date_batch);

            viewHolder.tvNum_ = view.findViewById(R.id.tv_table_content_count_);
            viewHolder.tvSum_ = view.findViewById(R.id.tv_table_content_money_);

            viewHolder.viewSalePrice = view.findViewById(R.id.view_table_content_sale_price);
            viewHolder.tvSalePrice = (TextView) view.findViewById(R.id.et_table_content_sale_price);
            viewHolder.viewDiscountRate = view.findViewById(R.id.view_table_content_discount_rate);
            viewHolder.tvDiscountRate = (TextView) view.findViewById(R.id.et_table_content_discount_rate);
            viewHolder.tvLsPrice = view.findViewById(R.id.et_table_content_ls_price);
            viewHolder.tvMinLsPrice = view.findViewById(R.id.et_table_content_min_ls_price);

            view.setTag(viewHolder);
        } else viewHolder = (ViewHolder) view.getTag();
        final ShopInfoBean.Data item = list.get(position);
        // The trailing arrow marks the cell as a drop-down; tapping it sends SALE_TYPE to the
        // listener.
        viewHolder.tvSaleType.setText(item.getCurrentXstp() + " ▼");
        if (mIsFixed) {
            viewHolder.viewFixed.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewFixed.setVisibility(View.GONE);
        }
        // With no fixed name the cell still shows the arrow, so it stays visible and tappable.
        viewHolder.tvFixed.setText(MyStringUtil.isNotEmpty(item.getFixedName()) ? item.getFixedName() + " ▼" : " ▼");

        viewHolder.tvDw.setText(item.getCurrentDw() + " ▼");
        viewHolder.etCount.setText(MyStringUtil.getDecimal(item.getCurrentCount()));

        viewHolder.etBz.setText(item.getCurrentBz());

        viewHolder.tvProduceDate.setText(item.getCurrentProductDate());

        //零售价
        viewHolder.tvLsPrice.setText(MyStringUtil.getDecimal(item.getLsPrice()));
        //最小单位零售价
        viewHolder.tvMinLsPrice.setText(MyStringUtil.getDecimal(item.getMinLsPrice()));

        // Sets the enabled states of the sale type, fixed, unit, count and price cells first. The
        // price decision further down then overrides the price cell's state.
        doPromotionWare(viewHolder, item);
        // Red-mark orders show the two extra count and sum labels. Both branches set the state,
        // because the row view may be recycled.
        if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
            //红冲相关
            viewHolder.tvNum_.setVisibility(View.VISIBLE);
            viewHolder.tvSum_.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvNum_.setVisibility(View.GONE);
            viewHolder.tvSum_.setVisibility(View.GONE);
        }
        setWareGgUI(item, viewHolder.tvGG);

        // Applied on every bind even though it depends only on adapter-wide state. Every rule sets
        // both states, so a recycled row never keeps stale visibility.
        setEnableByTableContent(viewHolder);

        setZj(item.getCurrentCount(), item.getCurrentPrice(), viewHolder.tvZj);

        setDiscountRate(viewHolder, item);
        // Overrides the enabled state doPromotionWare gave the price cell, and also locks or
        // unlocks the discount cell with a matching grey or white background. setPrice reads the
        // resulting state to choose the text colour, so this block must come before it.
        if (Step5Util.getInstance().isNotEditPrice(mEditPrice, item.getCurrentXstp(), item)) {
            viewHolder.etPrice.setEnabled(false);
            viewHolder.etPrice.setBackgroundColor(MyColorUtil.getColorResId(R.color.gray_e));

            viewHolder.tvDiscountRate.setEnabled(false);
            viewHolder.tvDiscountRate.setBackgroundColor(MyColorUtil.getColorResId(R.color.gray_e));
        } else {
            viewHolder.etPrice.setEnabled(true);
            viewHolder.etPrice.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));

            viewHolder.tvDiscountRate.setEnabled(true);
            viewHolder.tvDiscountRate.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
        }
        // Must follow the enabled decision above: a price that is not below the floor is coloured
        // blue when editable and grey when locked.
        setPrice(item.getCurrentPrice(), item, viewHolder.etPrice);

        doHistoryPrice(position, viewHolder, item);
        //供应商
        setSup(item.getSupName(), item, viewHolder.tvSupName);

        // Listeners are recreated on each bind because the captured position and item change when
        // the view is recycled for another row. Supplier taps are forwarded only for red-mark
        // orders.
        viewHolder.tvSupName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
                    if (listener != null)
                        listener.onChildListener(TableClickEnum.SHOW_SUP_SELECT, position, item);
                }
            }
        });

        viewHolder.tvSaleType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onChildListener(TableClickEnum.SALE_TYPE, position, item);
            }
        });
        viewHolder.tvFixed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onChildListener(TableClickEnum.SHOW_FIXED, position, item);
            }
        });
        viewHolder.tvDw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onChildListener(TableClickEnum.UNIT, position, item);
            }
        });
        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onChildListener(TableClickEnum.DEL, position, item);
            }
        });
        // Handled here rather than by the listener: the date picker writes the chosen date into
        // the row's item directly.
        viewHolder.tvProduceDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialogProduceDate(viewHolder.tvProduceDate, position);
            }
        });
        viewHolder.tvProduceDateBatch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null)
                    listener.onChildListener(TableClickEnum.SHOW_PRODUCE_DATE_BATCH, position, item);
            }
        });
        viewHolder.etCount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onChildListener(TableClickEnum.SHOW_DIALOG_COUNT, position, item);
            }
        });
        viewHolder.tvDiscountRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onChildListener(TableClickEnum.SHOW_DIALOG_DISCOUNT_RATE, position, item);
            }
        });
        viewHolder.etPrice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onChildListener(TableClickEnum.SHOW_DIALOG_PRICE, position, item);
            }
        });
        viewHolder.etBz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onChildListener(TableClickEnum.SHOW_DIALOG_REMARK, position, item);
            }
        });

        return view;
    }

    /**
     * The item argument is unused; only the supplier name is displayed.
     */
    private void setSup(String supName, ShopInfoBean.Data item, TextView view) {
        view.setText(supName);
    }

    /**
     * Promotion wares get red sale type and unit text, and their sale type, fixed, unit, count and
     * price cells are disabled. Other wares are reset to grey text and enabled cells. The reset
     * branch is needed because recycled views keep the previous row's state.
     */
    private void doPromotionWare(ViewHolder viewHolder, ShopInfoBean.Data item) {
        if (MyPromotionWareUtil.getInstance().isPromotionWare(item)) {
            viewHolder.tvSaleType.setTextColor(MyColorUtil.getColorResId(R.color.x_red));
            viewHolder.tvDw.setTextColor(MyColorUtil.getColorResId(R.color.x_red));

            viewHolder.tvSaleType.setEnabled(false);
            viewHolder.tvFixed.setEnabled(false);
            viewHolder.tvDw.setEnabled(false);
            viewHolder.etCount.setEnabled(false);
            viewHolder.etPrice.setEnabled(false);
        } else {
            viewHolder.tvSaleType.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
            viewHolder.tvDw.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));

            viewHolder.tvSaleType.setEnabled(true);
            viewHolder.tvFixed.setEnabled(true);
            viewHolder.tvDw.setEnabled(true);
            viewHolder.etCount.setEnabled(true);
            viewHolder.etPrice.setEnabled(true);
        }
    }

    /**
     * 设置定价和折扣率的显示内容
     */
    private void setDiscountRate(ViewHolder viewHolder, ShopInfoBean.Data item) {
        try {
            //定价、折扣率相关
            final SaleTypeEnum saleTypeByName = SaleTypeEnum.getByName(item.getCurrentXstp());
            if (SaleTypeEnum.REIMBURSE == saleTypeByName
                    || SaleTypeEnum.SELF_RUN == saleTypeByName) {
                viewHolder.tvSalePrice.setText("0");
            } else {
                viewHolder.tvSalePrice.setText(MyStringUtil.getDecimal(item.getCurrentSalePrice()));
            }
            viewHolder.tvDiscountRate.setText(MyStringUtil.getDecimal(item.getDiscountRate()) + "%");
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * The icon appears only when the flag equals the string "1". INVISIBLE keeps its space so the
     * columns stay aligned. The cell's click is wired either way, so tapping it forwards
     * HISTORY_PRICE even when the icon is hidden.
     */
    private void doHistoryPrice(final int position, ViewHolder viewHolder, final ShopInfoBean.Data item) {
        if (MyStringUtil.eq("1", item.getHasHistoryPrice())) {
            viewHolder.ivHistoryPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivHistoryPrice.setVisibility(View.INVISIBLE);
        }
        viewHolder.viewHistoryPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChildListener(TableClickEnum.HISTORY_PRICE, position, item);
            }
        });
    }

    /**
     * The rules run in order, and later blocks override earlier ones. A recommended order forces
     * price and total visible even when the type is count-only. The help-order block runs last: it
     * hides sale type, production date, history price and the fixed-price and discount columns,
     * and forces delete, price and total visible.
     */
    private void setEnableByTableContent(ViewHolder viewHolder) {
        //生产日期相关
        if (Step5Util.getInstance().hasProduceDate(orderTypeEnum) || isOpenProduceDateBatch) {
            viewHolder.viewProduceDate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewProduceDate.setVisibility(View.GONE);
        }
        if (isOpenProduceDateBatch) {
            viewHolder.tvProduceDateBatch.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvProduceDateBatch.setVisibility(View.GONE);
        }

        //操作相关
        if (Step5Util.getInstance().hasDel(orderTypeEnum)) {
            viewHolder.viewDel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewDel.setVisibility(View.GONE);
        }

        //只有数量
        if (Step5Util.getInstance().hasOnlyCount(orderTypeEnum)) {
            viewHolder.viewPrice.setVisibility(View.GONE);
            viewHolder.viewMoney.setVisibility(View.GONE);
            viewHolder.viewHistoryPrice.setVisibility(View.GONE);
        } else {
            //单价 总计
            viewHolder.viewPrice.setVisibility(View.VISIBLE);
            viewHolder.viewMoney.setVisibility(View.VISIBLE);
            viewHolder.viewHistoryPrice.setVisibility(View.VISIBLE);
        }
        // Re-shows only price and total. The history-price cell keeps whatever the count-only rule
        // gave it.
        if (Step5Util.getInstance().isTjOrder(orderTypeEnum)) {
            //推荐订货
            //单价 总计
            viewHolder.viewPrice.setVisibility(View.VISIBLE);
            viewHolder.viewMoney.setVisibility(View.VISIBLE);
        }

        //定价、折扣率相关
        if (openDiscountRate) {
            viewHolder.viewSalePrice.setVisibility(View.VISIBLE);
            viewHolder.viewDiscountRate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewSalePrice.setVisibility(View.GONE);
            viewHolder.viewDiscountRate.setVisibility(View.GONE);
        }

        //帮别人下单：去掉销售类型，生产日期，历史单价
        if (Step5Util.getInstance().isHelpOrder(orderTypeEnum)) {
            viewHolder.viewXstp.setVisibility(View.GONE);
            viewHolder.viewProduceDate.setVisibility(View.GONE);
            viewHolder.viewDel.setVisibility(View.VISIBLE);
            viewHolder.viewPrice.setVisibility(View.VISIBLE);
            viewHolder.viewMoney.setVisibility(View.VISIBLE);
            viewHolder.viewHistoryPrice.setVisibility(View.GONE);

            viewHolder.viewSalePrice.setVisibility(View.GONE);
            viewHolder.viewDiscountRate.setVisibility(View.GONE);
        }
    }

    /**
     * Multiplies count by price with BigDecimal, then formats the product as a double through
     * getDecimalTwo. For example, "3" and "2.5" give 7.5. An empty count or price clears the cell.
     * Text that BigDecimal cannot parse throws, the exception is logged, and the cell keeps its
     * earlier text.
     */
    private void setZj(String num, String price, TextView view) {
        try {
            if (MyStringUtil.isNotEmpty(num) && MyStringUtil.isNotEmpty(price)) {
                BigDecimal result = MyMathUtils.multiply(new BigDecimal(num), new BigDecimal(price));
                view.setText(MyStringUtil.getDecimalTwo(result.doubleValue()));
            } else {
                view.setText("");
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * Opens the picker at the date currently shown in the cell. Choosing a date updates the cell
     * text and the item at the captured position. Cancelling changes nothing, and any failure in
     * the update is shown as an error toast.
     */
    private void showDialogProduceDate(final TextView tvProduceDate, final int position) {
        String currentStartTime = tvProduceDate.getText().toString();
        MyDatePickerDialog startDatePickerDialog = new MyDatePickerDialog(context, "生产日期", currentStartTime, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int dayOfMonth, String date) {
                try {
                    tvProduceDate.setText(date);
                    ShopInfoBean.Data shopInfoBean = list.get(position);
                    shopInfoBean.setCurrentProductDate(date);
                    list.set(position, shopInfoBean);
                } catch (Exception e) {
                    ToastUtils.showError(e);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        startDatePickerDialog.show();
    }

    /**
     * The minimum unit uses the minimum-unit spec and falls back to the multi-unit spec when that
     * is empty. Any other unit uses the multi-unit spec. An empty result clears the text.
     */
    private void setWareGgUI(ShopInfoBean.Data data, TextView textView) {
        // The spec choice hinges on whether the current unit code equals the minimum unit code.
        // For example, current "BOX" against minimum "PCS" counts as another unit, so the
        // multi-unit spec is used.
        boolean isOtherUnit = !MyStringUtil.eq(data.getCurrentCode(), data.getMinUnitCode());
        String wareGg = data.getWareGg();//多单位规格
        if (!isOtherUnit) {
            //基本单位（最小单位）规格
            wareGg = data.getMinWareGg();
        }
        if (MyStringUtil.isEmpty(wareGg) && !isOtherUnit) {
            wareGg = data.getWareGg();
        }
        if (MyStringUtil.isNotEmpty(wareGg)) {
            textView.setText(wareGg);
        } else {
            textView.setText("");
        }
    }

    /**
     * 单价低于临时零售价时返回true（显示红色）
     */
    private boolean isLessThanSalePrice(ShopInfoBean.Data item, String textPrice) {
        try {
            String lowestSalePrice = item.getLowestSalePrice();//临时零售价
            String minLowestSalePrice = item.getMinLowestSalePrice();//临时零售价（最小单位）
            //红冲单、推荐订货不校验临时零售价
            if (!Step5Util.getInstance().isRedMark(orderTypeEnum) && !Step5Util.getInstance().isTjOrder(orderTypeEnum)
                    && (MyStringUtil.isNumber(lowestSalePrice) || MyStringUtil.isNumber(minLowestSalePrice))
                    && MyStringUtil.isNumber(textPrice) && Step5Util.getInstance().isSaleTypeByNormal(item.getCurrentXstp())) {
                BigDecimal priceBig = new BigDecimal(textPrice);
                if (MyStringUtil.eq(item.getMinUnitCode(), item.getCurrentCode())) {
                    //是最小单位
                    BigDecimal minLowestSalePriceBig = new BigDecimal(minLowestSalePrice);
                    if (priceBig.doubleValue() < minLowestSalePriceBig.doubleValue()) {
                        //临时零售价>商户单价
                        return true;
                    }
                } else {
                    //非最小单位
                    BigDecimal lowestSalePriceBig = new BigDecimal(lowestSalePrice);
                    if (priceBig.doubleValue() < lowestSalePriceBig.doubleValue()) {
                        //临时零售价>商户单价
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Shows the formatted price, then picks a colour: red when below the temporary retail floor
     * (returning early), otherwise blue or grey depending on whether the cell is enabled.
     * Exceptions are swallowed, leaving the colour from an earlier bind.
     */
    private void setPrice(String textPrice, ShopInfoBean.Data item, TextView etPrice1) {
        try {
            etPrice1.setText(MyStringUtil.getDecimal(textPrice));
            if (isLessThanSalePrice(item, textPrice)) {
                etPrice1.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
                return;
            }
            //和是否允许修改单价逻辑保持一致
            if (etPrice1.isEnabled()) {
                //可编辑
                etPrice1.setTextColor(MyColorUtil.getColorResId(R.color.x_sb_blue_fill));
            } else {
                //不可编辑
                etPrice1.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Receives the kind of tap, the row position and the row's item. The item is the same object
     * held in the adapter's list, so changes the host makes to it show on the next redraw.
     */
    public interface OnChildListener {
        void onChildListener(TableClickEnum tableClickEnum, int position, ShopInfoBean.Data item);
    }

}
