/*
 * Binds each SaleWareBean of a sale bill to one table row: spec, unit, quantity, price, subtotal,
 * remark, barcode and production date. Quantity and remark edits write straight back into the
 * bound bean. A quantity change recomputes the row subtotal through setZj and notifies the
 * OnChildListener, and the delete button notifies it too. The production date cell opens a date
 * dialog that updates the bean in the adapter's data list. Rows are editable only when the adapter
 * was built for the STAY_CHECK tab and setStatusEnum has supplied zc.
 */
package com.torlelio.view.sale.adapter;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyDoubleUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.widget.MyDatePickerDialog;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.List;

public class SaleWareRightAdapter extends BaseQuickAdapter<SaleWareBean, BaseViewHolder> {
    /**
     * Receives delete and quantity-change events; it may stay null, in which case those events are
     * dropped.
     */
    private OnChildListener listener;
    private OrderTypeEnum mTypeEnum;
    private SaleTabEnum saleTabEnum;
    /**
     * Read at bind time together with saleTabEnum, so a change here only affects rows bound
     * afterwards.
     */
    private StatusEnum statusEnum;

    public void setStatusEnum(StatusEnum statusEnum) {
        this.statusEnum = statusEnum;
    }

    /**
     * The tab is fixed at construction and, together with statusEnum, decides whether rows are
     * editable.
     */
    public SaleWareRightAdapter(SaleTabEnum saleTabEnum) {
        super(R.layout.x_sale_table_right_item);
        this.saleTabEnum = saleTabEnum;
    }

    public interface OnChildListener {
        /**
         * tag is one of the TAG_ constants; position is the adapter position captured when the row
         * was bound.
         */
        void onChildListener(int tag, int position, SaleWareBean saleWareBean);
    }

    /**
     * Event tags passed to OnChildListener; convert sends TAG_DEl on delete and TAG_COUNT after
     * each quantity edit.
     */
    public static final int TAG_DW = 1;
    public static final int TAG_XSTP = 2;
    public static final int TAG_DEl = 3;
    public static final int TAG_COUNT = 4;
    public static final int TAG_PRICE = 5;

