/*
 * Shows Recharge offers in item_recharge rows. Each row gives the recharge amount, the bonus and
 * their sum. A tap on a row goes to an OnItemClickListener with the row's position and its
 * Recharge.
 */
package com.zenmelio.cashier.order.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.Recharge;
import com.zenmelio.cashier.data.SaveHandingData;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {

    /**
     * Held by reference: binding and getItemCount read it directly, so callers must change this
     * list before notifying.
     */
    private List<Recharge> dataList;
    /**
     * Overwritten on every bind, so it holds only the last bound item. For that reason the click
     * handler reads dataList instead.
     */
    private Recharge rechargeItem;

    private OnItemClickListener onItemTouchListener;

    public void setOnItemTouchListener(OnItemClickListener onItemClickListener) {
        this.onItemTouchListener = onItemClickListener;
    }

    public RechargeAdapter(List<Recharge> dataList) {
        this.dataList = dataList;
    }

    /**
     * Only notifies RecyclerView, and passing false does nothing. The item must already be gone
     * from dataList, since the count comes from that list.
     */
    public void removeItem(int position, boolean isRemoveing) {
        if (isRemoveing) {
            notifyItemRemoved(position);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        rechargeItem = dataList.get(pos);

        String main = "充值金额：" + rechargeItem.getCzAmount() +
                "元，赠送：" + rechargeItem.getZsAmount() + "元";

        // Sums the two amounts with add, so a recharge of 100 with a bonus of 20 shows 120 as the
        // amount received.
        String msg = "实际到账金额：" + rechargeItem.getCzAmount().add(rechargeItem.getZsAmount()) + "元";

        holder.tvMain.setText(main);
        holder.tvMsg.setText(msg);
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != onItemTouchListener) {

                    // Uses the position captured at bind time and looks the item up again, so the
                    // list must still hold that index when the tap happens.
                    onItemTouchListener.onItemClick(view, pos, dataList.get(pos));

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMain;
        TextView tvMsg;

        LinearLayout llMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMain=(TextView)itemView.findViewById(R.id.tv_main);
            tvMsg = (TextView)itemView.findViewById(R.id.tv_msg);
            llMain=(LinearLayout)itemView.findViewById(R.id.ll_main);
        }
    }

    public interface setDataRemove {
        void onRemoveData(SaveHandingData data);
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position, Recharge item);
    }




}
