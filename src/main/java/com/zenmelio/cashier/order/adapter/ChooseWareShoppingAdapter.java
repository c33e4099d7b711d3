/*
 * Shows the shopping-cart lines of a ware picker, one row per ShopInfoBean.Data with picture,
 * name, unit, price and an editable quantity, and keeps the entries of mMapAddWare, keyed as
 * wareId@addWareModel@uuid, in step with those rows. Plus, minus and typed edits all go through
 * updateMap, which writes the new count onto both the row item and its map entry. Button presses
 * only write the number into the quantity field; the field's text watcher then runs the typed
 * path, which reports the change through countMoney. Reports post a bus refresh and call mListen,
 * which only the two-argument constructor sets.
 */
package com.zenmelio.cashier.order.adapter;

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
import com.zenmelio.cashier.order.dialog.MyChooseWareShoppingDialog;
import com.zenmelio.cashier.util.MyBusProviderUtil;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.zenmelio.cashier.util.MyGlideUtil;
import com.torlelio.utils.MyStringUtil;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 描述：订单模块 选择商品购物车适配器
 */
public class ChooseWareShoppingAdapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {
    public interface OnUnitClickListener {
        void setOnUnitClickListener();
    }

    /**
     * Callbacks to the host: setDataNotify receives the adapter position of a row whose delete was
     * confirmed, and setChangePrice receives a key built when a row's picture, name or price is
     * tapped.
     */
    public interface DeleteDataListener {
        void setDataNotify(int pos);

        void setChangePrice(String key);
    }

    /**
     * May stay null; each use is null-checked, so deletes and price taps still run but tell no
     * host.
     */
    private DeleteDataListener deleteDataListener;

    public void setDeleteDataListener(DeleteDataListener deleteDataListener) {
        this.deleteDataListener = deleteDataListener;
    }

    /**
     * Cart entries keyed as wareId@addWareModel@uuid, kept in insertion order by the
     * LinkedHashMap. The two-argument constructor replaces it with the caller's map, so both sides
     * then read and write the same object.
     */
    public Map<String, ShopInfoBean.Data> mMapAddWare;
    public MyChooseWareShoppingDialog.bottomChangeListen mListen;
    /**
     * Separator between the parts of every key built here, for example 12@<model>@<uuid> for ware
     * id 12.
     */
    public final String KEY_PING = "@";//ware key, pkey, maxtuid or mintuid

    public ChooseWareShoppingAdapter() {
        super(R.layout.x_adapter_choose_ware_shopping_cashier);
        mMapAddWare = new LinkedHashMap<>();
    }

