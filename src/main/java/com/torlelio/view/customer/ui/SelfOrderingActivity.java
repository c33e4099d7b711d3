/*
 * Shows a paged, pull-to-refresh list of self-ordering customers, with keyword and filter search,
 * a header menu, and per-row actions for ordering status, unbinding, QR codes and terminals.
 * initData builds the default search conditions, wires the views and asks the presenter for page
 * 1. Results come back through the public refreshAdapter, which replaces or appends depending on
 * the shared pageNo, and through closeRefresh. Row buttons first record the tapped row in
 * mCurrentData and mCurrentPosition. Later dialogs and callbacks such as showQrCodeDialog,
 * showDialogMember and refreshAdapterDelSuccess act on that stored row. Event bus events trigger a
 * refresh or a binding request.
 */
package com.torlelio.view.customer.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.IntoPhotoEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PicPathEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.dialog.MyPopupUtil;
import com.torlelio.common.inter.OnItemClickListener;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.event.MineClientEvent;
import com.torlelio.event.OrderChooseClientEvent;
import com.torlelio.event.PhotoEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.customer.adapter.SelfOrderingAdapter;
import com.torlelio.view.customer.model.PlatformSelfCustomerVO;
import com.torlelio.view.customer.model.SelfOrderingBean;
import com.torlelio.view.customer.parsent.PSelfOrdering;
import com.torlelio.widget.dialog.MyPictureDialog;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.cnlife.view.widget.MyLoadingDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfOrderingActivity extends XActivity<PSelfOrdering> {
    /**
     * parent
     */
    @BindView(R.id.parent)
    View parent;
    /**
     * 搜索框
     */
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * 搜索按钮
     */
    @BindView(R.id.sb_search)
    StateButton mSbSearch;
    /**
     * 列表搜索条件筛选按钮
     */
    @BindView(R.id.iv_screen)
    ImageView mIvScreen;
    /**
     * 标题
     */
    @BindView(R.id.tv_head_title)
    TextView mtvHead;
    /**
     * 返回按钮
     */
    @BindView(R.id.head_left)
    View mHeadLeft;
    /**
     * 顶部加号
     */
    @BindView(R.id.head_right)
    View mHeadRight;
    /**
     * 右边文字
     */
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    /**
     * 右边图片
     */
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    /**
     * 外环
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * 列表
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRvMineClient;
    /**
     * 类型  0 自有客户
     */
    int mType;
    /**
     * 适配器
     */
    SelfOrderingAdapter mMineAdapter;
    /**
     * 当前position位置
     */
    int mCurrentPosition;
    /**
     * 查询条件
     */
    private SearchResult mSearchResult;

    /**
     * Assigned only by refreshAdapter when mType is 0 and the host context is a
     * CustomerManagerActivity, so elsewhere it stays 0.
     */
    int total;/*客户总数*/
    /**
     * Latitude and longitude are sent with every page query, and only initLocation's success
     * callback assigns them.
     */
    private double latitude;//纬度
    private double longitude;//经度

    /**
     * Cleared and refilled on each header menu open, so the labels always match the cases in
     * showDialogMenu.
     */
    public List<String> menuList = new ArrayList<>();
    /**
     * Created lazily by showDialogUpload and set back to null by dismissUpload, so each location
     * request gets a fresh dialog.
     */
    private MyLoadingDialog dialogScanPay;

    /*图片目标*/
    PicPathEnum mPicPathEnum;
    private int pageNo = 1;

    /**
     * 获取数据失败 使用上次定位的点
     */
    private boolean isNoLatLng = false;

    /**
     * 当前操作的条目
     */
    SelfOrderingBean mCurrentData;

    @Override
    public PSelfOrdering newP() {
        return new PSelfOrdering();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_self_ordering;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * pageNo changes before the request is sent, and refreshAdapter reads it later to choose
     * between replacing and appending. For example, a refresh followed by two load-mores leaves
     * pageNo at 3, so the third result is appended. A failed load-more steps it back in
     * closeRefresh.
     */
    public void queryData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        getP().querySelfOrderingPage(context, mType, pageNo, latitude, longitude, mSearchResult);
    }

    /**
     * 其他界面添加自有客户返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineClientEvent event) {
        /*刷新自有客户*/
        mRefreshLayout.autoRefresh();
    }

    /**
     * 图片拍摄返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoEvent event) {
        MyStringUtil.eq(IntoPhotoEnum.INTO_MINE_CUSTOMER.getType(), event.getType());
    }


    /**
     * mSearchResult is created first because queryData passes it to the presenter. initUI builds
     * the adapter before the first query, so refreshAdapter has a list to fill.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mSearchResult = SearchResultUtil.initBySelfOrdering();
        initUI();
        queryData(true);
    }

    private void initUI() {
        initSearch();
        initAdapter();
    }

    /**
     * The keyboard search action and the search button both go through doSearch, and the filter
     * icon opens the full condition popup. The header's right side shows an add icon in place of
     * text.
     */
    private void initSearch() {
        mEtSearch.setHint("客户名称");
        mIvScreen.setVisibility(View.VISIBLE);
        MyEditTextUtil.getInstance().initSearch(mEtSearch)
                .setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
                    @Override
                    public void onSearchListener(String msg) {
                        doSearch();
                    }
                });
        mSbSearch.setOnClickListener(view -> doSearch());
        mIvScreen.setOnClickListener(v -> showDialogPublicSearch());
        mtvHead.setText("自助下单客户列表");
        mTvHeadRight.setVisibility(View.GONE);
        // dp_30 is read in pixels and truncated to int for both width and height.
        LinearLayout.LayoutParams mIvHeadRightParam = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight.setLayoutParams(mIvHeadRightParam);
        mIvHeadRight.setImageResource(R.mipmap.ic_add_white);

        mHeadLeft.setOnClickListener(view -> ActivityManager.getInstance().closeActivity(context));
        mHeadRight.setOnClickListener(view -> showDialogMenu(mHeadRight));
    }


    // 展开菜单数据
    private void showDialogMenu(View v) {
        // Each entry is matched by its text in the switch below, so a label change here needs the
        // same change in its case.
        menuList.clear();
        menuList.add("添加");
        menuList.add("企业码");
        MyPopupUtil.getInstance().showMenu(context, v, menuList).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String menuName, int position) {
                switch (menuName) {
                    case "添加":
                        // The add screen opens only when the user has the self-ordering add menu
                        // permission, and otherwise a warning toast is shown.
                        if (MyMenuUtil.hasMenuSelfOrderingAdd()) {
                            addShareCustomer();
                        } else {
                            ToastUtils.warning("您未有添加客户权限，请联系管理员。");
                        }
                        break;
                    case "企业码":
                        // The enterprise code belongs to no customer, so the id is null.
                        getQrCode(null, 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 订单模块
     * 选择客户更新信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChooseClientEvent event) {
        doBindEvent(event);
    }

    /**
     * A null event or null cid is ignored. The cid goes through Integer.valueOf, so non-numeric
     * text throws NumberFormatException.
     */
    private void doBindEvent(OrderChooseClientEvent event) {
        if (event != null && Objects.nonNull(event.getCid())) {
            getP().addOrderHttp(context, Integer.valueOf(event.getCid()));
        }
    }


    private void addShareCustomer() {
        ActivityManager.getInstance().jumpToClientManagerActivity(context, OrderTypeEnum.SHARE_ADD);
    }

    /**
     * 当前搜索条件
     */
    public void doSearch() {
        // Only the keyword part of mSearchResult is replaced, and the other filter conditions
        // stay. Empty trimmed text is sent as an empty keyword, and the list restarts at page 1.
        SearchBean search = new SearchBean();
        search.setSearch(mEtSearch.getText().toString().trim());
        mSearchResult.setSearch(search);
        queryData(true);
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mRvMineClient.setLayoutManager(new LinearLayoutManager(context));
        mRvMineClient.addItemDecoration(MyDividerUtil.getH5CGray(context));
        // The adapter gets the static order type from CustomerManagerActivity together with mType.
        mMineAdapter = new SelfOrderingAdapter(CustomerManagerActivity.orderTypeEnum, mType);
        mRvMineClient.setAdapter(mMineAdapter);
        // 设置子控件点击监听
        mMineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelfOrderingBean selfOrderingBean = (SelfOrderingBean) adapter.getData().get(position);
                // The row is stored before the switch because the confirm dialog and the later
                // presenter callbacks read mCurrentData and mCurrentPosition after this method
                // returns.
                mCurrentData = selfOrderingBean;
                mCurrentPosition = position;

                switch (view.getId()) {
                    case R.id.parent:   /*点击当前条目*/
                        onItemClickView(adapter, position);
                        break;
                    case R.id.sb_order:
                        // An enabled terminal status gives type 1 (the close prompt), and a
                        // disabled one gives type 0 (the open prompt).
                        showMsgDialog(mCurrentData.getTerminalStatus() ? 1 : 0);
                        break;
                    case R.id.sb_retreat_order:
                        showMsgDialog(2);
                        break;
                    case R.id.sb_qr_code:
                        getQrCode(mCurrentData.getId(), 0);
                        break;
                    case R.id.sb_terminals:
                        // A null or empty terminal list shows a warning instead of an empty
                        // dialog.
                        if (Objects.nonNull(mCurrentData.getTerminals()) && mCurrentData.getTerminals().size() > 0)
                            showDialogTerminals(mCurrentData.getTerminals());
                        else
                            ToastUtils.warning("该客户暂无所属终端");
                        break;
                    default:
                        break;
                }
            }
        });

        // A pull starts again at page 1, and a load-more asks for the next page through queryData.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryData(false);
            }
        });
    }

    private void onItemClickView(BaseQuickAdapter adapter, int position) {
    }


    /**
     * 获取位置经纬度信息
     */
    private void initLocation() {
        if (MyNetWorkUtil.isNetworkNotConnected()) {
            /*没网直接刷新数据*/
            queryData(true);
        } else {
            /*初始化定位*/
            showDialogUpload();
            MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
                @Override
                public void setOnSuccessListener(BDLocation location) {
                    isNoLatLng = false;
                    /*如果拿到位置  那么缓存下来*/
                    if (MyStringUtil.isEmpty("" + location.getLatitude())
                            || MyStringUtil.eq("4.9E-324", location.getLatitude())) {
                        ToastUtils.showCustomToast("定位失败，取上次定位点");
                        String latitude = SPUtils.getSValues(ConstantUtils.Sp.CUSTOMER_LATITUDE);
                        String longitude = SPUtils.getSValues(ConstantUtils.Sp.CUSTOMER_LONGITUDE);
                        // Both cached values must be non-empty, or the fields keep their previous
                        // values. A non-numeric cached value makes Double.valueOf throw.
                        if (MyStringUtil.isNotEmpty(latitude) && MyStringUtil.isNotEmpty(longitude)) {
                            SelfOrderingActivity.this.latitude = Double.valueOf(latitude);
                            SelfOrderingActivity.this.longitude = Double.valueOf(longitude);
                            isNoLatLng = true;
                        }
                    } else {
                        SelfOrderingActivity.this.latitude = location.getLatitude();
                        SelfOrderingActivity.this.longitude = location.getLongitude();
                        // These cached strings are what the failure branch above reads back next
                        // time.
                        SPUtils.setValues(ConstantUtils.Sp.CUSTOMER_LATITUDE, latitude + "");
                        SPUtils.setValues(ConstantUtils.Sp.CUSTOMER_LONGITUDE, longitude + "");
                    }
                    // The dialog is dismissed before the query, so it never stays up during list
                    // loading.
                    dismissUpload();
                    queryData(true);
                }

                @Override
                public void setErrorListener() {
                    dismissUpload();
                    queryData(true);
                }

                @Override
                public void setAddressListener(String s) {

                }
            });
        }
    }

    public void showDialogUpload() {
        if (dialogScanPay == null) {
            dialogScanPay = new MyLoadingDialog(context, "获取定位中");
            // A tap outside cancels the dialog, but the location callback still runs and queries.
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
     * On page 1 it replaces the rows, ends the refresh and clears any earlier no-more-data state,
     * so load-more works again. On later pages it appends and ends the load-more. For example, 20
     * rows on page 1 replace the list, and then page 2 with 0 rows and hasNext true appends
     * nothing and switches the footer to no-more-data with a toast.
     */
    public void refreshAdapter(List<SelfOrderingBean> data, int count, boolean hasNext) {
        if (pageNo == 1) {
            mMineAdapter.setNewData(data);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mMineAdapter.addData(data);
            mRefreshLayout.finishLoadMore();
        }
        /*对应的界面刷新自有客户的数量*/
        if (mType == 0 && context instanceof CustomerManagerActivity) {
            total = count;
            MyBusProviderUtil.refreshCustomer(total);
        }
        if (MyCollectionUtil.isEmpty(data) && hasNext) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    /**
     * 删除客户成功后的操作  用于刷新适配器  客户总数
     */
    public void refreshAdapterDelSuccess() {
        // mCurrentPosition comes from the last row-button tap, so this removes that row. The
        // parent screen gets total minus one.
        mMineAdapter.remove(mCurrentPosition);
        mMineAdapter.notifyDataSetChanged();
        if (context instanceof CustomerManagerActivity) {
            MyBusProviderUtil.refreshCustomer(total - 1);
        }
    }

    /**
     * Ends both indicators, so whichever one is running stops. The list request failed, so a
     * load-more's page is stepped back and the next load-more asks for it again.
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    /**
     * 重新查询列表
     */
    public void refreshList() {
        // Keeps the current search conditions and reloads from page 1.
        queryData(true);
    }

    /*选择企业人员*/
    public List<TreeBean> memberTreeList = new ArrayList<>();
    /*变更人员显示*/
    Map<Integer, Integer> checkMemberMap = new LinkedHashMap<>();

    public void showDialogMember() {
        // On confirm, the selected member ids go to the presenter as the new owners of the stored
        // row's customer.
        MyDialogUtil.getInstance().showDialogMember(context, memberTreeList, null, checkMemberMap, false).setOnTreeCheckListener(new OnTreeCheckListener() {
            @Override
            public void onTreeListener(List<TreeBean> treeBeanList, String ids, String names, Map<Integer, Integer> checkMemberMap, String type) {
                memberTreeList = treeBeanList;
                SelfOrderingActivity.this.checkMemberMap.clear();
                SelfOrderingActivity.this.checkMemberMap.putAll(checkMemberMap);
                getP().changeCustomer(context, String.valueOf(mCurrentData.getId()), ids);
            }
        });
    }

    public void showDialogTerminals(List<PlatformSelfCustomerVO> list) {
        // A null or empty list returns without showing anything. Each terminal becomes a list item
        // from its name and id, and no item listener is set, so the dialog only displays them.
        if (list == null || list.size() <= 0) return;
        ArrayList<DialogMenuItem> mMenuItems = new ArrayList<>();
        for (PlatformSelfCustomerVO vo : list) {
            DialogMenuItem dialogMenuItem = new DialogMenuItem(vo.getName(), vo.getId());
            mMenuItems.add(dialogMenuItem);
        }
        NormalListDialog normalListDialog = new NormalListDialog(context, mMenuItems);
        normalListDialog.title("所属终端");
        normalListDialog.show();
    }

    /*获取当前企业的小程序码 */
    public void getQrCode(Integer id, int type) {/*type  1  企业码  0 终端码*/
        // type 1 requests the enterprise code with a null id, and type 0 requests the code for the
        // given customer id.
        getP().getQrCodeHttp(context, id, type);
    }

    /*生成小程序码图片*/
    public void showQrCodeDialog(String qrCodeStr, int type) {
        // Type 1 titles the poster with the company name. Any other type uses the stored row's
        // simple name, or its khNm when that is null, so mCurrentData must already be set.
        // Uri.encode percent-encodes the title, including its non-ASCII characters.
        String title = SPUtils.getCompanyName();
        String url = "";
        if (type == 1) {
            // The title is encoded; the code and token are joined into the query string as they
            // are.
            url = Constans.ROOTHOST + "poster/render/share_image_qrcode.png?title=" + Uri.encode(title + "-永久下单码") + "&qrcode=" + qrCodeStr + "&token=" + SPUtils.getTK();
        } else {
            title = mCurrentData.getSimpleName() != null ? mCurrentData.getSimpleName() : mCurrentData.getKhNm();
            url = Constans.ROOTHOST + "poster/render/share_qrcode.png?title=" + Uri.encode(title + "-临时认证码") + "&qrcode=" + qrCodeStr + "&token=" + SPUtils.getTK();
        }
        new MyPictureDialog(context, url, title).show();
    }

    public void showMsgDialog(int type) {
        // The unbind prompt is the default text and covers type 2. Types 0 and 1 swap in the open
        // and close prompts.
        String title = "是否确定解绑,解绑后用户将无法继续使用";
        if (type == 0)
            title = "是否确定开启终端下单!";
        else if (type == 1)
            title = "是否确定关闭终端下单!";
        NormalDialog msgDialog = new NormalDialog(context);
        msgDialog.content(title).btnText("确定", "取消").show();
        // Types 0 and 1 both send the negation of the row's current status, so confirming flips
        // it. Type 2 unbinds the customer. Cancel has no listener.
        msgDialog.setOnBtnClickL(() -> {
            switch (type) {
                case 0:
                case 1:
                    getP().changeOrderStatusHttp(context, mCurrentData.getId(), !mCurrentData.getTerminalStatus());
                    break;
                case 2:
                    getP().unBindOrderHttp(context, mCurrentData.getId());
                    break;
            }
        }, null);
    }

    /*弹框选择查询条件*/
    public void showDialogPublicSearch() {
        // The popup starts from the current conditions. On OK it replaces mSearchResult, reloads
        // page 1, and copies the keyword into the search box with the cursor at its end.
        new MyPublicSearchPopup(context).init(mSearchResult).setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult searchResult) {
                mSearchResult = searchResult;
                queryData(true);
                mEtSearch.setText(MyStringUtil.show(mSearchResult.getSearch().getSearch()));
                MyEditTextUtil.setSelectionLast(mSearchResult.getSearch().getSearch(),mEtSearch);
            }
        });
    }
}
