/*
 * Shows wares to pick in one of two layouts: a dialog layout that marks wares already added and
 * may show a picture, and a cart layout with plus, minus and typed counts for a large unit and a
 * small unit. Every count change goes through addMap, updateMap or delMap. These keep mMapAddWare
 * holding one entry per unit under the key wareId@mode@uuid, with that uuid also stored on the row
 * item. Each of them passes the entry to refreshCache, which converts it with WareUtil and posts
 * it through MyBusProviderUtil; the click and input handlers then call the OnUnitClickListener.
 * mMapIsAdd records which ware ids count as added and is seeded from the constructor's id list.
 */
package com.torlelio.view.step.adapter;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.step.WareUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.ShopInfoBean.Data;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 弹框--选择商品(详细).
 *
 */

public class WareAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {

    /**
     * Separator inside map keys; removeMapIsAdd splits keys on it and takes the first part as the
     * ware id.
     */
    public final String KEY_PING = "@";
    /**
     * Insertion-ordered. An entry holds a count for only one unit, with the other unit's uuid and
     * count set to null. Because the mode is part of the key, entries made in one mode are not
     * found after switching modes. Example key: 105@false@<uuid>.
     */
    public Map<String/* key */, ShopInfoBean.Data> mMapAddWare = new LinkedHashMap<>();// 集合key为:wareId@isAddWare@商品uuid
    /**
     * Ware ids passed in at construction; removeMapIsAdd never clears their added mark.
     */
    private List<Integer> mAddWareIds = new ArrayList<>();
    /**
     * Maps a ware id to true when its added label should show in dialog mode; ids are removed,
     * never set to false.
     */
    private Map<Integer/* key */, Boolean> mMapIsAdd = new HashMap<>();//添加和未添加map
    /**
     * With C_SALE the save icon becomes a delete icon, see doF.
     */
    private ChooseWareRequestEnum mRequestEnum;//选择商品请求枚举类
    /**
     * Passed to WareUtil.chooseWareByShoppingModel when building cache entries.
     */
    private boolean hasFee;
    public OrderTypeEnum orderTypeEnum;

    /**
     * When true the save icon is shown as delete, as for C_SALE.
     */
    private boolean isOffenWare;//常用商品

    /**
     * Leaves the id list and mMapIsAdd empty and orderTypeEnum null, with dialog mode on by
     * default.
     */
    public WareAdapter() {
        super(R.layout.x_adapter_choose_ware3_right);
    }

    /**
     * Changing the mode also changes the keys used to look up counts, so existing entries stay
     * under the old mode's keys.
     */
    public void setAddWareModel(boolean addWareModel) {
        this.mAddWareDialogModel = addWareModel;
    }

    public void setRequestEnum(ChooseWareRequestEnum requestEnum) {
        this.mRequestEnum = requestEnum;
    }

    /**
     * true=弹框添加（弹框）  false=购物车（卡片）
     */
    public boolean mAddWareDialogModel = true;

    public boolean isOffenWare() {
        return isOffenWare;
    }

    public void setOffenWare(boolean offenWare) {
        isOffenWare = offenWare;
    }

    /**
     * Marks every id in the given list as added before any row is bound.
     */
    public WareAdapter(OrderTypeEnum orderTypeEnum, List<Integer> mAddWareIds, boolean mAddWareDialogModel) {
        super(R.layout.x_adapter_choose_ware3_right);
        this.mAddWareIds = mAddWareIds;
        this.mAddWareDialogModel = mAddWareDialogModel;
        this.orderTypeEnum = orderTypeEnum;
        initMapIsAdd(mAddWareIds);
    }

