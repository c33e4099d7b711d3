/*
 * Binds each cart item row (picture, name, unit, price and an editable quantity) and keeps the map
 * mMapAddWare in step with that quantity. The minus and plus buttons and the text watcher call
 * handlers that use the larger-unit branch when the item's max UUID is set, otherwise the
 * smaller-unit branch, and build the key wareId@addWareModel@uuid. If plus finds no entry, addMap
 * creates one under a fresh random UUID; every other change goes through updateMap, which writes
 * the count to both the list item and the map entry. Each insert or update is then posted through
 * MyBusProviderUtil.refreshChooseWare with the entry, its key and the unit flag. An item with
 * neither UUID set ignores all three inputs.
 */
package com.torlelio.widget.adapter;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 购物车 品名 适配器
 */
public class ChooseWareShoppingAdapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {
    // 键分隔符 商品ID@商品类型@UUID
    public final String KEY_PING = "@";
    // 选择数据MAP
    public Map<String, ShopInfoBean.Data> mMapAddWare = new LinkedHashMap<>();

    /**
     * The caller's map is kept by reference, so entries this adapter puts into it also show up in
     * the caller's map.
     */
    public ChooseWareShoppingAdapter(Map<String, ShopInfoBean.Data> mapAddWare) {
        super(R.layout.x_adapter_choose_ware_shopping);
        this.mMapAddWare = mapAddWare;
    }

    /**
     * With no map argument, the field keeps its own empty LinkedHashMap, whose keys iterate in
     * insertion order.
     */
    public ChooseWareShoppingAdapter() {
        super(R.layout.x_adapter_choose_ware_shopping);
    }


