/*
 * Drives one screen that creates or edits a purchase invoice or a purchase return, chosen by the
 * "type" intent extra. initData reads the intent, builds the views, then either loads an existing
 * document or queries warehouses and stamps the current time, and also asks the presenter for a
 * submit token. Ware rows live twice, once in a left and once in a right list adapter at matching
 * positions, so every add, replace and delete touches both lists and then goes through
 * refreshAdapterRight, which recounts duplicates and totals. Rows come from the ware chooser,
 * phone scans, a linked purchase order or a loaded document, and addData sends the right-hand rows
 * together with the header fields.
 */
package com.torlelio.view.purchase.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PurchaseOrderTypeEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.event.ObjectEvent;
import com.torlelio.event.OrderEvent;
import com.torlelio.event.PurchaseOrderEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyDoubleUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyIntentUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanWareUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.company.model.WareBean;
import com.torlelio.view.purchase.adapter.PurchaseEditRightAdapter;
import com.torlelio.view.purchase.model.PurchaseNewBean;
import com.torlelio.view.purchase.model.PurchaseOrderBean;
import com.torlelio.view.purchase.model.PurchaseOrderSubBean;
import com.torlelio.view.purchase.model.PurchaseSubNewBean;
import com.torlelio.view.purchase.model.PurchaseTypeBean;
import com.torlelio.view.purchase.parsent.PPurchaseEdit;
import com.torlelio.view.step.WareUtil;
import com.torlelio.view.step.adapter.Step5Left2Adapter;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.MyDateTimePickerDialog;
import com.torlelio.widget.dialog.MySearchWareDialog;
import com.torlelio.widget.dialog.search.MyTableReturnDialog;
import com.torlelio.widget.table.TableHorizontalScrollView;
import com.torlelio.widget.table.TableOnScrollListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购发票、采购退货
 */
