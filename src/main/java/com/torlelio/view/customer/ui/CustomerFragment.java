/*
 * Shows a paged, searchable customer list, either the user's own customers (mType 0) or nearby
 * ones, inside CustomerManagerActivity. A refresh usually gets a location fix first, stores it,
 * and then asks the presenter for page 1 with the coordinates and the SearchResult filter. The
 * presenter reports back through refreshAdapter, refreshAdapterDelSuccess, closeRefresh or
 * updateCustomerPicSuccess. A tap on a row's child view records mCurrentData and mCurrentPosition,
 * and the later edit, delete and upload flows act on that row. Picked images arrive through
 * PhotoEvent or onActivityResult and are uploaded under the category held in mPicPathEnum.
 */
package com.torlelio.view.customer.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.IntoPhotoEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PicPathEnum;
import com.torlelio.common.ToStepEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.event.MineClientEvent;
import com.torlelio.event.PhotoEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.OtherUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.customer.adapter.CustomerAdapter;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.customer.parsent.PMineCustomerFragment;
import com.torlelio.view.flow.ui.FlowCameraVoiceActivity;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.zenmelio.cashier.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.ActionSheetDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.cnlife.view.widget.MyLoadingDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic argument ties the fragment to PMineCustomerFragment, which newP creates and getP
 * returns for every query, upload, delete and transfer.
 */
public class CustomerFragment extends XFragment<PMineCustomerFragment> {

    /**
     * Hidden in initSearch when the user lacks the menu permission checked there. Its click is
     * handled by onClickView.
     */
    @BindView(R.id.btn_flow_call_on)
    Button btnFlowCall;

