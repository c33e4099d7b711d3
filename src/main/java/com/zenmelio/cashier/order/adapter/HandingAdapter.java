/*
 * Shows a list of held orders, where each row is a goods list plus its time and member, and lets
 * the user expand, fold, retrieve or cancel it. Three parallel lists share one index per order, so
 * every removal takes the same position out of all three. Binding a row first stores its goods
 * list in warmList, which getTableSumMoney then totals for the amount and quantity labels. Each
 * bind also builds a fresh HandingWareAdapter for the row's nested goods list.
 */
package com.zenmelio.cashier.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.SaveHandingData;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.TableTotalBean;
import com.zenmelio.cashier.data.VipData;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;

import java.math.BigDecimal;
import java.util.List;

public class HandingAdapter extends RecyclerView.Adapter<HandingAdapter.ViewHolder> {
    private RecyclerView recyclerView;
    private HandingWareAdapter handingWareAdapter;
    /**
     * The outer index is the order's position. This list must stay the same length as timeList and
     * vipList, because onBindViewHolder and removeItem read all three at one index.
     */
    private List<List<ShopInfoBean.Data>> itemList;
    /**
     * Holds the goods list of the row bound last. It is set in onBindViewHolder just before
     * getTableSumMoney reads it, so calling getTableSumMoney at any other time totals whichever
     * row was bound most recently.
     */
    private List<ShopInfoBean.Data> warmList;
    private List<String> timeList;
    private List<VipData> vipList;

    private OnItemClickListener onItemTouchListener;
    private setDataRemove dataRemove;
    private Context mContext;

