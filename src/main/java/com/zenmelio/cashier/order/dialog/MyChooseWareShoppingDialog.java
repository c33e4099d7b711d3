/*
 * Shows the chosen wares in a full-width bottom dialog and keeps its totals bar in step with them.
 * Items arrive as a map, are copied into wareList and shown through ChooseWareShoppingAdapter, and
 * the caller pushes later additions or edits through changeWare. Each change runs setBottom:
 * getTableSumMoney sums quantity times price, then setSumMoney applies the whole-order discount in
 * mEtZdzk to get the payable amount. The discount can be typed as an amount, which fills the
 * percent field, or as a percent that the convert button turns into an amount. The payable amount
 * held in cjjeDouble goes to myInterface when the check button is pressed.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.TableTotalBean;
import com.zenmelio.cashier.order.adapter.ChooseWareShoppingAdapter;
import com.zenmelio.cashier.order.ui.ChooseWareActivity3;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.xm.qwb.dialog.dialog.widget.base.BottomBaseDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyChooseWareShoppingDialog extends BottomBaseDialog<MyChooseWareShoppingDialog> {
    /**
     * Sales total from the last setSumMoney call, before any discount; doZdzkListener falls back
     * to it when the shown total is not a number.
     */
    public double zjeDouble;
    /**
     * Payable amount after the whole-order discount. setSumMoney, moneyConvert and doZdzkListener
     * each rewrite it, and the check button passes it on.
     */
    public double cjjeDouble;
    public StateButton mBtnZdzkConvert;
    public EditText mEtZdzk;
    public EditText mEtZdzkParent;
    public TextView mTvZje_;
    public TextView mTvZje;
    public TextView mTvCjje_;
    public TextView mTvCjje;
    private StateButton btnCheck;
    RecyclerView mRecyclerView;

    /**
     * The fields' initial values are set before this body runs, so the map passed in here replaces
     * the empty LinkedHashMap.
     */
    public MyChooseWareShoppingDialog(Activity context, Map<String, ShopInfoBean.Data> mMapAddWare, ChooseWareActivity3.WareListChangeInterface myInterface) {
        super(context);
        this.context = context;
        this.mMapAddWare = mMapAddWare;
        this.myInterface = myInterface;
    }

    public Map<String, ShopInfoBean.Data> mMapAddWare = new LinkedHashMap<>();
    public List<ShopInfoBean.Data> wareList = new ArrayList<>();
    private Activity context;
    private ChooseWareShoppingAdapter mAdapter;
    public ChooseWareActivity3.WareListChangeInterface myInterface;

    /**
     * Copies the map values into wareList in the map's iteration order. An empty map leaves the
     * list empty, but the totals are still refreshed.
     */
    private void initData() {
        //将map转化为list
        if (MyCollectionUtil.isNotEmpty(mMapAddWare)) {
            for (Map.Entry<String, ShopInfoBean.Data> entry : mMapAddWare.entrySet()) {
                wareList.add(entry.getValue());
            }
        }
        setBottom();
    }

    //外部接口：修改添加商品操作后，刷新页面
    public void changeWare(Map<String, ShopInfoBean.Data> mMapAddWare, ShopInfoBean.Data data, boolean isEdit) {
        // Only the map reference is swapped; wareList is updated item by item below.
        this.mMapAddWare = mMapAddWare;
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        if (isEdit) {
            // Replaces the first row with the same ware id whose min or max uuid matches the
            // edited data. If no row matches, nothing is replaced or added.
            for (int i = 0; i < wareList.size(); i++) {
                //判断添加的商品是否在原来的集合中，并替换
                if (wareList.get(i).getWareId() == data.getWareId()
                        && ((wareList.get(i).getMinUuid() != null && wareList.get(i).getMinUuid().equals(data.getMinUuid()))
                        || (wareList.get(i).getMaxUuid() != null && wareList.get(i).getMaxUuid().equals(data.getMaxUuid())))) {
                    wareList.set(i, data);
                    break;
                }
            }
        } else {
            // A new item is always appended, even when an equal ware is already listed.
            wareList.add(data);
        }
        mAdapter.setNewData(wareList);
        setBottom();
    }

    public interface bottomChangeListen {
        void bottomDataChange();
    }

    public void setBottom() {
        // Shows an empty count text when getTableSumMoney set no count, which happens when the
        // list is empty or the sum fails early.
        TableTotalBean tableTotalBean = getTableSumMoney();
        mTvTotalCount.setText(MyStringUtil.isEmpty(tableTotalBean.getTotalCount()) ? "" : "数量：" + tableTotalBean.getTotalCount());
        setSumMoney(tableTotalBean);
    }


    private bottomChangeListen listen;

    public void initBottomUI() {
        mViewBottom.setVisibility(View.VISIBLE);//显示底部总工具
        mTvTotalCount.setVisibility(View.VISIBLE);//显示总数量

        // Keeps the discount fields in sync both ways: the convert button turns the percent into
        // an amount, and each edit of the amount field recomputes the percent and the payable
        // amount.
        mViewBottom.setVisibility(View.VISIBLE);
        mBtnZdzkConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyConvert();//点击转换按钮监听
            }
        });
        mEtZdzk.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                doZdzkListener(s.toString().trim());//修改折扣额监听
            }
        });

        tvHanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hanging callback is optional; without one, a tap does nothing.
                if (handingFun != null) {
                    handingFun.handingFun();
                }
            }
        });
    }

    public TextView tvHanding;

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        // Every view must be found before initUI runs, because initData's setBottom writes the
        // totals into them straight away.
        View inflate = View.inflate(mContext, R.layout.x_dialog_cashier_shopping, null);
        mRecyclerView = inflate.findViewById(R.id.recyclerView);

        tv_zje_label = inflate.findViewById(R.id.tv_zje_label);
        tv_cjje_label = inflate.findViewById(R.id.tv_cjje_label);
        mViewBottom = inflate.findViewById(R.id.view_bottom);

        mTvTotalCount = inflate.findViewById(R.id.tv_total_count);//显示总数量
        mViewZdzk = inflate.findViewById(R.id.layout_zdzk);//显示整单折扣
        mEtZdzk = inflate.findViewById(R.id.et_zdzk);//整单折扣金额
        mEtZdzkParent = inflate.findViewById(R.id.et_zdzk_percent);//整单折扣百分比
        mBtnZdzkConvert = inflate.findViewById(R.id.btn_zdzk_convert);//折扣转换

        mTvZje_ = inflate.findViewById(R.id.tv_zje_);
        mTvZje = inflate.findViewById(R.id.tv_zje);
        mTvCjje_ = inflate.findViewById(R.id.tv_cjje_);
        mTvCjje = inflate.findViewById(R.id.tv_cjje);
        btnCheck = inflate.findViewById(R.id.btn_check);
        tvHanding = inflate.findViewById(R.id.tv_hanging_dialog);
        initUI();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }

    public void setBtnText(String txt) {
        btnCheck.setText(txt);
        // Only the exact text 确认退货 switches to refund mode: red text, refund labels and a hidden
        // hanging button. Any other text restores sales mode, and a null text would throw.
        if (txt.equals("确认退货")) {
            btnCheck.setTextColor(getContext().getResources().getColor(R.color.red));
            //退款按钮位置
            tv_zje_label.setText("退款金额:");
            tv_cjje_label.setText("退款实付:");
            tvHanding.setVisibility(View.GONE);
        } else {
            btnCheck.setTextColor(getContext().getResources().getColor(R.color.white));
            //结算按钮位置
            tv_zje_label.setText("销售金额:");
            tv_cjje_label.setText("订单实付:");
            tvHanding.setVisibility(View.VISIBLE);
        }
    }

    public TextView mTvTotalCount;
    private TextView tv_cjje_label;
    private TextView tv_zje_label;
    public View mViewBottom;
    public View mViewZdzk;


    private void initUI() {
        // initAdapter must run before initData, because setBottom reads mAdapter's items through
        // getTableSumMoney.
        initAdapter();
        initBottomUI();
        initData();

    }


    private void initAdapter() {
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list shows a toast instead of opening the payment choice.
                if (mAdapter.getData().size() <= 0) {
                    ToastUtils.showCustomToast(context.getString(R.string.none_ware));
                    return;
                }
                // Passes the payable amount as a number plus the discount amount, the total and
                // the payable amount as they are shown.
                myInterface.showTypeDialog(cjjeDouble, mEtZdzk.getText().toString().trim(), mTvZje.getText().toString().trim(), mTvCjje.getText().toString().trim());
            }
        });

        // Handed to the adapter so that changes made inside rows can recompute the totals bar.
        listen = new bottomChangeListen() {
            @Override
            public void bottomDataChange() {
                setBottom();
            }
        };
        mAdapter = new ChooseWareShoppingAdapter(mMapAddWare, listen);
        mAdapter.setDeleteDataListener(new ChooseWareShoppingAdapter.DeleteDataListener() {
            @Override
            public void setDataNotify(int result) {
                notifyData(result);
            }

            @Override
            public void setChangePrice(String price) {
                myInterface.changeWarePrice(price);
            }
        });
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setNewData(wareList);
    }

    private void notifyData(int index) {
        // Removes the row at the given position from the adapter's list, then redraws the whole
        // list.
        mAdapter.remove(index);
        mAdapter.notifyDataSetChanged();
    }

    /*
     * 应收金额与折扣百分比互转
     */
    public void moneyConvert() {
        try {
            // The percent is typed as a whole percentage. For example, a total of 200 and 15 gives
            // a discount of 15 × 200 / 100 = 30 and a payable amount of 170.
            String zdzkPercent = mEtZdzkParent.getText().toString().trim();
            if (!MyStringUtil.isNumber(zdzkPercent)) {
                return;
            }
            String zje = mTvZje.getText().toString().trim();
            if (!MyStringUtil.isNumber(zje)) {
                return;
            }
            //百分比需要除以100
            double zdzk = Double.parseDouble(zje);
            double query_out_v = Double.valueOf(zdzkPercent);
            double converZdzk = query_out_v * zdzk / 100;

            // Above 100 percent the payable amount stays at the full total, but the discount field
            // still receives the oversized amount.
            if (query_out_v > 100) {
                ToastUtils.showLongCustomToast("折扣金额已超过");
                cjjeDouble = zdzk;
                mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
                // Setting the amount field fires the text watcher, so doZdzkListener then
                // recomputes the percent and the payable amount from this value.
                mEtZdzk.setText(MyStringUtil.getDecimal(Double.valueOf(converZdzk)));
            } else {
                cjjeDouble = zdzk - converZdzk;
                mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
                mEtZdzk.setText(MyStringUtil.getDecimal(Double.valueOf(converZdzk)));
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public void doZdzkListener(String query_out_v) {
        try {
            // The total is read from its text view. When that text is not a number, the payable
            // amount resets to zjeDouble and the percent to 0.
            String zdzjine = mTvZje.getText().toString().trim();
            double zje = 0;
            if (MyStringUtil.isNumber(zdzjine)) {
                zje = Double.parseDouble(zdzjine);
            } else {
                cjjeDouble = zjeDouble;
                mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
                mEtZdzkParent.setText(MyStringUtil.getDecimal(Double.valueOf(0.0)));
                return;
            }
            double converPer = 0;
            // Without a numeric discount or with a total of zero or less, the percent stays 0 and
            // the whole total is payable.
            if (MyStringUtil.isNumber(query_out_v) && zje > 0) {
                double bj = Double.valueOf(query_out_v);
                // For example, a discount of 30 on 200 gives a percent of 30 × 100 / 200 = 15 and
                // a payable amount of (20000 − 3000) / 100 = 170.
                converPer = (bj * 100) / zje;
                // A discount above the total shows a toast and leaves the full total payable. The
                // percent is still shown, above 100.
                if (bj > zje) {
                    ToastUtils.showLongCustomToast("折扣金额已超过,请重新设置");
                    cjjeDouble = zje;

                } else {
                    cjjeDouble = (zje * 100 - (bj * 100)) / 100;
                }
            } else {
                cjjeDouble = zje;
            }
            mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
            mEtZdzkParent.setText(MyStringUtil.getDecimal(Double.valueOf(converPer)));
        } catch (Exception e) {

            MyExceptionUtil.doTryCatch(e);

        }

    }

    //外部接口:设置底部总额
    public void setSumMoney(TableTotalBean bean) {
        //重新设置应收金额
        zjeDouble = bean.getSumMoney();
        mTvZje.setText(MyStringUtil.getDecimalTwo(zjeDouble));

        // Reapplies the discount amount already typed, so that a change to the list keeps the same
        // discount and updates only its percent.
        String zdzk = mEtZdzk.getText().toString().trim();

        double qcjine;
        if (MyStringUtil.isNumber(zdzk) && zjeDouble > 0) {
            double converZdzke = Double.valueOf(zdzk);
            double converPer = (converZdzke * 100) / zjeDouble;
            mEtZdzkParent.setText(MyStringUtil.getDecimal(Double.valueOf(converPer)));
            // A discount that reaches or exceeds the total is ignored here, and the full total
            // becomes payable.
            if ((qcjine = zjeDouble - converZdzke) > 0) {
                cjjeDouble = qcjine;
                mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
            } else {
                cjjeDouble = zjeDouble;
                mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
            }
        } else {
            cjjeDouble = zjeDouble;
            mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
        }
    }


    /**
     * Always returns a bean whose sum starts at 0. If an exception is thrown it is swallowed, and
     * the bean holds only what was set before the exception.
     */
    public TableTotalBean getTableSumMoney() {
        TableTotalBean bean = new TableTotalBean();
        bean.setSumMoney(0);
        try {
            //查询总金额
            List<ShopInfoBean.Data> data = mAdapter.getData();
            // myInterface receives the current items before the empty check, so it is told even
            // about an empty list.
            myInterface.method(data);
            if (MyCollectionUtil.isEmpty(data)) {
                return bean;
            }

            double sumMoney = 0, sumCountLarge = 0, sumCountSmall = 0;
            for (ShopInfoBean.Data converBean : data) {
                String converCount = converBean.getCurrentCount();
                String converPrice = converBean.getCurrentPrice();
                //设置总金额
                if (MyStringUtil.isNumber(converCount) && MyStringUtil.isNumber(converPrice)) {
                    double qhj = MyMathUtils.multiply(new BigDecimal(converCount), new BigDecimal(converPrice)).doubleValue();
                    sumMoney += qhj;
                }
                //设置商品总数量
                if (MyStringUtil.isNumber(converCount)) {
                    String code = converBean.getCurrentCode();
                    String minCode = converBean.getMinUnitCode();
                    // Counts whose unit code passes isMinUnit go into sumCountLarge, and all other
                    // counts go into sumCountSmall.
                    if (MyUnitUtil.isMinUnit(code, minCode)) {
                        sumCountLarge = MyMathUtils.add(new BigDecimal(sumCountLarge), new BigDecimal(converCount)).doubleValue();
                    } else {
                        sumCountSmall = MyMathUtils.add(new BigDecimal(sumCountSmall), new BigDecimal(converCount)).doubleValue();
                    }

                }
            }
            // sumCountSmall is shown with the 大 tag first, and sumCountLarge with the 小 tag.
            bean.setTotalCount(MyStringUtil.getDecimal(sumCountSmall) + "(大)  " + MyStringUtil.getDecimal(sumCountLarge) + "(小)");
            bean.setSumMoney(sumMoney);

        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);

        }
        return bean;
    }


    /**
     * Callback run when the hanging view is tapped. It is set from outside and may be null.
     */
    public handingFun handingFun;

    public void setHandingFun(MyChooseWareShoppingDialog.handingFun handingFun) {
        this.handingFun = handingFun;
    }

    public interface handingFun {
        void handingFun();
    }

}
