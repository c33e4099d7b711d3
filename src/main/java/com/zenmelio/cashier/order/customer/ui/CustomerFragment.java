/*
 * Shows a paged, searchable customer list in one of two modes (mType 0 or 1). From a row the user
 * can open the customer, start an order, disable the customer or set its store photo. Loading
 * starts from a location fix: initData and each pull-to-refresh request a location, and the
 * callback stores the coordinates and calls queryData(true), while load-more calls
 * queryData(false) directly. The presenter reports back through refreshAdapter,
 * refreshAdapterDelSuccess, closeRefresh or updateCustomerPicSuccess. mCurrentData and
 * mCurrentPosition are set on each row child click and are the state that the later dialog, delete
 * and photo-upload callbacks act on, so those callbacks expect a row to have been clicked first.
 */
package com.zenmelio.cashier.order.customer.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.common.model.PublicPicBean;
import com.zenmelio.cashier.data.eunm.IntoPhotoEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.ToStepEnum;
import com.torlelio.event.MineClientEvent;
import com.torlelio.event.PhotoEvent;
import com.zenmelio.cashier.data.search.MyPublicSearchPopupCashier;
import com.zenmelio.cashier.data.search.SearchBean;
import com.zenmelio.cashier.data.search.SearchResult;
import com.zenmelio.cashier.data.search.SearchResultUtil;
import com.zenmelio.cashier.order.customer.adapter.CustomerAdapter;
import com.zenmelio.cashier.order.customer.parsent.PMineCustomerFragment;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.ConstantUtils;
import com.zenmelio.cashier.util.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.zenmelio.cashier.util.MyEditTextUtil;
import com.zenmelio.cashier.util.MyImageUtil;
import com.zenmelio.cashier.util.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.OtherUtils;
import com.zenmelio.cashier.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.PublicInterface;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.ActionSheetDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户列表
 */
public class CustomerFragment extends XFragment<PMineCustomerFragment> {

    RecyclerView mRvMineClient;
    RefreshLayout mRefreshLayout;
    ImageView mIvScreen;
    StateButton mSbSearch;
    EditText mEtSearch;
    View parent;
    CustomerAdapter mMineAdapter;
    /**
     * Position and bean of the last row whose child view was clicked; the edit dialog, delete
     * result and photo upload all read these, so they refer to that row until another row is
     * clicked.
     */
    int mCurrentPosition;
    MineCustomerBean mCurrentData;
    /**
     * Last total reported by the server, kept so each deletion can lower it by one without
     * querying again.
     */
    int total;
    /**
     * Page last applied to the list; it is 1 after a refresh result and is the base that load-more
     * adds one to.
     */
    private int pageNo = 1;
    /**
     * Page of the request in flight; until refreshAdapter copies it into pageNo, the page count of
     * the shown list stays as it was.
     */
    private int mLoadingPage = 1;
    /**
     * Coordinates sent with every query; they stay 0 until a location callback sets them.
     */
    private double latitude, longitude;
    /**
     * True when the coordinates came from the saved fallback rather than a fresh fix; handed to
     * the adapter with each result.
     */
    private boolean isNoLatLng = false;
    /**
     * Filters and search text sent with every query; the filter popup replaces the whole object
     * and doSearch replaces only its search part.
     */
    private SearchResult mSearchResult = SearchResultUtil.initByMineCustomer();
    private String mPathUrl;
    int mType = 0;// 0 客户 1 周边客户

    public CustomerFragment() {
    }

    /**
     * The lint suppression is needed because fragments are expected to have only a no-arg
     * constructor; an instance the system recreates through the empty constructor gets mType 0.
     */
    @SuppressLint("ValidFragment")
    public CustomerFragment(int mType) {
        this.mType = mType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_mine_customer;
    }

    @Override
    public PMineCustomerFragment newP() {
        return new PMineCustomerFragment();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views and listeners must exist before the location request, because its callback ends in
        // queryData and the presenter's result writes to the adapter and refresh layout.
        initUI();
        initLocation();
    }

