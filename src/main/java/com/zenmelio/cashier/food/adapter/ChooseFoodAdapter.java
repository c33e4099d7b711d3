/*
 * Shows each chosen ware as a row with its picture, name, unit, price and an editable count. It
 * also keeps a map of chosen entries keyed by ware id, add model and a per-entry UUID, joined with
 * "@". Plus and minus clicks write the new count into the row's text field. That text change runs
 * the input handler, which stores the count on both the row item and its map entry and then
 * recounts. Each recount posts the entry through the bus helper and tells the bottom listener to
 * refresh. Max-unit UUIDs are checked before min-unit ones, and an item with neither is skipped by
 * every handler.
 */
package com.zenmelio.cashier.food.adapter;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.order.dialog.MyChooseFoodDialog;
import com.zenmelio.cashier.util.MyBusProviderUtil;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.zenmelio.cashier.util.MyGlideUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ChooseFoodAdapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {

    private OnUnitClickListener listener;
    /**
     * Optional; after a delete is confirmed, it gets the adapter position of the row before the
     * recount runs.
     */
    private DeleteDataListener deleteDataListener;

    public interface OnUnitClickListener {
        void setOnUnitClickListener();
    }

    public interface DeleteDataListener {
        void setDataNotify(int position);
    }

    public void setOnUnitClickListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    public void setDeleteDataListener(DeleteDataListener deleteDataListener) {
        this.deleteDataListener = deleteDataListener;
    }
    /**
     * Joins the three key parts, so ware id 12 with add model 1 gives keys like "12@1@" followed
     * by the UUID text.
     */
    public final String KEY_PING = "@";
    /**
     * Insertion-ordered map from entry key to the cloned item that holds that entry's unit UUID
     * and count.
     */
    public Map<String, ShopInfoBean.Data> mMapAddWare = new LinkedHashMap<>();
    public MyChooseFoodDialog.bottomChangeListen mListen;

    public ChooseFoodAdapter() {
        super(R.layout.x_adapter_choose_ware_shopping_cashier);
    }

    /**
     * The caller's map object is kept as the field, so entries added here are visible to the
     * caller. mListen is needed by every recount, and only this constructor sets it.
     */
    public ChooseFoodAdapter(Map<String, ShopInfoBean.Data> mMap, MyChooseFoodDialog.bottomChangeListen Listen) {
        super(R.layout.x_adapter_choose_ware_shopping_cashier);
        mMapAddWare = mMap;
        mListen = Listen;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopInfoBean.Data item) {
        // Each bind adds a new text watcher rather than replacing one. Keeping the holder out of
        // recycling means a row never carries watchers from an earlier item.
        helper.setIsRecyclable(false);

        ImageView imageView = helper.getView(R.id.iv_ware_pic);
        TextView tvWareName = helper.getView(R.id.tv_ware_name);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvDel = helper.getView(R.id.tv_del);
        TextView btnUnitSub = helper.getView(R.id.btn_unit_sub);
        TextView btnUnitAdd = helper.getView(R.id.btn_unit_add);
        final EditText etMaxUnit = helper.getView(R.id.et_unit);

        MyGlideUtil.getInstance().setWarePic(mContext, item, imageView, false);
        tvWareName.setText(item.getWareNm());
        // The min unit name is shown only when the item has a min-unit UUID; otherwise the ware's
        // default unit is shown.
        tvUnit.setText(MyStringUtil.show(null != item.getMinUuid() ? item.getMinUnit() : item.getWareDw()));
        String currentPriceDetes = mContext.getString(R.string.money_symbol) + MyStringUtil.getDecimal(item.getCurrentPrice());
        tvPrice.setText(currentPriceDetes);
        // The count is set before the watcher is added below, so binding a row does not trigger a
        // recount.
        etMaxUnit.setText(MyStringUtil.getDecimal(item.getMinUuid() != null ? item.getMinUnitCount() : item.getMaxUnitCount()));

        //setListener Sub
        btnUnitSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickMaxUnitSub(item, etMaxUnit);
            }
        });
        //setListener Add
        btnUnitAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickMaxUnitAdd(item, etMaxUnit);
            }
        });
        //setListener input
        etMaxUnit.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                doInputMaxUnit(editable, item, etMaxUnit);
            }
        });

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so it reflects
                // any rows removed since then.
                showDialogDel(item, helper.getAdapterPosition());
            }
        });
    }

    //删除
    private void showDialogDel(final ShopInfoBean.Data item, final int index) {
        MyDialogUtil.getInstance().showDialogDelete((Activity) mContext, "您确定要删除吗？").setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                String key = null;
                boolean isMin = false;
                // An item carrying both UUIDs is deleted as a max-unit entry. With neither UUID
                // the key stays null and delMap does nothing.
                if (null != item.getMaxUuid()) {//最大单位
                    key = item.getWareId() + KEY_PING + item.getAddWareModel() + KEY_PING + item.getMaxUuid().toString();
                    isMin = false;
                } else if (null != item.getMinUuid()) {//最小单位
                    key = item.getWareId() + KEY_PING + item.getAddWareModel() + KEY_PING + item.getMinUuid().toString();
                    isMin = true;
                }
                delMap(item, key, isMin, index);
            }
        });
    }

    //监听改变数据
    private void countMoney(ShopInfoBean.Data item, String key, boolean unitMin, boolean isDel) {
        MyBusProviderUtil.refreshChooseWare(item, key, unitMin, isDel);
        mListen.bottomDataChange();
    }

    /**
     * 存入一个新的map
     */
    public void addMap(ShopInfoBean.Data item, boolean unitMin, String unitCount, EditText etUnit, boolean isInputText) {
        // A fresh UUID links the row item to its new map entry. The row item keeps any UUID it had
        // for the other unit, but the clone keeps only this unit's UUID and count.
        UUID uuid = UUID.randomUUID();
        ShopInfoBean.Data newData = item.clone();
        if (unitMin) {
            item.setMinUuid(uuid);
            item.setMinUnitCount(MyStringUtil.getDecimal(unitCount));
            newData.setMinUuid(uuid);
            newData.setMinUnitCount(MyStringUtil.getDecimal(unitCount));
            newData.setMaxUuid(null);
            newData.setMaxUnitCount(null);
        } else {
            item.setMaxUuid(uuid);
            item.setMaxUnitCount(MyStringUtil.getDecimal(unitCount));
            newData.setMaxUuid(uuid);
            newData.setMaxUnitCount(MyStringUtil.getDecimal(unitCount));
            newData.setMinUuid(null);
            newData.setMinUnitCount(null);
        }
        newData.setAddWareModel(item.getAddWareModel());
        // The key is built with the same pattern the click and input handlers use, so they can
        // find this entry later through the item's UUID.
        String key = item.getWareId() + KEY_PING + item.getAddWareModel() + KEY_PING + uuid.toString();

        mMapAddWare.put(key, newData);

        // With isInputText set, the field is rewritten. That also fires the watcher, which updates
        // this new entry and recounts before the direct recount below.
        if (isInputText) {
            if (etUnit != null) {
                etUnit.setText(MyStringUtil.getDecimal(unitCount));
            }
        }
        countMoney(newData, key, unitMin, false);
    }

    /**
     * 删除map
     */
    private void delMap(ShopInfoBean.Data item, String key, boolean unitMin, int index) {
        // Null only when the item had neither UUID.
        if (key == null) {
            return;
        }
        ShopInfoBean.Data newData = item.clone();
        // Only the count for the entry's unit is cleared. The map entry stays in place, and the
        // clone passed on carries the cleared count together with isDel true.
        if (unitMin) {
            item.setMinUnitCount(null);
            newData.setMinUnitCount(null);
        } else {
            item.setMaxUnitCount(null);
            newData.setMaxUnitCount(null);
        }
        if (null != deleteDataListener) {
            deleteDataListener.setDataNotify(index);
        }
        countMoney(newData, key, unitMin, true);
    }

    private void notifyData() {
        new Thread() {
            @Override
            public void run() {
                synchronized (mMapAddWare) {
                    mMapAddWare.notifyAll();
                }
            }
        }.start();
    }


    /**
     * 修改map
     */
    private void updateMap(String key, ShopInfoBean.Data item, ShopInfoBean.Data newData, boolean unitMin, String unitCount, boolean isInputText, EditText etMaxUnit) {
        // The row item's current count is set before the null check. With no map entry, only the
        // row changes and nothing is recounted.
        item.setCurrentCount(MyStringUtil.getDecimal(unitCount));
        if (newData == null) {
            return;
        }
        newData.setCurrentCount(MyStringUtil.getDecimal(unitCount));
        if (unitMin) {
            item.setMinUnitCount(MyStringUtil.getDecimal(unitCount));
            newData.setMinUnitCount(MyStringUtil.getDecimal(unitCount));
        } else {
            item.setMaxUnitCount(MyStringUtil.getDecimal(unitCount));
            newData.setMaxUnitCount(MyStringUtil.getDecimal(unitCount));
        }

        // Click paths only rewrite the field, and the watcher then calls back here with
        // isInputText false, which stores the counts and recounts. Direct input recounts at once.
        if (isInputText) {
            etMaxUnit.setText(MyStringUtil.getDecimal(unitCount));
        } else {
            countMoney(newData, key, unitMin, false);
        }
    }

    //输入改变
    private void doInputMaxUnit(Editable editable, ShopInfoBean.Data item, EditText etMaxUnit) {
        String numTest = editable.toString();
        if (null != item.getMaxUuid()) {//最大单位
            String key = item.getWareId() + KEY_PING + item.getAddWareModel() + KEY_PING + item.getMaxUuid().toString();
            ShopInfoBean.Data newData = mMapAddWare.get(key);
            // A cleared field is stored as count "0" rather than left empty.
            if (MyStringUtil.isEmpty(numTest)) {
                updateMap(key, item, newData, false, "0", false, etMaxUnit);
            } else {
                updateMap(key, item, newData, false, numTest, false, etMaxUnit);
            }
        } else if (null != item.getMinUuid()) {//最小单位
            String key = item.getWareId() + KEY_PING + item.getAddWareModel() + KEY_PING + item.getMinUuid().toString();
            ShopInfoBean.Data newData = mMapAddWare.get(key);
            if (MyStringUtil.isEmpty(numTest)) {
                updateMap(key, item, newData, true, "0", false, etMaxUnit);
            } else {
                updateMap(key, item, newData, true, numTest, false, etMaxUnit);
            }
        }
    }

    //点击add
    private void doClickMaxUnitAdd(ShopInfoBean.Data item, EditText etMaxUnit) {
        if (null != item.getMaxUuid()) {//最大单位
            String key = item.getWareId() + KEY_PING + item.getAddWareModel() + KEY_PING + item.getMaxUuid().toString();
            ShopInfoBean.Data newData = mMapAddWare.get(key);
            // A map entry with a count is incremented. A missing entry, or one without a count,
            // starts a new entry at "1" with a new UUID.
            if (MyNullUtil.isNotNull(newData) && MyNullUtil.isNotNull(newData.getMaxUnitCount())) {
                // For a stored count of "3", Double.valueOf gives 3.0, and adding 1 passes the
                // string "4.0" on to updateMap.
                updateMap(key, item, newData, false, (Double.valueOf(newData.getMaxUnitCount()) + 1) + "", true, etMaxUnit);
            } else {
                addMap(item, false, "1", etMaxUnit, true);
            }
        } else if (null != item.getMinUuid()) {//最小单位
            String key = item.getWareId() + KEY_PING + item.getAddWareModel() + KEY_PING + item.getMinUuid().toString();
            ShopInfoBean.Data newData = mMapAddWare.get(key);
            if (MyNullUtil.isNotNull(newData) && MyNullUtil.isNotNull(newData.getMinUnitCount())) {
                updateMap(key, item, newData, true, (Double.valueOf(newData.getMinUnitCount()) + 1) + "", true, etMaxUnit);
            } else {
                addMap(item, true, "1", etMaxUnit, true);
            }
        }
    }

    //点击sub
    private void doClickMaxUnitSub(ShopInfoBean.Data item, EditText etMaxUnit) {
        if (null != item.getMaxUuid()) {//最大单位
            // Subtracting stops at an empty or "0" count. The guard reads the row item, while the
            // decrement reads the map entry and is skipped when there is none.
            if (MyStringUtil.isEmpty(item.getMaxUnitCount()) || MyStringUtil.eq("0", item.getMaxUnitCount()))
                return;

            String key = item.getWareId() + KEY_PING + item.getAddWareModel() + KEY_PING + item.getMaxUuid().toString();
            // At exactly "1", the count goes to "0" even without a map entry; in that case
            // updateMap changes only the row's current count. The entry stays in the map with
            // count "0", so a later plus click finds it and raises it to 1 without making a new
            // UUID.
            if (MyStringUtil.eq("1", item.getMaxUnitCount())) {
                ShopInfoBean.Data newData = mMapAddWare.get(key);
                updateMap(key, item, newData, false, "0", true, etMaxUnit);
            } else {
                ShopInfoBean.Data newData = mMapAddWare.get(key);
                if (newData != null) {
                    updateMap(key, item, newData, false, (Double.valueOf(newData.getMaxUnitCount()) - 1) + "", true, etMaxUnit);
                }
            }
        } else if (null != item.getMinUuid()) {//最小单位
            // Same stop as the max-unit branch: an empty or "0" min count cannot go lower.
            if (MyStringUtil.isEmpty(item.getMinUnitCount()) || MyStringUtil.eq("0", item.getMinUnitCount()))
                return;

            String key = item.getWareId() + KEY_PING + item.getAddWareModel() + KEY_PING + item.getMinUuid().toString();
            if (MyStringUtil.eq("1", item.getMinUnitCount())) {
                ShopInfoBean.Data newData = mMapAddWare.get(key);
                updateMap(key, item, newData, true, "0", true, etMaxUnit);
            } else {
                ShopInfoBean.Data newData = mMapAddWare.get(key);
                if (newData != null) {
                    // For a stored min count of "2", this passes "1.0", so the next minus click
                    // compares the row's stored count against "1".
                    updateMap(key, item, newData, true, (Double.valueOf(newData.getMinUnitCount()) - 1) + "", true, etMaxUnit);
                }
            }
        }
    }


}
