/*
 * Binds a list of table records to fixed-height cards in a RecyclerView, filling and colouring
 * each card from the table's open flag and status code, and turns taps into an action menu, a
 * confirmation dialog or a checkbox toggle. The adapter does no table work itself: each menu
 * choice or confirmed dialog builds an Android Message with a what code, the table id or current
 * dining order id in arg1/arg2, and sometimes a data object, and sends it to the Handler given to
 * the constructor. In selection mode the checked table ids live in `ids`, which binding reads to
 * draw checkboxes and clicks update. After every toggle the full list goes to the
 * onSelectListener. cleanHandle releases the handler and context references held by the adapter.
 */
package com.zenmelio.cashier.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.food.data.TableData;
import com.zenmelio.cashier.food.data.TableReserveData;
import com.zenmelio.cashier.food.data.TableUpdateData;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.order.dialog.JobFinishDialog;
import com.zenmelio.cashier.order.dialog.OpenTableEditDialog;
import com.zenmelio.cashier.order.dialog.TableEditDialog;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter  extends RecyclerView.Adapter<TableAdapter.MyViewHolder> {
    private Context context;
    /**
     * When the constructor receives a non-null list, this is that same list object, so
     * setNewData's clear and addAll also change the caller's list.
     */
    private List<TableData> data;
    /**
     * Receives every message built here; the what codes 10, 20, 66, 77, 85 to 89 and 91 are the
     * contract with the code that owns this handler.
     */
    private Handler handler;
    /**
     * Ids of tables checked in selection mode, kept in tap order with no duplicates because a tap
     * either removes or adds.
     */
    private List<Integer> ids = new ArrayList<>();
    /**
     * When true, taps toggle checkboxes instead of opening menus, and binding shows the checkbox
     * in place of the visit count.
     */
    private boolean isSelectMode = false;
    private onSelectListener mListener;

    public void setListener(onSelectListener listener) {
        mListener = listener;
    }

    /**
     * The argument must be a different list from the one held, because the held list is cleared
     * before addAll reads from it; the whole list is then redrawn.
     */
    public void setNewData(List<TableData> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    //设置选择模式
    public void setSelectMode(boolean isSelector) {
        // Leaving selection mode drops every chosen id, so re-entering starts with all boxes
        // unchecked; entering it keeps any ids already present.
        if (!isSelector) {
            ids.clear();
        }
        isSelectMode = isSelector;
        // A full redraw is needed because every card's checkbox and visit-count visibility depend
        // on the mode.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so callers see later toggles and any change they
     * make alters the selection.
     */
    public List<Integer> getIds() {
        return ids;
    }

    /**
     * Does nothing when no listener is set; called after each checkbox toggle.
     */
    public void selectFun() {
        if (mListener != null) {
            mListener.onItemSelect(ids);
        }
    }

    /**
     * A null list is replaced by an empty one so getItemCount and setNewData need no null checks.
     */
    public TableAdapter(Context mContext, List<TableData> data, Handler handler) {
        this.context = mContext;
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        this.handler = handler;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.x_adapter_food_table, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The row and this bind's position are captured by the click listener set below, so a tap
        // acts on the row as it was when the card was last bound.
        final TableData table = data.get(position);
        viewHolder.layout.setPadding(5, 0, 5, 5);
        //桌台编号    优先判断是否是自定义桌台
        if (table.getDefaultName()) {
            if (table.getTableNumber() == null) {
                viewHolder.tvTableNo.setText(table.getAreaName() + table.getNo());
            } else {
                viewHolder.tvTableNo.setText(table.getAreaName() + table.getTableNumber());
            }
        } else {
            viewHolder.tvTableNo.setText(table.getName());
        }
        //桌台主体
        LinearLayout.LayoutParams lpMain = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                325);
        // The card height is fixed at 325 pixels, since LayoutParams sizes are in pixels.
        viewHolder.layout.setLayoutParams(lpMain);
        //桌台状态
        viewHolder.tableStatus = table.getStatus();
        viewHolder.tvStatus.setText(table.getStatusText());
        //人数
        if (table.getPeopleNumber() != null) {
            viewHolder.tvNumber.setText("人数：" + table.getPeopleNumber());
        } else {
            viewHolder.tvNumber.setText("");
        }
        // These views are reset to visible on each bind because a recycled holder may still carry
        // GONE or INVISIBLE from the status branches below.
        viewHolder.tvNumber.setVisibility(View.VISIBLE);
        viewHolder.tvFood.setVisibility(View.VISIBLE);
        viewHolder.tvFood.setText("菜品" + table.getShowDetailCount());
        //用餐时间
        viewHolder.tvReserve.setText("入座:" + table.getStartTimeStr());
        //桌台所属
        viewHolder.tvArea.setText(table.getAreaName());
        viewHolder.tvReserve.setVisibility(View.VISIBLE);
        //次数
        viewHolder.tvStartNumber.setText("次数:" + table.getDayBuyCount());
        viewHolder.llReserve.setVisibility(View.VISIBLE);
        //判断是否是选择模式
        if (isSelectMode) {
            // INVISIBLE rather than GONE keeps the count's space, so the card keeps its layout
            // while the checkbox is shown.
            viewHolder.tvStartNumber.setVisibility(View.INVISIBLE);
            viewHolder.imSelect.setVisibility(View.VISIBLE);
            // The checkbox state comes from ids, not from the table's select flag, so it survives
            // setNewData as long as the ids match.
            if (ids.contains(new Integer(table.getId()))) {
                viewHolder.imSelect.setImageResource(R.mipmap.x_ic_tree_checkbox_check);
            } else {
                viewHolder.imSelect.setImageResource(R.mipmap.x_ic_tree_checkbox_uncheck);
            }
        } else {
            viewHolder.tvStartNumber.setVisibility(View.VISIBLE);
            viewHolder.imSelect.setVisibility(View.GONE);
        }
        // Only open tables are clickable and coloured by status; closed tables get the close
        // background and hide the food, reserve and people lines.
        if (table.getIsOpen()) {
            viewHolder.layout.setClickable(true);
            // Status 10 shows a bare card: food line and people line removed, reserve line kept
            // invisible so the card height stays the same.
            if (table.getStatus() == 10) {
                viewHolder.layout.setBackgroundResource(R.drawable.select_food_roundcorner_gred);
                viewHolder.tvFood.setVisibility(View.GONE);
                viewHolder.tvReserve.setVisibility(View.INVISIBLE);
                viewHolder.tvNumber.setVisibility(View.GONE);
            } else if (table.getStatus() == 20) {
                // Status 20 swaps the seat time for the reservation time. If a name or phone
                // exists, the number line shows them and the food line shows people and memo; for
                // example name X, phone 555 and 4 people with no memo give "X:555" and "4人  备注：".
                // Otherwise the people count and memo are shown, and the food line is hidden when
                // there is no memo.
                viewHolder.tvReserve.setText("预定:" + table.getReserveTimeStr());
                String reserveText = "";
                if (MyStringUtil.isNotEmpty(table.getReserveName())) {
                    reserveText = table.getReserveName() + ":";
                }
                if (MyStringUtil.isNotEmpty(table.getReservePhone())) {
                    reserveText += table.getReservePhone();
                }
                if (MyStringUtil.isNotEmpty(reserveText)) {
                    viewHolder.tvNumber.setText(reserveText);
                    viewHolder.tvFood.setText((table.getPeopleNumber() != null ? table.getPeopleNumber() + "人" : "") + "  备注：" + (MyStringUtil.isNotEmpty(table.getMemo()) ? table.getMemo() : ""));
                } else {
                    if (table.getPeopleNumber() != null) {
                        viewHolder.tvNumber.setText("人数：" + table.getPeopleNumber());
                    }
                    if (MyStringUtil.isNotEmpty(table.getMemo())) {
                        viewHolder.tvFood.setText("备注：" + table.getMemo());
                    } else {
                        viewHolder.tvFood.setVisibility(View.GONE);
                    }
                }
                viewHolder.layout.setBackgroundResource(R.drawable.select_food_roundcorner_blue);
            } else if (table.getStatus() == 50) {
                // doStatus is boxed, so it is compared only after the null check; unboxing null
                // would throw.
                if (table.getDoStatus() != null && table.getDoStatus() == 1) {
                    viewHolder.layout.setBackgroundResource(R.drawable.select_food_roundcorner_red_pay);
                } else {
                    viewHolder.layout.setBackgroundResource(R.drawable.select_food_roundcorner_red);
                }
            } else if (table.getStatus() == 30) {
                viewHolder.tvFood.setVisibility(View.GONE);
                viewHolder.layout.setBackgroundResource(R.drawable.select_food_roundcorner_yellow);
            } else {
                viewHolder.layout.setBackgroundResource(R.drawable.select_food_roundcorner_green);
            }
            // The pending amount line appears for any open table whose unpaid amount is non-null,
            // whatever its status.
            if (table.getNoPayAmount() != null) {
                viewHolder.tvPay.setText("待收：" + table.getNoPayAmount());
                viewHolder.tvPay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvPay.setVisibility(View.GONE);
            }
        } else {// 不可开台
            viewHolder.layout.setBackgroundResource(R.drawable.select_food_roundcorner_close);
            viewHolder.tvFood.setVisibility(View.GONE);
            viewHolder.tvReserve.setVisibility(View.INVISIBLE);
            viewHolder.tvNumber.setVisibility(View.GONE);
            viewHolder.layout.setClickable(false);
        }
        // A new listener is attached on every bind so it captures the current row, position and
        // holder.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the view clickable again even after
                // setClickable(false), so this early return is what blocks taps on closed tables.
                if (!table.getIsOpen()) {
                    return;
                }
                if (!isSelectMode) {
                    if (viewHolder.tableStatus == 10) {
                        //空闲  桌台操作菜单
                        ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
                        // The numbers are the item ids vacancyTableClickFun switches on: 2
                        // reserve, 3 edit, 4 delete.
                        menuItems.add(new DialogMenuItem("预定", 2));
                        menuItems.add(new DialogMenuItem("编辑桌台", 3));
                        menuItems.add(new DialogMenuItem("删除该桌台", 4));
                        String tableNo = viewHolder.tvTableNo.getText().toString();
                        MyDialogUtil.getInstance().showDialogItemList(context, menuItems, tableNo + "操作").setOnItemClickListener(new OnDialogItemClickListener() {
                            @Override
                            public void onItemClickListener(DialogMenuItem item) {
                                vacancyTableClickFun(item, table, position);
                            }
                        });
                    } else if (viewHolder.tableStatus == 30
                            || viewHolder.tableStatus == 40
                            || viewHolder.tableStatus == 20
                            || table.getStatus() == 50) {
                        //就餐中  用餐操作菜单
                        ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
                        // Status 20 gets only order (1) and leave (2); statuses 30, 40 and 50 also
                        // get kitchen (6), serve (4), return (7), checkout (3) and delete dish
                        // (5). The ids map to seatedTableClickFun cases.
                        menuItems.add(new DialogMenuItem("点菜", 1));
                        if (viewHolder.tableStatus != 20) {
                            menuItems.add(new DialogMenuItem("发厨房", 6));
                            menuItems.add(new DialogMenuItem("上菜", 4));
                            menuItems.add(new DialogMenuItem("下菜", 7));
                        }
                        if (viewHolder.tableStatus == 30 || viewHolder.tableStatus == 40 || table.getStatus() == 50) {
                            menuItems.add(new DialogMenuItem("结账", 3));
                        }
                        menuItems.add(new DialogMenuItem("离席", 2));
                        if (viewHolder.tableStatus != 20) {
                            menuItems.add(new DialogMenuItem("删菜", 5));
                        }
                        String tableNo = viewHolder.tvTableNo.getText().toString();
                        MyDialogUtil.getInstance().showDialogItemList(context, menuItems, tableNo + "操作").setOnItemClickListener(new OnDialogItemClickListener() {
                            @Override
                            public void onItemClickListener(DialogMenuItem item) {
                                seatedTableClickFun(item, table, position);
                            }
                        });
                    } else {
                        // Any status other than 10, 20, 30, 40 or 50 gets a confirmation that
                        // sends what 10 with the table id and current dining order id, the same
                        // message as the leave action.
                        JobFinishDialog jf = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
                            @Override
                            public void OkClick() {
                                Message msg = Message.obtain(handler, 10);
                                msg.arg1 = table.getId();
                                msg.arg2 = table.getCurrDiningOrderId();
                                msg.sendToTarget();
                            }

                            @Override
                            public void CancelClick() {
                            }
                        });
                        jf.show();
                        jf.setTitle("提示");
                        jf.setBtnText("确定", "取消");
                        jf.setMsg("结束用餐，重新开台？");
                    }
                } else {
                    // A tap flips the checkbox image directly instead of rebinding, and keeps the
                    // table's select flag in step with ids.
                    if (ids.contains(new Integer(table.getId()))) {
                        viewHolder.imSelect.setImageResource(R.mipmap.x_ic_tree_checkbox_uncheck);
                        table.setSelect(false);
                        // A boxed Integer makes List.remove(Object) delete the id value;
                        // remove(int) would treat the id as an index.
                        ids.remove(new Integer(table.getId()));
                    } else {
                        viewHolder.imSelect.setImageResource(R.mipmap.x_ic_tree_checkbox_check);
                        table.setSelect(true);
                        ids.add(new Integer(table.getId()));
                    }
                    // The listener receives the whole live id list after each toggle, not just the
                    // changed id.
                    selectFun();
                }
            }
        });
    }

    /**
     * 空桌台开桌，转为预定
     */
    private void openTable(final int position, final String tableName, final int id) {
        // Delegates to reserveTable, so this path also ends in the reservation dialog and a what
        // 20 message.
        reserveTable(id);
    }

    /**
     * 预定
     */
    private void reserveTable(final int id) {
        final OpenTableEditDialog dlg = new OpenTableEditDialog(context, "预定桌台", true);
        dlg.setCanceledOnTouchOutside(false);
        dlg.showAtLocation(Gravity.TOP, 0, 100);
        dlg.setReserveListener(new OpenTableEditDialog.OnTableReserveListener() {
            @Override
            public void setTableReserveListener(String number, String memo, String keyWord, String contact) {
                //预定
                TableReserveData tableReserveData = new TableReserveData();
                tableReserveData.setMemo(memo);
                tableReserveData.setName(keyWord);
                tableReserveData.setPhone(contact);
                tableReserveData.setId(id);
                // The entered number must parse as an int; otherwise Integer.parseInt throws
                // NumberFormatException and no message is sent.
                tableReserveData.setNumber(Integer.parseInt(number));
                // The reservation data rides as the message's obj; the handler reads the table id
                // from it rather than from arg1.
                Message msg = Message.obtain(handler, 20, tableReserveData);
                msg.sendToTarget();
            }
        });
        dlg.show();
    }

    /**
     * 编辑桌台
     */
    private void editTable(final int id, final Integer areaId, TableData tableData) {
        final TableEditDialog dlg = new TableEditDialog(context, "桌台编辑", tableData);
        dlg.setCanceledOnTouchOutside(false);
        dlg.showAtLocation(Gravity.TOP, 0, 100);
        dlg.setOnClickListener(new TableEditDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String name, String memo, boolean defaultName) {
                // An empty name shows an error toast and sends nothing, leaving the dialog open
                // for another try.
                if (MyStringUtil.isEmpty(name)) {
                    ToastUtils.error("名称设置不能为空");
                    return;
                }
                TableUpdateData tableUpdateData = new TableUpdateData();
                tableUpdateData.setName(name);
                tableUpdateData.setMemo(memo);
                tableUpdateData.setDefaultName(defaultName);
                Message msg = Message.obtain(handler, 77, tableUpdateData);
                msg.arg1 = id;
                // areaId is unboxed into arg2, so the table's area id must be non-null.
                msg.arg2 = areaId;
                msg.sendToTarget();
            }
        });
        dlg.show();
    }

    /**
     * 处理正在就餐桌台的菜单点击
     */
    private void seatedTableClickFun(DialogMenuItem item, final TableData tableData, int position) {
        // mResId here carries the item ids set when the menu was built in onBindViewHolder, not a
        // resource id.
        switch (item.mResId) {
            case 1://点菜
                jumpToDining(position, tableData);
                break;
            case 2://离席
                // The leave confirmation sends what 10 only when OK is pressed; cancel does
                // nothing.
                JobFinishDialog jf = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
                    @Override
                    public void OkClick() {
                        Message msg = Message.obtain(handler, 10);
                        msg.arg1 = tableData.getId();
                        msg.arg2 = tableData.getCurrDiningOrderId();
                        msg.sendToTarget();
                    }

                    @Override
                    public void CancelClick() {
                    }
                });
                jf.show();
                jf.setTitle("提示");
                jf.setBtnText("确定", "取消");
                jf.setMsg(tableData.getName() + ",是否确认客人离席？");
                break;
            case 3://结账
                jumpToDiningDetail(position, tableData);
                break;
            case 4://上菜
                jumpToDiningServe(position, tableData);
                break;
            case 5://删菜
                jumpToRevoke(position, tableData);
                break;
            case 6://发厨房
                jumpToDiningSend(position, tableData);
                break;
            case 7: //下菜
                jumpToDiningReturn(position, tableData);
                break;
            default:
                break;
        }
    }

    /**
     * 点餐
     */
    private void jumpToDining(int position, TableData tableData) {
        //点餐
        Message message = Message.obtain(handler, 88, tableData);
        // Ordering is keyed by table id in arg1, while the other jumps put the current dining
        // order id there; the row goes along as obj.
        message.arg1 = tableData.getId();
        message.sendToTarget();
    }

    /**
     * 查看餐台详情
     */
    private void jumpToDiningDetail(int position, TableData tableData) {
        // Checkout sends what 89 with the current dining order id.
        Message message = Message.obtain(handler, 89, tableData);
        message.arg1 = tableData.getCurrDiningOrderId();
        message.sendToTarget();
    }

    /**
     * 跳转到上菜界面
     */
    private void jumpToDiningServe(int position, TableData tableData) {
        // Serving sends what 87 with the current dining order id.
        Message message = Message.obtain(handler, 87, tableData);
        message.arg1 = tableData.getCurrDiningOrderId();
        message.sendToTarget();
    }

    /**
     * 跳转到下菜界面
     */
    private void jumpToDiningReturn(int position, TableData tableData) {
        // Returning dishes sends what 85 with the current dining order id.
        Message message = Message.obtain(handler, 85, tableData);
        message.arg1 = tableData.getCurrDiningOrderId();
        message.sendToTarget();
    }

    /**
     * 跳转到撤单
     */
    private void jumpToRevoke(int position, TableData tableData) {
        // Deleting dishes sends what 91 with the current dining order id.
        Message message = Message.obtain(handler, 91, tableData);
        message.arg1 = tableData.getCurrDiningOrderId();
        message.sendToTarget();
    }

    /**
     * 发送到厨房
     */
    private void jumpToDiningSend(int position, TableData tableData) {
        // Sending to the kitchen uses what 86 with the current dining order id.
        Message message = Message.obtain(handler, 86, tableData);
        message.arg1 = tableData.getCurrDiningOrderId();
        message.sendToTarget();
    }

    /**
     * 处理空闲中桌台
     */
    private void vacancyTableClickFun(DialogMenuItem item, final TableData tableData, int position) {
        switch (item.mResId) {
            case 1://开台
                openTable(position, tableData.getName(), tableData.getId());
                break;
            case 2://预定
                reserveTable(tableData.getId());
                break;
            case 3://编辑
                editTable(tableData.getId(), tableData.getAreaId(), tableData);
                break;
            case 4://删除
                JobFinishDialog jf = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
                    @Override
                    public void OkClick() {
                        // Deletion sends what 66 with only the table id, and only after the user
                        // confirms.
                        Message msg = Message.obtain(handler, 66);
                        msg.arg1 = tableData.getId();
                        msg.sendToTarget();
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
                jf.show();
                jf.setTitle("提示");
                jf.setBtnText("确定", "取消");
                jf.setMsg("是否确认删除该桌台？");
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the held list, which the constructor guarantees is non-null.
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStatus, tvNumber, tvFood, tvTableNo, tvReserve, tvStartNumber, tvArea, tvPay;
        private LinearLayout layout, llReserve;
        private ImageView imSelect;
        /**
         * Status copied from the row at bind time, read later by the click handler.
         */
        private int tableStatus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.main_body);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvFood = itemView.findViewById(R.id.tv_food);
            tvTableNo = itemView.findViewById(R.id.table_no);
            tvReserve = itemView.findViewById(R.id.tv_reserve);
            llReserve = itemView.findViewById(R.id.ll_reserve);
            tvStartNumber = itemView.findViewById(R.id.tv_start_number);
            tvArea = itemView.findViewById(R.id.tv_area);
            imSelect = itemView.findViewById(R.id.check_box);
            tvPay = itemView.findViewById(R.id.tv_pay);
        }
    }

    /**
     * 清理持有的handler和context
     */
    public void cleanHandle() {
        // Messages are obtained from this field and dialogs are built from context, so both are
        // needed for any click action.
        this.handler = null;
        this.context = null;
    }

    /**
     * Receives the adapter's live id list, the same object getIds returns.
     */
    public interface onSelectListener {
        public void onItemSelect(List<Integer> ids);
    }
}
