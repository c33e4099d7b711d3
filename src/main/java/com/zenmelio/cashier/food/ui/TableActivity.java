/*
 * Manages the restaurant's tables: it logs in to the dining service, lists tables in a two-column
 * grid filtered by area and status, and drives area and table editing, dish actions and checkout.
 * Taps in the adapter and dialogs reach the TablePresent presenter through mHandler messages and
 * listener callbacks. The public methods ending in Success update the view from results such as
 * login data, table lists, area lists and status counts. areaId (null for all areas), tableStatus
 * (0 for all statuses) and dataList form the view state that requeries and socket pushes read.
 * Checkout carries totalNum, discountNum, payType, vipId and isEnding across a chain of dialogs
 * until toPayOrder builds the payment request.
 */
package com.zenmelio.cashier.food.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.MemberInfoResult;
import com.zenmelio.cashier.data.PosPayment;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.PosTypeTypeEnum;
import com.zenmelio.cashier.food.adapter.TableAdapter;
import com.zenmelio.cashier.food.data.AreaData;
import com.zenmelio.cashier.food.data.BuyDiningOrderDetail;
import com.zenmelio.cashier.food.data.DiningLoginData;
import com.zenmelio.cashier.food.data.DiningOrderDetailData;
import com.zenmelio.cashier.food.data.MoveTableData;
import com.zenmelio.cashier.food.data.PayDiningOrderData;
import com.zenmelio.cashier.food.data.RevokeUpdatesData;
import com.zenmelio.cashier.food.data.TableData;
import com.zenmelio.cashier.food.data.TableReserveData;
import com.zenmelio.cashier.food.data.TableStatusData;
import com.zenmelio.cashier.food.data.TableUpdateData;
import com.zenmelio.cashier.food.data.WebClineData;
import com.zenmelio.cashier.food.event.RefreshEvent;
import com.zenmelio.cashier.food.persent.TablePresent;
import com.zenmelio.cashier.food.socket.SocketIOData;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;
import com.zenmelio.cashier.order.dialog.AreaCreateDialog;
import com.zenmelio.cashier.order.dialog.AreaEditDialog;
import com.zenmelio.cashier.order.dialog.FoodDetailDialog;
import com.zenmelio.cashier.order.dialog.JobFinishDialog;
import com.zenmelio.cashier.order.dialog.MyEditDialog;
import com.zenmelio.cashier.order.dialog.OpenTableEditDialog;
import com.zenmelio.cashier.order.dialog.VipMsgAndRemarkDialog;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.zenmelio.cashier.util.MyScanPhoneUtil;
import com.zenmelio.cashier.util.MySpUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.zenmelio.cashier.xmsx.cnlife.view.widget.GifDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TableActivity extends XActivity<TablePresent> {

    /**
     * Header bar views, bound in initViewId. right2 opens the menu popup. right3 switches area, or
     * starts area initialization while no areas exist. left2 opens the paid or unpaid filter for
     * status 50.
     */
    TextView mTvHeadTitle;
    View mHeadLeft;
    View mHeadLeft2;
    View mHeadRight;
    View mHeadRight2;
    View mHeadRight3;
    TextView mTvHeadLeft2;
    ImageView mIvHeadRight;
    TextView mTvHeadRight2;
    ImageView mIVHeadRight2;
    TextView mTvHeadRight3;
    ImageView mIvHeadRight3;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TableAdapter tableAdapter;
    /**
     * Popup menu most recently built by initPopupWindow, kept so disMissPop can close it after any
     * menu item starts its action.
     */
    private PopupWindow popupWindow;
    public Integer isOpen=null;
    /**
     * Status filter buttons. A click sets tableStatus to 0, 10, 20, 30, 40 or 50 and highlights
     * that button. queryTableStatusSuccess writes the counts into their labels.
     */
    TextView tableAll;
    TextView tableFree;
    TextView tableReady;
    TextView tableDining;
    TextView tableStart;
    TextView tableEnd;
    /**
     * cardView holds the status buttons and llChoseView holds the select-mode bar. The listeners
     * in this class keep exactly one of the two visible.
     */
    CardView cardView;
    LinearLayout llChoseView;
    TextView tvOk, tvChoseNum, tvCancel, tvInit;
    /**
     * Full list from the latest initList call, even when only a filtered part is shown.
     * refreshDataForSocket searches it and removes rows from it. It is null until the first list
     * arrives.
     */
    private List<TableData> dataList;
    /**
     * Sent as the endDining flag in toPayOrder. It is false after the detail dialog's OK button at
     * checkout (78), and true after its other button and on the forced leave path (92).
     */
    private boolean isEnding;
    public String tableName;
    public String orderNo = "";
    /**
     * Discount and amount to collect for the checkout in progress. getDetailSuccess writes them;
     * the pay dialogs, the createPayData calls and the scan listener read them.
     */
    private double discountNum = 0;
    private double totalNum = 0;

    /**
     * Current status filter, where 0 means all statuses. Only the two- and three-argument
     * queryList overloads change it; the one-argument form reuses it.
     */
    private int tableStatus = 0;
    /**
     * Selected area, where null means all areas. Every table query and status count query is sent
     * with it.
     */
    private Integer areaId=null;

    /**
     * Set in loginDiningSuccess. The title click, switchSuccess and handler case 88 read it, so
     * they rely on login having completed first.
     */
    private DiningLoginData loginData;
    /**
     * Order kept for the scan listener in onResume. posTypePopup sets it just before the scan
     * dialog opens.
     */
    private BuyDiningOrderDetail buyDiningOrderDetail;

    /**
     * payType is 0 or 1 after a scan choice and 3 after member payment; only 0 and 1 let a scanned
     * code through in onResume. vipId and vipName hold the first member from the last phone
     * lookup.
     */
    private int vipId, payType;
    private String vipName, vipPhone;
    private MyEditDialog myEditDialog;
    public GifDialog gifDialog;
    /**
     * Socket.IO client built in initSocketIo. switchSuccess and onDestroy detach its listeners and
     * disconnect it.
     */
    private Socket mSocket;
    /**
     * Shared with TableAdapter and FoodDetailDialog, which post table actions to it as messages.
     * onDestroy clears it.
     */
    private Handler mHandler;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The handler must exist before initViewId, because that method builds the TableAdapter
        // with mHandler; swapping these lines would give the adapter null. The HTTP client is
        // configured before the login request starts.
        initHandler();
        initViewId();
        BusProvider.getBus().register(this);
        initOkHttp();
        getP().loginDining(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan listener is installed on each resume and released in onPause. A scanned code is
        // used only while the scan GIF dialog is showing and payType is a scan type (0 or 1); the
        // dialog is closed before paying.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String authCode) {
                if (gifDialog != null && (payType == 1 || payType == 0)) {
                    if (gifDialog.isShowing()) {
                        gifDialog.close();
                        // Chooses between stored totals and zeros. The sum of discountNum and
                        // totalNum goes through BigDecimal and back to a double before the == test
                        // against the unpaid amount. Example: unpaid 100, total 90 and discount 10
                        // match, so 90 and 10 are sent. With total 80 and discount 10 the sum is
                        // 90, so 0 and 0 are sent instead.
                        if (Double.parseDouble(String.valueOf(buyDiningOrderDetail.getNoPayAmount())) == Double.parseDouble(String.valueOf(new BigDecimal(discountNum + totalNum)))) {
                            getP().posOrderScanPay(context, payType, authCode, buyDiningOrderDetail, totalNum, discountNum);
                        } else {
                            getP().posOrderScanPay(context, payType, authCode, buyDiningOrderDetail, 0, 0);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the init in onResume, so scans are not handled while the activity is paused.
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    private void initHandler() {
        // Messages select an action by their what code. arg1 is the first id passed to the
        // presenter, arg2 an extra int, and obj the request object when one is needed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        // arg1 and arg2 are passed to tableVacancy unchanged.
                        getP().tableVacancy(context, msg.arg1, msg.arg2);
                        break;
                    case 20://桌台预定
                        TableReserveData tableReserReq = (TableReserveData) msg.obj;
                        getP().tableReserve(context, tableReserReq);
                        break;
                    case 77://更新桌台
                        TableUpdateData tableUpdataReq = (TableUpdateData) msg.obj;
                        // The area id travels in arg2 and is copied into the update request before
                        // it is sent.
                        tableUpdataReq.setAreaId(msg.arg2);
                        getP().tableUpdate(context, msg.arg1, tableUpdataReq);
                        break;
                    case 66://删除桌台
                        getP().tableDelete(context, msg.arg1);
                        break;
                    // 85, 86, 87 and 91 all load the order detail and pass what on as typeRequest.
                    // getDetailSuccess reads it to choose serve, return, send-to-kitchen or revoke
                    // handling.
                    case 85:
                    case 86://发厨房
                    case 87:
                        getP().tableDiningDetail(context, msg.arg1, msg.what);
                        break;
                    case 88://加菜
                        TableData data = (TableData) msg.obj;
                        // Opens the food chooser in add mode with an empty food list and the
                        // tapped table. It reads loginData, so login must have finished.
                        List foodDetails = new ArrayList<>();
                        ActivityManager.getInstance().jumpToChooseFoodActivity(context, OrderTypeEnum.ORDER_DHXD_ADD, loginData.getMemberId() + "", loginData.getShopId() + "",
                                null, null, null, foodDetails, false, data, loginData.getShopName());
                        break;
                    case 89://详情
                        // The detail view requests the order with typeRequest 78, which
                        // getDetailSuccess handles as checkout.
                        getP().tableBuyDiningDetail(context, msg.arg1, 78);
                        break;
                    case 91:
                        getP().tableDiningDetail(context, msg.arg1, msg.what);
                        break;

                }
            }
        };
    }

    /**
     * Sets the status filter and queries without a pay status (null), so both paid and unpaid
     * tables come back.
     */
    private void queryList(boolean showProgress, int status) {
        tableStatus = status;
        getP().queryTableData(context, areaId, null, null, status, showProgress, null);
    }

    /**
     * payStatus：1 所有，2 已结账，3 未结账
     */
    private void queryList(boolean showProgress, int status, int payStatus) {
        // Used by the pay-status dialog, which calls it as, for example, queryList(true, 50, 2);
        // it also fixes tableStatus to the given status.
        tableStatus = status;
        getP().queryTableData(context, areaId, null, null, status, showProgress, payStatus);
    }


    /**
     * Requery with the stored status and area, used after login, refreshes, edits and socket
     * pushes.
     */
    private void queryList(boolean showProgress) {
        getP().queryTableData(context, areaId, null, null, tableStatus, showProgress, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        refreshEvent.getEventData();
    }

    private void initOkHttp() {
        // Replaces the OkHttpUtils client with one that waits up to 60 seconds to connect, read
        // and write, and logs traffic through LoggerInterceptor.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor("qwb", false))
                .build());
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_food_table;
    }

    @Override
    public TablePresent newP() {
        return new TablePresent();
    }

    /**
     * Binds every view and wires its listener, then builds the adapter and the grid. It needs
     * mHandler, so initHandler must run first.
     */
    private void initViewId() {
        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mHeadLeft = findViewById(R.id.head_left);
        mHeadLeft2 = findViewById(R.id.head_left2);
        mHeadRight = findViewById(R.id.head_right);
        mHeadRight2 = findViewById(R.id.head_right2);
        mHeadRight3 = findViewById(R.id.head_right3);
        mTvHeadLeft2 = (TextView) findViewById(R.id.tv_head_left2);
        mIvHeadRight = (ImageView) findViewById(R.id.iv_head_right);
        mTvHeadRight2 = (TextView) findViewById(R.id.tv_head_right2);
        mIVHeadRight2 = (ImageView) findViewById(R.id.iv_head_right2);
        mTvHeadRight3 = (TextView) findViewById(R.id.tv_head_right3);
        mIvHeadRight3 = (ImageView) findViewById(R.id.iv_head_right3);
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.sl_list);
        recyclerView = findViewById(R.id.rv_table_list);
        tableAll = findViewById(R.id.table_all);
        tableFree = findViewById(R.id.table_free);
        tableReady = findViewById(R.id.table_ready);
        tableDining = findViewById(R.id.table_dining);
        tableStart = findViewById(R.id.table_start);
        tableEnd = findViewById(R.id.table_end);
        cardView = findViewById(R.id.card_view);
        llChoseView = findViewById(R.id.ll_chose_view);
        tvOk = findViewById(R.id.tv_choose_ok);
        tvChoseNum = findViewById(R.id.tv_choose_num);
        tvCancel = findViewById(R.id.tv_choose_cancel);

        tvInit = findViewById(R.id.tv_init);

        // tvInit is the empty-state button shown by the KEY_AREA_NULL case. Like mHeadRight3
        // labelled '初始化', it asks for area initialization.
        tvInit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().initAreaList(context, "KEY_AREA_INIT");
            }
        });
        // Leaves select mode without moving anything: the status card comes back and the counter
        // resets to 0.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView.setVisibility(View.VISIBLE);
                llChoseView.setVisibility(View.GONE);
                tableAdapter.setSelectMode(false);
                tvChoseNum.setText("已选择：" + 0);

            }
        });
        // Confirms a move. Areas are fetched with KEY_AREA_MOVE, and the area picked in that list
        // receives tableAdapter.getIds() through selectAreaForMove.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().getAreaList(context, "KEY_AREA_MOVE");
            }
        });
        // Each status button queries with its code and highlights itself. The codes 0 to 50 match
        // the cases in initTableBtnStatus and initTableStatus.
        tableAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryList(true, 0);
                initTableBtnStatus(0);

            }
        });
        tableFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryList(true, 10);
                initTableBtnStatus(10);
            }
        });
        tableReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryList(true, 20);
                initTableBtnStatus(20);
            }
        });
        tableStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryList(true, 30);
                initTableBtnStatus(30);
            }
        });
        tableDining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryList(true, 40);
                initTableBtnStatus(40);
            }
        });
        tableEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryList(true, 50);
                initTableBtnStatus(50);

            }
        });
        // Sizes the menu icon to dp_18 square and hides the right2 text, so only the icon shows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_18), (int) context.getResources().getDimension(R.dimen.dp_18));
        mIVHeadRight2.setLayoutParams(lp);
        mTvHeadRight2.setVisibility(View.GONE);
        mIVHeadRight2.setImageResource(R.mipmap.icon_menu);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow();
            }
        });
        mTvHeadTitle.setText("桌台管理");
        mTvHeadTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop switching opens only when the login lists more than one shop. Picking the
                // name already in the title sends no request.
                if (loginData.getStarList().size() > 1) {
                    MyDialogUtil.getInstance().showDialogDiningSwitch(context, loginData.getStarList()).setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClickListener(DialogMenuItem mDialogMenuItem) {
                            if (!mDialogMenuItem.mOperName.equals(mTvHeadTitle.getText())) {
                                getP().querySwitch(context, mDialogMenuItem.mResId, mDialogMenuItem.mOperName);
                            }
                        }
                    });
                } else {
                    ToastUtils.success("未查询到其余关联餐饮门店");
                }

            }
        });

        // Pull to refresh requeries the list and the status counts without a progress dialog;
        // initList stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryList(false);
                getP().queryTableStatusList(context, areaId, false);
            }
        });

        // dataList is still null at this point; rows reach the adapter later through setNewData in
        // initList. The adapter posts its actions to mHandler.
        tableAdapter = new TableAdapter(this, dataList, mHandler);
        tableAdapter.setListener(new TableAdapter.onSelectListener() {
            @Override
            public void onItemSelect(List<Integer> ids) {
                // A null selection counts as zero selected tables.
                if (ids == null) {
                    tvChoseNum.setText("已选择：0");
                } else {

                    tvChoseNum.setText("已选择：" + ids.size());
                }
            }
        });
        recyclerView.setAdapter(tableAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // Puts the header into its all-areas state and wires left2 and right3.
        setAreaId();

    }

    /**
     * Resets the header to all areas and hides left2. initList shows left2 again only in status
     * 50, and only when both paid and unpaid rows exist.
     */
    public void setAreaId() {
        mTvHeadRight3.setVisibility(View.VISIBLE);
        mTvHeadRight3.setText("所有区域");
        mTvHeadLeft2.setText("切换");
        mTvHeadLeft2.setVisibility(View.GONE);
        mHeadLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay-status filter only applies to the status 50 list, so clicks under any
                // other filter are ignored.
                if (tableStatus != 50) {
                    return;
                }
                diningPayStatusDialog();
            }
        });
        mHeadRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // right3's label chooses the action. '初始化', set by the KEY_AREA_NULL case when
                // there are no areas, starts initialization; any other label opens the area
                // switcher.
                if (mTvHeadRight3.getText().equals("初始化")) {
                    getP().initAreaList(context, "KEY_AREA_INIT");
                } else {
                    getP().getAreaList(context, "KEY_AREA_CHANGE");
                }
            }
        });

    }

    private void diningPayStatusDialog() {
        // Items carry 1, 2 and 3 as ids, the payStatus values listed on queryList. The choice
        // requeries status 50 with that pay status and refreshes the counts.
        ArrayList<DialogMenuItem> list = new ArrayList<>();
        list.add(new DialogMenuItem("所有", 1));
        list.add(new DialogMenuItem("已结账", 2));
        list.add(new DialogMenuItem("未结账", 3));
        MyDialogUtil.getInstance().showDialogItemList(context, list, "是否支付选择")
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        queryList(true,50,item.mResId);
                        getP().queryTableStatusList(context, areaId, false);
                    }
                });
    }


    /**
     * 把选中的桌台移动到目标区域
     */
    public void selectAreaForMove(Integer areaId1, String areaName) {
        // Builds the move request from the picked area id and the ids selected in the adapter.
        // moveAreaSuccess then leaves select mode.
        MoveTableData moveTableData = new MoveTableData();
        moveTableData.setAreaId(areaId1);
        moveTableData.setIds(tableAdapter.getIds());
        getP().moveArea(context, moveTableData);
    }

    public void initList(List<TableData> list, Integer DoStatus) {
        // Rows arriving while the empty-state button is shown bring back the list and status card.
        // An empty list fetches areas with KEY_AREA_NULL, which switches to initialization only if
        // there are no areas either.
        if (list.size() > 0 && tvInit.getVisibility() == View.VISIBLE) {
            tvInit.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
        } else if (list.size() == 0) {
            getP().getAreaList(context, "KEY_AREA_NULL");
        }
        List<TableData> isTrue = new ArrayList<>();
        List<TableData> isFalse = new ArrayList<>();
        // In status 50 the rows are split by doStatus: 1 goes to isTrue, and any other value or
        // null goes to isFalse. Under any other status both lists stay empty.
        if (tableStatus == 50) {
            for (TableData mTableData : list) {
                if (mTableData.getDoStatus()!=null) {
                    if (mTableData.getDoStatus() == 1) {
                        isTrue.add(mTableData);
                    } else {
                        isFalse.add(mTableData);
                    }
                } else {
                    isFalse.add(mTableData);
                }

            }
            // The filter switch shows only when both groups have rows. Example: 3 rows with
            // doStatus 1 and 2 without show it; 5 rows with doStatus 1 and none without hide it.
            if(isFalse.size()==0||isTrue.size()==0){
                mTvHeadLeft2.setVisibility(View.GONE);
            }else{
                mTvHeadLeft2.setVisibility(View.VISIBLE);
            }
        }else{
            mTvHeadLeft2.setVisibility(View.GONE);
        }



        // dataList keeps the whole list even when a subset is shown, so socket refreshes search
        // all rows.
        this.dataList = list;
        // DoStatus picks what the adapter shows: 2 the doStatus 1 rows, 3 the others, and 1, null
        // or any other value the full list. The split lists are only filled in status 50, so 2 or
        // 3 under another status shows no rows.
        if (DoStatus!=null){
            if (DoStatus == 1) {
                tableAdapter.setNewData(this.dataList);
            } else {
                if (DoStatus == 2) {
                    tableAdapter.setNewData(isTrue);
                }else{
                    if (DoStatus == 3) {
                        tableAdapter.setNewData(isFalse);
                    }else{
                        tableAdapter.setNewData(this.dataList);
                    }
                }

            }
        }else{
            tableAdapter.setNewData(this.dataList);
        }

        // Ends the pull-to-refresh spinner however the list was requested.
        refreshLayout.setRefreshing(false);
    }

    /**
     * 初始化桌子状态按钮
     */
    private void initTableBtnStatus(int status) {
        // setBackground can replace a view's padding with the drawable's own, so tableAll's
        // padding is read first and applied to all six buttons afterwards. Each button first gets
        // its own color, then the selected one gets the main blue.
        int paddingBottom = tableAll.getPaddingBottom();
        int paddingTop = tableAll.getPaddingTop();
        int paddingRight = tableAll.getPaddingRight();
        int paddingLeft = tableAll.getPaddingLeft();
        tableAll.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_white));
        tableFree.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_gred));
        tableReady.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_blue));
        tableStart.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_yellow));
        tableDining.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_green));
        tableEnd.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_red));
        // Any other code leaves every button in its own color, with none highlighted.
        switch (status) {
            case 0:
                tableAll.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_blue_main));
                break;
            case 10:
                tableFree.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_blue_main));
                break;
            case 20:
                tableReady.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_blue_main));
                break;
            case 30:
                tableStart.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_blue_main));
                break;
            case 40:
                tableDining.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_blue_main));
                break;
            case 50:
                tableEnd.setBackground(context.getResources().getDrawable(R.drawable.select_food_roundcorner_blue_main));
                break;
            default:
                break;
        }
        tableAll.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tableFree.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tableEnd.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tableDining.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tableStart.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tableReady.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 菜品操作成功提示
     */
    public void onServeOrReturn(int type) {
        // The codes match getDetailSuccess: 0 follows the serve-or-return request made for 85, and
        // 1 the one made for 87. 86 and 91 match the what codes of the send-to-kitchen and revoke
        // requests. Any other value shows no message.
        if (type == 86) {
            ToastUtils.success("发厨房成功");
        } else if (type == 1) {
            ToastUtils.success("上菜成功");
        } else if (type == 0) {
            ToastUtils.success("撤菜成功");
        } else if (type == 91) {
            ToastUtils.success("删菜成功");
        }
    }

    public void loginDiningSuccess(DiningLoginData data) {
        // The token is stored before the queries below are started. loginData is assigned only
        // afterwards, so listeners that read it expect this method to have finished. The last call
        // asks for the socket settings used by initSocketIo.
        MySpUtil.getInstance().setDesktopToken(data.getToken());
        XLog.d("loginDiningSuccess token="+data.getToken());
        queryList(true);
        getP().queryTableStatusList(context, areaId, false);
        loginData = data;
        mTvHeadTitle.setText(loginData.getShopName());
        getP().getWebClineMsg(context);
    }

    public void switchSuccess(String name, int id) {
        // Switching shop updates loginData and resets the filter to all areas before requerying.
        // An existing socket is detached and disconnected, and its settings are requested again so
        // a new connection can be built.
        mTvHeadTitle.setText(name);
        loginData.setShopName(name);
        loginData.setShopId(id);
        areaId = null;
        mTvHeadRight3.setText("所有区域");
        queryList(false);
        getP().queryTableStatusList(context, areaId, false);
        if (mSocket!=null){
            mSocket.off();
            mSocket.disconnect();
            getP().getWebClineMsg(context);
        }

    }


    private void gifScan() {
        // Opens the dialog that the scan listener in onResume checks; it stays in gifDialog until
        // a scanned code closes it.
        gifDialog = new GifDialog(context, "请扫描对方付款码");
        gifDialog.show();
    }

    private void initPopupWindow() {
        // A new popup is built on every open, 43% of the display width wide (a 1080 px display
        // gives 464 px) and anchored below mHeadRight2. Each item closes it after starting its
        // action.
        WindowManager wm = this.getWindowManager();
        View view = View.inflate(this, R.layout.x_food_menu, null);
        PopupWindow localPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow = localPopupWindow;
        int width = wm.getDefaultDisplay().getWidth();
        localPopupWindow.setWidth((int) (width * 0.43));

        LinearLayout refresh = view.findViewById(R.id.ll_refresh);
        LinearLayout addSort = view.findViewById(R.id.ll_add_area);
        LinearLayout addProduct = view.findViewById(R.id.ll_add);
        LinearLayout inOrOff = view.findViewById(R.id.ll_open_area);
        LinearLayout deleteSort = view.findViewById(R.id.ll_delete_area);
        LinearLayout editSort = view.findViewById(R.id.ll_rea_edit);
        LinearLayout moveTable = view.findViewById(R.id.ll_table_move);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Opening or closing an area first asks which operation, then which area.
        inOrOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAreaDialog();

                disMissPop();
            }
        });

        addSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAreaDialog();
                disMissPop();
            }
        });
        // Toggles table select mode. Entering hides the status card and shows the choose bar;
        // leaving also resets the counter to 0.
        moveTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardView.getVisibility() == View.VISIBLE) {
                    tableAdapter.setSelectMode(true);
                    cardView.setVisibility(View.GONE);
                    llChoseView.setVisibility(View.VISIBLE);
                } else {
                    tvChoseNum.setText("已选择：0");
                    tableAdapter.setSelectMode(false);
                    cardView.setVisibility(View.VISIBLE);
                    llChoseView.setVisibility(View.GONE);

                }

                disMissPop();
            }
        });
        // Manual refresh of both the list and the status counts.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryList(true);
                getP().queryTableStatusList(context, areaId, false);
                disMissPop();
            }
        });
        // These three items only fetch the area list; getAreaListSuccess opens the matching picker
        // for the key passed.
        deleteSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().getAreaList(context, "KEY_AREA_DELETE");
                disMissPop();
            }
        });
        addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().getAreaList(context, "KEY_AREA_ADD");
                disMissPop();
            }
        });
        editSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().getAreaList(context, "KEY_AREA_EDIT");
                disMissPop();
            }
        });

        /** 控制PopupWindow显示位置 */
        popupWindow.showAsDropDown(mHeadRight2, 0, 0);
    }

    private void disMissPop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void changeAreaDialog() {
        // Open sends KEY_AREA_OPEN with 0 and close sends KEY_AREA_CLOSE with 1.
        // getAreaListSuccess then lists the non-default areas for the chosen operation.
        ArrayList<DialogMenuItem> list = new ArrayList<>();
        list.add(new DialogMenuItem("启动", 1));
        list.add(new DialogMenuItem("关闭", 0));
        MyDialogUtil.getInstance().showDialogItemList(context, list, "操作功能").setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                if (item.mResId==1){
                    getP().getAreaList(context, "KEY_AREA_OPEN", 0);
                }else{
                    getP().getAreaList(context, "KEY_AREA_CLOSE", 1);
                }
            }
        });
    }

    public void addAreaDialog() {
        // Both fields are required. num goes through Integer.parseInt, so it must be a whole
        // number.
        final AreaCreateDialog areaDialog = new AreaCreateDialog(context, "添加区域");
        areaDialog.setCanceledOnTouchOutside(false);
        areaDialog.showAtLocation(Gravity.TOP, 0, 100);
        areaDialog.setOnClickListener(new AreaCreateDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String name, String num) {
                if (MyStringUtil.isEmpty(name)) {
                    ToastUtils.error("区域名称不能为空");
                    return;
                }
                if (MyStringUtil.isEmpty(num)) {
                    ToastUtils.error("区域桌台数量不能为空");
                    return;
                }
                getP().addArea(context, name, Integer.parseInt(num));

            }
        });
        areaDialog.show();
    }

    private void addTable(final Integer targetAreaId, String areaName) {
        // Empty input, or input exactly equal to "0", only shows a toast. Any other text is sent
        // as is, together with the target area id and name.
        final OpenTableEditDialog openTableEditDialog = new OpenTableEditDialog(context, areaName + "区域添加桌台", "添加数量：", "数量");
        openTableEditDialog.setCanceledOnTouchOutside(false);
        openTableEditDialog.showAtLocation(Gravity.TOP, 0, 100);
        openTableEditDialog.setOnClickListener(new OpenTableEditDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String num) {
                if (MyStringUtil.isEmpty(num) || num.equals("0")) {
                    ToastUtils.success("未设置桌数");
                } else {
                    getP().addTable(context, num, targetAreaId,areaName);
                }
            }
        });
        openTableEditDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Tear-down: unregisters from the bus, lets the adapter release its handler, writes the
        // text "null" as the desktop token, detaches and disconnects the socket, and clears
        // mHandler.
        super.onDestroy();
        BusProvider.getBus().unregister(this);
        if (tableAdapter!=null){
            tableAdapter.cleanHandle();
        }
        MySpUtil.getInstance().setDesktopToken("null");
        if (mSocket!=null){
            mSocket.off();
            mSocket.disconnect();
        }
        mHandler = null;
    }

    /**
     * typeRequest 92 is the forced leave from forceDialog. It skips the detail dialog, takes the
     * whole unpaid amount with no discount and goes to the member leave dialog with isEnding true.
     */
    public void getDetailSuccess(List<DiningOrderDetailData> detail, final int dohId, final int typeRequest, final BuyDiningOrderDetail data) {
        // For 92 the unpaid amount is parsed from its String form, so 58.5 becomes 58.5 in
        // totalNum with no discount. Any other typeRequest opens FoodDetailDialog, and its buttons
        // decide what the selection is used for.
        if (typeRequest == 92) {
            isEnding = true;
            totalNum = Double.parseDouble(String.valueOf(data.getNoPayAmount()));
            discountNum = 0;
            forceBuyOrder(data, totalNum);
        } else {
            // typeRequest is 85, 86, 87 or 91 from the handler, or 78 from the detail view. The
            // dialog also gets mHandler, dohId and typeRequest.
            FoodDetailDialog foodDetailDialog = new FoodDetailDialog(context, detail, data, new FoodDetailDialog.OnBtnClickListen() {
                @Override
                public void OkClick(List<DiningOrderDetailData> list, double noPayAmount, double noPayAmounts) {

                    // An empty selection does nothing, except at checkout (78), where only the
                    // amounts matter.
                    if (list.size() == 0 && typeRequest != 78) {
                        return;
                    }
                    // The amounts are stored before branching, because the pay dialogs and
                    // createPayData calls read the fields rather than these arguments.
                    discountNum = noPayAmounts;
                    totalNum = noPayAmount;
                    if (typeRequest == 87 || typeRequest == 85) {
                        // 85 and 87 send each chosen dish with its serve-or-return quantity. 85
                        // sends flag 0 and 87 sends flag 1; onServeOrReturn later reports these
                        // flags.
                        List<RevokeUpdatesData> ids = new ArrayList<>();
                        for (DiningOrderDetailData bean : list) {
                            RevokeUpdatesData data = new RevokeUpdatesData();
                            data.setDdoId(bean.getDdoId());
                            data.setQty(bean.getServeOrReturnNumber());
                            ids.add(data);
                        }
                        if (typeRequest == 85) {
                            getP().serveOrReturn(context, dohId, ids, 0);
                        } else {
                            getP().serveOrReturn(context, dohId, ids, 1);
                        }
                    } else if (typeRequest == 91) {
                        // 91 builds the same kind of list but takes each dish's revoke quantity.
                        List<RevokeUpdatesData> ids = new ArrayList<>();
                        for (DiningOrderDetailData bean : list) {
                            RevokeUpdatesData data = new RevokeUpdatesData();
                            data.setDdoId(bean.getDdoId());
                            data.setQty(bean.getRevokeNumber());
                            ids.add(data);
                        }
                        getP().revokeOrder(context, ids);
                    } else if (typeRequest == 86) { //发厨房
                        // Only dish ids go to the kitchen, as strings: ids 12 and 15 become {"12",
                        // "15"}.
                        String[] ids = new String[list.size()];
                        List<String> str = new ArrayList<>();
                        for (DiningOrderDetailData bean : list) {
                            str.add(String.valueOf(bean.getDdoId()));
                        }
                        str.toArray(ids);
                        getP().sendKitchen(context, 0, ids);

                    } else if (typeRequest == 78) { //收款
                        // OK at checkout pays without ending the dining.
                        isEnding = false;
                        toPayDialog(data, noPayAmount, noPayAmounts);
                    }
                }

                @Override
                public void otherClick(boolean typeRequest, double noPayAmount, double noPayAmounts) {
                    // The other button ends the dining along with the payment.
                    discountNum = noPayAmounts;
                    totalNum = noPayAmount;
                    isEnding = true;
                    toPayDialog(data, noPayAmount, noPayAmounts);

                }

                @Override
                public void CancelClick() {

                }
            }, mHandler, dohId, typeRequest);
            foodDetailDialog.show();
        }

    }

    private void toPayDialog(BuyDiningOrderDetail data, double noPayAmount, double noPayAmounts) {
        // The buttons map in order to member, scan and cash payment. The amount shown is
        // noPayAmount, while the later steps read totalNum.
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("支付金额：" + noPayAmount + "元")
                .btnNum(3).btnText("会员", "扫码", "现金")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        showDialogDes(data);
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        posTypePopup(data);
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        showPayCashSureDialog(data);
                    }
                });
    }

    private void showDialogDes(final BuyDiningOrderDetail data) {
        // Only one phone dialog exists at a time, so a previous one is dismissed first. Its status
        // decides what a confirm means: 0 looks the member up by phone, 1 asks for final
        // confirmation.
        if (myEditDialog != null) {
            myEditDialog.dismiss();
            myEditDialog = null;
        }
        myEditDialog = new MyEditDialog(context, "请输入会员的手机号");
        myEditDialog.setCanceledOnTouchOutside(false);
        myEditDialog.showAtLocation(Gravity.TOP, 0, 100);
        myEditDialog.setOnClickListener(new MyEditDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String num) {
                if (myEditDialog.getStatus() == 0) {
                    vipPhone = num;
                    getP().queryMemberInfo(context, num);
                } else if (myEditDialog.getStatus() == 1) {
                    vipPayConfirm(data);
                }
            }
        });
        myEditDialog.show();
    }

    private void showVipForceDialogDes(final BuyDiningOrderDetail data) {
        // Forced-leave payment: the dialog returns a member id and a text, and createPayData gets
        // pay type 4 with the stored totals.
        final VipMsgAndRemarkDialog vipMsgAndRemarkDialog = new VipMsgAndRemarkDialog(context, "请输入离席会员的手机号");
        vipMsgAndRemarkDialog.setCanceledOnTouchOutside(false);
        vipMsgAndRemarkDialog.showAtLocation(Gravity.TOP, 0, 100);
        vipMsgAndRemarkDialog.setOnGetVipMsgClickListener(new VipMsgAndRemarkDialog.OnGetVipMsgClickListener() {
            @Override
            public void setOnClickListener(String num, int id) {
                vipId = id;
                getP().createPayData(context, 4, data, id, "", totalNum, discountNum, num);
            }
        });
        vipMsgAndRemarkDialog.show();
    }

    private void vipPayConfirm(final BuyDiningOrderDetail data) {
        // Uses vipId, vipName and vipPhone from the earlier lookup; confirming sets payType to 3
        // before the pay data is built.
        JobFinishDialog jobFinishDialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {
                payType = 3;
                getP().createPayData(context, payType, data, vipId, "", totalNum, discountNum, null);

            }

            @Override
            public void CancelClick() {

            }
        });
        jobFinishDialog.show();
        jobFinishDialog.setMsg("手机：" + vipPhone
                + "\n\n请确认收款：" + totalNum + "元");
        jobFinishDialog.setTitle("会员：" + vipName);
        jobFinishDialog.setBtnText("收款", "取消");
    }


    public void getMemberInfoSuccess(List<MemberInfoResult.Member> members) {
        // Only the first member is used. Status 2 or 3 is kept when the name and balance are
        // shown; any other status becomes 1, which showDialogDes treats as ready to confirm. No
        // match clears the fields with status 0, so the next confirm searches again.
        if (myEditDialog != null && members.size() > 0) {
            vipId = members.get(0).getId();
            vipName = members.get(0).getName();
            if (myEditDialog.getStatus() == 2) {
                myEditDialog.setNameLl(members.get(0).getName(), String.valueOf(members.get(0).getSumBalance()), 2);
            } else if (myEditDialog.getStatus() == 3) {
                myEditDialog.setNameLl(members.get(0).getName(), String.valueOf(members.get(0).getSumBalance()), 3);
            } else {
                myEditDialog.setNameLl(members.get(0).getName(), String.valueOf(members.get(0).getSumBalance()), 1);
            }

        } else {
            if (myEditDialog != null) {
                myEditDialog.setNameLl("", "", 0);

            }
            ToastUtils.success("未查询到会员信息");
        }
    }

    /**
     * 选择扫码支付方式
     */
    public void posTypePopup(BuyDiningOrderDetail data) {
        // payType changes only for the two listed scan names; any other choice keeps its previous
        // value. The order is stored for the scan listener before the scan dialog opens.
        MyDialogUtil.getInstance().showDialogPosType(context).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                if (item.mOperName.equals(PosTypeTypeEnum.POS_WECHAT.getName())) {
                    payType = 0;
                } else if (item.mOperName.equals(PosTypeTypeEnum.POS_ALIPAY.getName())) {
                    payType = 1;
                }
                buyDiningOrderDetail = data;
                gifScan();
            }

        });
    }

    /**
     * 现金支付
     */
    public void showPayCashSureDialog(final BuyDiningOrderDetail data) {
        // Cash uses pay type 2 with member id 0 and the stored totals.
        JobFinishDialog jobFinishDialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {
                getP().createPayData(context, 2, data, 0, "", totalNum, discountNum, null);
            }

            @Override
            public void CancelClick() {

            }
        });
        jobFinishDialog.show();
        jobFinishDialog.setMsg("请确认收取现金：" + totalNum + "元");
        jobFinishDialog.setTitle("注意");
        jobFinishDialog.setBtnText("收款", "取消");
    }

    public void forceBuyOrder(BuyDiningOrderDetail data, double total) {
        // Moves straight to member entry for the forced leave; the amounts come from the fields
        // set in getDetailSuccess.
        showVipForceDialogDes(data);
    }

    public void forceDialog(final int tableId) {
        // Confirming reloads the order with typeRequest 92, which getDetailSuccess sends down the
        // forced path.
        JobFinishDialog jobFinishDialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {
                getP().tableBuyDiningDetail(context, tableId, 92);
            }

            @Override
            public void CancelClick() {

            }
        });
        jobFinishDialog.show();
        jobFinishDialog.setMsg("桌台还有金额未收款，是否确认离席？");
        jobFinishDialog.setTitle("注意");
        jobFinishDialog.setBtnText("确定离席", "取消");
    }

    public void toPayOrder(BuyDiningOrderDetail data, List<PosPayment> payments, int id, double totalNum, double discountNum, String encryptData) {
        // BigDecimal.valueOf goes through Double.toString, so a discount of 10.5 is sent as 10.5
        // and not as its binary expansion. encryptData is carried as the remarks, and isEnding
        // sets the endDining flag.
        PayDiningOrderData payDiningOrderData = new PayDiningOrderData();
        payDiningOrderData.setDiscountAmount(BigDecimal.valueOf(discountNum));
        payDiningOrderData.setDoId(data.getDoId());
        payDiningOrderData.setEndDining(isEnding);
        payDiningOrderData.setPayments(payments);
        payDiningOrderData.setShopMemberId(id);
        payDiningOrderData.setRemarks(encryptData);
        getP().tablePay(context, payDiningOrderData);

    }

    public void payOrderSuccess(String msg) {
        // Clears the presenter's order number, then reloads the list without a progress dialog.
        getP().cleanOrderNo();
        ToastUtils.success(msg);
        queryList(false);
    }

    public void queryTableStatusSuccess(List<TableStatusData> list) {
        // Every button is reset to a zero count first, so a status missing from the list shows 0.
        // allCount adds every entry, including codes with no button. Example: 10→3, 40→2 and 60→1
        // show 6 on the all button.
        tableFree.setText("空位（0）");
        tableReady.setText("已预定（0）");
        tableStart.setText("入座中（0）");
        tableDining.setText("待上菜（0）");
        tableEnd.setText("就餐中（0）");
        int allCount = 0;
        for (TableStatusData data : list) {
            allCount += data.getCount();
            initTableStatus(data.getStatus(), data.getCount(), data.getStatusText());
        }
        tableAll.setText("所有区域(" + allCount + ")");
    }

    /**
     * The label comes from the entry's statusText. Codes other than 10 to 50 change no label and
     * only add to the total.
     */
    private void initTableStatus(int status, int count, String desc) {
        switch (status) {
            case 10:
                tableFree.setText(desc + "(" + count + ")");
                break;
            case 20:
                tableReady.setText(desc + "(" + count + ")");
                break;
            case 30:
                tableStart.setText(desc + "(" + count + ")");
                break;
            case 40:
                tableDining.setText(desc + "(" + count + ")");
                break;
            case 50:
                tableEnd.setText(desc + "(" + count + ")");
                break;
            default:
                break;
        }
    }


    public void getWebClineSuccess(WebClineData data) {
        // The received settings are used directly to build the socket connection.
        initSocketIo(data);
    }

    public void initSocketIo(final WebClineData data) {
        try {
            XLog.d("NoticeUrl = " + data.getNoticeUrl());
            IO.Options options = new IO.Options();
            options.transports = new String[]{"websocket"};
            options.reconnectionAttempts = 10;
            options.reconnectionDelay = 1000;
            options.timeout = 500;
            mSocket = IO.socket("http://" + data.getNoticeUrl(), options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // The data event name comes from the settings. Pushes on it refresh the table list.
        mSocket.on(data.getListenerDataEvent(), new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                XLog.d("getListenerDataEvent="+args);
                // Only the first argument is read. Payloads of two characters or fewer, such as
                // "{}" or "[]", are skipped.
                String msg = args[0].toString();
                if (msg.length() > 2) {
                    XLog.d("getListenerDataEvent socketIOData=" + msg);
                    try {
                        // Parsing runs on the socket's thread, and the refresh is posted to the UI
                        // thread because it touches views. A parse failure is only logged.
                        final SocketIOData socketIOData = JSON.parseObject(msg, SocketIOData.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshDataForSocket(socketIOData);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        });
        mSocket.on(data.getRegisterSuccessEvent(), new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                XLog.d("getRegisterSuccessEvent ="+args.toString());
            }

        });
        mSocket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                XLog.d("Register EVENT_CONNECT =" + args.toString());
                // Registration runs on every connect event, so each reconnect registers again with
                // the key and mid from the settings.
                Map<String, Object> map=new HashMap<>();
                map.put("key",data.getData().getKey());
                map.put("mid",data.getData().getMid());
                JSONObject jsonObject = new JSONObject(map);
                mSocket.emit(data.getRegisterEvent(),jsonObject);
            }
        })
                .on("message", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        XLog.d("Register EVENT_MESSAGE =" + args.toString());
                    }
                }).on("error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                XLog.d("Register EVENT_ERROR ="+args.toString());
            }
        }).on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                XLog.d("Register EVENT_CONNECT_ERROR ="+args.toString());
            }
        }).on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                XLog.d("Register EVENT_DISCONNECT ="+args.toString());
            }
        });
        // All listeners are attached before connecting, so the first connect event already
        // triggers registration.
        mSocket.connect();

    }

    private void refreshDataForSocket(SocketIOData socketIOData) {
        // A push is handled only when all areas are shown or its area equals areaId. With a status
        // filter and a nonzero dining id, a matching row whose status changed is removed locally,
        // because it no longer fits the filter; an unchanged status requeries. An id not found in
        // dataList changes nothing.
        if (areaId==null||socketIOData.getAreaId()==areaId){
            if (tableStatus!=0&&socketIOData.getDiningId()!=0) {
                for (TableData tableData : dataList) {
                    if (socketIOData.getDiningId() == tableData.getId()) {
                        if (tableData.getStatus()!=socketIOData.getStatus()){
                            // The loop stops right after the removal, so iteration does not
                            // continue over the changed list.
                            dataList.remove(tableData);
                            initList(dataList,null);
                        }else{
                            queryList(true);
                        }

                        break;
                    }
                }
            } else{
                // Under "all statuses", or with dining id 0, the whole list is requeried.
                queryList(true);
            }


            // Pushed counts are applied only when present and when getAreaId() == areaId holds.
            if (socketIOData.getDiningItems()!=null&&socketIOData.getAreaId()==areaId){
                queryTableStatusSuccess(socketIOData.getDiningItems());
            }

        }

    }

    public void initSuccess() {
        // After initialization the empty-state view gives way to the list, and the filter returns
        // to all areas.
        mTvHeadRight3.setText("所有区域");
        tvInit.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.VISIBLE);
        areaId=null;
        queryList(true);
        getP().queryTableStatusList(context, areaId, false);
    }

    public void getAreaListSuccess(List<AreaData> list, String type) {
        // Dispatches on the key passed to getAreaList. Most keys open a picker of areas, with each
        // item carrying the name, id and open flag. An empty list is silent for CHANGE, ADD and
        // DELETE and shows an error for EDIT, MOVE, OPEN and CLOSE.
        switch (type) {
            case "KEY_AREA_CHANGE":
                if (list.size() > 0) {
                    ArrayList<DialogMenuItem> mAreaList = new ArrayList<>();
                    // '所有区域' leads the list with id 0; picking it sets areaId back to null, so the
                    // queries cover every area.
                    mAreaList.add(new DialogMenuItem("所有区域", 0));
                    for (AreaData mAreaData : list) {
                        DialogMenuItem mDialogMenuItem = new DialogMenuItem(mAreaData.getName(), mAreaData.getId());
                        mDialogMenuItem.setOpen(mAreaData.getIsOpen());
                        mAreaList.add(mDialogMenuItem);
                    }
                    MyDialogUtil.getInstance().showDialogItemList(context, mAreaList, "区域切换").setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClickListener(DialogMenuItem item) {
                            areaId = item.mResId;
                            if ("所有区域".equals(item.mOperName)) {
                                areaId = null;
                            }
                            mTvHeadRight3.setText(item.mOperName);
                            queryList(true);
                            getP().queryTableStatusList(context, areaId, false);
                        }
                    });
                }
                break;
            case "KEY_AREA_ADD":
                if (list.size() > 0) {
                    ArrayList<DialogMenuItem> mAreaList = new ArrayList<>();
                    for (AreaData mAreaData : list) {
                        DialogMenuItem mDialogMenuItem = new DialogMenuItem(mAreaData.getName(), mAreaData.getId());
                        mDialogMenuItem.setOpen(mAreaData.getIsOpen());
                        mAreaList.add(mDialogMenuItem);
                    }
                    MyDialogUtil.getInstance().showDialogItemList(context, mAreaList, "目标区域").setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClickListener(DialogMenuItem item) {
                            // The picked area becomes the target of the add-table dialog.
                            addTable(item.mResId, item.mOperName);
                        }
                    });
                }
                break;
            case "KEY_AREA_EDIT":
                if (list.size() > 0) {
                    ArrayList<DialogMenuItem> mAreaList = new ArrayList<>();
                    for (AreaData mAreaData : list) {
                        DialogMenuItem mDialogMenuItem = new DialogMenuItem(mAreaData.getName(), mAreaData.getId());
                        mDialogMenuItem.setOpen(mAreaData.getIsOpen());
                        mAreaList.add(mDialogMenuItem);
                    }
                    MyDialogUtil.getInstance().showDialogItemList(context, mAreaList, "区域修改").setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClickListener(DialogMenuItem item) {
                            updateAreaDialog(item.mResId, item.mOperName);
                        }
                    });
                } else {
                    ToastUtils.error("未查询到区域列表");
                }
                break;
            case "KEY_AREA_DELETE":
                if (list.size() > 0) {
                    ArrayList<DialogMenuItem> mAreaList = new ArrayList<>();
                    for (AreaData mAreaData : list) {
                        DialogMenuItem mDialogMenuItem = new DialogMenuItem(mAreaData.getName(), mAreaData.getId());
                        mDialogMenuItem.setOpen(mAreaData.getIsOpen());
                        mAreaList.add(mDialogMenuItem);
                    }
                    MyDialogUtil.getInstance().showDialogItemList(context, mAreaList, "区域删除").setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClickListener(DialogMenuItem item) {
                            // Deletion starts right after the pick, without a further
                            // confirmation.
                            getP().deleteArea(context, item.mResId);
                        }
                    });
                }
                break;
            case "KEY_AREA_MOVE":
                if (list.size() > 0) {
                    ArrayList<DialogMenuItem> mAreaList = new ArrayList<>();
                    for (AreaData mAreaData : list) {
                        DialogMenuItem mDialogMenuItem = new DialogMenuItem(mAreaData.getName(), mAreaData.getId());
                        mDialogMenuItem.setOpen(mAreaData.getIsOpen());
                        mAreaList.add(mDialogMenuItem);
                    }
                    MyDialogUtil.getInstance().showDialogItemList(context, mAreaList, "目标区域选择").setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClickListener(DialogMenuItem item) {
                            selectAreaForMove(item.mResId, item.mOperName);
                        }
                    });
                } else {
                    ToastUtils.error("未查询到区域列表，无法移动");
                }
                break;
            case "KEY_AREA_NULL":
                // Reached from initList when the table list is empty. With no areas at all, the
                // screen switches to initialization mode and right3's '初始化' label makes its click
                // initialize.
                if (list.size() <= 0) {
                    mTvHeadRight3.setText("初始化");
                    tvInit.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    cardView.setVisibility(View.GONE);
                }
                break;
            case "KEY_AREA_OPEN":
            case "KEY_AREA_CLOSE":
                if (list.size() > 0) {
                    ArrayList<DialogMenuItem> mAreaList = new ArrayList<>();
                    for (AreaData mAreaData : list) {
                        // Default areas are left out of the open and close picker.
                        if (!mAreaData.getIsDefault()){
                            DialogMenuItem mDialogMenuItem = new DialogMenuItem(mAreaData.getName(), mAreaData.getId());
                            mDialogMenuItem.setOpen(mAreaData.getIsOpen());
                            mAreaList.add(mDialogMenuItem);
                        }

                    }
                    MyDialogUtil.getInstance().showDialogItemList(context, mAreaList, "区域选择").setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClickListener(DialogMenuItem item) {
                            // type is the captured argument of this method, so the same picker
                            // serves both operations.
                            if (type.equals("KEY_AREA_OPEN")){
                                getP().openArea(context,item.mResId);
                            }else{
                                getP().closeArea(context,item.mResId);
                            }

                        }
                    });
                } else {
                    ToastUtils.error("未查询到区域列表");
                }
                break;
            default:

                break;
        }
    }


    public void updateAreaDialog(final Integer areaId, final String areaName) {
        // Only the name is required, and it is sent with the area id.
        final AreaEditDialog areaEditDialog = new AreaEditDialog(context, "区域修改", areaName);
        areaEditDialog.setCanceledOnTouchOutside(false);
        areaEditDialog.showAtLocation(Gravity.TOP, 0, 100);
        areaEditDialog.setOnClickListener(new AreaEditDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String name, String num) {
                if (MyStringUtil.isEmpty(name)) {
                    ToastUtils.error("区域名称不能为空");
                } else {
                    getP().updateArea(context, areaId, name);

                }
            }
        });
        areaEditDialog.show();
    }

    public void addAreaSuccess(String areaName) {
        // A reload happens only when all areas are shown; a single-area list cannot contain the
        // new area's tables.
        if (areaId==null){

            queryList(true);
            getP().queryTableStatusList(context, areaId, false);
        }
        ToastUtils.success("添加"+areaName+"成功");
    }

    public void changeAreaOpenStatueSuccess(boolean opened) {
        // Opening or closing an area reloads the list and the counts quietly, whichever area is
        // shown.
        if (opened){
            ToastUtils.success("区域启动成功");
        }else{
            ToastUtils.success("区域关闭成功");
        }

        queryList(false);
        getP().queryTableStatusList(context, areaId, false);
    }

    public void updateAreaSuccess(String name, int id) {
        // Editing the shown area also renames the header. A reload happens only when that area or
        // all areas are shown.
        if (areaId!=null&&id==areaId){
            mTvHeadRight3.setText(name);
            queryList(true);
        }else if (areaId==null){

            queryList(true);
        }
        ToastUtils.success("修改成功");
    }

    public void moveAreaSuccess(MoveTableData moveTableData) {
        // After a move, both lists are reloaded and select mode ends, with the counter text
        // cleared.
        queryList(true);
        getP().queryTableStatusList(context, areaId, false);
        tableAdapter.setSelectMode(false);
        cardView.setVisibility(View.VISIBLE);
        tvChoseNum.setText("");
        llChoseView.setVisibility(View.GONE);
    }

    public void deleteAreaSuccess(Integer areaId1) {
        // Deleting the shown area falls back to all areas. Deleting another area while one area is
        // shown needs no reload.
        if (areaId!=null&&areaId.equals(areaId1)){
            areaId=null;
            mTvHeadRight3.setText("所有区域");
            queryList(true);
            getP().queryTableStatusList(context, areaId, false);
        }else if(areaId==null){

            queryList(true);
            getP().queryTableStatusList(context, areaId, false);
        }
        ToastUtils.success("删除成功");
    }

    /**
     * Left empty, so these results trigger no refresh from this class.
     */
    public void reserveSuccess() {

    }

    public void deleteSuccess() {

    }

    public void vacancySuccess() {

    }

    public void updateSuccess() {
    }

    public void addSuccess() {

    }
}
