/*
 * Adds or edits one goods record: initIntent reads the launch extras into fields, initData builds
 * the form and, when a wareId was passed, asks PWareEdit for the record, whose reply arrives in
 * doUI. Saving is two-phase: doSave first uploads any pictures picked from the device,
 * addPicSuccess swaps their local paths for the returned names and calls doSave again, and only a
 * pass with no local pictures builds a WareInput and sends it. saveSuccess then posts a
 * GoodsManagerEvent and closes. The header title follows the source type while loading follows
 * wareId, so the two are decided separately.
 */
package com.torlelio.view.ware.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.deadline.statebutton.StateButton;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.talvatec.qiweibao.R;
import com.torlelio.common.PicPathEnum;
import com.torlelio.common.ServiceWareEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.common.WareQualityUnitEnum;
import com.torlelio.common.WareSourceTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnPicListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.event.GoodsManagerEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.ware.model.WareBean;
import com.torlelio.view.ware.model.param.WareInput;
import com.torlelio.view.ware.parsent.PWareEdit;
import com.torlelio.widget.dialog.MyCameraDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.event.BusProvider;

/**
 * 商品的添加、修改：名称、分类、大小单位的规格价格条码、保质期、预警数量、图片
 * 来源（WareSourceTypeEnum）决定是添加还是修改；扫码添加时带入条码
 */