    /**
     * Same as the previous constructor, and also sets hasFee for cache entries.
     */
    public WareAdapter(OrderTypeEnum orderTypeEnum, List<Integer> mAddWareIds, boolean mAddWareDialogModel, boolean hasFee) {
        super(R.layout.x_adapter_choose_ware3_right);
        this.mAddWareIds = mAddWareIds;
        this.mAddWareDialogModel = mAddWareDialogModel;
        this.orderTypeEnum = orderTypeEnum;
        this.hasFee = hasFee;
        initMapIsAdd(mAddWareIds);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        // Listeners are attached on every bind; keeping the holder out of reuse stops them from
        // acting on a different item.
        helper.setIsRecyclable(false);
        // Taps on the save and add icons go to the child click listener set on this adapter from
        // outside.
        helper.addOnClickListener(R.id.iv_save_choose_shop);
        helper.addOnClickListener(R.id.iv_add_choose_shop);

        ImageView iv_save_choose_shop = helper.getView(R.id.iv_save_choose_shop);
        TextView tv_ware_name = helper.getView(R.id.tv_ware_name);
        TextView tv_count_ware = helper.getView(R.id.tv_count_ware);
        TextView tv_count_ooc_ware = helper.getView(R.id.tv_count_ooc_ware);
        TextView tv_count_sy_ware = helper.getView(R.id.tv_count_sy_ware);
        ImageView iv_model1 = helper.getView(R.id.iv_model1);
        TextView tv_model1_is_add = helper.getView(R.id.tv_model1_is_add);
        ImageView iv_add_choose_shop = helper.getView(R.id.iv_add_choose_shop);

        //购物车模式
        View view_model_2 = helper.getView(R.id.view_model_2);
        ImageView iv_model2 = helper.getView(R.id.iv_model2);
        TextView tv_price = helper.getView(R.id.tv_price);
        View iv_model2_shopping = helper.getView(R.id.iv_model2_shopping);
        View view_max_unit = helper.getView(R.id.view_max_unit);
        TextView tv_max_unit = helper.getView(R.id.tv_max_unit);
        TextView btn_max_unit_sub = helper.getView(R.id.btn_max_unit_sub);
        TextView btn_max_unit_add = helper.getView(R.id.btn_max_unit_add);
        EditText et_max_unit = helper.getView(R.id.et_max_unit);

        View view_min_unit = helper.getView(R.id.view_min_unit);
        TextView tv_min_unit = helper.getView(R.id.tv_min_unit);
        TextView btn_min_unit_sub = helper.getView(R.id.btn_min_unit_sub);
        TextView btn_min_unit_add = helper.getView(R.id.btn_min_unit_add);
        EditText et_min_unit = helper.getView(R.id.et_min_unit);

        tv_ware_name.setText(item.getWareNm());
        // Tag "1" shows the name in the main colour; any other value shows it in gray.
        if (MyStringUtil.eq("1", item.getTags())) {
            tv_ware_name.setTextColor(MyColorUtil.getColorResId(R.color.x_main_color));
        } else {
            tv_ware_name.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }

        doF(item, iv_save_choose_shop);
        MyUnitUtil.setStkUI(item, tv_count_ware, tv_count_ooc_ware, tv_count_sy_ware);


        if (mAddWareDialogModel) {
            //弹框模式
            iv_model1.setVisibility(View.VISIBLE);
            tv_model1_is_add.setVisibility(View.VISIBLE);
            iv_add_choose_shop.setVisibility(View.VISIBLE);
            //隐藏购物车模式
            view_model_2.setVisibility(View.GONE);

            hasWareAdd(tv_model1_is_add, item.getWareId());
            // A missing preference counts as off, so no picture is loaded.
            Boolean isOpen = SPUtils.getBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW);
            if (isOpen != null && isOpen) {
                iv_model1.setVisibility(View.VISIBLE);
                MyGlideUtil.getInstance().setWarePic(mContext, item, iv_model1, true);
            } else {
                iv_model1.setVisibility(View.GONE);
            }


        } else {
            //购物车模式
            iv_model1.setVisibility(View.GONE);
            tv_model1_is_add.setVisibility(View.GONE);
            iv_add_choose_shop.setVisibility(View.GONE);
            //加载购物车模式
            view_model_2.setVisibility(View.VISIBLE);

            //初始隐藏加减
            if (item.getMaxUnitCount() == null && item.getMinUnitCount() == null) {
                // Neither unit has a count yet, so only the cart icon shows; tapping it reveals
                // the counters.
                iv_model2_shopping.setVisibility(View.VISIBLE);
                view_max_unit.setVisibility(View.GONE);
                view_min_unit.setVisibility(View.GONE);
            } else {
                // A row with any count opens straight to its counters.
                doClickShopping(iv_model2_shopping, view_max_unit, view_min_unit, item, tv_max_unit, tv_min_unit);
            }
            //加载图片
            MyGlideUtil.getInstance().setWarePic(mContext, item, iv_model2, true);
            //改变价格为当前价格
            WareUtil.setPriceByDetail(orderTypeEnum, item, null);
            // The text reads "￥<large price>/<large unit> <small price>/<small unit>", using the
            // current prices set just above by WareUtil.setPriceByDetail.
            StringBuffer strPrice = new StringBuffer();
            strPrice.append("￥").append(MyStringUtil.getDecimalTwo(item.getCurrentMaxPrice()))
                    .append("/")
                    .append(item.getWareDw())
                    .append(" ")
                    .append(MyStringUtil.getDecimalTwo(item.getCurrentMinPrice())).append("/").append(item.getMinUnit());
            tv_price.setText(strPrice.toString());


            // Fills both fields from the stored entries before this bind's watchers are added, so
            // these calls do not reach doInputMinUnit or doInputMaxUnit.
            setUnitCount(item, true, et_min_unit);
            setUnitCount(item, false, et_max_unit);
            //加减输入输出
            iv_model2_shopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClickShopping(iv_model2_shopping, view_max_unit, view_min_unit, item, tv_max_unit, tv_min_unit);
                }
            });
            btn_max_unit_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClickMaxUnitSub(item, et_max_unit);
                }
            });
            btn_max_unit_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClickMaxUnitAdd(item, et_max_unit);
                }
            });
            // Runs after each text change, including text set by the plus and minus handlers.
            et_max_unit.addTextChangedListener(new MyAfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    doInputMaxUnit(s, item, et_max_unit);
                }
            });
            btn_min_unit_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClickMinUnitSub(item, et_min_unit);
                }
            });
            btn_min_unit_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClickMinUnitAdd(item, et_min_unit);
                }
            });
            et_min_unit.addTextChangedListener(new MyAfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    doInputMinUnit(s.toString(), item, et_min_unit);
                }

            });
        }
    }

    /**
     * 常用或者订货,显示删除按钮
     */
    private void doF(Data item, ImageView iv_save_choose_shop) {
        // C_SALE requests and common-ware lists show a delete icon. Otherwise a userId of 1 shows
        // the saved icon and any other value shows the unsaved one.
        if (ChooseWareRequestEnum.C_SALE == mRequestEnum || isOffenWare) { //常用商品和订货,显示删除按钮
            iv_save_choose_shop.setImageResource(R.mipmap.ic_delete_blue);
        } else { //1 => 已收藏,其他 => 未收藏
            if (MyStringUtil.eq(1, item.getUserId())) {
                iv_save_choose_shop.setImageResource(R.drawable.ic_save_choose_shop);
            } else {
                iv_save_choose_shop.setImageResource(R.drawable.ic_unsave_choose_shop);
            }
        }
    }

    private void hasWareAdd(TextView tv_model1_is_add, int mWareId) {
        // Autoboxed lookup; an id that was never added, or was removed, gives null and hides the
        // label.
        Boolean isAdd = mMapIsAdd.get(mWareId);
        if (isAdd != null && isAdd) {
            tv_model1_is_add.setVisibility(View.VISIBLE);
        } else {
            tv_model1_is_add.setVisibility(View.GONE);
        }
    }

    /**
     * 设置加减数量
     *
     * @param isMin            是否最小单位
     */
    private void setUnitCount(Data item, boolean isMin, EditText et_unit) {
        // Looks up the entry whose key uses the item's current uuid for this unit. With no uuid or
        // no matching entry, the field is blanked. Example: wareId 105 in cart mode with
        // small-unit uuid u gives key 105@false@u.
        if (isMin) {
            if (item.getMinUuid() != null) {
                String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMinUuid().toString();
                ShopInfoBean.Data mapItem = mMapAddWare.get(key);
                if (mapItem != null) {
                    et_unit.setText(MyStringUtil.show(mapItem.getMinUnitCount() + ""));
                } else {
                    et_unit.setText("");
                }
            } else {
                et_unit.setText("");
            }
        } else {
            if (item.getMaxUuid() != null) {
                String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMaxUuid().toString();
                ShopInfoBean.Data mapItem = mMapAddWare.get(key);
                if (mapItem != null) {
                    et_unit.setText(MyStringUtil.show(mapItem.getMaxUnitCount() + ""));
                } else {
                    et_unit.setText("");
                }
            } else {
                et_unit.setText("");
            }
        }
    }

    //显示加减按钮
    private void doClickShopping(View iv_model2_shopping, View view_max_unit, View view_min_unit, Data item, TextView tv_max_unit, TextView tv_min_unit) {
        // Hides the cart icon, then shows a counter only for a unit whose name is not empty. If
        // both names are empty, neither the counters nor the cart icon stay visible.
        iv_model2_shopping.setVisibility(View.GONE);
        view_max_unit.setVisibility(View.VISIBLE);
        view_min_unit.setVisibility(View.VISIBLE);

        //显示基本单位小单位
        String wareDw = item.getWareDw();
        String minUnit = item.getMinUnit();
        if (MyStringUtil.isNotEmpty(wareDw) || MyStringUtil.isNotEmpty(minUnit)) {
            if (MyStringUtil.isNotEmpty(wareDw)) {
                view_max_unit.setVisibility(View.VISIBLE);
                tv_max_unit.setText(wareDw);
            } else {
                view_max_unit.setVisibility(View.GONE);
            }
            if (MyStringUtil.isNotEmpty(minUnit)) {
                view_min_unit.setVisibility(View.VISIBLE);
                tv_min_unit.setText(minUnit);
            } else {
                view_min_unit.setVisibility(View.GONE);
            }
        } else {
            view_max_unit.setVisibility(View.GONE);
            view_min_unit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置集合
     *
     * @param isMin 是否是最小单位
     * @param count    数量
     */
    public void addMap(Data item, boolean isMin, String count, EditText et_unit, boolean showEt) {

        // A fresh uuid per call, so each add makes a new key, even for a unit that was added and
        // cleared before.
        UUID uuid = UUID.randomUUID();
        // The map keeps the object returned by clone, not the row item; both then receive the uuid
        // and count.
        ShopInfoBean.Data copy = item.clone();
        if (isMin) {
            //加入商品
            item.setMinUuid(uuid);
            item.setMinUnitCount(MyStringUtil.getDecimal(count));

            //加入集合
            copy.setMinUuid(uuid);
            copy.setMinUnitCount(MyStringUtil.getDecimal(count));
            // Nulls the other unit so the entry stands for this unit alone.
            copy.setMaxUuid(null); //另一个置空
            copy.setMaxUnitCount(null);//另一个置空
            //购物车模式设置最小单价
            if (!mAddWareDialogModel) {
                // In cart mode the current price becomes the small-unit price on both objects.
                item.setCurrentPrice(item.getCurrentMinPrice());
                copy.setCurrentPrice(item.getCurrentMinPrice());
            }
        } else {
            //加入商品
            item.setMaxUuid(uuid);
            item.setMaxUnitCount(MyStringUtil.getDecimal(count));

            //加入集合
            copy.setMaxUuid(uuid);
            copy.setMaxUnitCount(MyStringUtil.getDecimal(count));
            copy.setMinUuid(null); //另一个置空
            copy.setMinUnitCount(null); //另一个置空
            //购物车模式设置最大单价
            if (!mAddWareDialogModel) {
                // In cart mode the current price becomes the large-unit price on both objects.
                item.setCurrentPrice(item.getCurrentMaxPrice());
                copy.setCurrentPrice(item.getCurrentMaxPrice());
            }
        }
        copy.setAddWareModel(mAddWareDialogModel); //设置模式

        // The key is built from the copy's ware id, the current mode and the new uuid, matching
        // the lookups in the input and click handlers.
        mMapAddWare.put(copy.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + uuid.toString(), copy);

        //显示集合数量
        if (showEt && et_unit != null) {
            et_unit.setText(MyStringUtil.getDecimal(count));
        }

        // Marks the ware as added; in dialog mode the whole list is redrawn.
        addMapIsAdd(copy.getWareId());

        XLog.e("商品2", JSON.toJSONString(copy));
        refreshCache(copy, isMin, TypeEnum.ADD);
    }

    /**
     * 删除集合
     */
    private void delMap(Data item, ShopInfoBean.Data copy, boolean isMin, String key, EditText et_unit, boolean showEt) {
        // With no stored entry nothing is cleared, and the item keeps its count and uuid.
        if(copy == null){
            return;
        }
        // Works on a clone of the stored entry; its count for this unit is nulled before the clone
        // is sent to refreshCache.
        copy = copy.clone();
        if (isMin) {
            // The item keeps its uuid, so a later plus tap finds no entry under that key and calls
            // addMap for a new one.
            item.setMinUnitCount(null);
            copy.setMinUnitCount(null);
        } else {
            item.setMaxUnitCount(null);
            copy.setMaxUnitCount(null);
        }
        // Must run before removeMapIsAdd, which checks the remaining keys for this ware.
        mMapAddWare.remove(key);

        if (showEt) {
            // Callers passing showEt true must also pass a field, since et_unit is used here
            // directly.
            et_unit.setText("");
        }

        removeMapIsAdd(key);
        // Sends the cleared entry with type DETAIL.
        refreshCache(copy, isMin, TypeEnum.DETAIL);
    }

    /**
     * 更新集合
     */
    private void updateMap(Data item, ShopInfoBean.Data copy, boolean isMin, String count, EditText et_unit, boolean showEt) {
        // As in delMap, a missing entry means nothing changes.
        if(copy == null){
            return;
        }
        // copy is the object held in the map, so writing its count updates the stored entry
        // without a new put.
        if (isMin) {
            item.setMinUnitCount(MyStringUtil.getDecimal(count));
            copy.setMinUnitCount(MyStringUtil.getDecimal(count));
        } else {
            item.setMaxUnitCount(MyStringUtil.getDecimal(count));
            copy.setMaxUnitCount(MyStringUtil.getDecimal(count));
        }
        if (showEt) {
            et_unit.setText(MyStringUtil.getDecimal(count));
        }
        copy.setAddWareModel(mAddWareDialogModel);
        // Sends the changed entry to the cache with type UPDATE.
        refreshCache(copy, isMin, TypeEnum.UPDATE);
    }


    //输入最小数量
    private void doInputMinUnit(String s, Data item, EditText et_min_unit) {
        // With no uuid, empty text does nothing and any other text adds an entry. With a uuid,
        // empty text clears the entry, and text with no stored entry starts a new one.
        if (item.getMinUuid() == null) {
            //未加入
            if (MyStringUtil.isNotEmpty(s)) {
                // showEt is false because the field already shows this text, and setting it again
                // would rerun this watcher.
                addMap(item, true, s, et_min_unit, false);
            }
        } else {
            String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMinUuid().toString();
            ShopInfoBean.Data copy = mMapAddWare.get(key);
            if (MyStringUtil.isEmpty(s)) {
                //清空
                delMap(item, copy, true, key, et_min_unit, false);
            } else {
                if (copy == null) {
                    addMap(item, true, s, et_min_unit, false);
                } else {
                    updateMap(item, copy, true, s, et_min_unit, false);
                }
            }
        }
        // Called on every text change, even when nothing was stored.
        sendListener();
    }

    //输入最大数量
    private void doInputMaxUnit(Editable s, Data item, EditText et_max_unit) {
        // Mirrors doInputMinUnit for the large unit.
        String unit = s.toString();
        if (item.getMaxUuid() == null) {
            //未加入
            if (MyStringUtil.isNotEmpty(unit)) {
                addMap(item, false, unit, et_max_unit, false);
            }
        } else {
            String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMaxUuid().toString();
            ShopInfoBean.Data copy = mMapAddWare.get(key);
            if (MyStringUtil.isEmpty(unit)) {
                //清空
                delMap(item, copy, false, key, et_max_unit, false);
            } else {
                if (copy == null) {
                    addMap(item, false, unit, et_max_unit, false);
                } else {
                    updateMap(item, copy, false, unit, et_max_unit, false);
                }
            }
        }
        sendListener();
    }

    private void doClickMinUnitAdd(Data item, EditText et_unit) {
        // The first tap adds a count of 1.
        if (item.getMinUuid() == null) {
            //未加入
            addMap(item, true, "1", et_unit, true);
        } else {
            String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMinUuid().toString();
            ShopInfoBean.Data copy = mMapAddWare.get(key);
            if (MyNullUtil.isNotNull(copy) && MyNullUtil.isNotNull(copy.getMinUnitCount())) {
                // The new count is built as a double, so a stored "2" becomes the string "3.0"
                // before MyStringUtil.getDecimal formats it.
                updateMap(item, copy, true, (Double.valueOf(copy.getMinUnitCount()) + 1 + ""), et_unit, true);
            } else {
                // If the entry is missing or has no count, counting starts again from 1 under a
                // new uuid.
                addMap(item, true, "1", et_unit, true);
            }
        }
        sendListener();
    }

    private void doClickMinUnitSub(Data item, EditText et_unit) {
        // There is nothing to lower when the unit has no count or no uuid.
        if (item.getMinUnitCount() == null || item.getMinUuid() == null) {
            return;
        }
        String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMinUuid().toString();
        // Lowering from 1 removes the entry instead of storing 0.
        if (MyStringUtil.eq("1", item.getMinUnitCount())) {
            ShopInfoBean.Data copy = mMapAddWare.get(key);
            delMap(item, copy, true, key, et_unit, true);
        } else {
            ShopInfoBean.Data copy = mMapAddWare.get(key);
            if (copy != null) {
                // Example: a stored 3 becomes "2.0".
                updateMap(item, copy, true, (Double.valueOf(copy.getMinUnitCount()) - 1 + ""), et_unit, true);
            }
        }
        sendListener();
    }

    private void doClickMaxUnitAdd(Data item, EditText et_unit) {
        // Mirrors doClickMinUnitAdd for the large unit.
        if (item.getMaxUuid() == null) {
            //未加入
            addMap(item, false, "1", et_unit, true);
        } else {
            String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMaxUuid().toString();
            ShopInfoBean.Data copy = mMapAddWare.get(key);
            if (MyNullUtil.isNotNull(copy) && MyNullUtil.isNotNull(copy.getMaxUnitCount())) {
                updateMap(item, copy, false, (Double.valueOf(copy.getMaxUnitCount()) + 1 + ""), et_unit, true);
            } else {
                addMap(item, false, "1", et_unit, true);
            }
        }
        sendListener();
    }


    private void doClickMaxUnitSub(Data item, EditText et_unit) {
        // Mirrors doClickMinUnitSub for the large unit.
        if (item.getMaxUnitCount() == null || item.getMaxUuid() == null) {
            return;
        }
        String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMaxUuid().toString();
        if (MyStringUtil.eq("1", item.getMaxUnitCount())) {
            ShopInfoBean.Data copy = mMapAddWare.get(key);
            delMap(item, copy, false, key, et_unit, true);
        } else {
            ShopInfoBean.Data copy = mMapAddWare.get(key);
            if (copy != null) {
                updateMap(item, copy, false, (Double.valueOf(copy.getMaxUnitCount()) - 1 + ""), et_unit, true);
            }
        }
        sendListener();
    }


    /**
     * 刷新缓存,用于下次加载
     */
    public void refreshCache(ShopInfoBean.Data view, boolean isMin, TypeEnum typeEnum) {
        // Converts the entry for the current mode and fee setting. The converted result, not view
        // itself, is posted with typeEnum and isMin so the cart cache can be reloaded next time.
        ShopInfoBean.Data chooseWareChild = WareUtil.chooseWareByShoppingModel(view, isMin, mAddWareDialogModel, hasFee);
        XLog.e("商品-2", JSON.toJSONString(chooseWareChild));
        //刷新内存(购物车)
        MyBusProviderUtil.refreshChooseWareCache(chooseWareChild, typeEnum, isMin);
    }

    private void sendListener() {
        // Without a listener the counts still change; only the notification is skipped.
        if (listener != null) {
            listener.setOnUnitClickListener();
        }
    }

    private OnUnitClickListener listener; // 监听事件

    public void setOnUnitClickListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    /**
     * Carries no data; it only signals that a count may have changed.
     */
    public interface OnUnitClickListener {
        void setOnUnitClickListener();
    }

    private void addMapIsAdd(int wareId) {
        mMapIsAdd.put(wareId, true);
        // Only the dialog layout shows the added label, so cart mode skips the full redraw.
        if (mAddWareDialogModel) {
            notifyDataSetChanged();
        }
    }

    private void removeMapIsAdd(String key) {
        // Example: key 105@true@u gives the id part "105"; an id in mAddWareIds that eq matches
        // against it keeps its mark.
        for (Integer id : mAddWareIds) {
            if (MyStringUtil.eq(id, key.split(KEY_PING)[0])) {
                //之前已经添加过的不删除
                return;
            }
        }
        for (String mapKey : mMapAddWare.keySet()) {
            // The trailing separator keeps 1050@... from matching 105. Any remaining entry for
            // either unit keeps the mark.
            if (mapKey.startsWith(key.split(KEY_PING)[0] + KEY_PING)) {
                //另一个单位仍在集合中
                return;
            }
        }
        // Integer.valueOf parses the id part, which holds the numeric ware id written by addMap.
        mMapIsAdd.remove(Integer.valueOf(key.split(KEY_PING)[0]));
        if (mAddWareDialogModel) {
            notifyDataSetChanged();
        }
    }

    private void initMapIsAdd(List<Integer> addWareIds) {
        // Marks each given id as added; nothing else is recorded about it.
        if (MyCollectionUtil.isNotEmpty(addWareIds)) {
            for (Integer wareId : addWareIds) {
                mMapIsAdd.put(wareId, true);
            }
        }
    }
}
