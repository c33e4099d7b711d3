/*
 * Binds each StkMoveSubBean row of an editable table's right-hand side to an inflated row layout.
 * Each row shows a stock quantity, the entered large and small quantities with their units, a
 * combined quantity text, a production date and remarks. The host supplies the rows through
 * setList and an OnChildListener. Taps on the quantity, date, remark and delete cells are not
 * handled here; they are forwarded to that listener as a TableClickEnum with the row index and
 * bean. The OrderTypeEnum given at construction only decides how the stock quantity cell is
 * filled.
 */
package com.torlelio.view.retreat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.car.model.StkMoveSubBean;
import com.torlelio.view.step.util.Step5Util;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class RetreatStkMoveEditRightAdapter extends BaseAdapter {
    private Context context;
    private OrderTypeEnum mTypeEnum;
    /**
     * Public and replaced wholesale by setList, and the adapter never calls notifyDataSetChanged
     * itself, so the owner must call it after changing or swapping the list before rows redraw.
     */
    public List<StkMoveSubBean> list = new ArrayList<>();

    public void setOnChildListener(RetreatStkMoveEditRightAdapter.OnChildListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setOnChildListener is called; every click handler checks it, so taps made before
     * a listener is set are dropped.
     */
    private RetreatStkMoveEditRightAdapter.OnChildListener listener;

    public interface OnChildListener {
        void onChildListener(TableClickEnum clickEnum, int row, StkMoveSubBean item);
    }

    public RetreatStkMoveEditRightAdapter(Context context, OrderTypeEnum typeEnum) {
        this.context = context;
        this.mTypeEnum = typeEnum;
    }

    public List<StkMoveSubBean> getList() {
        return list;
    }

    public void setList(List<StkMoveSubBean> list) {
        this.list = list;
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
        View view;
        ViewHolder viewHolder;
        // Only a fresh row is inflated and has its cells looked up; a recycled convertView already
        // carries its ViewHolder as its tag, so every cell below is rebound rather than found
        // again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.x_retreat_stk_in_edit_table_right_item, null);
            viewHolder.content = view.findViewById(dev.utils.R.id.content);
            viewHolder.tvMaxMinQty = (TextView) view.findViewById(R.id.tv_table_content_max_min_qty);
            viewHolder.etMaxQty = (TextView) view.findViewById(R.id.et_table_content_max_qty);
            viewHolder.tvMaxUnit = (TextView) view.findViewById(R.id.tv_table_content_max_unit);
            viewHolder.etMinQty = (TextView) view.findViewById(R.id.et_table_content_min_qty);
            viewHolder.tvMinUnit = (TextView) view.findViewById(R.id.tv_table_content_min_unit);
            viewHolder.tvMaxMinUnit = (TextView) view.findViewById(R.id.tv_table_content_max_min_unit);
            viewHolder.tvProduceDate = (TextView) view.findViewById(R.id.tv_table_content_produce_date);
            viewHolder.etBz = (TextView) view.findViewById(R.id.et_table_content_remarks);
            viewHolder.viewDel = view.findViewById(R.id.view_table_content_del);
            viewHolder.tvDel = (TextView) view.findViewById(R.id.tv_table_content_del);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final StkMoveSubBean item = list.get(position);

        // The stock cell prefers the small-unit stock quantity: when getMinStkQty is non-empty it
        // is formatted with maxMinUnit2, otherwise getStkQty is formatted with maxMinUnit, both
        // with the two unit names and getHsNum.
        if (MyStringUtil.isNotEmpty(item.getMinStkQty())) {
            viewHolder.tvMaxMinQty.setText(MyUnitUtil.maxMinUnit2(item.getMaxUnitName(), item.getMinUnitName(), item.getHsNum(), item.getMinStkQty()));
        } else {
            viewHolder.tvMaxMinQty.setText(MyUnitUtil.maxMinUnit(item.getMaxUnitName(), item.getMinUnitName(), item.getHsNum(), item.getStkQty()));
        }
        // Checked after the two branches above so that for car-move order types the preformatted
        // getMaxMinQty text overwrites whatever they set.
        if (Step5Util.getInstance().isCarMove(mTypeEnum)) {
            viewHolder.tvMaxMinQty.setText(item.getMaxMinQty());
        }
        viewHolder.etMaxQty.setText(MyStringUtil.getDecimal(item.getMaxQty()));
        viewHolder.tvMaxUnit.setText(MyStringUtil.show(item.getMaxUnitName()));
        viewHolder.etMinQty.setText(MyStringUtil.getDecimal(item.getMinQty()));
        viewHolder.tvMinUnit.setText(MyStringUtil.show(item.getMinUnitName()));
        // Summary text built from both entered quantities and both unit names, rebuilt on every
        // bind so it follows edits to getMaxQty or getMinQty once the list is redrawn.
        viewHolder.tvMaxMinUnit.setText(MyUnitUtil.getMaxMinUnit(item.getMaxQty(), item.getMaxUnitName(), item.getMinQty(), item.getMinUnitName()));
        viewHolder.tvProduceDate.setText(item.getProductDate());
        viewHolder.etBz.setText(item.getRemarks());
        // Listeners are reattached on every bind because views are recycled; each captures this
        // call's position and item, so a reused row never reports the row it showed before.
        viewHolder.etMaxQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_MAX_QTY, position, item);
                }
            }
        });
        viewHolder.etMinQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_MIN_QTY, position, item);
                }
            }
        });
        viewHolder.tvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_PRODUCE_DATE, position, item);
                }
            }
        });
        viewHolder.etBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_REMARK, position, item);
                }
            }
        });
        // Only tvDel forwards the delete action; viewDel is looked up but gets no listener here.
        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.DEL, position, item);
                }
            }
        });

        return view;
    }

    /**
     * Caches the cell lookups of one inflated row and is stored as that row view's tag so recycled
     * views skip findViewById.
     */
    class ViewHolder {

        View content;
        TextView tvMaxMinQty;
        TextView etMaxQty;
        TextView tvMaxUnit;
        TextView etMinQty;
        TextView tvMinUnit;
        TextView tvMaxMinUnit;
        TextView tvProduceDate;
        TextView etBz;
        View viewDel;
        TextView tvDel;
    }
}
