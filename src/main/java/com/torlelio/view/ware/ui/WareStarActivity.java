/*
 * Screen where a barcode for either the large (package) unit or the small unit is scanned or
 * typed, searched through the presenter, and then routed to the ware edit screen. A barcode
 * arrives in one of three ways: the hardware scanner listener registered in onResume, the camera
 * scan returning through onActivityResult, or a search button. Each path calls
 * queryWareListBySearch with a flag that is true for the small unit. doSearch takes a result list
 * and stores that flag in isMinUnit. It then branches on the count: none opens creation, one shows
 * an "already exists" dialog, and several show a picker. A saved boolean preference decides which
 * unit receives scanner input when no field has focus, and which tab is drawn as selected.
 */
package com.torlelio.view.ware.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.common.ServiceWareEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.common.WareSourceTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.longconnection.MyCustomPhoneUtil;
import com.torlelio.view.ware.model.WareBean;
import com.torlelio.view.ware.parsent.PWareStar;
import com.torlelio.widget.dialog.MyWareStarDialog;
import com.torlelio.widget.model.PublicTextBean;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * name: star商品创建
 */

public class WareStarActivity extends XActivity<PWareStar> {
    @BindView(R.id.tab_max_barcode)
    ImageView mTabMaxBarcode;
    @BindView(R.id.et_max_barCode)
    EditText mEtMaxBarCode;
    @BindView(R.id.sb_search_max)
    Button mSbMaxSearch;
    @BindView(R.id.view_max_scan)
    View mViewMaxScan;

    @BindView(R.id.tab_min_barcode)
    ImageView mTabMinBarcode;
    @BindView(R.id.et_min_barCode)
    EditText mEtMinBarCode;
    @BindView(R.id.sb_search_min)
    Button mSbMinSearch;
    @BindView(R.id.view_min_scan)
    View mViewMinScan;