    /**
     * Created in initAdapter. refreshAdapter replaces or extends its data, and the delete and
     * picture callbacks change single rows.
     */
    CustomerAdapter mMineAdapter;
    @BindView(com.talvatec.qiweibao.R.id.recyclerView)
    RecyclerView mRvMineClient;
    @BindView(com.talvatec.qiweibao.R.id.et_search)
    EditText mEtSearch;
    @BindView(com.talvatec.qiweibao.R.id.sb_search)
    StateButton mSbSearch;
    @BindView(com.talvatec.qiweibao.R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(com.talvatec.qiweibao.R.id.parent)
    View parent;
    @BindView(com.talvatec.qiweibao.R.id.iv_screen)
    ImageView mIvScreen;

    private String mPathUrl;
    /**
     * Both are set on every row child click, before any dialog opens, so later delete, transfer
     * and upload callbacks act on that row.
     */
    MineCustomerBean mCurrentData;
    int mCurrentPosition;

    /**
     * Set before the picker opens and passed to uploadPic. A null value or the store path makes
     * updateCustomerPicSuccess replace the row's store picture.
     */
    PicPathEnum mPicPathEnum;
    /**
     * pageNo is the page currently shown. mLoadingPage is the page most recently requested.
     */
    private int pageNo = 1;
    private int mLoadingPage = 1;
    /**
     * Zero until a location fix succeeds or cached values are read. These are sent with every
     * query, including offline queries that skip the location step.
     */
    private double latitude, longitude;
    /**
     * True only when the fix failed and cached coordinates were loaded. refreshAdapter passes it
     * to the adapter.
     */
    private boolean isNoLatLng = false;

    /**
     * Holds the current filter. initData builds it by list type, doSearch updates its text, and
     * the filter popup can replace it entirely.
     */
    private SearchResult mSearchResult;

    /**
     * Leaves mType at its default of 0.
     */
    public CustomerFragment() {

    }

    /**
     * The lint warning is suppressed because the list type is passed through a constructor
     * argument rather than through arguments.
     */
    @SuppressLint("ValidFragment")
    public CustomerFragment(int type) {
        this.mType = type;
    }

    //客户类型(0 我的 1附近)
    int mType;

    @Override
    public PMineCustomerFragment newP() {
        return new PMineCustomerFragment();
    }

    /**
     * Refresh resets the requested page to 1. Load-more asks for the page after the one shown.
     */
    public void queryData(boolean isRefresh) {
        if (isRefresh) {
            mLoadingPage = 1;
        } else {
            // Load-more asks for the next page. refreshAdapter moves pageNo to it only when the
            // result arrives, then reads pageNo to choose between replacing and appending.
            mLoadingPage = pageNo + 1;
        }
        // The presenter gets the list type, page, coordinates and filter together, so any change
        // to these must happen before this call.
        getP().queryMineCustomer(context, mType, mLoadingPage, latitude, longitude, mSearchResult);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * autoRefresh fires the refresh listener, so this reload also gets a new location fix first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineClientEvent event) {
        //刷新新的客户
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoEvent event) {
        // Only photo events tagged for this screen are handled, which matches the tag passed to
        // zoomPic for store photos.
        if (MyStringUtil.eq(IntoPhotoEnum.INTO_MINE_CUSTOMER.getType(), event.getType())) {
            doPicResult(event.getImages());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The filter must exist before initUI, because the search listeners and the popup read it.
        if (mType == 0) {
            mSearchResult = SearchResultUtil.initByMineCustomer();
        } else {
            mSearchResult = SearchResultUtil.initByNearCustomer();
        }
        initUI();
        // Starts the first load, either through a location fix or directly when offline.
        initLocation();
    }

    private void initUI() {
        initSearch();
        initAdapter();
    }

    private void initSearch() {
        mEtSearch.setHint("客户名称或首拼音");
        mIvScreen.setVisibility(View.VISIBLE);
        // The keyboard search action and the search button both run doSearch.
        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
            @Override
            public void onSearchListener(String key) {
                doSearch();
            }
        });
        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        mIvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPublicSearch();
            }
        });

        // The call-on button stays visible only with the menu permission checked here.
        if (!MyMenuUtil.hasMenuCustomerLDDK()) {
            btnFlowCall.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces only the text part of the filter and keeps any other conditions chosen in the
     * popup. It always restarts at page 1.
     */
    public void doSearch() {
        SearchBean searchBean = new SearchBean();
        searchBean.setSearch(mEtSearch.getText().toString().trim());
        mSearchResult.setSearch(searchBean);
        queryData(true);
    }

    private void initAdapter() {
        mRvMineClient.setLayoutManager(new LinearLayoutManager(context));
        mRvMineClient.addItemDecoration(MyDividerUtil.getH5CGray(context));

        // The adapter gets the activity's static order type and this fragment's list type, so row
        // rendering depends on both.
        mMineAdapter = new CustomerAdapter(CustomerManagerActivity.orderTypeEnum, mType);
        mRvMineClient.setAdapter(mMineAdapter);

        mMineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row is read from the adapter's current data by position, so it must be read
                // before the data changes.
                MineCustomerBean mDatas = (MineCustomerBean) baseQuickAdapter.getData().get(position);
                mCurrentData = mDatas;
                mCurrentPosition = position;
                switch (view.getId()) {
                    case com.talvatec.qiweibao.R.id.parent://item点击

                        onItemClickView(baseQuickAdapter, position);
                        break;
                    case com.talvatec.qiweibao.R.id.iv_customer_pic://门面照

                        mPicPathEnum = PicPathEnum.PIC_CUSTOMER_STORE;

                        List<PublicPicBean> publicPicBeans = mDatas.getCustomerStorePicList();
                        if (MyCollectionUtil.isNotEmpty(publicPicBeans)) {
                            String[] images = new String[publicPicBeans.size()];
                            for (int i = 0; i < publicPicBeans.size(); i++) {
                                String url = publicPicBeans.get(i).getPic();
                                if (!MyStringUtil.isStartsWith(url, "file://")) {
                                    url = Constans.IMGROOTHOST + url;
                                }
                                images[i] = url;
                            }

                            // The photo-screen tag makes any returned PhotoEvent match the filter
                            // in onEvent.
                            ActivityManager.getInstance().zoomPic(context, images, 1, true,
                                    IntoPhotoEnum.INTO_MINE_CUSTOMER);
                        } else {
                            // With no store photo, the user is asked to take or pick one, and it
                            // is uploaded under the store category set above.
                            showActionSheetDialog();
                        }
                        break;

                    case com.talvatec.qiweibao.R.id.sb_nav://导航

                        ActivityManager.getInstance().jumpActivityNavMap(context, mDatas.getLatitude(), mDatas.getLongitude(),
                                mDatas.getAddress());
                        break;
                    case com.talvatec.qiweibao.R.id.tv_edit://编辑
                        showDialogEditClient();
                        break;
                    case com.talvatec.qiweibao.R.id.sb_order: {
                        // Each order button opens the order step only when its menu check passes,
                        // and it passes the recorded row.
                        if (MyMenuUtil.hasMenuDhOrder(true)) {
                            ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_DHXD_ADD,
                                    mCurrentData);
                        }
                    }
                    break;
                    case com.talvatec.qiweibao.R.id.sb_special_order: {
                        if (MyMenuUtil.hasMenuTjOrder(true)) {
                            ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_TJ_ADD,
                                    mCurrentData);
                        }
                    }
                    break;
                    case com.talvatec.qiweibao.R.id.sb_retreat_order: {
                        if (MyMenuUtil.hasMenuDhReturn(true)) {
                            ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_RED_ADD,
                                    mCurrentData);
                        }
                    }
                    break;
                    default:

                        break;
                }

            }
        });

        // Pull-to-refresh goes through initLocation, so coordinates are renewed before page 1 is
        // queried.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initLocation();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page through queryData's load-more branch.
                queryData(false);
            }
        });

    }

    /**
     * Gets a fix from the map utility and then always queries page 1, whether the fix succeeds,
     * fails or errors. latitude, longitude and isNoLatLng decide the coordinates sent.
     */
    private void initLocation() {
        // Offline, no fix is attempted, and the coordinates already held in the fields are used.
        if (MyNetWorkUtil.isNetworkNotConnected()) {
            queryData(true);
            return;
        }

        showDialogUpload();

        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation bdLocation) {
                isNoLatLng = false;
                // The fix is treated as failed when the latitude is empty as text or matches the
                // literal compared here.
                if (MyStringUtil.isEmpty("" + bdLocation.getLatitude()) ||
                        MyStringUtil.eq("4.9E-324", bdLocation.getLatitude())) {
                    ToastUtils.showCustomToast("定位失败，取上次定位点");
                    String locationLatitude = SPUtils.getSValues(ConstantUtils.Sp.CUSTOMER_LATITUDE);
                    String locationLongitude = SPUtils.getSValues(ConstantUtils.Sp.CUSTOMER_LONGITUDE);

                    // Cached values are used only when both exist. Otherwise latitude and
                    // longitude keep their previous values and isNoLatLng stays false.
                    if (MyStringUtil.isNotEmpty(locationLatitude) && MyStringUtil.isNotEmpty(locationLongitude)) {
                        latitude = Double.valueOf(locationLatitude);
                        longitude = Double.valueOf(locationLongitude);
                        isNoLatLng = true;
                    }
                } else {

                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                    // Saved as strings so a later failed fix can fall back to them.
                    SPUtils.setValues(ConstantUtils.Sp.CUSTOMER_LATITUDE, latitude + "");
                    SPUtils.setValues(ConstantUtils.Sp.CUSTOMER_LONGITUDE, longitude + "");
                }

                dismissUpload();

                queryData(true);
            }

            @Override
            public void setErrorListener() {
                dismissUpload();
                queryData(true);
            }

            @Override
            public void setAddressListener(String addr) {
            }
        });

    }

    /**
     * Created lazily in showDialogUpload. dismissUpload clears it to null, so the next show builds
     * a new dialog.
     */
    private MyLoadingDialog dialogScanPay;

    public void showDialogUpload() {
        if (dialogScanPay == null) {
            dialogScanPay = new MyLoadingDialog(context, "获取定位中");
            dialogScanPay.setCanceledOnTouchOutside(true);
        }
        dialogScanPay.show();
    }

    public void dismissUpload() {
        if (dialogScanPay != null) {
            dialogScanPay.dismiss();
            dialogScanPay = null;
        }
    }

    /**
     * The customer count from the latest load, kept so a delete can post count minus one.
     */
    int total;

    /**
     * Called by the presenter with one page of rows, the total count, and whether there are no
     * more rows. It decides between replacing and appending, posts the total for the own-customer
     * list, and ends the refresh or load-more animation.
     */
    public void refreshAdapter(List<MineCustomerBean> mDatas, int total, boolean isNoMoreData) {
        mMineAdapter.setNoLatLng(isNoLatLng);

        // pageNo takes the page that queryData requested, so 1 means the list is replaced and
        // anything higher means rows are appended.
        pageNo = mLoadingPage;
        if (pageNo == 1) {
            //刷新
            mMineAdapter.setNewData(mDatas);
            mRefreshLayout.finishRefresh();

            // Clears any earlier no-more-data state so load-more works again after a refresh.
            mRefreshLayout.setNoMoreData(false);
        } else {
            mMineAdapter.addData(mDatas);
            mRefreshLayout.finishLoadMore();
        }

        // Only the own-customer list posts its total, and only when hosted by
        // CustomerManagerActivity.
        if (mType == 0 && context instanceof CustomerManagerActivity) {
            this.total = total;
            MyBusProviderUtil.refreshCustomer(total);
        }

        // The no-more-data footer and toast appear only when the page is empty and the presenter
        // also reports no more data.
        if (MyCollectionUtil.isEmpty(mDatas)) {
            //没有更多数据
            if (isNoMoreData) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                ToastUtils.showCustomToast("没有更多数据");
            }
        }

        // dismissUpload does nothing for a null dialog, so calling it again after the location
        // callback has no effect.
        dismissUpload();
    }

    /**
     * Removes the row recorded by the last child click, then for the own-customer list posts the
     * reduced count.
     */
    public void refreshAdapterDelSuccess() {
        mMineAdapter.remove(mCurrentPosition);
        mMineAdapter.notifyDataSetChanged();
        if (mType == 0 && context instanceof CustomerManagerActivity) {
            // Lowers the total stored by the last type-0 load by one and posts it.
            MyBusProviderUtil.refreshCustomer(--total);
        }
    }

    /**
     * Stops both the refresh and load-more animations without changing the data.
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * The action depends on the activity's order type. When adding a customer, it opens the step
     * screen with the customer's fields. When choosing a supplier or a customer for an order, it
     * closes the screen and posts the choice on the bus.
     */
    private void onItemClickView(BaseQuickAdapter baseQuickAdapter, int position) {
        MineCustomerBean mCustomer = (MineCustomerBean) baseQuickAdapter.getData().get(position);
        if (OrderTypeEnum.ORDER_CUSTOMER_ADD == CustomerManagerActivity.orderTypeEnum) {
            ActivityManager.getInstance().jumpToStepActivity(context, ToStepEnum.STEP_MINE_CUSTOMER,
                    mCustomer.getId(),
                    mCustomer.getKhNm(),
                    mCustomer.getAddress(),
                    mCustomer.getTel(),
                    mCustomer.getMobile(),
                    mCustomer.getLinkman(),
                    mCustomer.getLongitude(),
                    mCustomer.getLatitude(),
                    mCustomer.getLocationTag(),
                    null,
                    mCustomer.getEpCustomerId(),
                    mCustomer.getEpCustomerName(),
                    mCustomer.getHzfsNm(),
                    mCustomer.getSettleType(),
                    mCustomer.getXsjdNm(),
                    mCustomer.getShZt()
            );
        } else if (OrderTypeEnum.SUP_ADD == CustomerManagerActivity.orderTypeEnum) {
            // The activity is closed before the chosen row is posted as the supplier.
            ActivityManager.getInstance().closeActivity(context);
            MyBusProviderUtil.orderChooseSup(mCustomer);
        } else {
            ActivityManager.getInstance().closeActivity(context);
            MyBusProviderUtil.orderChooseCustomerByMineCustomer(mCustomer);
        }
    }

    @OnClick({R.id.btn_flow_call_on})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_flow_call_on:
                ActivityManager.getInstance().jumpActivity(context, FlowCameraVoiceActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Transfer and attachments are always listed. Disable appears only for admins and agreements
     * only with the menu permission, so row positions shift.
     */
    private void showDialogEditClient() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("转让客户", 0));
        if (SPUtils.hasAdmin()) {
            items.add(new DialogMenuItem("禁用客户", 1));
        }
        if (MyMenuUtil.hasMenuAddCustomerAgreement()) {
            items.add(new DialogMenuItem("合作协议", 2));
        }
        items.add(new DialogMenuItem("客户附件", 3));
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("编辑客户").show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The switch uses each item's mResId rather than its list position, because
                // optional items may be missing.
                switch (items.get(position).mResId) {
                    case 0:
                        showDialogMember();
                        break;
                    case 1:
                        // Sends the recorded row's id to the presenter's delete call.
                        getP().delDataClient(context, String.valueOf(mCurrentData.getId()));
                        break;
                    case 2:
                        // The category is set before the picker opens, so the upload that follows
                        // files the image under it.
                        mPicPathEnum = PicPathEnum.PIC_CUSTOMER_AGREEMENT;
                        showActionSheetDialog();
                        break;
                    case 3:
                        mPicPathEnum = PicPathEnum.PIC_CUSTOMER_ATTACH;
                        showActionSheetDialog();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Both are kept between dialog openings, so the tree and the previous selection reappear when
     * the dialog opens again.
     */
    public List<TreeBean> memberTreeList = new ArrayList<>();
    Map<Integer, Integer> checkMemberMap = new LinkedHashMap<>();

    public void showDialogMember() {
        MyDialogUtil.getInstance().showDialogMember(context, memberTreeList, null, checkMemberMap, false)
                .setOnTreeCheckListener(new OnTreeCheckListener() {
            @Override
            public void onTreeListener(List<TreeBean> mDatas, String checked, String ckName, Map<Integer,
                    Integer> checkMap, String parentNames) {
                memberTreeList = mDatas;
                // The map is cleared and refilled in place rather than replaced, keeping the same
                // instance passed to the dialog.
                checkMemberMap.clear();
                checkMemberMap.putAll(checkMap);

                // The selection from the tree dialog becomes the transfer target for the recorded
                // row.
                getP().changeCustomer(context, String.valueOf(mCurrentData.getId()), checked);
            }
        });
    }

    private void showActionSheetDialog() {
        String[] stringItems = {"拍照", "相册"};
        // Anchored to the parent view. The two items give positions 0 and 1.
        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, parent);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();

                // Position 0 is the camera. Any other position opens the album.
                if (position == 0) {
                    MyImageUtil.getInstance().getImageFromCamera(context, false, false);
                } else {
                    MyImageUtil.getInstance().getImageFromAlbum(context, false, false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only ImagePicker.RESULT_CODE_ITEMS with data is handled; the picked images come under
        // "extra_result_items".
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The cast assumes the extra holds an ArrayList of ImageItem.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            doPicResult(images);
        }
    }

    /**
     * Only the first image is uploaded. An empty or null list does nothing.
     */
    private void doPicResult(ArrayList<ImageItem> images) {
        if (MyCollectionUtil.isNotEmpty(images)) {
            ImageItem bean = images.get(0);
            mPathUrl = "file://" + bean.path;
            getP().uploadPic(context, String.valueOf(mCurrentData.getId()), bean.path, mPicPathEnum);
        }
    }

    public void updateCustomerPicSuccess() {

        // Only a store-photo upload, or an upload with no category set, changes the row. The row's
        // store list becomes a single entry for the local file.
        if (mPicPathEnum == null || mPicPathEnum.getPath().equals(PicPathEnum.PIC_CUSTOMER_STORE.getPath())) {
            List<PublicPicBean> unboundList = new ArrayList<>();
            PublicPicBean publicPicBean = new PublicPicBean();
            publicPicBean.setPic(mPathUrl);
            publicPicBean.setPicMini(mPathUrl);
            unboundList.add(publicPicBean);
            mCurrentData.setCustomerStorePicList(unboundList);
            // The row object is passed as the payload to notifyItemChanged for the recorded
            // position.
            mMineAdapter.notifyItemChanged(mCurrentPosition, mCurrentData);
        }
        // Runs after every successful upload, whatever the category.
        OtherUtils.resetStepStatus(context);
    }

    public void showDialogPublicSearch() {
        MyPublicSearchPopup mp = new MyPublicSearchPopup(context);
        mp.init(mSearchResult).setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult searchResult) {
                // The popup's result replaces the whole filter, and the list reloads from page 1
                // with it.
                mSearchResult = searchResult;
                queryData(true);

                // The search text is copied into the box with the cursor at the end, so a later
                // doSearch keeps the same text.
                mEtSearch.setText(MyStringUtil.show(mSearchResult.getSearch().getSearch()));
                MyEditTextUtil.setSelectionLast(mSearchResult.getSearch().getSearch(), mEtSearch);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.talvatec.qiweibao.R.layout.x_fragment_mine_customer;
    }

}