public class PurchaseEditActivity extends XActivity<PPurchaseEdit> {
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_table_title_left)
    TextView mTvTableTitleLeft;
    @BindView(R.id.tv_table_title_count)
    TextView mTvTableTitleCount;
    @BindView(R.id.tv_table_title_money)
    TextView mTvTableTitleMoney;
    @BindView(R.id.view_table_title_in_type)
    View mViewTableTitleInType;
    @BindView(R.id.layout_voice)
    View mLayoutVoice;
    @BindView(R.id.tv_zje_label)
    TextView mTvZjeLabel_;
    /**
     * Table total as formatted by setSumMoney; moneyConvert and doZdzkListener parse the total
     * back from this text rather than reading the zjeDouble field.
     */
    @BindView(R.id.tv_zje)
    TextView mTvZje;
    @BindView(R.id.tv_zje_)
    TextView mTvZje_;
    @BindView(R.id.tv_cjje_label)
    TextView mTvCjjeLabel;
    /**
     * Final amount after the whole-order discount; addData sends this text as the order amount.
     */
    @BindView(R.id.tv_cjje)
    TextView mTvCjje;
    @BindView(R.id.tv_cjje_)
    TextView mTvCjje_;
    @BindView(R.id.btn_zdzk_convert)
    StateButton mBtnZdzkConvert;
    /**
     * Holds the discount as a percentage of the table total, while mEtZdzk holds the same discount
     * as an amount; moneyConvert, doZdzkListener and setSumMoney keep the two in step.
     */
    @BindView(R.id.et_zdzk_percent)
    EditText mEtZdzkParent;
    @BindView(R.id.et_zdzk)
    EditText mEtZdzk;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.view_table_title_fl_price)
    View mViewTableTitleFlPrice;
    @BindView(R.id.layout_zdzk)
    View mLayoutZdzk;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_storage)
    TextView mTvStorage;
    @BindView(R.id.tv_khNm)
    TextView mTvKhNm;
    @BindView(R.id.tv_time_label)
    TextView mTvTimeLabel;
    @BindView(R.id.tv_storage_label)
    TextView mTvStorageLabel;
    @BindView(R.id.tv_customer_label)
    TextView mTvCustomerLabel;
    @BindView(R.id.layout_purchase_price)
    View mViewPurchasePrice;
    @BindView(R.id.tv_purchase_order)
    TextView mTvPurchaseOrder;
    @BindView(R.id.view_purchase_order)
    View mViewPurchaseOrder;
    /**
     * When checked, addData sends 1 as the auto-audit flag, otherwise 0.
     */
    @BindView(R.id.cb_checkAutoPrice)
    CheckBox mCbCheckAutoPrice;
    /**
     * data
     */
    private OrderTypeEnum orderTypeEnum;
    /**
     * Document id from the "id" extra, kept as text; it is passed to the detail query and to
     * addData unchanged.
     */
    private String mOrderId;
    public String mScanResult;
    private String mVoiceResult;
    /**
     * Last date and time picked in showDialogTime; a startYear of 0 means nothing has been picked
     * yet, so the picker opens at the current time.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMin;
    /**
     * Warehouse id as text, set by showDialogStorage, doNormalStorage or either doUI overload;
     * scan lookups, the search dialog, the ware chooser and addData all read it.
     */
    private String stkId;
    /**
     * Selected supplier or return unit. Scans and the ware chooser refuse to run while it is null;
     * it comes from the ObjectEvent subscriber or is rebuilt by doUI from a loaded bean.
     */
    ObjectEvent mCurrentObjectEvent;
    /**
     * The two adapters hold parallel row lists: index i in the left list is the same ware as index
     * i in the right list, which deletion and the replace paths rely on.
     */
    private Step5Left2Adapter mLeftAdapter;
    private PurchaseEditRightAdapter mRightAdapter;
    /**
     * Row and position of the last child action in the right table, kept because the in-type and
     * delete dialogs read them in callbacks that run after the click handler has returned.
     */
    private ShopInfoBean.Data mCurrentItem;
    private int mCurrentPosition;
    /**
     * Cached in-type list; while it is empty the first in-type click asks the presenter, and later
     * clicks reuse the list that showDialogXstp stores here.
     */
    private List<PurchaseTypeBean.TypeBean> mXstpDatas = new ArrayList<>();
    /**
     * Cached warehouse list, filled by showDialogStorage or doNormalStorage; the warehouse click
     * only queries the presenter while it is empty.
     */
    private List<StorageBean.Storage> mStorageDatas = new ArrayList<>();
    /**
     * Last computed table total; moneyConvert overwrites it from the on-screen total, and
     * doZdzkListener falls back to it when that text is empty.
     */
    private double zjeDouble;
    private double cjjeDouble;
    public List<ShopInfoBean.Data> mSearchWareList = new ArrayList<>();
    private RecyclerView mRvLeft;
    private RecyclerView mRvRight;
    private TableHorizontalScrollView mSvWare;
    /**
     * Id and bill number of a linked purchase order, set by doUI(PurchaseOrderBean); both stay
     * null until an order is picked and are passed to addData as they are.
     */
    private String purchaseOrderId;
    private String purchaseOrderNo;


    @Override
    protected void onResume() {
        super.onResume();
        // The scan listener is set up on every resume, and the onDestroy call in onPause releases
        // it, so the two calls pair up across the lifecycle.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                // A supplier must be chosen first; without one the scan result is dropped with a
                // toast.
                if (mCurrentObjectEvent == null) {
                    ToastUtils.normal("请先选择发货单位或退货单位");
                    return;
                }
                // The scanned code is resolved against the current order type and warehouse id; a
                // matched ware and its unit code go to addWare2.
                MyScanWareUtil.getInstance().doScanResult(context, orderTypeEnum, null, stkId, result).setOnScanWareListener(new MyScanWareUtil.OnScanWareListener() {
                    @Override
                    public void onScanWareListener(ShopInfoBean.Data ware, String maxCode) {
                        addWare2(ware, maxCode);
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases what onResume set up on the scan utility; the next resume registers the
        // listener again.
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObjectEvent event) {
        // Arrives after the supplier chooser opened from mTvKhNm; the whole event is kept because
        // addData later reads its id, name and type.
        mCurrentObjectEvent = event;
        mTvKhNm.setText(event.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseOrderEvent event) {
        // Arrives after a purchase order is picked from the list opened by mTvPurchaseOrder; the
        // bean goes to the matching doUI overload, which fills the header and appends the order's
        // rows.
        doUI(event.getBean());
    }

    @Override
    public PPurchaseEdit newP() {
        return new PPurchaseEdit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_purchase_edit;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here: initIntent must set orderTypeEnum before initUI, because
        // initTableView hands it to the right adapter's constructor, and doIntent both switches on
        // it and relabels views that initUI created.
        initIntent();
        initUI();
        doIntent();
        // Fetches the submit token; it is stored by doToken and sent with every addData call.
        getP().queryToken(null);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra yields 0 when the extra is absent, so mOrderId is never null; an id of
            // 25 becomes "25".
            mOrderId = intent.getIntExtra("id", 0) + "";
            String type = intent.getStringExtra("type");
            if (MyStringUtil.isNotEmpty(type)) {
                // orderTypeEnum stays null when the extra is empty, and a switch on a null enum
                // throws a NullPointerException, so the screen needs a known type in its intent.
                orderTypeEnum = OrderTypeEnum.getByType(type);
            }
        }
    }

    private void doIntent() {
        // Add modes stamp the current time and load warehouses with false, whereas the warehouse
        // click passes true; list modes load the saved document by mOrderId and relabel the submit
        // button. The titles set here replace the invoice title written by initHead.
        switch (orderTypeEnum) {
            case PURCHASE_RETREAT_ADD:
                mTvHeadTitle.setText("采购退货");
                mTvTime.setText(MyTimeUtils.getNowTime());
                getP().queryStorage(context, false);
                break;
            case PURCHASE_RETREAT_LIST:
                mTvHeadTitle.setText("采购退货");
                getP().queryPurchaseDetail(context, mOrderId);
                mTvHeadRight.setText("修改");
                break;
            case PURCHASE_ORDER_ADD:
                mTvHeadTitle.setText("采购发票");
                mTvTime.setText(MyTimeUtils.getNowTime());
                getP().queryStorage(context, false);
                break;
            case PURCHASE_ORDER_LIST:
                mTvHeadTitle.setText("采购发票");
                getP().queryPurchaseDetail(context, mOrderId);
                mTvHeadRight.setText("修改");
                break;
            default:
                break;
        }
        // Return mode relabels the top rows and hides the purchase-specific sections after the
        // mode-specific setup above has run.
        if (Step5Util.getInstance().isPurchaseRetreat(orderTypeEnum)) {
            doPurchaseRetreat();
        }
    }

    private void initUI() {
        initHead();
        initTableView();
        initBottomUI();
        initTop();
        initLabel();
    }

    private void initTop() {
        mTvKhNm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToChooseObjectActivity(context, null);
            }
        });
        mTvStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached warehouse list when present; otherwise asks the presenter to
                // load it, passing true instead of the false used by doIntent.
                if (mStorageDatas != null && !mStorageDatas.isEmpty()) {
                    showDialogStorage(mStorageDatas);
                } else {
                    getP().queryStorage(context, true);
                }
            }
        });
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTime();
            }
        });
        mTvPurchaseOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the choose mode and the supplier name currently shown; the picked order
                // comes back as a PurchaseOrderEvent.
                ActivityManager.getInstance().jumpToPurchaseOrderActivity(context, PurchaseOrderTypeEnum.PURCHASE_ORDER_CHOOSE, mTvKhNm.getText().toString());
            }
        });
    }

    private void doPurchaseRetreat() {
        mTvCustomerLabel.setText("退货单位:");
        mTvStorageLabel.setText("退货仓库:");
        mTvTimeLabel.setText("退货时间:");
        // The time, warehouse and unit rows stay visible; the price setting, order link, discount
        // block and the in-type and price table columns are hidden, and the trailing total views
        // are shown instead.
        mViewPurchasePrice.setVisibility(View.GONE);
        mViewPurchaseOrder.setVisibility(View.GONE);
        mLayoutZdzk.setVisibility(View.GONE);
        mViewTableTitleInType.setVisibility(View.GONE);
        mViewTableTitleFlPrice.setVisibility(View.GONE);
        mTvZje_.setVisibility(View.VISIBLE);
        mTvCjje_.setVisibility(View.VISIBLE);
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // Defaults to invoice wording; doIntent replaces the title for returns and the button text
        // for existing documents.
        mTvHeadTitle.setText("采购发票");
        mTvHeadRight.setText("提交");
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                // doUI(PurchaseNewBean) makes this button invisible for documents whose status is
                // not "-2", and this check keeps addData from running for them.
                if (mHeadRight.getVisibility() == View.VISIBLE) {
                    addData();
                }
            }
        });
    }

    public void initTableView() {
        // The table views are looked up by id here rather than bound with the other fields, and
        // the scroll-sync code below needs all three.
        mRvLeft = findViewById(R.id.rv_left);
        mRvRight = findViewById(R.id.rv_right);
        mSvWare = findViewById(R.id.sv_ware);

        //left
        mRvLeft.setLayoutManager(new LinearLayoutManager(this));
        mRvLeft.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.gray_b).sizeResId(R.dimen.dp_0_5).showLastDivider().build());
        mLeftAdapter = new Step5Left2Adapter();
        mRvLeft.setAdapter(mLeftAdapter);

        //right
        mRvRight.setLayoutManager(new LinearLayoutManager(this));
        mRvRight.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.gray_b).sizeResId(R.dimen.dp_0_5).showLastDivider().build());
        // orderTypeEnum must already be set when the right adapter is built, which the call order
        // in initData ensures.
        mRightAdapter = new PurchaseEditRightAdapter(orderTypeEnum);
        mRvRight.setAdapter(mRightAdapter);
        mRightAdapter.setOnChildListener(new PurchaseEditRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(int what, int pos, ShopInfoBean.Data item) {
                mCurrentItem = item;
                mCurrentPosition = pos;
                // Child actions: TAG_DW changes the unit, TAG_XSTP chooses the in-type, TAG_DEl
                // deletes the row, and TAG_COUNT and TAG_PRICE recompute totals. The row and
                // position are kept in fields because the dialogs use them later.
                switch (what) {
                    case PurchaseEditRightAdapter.TAG_DW:
                        showDialogChangeDw(item, pos);
                        break;
                    case PurchaseEditRightAdapter.TAG_XSTP:
                        // The in-type list is loaded lazily: an empty cache triggers a presenter
                        // query, otherwise the dialog opens straight from the cache.
                        if (mXstpDatas == null || mXstpDatas.isEmpty()) {
                            getP().queryXsTp(context);
                        } else {
                            showDialogXstp(mXstpDatas);
                        }
                        break;
                    case PurchaseEditRightAdapter.TAG_DEl:
                        showDialogDel();
                        break;
                    // Count or price edits only change totals, so the table rows are not rebuilt.
                    case PurchaseEditRightAdapter.TAG_COUNT:
                    case PurchaseEditRightAdapter.TAG_PRICE:
                        setSumMoney();
                        break;
                }
            }
        });
        setSyncScrollListener();

        //左上角
        mTvTableTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing wares needs a supplier first. The current right-hand rows are passed to
                // the chooser, and chosen wares come back through onActivityResult.
                if (mCurrentObjectEvent == null) {
                    ToastUtils.showShort(context, "先选择发货单位");
                    return;
                }
                ArrayList<ShopInfoBean.Data> list = (ArrayList<ShopInfoBean.Data>) mRightAdapter.getData();
                ActivityManager.getInstance().jumpToChooseWare3Activity(context, OrderTypeEnum.PURCHASE_ORDER_ADD, null, stkId, "0", true, null, list, false, false);
            }
        });
    }

    /**
     * Mirrors vertical scrolling of the left list onto the right list. It is attached only while a
     * touch that began on the left is active and the right list was idle, so the right list's own
     * mirror is never attached at the same moment and the two cannot keep feeding scroll offsets
     * back to each other.
     */
    private final RecyclerView.OnScrollListener mLeftOSL = new TableOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mRvRight.scrollBy(dx, dy);
        }
    };

    private final RecyclerView.OnScrollListener mRightOSL = new TableOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mRvLeft.scrollBy(dx, dy);
        }
    };

    private void setSyncScrollListener() {
        // For each list, ACTION_DOWN attaches its mirror only if the other list is idle, and
        // ACTION_UP with an unchanged scrollY detaches it again. Interception always returns false
        // so row clicks and edits still reach the children; touches are only forwarded to
        // onTouchEvent while the list is idle.
        mRvLeft.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            private int mLastY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    onTouchEvent(rv, e);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN && mRvRight.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rv.getScrollY();
                    rv.addOnScrollListener(mLeftOSL);
                } else {
                    if (e.getAction() == MotionEvent.ACTION_UP && rv.getScrollY() == mLastY) {
                        rv.removeOnScrollListener(mLeftOSL);
                    }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        mRvRight.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private int mLastY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    onTouchEvent(rv, e);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN && mRvLeft.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rv.getScrollY();
                    rv.addOnScrollListener(mRightOSL);
                } else {
                    if (e.getAction() == MotionEvent.ACTION_UP && rv.getScrollY() == mLastY) {
                        rv.removeOnScrollListener(mRightOSL);
                    }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // Any horizontal scroll of the table detaches both vertical mirrors; the next ACTION_DOWN
        // on a list attaches that list's mirror again.
        mSvWare.setScrollViewListener(new TableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(TableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                mRvLeft.removeOnScrollListener(mLeftOSL);
                mRvRight.removeOnScrollListener(mRightOSL);
            }
        });
    }

    private void initBottomUI() {
        mTvZjeLabel_.setText("合计金额:");
        mTvCjjeLabel.setText("发票金额:");
        // The whole-order discount block starts hidden in every mode; doPurchaseRetreat hides it
        // again for returns.
        mLayoutZdzk.setVisibility(View.GONE);
        //金额转换
        mBtnZdzkConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyConvert();
            }
        });

        //折扣金额监听
        mEtZdzk.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                doZdzkListener(editable.toString().trim());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the ware chooser are handled. The same chosen list is appended to both
        // adapters, so both hold the same objects at matching positions; editPrice defaults to
        // true when the extra is missing.
        if (MyIntentUtil.isChooseWare(requestCode, resultCode)) {
            if (data != null) {
                boolean editPrice = data.getBooleanExtra("editPrice", true);
                ArrayList<ShopInfoBean.Data> list = data.<ShopInfoBean.Data>getParcelableArrayListExtra("choose_ware_new");
                if (list != null && list.size() > 0) {
                    mRightAdapter.setEditPrice(editPrice);
                    mLeftAdapter.addData(list);
                    mRightAdapter.addData(list);
                    refreshAdapterRight();
                }
            }
        }
    }

    /**
     * Every row change ends here: duplicates are recounted from the left data, both tables redraw,
     * and then totals are recalculated from the right data.
     */
    private void refreshAdapterRight() {
        setRepeatMap();
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();
        setSumMoney();
    }


    /**
     * Counts rows per wareId in the left list, for example ware ids 5, 7, 5 give {5=2, 7=1}, and
     * hands the map to the left adapter.
     */
    public void setRepeatMap() {
        Map<Integer, Integer> repeatMap = new HashMap<>();
        for (ShopInfoBean.Data shopInfo : mLeftAdapter.getData()) {
            int wareId = shopInfo.getWareId();
            if (repeatMap.containsKey(wareId)) {
                int count = repeatMap.get(wareId);
                repeatMap.put(wareId, count + 1);
            } else {
                repeatMap.put(wareId, 1);
            }
        }
        mLeftAdapter.setRepeatMap(repeatMap);
    }

    /**
     * 修改计量单位
     */
    private void showDialogChangeDw(ShopInfoBean.Data item, int pos) {
        String title = item.getWareNm();
        String maxCode = item.getWareDw();
        String minCode = item.getMinUnit();
        // Menu entries carry 0 for the large unit and 1 for the small unit in their id slot; an
        // empty unit name is left out, so a ware with only a large unit gets a one-entry menu.
        final ArrayList<DialogMenuItem> mMenuItems = new ArrayList<>();
        if (!MyStringUtil.isEmpty(maxCode)) {
            mMenuItems.add(new DialogMenuItem(maxCode, 0));
        }

        if (!MyStringUtil.isEmpty(minCode)) {
            mMenuItems.add(new DialogMenuItem(minCode, 1));
        }

        final NormalListDialog dialog = new NormalListDialog(context, mMenuItems);
        dialog.title(title).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int posi, long id) {
                String unitName = mMenuItems.get(posi).mOperName;
                item.getHsNum();
                item.getCurrentPrice();
                String currentDw = item.getCurrentDw();
                String maxCodeCode = item.getMaxUnitCode();
                String minCodeCode = item.getMinUnitCode();

                // Nothing changes when the picked unit is already current. Otherwise the unit
                // name, unit code and price switch together to one side, e.g. picking the small
                // unit sets the min unit code and getCurrentMinPrice as the price; the row is
                // changed in place and written back to the right list at pos.
                if (!currentDw.equals(unitName)) {
                    item.setCurrentDw(unitName);
                    if (0 == mMenuItems.get(posi).mResId) {
                        item.setCurrentCode(maxCodeCode);
                        item.setCurrentPrice(item.getCurrentMaxPrice());
                    } else {
                        item.setCurrentCode(minCodeCode);
                        item.setCurrentPrice(item.getCurrentMinPrice());
                    }

                    mRightAdapter.getData().set(pos, item);
                    refreshAdapterRight();
                }
                MyKeyboardUtil.closeKeyboard(context);
            }
        });
    }

    public void showDialogXstp(List<PurchaseTypeBean.TypeBean> list) {
        // Caches the list so later in-type clicks skip the query; mCurrentItem must already have
        // been set by the right adapter's child listener.
        mXstpDatas = list;
        String title = mCurrentItem.getWareNm();
        if (mXstpDatas != null && !mXstpDatas.isEmpty()) {
            final ArrayList<DialogMenuItem> dialogMenuItems = new ArrayList<>();
            for (PurchaseTypeBean.TypeBean bean : mXstpDatas) {
                // Each menu entry carries the in-type name and its code, and the picked entry's
                // code and name are copied onto the row.
                dialogMenuItems.add(new DialogMenuItem(bean.getInTypeName(), bean.getInTypeCode()));
            }
            final NormalListDialog dialog = new NormalListDialog(context, dialogMenuItems);
            dialog.title(title).show();

            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int posi, long id) {
                    DialogMenuItem dialogMenuItem = dialogMenuItems.get(posi);
                    mCurrentItem.setInTypeCode(dialogMenuItem.mResId);
                    mCurrentItem.setInTypeName(dialogMenuItem.mOperName);
                    // Choosing the "赠品" type sets the row's price and rebate price to "0", so that
                    // row adds nothing to the table total.
                    if (MyStringUtil.eq(dialogMenuItem.mOperName, "赠品")) {
                        mCurrentItem.setCurrentPrice("0");
                        mCurrentItem.setRebatePrice("0");
                    }

                    mRightAdapter.getData().set(mCurrentPosition, mCurrentItem);
                    refreshAdapterRight();
                    MyKeyboardUtil.closeKeyboard(context);
                }
            });
        } else {
            ToastUtils.showCustomToast("没有销售类型");
        }
    }

    public void showDialogDel() {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("你确定删除'" + "'" + mCurrentItem.getWareNm() + "'" + "'" + "吗？").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Removes the same index from both lists, which is correct only while the two
                // lists stay parallel.
                mRightAdapter.getData().remove(mCurrentPosition);
                mLeftAdapter.getData().remove(mCurrentPosition);
                refreshAdapterRight();
            }
        });
    }

    public void showDialogStorage(List<StorageBean.Storage> list) {
        this.mStorageDatas = list;
        // An empty or null list shows a toast instead of a dialog, and the cache is still replaced
        // with it.
        if (mStorageDatas != null && !mStorageDatas.isEmpty()) {
            final ArrayList<DialogMenuItem> dialogMenuItems = new ArrayList<>();
            for (StorageBean.Storage bean : mStorageDatas) {
                dialogMenuItems.add(new DialogMenuItem(bean.getStkName(), bean.getId()));
            }
            final NormalListDialog dialog = new NormalListDialog(context, dialogMenuItems);
            dialog.title("选择仓库").show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int posi, long id) {
                    String title = dialogMenuItems.get(posi).mOperName;
                    mTvStorage.setText(title);
                    // The menu entry's id slot holds the warehouse id given when the menu was
                    // built, so stkId becomes that id as text.
                    stkId = dialogMenuItems.get(posi).mResId + "";
                }
            });
        } else {
            ToastUtils.showCustomToast("没有仓库可以选择");
        }
    }


    /**
     * Picks the default warehouse: the first entry whose isSelect or isFixed is "1"; if none
     * matches and stkId is still empty, the first entry is used. An stkId already set, for example
     * by doUI, suppresses that fallback.
     */
    public void doNormalStorage(List<StorageBean.Storage> list) {
        this.mStorageDatas = list;
        if (list != null && list.size() > 0) {
            for (StorageBean.Storage item : list) {
                String isSelect = item.getIsSelect();
                String isFixed = item.getIsFixed();
                if ("1".equals(isSelect) || "1".equals(isFixed)) {
                    stkId = item.getId() + "";
                    mTvStorage.setText(item.getStkName());
                    break;
                }
            }
            if (MyStringUtil.isEmpty(stkId)) {
                StorageBean.Storage firstStorage = list.get(0);
                stkId = firstStorage.getId() + "";
                mTvStorage.setText(firstStorage.getStkName());
            }
        }
    }

    /**
     * 选择时间
     */
    private void showDialogTime() {
        // The first opening starts at the current time; later openings start at the last picked
        // value, not at the text shown in mTvTime.
        if (startYear == 0) {
            startYear = MyTimeUtils.getYear();
            startMonth = MyTimeUtils.getMonth();
            startDay = MyTimeUtils.getDay();
            startHour = MyTimeUtils.getHour();
            startMin = MyTimeUtils.getMin();
        }

        MyDateTimePickerDialog dialog = new MyDateTimePickerDialog(context, "选择时间", startYear, startMonth, startDay, startHour, startMin, new MyDateTimePickerDialog.DateTimeListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSetTime(int year, int month, int day, int hour, int min, String time) {
                startYear = year;
                startMonth = month;
                startDay = day;
                startHour = hour;
                startMin = min;
                mTvTime.setText(time);
            }
        });
        dialog.show();

    }


    /**
     * 扫码回来更新详细信息 和类型
     */
    public void refreshAdapterSearch(List<ShopInfoBean.Data> list, final String mCurrentCode) {
        // One match is added directly, several open the search dialog seeded with the scanned
        // code, and an empty result shows a toast.
        if (MyCollectionUtil.isNotEmpty(list)) {
            if (list.size() == 1) {
                final ShopInfoBean.Data bean = list.get(0);
                addWare(bean, mCurrentCode);
            } else {
                showDialogSearchWare(mCurrentCode);
            }
        } else {
            ToastUtils.showCustomToast("暂无数据");
        }
    }

    public void showDialogSearchWare(final String search) {
        // The search dialog is limited to the current warehouse id; the ware picked in it is added
        // with the original search text as its code.
        final MySearchWareDialog searchWareDialog = new MySearchWareDialog(context, stkId, null);
        searchWareDialog.showUI(search);
        searchWareDialog.setOnItemClickListener(new MySearchWareDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(ShopInfoBean.Data bean) {
                addWare(bean, search);
            }
        });
    }

    /**
     * 扫码/语音
     */
    public void addWare(ShopInfoBean.Data item, String mCurrentCode) {
        // Return mode: a ware already in the table with the same wareId has its count raised by
        // one instead of getting a new row, e.g. "2" becomes 3 formatted by getDecimal, and an
        // empty count becomes "1". The row is written back at index i in both lists and the method
        // returns early, only redrawing the tables.
        if (Step5Util.getInstance().isPurchaseRetreat(orderTypeEnum)) {
            //采购退货,扫码或语音是否重复
            List<ShopInfoBean.Data> wareList = mRightAdapter.getData();
            if (MyCollectionUtil.isNotEmpty(wareList)) {
                for (int i = 0; i < wareList.size(); i++) {
                    ShopInfoBean.Data ware = wareList.get(i);
                    //不是修改数量  是增加数量
                    if (MyStringUtil.eq(ware.getWareId(), item.getWareId())) {
                        String currentCount = ware.getCurrentCount();
                        if (MyStringUtil.isNotEmpty(currentCount)) {
                            Double aDouble = Double.valueOf(currentCount) + 1;
                            ware.setCurrentCount(MyStringUtil.getDecimal(aDouble));
                        } else {
                            ware.setCurrentCount("1");
                        }
                        mLeftAdapter.getData().set(i, ware);
                        mRightAdapter.getData().set(i, ware);
                        mLeftAdapter.notifyDataSetChanged();
                        mRightAdapter.notifyDataSetChanged();
                        ToastUtils.showCustomToast("该商品已添加，数量直接加1");
                        return;
                    }
                }
            }
        }


        // New rows start at count 1; the barcode sets the front unit before the purchase fields
        // are filled in, and each list gets its own converted copy from changeToTableWare.
        item.setCurrentCount("1");
        WareUtil.setSunitFrontByBarCode(item, mCurrentCode);
        //采购
        WareUtil.setPurchase(item, mScanResult);

        mLeftAdapter.getData().add(WareUtil.changeToTableWare(item));
        mRightAdapter.getData().add(WareUtil.changeToTableWare(item));
        refreshAdapterRight();
        scrollToBottom();
    }


    /**
     * 扫码/语音
     */
    public void addWare2(ShopInfoBean.Data item, String mCurrentCode) {
        // Scanner path. Returns go through a confirmation dialog that can merge with an existing
        // row, while purchases append a new row with count 1 at once.
        if (Step5Util.getInstance().isPurchaseRetreat(orderTypeEnum)) {
            //采购退货  是否重复是否在表格
            addWareByRedRemark(item, false, mCurrentCode);
        } else {
            item.setCurrentCount("1");
            //采购
            WareUtil.setPurchase(item, mScanResult);
            mLeftAdapter.getData().add(WareUtil.changeToTableWare(item));
            mRightAdapter.getData().add(WareUtil.changeToTableWare(item));
            refreshAdapterRight();
            scrollToBottom();
        }

    }

    /**
     * 点击选择商品或选择商品  采购退货  是否重复是否在表格
     */
    private void addWareByRedRemark(final ShopInfoBean.Data wareCoreVo, final boolean mReset, String maxUnit) {
        // The default unit is fixed before searching, so a match needs both the same wareId and
        // the same unit code; the same ware in the other unit is treated as a new row.
        if (MyStringUtil.eq("1", wareCoreVo.getInDefaultUnit())) {
            wareCoreVo.setCurrentDw(wareCoreVo.getMinUnit());
            wareCoreVo.setCurrentCode(UnitCodeEnum.S.getCode());
            wareCoreVo.setSunitFront("1");
        } else {
            wareCoreVo.setCurrentDw(wareCoreVo.getWareDw());
            wareCoreVo.setCurrentCode(UnitCodeEnum.B.getCode());
            wareCoreVo.setSunitFront("0");
        }

        List<ShopInfoBean.Data> wareList = mRightAdapter.getData();
        boolean mHasWareRepeat = false;
        int mPosition = 0;
        ShopInfoBean.Data ware = null;
        for (int i = 0; i < wareList.size(); i++) {
            ware = wareList.get(i);
            //同商品同单位
            if (MyStringUtil.eq(ware.getWareId(), wareCoreVo.getWareId()) && MyStringUtil.eq(ware.getCurrentCode(), wareCoreVo.getCurrentCode())) {
                mHasWareRepeat = true;
                mPosition = i;
                break;
            }
        }

        ShopInfoBean.Data item = null;
        // A match is edited at its position; otherwise a fresh table row with count 1 is built
        // from the ware. mPosition stays 0 when there is no match, and the repeat flag is passed
        // alongside it.
        if (MyTrueUtil.isTrue(mHasWareRepeat)) {
            item = ware;
        } else {
            wareCoreVo.setCurrentCount("1");
            WareUtil.setPurchase(wareCoreVo, null);
            item = WareUtil.changeToTableWare(wareCoreVo);
        }
        MyTableReturnDialog dialog = new MyTableReturnDialog(context);
        dialog.showUI(item, mHasWareRepeat, mPosition).setOnOkListener(new MyTableReturnDialog.OnOkListener() {
            @Override
            public void setOnListener(ShopInfoBean.Data contentBean, boolean mReset, int mPosition) {
                // The dialog reports whether to replace the row at its position or to append, and
                // both lists are updated the same way so they stay parallel.
                if (MyTrueUtil.isTrue(mReset)) {
                    mLeftAdapter.getData().set(mPosition, contentBean);
                    mRightAdapter.getData().set(mPosition, contentBean);
                } else {
                    mLeftAdapter.getData().add(contentBean);
                    mRightAdapter.getData().add(contentBean);
                }
                refreshAdapterRight();
            }
        });
    }


    /**
     * 采购发票  采购退货扫码/语音
     */
    private void doAddWareRefreshAdapter(ShopInfoBean.Data item) {
        WareUtil.setPurchase(item, mScanResult);
        String sunitFront = item.getSunitFront();

        item.setCurrentCount("1");
        // A sunitFront of "1" selects the small unit's code, name and price; any other value
        // selects the large unit. Unlike addWare, the same item object is added to both adapters.
        if (MyStringUtil.eq("1", sunitFront)) {
            item.setCurrentCode(item.getMinUnitCode());
            item.setCurrentDw(item.getMinUnit());
            item.setCurrentPrice(item.getCurrentMinPrice());
        } else {
            item.setCurrentCode(item.getMaxUnitCode());
            item.setCurrentDw(item.getWareDw());
            item.setCurrentPrice(item.getCurrentMaxPrice());
        }
        item.setCurrentXstp("正常销售");
        item.setCurrentBz("");

        mLeftAdapter.addData(item);
        mRightAdapter.addData(item);

        refreshAdapterRight();
        scrollToBottom();
    }

    /**
     * 滚动 recyclerview
     */
    private void scrollToBottom() {
        // Scrolls both lists to their last row so the row just added is in view.
        mRvLeft.scrollToPosition(mLeftAdapter.getItemCount() - 1);
        mRvRight.scrollToPosition(mRightAdapter.getItemCount() - 1);
    }

    private void setSumMoney() {
        // Total comes from the right rows. With a discount amount and a positive total, percent =
        // amount * 100 / total, e.g. 20 on 200 gives 10. The final amount is total minus discount
        // when that is positive; a discount equal to or above the total is ignored and the total
        // is shown. Parse errors go to MyExceptionUtil and leave the views as far as they got.
        zjeDouble = 0d;
        try {
            zjeDouble = getTableSumMoney();
            mTvZje.setText(MyStringUtil.getDecimalTwoUp(zjeDouble));

            //折扣金额
            String cjjeStr = mEtZdzk.getText().toString().trim();
            if (!MyStringUtil.isEmpty(cjjeStr) && zjeDouble > 0) {
                Double zdjeDouble = Double.valueOf(cjjeStr);
                double zdzkDouble = zdjeDouble * 100 / zjeDouble;
                //折扣百分比
                mEtZdzkParent.setText(String.valueOf(MyStringUtil.getDecimalTwoUp(zdzkDouble)));

                if (zjeDouble - zdjeDouble > 0) {
                    //重新计算 成交金额
                    mTvCjje.setText(String.valueOf(MyStringUtil.getDecimalTwoUp(zjeDouble - zdjeDouble)));
                } else {
                    cjjeDouble = zjeDouble;
                    mTvCjje.setText(String.valueOf(MyStringUtil.getDecimalTwoUp(cjjeDouble)));
                }
            } else {
                cjjeDouble = zjeDouble;
                mTvCjje.setText(String.valueOf(MyStringUtil.getDecimalTwoUp(cjjeDouble)));
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 金额转换
     */
    private void moneyConvert() {
        // Converts the percentage into an amount: with 10 percent and a shown total of 200 the
        // discount is 20 and the final amount 180. A percentage above 100 shows a toast and keeps
        // the final amount at the total. Writing mEtZdzk fires its watcher, so doZdzkListener then
        // recomputes the percentage from the new amount.
        try {
            String zdzkString = mEtZdzkParent.getText().toString().trim();
            if (!MyStringUtil.isEmpty(zdzkString)) {
                String cjjeStr = mTvZje.getText().toString().trim();
                double zdjeDouble = 0d, zdzkDouble;
                if (!MyUtils.isEmptyString(cjjeStr)) {
                    // The total is parsed from the displayed text and also overwrites the
                    // zjeDouble field.
                    zjeDouble = Double.parseDouble(mTvZje.getText().toString().trim());
                    if (!MyUtils.isEmptyString(zdzkString) && zdzkString.length() > 0) {
                        zdzkDouble = Double.valueOf(zdzkString);
                        zdjeDouble = (zjeDouble * zdzkDouble) / 100;
                        if (zdzkDouble > 100) {
                            ToastUtils.showLongCustomToast("折扣金额已超过");
                            cjjeDouble = zjeDouble;
                            mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(cjjeDouble)));
                            mEtZdzk.setText(String.valueOf(MyDoubleUtils.getDecimal(zdjeDouble)));
                        } else {
                            cjjeDouble = (zjeDouble - zdjeDouble);
                            mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(cjjeDouble)));
                            mEtZdzk.setText(String.valueOf(MyDoubleUtils.getDecimal(zdjeDouble)));
                        }
                    } else {
                        cjjeDouble = zjeDouble;
                        mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(zjeDouble)));
                        mEtZdzk.setText("");
                    }
                } else {
                    mTvCjje.setText("");
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 折扣金额数据监听
     */
    private void doZdzkListener(String zdzkString) {
        // Reverse direction, amount to percentage. The local zjeDouble shadows the field, and the
        // local zdjeDouble holds the percentage, e.g. an amount of 20 on a total of 200 gives 10.
        // An amount above the total shows a toast and leaves the final amount at the total; an
        // empty amount or a zero total writes a percentage of 0.
        try {
            String cjjeStr = mTvZje.getText().toString().trim();
            double zjeDouble = 0d;
            double zdjeDouble = 0d;
            if (!MyUtils.isEmptyString(cjjeStr)) {
                zjeDouble = Double.parseDouble(mTvZje.getText().toString().trim());
                double zdzkDouble = 0d;
                if (!MyUtils.isEmptyString(zdzkString) && zdzkString.length() > 0 && zjeDouble > 0) {
                    zdzkDouble = Double.valueOf(zdzkString);
                    zdjeDouble = (zdzkDouble * 100) / zjeDouble;
                    if (zdzkDouble > zjeDouble) {
                        ToastUtils.showLongCustomToast("折扣金额已超过");
                        cjjeDouble = zjeDouble;
                    } else {
                        cjjeDouble = zjeDouble - zdzkDouble;
                    }
                } else {
                    cjjeDouble = zjeDouble;
                }
            } else {
                // An empty total text falls back to the last total stored in the field.
                cjjeDouble = this.zjeDouble;
            }
            mTvCjje.setText(String.valueOf(MyDoubleUtils.getDecimal(cjjeDouble)));
            mEtZdzkParent.setText(String.valueOf(MyDoubleUtils.getDecimal(zdjeDouble)));
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * @return double 获取table金额的总数
     */
    private double getTableSumMoney() {
        // Sums count times price over the right rows, skipping rows with an empty count or price;
        // e.g. rows (2, 3.5) and (1, 10) give 17. A value that fails to parse ends the loop, and
        // the sum so far is returned.
        double sumMoney = 0d;
        double currentCount = 0d;
        double currentPrice = 0d;
        try {
            List<ShopInfoBean.Data> rightDatas = mRightAdapter.getData();
            if (rightDatas == null || rightDatas.isEmpty()) {
                return 0d;
            }

            for (ShopInfoBean.Data item : rightDatas) {
                String currentCountStr = item.getCurrentCount();
                String currentPriceStr = item.getCurrentPrice();
                if (MyStringUtil.isEmpty(currentCountStr) || MyStringUtil.isEmpty(currentPriceStr)) {
                    continue;
                }
                currentCount = Double.valueOf(currentCountStr);
                currentPrice = Double.valueOf(currentPriceStr);
                sumMoney += (currentCount * currentPrice);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return sumMoney;
    }

    /**
     * 添加出货单数据
     */
    private String mRemoStr;
    /**
     * Header values captured by addData at submit time; mJsonStr is filled by getJsonStr.
     */
    private String mZdzkStr;
    private String mShTimeStr;
    private String mJsonStr;
    /**
     * Incremented by submitDataError.
     */
    private int mErrorCount;
    /**
     * Submit token stored by doToken and sent with every addData call; it is null until that call
     * has run.
     */
    private String mQueryToken;

    private void addData() {
        List<ShopInfoBean.Data> wareCoreVos = mRightAdapter.getData();
        // Stops with a toast when the table has no rows, and again when there is no network,
        // before anything is read from the views.
        if (wareCoreVos != null && wareCoreVos.isEmpty()) {
            ToastUtils.showLongCustomToast("请添加商品+");
            return;
        }

        if (!MyNetWorkUtil.isNetworkConnected()) {
            ToastUtils.showCustomToast("网络不流通，请检查网络是否正常");
            return;
        }

        mRemoStr = mEtRemark.getText().toString().trim();
        mZdzkStr = mEtZdzk.getText().toString().trim();
        String zje = mTvCjje.getText().toString().trim();
        mShTimeStr = mTvTime.getText().toString().trim();
        // Supplier id, name and type come from mCurrentObjectEvent, set by the chooser event or by
        // doUI.
        String proId = mCurrentObjectEvent.getId() + "";
        String proName = mCurrentObjectEvent.getName();
        String proType = mCurrentObjectEvent.getType() + "";
        boolean isChecked = mCbCheckAutoPrice.isChecked();

        int mIsAutoAudit = 0;
        if (isChecked) {
            mIsAutoAudit = 1;
        }
        getJsonStr();
        // Sends the final amount text from mTvCjje as zje, the raw discount text, the linked order
        // id and number, the right rows and the token.
        getP().addData(context, orderTypeEnum, mOrderId, proId, proName, proType, stkId, mIsAutoAudit, mShTimeStr, mZdzkStr, zje, mRemoStr, purchaseOrderId, purchaseOrderNo, wareCoreVos, mQueryToken);
    }

    private void getJsonStr() {
        // Turns each right row into a WareBean and serialises the list with fastjson into
        // mJsonStr.
        List<WareBean> transferObjs = new ArrayList<WareBean>();
        transferObjs.clear();
        List<ShopInfoBean.Data> rightViewHolders = mRightAdapter.getData();
        if (rightViewHolders != null && rightViewHolders.size() > 0) {
            String price = null;
            for (ShopInfoBean.Data holder : rightViewHolders) {
                WareBean wareBean = new WareBean();
                String count = holder.getCurrentCount();
                price = holder.getCurrentPrice();
                wareBean.setWareId(holder.getWareId() + "");
                // An empty count is sent as "0"; in return mode a count is sent negated, e.g. "3"
                // becomes "-3", and doUI takes the absolute value when loading, so the table shows
                // positive counts in both directions.
                if (MyStringUtil.isEmpty(count)) {
                    count = "0";
                } else if (Step5Util.getInstance().isPurchaseRetreat(orderTypeEnum)) {
                    count = "-" + count;
                }
                wareBean.setQty(count);
                if (MyStringUtil.isEmpty(price)) {
                    price = "0";
                }
                wareBean.setPrice(price);
                wareBean.setBeUnit(holder.getCurrentCode());
                wareBean.setRemarks(holder.getCurrentBz());
                wareBean.setProductDate(holder.getCurrentProductDate());
                wareBean.setHsNum(holder.getHsNum());
                wareBean.setUnitName(holder.getCurrentDw());
                wareBean.setProductDate(holder.getCurrentProductDate());
                if (MyStringUtil.isEmpty(holder.getInTypeName())) {
                    wareBean.setInTypeCode(10001);
                    wareBean.setInTypeName("正常采购");
                } else {
                    wareBean.setInTypeCode(holder.getInTypeCode());
                    wareBean.setInTypeName(holder.getInTypeName());
                }
                wareBean.setInTypeCode(holder.getInTypeCode());
                wareBean.setInTypeName(holder.getInTypeName());
                wareBean.setRebatePrice(holder.getRebatePrice());
                // The source sub id is set only when the row has one; doUI(PurchaseOrderBean)
                // fills it from each order line's aId.
                if (MyStringUtil.isNotEmpty(holder.getSourceSubId())) {
                    wareBean.setSourceSubId(holder.getSourceSubId());
                }
                transferObjs.add(wareBean);
            }
        }

        mJsonStr = JSON.toJSONString(transferObjs);
    }

    public void submitSuccess(int error) {
        // Hands back a "state" extra of true with result code 0, posts an OrderEvent on the bus,
        // shows a toast and closes this screen.
        Intent intent = new Intent();
        intent.putExtra("state", true);
        setResult(0, intent);
        BusProvider.getBus().post(new OrderEvent());
        ToastUtils.showCustomToast("操作成功");
        ActivityManager.getInstance().closeActivity(context);
    }

    public void doUI(PurchaseNewBean bean) {
        // Loads a saved document. An ObjectEvent is rebuilt from the bean so scans, the ware
        // chooser and addData work without picking the supplier again.
        mCurrentObjectEvent = new ObjectEvent();
        mCurrentObjectEvent.setId(bean.getProId());
        mCurrentObjectEvent.setType(bean.getProType());
        mCurrentObjectEvent.setName(bean.getProName());
        stkId = bean.getStkId() + "";
        mTvKhNm.setText(bean.getProName());
        mEtRemark.setText(bean.getRemarks());
        mEtZdzk.setText(MyStringUtil.getDecimal(bean.getDiscount()));
        mTvZje.setText(MyStringUtil.getDecimal(bean.getTotalAmt()));
        mTvCjje.setText(MyStringUtil.getDecimal(bean.getDisAmt()));
        mTvTime.setText(MyTimeUtils.getStrByLong(bean.getBillTime()));
        mTvStorage.setText(bean.getStkName());
        // Documents whose status is not "-2" get an invisible submit button, which also blocks
        // addData through the check in initHead.
        if (MyStringUtil.noEq("-2", bean.getStatus())) {
            //不是草稿
            mHeadRight.setVisibility(View.INVISIBLE);
        }

        List<PurchaseSubNewBean> subList = bean.getSubDTOList();
        List<ShopInfoBean.Data> dataList = new ArrayList<>();
        // Each saved line becomes a table row with its id kept; quantities are taken as absolute
        // values, e.g. -3 on a return shows as 3.
        for (PurchaseSubNewBean item : subList) {
            ShopInfoBean.Data data = new ShopInfoBean.Data();
            data.setId(item.getId());
            data.setWareId(item.getWareId().intValue());
            data.setWareDj(item.getPrice() + "");
            data.setWareNm(item.getWareNm());
            data.setCurrentDw(item.getUnitName());
            data.setCurrentCount(MyMathUtils.getABS(String.valueOf(item.getQty())));
            data.setCurrentPrice(item.getPrice() + "");
            data.setCurrentCode(item.getBeUnit());
            data.setWareGg(item.getWareGg());
            data.setCurrentBz(item.getRemarks());
            data.setCurrentProductDate(item.getProductDate());
            data.setHsNum(item.getHsNum() + "");
            data.setWareDw(item.getMaxUnitName());
            data.setMinUnit(item.getMinUnitName());
            data.setMaxUnitCode(item.getMaxUnitCode());
            data.setMinUnitCode(item.getMinUnitCode());

            if (!MyStringUtil.isEmpty(item.getInTypeCode() + "")) {
                data.setInTypeCode(Integer.valueOf(item.getInTypeCode()));
            }
            data.setInTypeName(item.getInTypeName());
            if (!MyStringUtil.isEmpty(item.getRebatePrice() + "")) {
                data.setRebatePrice(item.getRebatePrice() + "");
            }
            dataList.add(data);
        }
        mLeftAdapter.addData(dataList);
        mRightAdapter.addData(dataList);
        // refreshAdapterRight recomputes mTvZje and mTvCjje from the rows and the discount text,
        // replacing the amounts written from the bean above.
        refreshAdapterRight();
    }

    public void doUI(PurchaseOrderBean bean) {
        // Links a purchase order: supplier, warehouse, order id and bill number come from the
        // order, and afterwards the ware chooser title and the supplier text are disabled.
        mCurrentObjectEvent = new ObjectEvent();
        mCurrentObjectEvent.setId(bean.getProId());
        mCurrentObjectEvent.setType(bean.getProType());
        mCurrentObjectEvent.setName(bean.getProName());
        stkId = bean.getStkId() + "";
        purchaseOrderId = bean.getId() + "";
        purchaseOrderNo = bean.getBillNo();

        //不能添加商品了
        mTvTableTitleLeft.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        mTvTableTitleLeft.setEnabled(false);
        mTvKhNm.setEnabled(false);

        mTvKhNm.setText(bean.getProName());
        mTvStorage.setText(bean.getStkName());
        mTvPurchaseOrder.setText(bean.getBillNo());
        // The discount is cleared and both the total and the final amount start at the order total
        // until refreshAdapterRight recomputes them from the rows.
        mEtZdzk.setText("");
        mTvZje.setText(MyStringUtil.getDecimal(bean.getTotalAmt()));
        mTvCjje.setText(MyStringUtil.getDecimal(bean.getTotalAmt()));

        List<PurchaseOrderSubBean> subList = bean.getDetails();
        List<ShopInfoBean.Data> dataList = new ArrayList<>();
        for (PurchaseOrderSubBean item : subList) {
            ShopInfoBean.Data data = new ShopInfoBean.Data();
            data.setWareId(item.getWareId().intValue());
            data.setWareDj(item.getPrice() + "");
            data.setWareNm(item.getWareNm());
            data.setCurrentDw(item.getUnitName());
            data.setCurrentCount(MyMathUtils.getABS(String.valueOf(item.getQty())));
            data.setCurrentPrice(item.getPrice() + "");
            data.setCurrentCode(item.getBeUnit());
            data.setWareGg(item.getWareGg());
            data.setCurrentBz(item.getRemarks());
            data.setCurrentProductDate(item.getProductDate());
            // aId ties each row to its order line and is sent as sourceSubId by getJsonStr.
            data.setSourceSubId(item.getaId() + "");
            data.setHsNum(item.getHsNum() + "");
            data.setWareDw(item.getWareDw());
            data.setMinUnit(item.getMinUnit());
            data.setMaxUnitCode(item.getMaxUnitCode());
            data.setMinUnitCode(item.getMinUnitCode());

            if (MyStringUtil.isNotEmpty(item.getInTypeCode() + "")) {
                data.setInTypeCode(Integer.valueOf(item.getInTypeCode()));
            }
            data.setInTypeName(item.getInTypeName());
            dataList.add(data);
        }
        // Rows are appended after any rows already in the table, then totals are recomputed.
        mLeftAdapter.addData(dataList);
        mRightAdapter.addData(dataList);
        refreshAdapterRight();
    }

    public void submitDataError() {
        // Counts failed submissions reported to this screen.
        mErrorCount++;
    }

    public void doToken(String data) {
        // Stores the token requested in initData for the next addData call.
        this.mQueryToken = data;
    }


    private void initLabel() {
    }

}
