/*
 * Renders the scrolling right part of the order-edit table. Each item in the list gets cells for
 * sale type, fixed quantity, spec, unit, count, price, line total, suggested retail price,
 * discount rate, remarks, production date and history price. Which columns appear depends on the
 * order type fixed at construction and on the openDiscountRate and mIsFixed flags; which cells are
 * editable depends on promotion status and mEditPrice. Most taps do not edit in place but report a
 * TableClickEnum, position and item to OnChildListener, so the host opens a dialog and updates the
 * data. The production date is the exception: it is picked here and written straight into the list
 * item.
 */
package com.zenmelio.cashier.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.SaleTypeEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.zenmelio.cashier.data.eunm.UnitCodeEnum;
import com.torlelio.widget.MyDatePickerDialog;
import com.zenmelio.cashier.util.MyColorUtil;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.zenmelio.cashier.util.MyPromotionWareUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.zenmelio.cashier.util.Step5Util;
import com.zenmelio.cashier.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @function:订单--编辑--右侧滚动
 */

public class OrderEditRightAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 订单类型
     */
    private OrderTypeEnum orderTypeEnum;
    /**
     * 监听
     */
    private OnChildListener listener;
    /**
     * 是否可编辑价格
     */
    private boolean mEditPrice = true;
    /**
     * 是否显示折扣率
     */
    private boolean openDiscountRate;
    /**
     * 是否显示固定数量
     */
    private boolean mIsFixed;
    /**
     * 数据
     */
    public List<ShopInfoBean.Data> list = new ArrayList<>();

    /**
     * With no listener set, every tap except the production-date cell is ignored.
     */
    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, so the host can change items and then refresh the adapter.
     */
    public List<ShopInfoBean.Data> getList() {
        return list;
    }

    public void setList(List<ShopInfoBean.Data> list) {
        this.list = list;
    }

    /**
     * Defaults to true; getView passes this flag to Step5Util.isNotEditPrice together with the
     * sale type and the item to decide whether the price and discount-rate cells are enabled.
     */
    public void setEditPrice(boolean mEditPrice) {
        this.mEditPrice = mEditPrice;
    }

    /**
     * Shows or hides the suggested retail price and discount-rate columns, except for help orders,
     * which hide them in any case.
     */
    public void setOpenDiscountRate(boolean openDiscountRate) {
        this.openDiscountRate = openDiscountRate;
    }

    /**
     * Shows or hides the fixed-quantity column; the flag is read on the next getView.
     */
    public void setIsFixed(boolean mIsFixed) {
        this.mIsFixed = mIsFixed;
    }

    /**
     * The order type stays the same for the adapter's whole life and drives column visibility, the
     * red-mark count and subtotal columns, and the minimum-price check.
     */
    public OrderEditRightAdapter(Context context, OrderTypeEnum orderTypeEnum) {
        this.context = context;
        this.orderTypeEnum = orderTypeEnum;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // View-holder recycling: all cell views are looked up once per inflated row and cached in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.x_order_table_right_item_cashier, null);
            holder.content = convertView.findViewById(R.id.content);
            holder.tvGG = convertView.findViewById(R.id.tv_table_content_ware_gg);
            holder.tvSaleType = convertView.findViewById(R.id.tv_table_content_sale_type);
            holder.viewFixed = convertView.findViewById(R.id.view_table_content_fixed);
            holder.tvFixed = convertView.findViewById(R.id.tv_table_content_fixed);
            holder.tvDw = convertView.findViewById(R.id.tv_table_content_ware_unit);
            holder.etCount = convertView.findViewById(R.id.et_table_content_count);
            holder.viewPrice = convertView.findViewById(R.id.view_table_content_price);
            holder.etPrice = convertView.findViewById(R.id.et_table_content_price);
            holder.viewMoney = convertView.findViewById(R.id.view_table_content_money);
            holder.tvZj = convertView.findViewById(R.id.tv_table_content_money);
            holder.etBz = convertView.findViewById(R.id.et_table_content_remarks);
            holder.viewDel = convertView.findViewById(R.id.view_table_content_del);
            holder.viewDel = convertView.findViewById(R.id.view_table_content_del);
            holder.tvDel = convertView.findViewById(R.id.tv_table_content_del);
            holder.ivHistoryPrice = convertView.findViewById(R.id.iv_table_content_history_price);
            holder.viewXstp = convertView.findViewById(R.id.view_table_content_xstp);
            holder.viewHistoryPrice = convertView.findViewById(R.id.view_table_content_history_price);
            holder.viewProduceDate = convertView.findViewById(R.id.view_table_content_produce_date);
            holder.tvProduceDate = convertView.findViewById(R.id.tv_table_content_produce_date);
            holder.tvNum_ = convertView.findViewById(R.id.tv_table_content_count_);
            holder.tvSum_ = convertView.findViewById(R.id.tv_table_content_money_);
            holder.viewSalePrice = convertView.findViewById(R.id.view_table_content_sale_price);
            holder.tvSalePrice = convertView.findViewById(R.id.et_table_content_sale_price);
            holder.viewDiscountRate = convertView.findViewById(R.id.view_table_content_discount_rate);
            holder.tvDiscountRate = convertView.findViewById(R.id.et_table_content_discount_rate);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item and the position are final so the click listeners below can capture them.
        final ShopInfoBean.Data data = list.get(position);

        //销售类型
        holder.tvSaleType.setText(data.getCurrentXstp() + " ▼");
        //固定数量
        if (mIsFixed) {
            holder.viewFixed.setVisibility(View.VISIBLE);
        } else {
            holder.viewFixed.setVisibility(View.GONE);
        }
        // With no fixed name the cell still shows the arrow, so an empty cell keeps a visible tap
        // target.
        holder.tvFixed.setText((MyStringUtil.isNotEmpty(data.getFixedName()) ? data.getFixedName() + " ▼" : " ▼"));
        //单位
        holder.tvDw.setText(data.getCurrentDw() + " ▼");
        //数量
        holder.etCount.setText(MyStringUtil.getDecimal(data.getCurrentCount()));
        //备注
        holder.etBz.setText(data.getCurrentBz());
        //生产日期
        holder.tvProduceDate.setText(data.getCurrentProductDate());

        //促销类型不可编辑
        doPromotionWare(holder, data);

        //冲红类型单据
        if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
            // Red-mark order types show the extra count and subtotal columns; other types hide
            // them.
            holder.tvNum_.setVisibility(View.VISIBLE);
            holder.tvSum_.setVisibility(View.VISIBLE);
        } else {
            holder.tvNum_.setVisibility(View.GONE);
            holder.tvSum_.setVisibility(View.GONE);
        }

        //设置规格UI
        setWareGgUI(data, holder.tvGG);

        //不同类型的订单，生产日期/删除列等的隐藏情况
        setEnableByTableContent(holder);

        //总价
        setZj(data.getCurrentCount(), data.getCurrentPrice(), holder.tvZj);

        //折扣率
        setDiscountRate(holder, data);

        //当前销售单位价格
        if (Step5Util.getInstance().isNotEditPrice(mEditPrice, data.getCurrentXstp(), data)) {
            // This block runs after doPromotionWare, so its outcome is the enabled state the price
            // cell ends with.
            holder.etPrice.setEnabled(false);
            holder.etPrice.setBackgroundColor(MyColorUtil.getColorResId(R.color.gray_e));

            holder.tvDiscountRate.setEnabled(false);
            holder.tvDiscountRate.setBackgroundColor(MyColorUtil.getColorResId(R.color.gray_e));
        } else {
            holder.etPrice.setEnabled(true);
            holder.etPrice.setBackgroundColor(MyColorUtil.getColorResId(R.color.white));

            holder.tvDiscountRate.setEnabled(true);
            holder.tvDiscountRate.setBackgroundColor(MyColorUtil.getColorResId(R.color.white));
        }
        // Must stay after the enable block above, because setPrice picks the text colour from
        // etPrice.isEnabled().
        setPrice(data.getCurrentPrice(), data, holder.etPrice);

        //历史销售价
        doHistoryPrice(position, holder, data);

        // Listeners are set again on every bind so that a recycled row reports the current
        // position and item instead of the ones it was first built for.
        holder.tvSaleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SALE_TYPE, position, data);
                }
            }
        });

        holder.tvFixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_FIXED, position, data);
                }
            }
        });

        holder.tvDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.UNIT, position, data);
                }
            }
        });

        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.DEL, position, data);
                }
            }
        });

        // The holder variable is assigned in two branches and so is not effectively final; this
        // final copy lets the date-picker listener capture it.
        final ViewHolder finalHolder = holder;
        holder.tvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogProduceDate(finalHolder.tvProduceDate, position);
            }
        });

        holder.etCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_COUNT, position, data);
                }
            }
        });

        holder.tvDiscountRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_DISCOUNT_RATE, position, data);
                }
            }
        });

        holder.etPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_PRICE, position, data);
                }
            }
        });

        holder.etBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_REMARK, position, data);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the views of one row. The view* fields are whole column containers that are shown or
     * hidden, while the tv* and et* fields are the cells that get text. The et* cells are
     * TextViews whose taps open dialogs through the listener.
     */
    class ViewHolder {
        View content;
        TextView tvGG;
        TextView tvSaleType;

        View viewFixed;
        TextView tvFixed;

        TextView etCount;
        TextView tvDw;

        View viewPrice;
        TextView etPrice;

        View viewMoney;
        TextView tvZj;
        TextView etBz;

        View viewDel;
        TextView tvDel;

        ImageView ivHistoryPrice;//历史价Iv
        View viewXstp;
        View viewHistoryPrice;

        View viewProduceDate;
        TextView tvProduceDate;//生产日期

        TextView tvNum_;//数量列
        TextView tvSum_;//小计列

        View viewSalePrice;
        TextView tvSalePrice;//建议零售价

        View viewDiscountRate;
        TextView tvDiscountRate;//折扣率
    }

    /**
     * 促销商品不可编辑
     *
     * @param holder
     * @param data
     */
    private void doPromotionWare(ViewHolder holder, ShopInfoBean.Data data) {
        // A promotion item locks sale type, fixed quantity, unit, count and price and shows sale
        // type and unit in red. The else branch restores these because the row may be recycled
        // from a promotion item.
        if (MyPromotionWareUtil.getInstance().isPromotionWare(data)) {
            holder.tvSaleType.setTextColor(MyColorUtil.getColorResId(R.color.x_red));
            holder.tvDw.setTextColor(MyColorUtil.getColorResId(R.color.x_red));
            holder.tvSaleType.setEnabled(false);
            holder.tvFixed.setEnabled(false);
            holder.tvDw.setEnabled(false);
            holder.etCount.setEnabled(false);
            holder.etPrice.setEnabled(false);
        } else {
            holder.tvSaleType.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
            holder.tvDw.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
            holder.tvSaleType.setEnabled(true);
            holder.tvFixed.setEnabled(true);
            holder.tvDw.setEnabled(true);
            holder.etCount.setEnabled(true);
            holder.etPrice.setEnabled(true);
        }
    }

    /**
     * 折扣率
     *
     * @param holder
     * @param data
     */
    private void setDiscountRate(ViewHolder holder, ShopInfoBean.Data data) {
        try {
            // Reimburse and self-run sale types show 0 as the suggested retail price. When
            // noPriceTag is "1", the price is worked out from the current price and the discount
            // rate. Otherwise it comes from the stored min or max sale price. Any exception goes
            // to MyExceptionUtil.doTryCatch, so one bad item does not stop the row from binding.
            SaleTypeEnum saleTypeEnum = SaleTypeEnum.getByName(data.getCurrentXstp());
            if (SaleTypeEnum.REIMBURSE == saleTypeEnum || SaleTypeEnum.SELF_RUN == saleTypeEnum) {
                //报销商品、自营商品建议零售价为0
                holder.tvSalePrice.setText("0");
            } else {
                if (MyStringUtil.eq("1", data.getNoPriceTag())) {
                    //无价格标识=1 的时候，根据折扣率和当前销售价计算出建议零售价
                    String salePrice = MyUnitUtil.getSalePriceByDiscountRateAndPrice(data.getCurrentPrice(), data.getDiscountRate(), true);
                    holder.tvSalePrice.setText(MyStringUtil.getDecimal(salePrice));
                } else {
                    //正常情况下根据当前的销售单位，取相应的数据
                    UnitCodeEnum unitCodeEnum = UnitCodeEnum.getByCode(data.getCurrentCode());
                    // Only the S unit code uses the min sale price; any other code, including an
                    // unknown one, uses the max sale price.
                    String salePrice = (UnitCodeEnum.S == unitCodeEnum) ? data.getMinSalePrice() : data.getMaxSalePrice();
                    holder.tvSalePrice.setText(MyStringUtil.getDecimal(salePrice));
                }
            }
            // The discount rate is formatted by getDecimal and shown with a trailing "%".
            holder.tvDiscountRate.setText(MyStringUtil.getDecimal(data.getDiscountRate()) + "%");
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 历史销售价
     *
     * @param position
     * @param holder
     * @param data
     */
    private void doHistoryPrice(final int position, final ViewHolder holder, final ShopInfoBean.Data data) {
        // The icon is hidden with INVISIBLE, not GONE, so it keeps its space. The container's
        // listener is set in any case, so a tap reports HISTORY_PRICE even when the icon is
        // hidden.
        if (MyStringUtil.eq("1", data.getHasHistoryPrice())) {
            holder.ivHistoryPrice.setVisibility(View.VISIBLE);
        } else {
            holder.ivHistoryPrice.setVisibility(View.INVISIBLE);
        }
        holder.viewHistoryPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.HISTORY_PRICE, position, data);
                }
            }
        });
    }

    /**
     * 不同类型的订单，生产日期/删除列等的隐藏情况
     */
    private void setEnableByTableContent(ViewHolder holder) {
        // Later checks override earlier ones. A distribution order makes price and money visible
        // again after the only-count rule hid them. A help order then fixes sale type, production
        // date, delete, price, money, history price, retail price and discount rate whatever was
        // set before.
        if (Step5Util.getInstance().hasProduceDate(orderTypeEnum)) {
            holder.viewProduceDate.setVisibility(View.VISIBLE);
        } else {
            holder.viewProduceDate.setVisibility(View.GONE);
        }

        if (Step5Util.getInstance().hasDel(orderTypeEnum)) {
            holder.viewDel.setVisibility(View.VISIBLE);
        } else {
            holder.viewDel.setVisibility(View.GONE);
        }

        // Only-count order types hide the price, money and history-price columns, which leaves
        // just the quantity editable.
        if (Step5Util.getInstance().hasOnlyCount(orderTypeEnum)) {
            //只有数量列
            holder.viewPrice.setVisibility(View.GONE);
            holder.viewMoney.setVisibility(View.GONE);
            holder.viewHistoryPrice.setVisibility(View.GONE);
        } else {
            //单价、小计、历史销售价都显示
            holder.viewPrice.setVisibility(View.VISIBLE);
            holder.viewMoney.setVisibility(View.VISIBLE);
            holder.viewHistoryPrice.setVisibility(View.VISIBLE);
        }

        //铺货订单：让单价、小计都显示
        if (Step5Util.getInstance().isTjOrder(orderTypeEnum)) {
            holder.viewPrice.setVisibility(View.VISIBLE);
            holder.viewMoney.setVisibility(View.VISIBLE);
        }

        // Set before the help-order block, which hides these two columns again for help orders.
        if (openDiscountRate) {
            holder.viewSalePrice.setVisibility(View.VISIBLE);
            holder.viewDiscountRate.setVisibility(View.VISIBLE);
        } else {
            holder.viewSalePrice.setVisibility(View.GONE);
            holder.viewDiscountRate.setVisibility(View.GONE);
        }

        //助销订单：隐藏销售类型、生产日期列
        if (Step5Util.getInstance().isHelpOrder(orderTypeEnum)) {
            holder.viewXstp.setVisibility(View.GONE);
            holder.viewProduceDate.setVisibility(View.GONE);
            holder.viewDel.setVisibility(View.VISIBLE);
            //单价、金额，显示
            holder.viewPrice.setVisibility(View.VISIBLE);
            holder.viewMoney.setVisibility(View.VISIBLE);
            //历史价不显示
            holder.viewHistoryPrice.setVisibility(View.GONE);
            //建议零售价、折扣率不显示
            holder.viewSalePrice.setVisibility(View.GONE);
            holder.viewDiscountRate.setVisibility(View.GONE);
        }
    }

    /**
     * 总价
     *
     * @param count
     * @param price
     * @param tvZj
     */
    private void setZj(String count, String price, TextView tvZj) {
        // Multiplies count by price with BigDecimal, then formats the result as a double through
        // getDecimalTwo; for example "3" × "2.5" gives 7.5. An empty count or price clears the
        // cell. A non-numeric string throws from the BigDecimal constructor, and the handler logs
        // it and leaves the cell as it was.
        try {
            if (MyStringUtil.isNotEmpty(count) && MyStringUtil.isNotEmpty(price)) {
                BigDecimal multiply = MyMathUtils.multiply(new BigDecimal(count), new BigDecimal(price));
                double aDouble = multiply.doubleValue();

                tvZj.setText(MyStringUtil.getDecimalTwo(aDouble));
            } else {
                tvZj.setText("");
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 选择生产日期
     */
    private void showDialogProduceDate(final TextView tvProduceDate, final int position) {
        // The cell's current text is passed to the picker as the initial date.
        String time = tvProduceDate.getText().toString();
        new MyDatePickerDialog(context, "生产日期", time, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSetTime(int year, int month, int day, String time) {
                try {
                    // Writes the date to both the cell and the list item, so the value survives
                    // the next rebind; list.set puts the same object back. An exception, such as a
                    // position no longer in the list, is shown as an error toast.
                    tvProduceDate.setText(time);
                    ShopInfoBean.Data data = list.get(position);
                    data.setCurrentProductDate(time);
                    list.set(position, data);
                } catch (Exception e) {
                    ToastUtils.showError(e);
                }
            }
        }).show();
    }

    /**
     * 设置规格UI
     */
    private void setWareGgUI(ShopInfoBean.Data data, TextView tvGG) {
        // When the current unit code equals the min unit code, the min spec is preferred; other
        // units use wareGg.
        boolean isMainUnit = MyStringUtil.eq(data.getCurrentCode(), data.getMinUnitCode());
        String wareGg = data.getWareGg();
        if (isMainUnit) {
            wareGg = data.getMinWareGg();
        }

        // Fallback for the min unit only: if the min spec is empty, wareGg is used instead. For
        // example, with an empty min spec and wareGg "X", the cell shows "X".
        if (MyStringUtil.isEmpty(wareGg)) {
            if (isMainUnit) {
                wareGg = data.getWareGg();
            }
        }

        if (MyStringUtil.isNotEmpty(wareGg)) {
            tvGG.setText(wareGg);
        } else {
            tvGG.setText("");
        }
    }

    /**
     * 价格小于最低售价
     *
     * @param data
     * @param price
     * @return
     */
    private boolean isLessThanSalePrice(ShopInfoBean.Data data, String price) {
        // Returns true only when all five conditions hold and the price is below the limit for the
        // current unit. The conditions are: not a red-mark order, not a distribution order, at
        // least one lowest price numeric, a numeric price, and a normal sale type. Any exception
        // returns false.
        try {
            String lowestSalePrice = data.getLowestSalePrice();//基本单位
            String minLowestSalePrice = data.getMinLowestSalePrice();//主单位最低售价

            //不是红冲单、不是铺货单、最低售价和价格为数字、正常销售类型
            boolean con1 = !Step5Util.getInstance().isRedMark(orderTypeEnum);
            boolean con2 = !Step5Util.getInstance().isTjOrder(orderTypeEnum);

            boolean con3 = MyStringUtil.isNumber(lowestSalePrice) || MyStringUtil.isNumber(minLowestSalePrice);
            boolean con4 = MyStringUtil.isNumber(price);
            boolean con5 = Step5Util.getInstance().isSaleTypeByNormal(data.getCurrentXstp());

            if (con1 && con2
                    && con3
                    && con4
                    && con5
                    ) {
                BigDecimal lowestSaleBigDecimal = MyStringUtil.isNumber(lowestSalePrice) ? new BigDecimal(lowestSalePrice) : null;
                BigDecimal minLowestSaleBigDecimal = MyStringUtil.isNumber(minLowestSalePrice) ? new BigDecimal(minLowestSalePrice) : null;
                BigDecimal priceBigDecimal = new BigDecimal(price);

                // The min unit is compared with minLowestSalePrice and any other unit with
                // lowestSalePrice. If the matching limit is not numeric the result is false, even
                // when the other limit is numeric. For example, on the min unit with a limit of
                // "5", a price of "4.8" returns true.
                if (MyStringUtil.eq(data.getMinUnitCode(), data.getCurrentCode())) {
                    //主单位
                    if (minLowestSaleBigDecimal != null && priceBigDecimal.doubleValue() < minLowestSaleBigDecimal.doubleValue()) {
                        return true;
                    }
                } else {
                    //基本单位
                    if (lowestSaleBigDecimal != null && priceBigDecimal.doubleValue() < lowestSaleBigDecimal.doubleValue()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 销售价格
     */
    private void setPrice(String price, ShopInfoBean.Data data, TextView tvPrice) {
        // A price below the minimum shows red. Otherwise the colour depends on whether the cell is
        // enabled: blue when editable, grey when locked.
        try {
            tvPrice.setText(MyStringUtil.getDecimal(price));
            if (isLessThanSalePrice(data, price)) {
                tvPrice.setTextColor(MyColorUtil.getColorResId(R.color.red));
            } else {
                if (tvPrice.isEnabled()) {
                    tvPrice.setTextColor(MyColorUtil.getColorResId(R.color.x_sb_blue_fill));
                } else {
                    tvPrice.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * One callback covers every tap on the right side. The TableClickEnum names the cell, and
     * position is the list index captured when the row was bound.
     */
    public interface OnChildListener {

        /**
         * 右侧点击，二级列表的点击去处理
         *
         * @param tableClickEnum 点击类型
         * @param position       位置
         * @param data           数据
         */
        void onChildListener(TableClickEnum tableClickEnum, int position, ShopInfoBean.Data data);
    }

}
