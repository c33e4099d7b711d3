/*
 * Renders the editable right-hand columns of a delivery line table, one row per DeliverySubBean in
 * the public list, using the ListView convertView/ViewHolder pattern. getView fills the unit,
 * quantity and remark cells, then calls setEnable, setSort, setMaxMinUnit and setBarCode. These
 * choose what each cell shows from the delivery state fixed at construction and from the current
 * sortEnum. Cell taps are not handled here; they go to the registered OnChildListener with a
 * TableClickEnum naming the action, the row position and the bean. Changes through setList or
 * setSortEnum show only on the next redraw, which the caller has to trigger.
 */
package com.torlelio.view.delivery.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryEditRightAdapter extends BaseAdapter {

    /**
     * Receives every cell tap; while it is null, taps do nothing.
     */
    private OnChildListener listener;
    /**
     * Set only in the constructor and never changed, so every row of one adapter takes the same
     * setEnable branch and recycled rows stay consistent.
     */
    private DeliveryPsStateEnum psStateEnum;

    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    public DeliveryEditRightAdapter(Context context, DeliveryPsStateEnum psStateEnum) {
        this.context = context;
        this.psStateEnum = psStateEnum;
    }

    private Context context;

    public List<DeliverySubBean> getList() {
        return list;
    }

    public void setList(List<DeliverySubBean> list) {
        this.list = list;
    }

    /**
     * Backing rows, read directly by getCount and getView; setList swaps the reference without
     * notifying the view.
     */
    public List<DeliverySubBean> list = new ArrayList<>();

    public SortEnum getSortEnum() {
        return sortEnum;
    }

    public void setSortEnum(SortEnum sortEnum) {
        this.sortEnum = sortEnum;
    }

    /**
     * Defaults to ORDER, in which setSort hides the sort cell.
     */
    private SortEnum sortEnum = SortEnum.ORDER;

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
        View view;
        ViewHolder holder = null;
        // A new row is inflated and its views looked up once, then cached in the tag. A recycled
        // row reuses that holder, so every cell below must be set again on each bind, or it would
        // keep the previous row's data.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.x_delivery_table_right_item, null);

            holder.viewSort = view.findViewById(R.id.view_table_content_sort);
            holder.tvSort = view.findViewById(R.id.tv_table_content_sort);
            holder.content = view.findViewById(R.id.content);
            holder.tvUnit = view.findViewById(R.id.tv_table_content_unit);
            holder.tvCount = view.findViewById(R.id.tv_table_content_count);
            holder.etThisCount = view.findViewById(R.id.et_table_content_this_count);
            holder.viewThisCount = view.findViewById(R.id.view_table_content_this_count);
            holder.etTakeCount = view.findViewById(R.id.et_table_content_take_count);
            holder.viewTakeCount = view.findViewById(R.id.view_table_content_take_count);
            holder.tvMaxMinUnit = view.findViewById(R.id.et_table_content_max_min_unit);
            holder.etRemark = view.findViewById(R.id.et_table_content_remark);
            holder.tvBarCode = view.findViewById(R.id.tv_table_content_barcode);
            holder.viewDel = view.findViewById(R.id.view_table_content_del);
            holder.tvDel = view.findViewById(R.id.tv_table_content_del);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        Log.e("deliveryEditRight", "右右" + position);
        final DeliverySubBean item = list.get(position);

        holder.tvUnit.setText(item.getUnitName());
        holder.tvCount.setText(item.getQty());
        holder.etRemark.setText(item.getRemarks());
        if (MyStringUtil.eq("1", item.getCheckWare())) {
            holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
        } else {
            holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.white));
        }
        setEnable(holder, item);
        setSort(holder, item, position);

        // The item's own qty is the count passed to the combined large/small unit text.
        setMaxMinUnit(holder, item, item.getQty());

        setBarCode(holder, item);


        // Listeners are created again on each bind so they capture this row's position and item,
        // not those of the row the view was recycled from.
        holder.viewSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_EDIT_SORT, position, item);
                }
            }
        });

        holder.etThisCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_DELIVERY_COUNT, position, item);
                }
            }
        });

        holder.etTakeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_RECEIVER_COUNT, position, item);
                }
            }
        });

        holder.etRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.SHOW_DIALOG_REMARK, position, item);
                }
            }
        });

        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildListener(TableClickEnum.DEL, position, item);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        View viewSort, content;
        TextView tvSort, tvUnit, tvCount, etThisCount, etTakeCount, tvMaxMinUnit, etRemark, tvBarCode, tvDel;
        View viewDel, viewThisCount, viewTakeCount;
    }

    /**
     * Callback for cell taps; the enum says which action was asked for: sort edit, delivery count,
     * received count, remark or delete.
     */
    public interface OnChildListener {
        void onChildListener(TableClickEnum tableClickEnum, int position, DeliverySubBean bean);
    }

    private void setEnable(ViewHolder holder, DeliverySubBean bean) {
        // For NO_DELIVERY, NO_RECEIVE and IN_CAR the take-count column is hidden. Both count cells
        // are still written by MyUnitUtil.doOverCount from outQty, paired with qty and psQty
        // respectively.
        if (DeliveryPsStateEnum.NO_DELIVERY == psStateEnum
                || DeliveryPsStateEnum.NO_RECEIVE == psStateEnum
                || DeliveryPsStateEnum.IN_CAR == psStateEnum) {
            holder.viewThisCount.setVisibility(View.VISIBLE);
            holder.viewTakeCount.setVisibility(View.GONE);

            MyUnitUtil.doOverCount(bean.getOutQty(), bean.getQty(), holder.etThisCount, "");
            MyUnitUtil.doOverCount(bean.getOutQty(), bean.getPsQty(), holder.etTakeCount, "");

        } else if (DeliveryPsStateEnum.IN_DELIVERY == psStateEnum) {
            // IN_DELIVERY shows both columns and hides delete. It locks the this-count cell at
            // psQty and puts outQty in the take-count cell, which doOverCount then updates.
            holder.viewThisCount.setVisibility(View.VISIBLE);
            holder.viewTakeCount.setVisibility(View.VISIBLE);

            holder.viewDel.setVisibility(View.GONE);
            holder.etThisCount.setEnabled(false);
            holder.etThisCount.setText(bean.getPsQty());

            holder.etTakeCount.setText(bean.getOutQty());
            MyUnitUtil.doOverCount(bean.getOutQty(), bean.getPsQty(), holder.etTakeCount, "");
        } else {
            // Any other state shows both columns with editing disabled on both.
            holder.viewThisCount.setVisibility(View.VISIBLE);
            holder.viewTakeCount.setVisibility(View.VISIBLE);

            holder.etThisCount.setEnabled(false);
            holder.etTakeCount.setEnabled(false);
            // ---------------已配送--------
            holder.etThisCount.setText(bean.getPsQty());
            // ------------实收-----------
            holder.etTakeCount.setText(bean.getOutQty());
        }

    }

    // 条码
    private void setBarCode(ViewHolder holder, DeliverySubBean bean) {
        // The pack barcode is the default. It is replaced by the base barcode only when the bean's
        // unit equals its min unit code and that base barcode is non-empty. An empty result clears
        // the cell, so a recycled row shows no old code.
        String beUnit = bean.getBeUnit();
        String barCode = bean.getPackBarCode();
        //如果是最小单位， 优先显示最小条码
        if (MyStringUtil.eq(beUnit, bean.getMinUnitCode())) {
            if (MyStringUtil.isNotEmpty(bean.getBeBarCode())) {
                barCode = bean.getBeBarCode();
            }
        }
        if (MyStringUtil.isNotEmpty(barCode)) {
            holder.tvBarCode.setText(barCode);
        } else {
            holder.tvBarCode.setText("");
        }
    }

    // 单位、数量
    private void setMaxMinUnit(ViewHolder holder, DeliverySubBean bean, String count) {
        // Both formatters get the large unit, the small unit, the conversion number hsNum and the
        // count; only the choice between them depends on beUnit.
        String maxUnit = bean.getWareDw();
        String minUnit = bean.getMinUnit();
        // 小单位时用 maxMinUnit2
        if (MyStringUtil.eq("S", bean.getBeUnit())) {
            holder.tvMaxMinUnit.setText(MyUnitUtil.maxMinUnit2(maxUnit, minUnit, bean.getHsNum(), count));
        } else {
            holder.tvMaxMinUnit.setText(MyUnitUtil.maxMinUnit(maxUnit, minUnit, bean.getHsNum(), count));
        }

    }

    // 排序
    private void setSort(ViewHolder holder, DeliverySubBean bean, int position) {
        // ORDER, UNIT and any value not matched below hide the sort cell; only SUM and CATEGORY
        // show it.
        if (SortEnum.ORDER == sortEnum
                || SortEnum.UNIT == sortEnum) {
            holder.viewSort.setVisibility(View.GONE);
        } else if (SortEnum.SUM == sortEnum) {
            holder.viewSort.setVisibility(View.VISIBLE);
            // In SUM mode the label is sortCode plus the decimal sort when sort is non-empty,
            // otherwise minSortCode plus the decimal minSort.
            String sort = MyStringUtil.isNotEmpty(bean.getSort()) ? MyStringUtil.show(bean.getSortCode()) + MyStringUtil.getDecimal(bean.getSort()) : MyStringUtil.show(bean.getMinSortCode()) + MyStringUtil.getDecimal(bean.getMinSort());
            holder.tvSort.setText(sort);
            // 最小单位存在、需要 用最小单位
            if (UnitCodeEnum.S == UnitCodeEnum.getByCode(bean.getBeUnit())) {
                // A row in small unit S then switches to the min-sort label whenever minSort is
                // set, even if sort was set too.
                if (MyStringUtil.isNotEmpty(bean.getMinSort())) {
                    holder.tvSort.setText(MyStringUtil.show(bean.getMinSortCode()) + MyStringUtil.getDecimal(bean.getMinSort()));

                }
            }

        } else if (SortEnum.CATEGORY == sortEnum) {
            holder.viewSort.setVisibility(View.VISIBLE);
            // CATEGORY shows only the ware type sort number.
            holder.tvSort.setText(MyStringUtil.getDecimal(bean.getWaretypeSort()));
        } else {
            holder.viewSort.setVisibility(View.GONE);
        }
        // The sort cell background alternates between two colours for each run of equal waretype,
        // and the flag is stored on the bean so the next row can read it. For waretypes A, A, B, A
        // the flags are true, true, false, true, giving colours 1, 1, 2, 1. Row 0 always starts
        // with colour 1.
        if (position == 0) {
            holder.viewSort.setBackgroundColor(MyColorUtil.getColorResId(R.color.sale_ware_type_color_bg_1));
            bean.setBgColor1(true);
        } else {
            // Reads the flag that the previous bean received when its own row was bound.
            DeliverySubBean lastBean = list.get(position - 1);
            boolean lastBeanBgColor1 = lastBean.isBgColor1();
            if (MyStringUtil.eq(bean.getWaretype(), lastBean.getWaretype())) {
                bean.setBgColor1(lastBeanBgColor1);
            } else {
                bean.setBgColor1(!lastBeanBgColor1);
            }
            if (bean.isBgColor1()) {
                holder.viewSort.setBackgroundColor(MyColorUtil.getColorResId(R.color.sale_ware_type_color_bg_1));
            } else {
                holder.viewSort.setBackgroundColor(MyColorUtil.getColorResId(R.color.sale_ware_type_color_bg_2));
            }
        }
    }

}
