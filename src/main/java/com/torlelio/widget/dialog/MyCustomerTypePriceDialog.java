/*
 * Shows one ware's prices for each customer type, with an editable sale price and minimum sale
 * price on every row. onCreateView binds the views and wires the header toggles that unlock each
 * price column. It then creates the adapter and loads the list; the toggle lambdas read mAdapter
 * only when tapped, so initEditPrice may run first. A price field that loses focus with changed,
 * valid text calls updateCustomerTypePrice. That method writes the value into the row's bean in
 * place and sends it to the server.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.inter.OnIdListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.ware.model.WareCustomerTypePriceBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.List;

public class MyCustomerTypePriceDialog extends BaseDialog<MyCustomerTypePriceDialog> {

    private Activity activity;
    /**
     * Rows shown by the adapter; price saves change these beans in place, so the caller's objects
     * carry the new values.
     */
    private List<WareCustomerTypePriceBean> list;
    /**
     * Ware the prices belong to, sent with every price update.
     */
    private String wareId;

    @BindView(R.id.view_edit_price)
    View mViewEditPrice;
    @BindView(R.id.tv_edit_max_price)
    TextView mTvEditMaxPrice;
    @BindView(R.id.tv_edit_min_price)
    TextView mTvEditMinPrice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    CustomerTypePriceAdapter mAdapter;

    public MyCustomerTypePriceDialog(Activity activity, List<WareCustomerTypePriceBean> list, String wareId) {
        super(activity, true);
        this.activity = activity;
        this.list = list;
        this.wareId = wareId;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(activity, R.layout.x_dialog_my_customer_price, null);
        ButterKnife.bind(this, inflate);

        initEditPrice();
        initAdapter();
        refreshAdapter();


        return inflate;
    }

    private void initEditPrice() {
        // Shows the edit header only when the update-price menu right is held; otherwise its
        // visibility stays as the layout sets it.
        if (MyMenuUtil.hasMenuUpdateCustomerTypePrice()) {
            mViewEditPrice.setVisibility(View.VISIBLE);
        }

        // Each tap flips whether the sale-price column is editable, and notifyDataSetChanged
        // rebinds every row so convert applies the new enabled state.
        mTvEditMaxPrice.setOnClickListener(view -> {
            mAdapter.setEnableMaxPrice(!mAdapter.isEnableMaxPrice());
            mAdapter.notifyDataSetChanged();

        });

        mTvEditMinPrice.setOnClickListener(view -> {
            mAdapter.setEnableMinPrice(!mAdapter.isEnableMinPrice());
            mAdapter.notifyDataSetChanged();
        });
    }

    private void initAdapter() {
        mAdapter = new CustomerTypePriceAdapter();
        MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
    }

    private void refreshAdapter() {
        mAdapter.setNewData(list);
    }

    @Override
    public void setUiBeforShow() {


    }


    /**
     * Stores the value on the bean, then posts it. A name of "salePrice" targets the sale price,
     * and any other name targets the minimum sale price. An empty value sets the field to null.
     * Any other value must parse as a BigDecimal; the focus listeners check this with isNumber
     * before calling.
     */
    public void updateCustomerTypePrice(WareCustomerTypePriceBean item, String value, String name) {
        if (MyStringUtil.eq("salePrice", name)) {
            if (MyStringUtil.isNotEmpty(value)) {
                item.setSalePrice(new BigDecimal(value));
            } else {
                item.setSalePrice(null);
            }

        } else {
            if (MyStringUtil.isNotEmpty(value)) {
                item.setMinSalePrice(new BigDecimal(value));
            } else {
                item.setMinSalePrice(null);
            }
        }

        // getCustomerTypeId must be non-null here because toString is called on it. The id
        // returned by the server is written back to the bean, so later edits of that row send it.
        MyParsentUtil.getInstance().updateCustomerTypePrice(null, item.getId(), item.getCustomerTypeId().toString(),
                wareId, value, name)
                .setOnIdListener(new OnIdListener() {
                    @Override
                    public void onIdListener(String id) {
                        item.setId(id);
                    }
                });


    }

    /**
     * Binds one row per customer type. The two enable flags apply to all rows at once. The
     * before-values hold a field's text at the moment it gained focus, so focus loss can tell
     * whether anything changed.
     */
    public class CustomerTypePriceAdapter extends BaseQuickAdapter<WareCustomerTypePriceBean, BaseViewHolder> {

        private boolean enableMaxPrice;
        private boolean enableMinPrice;
        /**
         * Shared by all rows; set when a sale-price field gains focus and compared when it loses
         * focus.
         */
        private String maxPriceByBefore;
        private String minPriceByBefore;

        public boolean isEnableMaxPrice() {
            return enableMaxPrice;
        }

        public void setEnableMaxPrice(boolean enableMaxPrice) {
            this.enableMaxPrice = enableMaxPrice;
        }

        public boolean isEnableMinPrice() {
            return enableMinPrice;
        }

        public void setEnableMinPrice(boolean enableMinPrice) {
            this.enableMinPrice = enableMinPrice;
        }

        public CustomerTypePriceAdapter() {
            super(R.layout.x_adapter_my_customer_type_price);
        }

        @Override
        protected void convert(BaseViewHolder helper, WareCustomerTypePriceBean item) {
            // Turns off holder reuse, so a row's focus listeners, which capture item, are never
            // left on a view bound to another bean.
            helper.setIsRecyclable(false);

            helper.setText(R.id.item_tv_name, item.getCustomerTypeName());
            helper.setText(R.id.item_et_max_price, MyStringUtil.getDecimalByZero(item.getSalePrice()));
            helper.setText(R.id.item_et_min_price, MyStringUtil.getDecimalByZero(item.getMinSalePrice()));

            EditText etMaxPrice = helper.getView(R.id.item_et_max_price);
            EditText etMinPrice = helper.getView(R.id.item_et_min_price);

            // Fields start disabled on every bind and are enabled only while the matching header
            // toggle is on.
            etMaxPrice.setEnabled(false);
            if (enableMaxPrice) {
                etMaxPrice.setEnabled(true);
            }
            etMinPrice.setEnabled(false);
            if (enableMinPrice) {
                etMinPrice.setEnabled(true);
            }


            // Save the price when focus leaves the field and the value changed since focus was gained
            etMaxPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        String value = etMaxPrice.getText().toString().trim();

                        // Saves only when the text differs from the text held at focus gain. For
                        // example, if focus is gained on "12" and the user types "12.5", leaving
                        // the field saves 12.5. If the user types "abc" instead, the field reverts
                        // to "12".
                        if (MyStringUtil.noEq(maxPriceByBefore, value)) {
                            if (MyStringUtil.isEmpty(value) || MyStringUtil.isNumber(value)) {
                                updateCustomerTypePrice(item, value, "salePrice");
                            } else {
                                // Invalid input is replaced by the text held at focus gain, and
                                // nothing is sent.
                                etMaxPrice.setText(maxPriceByBefore);
                            }
                        }

                    } else {
                        maxPriceByBefore = etMaxPrice.getText().toString().trim();
                    }
                }
            });

            etMinPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        String value = etMinPrice.getText().toString().trim();

                        if (MyStringUtil.noEq(minPriceByBefore, value)) {
                            // Same rule as the sale-price field, saved under "minSalePrice".
                            if (MyStringUtil.isEmpty(value) || MyStringUtil.isNumber(value)) {
                                updateCustomerTypePrice(item, value, "minSalePrice");
                            } else {
                                etMinPrice.setText(minPriceByBefore);
                            }
                        }

                    } else {
                        minPriceByBefore = etMinPrice.getText().toString().trim();
                    }
                }
            });


        }
    }
}
