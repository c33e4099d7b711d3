/*
 * Binds ware rows in a list and keeps track of the units a user adds. In add mode a row shows the
 * name, stock, an optional picture and an added mark read from mMapIsAdd. In detail mode it shows
 * a price per unit and a stepper (sub button, editable count, add button) for the large unit
 * (wareDw) and the small unit (minUnit). Each count change goes through addMap, updateMap or
 * delMap, which keep a per-unit clone in mMapAddWare under a wareId@mode@uuid key and write the
 * UUID and count back onto the row item. They also update mMapIsAdd and pass the clone to
 * refreshCache, and the OnUnitClickListener, if set, is then notified.
 */
package com.zenmelio.cashier.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyGlideUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.zenmelio.cashier.util.WareUtil;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WareAdapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {

    /**
     * Callback notified by sendListener after a detail-mode count change; when it is null, changes
     * are still recorded but nobody is told.
     */
    private OnUnitClickListener listener;

    public void setOnUnitClickListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    /**
     * Single argument-free callback, so a receiver has to read mMapAddWare or the items itself to
     * learn what changed.
     */
    public interface OnUnitClickListener {
        void setOnUnitClickListener();
    }

    /**
     * Separator joining ware id, mode flag and UUID into a mMapAddWare key, e.g.
     * "15@false@<uuid>"; removeMapIsAdd splits on the same "@" to recover the ware id.
     */
    public final String KEY_PING = "@";

    private Context mContext;

    private ChooseWareRequestEnum mRequestEnum;

    /**
     * One entry per added unit: the value is a clone of the row item holding only that unit's
     * count, and the key is wareId@mode@uuid; insertion order is kept.
     */
    public Map<String, ShopInfoBean.Data> mMapAddWare = new LinkedHashMap<>();

    /**
     * Ware id to added flag, shown as the added mark in add mode; a missing or false entry means
     * not added.
     */
    public Map<Integer, Boolean> mMapIsAdd = new HashMap<>();

    /**
     * Ware ids that count as added from the start; removeMapIsAdd never clears their mark.
     */
    public List<Integer> mAddWareIds = new ArrayList<>();

    /**
     * 模式是否为 添加商品
     * true 为添加商品
     * false 为商品详单操作
     */
    public boolean mAddWareDialogModel = true;

    /**
     * 订单类别
     */
    public OrderTypeEnum orderTypeEnum;

    /**
     * Leaves mContext and orderTypeEnum unset and puts nothing into mMapIsAdd; the four-argument
     * constructor is the one that fills them.
     */
    public WareAdapter() {
        super(R.layout.x_adapter_choose_ware3_right_cashier);
    }

    public WareAdapter(Context mContext, OrderTypeEnum orderTypeEnum, List<Integer> mAddWareIds, boolean mAddWareDialogModel) {
        super(R.layout.x_adapter_choose_ware3_right_cashier);
        this.mContext = mContext;
        this.mAddWareIds = mAddWareIds;
        this.mAddWareDialogModel = mAddWareDialogModel;
        this.orderTypeEnum = orderTypeEnum;
        // Seeds the added marks from the given ids so rows show as added before any unit is chosen
        // here.
        initMapIsAdd(mAddWareIds);
    }

    /**
     * 商品详单
     *
     * @param mAddWareDialogModel
     */
    public void setAddWareModel(boolean mAddWareDialogModel) {
        // Changes both how rows render and the middle part of every key built afterwards, so
        // entries stored under the other mode value are not found by the stepper lookups.
        this.mAddWareDialogModel = mAddWareDialogModel;
    }

    /**
     * 商品详单
     *
     * @param mRequestEnum
     */
    public void setRequestEnum(ChooseWareRequestEnum mRequestEnum) {
        this.mRequestEnum = mRequestEnum;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShopInfoBean.Data item) {
        // Keeps this holder out of the recycled pool, so its views stay with one row; the text
        // watchers added further down are appended on each bind, not replaced.
        helper.setIsRecyclable(false);
        // Registers these child views with the adapter's item-child click callback, so their
        // clicks are handled outside this adapter.
        helper.addOnClickListener(R.id.iv_save_choose_shop);
        helper.addOnClickListener(R.id.iv_add_choose_shop);
        ImageView ivModelDot = helper.getView(R.id.iv_save_choose_shop);
        // The save icon is hidden on every bind, in both modes.
        ivModelDot.setVisibility(View.GONE);
        //通用
        TextView tvWareName = helper.getView(R.id.tv_ware_name);

        TextView tvCountWare = helper.getView(R.id.tv_count_ware);
        TextView tvCountOocWare = helper.getView(R.id.tv_count_ooc_ware);
        TextView tvCountSyWare = helper.getView(R.id.tv_count_sy_ware);

        ImageView ivModel1 = helper.getView(R.id.iv_model1);
        TextView tvModel1IsAdd = helper.getView(R.id.tv_model1_is_add);
        ImageView ivAddChooseShop = helper.getView(R.id.iv_add_choose_shop);
        View viewModel2 = helper.getView(R.id.view_model_2);

        ImageView ivModel2 = helper.getView(R.id.iv_model2);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPriceBig = helper.getView(R.id.tv_price_big);
        View ivModel2Shopping = helper.getView(R.id.iv_model2_shopping);
        View viewMaxUnit = helper.getView(R.id.view_max_unit);
        TextView tvMaxUnit = helper.getView(R.id.tv_max_unit);
        TextView btnMaxUnitSub = helper.getView(R.id.btn_max_unit_sub);
        TextView btnMaxUnitAdd = helper.getView(R.id.btn_max_unit_add);
        TextView etMaxUnit = helper.getView(R.id.et_max_unit);
        View viewMinUnit = helper.getView(R.id.view_min_unit);
        TextView tvMinUnit = helper.getView(R.id.tv_min_unit);
        TextView btnMinUnitSub = helper.getView(R.id.btn_min_unit_sub);
        TextView btnMinUnitAdd = helper.getView(R.id.btn_min_unit_add);
        TextView etMinUnit = helper.getView(R.id.et_min_unit);


        //商品名称
        tvWareName.setText(item.getWareNm());
        //商品库存
        MyUnitUtil.setStkUI(item, tvCountWare, tvCountOocWare, tvCountSyWare);


        // Add mode shows the picture area, added mark and add icon; detail mode hides them and
        // shows the price and stepper block instead.
        if (mAddWareDialogModel) {
            //商品添加的模式
            ivModel1.setVisibility(View.VISIBLE);
            tvModel1IsAdd.setVisibility(View.VISIBLE);
            ivAddChooseShop.setVisibility(View.VISIBLE);
            viewModel2.setVisibility(View.GONE);
            //是否未添加
            hasWareAdd(tvModel1IsAdd, item.getWareId());

            // A null setting is treated the same as false, so the picture is hidden unless it is
            // explicitly enabled.
            Boolean isIsPic1 = PubInterManager.getInstance().getAnInterface().getBoolean(ConstantUtils.Sp.CHOOSE_WARE_PIC_SHOW);//获取图片显示设置
            if (isIsPic1 != null && isIsPic1) {
                ivModel1.setVisibility(View.VISIBLE);
                MyGlideUtil.getInstance().setWarePic(mContext, item, ivModel1, true);
            } else {
                ivModel1.setVisibility(View.GONE);
            }

        } else {
            //详单
            ivModel1.setVisibility(View.GONE);
            tvModel1IsAdd.setVisibility(View.GONE);
            ivAddChooseShop.setVisibility(View.GONE);
            viewModel2.setVisibility(View.VISIBLE);

            //---------------------是否清空默认数量-------------------------
            if (item.getMaxUnitCount() == null && item.getMinUnitCount() == null) {

                // With no count stored for either unit, the shopping icon is shown and both
                // stepper rows are hidden.
                ivModel2Shopping.setVisibility(View.VISIBLE);
                viewMaxUnit.setVisibility(View.GONE);
                viewMinUnit.setVisibility(View.GONE);

            } else {
                // At least one unit already has a count, so the unit rows are shown directly; the
                // isMaxUnit branch below then overrides which of the two rows stays visible.
                doClickShopping(ivModel2Shopping, viewMaxUnit, viewMinUnit, item, tvMaxUnit, tvMinUnit);
            }

            ivModel2Shopping.setVisibility(View.GONE);
            MyGlideUtil.getInstance().setWarePic(mContext, item, ivModel2, true);

            //根据订单类型获取对应的最大单位和最小单位的价格
            WareUtil.setPriceByDetail(orderTypeEnum, item, null);

            //最小单位，为空，则不显示，不为空，则显示，类型为小包装，颜色为蓝色，为大包装，颜色为灰色。
            if (MyStringUtil.isNotEmpty(item.getMinUnit())) {
                // The price text reads getCurrentMinPrice and getCurrentMaxPrice, which
                // WareUtil.setPriceByDetail fills just above for orderTypeEnum, so that call must
                // come first.
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(new StringBuffer().append("\uffe5")
                        .append(MyStringUtil.getDecimalTwo(item.getCurrentMinPrice())).append("/").append(item.getMinUnit()).toString());
            } else {
                tvPrice.setVisibility(View.GONE);
            }
            //对于最大单位不为空，则显示，类型为大包装，颜色为蓝色，为小包装，颜色为灰色。
            String s = new StringBuffer().append("\uffe5").append(MyStringUtil.getDecimalTwo(item.getCurrentMaxPrice()))
                    .append("/").append(item.getWareDw()).toString();
            // The large-unit price is always set, even when wareDw is empty, unlike the small-unit
            // price, which is hidden without minUnit.
            tvPriceBig.setText(s);

            tvMaxUnit.setText(item.getWareDw());

            String minUnit = item.getMinUnit();
            tvMinUnit.setText(minUnit);

            // The item's isMaxUnit flag picks the highlighted price chip and the single stepper
            // row shown at bind time; it also hides the other unit's label, which the chip clicks
            // below do not restore.
            if (item.isMaxUnit()) {//类型为大包装
                viewMaxUnit.setVisibility(View.VISIBLE);
                viewMinUnit.setVisibility(View.GONE);
                tvPriceBig.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_chosed));
                tvPriceBig.setTextColor(mContext.getResources().getColor(R.color.head_blue));
                tvPrice.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_un_chosed));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_text_black_1));
                tvMinUnit.setVisibility(View.GONE);
            } else {
                viewMaxUnit.setVisibility(View.GONE);
                viewMinUnit.setVisibility(View.VISIBLE);
                tvPrice.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_chosed));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.head_blue));
                tvPriceBig.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_un_chosed));
                tvPriceBig.setTextColor(mContext.getResources().getColor(R.color.color_text_black_1));
                tvMaxUnit.setVisibility(View.GONE);
            }

            // Tapping a price chip only swaps the highlight and the visible stepper row; it does
            // not change the item's isMaxUnit flag or any stored count.
            View.OnClickListener onPriceBigClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //类型为大包装
                    viewMaxUnit.setVisibility(View.VISIBLE);
                    viewMinUnit.setVisibility(View.GONE);
                    tvPriceBig.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_chosed));
                    tvPriceBig.setTextColor(mContext.getResources().getColor(R.color.head_blue));
                    tvPrice.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_un_chosed));
                    tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_text_black_1));
                }
            };

            tvPriceBig.setOnClickListener(onPriceBigClick);

            tvPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //类型为小包装
                    viewMaxUnit.setVisibility(View.GONE);
                    viewMinUnit.setVisibility(View.VISIBLE);
                    tvPrice.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_chosed));
                    tvPrice.setTextColor(mContext.getResources().getColor(R.color.head_blue));
                    tvPriceBig.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_un_chosed));
                    tvPriceBig.setTextColor(mContext.getResources().getColor(R.color.color_text_black_1));
                }
            });

            //--------------------------------最小单位和最大单位数量赋值----------------------------
            setUnitCount(item, true, etMinUnit, btnMinUnitSub);
            // Counts are written before the text watchers are attached further down, so filling
            // the count views here does not pass through this bind's doInputMinUnit or
            // doInputMaxUnit.
            setUnitCount(item, false, etMaxUnit, btnMaxUnitSub);

            // Tapping the shopping icon reveals the unit rows without adding anything; a count is
            // only stored once a stepper is used.
            ivModel2Shopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClickShopping(ivModel2Shopping, viewMaxUnit, viewMinUnit, item, tvMaxUnit, tvMinUnit);
                }
            });


            //--------------------------------最大单位数量操作----------------------------
            btnMaxUnitSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Lowers the large-unit count by one, or removes the unit when its count is
                    // "1".
                    doClickMaxUnitSub(item, etMaxUnit, btnMaxUnitSub);
                }
            });
            btnMaxUnitAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one large unit, creating the entry with count "1" when none exists.
                    doClickMaxUnitAdd(item, etMaxUnit, btnMaxUnitSub);
                }
            });

            etMaxUnit.addTextChangedListener(new MyAfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Typed counts take the same add, update or delete path as the buttons; empty
                    // text deletes the unit entry.
                    doInputMaxUnit(editable, item, etMaxUnit, btnMaxUnitSub);
                }
            });

            //--------------------------------最小单位数量操作----------------------------
            btnMinUnitSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    doClickMinUnitSub(item, etMinUnit, btnMinUnitSub);
                }
            });

            btnMinUnitAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClickMinUnitAdd(item, etMinUnit, btnMinUnitSub);

                }
            });

            etMinUnit.addTextChangedListener(new MyAfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Same as the large-unit watcher, for the small unit.
                    doInputMinUnit(editable.toString(), item, etMinUnit, btnMinUnitSub);
                }
            });

            //----------------------------------------------------------------------------------------------------
        }
    }

    private void doF(ShopInfoBean.Data item, ImageView ivModelDot) {
        if (ChooseWareRequestEnum.C_SALE == mRequestEnum) {
            ivModelDot.setImageResource(R.mipmap.ic_delete_blue);

        }
    }

    /**
     * 判断 该商品是否添加商品
     *
     * @param tvIsAdd
     * @param wareId
     */
    private void hasWareAdd(TextView tvIsAdd, int wareId) {
        // The int id is boxed for the lookup; a missing entry and a false entry both hide the
        // mark.
        Boolean aBoolean = mMapIsAdd.get(wareId);
        if (aBoolean != null && aBoolean) {
            tvIsAdd.setVisibility(View.VISIBLE);
        } else {
            tvIsAdd.setVisibility(View.GONE);
        }
    }

    /**
     * 商品详单
     * 设置最小单位和最大单位的数量
     *
     * @param item      商品
     * @param isMinUnit 是否是最小单位
     * @param tvCount
     * @param btnSub
     */
    private void setUnitCount(ShopInfoBean.Data item, boolean isMinUnit, TextView tvCount, TextView btnSub) {
        // Shows the stored count for one unit, or clears and hides the count and sub button when
        // the item has no UUID for that unit or no entry is stored under its key.
        if (isMinUnit) {
            if (item.getMinUuid() != null) {
                // The key is rebuilt from the item's ware id, the current mode and the unit's
                // UUID, e.g. "15@false@<uuid>", and must match the form addMap uses when it stores
                // the entry.
                ShopInfoBean.Data shopInfoBean = mMapAddWare.get(item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMinUuid().toString());
                if (shopInfoBean != null) {
                    tvCount.setText(MyStringUtil.show("" + shopInfoBean.getMinUnitCount()));
                    tvCount.setVisibility(View.VISIBLE);
                    btnSub.setVisibility(View.VISIBLE);
                } else {
                    tvCount.setText("");
                    tvCount.setVisibility(View.GONE);
                    btnSub.setVisibility(View.GONE);
                }
            } else {
                tvCount.setText("");
                tvCount.setVisibility(View.GONE);
                btnSub.setVisibility(View.GONE);
            }
        } else {
            if (item.getMaxUuid() != null) {
                ShopInfoBean.Data shopInfoBean = mMapAddWare.get(item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMaxUuid().toString());
                if (shopInfoBean != null) {
                    tvCount.setText(MyStringUtil.show("" + shopInfoBean.getMaxUnitCount()));
                    tvCount.setVisibility(View.VISIBLE);
                    btnSub.setVisibility(View.VISIBLE);
                } else {
                    tvCount.setText("");
                    tvCount.setVisibility(View.GONE);
                    btnSub.setVisibility(View.GONE);
                }
            } else {
                tvCount.setText("");
                tvCount.setVisibility(View.GONE);
                btnSub.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 清空默认数量
     *
     * @param ivShopping
     * @param viewMaxUnit
     * @param viewMinUnit
     * @param item
     * @param tvMaxUnit
     * @param tvMinUnit
     */
    private void doClickShopping(View ivShopping, View viewMaxUnit, View viewMinUnit, ShopInfoBean.Data item, TextView tvMaxUnit, TextView tvMinUnit) {
        // Both rows are first shown and then narrowed: a row stays only when its unit name is
        // non-empty, and both are hidden when wareDw and minUnit are both empty.
        ivShopping.setVisibility(View.GONE);
        viewMaxUnit.setVisibility(View.VISIBLE);
        viewMinUnit.setVisibility(View.VISIBLE);
        String wareDw = item.getWareDw();
        String minUnit = item.getMinUnit();
        if (MyStringUtil.isNotEmpty(wareDw) || MyStringUtil.isNotEmpty(minUnit)) {
            if (MyStringUtil.isNotEmpty(wareDw)) {
                viewMaxUnit.setVisibility(View.VISIBLE);
                tvMaxUnit.setText(wareDw);
            } else {
                viewMaxUnit.setVisibility(View.GONE);
            }
            if (MyStringUtil.isNotEmpty(minUnit)) {
                viewMinUnit.setVisibility(View.VISIBLE);
                tvMinUnit.setText(minUnit);
            } else {
                viewMinUnit.setVisibility(View.GONE);
            }
        } else {
            viewMaxUnit.setVisibility(View.GONE);
            viewMinUnit.setVisibility(View.GONE);
        }
    }

    /**
     * 添加商品数据
     *
     * @param item      商品数据
     * @param isMinUnit 是否最小单位
     * @param count     数量
     * @param tvCount   商品数量
     * @param btnSub    商品减号
     * @param changeUI  是否改变UI显示
     */
    public void addMap(ShopInfoBean.Data item, boolean isMinUnit, String count, TextView tvCount, TextView btnSub, boolean changeUI) {
        // Each add draws a fresh UUID, so re-adding a unit after a delete creates a new key rather
        // than reusing the old one.
        UUID uuid = UUID.randomUUID();
        // The clone becomes the stored entry for one unit: it is marked "S" or "B", and the other
        // unit's UUID and count are set to null so it carries only this unit.
        ShopInfoBean.Data clone = item.clone();
        if (isMinUnit) {
            clone.setBeUnit("S");
            clone.setMaxUnit(false);

            // The UUID and count are also written onto the row item, which is how the steppers and
            // setUnitCount find this entry again.
            item.setMinUuid(uuid);
            item.setMinUnitCount(MyStringUtil.getDecimal(count));

            clone.setMinUuid(uuid);
            clone.setMinUnitCount(MyStringUtil.getDecimal(count));
            //赋值null
            clone.setMaxUuid(null);
            clone.setMaxUnitCount(null);

            // Only in detail mode does the unit's current price, and its sale price when one is
            // set, replace the item's current and sale price on both objects.
            if (!mAddWareDialogModel) { //商品详单,单机价格为小包装
                item.setCurrentPrice(item.getCurrentMinPrice());
                clone.setCurrentPrice(item.getCurrentMinPrice());
                // new BigDecimal throws NumberFormatException unless the sale price string is
                // numeric.
                if (MyStringUtil.isNotEmpty(item.getMinSalePrice())) {
                    item.setSalePrice(new BigDecimal(item.getMinSalePrice()));
                    clone.setSalePrice(new BigDecimal(item.getMinSalePrice()));
                }
            }

        } else {
            clone.setBeUnit("B");
            clone.setMaxUnit(true);

            item.setMaxUuid(uuid);
            item.setMaxUnitCount(MyStringUtil.getDecimal(count));

            clone.setMaxUuid(uuid);
            clone.setMaxUnitCount(MyStringUtil.getDecimal(count));
            //赋值null
            clone.setMinUuid(null);
            clone.setMinUnitCount(null);

            if (!mAddWareDialogModel) {//商品详单,单机价格为大包装
                item.setCurrentPrice(item.getCurrentMaxPrice());
                clone.setCurrentPrice(item.getCurrentMaxPrice());
                if (MyStringUtil.isNotEmpty(item.getMaxSalePrice())) {
                    item.setSalePrice(new BigDecimal(item.getMaxSalePrice()));
                    clone.setSalePrice(new BigDecimal(item.getMaxSalePrice()));
                }
            }
        }
        clone.setAddWareModel(mAddWareDialogModel);
        // The entry is stored before the count text is set below, so the text watcher fired by
        // setText finds it and updates it instead of adding a second entry.
        mMapAddWare.put(clone.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + uuid.toString(), clone);
        // With changeUI false (the typed-input path) the view already shows the typed text, so it
        // is left as it is.
        if (changeUI && tvCount != null) {
            tvCount.setText(MyStringUtil.getDecimal(count));
            tvCount.setVisibility(View.VISIBLE);
            btnSub.setVisibility(View.VISIBLE);
        }
        // Marks the ware as added; in add mode this also redraws the list.
        addMapIsAdd(clone.getWareId()); //更新共有Map
        XLog.e("商品2", JSON.toJSONString(clone));
        // The shopping cart is updated with the new clone as an ADD.
        refreshCache(clone, isMinUnit, TypeEnum.ADD);//更新购物车
    }

    /**
     * 删除商品数据
     *
     * @param item      商品
     * @param clone     商品拷贝数据
     * @param isMinUnit 是否最小单位
     * @param key       map集合 的 key
     * @param tvCount   显示的商品数量
     * @param btnSub    减商品的按钮
     * @param changeUI  是否改变商品界面UI显示
     */
    private void delMap(ShopInfoBean.Data item, ShopInfoBean.Data clone, boolean isMinUnit, String key, TextView tvCount, TextView btnSub, boolean changeUI) {
        // Nothing is stored under the key, so there is nothing to remove; this also ends the
        // watcher call fired when the count text is cleared below.
        if (clone == null) {
            return;
        }
        // Works on a copy of the stored clone, so the object removed from the map keeps its count
        // while the copy with the null count goes to refreshCache.
        clone = clone.clone();
        if (isMinUnit) {
            item.setMinUnitCount(null);
            clone.setMinUnitCount(null);
        } else {
            item.setMaxUnitCount(null);
            clone.setMaxUnitCount(null);
        }
        // The item keeps its UUID for this unit, so later input builds the same key, finds no
        // entry and goes through addMap, which gives the unit a new UUID.
        mMapAddWare.remove(key);
        if (changeUI) {
            // The entry is removed before the text is cleared, so the watcher that setText fires
            // reaches delMap with a null clone and returns.
            tvCount.setText("");
            tvCount.setVisibility(View.GONE);
            btnSub.setVisibility(View.GONE);
        }
        // Clears the ware's added mark unless it was passed in as already added or another unit
        // of it is still in the map.
        removeMapIsAdd(key);  //更新共有Map
        // The cart update is sent as DETAIL rather than as a removal type.
        refreshCache(clone, isMinUnit, TypeEnum.DETAIL);//更新购物车
    }

    /**
     * 更新 商品数据
     *
     * @param item      商品
     * @param clone     商品拷贝数据
     * @param isMinUnit 是否最小单位
     * @param count     数量
     * @param tvCount   显示的商品数量
     * @param btnSub    减商品的按钮
     * @param changeUI  是否改变商品界面UI显示
     */
    private void updateMap(ShopInfoBean.Data item, ShopInfoBean.Data clone, boolean isMinUnit, String count, TextView tvCount, TextView btnSub, boolean changeUI) {
        if (clone == null) {
            return;
        }
        // The item's current count follows the last unit changed, whichever unit that is.
        item.setCurrentCount(MyStringUtil.getDecimal(count));
        if (isMinUnit) {
            clone.setBeUnit("S");
            clone.setMaxUnit(false);
            item.setMinUnitCount(MyStringUtil.getDecimal(count));
            clone.setMinUnitCount(MyStringUtil.getDecimal(count));

        } else {
            clone.setBeUnit("B");
            clone.setMaxUnit(true);
            item.setMaxUnitCount(MyStringUtil.getDecimal(count));
            clone.setMaxUnitCount(MyStringUtil.getDecimal(count));

        }
        // The stored clone was taken from the map and is changed in place, so no put is needed;
        // setting the text here fires the watcher, which applies the same count once more.
        if (changeUI) {
            tvCount.setText(MyStringUtil.getDecimal(count));
            tvCount.setVisibility(View.VISIBLE);
            btnSub.setVisibility(View.VISIBLE);
        }
        // The clone is tagged with the current mode before the cart update, the same as addMap
        // does.
        clone.setAddWareModel(mAddWareDialogModel);
        refreshCache(clone, isMinUnit, TypeEnum.UPDATE);//更新购物车
    }


    /**
     * 更新 最小单位 数量
     *
     * @param text    输入的数量
     * @param item    商品
     * @param tvCount 显示的商品数量
     * @param btnSub  减商品的按钮
     */
    private void doInputMinUnit(String text, ShopInfoBean.Data item, TextView tvCount, TextView btnSub) {
        // With no UUID for this unit, nothing is stored yet: non-empty text adds it, and empty
        // text changes nothing.
        if (item.getMinUuid() == null) {
            if (MyStringUtil.isNotEmpty(text)) { //数量不为空
                addMap(item, true, text, tvCount, btnSub, false);
            }
        } else {
            // The UUID exists but the entry may already be gone (deleted earlier), which is why
            // the null-clone case below adds it again.
            String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMinUuid().toString();
            ShopInfoBean.Data clone = mMapAddWare.get(key);
            if (MyStringUtil.isEmpty(text)) {
                //删除 map集合
                delMap(item, clone, true, key, tvCount, btnSub, false);
            } else {
                if (clone == null) {
                    addMap(item, true, text, tvCount, btnSub, false);
                } else {
                    updateMap(item, clone, true, text, tvCount, btnSub, false);
                }
            }
        }
        // The listener is notified on every pass, including when nothing was stored.
        sendListener();
    }


    /**
     * 更新 最大单位 数量
     *
     * @param editable
     * @param item     商品
     * @param tvCount  显示的商品数量
     * @param btnSub   减商品的按钮
     */
    private void doInputMaxUnit(Editable editable, ShopInfoBean.Data item, TextView tvCount, TextView btnSub) {
        // Large-unit twin of doInputMinUnit; it reads the text from the Editable and uses the
        // large-unit UUID and count fields.
        String text = editable.toString();
        if (item.getMaxUuid() == null) {
            if (MyStringUtil.isNotEmpty(text)) { //数量不为空
                addMap(item, false, text, tvCount, btnSub, false);
            }
        } else {
            String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMaxUuid().toString();
            ShopInfoBean.Data clone = mMapAddWare.get(key);
            if (MyStringUtil.isEmpty(text)) {//数量为空
                //删除 map集合
                delMap(item, clone, false, key, tvCount, btnSub, false);
            } else {
                if (clone == null) {
                    addMap(item, false, text, tvCount, btnSub, false);
                } else {
                    updateMap(item, clone, false, text, tvCount, btnSub, false);
                }
            }

        }
        sendListener();
    }

    /**
     * 最小单位数量 加法
     *
     * @param item    商品
     * @param tvCount 显示的商品数量
     * @param btnSub  减商品的按钮
     */
    private void doClickMinUnitAdd(ShopInfoBean.Data item, TextView tvCount, TextView btnSub) {
        if (item.getMinUuid() == null) {
            // The first add of a unit always starts at "1".
            addMap(item, true, "1", tvCount, btnSub, true);
        } else {
            String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMinUuid().toString();
            ShopInfoBean.Data clone = mMapAddWare.get(key);
            // The stored clone's count, not the item's, is the base for the increment; when either
            // is missing the unit is added fresh at "1".
            if (MyNullUtil.isNotNull(clone) && MyNullUtil.isNotNull(clone.getMinUnitCount())) {
                // The count goes through Double, e.g. "2" becomes 2.0 + 1 and is passed on as the
                // string "3.0", which updateMap runs through MyStringUtil.getDecimal.
                updateMap(item, clone, true, "" + (Double.valueOf(clone.getMinUnitCount()) + 1), tvCount, btnSub, true);
            } else {
                addMap(item, true, "1", tvCount, btnSub, true);
            }

        }
        sendListener();
    }

    /**
     * 最小单位数量 减法
     *
     * @param item    商品
     * @param tvCount 显示的商品数量
     * @param btnSub  减商品的按钮
     */
    private void doClickMinUnitSub(ShopInfoBean.Data item, TextView tvCount, TextView btnSub) {
        // Returns without notifying the listener when the item has no small-unit count or UUID.
        if (item.getMinUnitCount() == null || item.getMinUuid()==null){
            return;
        }else {
            String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMinUuid().toString();
            // At a count of "1" the unit entry is deleted instead of being lowered to zero.
            if (MyStringUtil.eq("1", item.getMinUnitCount())) {
                delMap(item, mMapAddWare.get(key), true, key, tvCount, btnSub, true);
            } else {
                ShopInfoBean.Data clone = mMapAddWare.get(key);
                if (clone != null) {
                    // Lowers the stored clone's count, e.g. "3" gives 3.0 - 1, passed as "2.0";
                    // when no entry is stored, nothing changes.
                    updateMap(item, clone, true, "" + (Double.valueOf(clone.getMinUnitCount()) - 1), tvCount, btnSub, true);
                }
            }
            sendListener();
        }

    }


    /**
     * 最大单位数量 加法
     *
     * @param item    商品
     * @param tvCount 显示的商品数量
     * @param btnSub  减商品的按钮
     */
    private void doClickMaxUnitAdd(ShopInfoBean.Data item, TextView tvCount, TextView btnSub) {
        // Large-unit twin of doClickMinUnitAdd, starting at "1" when there is no UUID or no stored
        // count.
        if (item.getMaxUuid() == null) {
            addMap(item, false, "1", tvCount, btnSub, true);
        } else {
            String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMaxUuid().toString();
            ShopInfoBean.Data clone = mMapAddWare.get(key);
            if (MyNullUtil.isNotNull(clone) && MyNullUtil.isNotNull(clone.getMaxUnitCount())) {
                updateMap(item, clone, false, "" + (Double.valueOf(clone.getMaxUnitCount()) + 1), tvCount, btnSub, true);
            } else {
                addMap(item, false, "1", tvCount, btnSub, true);
            }

        }
        sendListener();
    }

    /**
     * 最大单位数量 减法
     *
     * @param item    商品
     * @param tvCount 显示的商品数量
     * @param btnSub  减商品的按钮
     */
    private void doClickMaxUnitSub(ShopInfoBean.Data item, TextView tvCount, TextView btnSub) {
        // Large-unit twin of doClickMinUnitSub; it returns without notifying when there is no
        // large-unit count or UUID.
        if (item.getMaxUnitCount() == null || item.getMaxUuid()==null){
            return;
        }else {
            String key = item.getWareId() + KEY_PING + mAddWareDialogModel + KEY_PING + item.getMaxUuid().toString();
            // At "1" the large-unit entry is deleted; any other count is lowered by one on the
            // stored clone.
            if (MyStringUtil.eq("1", item.getMaxUnitCount())) {
                delMap(item, mMapAddWare.get(key), false, key, tvCount, btnSub, true);
            } else {
                ShopInfoBean.Data clone = mMapAddWare.get(key);
                if (clone != null) {
                    updateMap(item, clone, false, "" + (Double.valueOf(clone.getMaxUnitCount()) - 1), tvCount, btnSub, true);
                }
            }
            sendListener();
        }

    }

    /**
     * @param item      商品
     * @param isMinUnit 是否是最小单位
     * @param typeEnum  枚举类型
     */
    public void refreshCache(ShopInfoBean.Data item, boolean isMinUnit, TypeEnum typeEnum) {
        // Hands the item, unit, mode and change type to WareUtil.chooseWareByShoppingModel; its
        // result is only logged here.
        XLog.e("add 商品-2", JSON.toJSONString(WareUtil.chooseWareByShoppingModel(item, isMinUnit, mAddWareDialogModel, typeEnum)));
    }

    /**
     * @param item
     * @param isMinUnit
     */
    public void refreshCache(ShopInfoBean.Data item, boolean isMinUnit) {
        // Passes a null change type to the three-argument form.
        refreshCache(item, isMinUnit, null);
    }

    private void sendListener() {
        if (listener != null) {
            listener.setOnUnitClickListener();
        }
    }

    private void addMapIsAdd(int wareId) {
        // Sets the mark for any add, even when the ware already had one.
        mMapIsAdd.put(wareId, true);
        // Only add mode shows the added mark, so only then is the list redrawn.
        if (mAddWareDialogModel) {
            notifyDataSetChanged();
        }
    }

    private void removeMapIsAdd(String key) {
        for (Integer id : mAddWareIds) {
            // key.split("@")[0] is the ware id part of a wareId@mode@uuid key, e.g. "15" from
            // "15@true@<uuid>".
            if (MyStringUtil.eq(id, key.split("@")[0])) {
                return;
            }
        }
        for (String mapKey : mMapAddWare.keySet()) {
            // delMap has already removed the key, so any match here is the other unit or an entry
            // stored under the other mode flag; the trailing KEY_PING keeps ware 15 from matching
            // keys of ware 150.
            if (mapKey.startsWith(key.split("@")[0] + KEY_PING)) {
                //另一个单位仍在集合中
                return;
            }
        }
        // map keys are Integer ware ids, so the key prefix has to be converted
        mMapIsAdd.remove(Integer.valueOf(key.split("@")[0]));
        // As in addMapIsAdd, the list is redrawn only in add mode, where the mark is visible.
        if (mAddWareDialogModel) {
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty list seeds no marks.
     */
    private void initMapIsAdd(List<Integer> mAddWareIds) {
        if (MyCollectionUtil.isNotEmpty(mAddWareIds)) {
            for (int id : mAddWareIds) {
                mMapIsAdd.put(id, true);
            }
        }
    }


}