    @Override
    protected void convert(BaseViewHolder helper, SaleWareBean item) {
        // Each bind adds new text watchers and click listeners tied to this item and position, so
        // the holder is kept out of recycling instead of being reused for another row.
        helper.setIsRecyclable(false);
        View row = helper.getView(dev.utils.R.id.content);
        TextView tvGg = helper.getView(R.id.tv_table_content_right_item0);
        TextView tvXsTp = helper.getView(R.id.tv_table_content_right_item1);
        TextView tvDw = helper.getView(R.id.tv_table_content_right_item2);
        EditText tvCount = helper.getView(R.id.tv_table_content_right_item3);
        EditText tvPrice = helper.getView(R.id.tv_table_content_right_item4);
        TextView tvZj = helper.getView(R.id.tv_table_content_right_item5);
        EditText tvRemark = helper.getView(R.id.tv_table_content_right_item6);
        TextView tvDel = helper.getView(R.id.tv_table_content_right_item7);
        View viewDel = helper.getView(R.id.view_table_content_del);
        TextView tvXsBarcode = helper.getView(R.id.tv_table_content_right_item8);
        TextView tvProduceDate = helper.getView(R.id.tv_table_content_right_item8_produce_date);

        // Captured once and used by every listener below, so callbacks report the position as it
        // was at bind time.
        int position = helper.getAdapterPosition();
        BigDecimal qty = item.getQty();
        BigDecimal price = item.getPrice();

        // The subtotal is shown from the bean's stored qty and price; a null in either leaves it
        // blank.
        setZj(qty, price, tvZj);

        tvGg.setText(item.getWareGg());
        tvXsTp.setText(item.getXsTp());
        tvDw.setText(item.getUnitName());

        // The text is set before the quantity watcher is added further down, so filling the field
        // during binding does not trigger a TAG_COUNT event.
        tvCount.setText(MyStringUtil.toString(qty));
        tvPrice.setText(MyStringUtil.toString(price));

        tvRemark.setText(item.getRemarks());

        tvProduceDate.setText(item.getProductDate());

        tvProduceDate.setText(item.getProductDate());


        tvDel.setText("删除");

        String beUnit = item.getBeUnit();
        String xsBarcode = (item.getPackBarCode());

        //销售单位为最小单位且有beBarCode时，显示beBarCode
        if (MyStringUtil.eq(beUnit, item.getMinUnitCode()) && MyStringUtil.isNotEmpty(item.getBeBarCode())) {
            // Otherwise the pack barcode stays. For example, when beUnit equals the min unit code
            // and beBarCode is non-empty, beBarCode replaces packBarCode.
            xsBarcode = item.getBeBarCode();
        }
        // An empty result clears the cell explicitly.
        if (MyStringUtil.isNotEmpty(xsBarcode)) {
            tvXsBarcode.setText(xsBarcode);
        } else {
            tvXsBarcode.setText("");
        }

        // Price is disabled in every tab and status; the gray background marks it as read-only.
        tvPrice.setEnabled(false);
        tvPrice.setBackgroundColor(MyColorUtil.getColorResId(R.color.gray_e));

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(SaleWareRightAdapter.TAG_DEl, position, item);
                }
            }
        });

        tvCount.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores a null qty, and setZj then blanks the subtotal. Text that
                // is not a number, such as "." or "-", is treated the same way as an empty field.
                String factQtyStr = s.toString().trim();
                if (!MyStringUtil.isNumber(factQtyStr)) {//为空或非数字时
                    item.setQty(null);
                } else {
                    // isNumber has already passed at this point. For example, "2.50" stores 2.50,
                    // and at a price of 4 the subtotal becomes 10.00, formatted through
                    // MyDoubleUtils.getDecimal.
                    BigDecimal factQty = new BigDecimal(factQtyStr);
                    item.setQty(factQty);
                }
                setZj(item.getQty(), item.getPrice(), tvZj);
                if (listener != null) {
                    listener.onChildListener(SaleWareRightAdapter.TAG_COUNT, position, item);
                }
            }
        });

        tvRemark.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Remarks are stored trimmed, and remark edits send nothing to the listener.
                item.setRemarks(s.toString().trim());
            }
        });

        tvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogProduceDate(tvProduceDate, position);
            }
        });

        //checkWare为1时高亮显示
        if (MyStringUtil.eq("1", item.getCheckWare())) {
            row.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
        } else {
            row.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
        }

        //判断状态(未提交才可点击更改)
        if (SaleTabEnum.STAY_CHECK == saleTabEnum && StatusEnum.zc == statusEnum) {
            // Delete is shown and quantity enabled only for the pending-check tab with zc status;
            // every other combination, including a null statusEnum, locks the row.
            viewDel.setVisibility(View.VISIBLE);
            tvCount.setEnabled(true);
        } else {
            viewDel.setVisibility(View.GONE);
            tvCount.setEnabled(false);
        }

    }

    public OrderTypeEnum getTypeEnum() {
        return mTypeEnum;
    }

    public void setTypeEnum(OrderTypeEnum typeEnum) {
        mTypeEnum = typeEnum;
    }


    /**
     * Replaces any earlier listener; bound rows read the field when an event fires, so they use
     * the new one.
     */
    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    /**
     * 设置小计
     */
    private void setZj(BigDecimal qty, BigDecimal price, TextView tvZj) {
        // Any exception from the multiply or the formatting goes to MyExceptionUtil, and the
        // subtotal keeps its previous text.
        try {
            if (qty != null && price != null) {
                // Example: qty 3 and price 2.5 give 7.5, shown after formatting through
                // MyDoubleUtils.getDecimal.
                BigDecimal zj = MyMathUtils.multiply(qty, price);
                tvZj.setText(MyDoubleUtils.getDecimal(zj.doubleValue()) + "");
            } else {
                tvZj.setText("");
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    private void showDialogProduceDate(final TextView tvProduceTime, final int position) {
        // The dialog starts at the date currently shown, or at today's date from MyTimeUtils when
        // the cell is empty.
        String productDateStr = tvProduceTime.getText().toString();
        if (MyStringUtil.isEmpty(productDateStr)) {
            productDateStr = MyTimeUtils.getTodayStr();
        }
        // Expects year, month and day separated by hyphens, with at least three numeric parts. The
        // month is lowered by one before it goes to the dialog, so a month part of 5 is passed as
        // 4.
        String[] productDateStrs = productDateStr.split("-");
        final int year = Integer.valueOf(productDateStrs[0]);
        final int month = Integer.valueOf(productDateStrs[1]) - 1;
        final int day = Integer.valueOf(productDateStrs[2]);
        MyDatePickerDialog myDatePickerDialog = new MyDatePickerDialog(mContext, "生产日期", year, month, day, new MyDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int year, int month, int day, String timeStr) {
                // The chosen text is written both to the cell and to the bean at the bound
                // position; the list set stores the same object back.
                tvProduceTime.setText(timeStr);
                List<SaleWareBean> salesBeanList = getData();
                SaleWareBean item = salesBeanList.get(position);
                item.setProductDate(timeStr);
                salesBeanList.set(position, item);
            }

            @Override
            public void onCancel() {

            }
        });
        myDatePickerDialog.show();
    }
}