    @BindView(R.id.head_left)
    public View mHeadLeft;
    @BindView(R.id.head_right)
    public View mHeadRight;
    @BindView(R.id.head_right2)
    public View mHeadRight2;
    @BindView(R.id.tv_head_right)
    public TextView mTvHeadRight;
    @BindView(R.id.tv_head_right2)
    public TextView mTvHeadRight2;
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right2)
    public ImageView mIvHeadRight2;

    /**
     * True when the current barcode belongs to the small unit. The scan buttons set it before
     * launching the camera, and doSearch sets it from its argument. onActivityResult and addWare
     * read it, so it must be set before either of them runs.
     */
    private boolean isMinUnit = false;

    /**
     * The single ware from the last one-result search. showDialogWareExit reads its name and id,
     * including later inside the button callback, so doSearch assigns it before showing that
     * dialog.
     */
    WareBean mCurrentData;

    @Override
    protected void onResume() {
        super.onResume();
        /**开启扫码枪扫描监听*/
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String barCode) {
                // The focused field decides the unit. A scan into the large-unit field searches
                // with false, and a scan into the small-unit field searches with true.
                if (mEtMaxBarCode.hasFocus() && MyStringUtil.isNotEmpty(barCode)) {
                    mEtMaxBarCode.setText(barCode);
                    MyEditTextUtil.setSelectionLast(barCode, mEtMaxBarCode);
                    getP().queryWareListBySearch(context, barCode, false);
                } else if (mEtMinBarCode.hasFocus() && MyStringUtil.isNotEmpty(barCode)) {
                    mEtMinBarCode.setText(barCode);
                    MyEditTextUtil.setSelectionLast(barCode, mEtMinBarCode);
                    getP().queryWareListBySearch(context, barCode, true);
                } else {
                    // With neither field focused, the saved preference picks the target. True puts
                    // the code in the large field and searches with false. False puts it in the
                    // small field and searches with true, which is why the flag is passed as
                    // !normalScan.
                    boolean normalScan = SPUtils.getBoolean(ConstantUtils.Sp.WARE_STAR_NORMAL_SCAN_BAR_CODE);
                    if (normalScan) {
                        mEtMaxBarCode.setText(barCode);
                    } else {
                        mEtMinBarCode.setText(barCode);
                    }
                    getP().queryWareListBySearch(context, barCode, !normalScan);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**关闭扫码枪扫描监听*/
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_ware_star;
    }

    @Override
    public PWareStar newP() {
        return new PWareStar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
    }

    private void initUI() {
        initHead();
        initBarCode();
    }


    /**
     * 头部
     */
    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("商品创建");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    /**
     * 拆零包装--条码新增
     */
    private void initBarCode() {
        // The tab images start from the stored preference, the same value the scanner listener
        // reads for unfocused input.
        setTabImage(SPUtils.getBoolean(ConstantUtils.Sp.WARE_STAR_NORMAL_SCAN_BAR_CODE));
        /**专属机隐藏扫码按钮*/
        if (MyCustomPhoneUtil.getInstance().isCustomPhone()) {
            mViewMaxScan.setVisibility(View.GONE);
            mViewMinScan.setVisibility(View.GONE);
        }
        mSbMaxSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text is trimmed before the search; an empty field is still sent to the
                // presenter.
                String barCode = mEtMaxBarCode.getText().toString().trim();
                getP().queryWareListBySearch(context, barCode, false);
            }
        });
        mSbMinSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String barCode = mEtMinBarCode.getText().toString().trim();
                getP().queryWareListBySearch(context, barCode, true);
            }
        });

        /**tab设置默认扫描的单位*/
        mTabMaxBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tab only opens a confirmation; the preference changes only in that
                // dialog's confirm callback.
                showDialogChangeNormalFragment("大", true);
            }
        });

        mTabMinBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogChangeNormalFragment("小", false);
            }
        });

        mViewMaxScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before starting the camera so onActivityResult knows which field receives
                // the result and which flag to search with.
                isMinUnit = false;
                MyScanUtil.getInstance().startScan(context);
            }
        });

        mViewMinScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMinUnit = true;
                MyScanUtil.getInstance().startScan(context);
            }
        });
    }

    /**
     * is max
     * 展示选择tab
     */
    public void showDialogChangeNormalFragment(String unit, boolean max) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("是否默认扫描" + unit + "单位条码吗？").show();
        // The first button gets no listener. The second stores max and redraws the tabs:
        // confirming on the small tab stores false, so later unfocused scans fill the small-unit
        // field.
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                SPUtils.setBoolean(ConstantUtils.Sp.WARE_STAR_NORMAL_SCAN_BAR_CODE, max);
                setTabImage(max);
            }
        });
    }

    /**
     * is default max
     */
    public void setTabImage(boolean isMaxDefault) {
        // Both tabs are reset first, so exactly one ends up selected.
        mTabMaxBarcode.setImageResource(R.mipmap.ic_audit_tab_unselect);
        mTabMinBarcode.setImageResource(R.mipmap.ic_audit_tab_unselect);
        if (isMaxDefault) {
            mTabMaxBarcode.setImageResource(R.mipmap.ic_audit_tab_select);
        } else {
            mTabMinBarcode.setImageResource(R.mipmap.ic_audit_tab_select);
        }
    }

    /**
     * 搜索
     *
     * @param isDanWei  是否小单位
     */
    public void doSearch(List<WareBean> list, String search, boolean isDanWei) {
        // Stored first because addWare, reached from any branch here or from the dialogs, reads it
        // to choose the barcode parameter.
        isMinUnit = isDanWei;
        if (MyCollectionUtil.isNotEmpty(list)) {
            // For example, a one-item list sets mCurrentData and shows the exists dialog, a
            // three-item list shows the picker, and an empty list goes straight to creation.
            if (list.size() == 1) {/** 查询到1个商品 */
                mCurrentData = list.get(0);
                showDialogWareExit(search);
            } else {/** 查询到多个商品 */
                showDialogWareM(list, search);
            }
        } else {/** 未查询到商品 */
            addWare(search);
        }
    }

    public void addWare(String search) {
        String url;
        String packageBarCode = null;
        String wareBarCode = null;
        // The searched code becomes the ware barcode when isMinUnit is true, otherwise the package
        // barcode. The other one stays null, and both are handed to the edit screen in STAR_ADD
        // mode.
        if (isMinUnit) {
            String barCode = "&beBarCode";
            url = Constans.H5_BASE_URL + "token=" + SPUtils.getTK() + "#/mall/star/ware/wareCreate?" + barCode + "=" + search;
            wareBarCode = search;
        } else {
            String barCode = "&packBarCode";
            url = Constans.H5_BASE_URL + "token=" + SPUtils.getTK() + "#/mall/star/ware/wareCreate?" + barCode + "=" + search;
            packageBarCode = search;
        }
        ActivityManager.getInstance().jumpToWareEditActivity(context, WareCatalogTypeEnum.STAR_WARE,
                WareSourceTypeEnum.STAR_ADD, null, ServiceWareEnum.KIND, null, null, packageBarCode, wareBarCode, false);
    }


    /**
     * 查询到多个商品
     */
    public void showDialogWareM(List<WareBean> list, final String search) {
        // Wares are converted to PublicTextBean items for the picker. Picking one opens the edit
        // screen in STAR_UPDATE mode with that item's id as a string. The add button creates a new
        // ware with the same code.
        MyWareStarDialog dialog = new MyWareStarDialog(context, MyClassConvertUtil.getPublicTextListByWare(list));
        dialog.show();
        dialog.setOnClickListener(new MyWareStarDialog.OnClickListener() {
            @Override
            public void onItemClickListener(PublicTextBean bean) {
                String url = Constans.H5_BASE_URL + "token=" + SPUtils.getTK() + "#/mall/star/ware/wareCreate?&wareId=" + bean.getId();
                ActivityManager.getInstance().jumpToWareEditActivity(context, WareCatalogTypeEnum.STAR_WARE,
                        WareSourceTypeEnum.STAR_UPDATE, bean.getId() + "", ServiceWareEnum.KIND, null, null, null, null,false);
            }

            @Override
            public void onAddClickListener() {
                addWare(search);
            }
        });
    }

    /**
     * 查询到1个商品
     */
    public void showDialogWareExit(final String search) {
        // Three buttons: cancel, open details, and add directly. Cancel has a null listener, open
        // details opens mCurrentData in STAR_UPDATE mode, and add directly goes through addWare
        // with the searched code.
        NormalDialog dialog = new NormalDialog(context);
        dialog.title(mCurrentData.getWareNm())
                .content(search + "条码已存在")
                .btnNum(3)
                .btnTextColor(MyColorUtil.getColorResId(R.color.gray_6),
                        MyColorUtil.getColorResId(dev.utils.R.color.blue), MyColorUtil.getColorResId(dev.utils.R.color.blue))
                .btnText("取消", "进入详情", "直接添加").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                String url = Constans.H5_BASE_URL + "token=" + SPUtils.getTK() + "#/mall/star/ware/wareCreate?&wareId=" + mCurrentData.getWareId();
                ActivityManager.getInstance().jumpToWareEditActivity(context, WareCatalogTypeEnum.STAR_WARE,
                        WareSourceTypeEnum.STAR_UPDATE, mCurrentData.getWareId() + "", ServiceWareEnum.KIND, null, null, null, null,false);
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                addWare(search);
            }
        });
    }


    /**
     * 扫码枪之外的扫码结果（内置扫码java）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is pulled from the request code and intent. An empty result only shows a
        // toast and skips the search.
        String scanResult = MyScanUtil.getInstance().getScanResult(requestCode, data);
        if (MyStringUtil.isNotEmpty(scanResult)) {
            if (isMinUnit)
                mEtMinBarCode.setText(scanResult);
            else
                mEtMaxBarCode.setText(scanResult);
            // isMinUnit here is the value set by whichever scan button launched the camera, so the
            // result lands in that field and searches with the matching flag.
            getP().queryWareListBySearch(context, scanResult, isMinUnit);
        } else {
            ToastUtils.showCustomToast("扫描内容为空");
        }
    }
}
