/*
 * Builds and submits an order that is placed on behalf of a chosen shop member. The activity owns
 * the bound views and the shared order state in public fields, and hands almost all of its logic
 * to a HelpOrderEditUtil built around it. The util reads and writes those same fields. Server
 * calls go through the PHelpOrderEdit presenter, which reports back through doUI, setPsdzList,
 * submitSuccess, submitDataError and doToken. Results from other screens arrive as main-thread
 * event-bus events or as activity results. Both paths update the same two-part product table,
 * whose left and right adapters the code keeps in step.
 */
package com.torlelio.view.help.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PszdEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.ChooseWareCacheEvent;
import com.torlelio.event.HelpChooseMemberEvent;
import com.torlelio.event.HelpMemberAddressEvent;
import com.torlelio.event.OrderChooseClientEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyIntentUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.MyUuidUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.help.parsent.PHelpOrderEdit;
import com.torlelio.view.help.util.HelpOrderEditUtil;
import com.torlelio.view.step.adapter.OrderEditLeftAdapter;
import com.torlelio.view.step.adapter.OrderEditRightAdapter;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.PszdBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.StorageWareCheckBean;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.dialog.MyStorageWareCheckDialog;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpOrderEditActivity extends XActivity<PHelpOrderEdit> {
	@BindView(R.id.iv_head_right2)
	public ImageView mIvHeadRight2;
	@BindView(R.id.tv_head_right2)
	public TextView mTvHeadRight2;
	@BindView(R.id.head_right2)
	public View mHeadRight2;
	@BindView(R.id.view_hide)
	public View mLayoutHide;
	@BindView(R.id.view_top_shop)
	public View mViewTopShop;
	@BindView(R.id.tv_address)
	public TextView mTvAddress;
	@BindView(R.id.et_address)
	public EditText mEtAddress;
	@BindView(R.id.iv_show)
	public ImageView mIvShow;
	@BindView(R.id.tv_khNm)
	public TextView mTvKhNm;
	@BindView(R.id.tv_shop_member_name)
	public TextView mTvShopMemberName;
	@BindView(R.id.tv_linkman)
	public TextView mTvLinkman;
	@BindView(R.id.et_phone)
	public EditText mEtPhone;
	@BindView(R.id.et_title)
	public EditText mEtTitle;
	@BindView(R.id.et_shr)
	public EditText mEtShr;
	@BindView(R.id.tv_pszd)
	public TextView mTvPszd;
	@BindView(R.id.tv_pszd2)
	public TextView mTvPszd2;
	@BindView(R.id.tv_storage)
	public TextView mTvStorage;
	@BindView(R.id.tv_member)
	public TextView mTvMember;
	@BindView(R.id.view_pszd)
	public View mViewPszd;
	@BindView(R.id.view_driver)
	public View mViewDriver;
	@BindView(R.id.view_table_title_money)
	public View mViewTableTitleMoney;
	@BindView(R.id.tv_table_title_price)
	public TextView mTvTableTitlePrice;
	@BindView(R.id.btn_zdzk_convert)
	public StateButton mBtnZdzkConvert;
	@BindView(R.id.view_bottom)
	public View mViewBottom;
	@BindView(R.id.tv_ep_customer)
	public TextView mTvEpCustomer;
	@BindView(R.id.view_ep_customer)
	public View mViewEPCustomer;
	@BindView(R.id.tv_ep_customer_label)
	public TextView mTvEpCustomerLabel;
	@BindView(R.id.parent)
    public View mParent;
	@BindView(R.id.et_freight)
    public EditText mEtFreight;
	@BindView(R.id.et_remark)
    public EditText mEtBz;
	@BindView(R.id.tv_zje_)
	public TextView mTvZje_;
	@BindView(R.id.tv_zje)
    public TextView mTvZje;
	@BindView(R.id.tv_cjje_)
	public TextView mTvCjje_;
	@BindView(R.id.tv_cjje)
    public TextView mTvCjje;
	@BindView(R.id.view_table_title_del)
    public View mViewTableTitleDel;
	@BindView(R.id.view_table_title_sale_price)
    public View mViewTableTitleSalePrice;
	@BindView(R.id.layout_zdzk)
    public View mViewZdzk;
	@BindView(R.id.tv_settle)
    public TextView mTvSettle;
	@BindView(R.id.view_settle_type)
    public View mViewSettleType;
	@BindView(R.id.tv_order_amount)
    public TextView mTvOrderAmount;
	@BindView(R.id.view_table_title_history_price)
    public View mViewTableTitleHistoryPrice;
	@BindView(R.id.head_left)
    public View mHeadLeft;
	@BindView(R.id.head_left2)
    public View mHeadLeft2;
	@BindView(R.id.tv_head_left2)
	public TextView mTvHeadLeft2;
	@BindView(R.id.head_left3)
    public View mHeadLeft3;
	@BindView(R.id.iv_head_left3)
    public ImageView mIvHeaLeft3;
	@BindView(R.id.view_table_title_discount_rate)
    public View mViewTableTitleDiscountRate;
	@BindView(R.id.layout_voice)
    public View mViewVoice;
	@BindView(R.id.tv_head_title)
	public TextView mTvHeadTitle;
	@BindView(R.id.tv_head_right)
    public TextView mTvHeadRight;
	@BindView(R.id.head_right)
    public View mHeadRight;
	@BindView(R.id.et_zdzk)
    public EditText mEtZdzk;
	@BindView(R.id.et_zdzk_percent)
    public EditText mEtZdzkParent;
	@BindView(R.id.tv_table_title_left)
    public TextView mTvTableTitleLeft;
	@BindView(R.id.tv_total_count)
    public TextView mTvTotalCount;
	@BindView(R.id.lv_table_content_left)
    public ListView mLvTableContentLeft;
	@BindView(R.id.lv_table_content_right)
    public ListView mLvTableContentRight;
	@BindView(R.id.sv_table_title_right)
    public TableTitleHorizontalScrollView mSvTableTitleRight;
	@BindView(R.id.sv_table_content_right)
    public TableContentHorizontalScrollView mSvTableContentRight;
	@BindView(com.zenmelio.cashier.R.id.tv_vehicle)
    public TextView mTvVehicle;
	@BindView(R.id.view_table_title_produce_date)
    public View mViewTableTitleProduceDate;
	@BindView(com.zenmelio.cashier.R.id.view_table_title_xstp)
    public View mViewTableTitleXstp;
	@BindView(R.id.tv_driver)
    public TextView mTvDriver;
	@BindView(R.id.iv_head_right3)
	public ImageView mIvHeadRight3;
	@BindView(R.id.head_right3)
	public View mHeadRight3;
	@BindView(R.id.view_table_title_price)
    public View mViewTableTitlePrice;
	/**
	 * Helper that runs most of the screen's logic against this activity's public fields. It is
	 * null until initDo runs, so every event handler and listener that calls it depends on
	 * initData having started.
	 */
	public HelpOrderEditUtil util;
	public DStep5Bean mCacheData;
	/**
	 * True only after doUI received a non-null cache record. While it is true, tapping the title
	 * offers to delete mCacheData.
	 */
	public boolean hasCache = false;
	public boolean isCopy;
	/**
	 * The last ware row the table or the stock-check dialog acted on, with its adapter position.
	 * Both are set before any util dialog runs, because those dialogs read them rather than taking
	 * arguments.
	 */
	public int isMe;
	public int mCurrentPosition;
	public String addressId;
	public boolean stkFixed;
	public ShopInfoBean.Data mCurrentItem;
	/**
	 * Sent with the submission. It is null for the plain submit button and "1" for the
	 * submit-and-send button.
	 */
	public String status;
	/**
	 * Counts failed submissions. submitDataError starts offering the cache dialog once the count
	 * passes 3.
	 */
	public int mErrorCount;
	/**
	 * Selected second-level delivery option, sent with the order. setPsdzList presets it for new
	 * help orders.
	 */
	public PszdBean currentPszd;
	public List<PszdBean> childPszdList;
	public String mTagWare;
	public String mJsonStr;
	public String mKhNm;
	public String cId;
	public String mPhone;
	public String mAddress;
	public String mEpCustomerId;
	public String mEpCustomerName;
	public String mEpCustomerId_;
	public String mEpCustomerName_;
	public String mStkId;
	public String mStkName;
	public String mTempStkId;
	public String mTempStkName;
	public String mMemberId;
	public String mMemberName;
	public String mLinkman;
	public String mShopMemberId;
	public String mSettleType;
	public String mPdateStr;
	/**
	 * Decides which table columns and adapter behaviour initTableView sets up, and forms part of
	 * the cache key. addData always submits as ORDER_HELP_ORDER_ADD, whatever this holds.
	 */
	public OrderTypeEnum orderTypeEnum = OrderTypeEnum.ORDER_HELP_ORDER_ADD;


	/**
	 * 配送
	 */
	public List<PszdBean> pszdList;
	public String proType;
	public String mQueryToken;
	public String vehicleId;
	public String vehicleName;
	public String driverId;
	public String driverName;
	public String mStarId;
	public boolean mEditPrice = true;
	public String mOrderId;
	public OrderBean mCurrentData;
	public OrderEditLeftAdapter mLeftAdapter;
	public OrderEditRightAdapter mRightAdapter;
	/**
	 * Identifier for this order attempt. doUI replaces it with the cached or loaded order's UUID
	 * when that value is non-empty.
	 */
	public String mOrderUuid;

	public HelpOrderEditActivity() {
		// Each new screen starts with a fresh UUID, so a new order that has no cache still carries
		// an identifier.
		mOrderUuid = MyUuidUtil.getUUID();
	}

	@Override
	public PHelpOrderEdit newP() {
		return new PHelpOrderEdit();
	}


	/**
	 * Registered because useEventBus returns true. Each handler runs on the main thread and
	 * forwards to the util, which may update views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(HelpChooseMemberEvent event) {
		util.doChooseShopMember(event);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(HelpMemberAddressEvent event) {
		util.doChooseMemberAddress(event);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(OrderChooseClientEvent event) {
		util.doChooseCustomer(event);
	}

	/**
	 * Ware edits made on another screen arrive here and are applied to this screen's table.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ChooseWareCacheEvent event) {
		doChooseWareCache(event);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//选择商品
		if (MyIntentUtil.isChooseWare(requestCode, resultCode)) {
			util.doActivityResult(data);
		}
	}


	public void queryOrder() {
		getP().queryOrder(context, mOrderId);
	}

	/**
	 * Deletes the draft stored under the order-type number, as text, plus the shop member id. It
	 * does nothing when the util reports that caching does not apply.
	 */
	public void delCacheData() {
		if (util.isCanCache()) {
			getP().delCacheData(String.valueOf(orderTypeEnum.getType()), mShopMemberId);
		}
	}

	/**
	 * Uses the same key as delCacheData but has no isCanCache check, so the query runs whenever it
	 * is called.
	 */
	public void queryCacheData() {
		getP().queryCacheData(String.valueOf(orderTypeEnum.getType()), mShopMemberId);
	}


	@Override
	public int getLayoutId() {
		return R.layout.x_activity_help_order_edit;
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Order matters: the util must exist before initIntent and initUI use it. Intent values
		// are read before the UI is built, so anything they set is in place when the adapters are
		// created. Delivery options are requested before doIntent acts on the intent, and
		// focus-based cache saving is attached last.
		initDo();
		initIntent();
		initUI();
		getP().queryPsdzList(null);
		doIntent();
		doChangeToSaveCache();
	}

	public void initDo() {
		util = new HelpOrderEditUtil(this);
	}

	public void initIntent() {
		util.initIntent();
	}


	public void doIntent() {
		util.doIntent();
	}


	public void initUI() {
		initHead();
		initTableView();
		initTop();
		initBottomUI();
	}

	public void initHead() {
		MyStatusBarUtil.getInstance().setColorWhite(context);
		mTvHeadTitle.setText("协助下单");
		mTvHeadRight.setText("提交");
		mTvHeadRight2.setText("提交\n发送");
		mHeadLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen through the shared activity manager rather than calling
				// finish directly.
				ActivityManager.getInstance().closeActivity(context);
			}
		});
		// OnNoMoreClickListener guards the submit buttons against repeated taps. Both buttons set
		// status first, because addData reads that field.
		mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
			@Override
			protected void OnMoreClick(View v) {
				status = null;
				addData();
			}
		});
		mHeadRight2.setOnClickListener(new OnNoMoreClickListener() {
			@Override
			protected void OnMoreClick(View v) {
				status = "1";
				addData();
			}
		});
		mTvHeadTitle.setOnClickListener(new OnNoMoreClickListener() {
			@Override
			protected void OnMoreClick(View v) {
				if (hasCache) {
					util.showDialogDelCache(mCacheData);
				}
			}
		});
	}

	public void initTop() {
		mTvShopMemberName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityManager.getInstance().jumpActivity(context, HelpChooseMemberActivity.class);
			}
		});
		mTvKhNm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				util.chooseCustomer();
			}
		});
		mTvLinkman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A member address can only be chosen once a shop member id is set. A null or zero
				// id stops here with a toast.
				if (MyStringUtil.isNumberNullOrZero(mShopMemberId)) {
					ToastUtils.error("请先选择会员");
					return;
				}
				ActivityManager.getInstance().jumpToHelpMemberAddressActivity(context, mShopMemberId);
			}
		});
		mTvStorage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				util.showDialogStorage();
			}
		});
		mIvShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				util.doShowHide();
			}
		});
		mTvPszd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				util.showDialogPszd();
			}
		});
		mTvPszd2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second-level delivery dialog receives the trimmed text of the first-level
				// choice, so its options depend on what mTvPszd currently shows.
				util.showDialogPszd2(mTvPszd.getText().toString().trim());
			}
		});
		mTvEpCustomer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				util.showDialog2pCustomer();
			}
		});
		mTvMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				util.showDialogTreeMember();
			}
		});
		mEtFreight.addTextChangedListener(new MyAfterTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				// Runs on every edit of the freight field with the trimmed text. Saving the cache
				// waits for the field to lose focus instead.
				String freightStr = editable.toString().trim();
				util.doFreightChangeListener(freightStr);
			}
		});
	}

	public void initTableView() {
		mLeftAdapter = new OrderEditLeftAdapter(context);
		// The right adapter takes orderTypeEnum at construction, so a later change to the field
		// does not reach this adapter.
		mRightAdapter = new OrderEditRightAdapter(context, orderTypeEnum);
		MyTableUtil.getInstance().init(mLvTableContentLeft, mLvTableContentRight,
				mSvTableTitleRight, mSvTableContentRight, mLeftAdapter, mRightAdapter);
		mRightAdapter.setOnChildListener(new OrderEditRightAdapter.OnChildListener() {
			@Override
			public void onChildListener(TableClickEnum tce, int position, ShopInfoBean.Data data) {
				// Records the tapped row before any branch runs, because every util dialog below
				// works on mCurrentItem and mCurrentPosition.
				mCurrentItem = data;
				mCurrentPosition = position;
				switch (tce) {
					case SALE_TYPE:
						util.showDialogSaleType();
						break;
					case UNIT://单位
						util.showDialogChangeDw(data, position);
						break;
					case DEL://删除
						util.showDialogDel();
						break;
					case HISTORY_PRICE:
						util.showDialogHistoryPrice(cId, mCurrentItem);
						break;
					default:
						break;
				}
				//只有需要弹窗的类型才弹窗
				if (MyNullUtil.isNotNull(tce) && TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tce.getPType())) {
					util.showDialogTable(tce, false);
				}
			}
		});
		//选择商品
		mTvTableTitleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				util.chooseWare();
			}
		});
		//显示隐藏某些列表项
		util.setEnableByTableTitle(orderTypeEnum, mTvTableTitleLeft,
				mViewTableTitleProduceDate, mViewTableTitleDel,
				mViewTableTitlePrice, mViewTableTitleMoney,
				mViewTableTitleHistoryPrice,
				mTvTableTitlePrice, mViewTableTitleSalePrice, mViewTableTitleDiscountRate, mViewTableTitleXstp);
	}

	public void initBottomUI() {
		// The shared bottom bar is hidden for this screen, so totals and discount controls in it
		// are not shown.
		mViewBottom.setVisibility(View.GONE);
	}

	public void addData() {
		// Nothing is sent unless the util's validation passes. Every value is read at tap time:
		// the trimmed texts of the title, remark and freight fields, plus the current selection
		// fields.
		if (util.checkData()) {
			String orderId = mOrderId;
			// The title field's text is passed as the isPrivateOrder argument of addDataNew.
			String isPrivateOrder = mEtTitle.getText().toString().trim();
			String remark = mEtBz.getText().toString().trim();
			String freight = mEtFreight.getText().toString().trim();
			getP().addDataNew(context, OrderTypeEnum.ORDER_HELP_ORDER_ADD, orderId,
					isPrivateOrder, cId, mKhNm, mShopMemberId, addressId,
					mStkId, mMemberId, mMemberName, currentPszd,
					mEpCustomerId, mEpCustomerName, freight, remark, mJsonStr, proType,
					status, mStarId);
		}
	}


	public void doUI(OrderBean order, DStep5Bean cache) {
		// A cache record takes priority. When there is none, order must be non-null, since its
		// UUID is read. The third left header button is shown only in the no-cache case.
		if (MyNullUtil.isNotNull(cache)) {
			hasCache = true;
			mCacheData = cache;
			if (MyStringUtil.isNotEmpty(cache.getOrderUuid())) {
				mOrderUuid = cache.getOrderUuid();
			}
		} else {
			mHeadLeft3.setVisibility(View.VISIBLE);
			hasCache = false;
			mCacheData = null;
			if (MyStringUtil.isNotEmpty(order.getOrderUuid())) {
				mOrderUuid = order.getOrderUuid();
			}
		}
		// The util fills the views afterwards, so it already sees the updated hasCache, mCacheData
		// and mOrderUuid.
		util.doUI(order, cache);
	}

	/**
	 * 普通仓库
	 */
	public void doNormalStorage(List<StorageBean.Storage> storages, boolean isDefault) {
		util.doNormalStorage(storages, isDefault);
	}


	public void submitSuccess() {
		util.submitSuccess();
		// The util handles the success path first, then the shared web refresh is triggered.
		MyBusProviderUtil.refreshWeb();
	}

	public void doToken(String data) {
		// Keeps the token the presenter returned, for later use by the util or presenter.
		mQueryToken = data;
	}

	public void submitDataError() {
		mErrorCount++;
		// The first three failures do nothing. The fourth, and every failure after it while the
		// count stays above 3, opens the cache dialog.
		if (mErrorCount > 3) {
			util.showDialogCache();
		}
	}

	public void refreshAdapterSearch(List<ShopInfoBean.Data> microList, String keyword) {
		util.refreshAdapterSearch(microList, keyword);
	}

	public void doChangeToSaveCache() {
		mEtFreight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// Leaving the freight field triggers a delayed cache save, so a draft survives
					// a failed submission. The remark field below does the same.
					util.delaySaveCache();
				}
			}
		});
		mEtBz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					util.delaySaveCache();
				}
			}
		});
	}


	public void showDialogStorageWareCheck(List<StorageWareCheckBean> storageWareCheckBeans, TableClickEnum tableClickEnum) {
		MyStorageWareCheckDialog storageWareDialog = new MyStorageWareCheckDialog(context, storageWareCheckBeans, tableClickEnum);
		storageWareDialog.show();
		storageWareDialog.setOnOkListener(new MyStorageWareCheckDialog.OnOkListener() {
			@Override
			public void onOkListener(StorageWareCheckBean storageWareCheckBean) {
				// The dialog's index is 1-based, so index 3 selects adapter position 2. That row
				// becomes the current item before the edit dialog opens with the true flag.
				mCurrentPosition = storageWareCheckBean.getIndex() - 1;
				mCurrentItem = mRightAdapter.getList().get(mCurrentPosition);
				util.showDialogTable(tableClickEnum, true);
			}
		});
	}

	private void doChooseWareCache(ChooseWareCacheEvent event) {
		// A null event is ignored. Any exception inside the block is caught and ignored, and the
		// table refresh is skipped.
		if (event == null) return;
		try {
			//刷新缓存数据
			TypeEnum typeEnum = event.getTypeEnum();
			ShopInfoBean.Data ware = event.getWare();
			XLog.e("商品3", JSON.toJSONString(ware));
			//是否最小单位
			boolean isMin = event.isMinUnit();
			if (TypeEnum.UPDATE == typeEnum) {
				//修改数据
				for (ShopInfoBean.Data data : mRightAdapter.getList()) {
					//判断uuid和商品id
					if ((isMin && data.getMinUuid() != null && data.getMinUuid() == ware.getMinUuid() && MyStringUtil.eq(data.getWareId(), ware.getWareId())) ||
							(data.getMaxUuid() != null && data.getMaxUuid() == ware.getMaxUuid() && MyStringUtil.eq(data.getWareId(), ware.getWareId()))) {
						break;
					}
				}
			} else if (TypeEnum.DETAIL == typeEnum) {
				//删除
				for (ShopInfoBean.Data data : mRightAdapter.getList()) {
					if ((isMin && data.getMinUuid() != null && data.getMinUuid().equals(ware.getMinUuid()) && MyStringUtil.eq(data.getWareId(), ware.getWareId())) ||
							(data.getMaxUuid() != null && data.getMaxUuid().equals(ware.getMaxUuid()) && MyStringUtil.eq(data.getWareId(), ware.getWareId()))) {
						mLeftAdapter.getList().remove(data);
						mRightAdapter.getList().remove(data);
						break;
					}
				}
			} else if (TypeEnum.ADD == typeEnum) {
				//新增
				mLeftAdapter.getList().add(ware);
				mRightAdapter.getList().add(ware);
			}
			// All three flags are true, so the util fully redraws the table after any of the three
			// event types.
			util.refreshAdapterTable(true, true, true);
		} catch (Exception e) {
		}
	}


	/**
	 * 配送
	 */
	public void setPsdzList(List<PszdBean> pszds) {
		// The list is stored even when empty. In that case the method returns before any default
		// is chosen, so currentPszd stays as it was.
		pszdList = pszds;
		if (MyCollectionUtil.isEmpty(pszds)) return;
		if (OrderTypeEnum.ORDER_HELP_ORDER_ADD == orderTypeEnum) {
			//默认选中公司下的 COMPANY_ZG
			for (PszdBean pszdBean : pszdList) {
				// Only new help orders get a default. It is the child whose text equals COMPANY_ZG
				// under the entry whose text equals COMPANY. The break leaves only the inner loop,
				// so if several COMPANY entries exist, the last one with a match wins.
				if (MyStringUtil.eq(PszdEnum.COMPANY.getName(), pszdBean.getText())) {
					childPszdList = pszdBean.getChildren();
					for (PszdBean bean : childPszdList) {
						if (MyStringUtil.eq(PszdEnum.COMPANY_ZG.getName(), bean.getText())) {
							currentPszd = bean;
							mTvPszd2.setText(currentPszd.getText());
							// INVISIBLE keeps the layout space of the hidden customer row. The
							// customer values are cleared as well, so a hidden customer is never
							// submitted.
							mViewEPCustomer.setVisibility(View.INVISIBLE);
							util.clearEpCustomer();
							break;
						}
					}
				}
			}
		}
	}
}
