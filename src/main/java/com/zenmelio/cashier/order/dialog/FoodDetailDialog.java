/*
 * Shows a dining order's dishes in a dialog and lets staff pick dishes and quantities for one
 * action: serve, send to kitchen, return, delete, or checkout. The Type code set at construction
 * controls the confirm button labels, the row order built by the adapter's initList, and how each
 * row is drawn and whether it can be checked. Checked rows go into ddoidsList, and a quantity
 * picker writes the chosen count back onto each checked item. The confirm, leave-and-pay and
 * cancel buttons pass the selection and the current payable and discount amounts to
 * OnBtnClickListen, then dismiss. In checkout mode, typing a discount recomputes the payable
 * amount from the order's unpaid amount.
 */
package com.zenmelio.cashier.order.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.food.data.BuyDiningOrderDetail;
import com.zenmelio.cashier.food.data.DiningOrderDetailData;
import com.zenmelio.cashier.food.listener.OnDiningDetailListener;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are created in onCreateView, not in the constructor, so setTitleName and setDataList work
 * only after the base dialog has built the view.
 */
public class FoodDetailDialog extends BaseDialog<FoodDetailDialog> {
    Boolean[] bl = new Boolean[0];
    String ddoids = "";
    /**
     * The dishes checked in the list, in the order they were checked; the confirm button passes
     * this list to OkClick, and a list refresh empties it.
     */
    public List<DiningOrderDetailData> ddoidsList = new ArrayList<>();
    TextView title;
    Button btnOk;
    Button btnOk2;
    Button btnCancel;
    RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private Activity context;
    private List<DiningOrderDetailData> dataList;
    private OnBtnClickListen mClickListen;
    /**
     * The action code chosen by the caller, read by initUI, by every adapter branch and by
     * switchRevokeNum; codes outside those branches leave the button text unchanged and the list
     * empty.
     */
    private int Type;
    private FoodDetailAdapter setSimpleAdapter;
    TextView tvSale;
    TextView tvNoPay;
    LinearLayout llBuy;
    EditText etBuy;
    TextView tvBuyMoney;
    /**
     * The last discount typed in checkout mode, or 0 after a non-numeric entry; passed to both
     * confirm callbacks.
     */
    private double discountAmount;
    /**
     * The amount still to pay after the discount, set in initUI from the unpaid amount and updated
     * by doZdzkListener.
     */
    private double totalAmount;
    private Handler handler;
    /**
     * The order id passed back to MyParsentUtil when the list is pulled to refresh.
     */
    private int currDiningOrderId;
    private BuyDiningOrderDetail buyDiningOrderDetail;
    TextView titleName;

    /**
     * Only stores its arguments; the list, labels and listeners are set up later in onCreateView
     * through initUI.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public FoodDetailDialog(Activity activity, List<DiningOrderDetailData> dataList, BuyDiningOrderDetail buyDiningOrderDetail,
                            OnBtnClickListen clickListener, Handler handler, int currDiningOrderId, int Type) {
        super(activity);
        this.context = activity;
        this.dataList = dataList;
        this.mClickListen = clickListener;
        this.handler = handler;
        this.Type = Type;
        this.currDiningOrderId = currDiningOrderId;
        this.buyDiningOrderDetail = buyDiningOrderDetail;
    }

    /**
     * Needs onCreateView to have run first, because titleName is assigned there.
     */
    public void setTitleName(String re){
        titleName.setVisibility(View.VISIBLE);
        titleName.setText(re);
    }

    /**
     * Delegates to the adapter, which replaces its rows, reapplies the mode ordering and clears
     * the current selection.
     */
    public void setDataList(List<DiningOrderDetailData> dataList) {
        setSimpleAdapter.setAdapterDataList(dataList);
    }