    public void setOnItemTouchListener(OnItemClickListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    public void setOnDataRemove(setDataRemove dataRemove) {
        this.dataRemove = dataRemove;
    }

    /**
     * Keeps references to the caller's lists, so removals made here also change the caller's
     * lists.
     */
    public HandingAdapter(Context mContext, List<List<ShopInfoBean.Data>> itemList, List<String> timeList, List<VipData> vipList) {
        this.mContext = mContext;
        this.itemList = itemList;
        this.timeList = timeList;
        this.vipList = vipList;
    }


    /**
     * Takes index position out of all three lists together so they stay aligned. It then hands the
     * listener a SaveHandingData built from the remaining lists. With isDelete false the lists
     * shrink, but no removal is announced to the RecyclerView here.
     */
    public void removeItem(int position, boolean isDelete) {
        itemList.remove(position);
        timeList.remove(position);
        vipList.remove(position);
        if (dataRemove != null) {
            SaveHandingData saveHandingData = new SaveHandingData();
            saveHandingData.setData(itemList);
            saveHandingData.setTimeList(timeList);
            saveHandingData.setVipDataList(vipList);
            dataRemove.onRemoveData(saveHandingData);
        }
        if (isDelete)
            notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        // Must run before getTableSumMoney below, which reads this field instead of taking the
        // list as an argument.
        warmList = itemList.get(position);
        List<ShopInfoBean.Data> warmWareList = itemList.get(position);
        String time = timeList.get(position);
        String vipName = vipList.get(position).getName();
        viewHolder.tvTime.setText(time);
        // A member with no name is shown as a retail customer; otherwise the name follows the
        // member label.
        if (MyStringUtil.isEmpty(vipName)) {
            viewHolder.tvVip.setText("零售客户");
        } else {
            viewHolder.tvVip.setText("会员：" + vipName);
        }
        TableTotalBean tableTotalBean = getTableSumMoney();
        viewHolder.tvMoney.setText(MyStringUtil.getDecimalTwo(tableTotalBean.getSumMoney()));
        viewHolder.tvNum.setText("商品数量：" + tableTotalBean.getTotalCount());
        // Tapping the row header toggles the goods panel between shown and gone, while the fold
        // icon only hides it.
        viewHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.linearLayout.getVisibility() == View.GONE) {
                    viewHolder.linearLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.linearLayout.setVisibility(View.GONE);
                }
            }
        });

        viewHolder.ivFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.linearLayout.setVisibility(View.GONE);
            }
        });

        viewHolder.btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemTouchListener != null) {
                    // Reports a 1-based position (adapter position 0 is sent as 1) with that row's
                    // goods and member. It then drops the row from the lists without a removal
                    // notification. Nothing happens if no listener is set.
                    onItemTouchListener.onItemClick(v, viewHolder.getAdapterPosition() + 1, itemList.get(viewHolder.getAdapterPosition()), vipList.get(viewHolder.getAdapterPosition()));
                    removeItem(viewHolder.getAdapterPosition(), false);
                }
            }
        });
        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // Skips the click when the holder no longer maps to a row, for example while the
                // row is being removed.
                if (position == RecyclerView.NO_POSITION) return;
                removeItem(position, true);
            }
        });
        // Each bind builds a new nested adapter from this row's goods and passes it, with the
        // row's inner RecyclerView, to MyRecyclerViewUtil.init.
        HandingWareAdapter handingWareAdapter = new HandingWareAdapter(warmWareList);
        handingWareAdapter.setNewData(warmWareList);
        MyRecyclerViewUtil.init(mContext, viewHolder.recyclerView, handingWareAdapter);
    }

    /**
     * Totals the goods in warmList. The amount adds count times price for each item where both
     * strings are numeric. The quantity adds each numeric count into a small total when
     * MyUnitUtil.isMinUnit matches the item's current and minimum unit codes, and into a large
     * total otherwise. For example, items of 2 × 3.5 in a large unit and 4 × 1 in the minimum unit
     * give an amount of 11.0 and a label joining 2 with "(大)" and 4 with "(小)".
     */
    public TableTotalBean getTableSumMoney() {
        TableTotalBean tableTotalBean = new TableTotalBean();
        double bigCountCount = 0;
        double smallCountCount = 0;
        double sumAll = 0;
        // The amount defaults to 0, so an empty list or a thrown exception still yields a zero
        // amount. On an empty list the count text is left unset.
        tableTotalBean.setSumMoney(sumAll);
        try {
            List<ShopInfoBean.Data> chooseList = warmList;
            XLog.d("wmd 3434   warmList=" + JSON.toJSONString(warmList));
            if (MyCollectionUtil.isEmpty(chooseList)) return tableTotalBean;
            for (ShopInfoBean.Data data : chooseList) {
                String count = data.getCurrentCount();
                String price = data.getCurrentPrice();
                /***
                 * 总金额
                 */
                if (MyStringUtil.isNumber(count) && MyStringUtil.isNumber(price)) {
                    BigDecimal bigCountMutil = MyMathUtils.multiply(new BigDecimal(count), new BigDecimal(price));
                    // Each product is converted to double before it is added, so the running total
                    // is a double sum rather than an exact BigDecimal one.
                    sumAll = sumAll + bigCountMutil.doubleValue();
                }
                /***
                 * 数量
                 */
                if (MyStringUtil.isNumber(count)) {
                    if (MyUnitUtil.isMinUnit(data.getCurrentCode(), data.getMinUnitCode())) {
                        BigDecimal bigCountSum = MyMathUtils.add(new BigDecimal(smallCountCount), new BigDecimal(count));
                        smallCountCount = bigCountSum.doubleValue();
                    } else {
                        BigDecimal bigCountSum = MyMathUtils.add(new BigDecimal(bigCountCount), new BigDecimal(count));
                        bigCountCount = bigCountSum.doubleValue();
                    }
                }
            }
            tableTotalBean.setTotalCount(MyStringUtil.getDecimal(bigCountCount) + "(大)" + "  " + MyStringUtil.getDecimal(smallCountCount) + "(小)");
            tableTotalBean.setSumMoney(sumAll);
        } catch (Exception e) {
            // Any failure while parsing or adding goes to MyExceptionUtil, and the bean is
            // returned with the zero amount it was given at the start.
            MyExceptionUtil.doTryCatch(e);
        }
        return tableTotalBean;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks up each view of item_handing once. linearLayout is the collapsible goods panel that
     * holds the nested recyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        Button btnGet;
        Button btnCancel;
        TextView tvTime;
        TextView tvVip;
        TextView tvMoney;
        TextView tvNum;
        ImageView ivFold;
        LinearLayout llMain;
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.ll_item_list);
            btnGet = itemView.findViewById(R.id.get);
            btnCancel = itemView.findViewById(R.id.cancel);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvVip = itemView.findViewById(R.id.tv_vip);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvNum = itemView.findViewById(R.id.tv_number);
            llMain = itemView.findViewById(R.id.ll_main);
            ivFold = itemView.findViewById(R.id.iv_fold);
            recyclerView = itemView.findViewById(R.id.rl_warm);
        }
    }

    /**
     * Called from removeItem with the lists as they stand after the removal.
     */
    public interface setDataRemove {
        void onRemoveData(SaveHandingData saveHandingData);
    }

    /**
     * position is one more than the adapter position of the retrieved row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<ShopInfoBean.Data> backList, VipData vip);
    }
}