    @Override
    protected void convert(BaseViewHolder holder, final ShopInfoBean.Data item) {
        // Listeners are added on every bind, and addTextChangedListener stacks watchers rather
        // than replacing them; keeping holders out of recycling stops one item's watcher from
        // firing on a row reused for another item.
        holder.setIsRecyclable(false);
        ImageView ivWarePic = holder.getView(R.id.iv_ware_pic);
        TextView tvWareName = holder.getView(R.id.tv_ware_name);
        TextView tvUnit = holder.getView(R.id.tv_unit);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvDel = holder.getView(R.id.tv_del);

        TextView btnMinSub = holder.getView(R.id.btn_unit_sub);
        TextView btnMinAdd = holder.getView(R.id.btn_unit_add);
        final EditText etMinUnit = holder.getView(R.id.et_unit);

        // 图片 品名
        MyGlideUtil.getInstance().setWarePic(mContext, item, ivWarePic, false);
        tvWareName.setText(item.getWareNm());
        // 单位 价格
        String unit = item.getMinUuid() != null ? item.getMinUnit() : item.getWareDw();
        tvUnit.setText(MyStringUtil.show(unit));
        // The price is the money-symbol string resource followed by getCurrentPrice formatted
        // through getDecimal.
        tvPrice.setText(mContext.getString(R.string.money_symbol) + MyStringUtil.getDecimal(item.getCurrentPrice()));

        // 数量
        etMinUnit.setText(MyStringUtil.getDecimal(item.getMinUuid() != null ? item.getMinUnitCount() : item.getMaxUnitCount()));

        // 减少数量
        btnMinSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracting checks the max UUID first and then the min UUID, the same order as
                // adding and typing.
                doClickMaxUnitSub(item, etMinUnit);
            }
        });

        // 增加数量
        btnMinAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickMaxUnitAdd(item, etMinUnit);
            }
        });

        // 数量输入
        etMinUnit.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is attached after the count is first set above, so binding does not
                // fire it. Later setText calls from the click paths do fire it, and it then stores
                // the same value again with isClick false.
                doInputMaxUnit(s, item, etMinUnit);
            }
        });

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDel();
            }
        });
    }

    /**
     * 删除对话框
     */
    private void showDialogDel() {
        // The cast requires the adapter's context to be an Activity; any other context throws
        // ClassCastException here.
        MyDialogUtil.getInstance().showDialogDelete((Activity) mContext, "您确定要删除吗？")
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                    }
                });

    }

    /**
     * 添加数据MAP
     */
    public void addMap(ShopInfoBean.Data data, boolean isMinUnitCount, String etMinUnit, EditText etMinUnit1, boolean isClick) {
        // 生成随机ID
        UUID uuid = UUID.randomUUID();
        // The map stores the clone, not the list item, and only the clone has the other unit's
        // UUID and count cleared; the list item keeps both.
        ShopInfoBean.Data dataMin = data.clone();
        if (isMinUnitCount) {
            // 最小单位 数量
            data.setMinUuid(uuid);
            data.setMinUnitCount(MyStringUtil.getDecimal(etMinUnit));
            dataMin.setMinUuid(uuid);
            dataMin.setMinUnitCount(MyStringUtil.getDecimal(etMinUnit));
            // 最大单位置空
            dataMin.setMaxUuid(null);
            dataMin.setMaxUnitCount(null);
        } else {
            // 最大单位 数量
            data.setMaxUuid(uuid);
            data.setMaxUnitCount(MyStringUtil.getDecimal(etMinUnit));
            dataMin.setMaxUuid(uuid);
            dataMin.setMaxUnitCount(MyStringUtil.getDecimal(etMinUnit));
            // 最小单位置空
            dataMin.setMinUuid(null);
            dataMin.setMinUnitCount(null);
        }
        dataMin.setAddWareModel(data.getAddWareModel());
        // Key MAP
        String putMapKey = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + uuid.toString();
        // Each call draws a new UUID, so the key is new: for example, ware 12 with model 1 gives
        // 12@1@<uuid>. The same UUID was set on the list item, which lets later clicks rebuild
        // this key and find the entry.
        mMapAddWare.put(putMapKey, dataMin);
        // 重新输入会回调影响
        if (isClick) {
            // Only click paths push the value into the EditText, and only when one was given. The
            // watcher then fires and updates the new entry with the same count.
            if (etMinUnit1 != null)
                etMinUnit1.setText(MyStringUtil.getDecimal(etMinUnit));
        }

        // 数据
        MyBusProviderUtil.refreshChooseWare(dataMin, putMapKey, isMinUnitCount);
    }

    /**
     * 删除数据MAP
     */
    private void delMap(ShopInfoBean.Data p, ShopInfoBean.Data dataMap, boolean isMinUnitCount, String putMapKey, EditText etMinUnit1, boolean isClick) {
        // A key with no entry leaves the map unchanged and posts nothing.
        if (dataMap == null) {
            return;
        }
        // 通知数据
        ShopInfoBean.Data dataNoti = dataMap.clone();
        // 数据
        if (isMinUnitCount) {
            p.setMinUnitCount(null);
            dataNoti.setMinUnitCount(null);
        } else {
            p.setMaxUnitCount(null);
            dataNoti.setMaxUnitCount(null);
        }
        mMapAddWare.remove(putMapKey);
        // 重新输入会回调影响
        if (isClick) {
            etMinUnit1.setText("");
        }
        MyBusProviderUtil.refreshChooseWare(dataNoti, putMapKey, isMinUnitCount);
    }

    /**
     * 修改MAP
     */
    private void updateMap(String putMapKey, ShopInfoBean.Data data, ShopInfoBean.Data dataMap, boolean isMinUnitCount, String etMinUnit, EditText etMinUnit1, boolean isClick) {
        // 当前数量
        data.setCurrentCount(MyStringUtil.getDecimal(etMinUnit));
        // The same value goes to the list item and to the map entry, so the row and the posted
        // entry agree. dataMap is used without a null check, so the key must already have an
        // entry.
        dataMap.setCurrentCount(MyStringUtil.getDecimal(etMinUnit));
        if (isMinUnitCount) {
            // 最小单位 数量
            data.setMinUnitCount(MyStringUtil.getDecimal(etMinUnit));
            dataMap.setMinUnitCount(MyStringUtil.getDecimal(etMinUnit));
        } else {
            // 最大单位 数量
            data.setMaxUnitCount(MyStringUtil.getDecimal(etMinUnit));
            dataMap.setMaxUnitCount(MyStringUtil.getDecimal(etMinUnit));
        }

        // 重新输入会回调影响
        if (isClick) {
            // The watcher path passes isClick false because its text already holds the value.
            // Another setText there would fire the watcher again, and it would keep calling
            // itself.
            etMinUnit1.setText(MyStringUtil.getDecimal(etMinUnit));
        }

        // The posted object is the map entry itself, together with its key and the unit flag.
        MyBusProviderUtil.refreshChooseWare(dataMap, putMapKey, isMinUnitCount);
    }


    /**
     * 输入数量
     */
    private void doInputMaxUnit(Editable editable, ShopInfoBean.Data data, EditText etMinUnit1) {
        String etMinUnit = editable.toString();

        // 最大 数量
        if (data.getMaxUuid() != null) {
            // When both UUIDs are set, the larger unit wins, as it does in the button handlers.
            String putMapKey = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMaxUuid().toString();
            // 根据KEY 获取值
            ShopInfoBean.Data dataMap = mMapAddWare.get(putMapKey);
            // Cleared text is stored as the count "0", and the entry stays in the map.
            if (MyStringUtil.isEmpty(etMinUnit)) {
                updateMap(putMapKey, data, dataMap, false, "0", etMinUnit1, false);
            } else {
                updateMap(putMapKey, data, dataMap, false, etMinUnit, etMinUnit1, false);
            }
        } else if (data.getMinUuid() != null) {
            // 最小 数量
            String putMapKey = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMinUuid().toString();
            ShopInfoBean.Data dataMap = mMapAddWare.get(putMapKey);
            if (MyStringUtil.isEmpty(etMinUnit)) {
                updateMap(putMapKey, data, dataMap, true, "0", etMinUnit1, false);
            } else {
                updateMap(putMapKey, data, dataMap, true, etMinUnit, etMinUnit1, false);
            }
        }
    }

    /**
     * 增加数量
     */
    private void doClickMaxUnitAdd(ShopInfoBean.Data data, EditText etMinUnit1) {
        // 最大 数量
        if (data.getMaxUuid() != null) {
            String putMapKey = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMaxUuid().toString();

            // 根据KEY 获取值
            ShopInfoBean.Data dataMap = mMapAddWare.get(putMapKey);
            // The increment starts from the map entry's count, not the list item's:
            // Double.valueOf("2") + 1 gives 3.0, so "3.0" goes to updateMap. With no entry or no
            // count, addMap starts a new entry at "1" under a new UUID and key.
            if (MyNullUtil.isNotNull(dataMap) && MyNullUtil.isNotNull(dataMap.getMaxUnitCount())) {
                // 已存在 +1
                updateMap(putMapKey, data, dataMap, false, (Double.valueOf(dataMap.getMaxUnitCount()) + 1) + "", etMinUnit1, true);
            } else {
                // 不存在
                addMap(data, false, "1", etMinUnit1, true);
            }
        } else if (data.getMinUuid() != null) {
            // 最小 数量
            String putMapKey = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMinUuid().toString();
            ShopInfoBean.Data dataMap = mMapAddWare.get(putMapKey);
            // The smaller unit follows the same steps: an existing count plus one, otherwise a new
            // entry at "1".
            if (MyNullUtil.isNotNull(dataMap) && MyNullUtil.isNotNull(dataMap.getMinUnitCount())) {
                // 已存在 +1
                updateMap(putMapKey, data, dataMap, true, (Double.valueOf(dataMap.getMinUnitCount()) + 1) + "", etMinUnit1, true);
            } else {
                // 不存在
                addMap(data, true, "1", etMinUnit1, true);
            }
        }
    }


    /**
     * Subtracting stops at zero: an empty or "0" count on the list item returns at once, and the
     * map entry is updated but never removed.
     */
    private void doClickMaxUnitSub(ShopInfoBean.Data data, EditText etMinUnit1) {
        // 最大 数量
        if (data.getMaxUuid() != null) {
            if (MyStringUtil.isEmpty(data.getMaxUnitCount()) || MyStringUtil.eq("0", data.getMaxUnitCount())) {
                return;
            }
            String putMapKey = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMaxUuid().toString();

            // 数量为1 置0
            if (MyStringUtil.eq("1", data.getMaxUnitCount())) {
                // A count of exactly "1" is set straight to "0". Because this is a string compare,
                // "1.0" falls to the next branch, where 1.0 − 1 = 0.0 reaches zero the same way.
                ShopInfoBean.Data dataMap = mMapAddWare.get(putMapKey);
                updateMap(putMapKey, data, dataMap, false, "0", etMinUnit1, true);
            } else {
                // 其他减1
                ShopInfoBean.Data dataMap = mMapAddWare.get(putMapKey);
                // For example, a stored "3" gives 3.0 − 1 = 2.0, passed on as "2.0". The zero
                // check above reads the list item's count, while this line reads the map entry's.
                updateMap(putMapKey, data, dataMap, false, (Double.valueOf(dataMap.getMaxUnitCount()) - 1) + "", etMinUnit1, true);
            }
        } else if (data.getMinUuid() != null) {
            // 最小 数量
            if (MyStringUtil.isEmpty(data.getMinUnitCount()) || MyStringUtil.eq("0", data.getMinUnitCount())) {
                return;
            }
            String putMapKey = data.getWareId() + KEY_PING + data.getAddWareModel() + KEY_PING + data.getMinUuid().toString();
            // 数量为1 置0
            if (MyStringUtil.eq("1", data.getMinUnitCount())) {
                ShopInfoBean.Data dataMap = mMapAddWare.get(putMapKey);
                updateMap(putMapKey, data, dataMap, true, "0", etMinUnit1, true);
            } else {
                ShopInfoBean.Data dataMap = mMapAddWare.get(putMapKey);
                updateMap(putMapKey, data, dataMap, true, (Double.valueOf(dataMap.getMinUnitCount()) - 1) + "", etMinUnit1, true);
            }
        }
    }

    // 回调
    private OnUnitClickListener listener;

    public void setOnUnitClickListener(OnUnitClickListener listener){
        this.listener = listener;
    }

    public interface OnUnitClickListener {
        void setOnUnitClickListener();
    }


}