public class WareEditActivity extends XActivity<PWareEdit> {

    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.et_wareNm)
    EditText mEtWareNm;
    @BindView(R.id.view_ware_is_type)
    View mViewWareIsType;
    @BindView(R.id.tv_ware_is_type)
    TextView mTvWareIsType;
    @BindView(R.id.tv_wareType)
    TextView mTvWareType;
    @BindView(R.id.layout_wareType)
    View mLayoutWareType;
    @BindView(R.id.view_ware_features)
    View mViewWareFeatures;
    @BindView(R.id.et_ware_features)
    EditText mEtWareFeatures;
    @BindView(R.id.sb_submit)
    StateButton mSbSubmit;
    @BindView(R.id.rg_ware)
    RadioGroup RgWare;
    @BindView(R.id.rb_entity_ware)
    RadioButton mRbEntityWare;
    @BindView(R.id.rb_service_ware)
    RadioButton mRbServiceWare;
    @BindView(R.id.tv_customer_type_price)
    View mTvCustomerTypePrice;
    @BindView(R.id.view_ware_auxiliary_info1)
    View mViewWareAuxiliaryInfo1;
    @BindView(R.id.view_sub_ware_auxiliary_info1)
    View mViewSubWareAuxiliaryInfo1;
    @BindView(R.id.tv_ware_auxiliary_info1)
    TextView mTvWareAuxiliaryInfo1;
    @BindView(R.id.view_inner_acc_price)
    View mViewInnerAccPrice;
    @BindView(R.id.view_lowest_sale_price)
    View mViewLowestSalePrice;
    @BindView(R.id.et_inner_acc_price_default)
    EditText mEtInnerAccPriceDefault;
    @BindView(R.id.et_lowest_sale_price)
    EditText mEtLowestSalePrice;
    @BindView(R.id.view_sort)
    View mViewSort;
    @BindView(R.id.view_ware_type_sort)
    View mViewWareTypeSort;
    @BindView(R.id.et_ware_type_sort)
    EditText mEtWareTypeSort;
    @BindView(R.id.tv_max_sort_code)
    TextView mTvMaxSortCode;
    @BindView(R.id.tv_min_sort_code)
    TextView mTvMinSortCode;
    @BindView(R.id.et_sum_sort)
    EditText mEtSumSort;
    @BindView(R.id.et_sum_min_sort)
    EditText mEtSumMinSort;
    @BindView(R.id.view_shop_price)
    View mViewStarPrice;
    @BindView(R.id.et_max_shop_price)
    EditText mEtMaxStarPrice;
    @BindView(R.id.et_min_shop_price)
    EditText mEtMinStarPrice;
    @BindView(R.id.sb_audit)
    StateButton mSbAudit;
    @BindView(R.id.sb_put_on)
    StateButton mSbPutOn;
    @BindView(R.id.view_ware_auxiliary_info2)
    View mViewWareAuxiliaryInfo2;
    @BindView(R.id.view_sub_ware_auxiliary_info2)
    View mViewSubWareAuxiliaryInfo2;
    @BindView(R.id.tv_ware_auxiliary_info2)
    View mTvWareAuxiliaryInfo2;
    @BindView(R.id.et_quality_days)
    EditText mEtQualityDays;
    @BindView(R.id.tv_quality_unit)
    TextView mTvQualityUnit;
    @BindView(R.id.et_quality_alert)
    EditText mEtQualityAlert;
    @BindView(R.id.tv_sup)
    TextView mTvSup;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.et_warn_qty)
    EditText mEtWarnQty;
    @BindView(R.id.layout_add_pic)
    View mLayoutAddPic;
    @BindView(R.id.recyclerView_pic)
    RecyclerView mRecyclerViewPic;
    /**
     * Max-row inputs; doUI and doSave pair them with wareDw, wareGg, lsPrice, wareDj, packBarCode
     * and inPrice.
     */
    @BindView(R.id.et_max_wareDw)
    EditText mEtMaxWareDw;
    @BindView(R.id.et_max_wareGg)
    EditText mEtMaxWareGg;
    @BindView(R.id.et_max_ls_price)
    EditText mEtMaxLsPrice;
    @BindView(R.id.et_max_wareDj)
    EditText mEtMaxWareDj;
    @BindView(R.id.et_max_barCode)
    EditText mEtMaxBarCode;
    @BindView(R.id.et_max_inPrice)
    EditText mEtMaxInPrice;
    @BindView(R.id.layout_max_scan)
    View mLayoutMaxScan;
    /**
     * Filled from hsNum; doSave sends its text as both bUnit and hsNum.
     */
    @BindView(R.id.et_bUnit)
    EditText mEtBUnit;
    @BindView(R.id.view_pf_price)
    View mViewPfPrice;
    @BindView(R.id.view_in_price)
    View mViewInPrice;
    /**
     * Min-row inputs, paired with minWareGg, minUnit, sunitPrice, minLsPrice, beBarCode and
     * minInPrice.
     */
    @BindView(R.id.et_min_wareGg)
    EditText mEtMinWareGg;
    @BindView(R.id.et_min_wareDw)
    EditText mEtMinWareDw;
    @BindView(R.id.et_min_wareDj)
    EditText mEtMinWareDj;
    @BindView(R.id.et_min_ls_price)
    EditText mEtMinLsPrice;
    @BindView(R.id.et_min_barCode)
    EditText mEtMinBarCode;
    @BindView(R.id.et_min_inPrice)
    EditText mEtMinInPrice;
    @BindView(R.id.layout_min_scan)
    View mLayoutMinScan;
    /**
     * Set to 1 whenever a record loads and sent as sUnit.
     */
    @BindView(R.id.et_sUnit)
    EditText mEtSUnit;
    @BindView(R.id.tv_ware_base_info)
    TextView mTvWareBaseInfo;
    @BindView(R.id.view_ware_base_info1)
    View mViewWareBaseInfo1;
    @BindView(R.id.view_ware_base_info2)
    View mViewWareBaseInfo2;

    private WareCatalogTypeEnum wareCatalogTypeEnum;
    /**
     * Never null after initIntent, which falls back to APP_ADD; it picks the header title.
     */
    private WareSourceTypeEnum wareSourceTypeEnum;
    /**
     * Stays null when the serviceType extra matches no ServiceWareEnum, and then the entity radio
     * button is checked.
     */
    private ServiceWareEnum serviceWareEnum;
    /**
     * Empty for a new goods item; when set, initData loads that record and doSave sends the id
     * back so the save applies to it.
     */
    private String wareId;
    /**
     * Starts from the waretype extra, is replaced by the loaded record's value, and is sent on
     * save.
     */
    private String waretype;
    /**
     * Set from the dialog item's mResId as text or from the loaded record; if neither happens it
     * stays null and null is what gets saved.
     */
    private String qualityUnit;//保质期单位：WareQualityUnitEnum的type
    private PublicPicAdapter mPicAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_ware_edit;
    }

    @Override
    public PWareEdit newP() {
        return new PWareEdit();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        // initIntent must run first, because the title below and the radio buttons read the enums
        // it sets.
        initIntent();
        mTvHeadTitle.setText(WareSourceTypeEnum.hasAdd(wareSourceTypeEnum) ? "添加商品" : "修改商品");
        mHeadRight.setVisibility(View.GONE);
        mHeadRight2.setVisibility(View.GONE);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mSbSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSave();
            }
        });
        mTvQualityUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's mResId is stored as the unit type and its mOperName shown as the
                // label, so the saved value is the id, not the shown text.
                MyDialogUtil.getInstance().showDialogQualityUnit(context).setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        qualityUnit = String.valueOf(item.mResId);
                        mTvQualityUnit.setText(item.mOperName);
                    }
                });
            }
        });
        // Exactly one radio is checked: service only for ServiceWareEnum.SERVICE, entity for
        // anything else, null included.
        mRbServiceWare.setChecked(ServiceWareEnum.SERVICE == serviceWareEnum);
        mRbEntityWare.setChecked(ServiceWareEnum.SERVICE != serviceWareEnum);
        // The picture adapter must exist before the detail request, because doUI writes the loaded
        // pictures into it.
        initAdapterPic();
        // Only a non-empty wareId triggers a load; otherwise the form keeps the intent values.
        if (MyStringUtil.isNotEmpty(wareId)) {
            getP().queryWare(context, wareId);
        }
    }

    private void initIntent() {
        wareCatalogTypeEnum = WareCatalogTypeEnum.getByType(getIntent().getStringExtra("catalogType"));
        wareSourceTypeEnum = WareSourceTypeEnum.getByType(getIntent().getStringExtra("sourceType"));
        // A missing or unrecognized sourceType defaults to APP_ADD, so the screen opens as an add.
        if (wareSourceTypeEnum == null) {
            wareSourceTypeEnum = WareSourceTypeEnum.APP_ADD;
        }
        String serviceType = getIntent().getStringExtra("serviceType");
        // The loop does not break, so if several enums share a type the last match wins; with no
        // match serviceWareEnum stays null.
        for (ServiceWareEnum e : ServiceWareEnum.values()) {
            if (MyStringUtil.eq(serviceType, e.getType())) {
                serviceWareEnum = e;
            }
        }
        wareId = getIntent().getStringExtra("wareId");
        waretype = getIntent().getStringExtra("waretype");
        mTvWareType.setText(MyStringUtil.show(getIntent().getStringExtra("waretypeName")));
        // Scan adds prefill the two bar codes, packBarCode into the max row and wareBarCode into
        // the min row; a later doUI overwrites both.
        mEtMaxBarCode.setText(MyStringUtil.show(getIntent().getStringExtra("packBarCode")));
        mEtMinBarCode.setText(MyStringUtil.show(getIntent().getStringExtra("wareBarCode")));
    }

    public void doUI(WareBean ware) {
        // A missing record leaves the form with the intent values.
        if (ware == null) {
            return;
        }
        // The record's category replaces the one from the intent, so save sends the stored
        // category.
        waretype = ware.getWaretype();
        mEtWareNm.setText(MyStringUtil.show(ware.getWareNm()));
        mTvWareType.setText(MyStringUtil.show(ware.getWaretypeNm()));
        mEtWareFeatures.setText(MyStringUtil.show(ware.getWareFeatures()));
        mEtMaxWareDw.setText(MyStringUtil.show(ware.getWareDw()));
        mEtMaxWareGg.setText(MyStringUtil.show(ware.getWareGg()));
        // Money and quantity fields go through getDecimal, plain text fields through show.
        mEtMaxWareDj.setText(MyStringUtil.getDecimal(ware.getWareDj()));
        mEtMaxLsPrice.setText(MyStringUtil.getDecimal(ware.getLsPrice()));
        mEtMaxInPrice.setText(MyStringUtil.getDecimal(ware.getInPrice()));
        mEtMaxBarCode.setText(MyStringUtil.show(ware.getPackBarCode()));
        mEtMinWareDw.setText(MyStringUtil.show(ware.getMinUnit()));
        mEtMinWareGg.setText(MyStringUtil.show(ware.getMinWareGg()));
        mEtMinWareDj.setText(MyStringUtil.getDecimal(ware.getSunitPrice()));
        mEtMinLsPrice.setText(MyStringUtil.getDecimal(ware.getMinLsPrice()));
        mEtMinInPrice.setText(MyStringUtil.getDecimal(ware.getMinInPrice()));
        mEtMinBarCode.setText(MyStringUtil.show(ware.getBeBarCode()));
        mEtBUnit.setText(MyStringUtil.show(ware.getHsNum()));
        // The min row's ratio is always shown as 1, while the max row's comes from hsNum.
        mEtSUnit.setText("1");
        mEtWarnQty.setText(MyStringUtil.getDecimal(ware.getWarnQty()));
        mEtQualityDays.setText(MyStringUtil.show(ware.getQualityDays()));
        // The raw unit type is kept even when no enum matches; the label is then blank but the old
        // value is still saved.
        qualityUnit = ware.getQualityUnit();
        WareQualityUnitEnum unit = WareQualityUnitEnum.getByType(qualityUnit);
        mTvQualityUnit.setText(unit == null ? "" : unit.getText());
        mEtQualityAlert.setText(MyStringUtil.show(ware.getQualityAlert()));
        mEtLowestSalePrice.setText(MyStringUtil.getDecimal(ware.getLowestSalePrice()));
        mEtInnerAccPriceDefault.setText(MyStringUtil.getDecimal(ware.getInnerAccPriceDefault()));
        // setNewData replaces the grid, so pictures added before this reply arrives are dropped
        // from it.
        if (ware.getWarePicList() != null) {
            mPicAdapter.setNewData(ware.getWarePicList());
        }
    }

    /**
     * 商品图片：添加（拍照、相册）、删除；新选的图片保存时先上传
     */
    private void initAdapterPic() {
        // Three pictures per row.
        mRecyclerViewPic.setLayoutManager(new GridLayoutManager(context, 3));
        mPicAdapter = new PublicPicAdapter(context);
        mRecyclerViewPic.setAdapter(mPicAdapter);
        mPicAdapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int position, PublicPicBean bean) {
                // Deleting only drops the entry from the adapter, so a removed server picture is
                // left out of the next save's picture list.
                mPicAdapter.remove(position);
            }
        });
        mLayoutAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the current count of pictures in the grid.
                new MyCameraDialog(context, mPicAdapter.getData().size(), true).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选图返回（RESULT_CODE_ITEMS）：本地图片加到图片列表，保存时上传
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The picker returns an ArrayList of ImageItem under extra_result_items; the cast is
            // unchecked.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (MyCollectionUtil.isNotEmpty(images)) {
                for (ImageItem image : images) {
                    PublicPicBean picBean = new PublicPicBean();
                    picBean.setPic("file://" + image.path);
                    mPicAdapter.addData(picBean);
                }
            }
        }
    }

    private static String text(TextView textView) {
        // Trimmed, so surrounding spaces never reach the request, e.g. " 12.5 " is sent as "12.5".
        return textView.getText().toString().trim();
    }

    private void doSave() {
        String wareNm = text(mEtWareNm);
        // Checks run in order, name first and then the max-row wareDw, and each failure warns and
        // returns before any upload starts.
        if (MyStringUtil.isEmpty(wareNm)) {
            ToastUtils.warning("请输入商品名称");
            return;
        }
        if (MyStringUtil.isEmpty(text(mEtMaxWareDw))) {
            ToastUtils.warning("请输入大单位");
            return;
        }
        // 有新选的图片时先上传，上传后换成服务器的图片名再保存
        List<String> paths = new ArrayList<>();
        for (PublicPicBean pic : mPicAdapter.getData()) {
            if (MyStringUtil.isStartsWith(pic.getPic(), "file://")) {
                paths.add(MyStringUtil.removeStartsWith(pic.getPic(), "file://"));
            }
        }
        // With local pictures present this call only starts the upload and returns; addPicSuccess
        // later calls doSave again, and the form fields are read on that second pass.
        if (MyCollectionUtil.isNotEmpty(paths)) {
            MyParsentUtil.getInstance().uploadPicMultiple(context, paths, PicPathEnum.PIC_WARE).setOnPicListener(new OnPicListener() {
                @Override
                public void onPicListener(List<CommonPicBean> list) {
                    addPicSuccess(list);
                }
            });
            return;
        }
        WareInput input = new WareInput();
        // wareId is null for an add.
        input.setWareId(wareId);
        input.setWareNm(wareNm);
        input.setWaretype(waretype);
        input.setWareFeatures(text(mEtWareFeatures));
        input.setWareDw(text(mEtMaxWareDw));
        input.setWareGg(text(mEtMaxWareGg));
        input.setWareDj(text(mEtMaxWareDj));
        input.setLsPrice(text(mEtMaxLsPrice));
        input.setInPrice(text(mEtMaxInPrice));
        input.setPackBarCode(text(mEtMaxBarCode));
        input.setMinUnit(text(mEtMinWareDw));
        input.setMinWareGg(text(mEtMinWareGg));
        input.setSunitPrice(text(mEtMinWareDj));
        input.setMinLsPrice(text(mEtMinLsPrice));
        input.setMinInPrice(text(mEtMinInPrice));
        input.setBeBarCode(text(mEtMinBarCode));
        // The same et_bUnit text feeds bUnit and, two lines below, hsNum.
        input.setbUnit(text(mEtBUnit));
        input.setsUnit(text(mEtSUnit));
        input.setHsNum(text(mEtBUnit));
        input.setWarnQty(text(mEtWarnQty));
        input.setQualityDays(text(mEtQualityDays));
        input.setQualityUnit(qualityUnit);
        input.setQualityAlert(text(mEtQualityAlert));
        input.setLowestSalePrice(text(mEtLowestSalePrice));
        input.setInnerAccPriceDefault(text(mEtInnerAccPriceDefault));
        input.setWarePicList(mPicAdapter.getData());
        // The presenter's reply either shows the server message or ends in saveSuccess.
        getP().saveWare(context, input);
    }

    /**
     * 图片上传成功：本地图片依次换成服务器返回的图片名，再保存
     */
    private void addPicSuccess(List<CommonPicBean> list) {
        // i counts only local entries, so the k-th local picture takes the k-th returned name,
        // e.g. grid [server a, local b, local c] with returns [x, y] becomes [a, x, y].
        int i = 0;
        for (PublicPicBean pic : mPicAdapter.getData()) {
            if (MyStringUtil.isStartsWith(pic.getPic(), "file://") && i < list.size()) {
                // pic and picMini both take the same returned name.
                pic.setPic(list.get(i).getName());
                pic.setPicMini(list.get(i++).getName());
            }
        }
        // Runs validation and building again; an entry left unreplaced because fewer names came
        // back than local pictures keeps its prefix and is uploaded again on this pass.
        doSave();
    }

    public void saveSuccess() {
        // The event is posted before the screen closes.
        BusProvider.getBus().post(new GoodsManagerEvent());
        ActivityManager.getInstance().closeActivity(context);
    }
}