    //########### 网络相关 ###########
    public void queryData(boolean isRefresh) {
        // A refresh restarts at page 1; load-more moves on one page. refreshAdapter moves pageNo
        // to it when the result arrives and reads it to decide whether to replace or append rows.
        if (isRefresh) {
            mLoadingPage = 1;
        } else {
            mLoadingPage = pageNo + 1;
        }
        getP().queryMineCustomer(context, mType, mLoadingPage, latitude, longitude, mSearchResult);
    }


    /**
     * Any MineClientEvent starts the refresh animation, which runs the refresh listener and so a
     * new location fix followed by a page-1 query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineClientEvent event) {
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoEvent event) {
        // Only photo events tagged INTO_MINE_CUSTOMER are handled, and the image is then uploaded
        // for the row held in mCurrentData.
        if (MyStringUtil.eq(IntoPhotoEnum.INTO_MINE_CUSTOMER.getType(), event.getType())) {
            doPicResult(event.getImages());
        }
    }

    //########### 初始化UI ###########
    private void initUI() {
        initSearch();
        initAdapter();
    }

    private void initSearch() {
        // All views are looked up here, so initAdapter, which uses mRvMineClient and
        // mRefreshLayout, has to run after this.
        mIvScreen = (ImageView) getRootView().findViewById(R.id.iv_screen);
        mSbSearch = (StateButton) getRootView().findViewById(R.id.sb_search);
        mEtSearch = (EditText) getRootView().findViewById(R.id.et_search);
        parent = getRootView().findViewById(R.id.parent);
        mRefreshLayout = (RefreshLayout) getRootView().findViewById(R.id.refreshLayout);
        mRvMineClient = (RecyclerView) getRootView().findViewById(R.id.recyclerView);

        mIvScreen.setVisibility(View.VISIBLE);
        // The keyboard search action and the search button both end in doSearch.
        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
            @Override
            public void onSearchListener(String s) {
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
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });
    }

    /**
     * Builds a new SearchBean holding only the trimmed text and swaps it in, replacing the search
     * part the filter popup may have set, then reloads from page 1 while the other filters in
     * mSearchResult stay.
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
        // The adapter gets the activity's static order flow, read once here, and this fragment's
        // mode.
        mMineAdapter = new CustomerAdapter(CustomerManagerActivity.orderTypeEnum, mType);
        mRvMineClient.setAdapter(mMineAdapter);
        mMineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click first records the row and its position, so that the dialogs
                // and photo upload started from it act on this customer.
                final MineCustomerBean bean = (MineCustomerBean) adapter.getData().get(position);
                mCurrentData = bean;
                mCurrentPosition = position;
                int id = view.getId();
                if (id == R.id.parent) {
                    onItemClickView(adapter, position);
                } else if (id == R.id.sb_order) {
                    // Each order button opens the order screen of its own type for this customer,
                    // but only when the matching menu check returns true.
                    if (MyMenuUtil.hasMenuDhOrder(true)) {
                        ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_DHXD_ADD, mCurrentData);
                    }
                } else if (id == R.id.sb_retreat_order) {
                    if (MyMenuUtil.hasMenuDhReturn(true)) {
                        ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_RED_ADD, mCurrentData);
                    }
                } else if (id == R.id.sb_special_order) {
                    if (MyMenuUtil.hasMenuTjOrder(true)) {
                        ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_TJ_ADD, mCurrentData);
                    }
                } else if (id == R.id.sb_nav) {
                } else if (id == R.id.tv_edit) {
                    showDialogEditClient();
                } else if (id == R.id.iv_customer_pic) {
                    // With stored pictures the row's photo opens a zoom view; with none it offers
                    // camera or album to add one.
                    List<PublicPicBean> list = bean.getCustomerStorePicList();
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        String[] pics = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            String pic = list.get(i).getPic();
                            if (!MyStringUtil.isStartsWith(pic, "file://")) {
                                pics[i] = Constans.IMGROOTHOST + pic;
                            } else {
                                pics[i] = pic;
                            }
                        }
                        ActivityManager.getInstance().zoomPic(context, pics, 1, true, IntoPhotoEnum.INTO_MINE_CUSTOMER);
                    } else {
                        showActionSheetDialog();
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh gets a new location first; the list query runs from the
                // location callbacks, so the coordinates are set before page 1 is requested. A
                // failed fix queries with the last coordinates.
                initLocation();
            }
        });
        // Load-more skips the location step and queries the next page with the coordinates already
        // held.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryData(false);
            }
        });
    }

    /**
     * 定位
     */
    private void initLocation() {
        // Every call registers a new listener, and each success or error callback ends in a page-1
        // query.
        PublicInterface anInterface = PubInterManager.getInstance().getAnInterface();
        anInterface.setOnLocationListener(new PublicInterface.OnLocationListener() {
            @Override
            public void setOnSuccessListener(Double latitude, Double longitude) {
                isNoLatLng = false;
                // A latitude whose text is empty or equals 4.9E-324 counts as a failed fix. The
                // last saved coordinates are then used and isNoLatLng marks that they came from
                // storage; if nothing was saved, the previous coordinates remain.
                if (MyStringUtil.isEmpty(latitude + "") || MyStringUtil.eq("4.9E-324", latitude)) {
                    ToastUtils.showCustomToast("定位失败，取上次定位点");
                    String lat = PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.CUSTOMER_LATITUDE);
                    String lng = PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.CUSTOMER_LONGITUDE);
                    if (MyStringUtil.isNotEmpty(lat) && MyStringUtil.isNotEmpty(lng)) {
                        CustomerFragment.this.latitude = Double.valueOf(lat);
                        CustomerFragment.this.longitude = Double.valueOf(lng);
                        isNoLatLng = true;
                    }
                } else {
                    // A good fix replaces the coordinates and is saved as text, so it can serve as
                    // the fallback for a later failed fix.
                    CustomerFragment.this.latitude = latitude;
                    CustomerFragment.this.longitude = longitude;
                    PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.CUSTOMER_LATITUDE, latitude + "");
                    PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.CUSTOMER_LONGITUDE, longitude + "");
                }
                queryData(true);
            }

            @Override
            public void setAddressListener(String s) {
            }

            @Override
            public void setErrorListener() {
                // On error the query still runs, with whatever coordinates the fragment already
                // holds.
                queryData(true);
            }
        });
    }

    public void refreshAdapter(List<MineCustomerBean> data, int total, boolean isLoadMore) {
        mMineAdapter.setNoLatLng(isNoLatLng);
        // pageNo takes the page that was requested, so a page-1 request (refresh or search)
        // replaces the rows whatever isLoadMore says.
        pageNo = mLoadingPage;
        // Page 1 replaces the rows and clears the no-more-data state so a new search can page
        // again; any other page appends.
        if (pageNo == 1) {
            mMineAdapter.setNewData(data);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mMineAdapter.addData(data);
            mRefreshLayout.finishLoadMore();
        }
        // Only the manager activity shows a count, so the total is stored and passed to
        // refreshCustomer only when hosted there.
        if (context instanceof CustomerManagerActivity) {
            this.total = total;
            MyBusProviderUtil.refreshCustomer(total);
        }
        // An empty load-more result stops further loading with a toast; an empty page-1 result
        // just leaves an empty list.
        if (MyCollectionUtil.isEmpty(data) && isLoadMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    /**
     * Runs after a delete succeeds: removes the row at mCurrentPosition, then lowers the stored
     * total before passing it on, so a total of 10 is reported as 9.
     */
    public void refreshAdapterDelSuccess() {
        mMineAdapter.remove(mCurrentPosition);
        mMineAdapter.notifyDataSetChanged();
        if (context instanceof CustomerManagerActivity) {
            MyBusProviderUtil.refreshCustomer(--total);
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one is running.
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    //########### Click相关 ###########
    private void onItemClickView(BaseQuickAdapter adapter, int position) {
        final MineCustomerBean bean = (MineCustomerBean) adapter.getData().get(position);
        if (OrderTypeEnum.ORDER_CUSTOMER_ADD == CustomerManagerActivity.orderTypeEnum) {
            com.torlelio.utils.ActivityManager.getInstance().jumpToStepActivity(context, ToStepEnum.STEP_MINE_CUSTOMER,
                    bean.getId(), bean.getKhNm(), bean.getAddress(), bean.getTel(), bean.getMobile(),
                    bean.getLinkman(), bean.getLongitude(), bean.getLatitude(), bean.getLocationTag(), null,
                    bean.getEpCustomerId(), bean.getEpCustomerName(), bean.getHzfsNm(), bean.getSettleType(),
                    bean.getXsjdNm(), bean.getShZt());
        } else {
            ActivityManager.getInstance().closeActivity(context);
            MyBusProviderUtil.orderChooseCustomerByMineCustomer(bean);
        }
    }

    private void showDialogEditClient() {
        final ArrayList<DialogMenuItem> list = new ArrayList<>();
        list.add(new DialogMenuItem("转让客户", 0));
        // 禁用客户 is added only for admins, so position 1, which calls delDataClient for the current
        // row, exists only for them.
        final boolean hasAdmin = PubInterManager.getInstance().getAnInterface().hasAdmin();
        if (hasAdmin) {
            list.add(new DialogMenuItem("禁用客户", 0));
        }
        final NormalListDialog dialog = new NormalListDialog(context, list);
        dialog.title("编辑客户").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        getP().delDataClient(context, String.valueOf(mCurrentData.getId()));
                        break;
                }
            }
        });
    }


    private void showActionSheetDialog() {
        // Both choices dismiss the sheet and start the camera or album; the chosen image is
        // handled by doPicResult, reached from onActivityResult or a PhotoEvent.
        final String[] list = {"拍照", "相册"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, list, parent);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position == 0) {//拍照
                    MyImageUtil.getInstance().getImageFromCamera(context, false, false);
                } else {//相册
                    MyImageUtil.getInstance().getImageFromAlbum(context, false, false);
                }
            }
        });
    }

    /**
     * 选择图片后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;//没有返回数据，什么都不做
        }
        // Result code ImagePicker.RESULT_CODE_ITEMS carries the picked images under
        // "extra_result_items"; any other result is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");//返回已选择的图片数据
            doPicResult(images);
        }
    }

    private void doPicResult(ArrayList<ImageItem> images) {
        if (MyCollectionUtil.isNotEmpty(images)) {
            ImageItem imageItem = images.get(0);
            mPathUrl = "file://" + imageItem.path;
            getP().uploadPic(context, String.valueOf(mCurrentData.getId()), imageItem.path);
        }
    }

    public void updateCustomerPicSuccess() {
        List<PublicPicBean> picBeans = new ArrayList<>();
        PublicPicBean picBean = new PublicPicBean();
        picBean.setPic(mPathUrl);
        picBean.setPicMini(mPathUrl);
        picBeans.add(picBean);
        mCurrentData.setCustomerStorePicList(picBeans);
        mMineAdapter.notifyItemChanged(mCurrentPosition, mCurrentData);
        OtherUtils.resetStepStatus(context);
    }

    //########### 筛选相关 ###########
    public void showDialogPublicSearch() {
        new MyPublicSearchPopupCashier(context)
                .init(mSearchResult)
                .setOnOkListener(new MyPublicSearchPopupCashier.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult searchResult) {
                        mSearchResult = searchResult;
                        queryData(true);
                        mEtSearch.setText(MyStringUtil.show(mSearchResult.getSearch().getSearch()));
                        MyEditTextUtil.setSelectionLast(mSearchResult.getSearch().getSearch(), mEtSearch);
                    }
                });
    }
}