    public ChooseWareShoppingAdapter(Map<String, ShopInfoBean.Data> mapAddWare, MyChooseWareShoppingDialog.bottomChangeListen listen) {
        super(R.layout.x_adapter_choose_ware_shopping_cashier);
        mMapAddWare = new LinkedHashMap<>();
        mMapAddWare = mapAddWare;
        mListen = listen;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopInfoBean.Data item) {
        // Keeps this holder out of the recycle pool, so the click listeners and text watcher added
        // below stay with this item's row instead of piling up on a row reused for another item.
        helper.setIsRecyclable(false);

        ImageView iv_ware_pic = helper.getView(R.id.iv_ware_pic);
        TextView tv_ware_name = helper.getView(R.id.tv_ware_name);

        TextView tv_unit = helper.getView(R.id.tv_unit);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_del = helper.getView(R.id.tv_del);

        TextView btn_unit_sub = helper.getView(R.id.btn_unit_sub);
        TextView btn_unit_add = helper.getView(R.id.btn_unit_add);
        final EditText et_unit = helper.getView(R.id.et_unit);

        //填充数据
        //图片显示
        MyGlideUtil.getInstance().setWarePic(mContext, item, iv_ware_pic, false);

        //商品名
        tv_ware_name.setText(item.getWareNm());

        //单位
        String unit = item.maxUnitBoolean ? item.getWareDw() : item.getMinUnit();
        // maxUnitBoolean picks the large unit name from getWareDw or the small unit name, and the
        // same flag picks which count fills the quantity field.
        tv_unit.setText(MyStringUtil.show(unit));

        //价格
        tv_price.setText(String.format("%s%s", mContext.getString(R.string.money_symbol), MyStringUtil.getDecimal(item.getCurrentPrice())));

        //数量
        String unitCount = item.maxUnitBoolean ? item.getMaxUnitCount() : item.getMinUnitCount();
        // The count is written before the text watcher below is attached, so binding a row does
        // not itself run doInputUnit.
        et_unit.setText(MyStringUtil.getDecimal(unitCount));

        iv_ware_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePrice(item);
            }
        });
        tv_ware_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePrice(item);
            }
        });
        tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePrice(item);
            }
        });

        btn_unit_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickUnitSub(item, et_unit);
            }
        });
        btn_unit_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickUnitAdd(item, et_unit);
            }
        });

        // afterTextChanged fires for typing and for the setText calls made by the plus and minus
        // buttons, so every quantity change ends in doInputUnit.
        et_unit.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                doInputUnit(editable, item, et_unit);
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it matches where the row sits then, not
                // when it was bound.
                showDialogDel(item, helper.getAdapterPosition());
            }
        });
    }

    /**
     * 改价
     *
     * @param data
     */
    private void changePrice(ShopInfoBean.Data data) {
        // The key prefers the large-unit uuid over the small-unit one and carries the literal
        // false as its middle part; for ware 12 with large-unit uuid u it is 12@false@u, and it is
        // only passed on to setChangePrice.
        String key;
        if (data.getMaxUuid() != null)
            key = data.getWareId() + KEY_PING + "false" + KEY_PING + data.getMaxUuid();
        else {
            key = data.getWareId() + KEY_PING + "false" + KEY_PING + data.getMinUuid();
        }
        if (deleteDataListener != null)
            deleteDataListener.setChangePrice(key);
    }

    //展示删除商品
    private void showDialogDel(final ShopInfoBean.Data data, final int position) {
        // The key is built only when a dialog item is clicked: a large-unit uuid gives bl false so
        // delMap clears the large-unit count, only a small-unit uuid gives bl true, and neither
        // gives a null key.
        MyDialogUtil.getInstance().showDialogDelete((Activity) mContext, "\u60a8\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f").setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                String key;
                boolean bl = true;
                if (data.getMaxUuid() != null) {
                    key = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMaxUuid().toString();
                    bl = false;
                } else if (data.getMinUuid() != null) {
                    key = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMinUuid().toString();
                } else {
                    key = null;
                }
                delMap(data, key, bl, position);
            }
        });
    }

    //通知MainDialog操作结果
    private void countMoney(ShopInfoBean.Data data, String key, boolean isMinUnit, boolean isDelete) {
        // Posts the changed data, its key, the unit flag and the delete flag through the bus
        // utility, then asks mListen to refresh the bottom summary; mListen is used without a null
        // check.
        MyBusProviderUtil.refreshChooseWare(data, key, isMinUnit, isDelete);
        mListen.bottomDataChange();
    }


    /**
     * 添加商品
     *
     * @param data
     * @param isMinunit true：最小单位 false：最大单位
     * @param unitCount
     * @param et        为了回显
     * @param isBtn     true：由按钮调用
     */
    public void addMap(final ShopInfoBean.Data data, final boolean isMinunit, final String unitCount, EditText et, boolean isBtn) {
        // Each call makes a new uuid, so adding the same ware twice creates two entries, such as
        // 12@<model>@uuidA and 12@<model>@uuidB, rather than merging them.
        final UUID uuid = UUID.randomUUID();
        // The count goes onto both data and its clone, but only the clone is stored, so the map
        // entry is a separate object from the caller's.
        final ShopInfoBean.Data temp = data.clone();
        if (isMinunit) {
            data.setMinUnitCount(MyStringUtil.getDecimal(unitCount));
            temp.setMinUnitCount(MyStringUtil.getDecimal(unitCount));
        } else {
            data.setMaxUnitCount(MyStringUtil.getDecimal(unitCount));
            temp.setMaxUnitCount(MyStringUtil.getDecimal(unitCount));
        }
        temp.setAddWareModel(data.getAddWareModel());

        final String key = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + uuid.toString();
        mMapAddWare.put(key, temp);
        if (isBtn && et != null) {
            et.setText(MyStringUtil.getDecimal(unitCount));
        }
        countMoney(temp, key, isMinunit, false);

    }

    private void delMap(final ShopInfoBean.Data data, final String key, final boolean isMinunit, int position) {
        // A null key, which showDialogDel produces when the item has neither uuid, leaves
        // everything unchanged.
        if (key == null)
            return;
        // Clears the chosen unit count on the item and a clone, tells the host the position, then
        // reports the clone with isDelete true; the map itself is not changed here.
        ShopInfoBean.Data temp = data.clone();
        if (isMinunit) {
            data.setMinUnitCount(null);
            temp.setMinUnitCount(null);
        } else {
            data.setMaxUnitCount(null);
            temp.setMaxUnitCount(null);
        }

        if (deleteDataListener != null) {
            deleteDataListener.setDataNotify(position);
        }
        countMoney(temp, key, isMinunit, true);
    }

    /**
     * 唤醒所有在mMapAddWare上等待的线程
     */
    private void notifyData() {
        // notifyAll needs the map's monitor, which the synchronized block takes on a new thread
        // before waking every thread waiting on mMapAddWare.
        new Thread() {
            @Override
            public void run() {
                synchronized (mMapAddWare) {
                    mMapAddWare.notifyAll();
                }
            }
        }.start();
    }


    private void updateMap(final String key, final ShopInfoBean.Data adapterData, final ShopInfoBean
            .Data wareIdData, final boolean bl, String unitCount, EditText et, final boolean btnOrNot) {
        // Without a map entry for the key nothing changes. Otherwise the count becomes
        // currentCount on both objects, then the small-unit count when bl is true (also setting
        // beUnit to B on the row item) or the large-unit count when bl is false.
        if (wareIdData == null) {
            return;
        }
        wareIdData.setCurrentCount(MyStringUtil.getDecimal(unitCount));
        adapterData.setCurrentCount(MyStringUtil.getDecimal(unitCount));
        if (bl) {
            adapterData.setBeUnit("B");
            adapterData.setMinUnitCount(MyStringUtil.getDecimal(unitCount));
            wareIdData.setMinUnitCount(MyStringUtil.getDecimal(unitCount));
        } else {
            adapterData.setMaxUnitCount(MyStringUtil.getDecimal(unitCount));
            wareIdData.setMaxUnitCount(MyStringUtil.getDecimal(unitCount));
        }
        // A button press only writes the field; its watcher calls doInputUnit, which re-enters
        // here with btnOrNot false and reports once through countMoney. A minus press on a
        // small-unit row at 3 stores 2.0 in this pass, and the second pass stores and reports the
        // field's text.
        if (btnOrNot) {
            et.setText(MyStringUtil.getDecimal(unitCount));
        } else {
            countMoney(wareIdData, key, bl, false);
        }
    }

    /**
     * 输入数量
     */
    private void doInputUnit(Editable s, ShopInfoBean.Data data, EditText et_count) {
        // The key prefers the large-unit uuid and falls back to the small-unit one; isMaxUnit then
        // decides whether the large-unit (bl false) or small-unit (bl true) count is updated.
        String key;
        if (data.getMaxUuid() != null)
            key = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMaxUuid().toString();
        else
            key = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMinUuid().toString();
        String unitCount = s.toString();
        if (data.isMaxUnit()) {
            ShopInfoBean.Data mapData = mMapAddWare.get(key);
            // An emptied field counts as 0, so clearing the text stores and reports a zero count.
            if (MyStringUtil.isEmpty(unitCount)) {
                updateMap(key, data, mapData, false, "0", et_count, false);
            } else {
                updateMap(key, data, mapData, false, unitCount, et_count, false);
            }
        } else {
            ShopInfoBean.Data mapData = mMapAddWare.get(key);
            if (MyStringUtil.isEmpty(unitCount)) {
                updateMap(key, data, mapData, true, "0", et_count, false);
            } else {
                updateMap(key, data, mapData, true, unitCount, et_count, false);
            }
        }
    }

    /**
     * 点击加号
     */
    private void doClickUnitAdd(ShopInfoBean.Data data, EditText et_count) {
        String key;
        if (data.getMaxUuid() != null)
            key = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMaxUuid().toString();
        else
            key = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMinUuid().toString();
        if (data.isMaxUnit()) {
            ShopInfoBean.Data mapData = mMapAddWare.get(key);
            // Plus starts from the map entry's stored large-unit count, so "3" becomes 4.0; the
            // entry and its count must exist, since both are read before updateMap's null check.
            updateMap(key, data, mapData, false, (Double.valueOf(mapData.getMaxUnitCount()) + 1.0) + "", et_count, true);
        } else {
            ShopInfoBean.Data mapData = mMapAddWare.get(key);
            updateMap(key, data, mapData, true, (Double.valueOf(mapData.getMinUnitCount()) + 1.0) + "", et_count, true);
        }
    }

    /**
     * 点击减号
     */
    private void doClickUnitSub(ShopInfoBean.Data data, EditText et_count) {
        String key;
        if (data.getMaxUuid() != null)
            key = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMaxUuid().toString();
        else
            key = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMinUuid().toString();
        if (data.isMaxUnit()) {
            ShopInfoBean.Data mapData = mMapAddWare.get(key);
            // Minus reads getCurrentCount, which updateMap sets on every change. The count does not
            // go below zero, so "0" stays at zero.
            updateMap(key, data, mapData, false, Math.max(0.0, Double.valueOf(mapData.getCurrentCount()) - 1.0) + "", et_count, true);
        } else {
            ShopInfoBean.Data mapData = mMapAddWare.get(key);
            // The small-unit row works the same way: a current count of 2.5 becomes 1.5, and 0.4
            // becomes 0.0 through Math.max.
            updateMap(key, data, mapData, true, Math.max(0.0, Double.valueOf(mapData.getCurrentCount()) - 1.0) + "", et_count, true);
        }
    }
}