    @Override
    public View onCreateView() {
        // Sets the dialog to 85% of the width before the layout is inflated.
        widthScale(0.85f);
        @SuppressLint("InflateParams") View inflate = View.inflate(context,
                R.layout.dialog_fooe_detail, null);
        title = inflate.findViewById(R.id.title);
        btnOk = inflate.findViewById(R.id.finish);
        btnOk2 = inflate.findViewById(R.id.finish2);
        btnCancel = inflate.findViewById(R.id.cancel);
        recyclerView = inflate.findViewById(R.id.rv_dining_list);
        refreshLayout = inflate.findViewById(R.id.sl_list);
        tvSale = inflate.findViewById(R.id.tv_sale);
        tvNoPay = inflate.findViewById(R.id.tv_sale_no_buy);
        llBuy = inflate.findViewById(R.id.ll_buy);
        etBuy = inflate.findViewById(R.id.et_zdzk);
        tvBuyMoney = inflate.findViewById(R.id.tv_buy_money);
        titleName = inflate.findViewById(R.id.title_name);
        // Runs last, after every view reference above is assigned, because initUI and the adapter
        // use them.
        initUI();
        return inflate;
    }

    // Type: 87 serve dishes, 86 send to kitchen, 85 return dishes, 91 delete dishes, 78 checkout
    @SuppressLint("SetTextI18n")
    private void initUI() {
        if (Type == 87) {
            btnOk.setText("上菜");
        } else if (Type == 86) {
            btnOk.setText("发厨房");
        } else if (Type == 85) {
            btnOk.setText("下菜");
        } else if (Type == 91) {
            btnOk.setText("删菜");
        } else if (Type == 78) {
            btnOk.setText("买单");
            btnOk2.setVisibility(View.VISIBLE);
            btnOk2.setText("离席买单");
            // When the order has details but no unpaid amount, it is already paid, so both pay
            // buttons are hidden and cancel becomes a close button.
            if (buyDiningOrderDetail != null && buyDiningOrderDetail.getNoPayAmount() == null) {
                btnOk.setVisibility(View.GONE);
                btnOk2.setVisibility(View.GONE);
                btnCancel.setText("关闭");
            }
            if (buyDiningOrderDetail.getNoPayAmount() == null) {
                tvNoPay.setText("订单支付完成");
                llBuy.setVisibility(View.GONE);
                totalAmount = 0;
            } else {
                // Converting through the string form accepts whatever numeric type getNoPayAmount
                // returns; this starting total holds until a discount is typed.
                totalAmount = Double.parseDouble(String.valueOf(buyDiningOrderDetail.getNoPayAmount()));
                tvNoPay.setText("未支付金额：" + buyDiningOrderDetail.getNoPayAmount());
                llBuy.setVisibility(View.VISIBLE);
                tvBuyMoney.setText("待支付：" + buyDiningOrderDetail.getNoPayAmount());
            }
            tvSale.setText("总金额：" + buyDiningOrderDetail.getAllAmount());
        }
        setSimpleAdapter = new FoodDetailAdapter(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(setSimpleAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Pull-to-refresh fetches the order's details again by currDiningOrderId and replaces the
        // rows, which also clears the selection; the spinner stops only in the success callback.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyParsentUtil.getInstance().tableDiningDetail(context, currDiningOrderId).setOnDiningDetailListener(new OnDiningDetailListener() {
                    @Override
                    public void getDetailSuccess(List<DiningOrderDetailData> diningOrderDetailDataList) {
                        setDataList(diningOrderDetailDataList);
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });

        // The main action sends the checked dishes with the current total and discount, then
        // closes the dialog even when no listener is set.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListen != null) {
                    mClickListen.OkClick(ddoidsList, totalAmount, discountAmount);
                }
                dismiss();
            }
        });
        // Only visible in checkout mode; it reports the leave-and-pay choice with the same total
        // and discount instead of the dish list.
        btnOk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListen != null) {
                    mClickListen.otherClick(true, totalAmount, discountAmount);
                }
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListen != null) {
                    mClickListen.CancelClick();
                }
                dismiss();
            }
        });

        // Every edit of the discount field recalculates the payable amount, so the total shown
        // always follows the current text.
        etBuy.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                doZdzkListener(s.toString().trim());
            }
        });

    }

    /**
     * Drops the activity and handler references before the base dismiss, so context is null for
     * any code that runs afterwards.
     */
    @Override
    public void dismiss() {
        handler = null;
        context = null;
        super.dismiss();
    }

    /**
     * Inner class, so rows read the dialog's Type, context, selection list and summary views
     * directly.
     */
    class FoodDetailAdapter extends RecyclerView.Adapter<FoodDetailAdapter.MyViewHolder> {
        private List<DiningOrderDetailData> adapterDataList;

        /**
         * A non-null list is used as it is, not copied, so initList below reorders the caller's
         * list in place.
         */
        public FoodDetailAdapter(List<DiningOrderDetailData> dataList) {
            if (dataList == null) {
                adapterDataList = new ArrayList<>();
            } else {
                adapterDataList = dataList;
            }
            // Orders the rows for the current mode before the first bind.
            initList();
        }

        /**
         * Clears the current rows and fills them from the new data, reorders them, and empties the
         * selection because the old checked items may no longer match the refreshed rows.
         */
        public void setAdapterDataList(List<DiningOrderDetailData> data) {
            adapterDataList.clear();
            adapterDataList.addAll(data);
            initList();
            ddoidsList.clear();
            notifyDataSetChanged();
        }

        @SuppressLint("ClickableViewAccessibility")
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_order_detail, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            // The check state comes from membership in ddoidsList rather than from the recycled
            // view, so scrolling keeps the right boxes ticked.
            final DiningOrderDetailData data = adapterDataList.get(position);
            holder.checkBox.setChecked(ddoidsList.contains(data));
            holder.tvName.setText(position + 1 + "、菜品：" + data.getDetailWareNm());
            String nums = "份量:" + data.getQty() + data.getUnitName();
            holder.tvQty.setText(nums);
            // Summary lines are hidden on every bind and shown again only in checkout mode below.
            tvSale.setVisibility(View.GONE);
            tvNoPay.setVisibility(View.GONE);
            int currNums = data.getDdoServeDishesQty();
            // Serve mode: a checked row shows the quantity chosen for this serve in blue;
            // unchecked rows show not served or partly served; fully served rows hide the box.
            if (Type == 87) {
                if (data.getDdoIsServeDishes() == 0) {
                    if (holder.checkBox.isChecked()) {
                        holder.tvStatus.setText("本次上菜数量" + data.getServeOrReturnNumber());
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.blue));
                    } else {
                        holder.tvStatus.setText("状态：未上菜");
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_1));
                    }
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setClickable(true);
                    holder.checkBox.setFocusable(true);
                } else {
                    // Example: qty 4 with 4 served hides the box; qty 4 with 1 served shows the
                    // count and stays selectable.
                    if (currNums >= data.getQty()) {
                        holder.tvQty.setText(nums + ",上菜数量:" + currNums);
                        holder.tvStatus.setText("状态：已上菜");
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_3));
                        holder.checkBox.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tvQty.setText(nums + ",上菜数量:" + currNums);
                        if (holder.checkBox.isChecked()) {
                            holder.tvStatus.setText("本次上菜数量" + data.getServeOrReturnNumber());
                            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.blue));
                        } else {
                            holder.tvStatus.setText("状态：部分上菜");
                            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_1));
                        }
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.checkBox.setClickable(true);
                        holder.checkBox.setFocusable(true);
                    }
                }
            } else if (Type == 86) {
                // Send-to-kitchen mode: only dishes not yet sent can be checked.
                if (data.getDdoSendKitchen() == 0) {
                    holder.tvStatus.setText("状态：未发厨房");
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_1));
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setClickable(true);
                    holder.checkBox.setFocusable(true);
                } else {
                    holder.tvStatus.setText("状态：已发厨房");
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_3));
                    holder.checkBox.setVisibility(View.INVISIBLE);
                }
            } else if (Type == 85) {
                // Return mode: a dish can be returned only when something was served; fully served
                // and partly served rows are selectable, and rows with nothing served hide the
                // box.
                if (data.getDdoIsServeDishes() == 1 && currNums >= data.getQty()) {
                    if (holder.checkBox.isChecked()) {
                        holder.tvStatus.setText("本次下菜数量" + data.getServeOrReturnNumber());
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.blue));
                    } else {
                        holder.tvStatus.setText("状态：已上菜");
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_1));
                    }
                    holder.tvQty.setText(nums + ",上菜数量:" + currNums);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setClickable(true);
                    holder.checkBox.setFocusable(true);
                } else if (currNums == 0) {
                    holder.tvStatus.setText("状态：未上菜");
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_3));
                    holder.checkBox.setVisibility(View.INVISIBLE);
                } else {
                    if (holder.checkBox.isChecked()) {
                        holder.tvStatus.setText("本次下菜数量" + data.getServeOrReturnNumber());
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.blue));
                    } else {
                        holder.tvStatus.setText("状态：部分上菜");
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_1));
                    }
                    holder.tvQty.setText(nums + ",上菜数量:" + currNums);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setClickable(true);
                    holder.checkBox.setFocusable(true);
                }
            } else if (Type == 91) {
                // Delete mode: paid dishes and fully served dishes cannot be deleted; the rest
                // show the delete count only while checked.
                if (data.getIsPay() != 0) {
                    holder.tvStatus.setText("状态：已支付");
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_3));
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                } else {
                    if (currNums >= data.getQty()) {
                        holder.tvStatus.setText("状态：已上菜");
                        holder.tvStatus.setVisibility(View.VISIBLE);
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_3));
                        holder.checkBox.setVisibility(View.INVISIBLE);
                    } else {
                        // The served count is added to the quantity text only when at least one
                        // unit has been served.
                        if (data.getDdoServeDishesQty() > 0) {
                            holder.tvQty.setText(nums + ",上菜数量:" + currNums);
                        }
                        if (holder.checkBox.isChecked()) {
                            holder.tvStatus.setText("删菜数量" + data.getRevokeNumber());
                            holder.tvStatus.setVisibility(View.VISIBLE);
                            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.blue));
                        } else {
                            holder.tvStatus.setVisibility(View.GONE);
                        }
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.checkBox.setClickable(true);
                        holder.checkBox.setFocusable(true);
                    }
                }
            } else if (Type == 78) {
                // Checkout mode is read-only: boxes are hidden and each row shows its unit price
                // with paid or unpaid.
                holder.checkBox.setVisibility(View.INVISIBLE);
                tvSale.setVisibility(View.VISIBLE);
                tvNoPay.setVisibility(View.VISIBLE);
                if (data.getIsPay() == 0) {
                    holder.tvStatus.setText("单价：" + data.getSaleAmt() + "(未支付)");
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_1));
                } else {
                    holder.tvStatus.setText("单价：" + data.getSaleAmt() + "(已支付)");
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_3));
                }
            }
            // A new listener is attached on every bind, so it always refers to the row's current
            // data item and holder.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isCheck = holder.checkBox.isChecked();
                    int currNum = data.getDdoServeDishesQty();
                    // Checking a row starts the count at 1 and opens the picker only when more
                    // than one unit can be chosen; for serve and delete the limit is qty minus
                    // served, for return it is the served count.
                    if (isCheck) {
                        if (Type == 91) {
                            // Example: qty 5 with 2 served gives 3, so the picker offers 1 to 3;
                            // with 1 unit left only the label is set.
                            if (data.getQty() - currNum > 1) {
                                holder.tvStatus.setText("删菜数量：" + (1));
                                data.setRevokeNumber(1);
                                switchRevokeNum(holder.tvStatus, data.getQty() - currNum, data.getDdoId());
                                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.blue));
                            } else {
                                holder.tvStatus.setText("删菜数量：" + (1));
                            }
                        } else if (Type == 87) {
                            if (data.getQty() - currNum > 1) {
                                holder.tvStatus.setText("本次上菜数量：" + (1));
                                data.setServeOrReturnNumber(1);
                                switchRevokeNum(holder.tvStatus, data.getQty() - currNum, data.getDdoId());
                                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.blue));
                            } else {
                                holder.tvStatus.setText("本次上菜数量：" + (1));
                            }
                        } else if (Type == 85) {
                            if (currNum > 1) {
                                holder.tvStatus.setText("本次下菜数量：" + (1));
                                data.setServeOrReturnNumber(1);
                                switchRevokeNum(holder.tvStatus, currNum, data.getDdoId());
                                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.blue));
                            } else {
                                holder.tvStatus.setText("本次下菜数量：" + (1));
                            }
                        }
                        // Added after the picker is opened; the pick arrives later, when the item
                        // is already in the list, so switchRevokeNum can find it by ddoId.
                        ddoidsList.add(data);
                        holder.tvStatus.setVisibility(View.VISIBLE);
                    } else {
                        // Unchecking removes the item and restores the status text the bind would
                        // show for an unchecked row.
                        ddoidsList.remove(data);
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_text_black_1));
                        if (Type == 91) {
                            holder.tvStatus.setVisibility(View.GONE);
                        } else if (Type == 87) {
                            if (data.getDdoIsServeDishes() == 0) {
                                holder.tvStatus.setText("状态：未上菜");
                            } else {
                                holder.tvStatus.setText("状态：部分上菜");
                            }
                        } else if (Type == 85) {
                            if (data.getDdoIsServeDishes() == 1 && currNum >= data.getQty()) {
                                holder.tvStatus.setText("状态：已上菜");
                            } else {
                                holder.tvStatus.setText("状态：部分上菜");
                            }
                        }
                    }
                }
            });
            // Tapping the status text of a checked row reopens the picker with the same limit as
            // the checkbox handler.
            holder.tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isCheck = holder.checkBox.isChecked();
                    // Unchecked rows have no quantity to change.
                    if (!isCheck) {
                        return;
                    }
                    int currNum = data.getDdoServeDishesQty();
                    if (Type == 91) {
                        // With a single unit available there is nothing to choose, so no picker
                        // opens.
                        if (data.getQty() - currNum <= 1) {
                            return;
                        }
                        switchRevokeNum(holder.tvStatus, data.getQty() - currNum, data.getDdoId());
                    } else if (Type == 87) {
                        if (data.getQty() - currNum <= 1) {
                            return;
                        }
                        switchRevokeNum(holder.tvStatus, data.getQty() - currNum, data.getDdoId());
                    } else if (Type == 85) {
                        if (currNum <= 1) {
                            return;
                        }
                        switchRevokeNum(holder.tvStatus, currNum, data.getDdoId());
                    }
                }
            });
        }

        /**
         * Rebuilds adapterDataList in place so rows that can be acted on in the current mode come
         * first; each loop takes a disjoint part of the rows, so every item appears once and keeps
         * its relative order.
         */
        private void initList() {
            List<DiningOrderDetailData> list = new ArrayList<>();
            // Serve mode order: not served, then partly served, then fully served.
            if (Type == 87) {
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getDdoIsServeDishes() == 0) {
                        list.add(bean);
                    }
                }
                // Example: qty 3 with 1 served and the served flag set goes in this middle group.
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getDdoIsServeDishes() != 0 && bean.getDdoServeDishesQty() < bean.getQty()) {
                        list.add(bean);
                    }
                }
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getDdoIsServeDishes() != 0 && bean.getDdoServeDishesQty() >= bean.getQty()) {
                        list.add(bean);
                    }
                }
            } else if (Type == 86) {
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getDdoSendKitchen() == 0) {
                        list.add(bean);
                    }
                }
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getDdoSendKitchen() != 0) {
                        list.add(bean);
                    }
                }
            } else if (Type == 85) {
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getDdoIsServeDishes() != 0 && bean.getDdoServeDishesQty() >= bean.getQty()) {
                        list.add(bean);
                    }
                }
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getDdoIsServeDishes() != 0 && bean.getDdoServeDishesQty() < bean.getQty()) {
                        list.add(bean);
                    }
                }
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getDdoIsServeDishes() == 0) {
                        list.add(bean);
                    }
                }
            } else if (Type == 91) {
                // Delete mode order: unpaid and not fully served first, then everything else; the
                // second condition is the exact negation of the first.
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getIsPay() == 0 && bean.getDdoServeDishesQty() < bean.getQty()) {
                        list.add(bean);
                    }
                }
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getIsPay() != 0 || bean.getDdoServeDishesQty() >= bean.getQty()) {
                        list.add(bean);
                    }
                }
            } else if (Type == 78) {
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getIsPay() == 0) {
                        list.add(bean);
                    }
                }
                for (DiningOrderDetailData bean : adapterDataList) {
                    if (bean.getIsPay() != 0) {
                        list.add(bean);
                    }
                }
            }
            // For a Type with no branch above, list is empty, so the adapter ends up with no rows.
            adapterDataList.clear();
            adapterDataList.addAll(list);
        }

        @Override
        public int getItemCount() {
            return adapterDataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private TextView tvQty;
            private TextView tvStatus;
            private CheckBox checkBox;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.check_box);
                tvStatus = itemView.findViewById(R.id.tv_status);
                tvName = itemView.findViewById(R.id.tv_name);
                tvQty = itemView.findViewById(R.id.tv_qty);
            }
        }
    }

    /**
     * Implemented by the caller to receive the dialog's result; each button calls exactly one of
     * these and then dismisses.
     */
    public interface OnBtnClickListen {
        /**
         * totalAmount is the payable amount after the discount, and discountAmount is the
         * discount currently applied.
         */
        void otherClick(boolean isManageOrder, double totalAmount, double discountAmount);

        /**
         * Gets the checked dishes, each carrying the count picked in the dialog, plus the current
         * payable and discount amounts.
         */
        void OkClick(List<DiningOrderDetailData> ddoidsList, double totalAmount, double discountAmount);

        void CancelClick();

    }


    /**
     * Opens a list of whole numbers from 1 to currNum and stores the pick on the selected item
     * with the matching ddoId, as the delete count in delete mode and as the serve or return count
     * otherwise.
     */
    private void switchRevokeNum(final TextView textView, int currNum, final int ddoId) {
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        // currNum of 0 or less yields an empty menu.
        for (int i = 1; i <= currNum; i++) {
            items.add((new DialogMenuItem(i + "", i)));
        }
        // The menu caption and the label prefix use the same mode text: serve count, return count,
        // or delete count for any other mode.
        String temple = Type == 87 ? "本次上菜数量"
                : (Type == 85 ? "本次下菜数量" : "删菜数量");

        final String title = Type == 87 ? "本次上菜数量"
                : (Type == 85 ? "本次下菜数量" : "删菜数量");
        MyDialogUtil.getInstance()
                .showDialogItemList(context, items, temple)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        // The chosen number comes back in mResId, where the loop above stored each
                        // option's value.
                        textView.setText(title + item.mResId);
                        // Only checked items are updated; the loop stops at the first matching
                        // ddoId.
                        for (DiningOrderDetailData data : ddoidsList) {
                            if (data.getDdoId() == ddoId) {
                                if (Type == 91) {
                                    data.setRevokeNumber(item.mResId);
                                } else {
                                    data.setServeOrReturnNumber(item.mResId);
                                }
                                break;
                            }
                        }
                    }
                });
    }


    /**
     * Recomputes the payable amount from the order's unpaid amount and the typed discount, then
     * shows it as the amount due.
     */
    public void doZdzkListener(String discountStr) {
        try {
            // Read fresh each time so the calculation always starts from the full unpaid amount,
            // never from an earlier discounted total.
            String noPayAmount = String.valueOf(buyDiningOrderDetail.getNoPayAmount());
            if (MyStringUtil.isNumber(noPayAmount)) {
                double amount = Double.parseDouble(noPayAmount);
                if (MyStringUtil.isNumber(discountStr) && amount > 0) {
                    double mDiscountAmount = Double.valueOf(discountStr);
                    discountAmount = mDiscountAmount;
                    // Both amounts are scaled by 100 before subtracting, and the result is scaled
                    // back.
                    double discount = mDiscountAmount * 100;
                    // A discount above the unpaid amount is rejected: a toast is shown, the total
                    // goes back to the full amount and the field is cleared.
                    if (mDiscountAmount > amount) {
                        ToastUtils.showLongCustomToast("折扣金额已超过,请重新设置");
                        totalAmount = amount;
                        // Clearing the field fires the text watcher again, so this method runs
                        // once more with an empty entry.
                        etBuy.setText("");
                    } else {
                        // Example: unpaid 58.5 and discount 8 give (5850 - 800) / 100 = 50.5.
                        totalAmount = (amount * 100 - discount) / 100;
                    }
                } else {
                    totalAmount = amount;
                    discountAmount = 0;
                }
            } else {
                // A non-numeric unpaid amount makes this parse throw; the catch below passes the
                // exception to MyExceptionUtil and leaves the shown amount unchanged.
                totalAmount = Double.parseDouble(noPayAmount);
            }
            // getDecimalTwo formats the total before it is shown.
            tvBuyMoney.setText("待支付：" + MyStringUtil.getDecimalTwo(totalAmount));
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * Required by BaseDialog; setup is done in onCreateView, so nothing is needed here.
     */
    @Override
    public void setUiBeforShow() {

    }


}
