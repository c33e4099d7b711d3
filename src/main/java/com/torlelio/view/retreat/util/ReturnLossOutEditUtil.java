/*
 * Drives the edit screen of ReturnLossOutEditActivity and keeps all order state in the activity's
 * public fields, not in this class. initIntent reads the order id and type, then doIntent either
 * loads a saved order or restores a cached draft, each shown through one of the two doUI
 * overloads. Ware rows live in two parallel adapter lists, left and right, that hold the same
 * objects at the same indices. Every table edit made here ends in refreshAdapterTable. That method
 * recounts repeated wares, may recompute the totals and may schedule saveCacheData through
 * delaySaveCache, which writes the draft or deletes it when the table is empty.
 */
package com.torlelio.view.retreat.util;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.db.DReturnLossOutBean;
import com.torlelio.event.ObjectEvent;
import com.torlelio.event.OrderEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyHtmlUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStorageUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.retreat.ui.ReturnLossOutEditActivity;
import com.torlelio.view.step.WareUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.ShopInfoBean.Data;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.MyDateTimePickerDialog;
import com.torlelio.widget.dialog.MySearchWareDialog;
import com.torlelio.widget.dialog.search.MyTableReturnDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnLossOutEditUtil {

	/**
	 * Activity whose public fields and views every method reads and writes; this class holds no
	 * order state of its own besides the member dialog fields.
	 */
	private ReturnLossOutEditActivity context;

	public ReturnLossOutEditUtil(ReturnLossOutEditActivity context) {
		super();
		this.context = context;
	}

	/**
	 * Reads "dd_Id" (default -1) and "xdType" (default 1, mapped through OrderTypeEnum.getByType).
	 * With a null intent both fields keep their earlier values. This must run before doIntent,
	 * which branches on orderTypeEnum.
	 */
	public void initIntent() {
		Intent intent = context.getIntent();
		if (intent != null) {
			context.mOrderId = intent.getIntExtra("dd_Id", -1);
			int xdType = intent.getIntExtra("xdType", 1);
			context.orderTypeEnum = OrderTypeEnum.getByType(xdType);
		}
	}

	public void doIntent() {
		// Only the list type opens an existing order for change. Any other type starts a new order
		// with the logged-in user as member and then tries to restore a cached draft.
		if (OrderTypeEnum.RETREAT_LOSS_OUT_LIST == context.orderTypeEnum) {
			//修改
			context.queryData();
			context.mTvHeadRight.setText("确认\n修改");
		} else {
			context.mMemberId = SPUtils.getID();
			context.mTvMember.setText(SPUtils.getUserName());
			context.queryCacheData();
		}
	}

	public void doActivityResult(Intent data) {
	}

	/**
	 * 搜索刷新商品列表
	 */
	public void refreshAdapterSearch(List<Data> list, String search) {
		// A single hit goes straight to addWare. Several hits open the search dialog with the same
		// term so the user can pick one. A null or empty list only shows a toast.
		if (MyCollectionUtil.isNotEmpty(list)) {
			if (list.size() == 1) {
				ShopInfoBean.Data data = list.get(0);
				//单品加入表格
				addWare(data, search);
			} else {
				showDialogSearchWare(search);
			}
		} else {
			ToastUtils.showCustomToast("暂无数据");
		}
	}

	/**
	 * 单品加入表格
	 */
	public void addWare(Data data, String search) {
		// When barcodes are used separately, or the ware has both a pack and a single barcode, the
		// scanned code itself tells the unit. So no unit picker is shown, and matching runs in
		// barcode mode (bigUnit false).
		if (MyConfigUtil.getBarCodesUsedSeparately() || (MyStringUtil.isNotEmpty(data.getPackBarCode()) && MyStringUtil.isNotEmpty(data.getBeBarCode()))) {
			//大小单位条码可区分单位，不弹出单位选择
			addWareByRedRemark(data, false, search);
		} else {
			//显示大单位小单位，选中
			ArrayList<DialogMenuItem> items = new ArrayList<>();
			// Each menu entry's resource id carries the UnitCodeEnum type, so the listener can map
			// a click back to a unit. Blank unit names fall back to fixed labels.
			items.add(new DialogMenuItem(MyStringUtil.isNotEmpty(data.getWareDw()) ? data.getWareDw() : "大单位", UnitCodeEnum.B.getType()));
			items.add(new DialogMenuItem(MyStringUtil.isNotEmpty(data.getMinUnit()) ? data.getMinUnit() : "小单位", UnitCodeEnum.S.getType()));
			NormalListDialog dialog = new NormalListDialog(context, items);
			dialog.title(data.getWareNm()).show();
			dialog.setOnOperItemClickL(new OnOperItemClickL() {
				@Override
				public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
					DialogMenuItem dialogMenuItem = items.get(position);
					// sunitFront "1" marks the small unit and "0" the big one. currentCode is set
					// as well, so addWareByRedRemark can find a row with the same ware and unit.
					// true is passed afterwards for either choice, meaning "unit picked by hand".
					if (UnitCodeEnum.S == UnitCodeEnum.getByType(dialogMenuItem.mResId)) {
						//小单位
						data.setCurrentDw(data.getMinUnit());
						data.setCurrentCode(UnitCodeEnum.S.getCode());
						data.setSunitFront("1");
					} else {
						data.setCurrentDw(data.getWareDw());
						data.setCurrentCode(UnitCodeEnum.B.getCode());
						data.setSunitFront("0");
					}
					addWareByRedRemark(data, true, search);
				}
			});
		}
	}

	/**
	 * Searches the right list for a row to merge into; the first match wins. If none matches,
	 * isAdd stays true, position stays 0 and a fresh row is built from data instead.
	 */
	private void addWareByRedRemark(Data data, boolean bigUnit, String search) {
		Data table = null;
		boolean isAdd = true;
		int position = 0;
		List<Data> tableData = context.mRightAdapter.getList();
		for (int i = 0; i < tableData.size(); i++) {
			Data temp = tableData.get(i);
			// bigUnit means the unit was picked in the dialog, not that the big unit was chosen;
			// matching is then by ware id plus unit code.
			if (bigUnit) {
				//已手动选择单位：按商品和单位匹配
				if (MyStringUtil.eq(temp.getWareId(), data.getWareId())
						&& MyStringUtil.eq(data.getCurrentCode(), temp.getCurrentCode())) {
					table = temp;
					position = i;
					isAdd = false;
					break;
				}
			} else {
				//按条码匹配单位
				if (MyStringUtil.eq(temp.getWareId(), data.getWareId())
						&& ((MyStringUtil.eq(search, temp.getBeBarCode()) && UnitCodeEnum.S == UnitCodeEnum.getByCode(temp.getCurrentCode()))
						|| (MyStringUtil.noEq(search, temp.getBeBarCode()) && UnitCodeEnum.B == UnitCodeEnum.getByCode(temp.getCurrentCode())))) {
					// Barcode mode, for the same ware: a search equal to the row's single barcode
					// matches only a small-unit row, and any other search matches only a big-unit
					// row. So scanning the pack code finds the big-unit row.
					table = temp;
					position = i;
					isAdd = false;
					break;
				}
			}
		}
		if (MyTrueUtil.isTrue(isAdd)) {
			//添加没有的数据
			data.setCurrentCount("1");
			if (!bigUnit) {
				WareUtil.setSunitFrontByBarCode(data, search);
			}
			data.setCurrentPrice("0");
			data.setCurrentMaxPrice("0");
			data.setCurrentMinPrice("0");
			table = WareUtil.changeToTableWare(data);
		}
		// An existing row is passed as the table's own object together with its index, so the
		// dialog edits it in place.
		showDialogTable(table, isAdd, position);
	}

	/**
	 * 显示表格数量编辑框
	 */
	public void showDialogTable(Data data, boolean isAdd, int addedPosition) {
		new MyTableReturnDialog(context, true)
				.showUI(data, isAdd, addedPosition)
				.setOnOkListener(new MyTableReturnDialog.OnOkListener() {
					@Override
					public void setOnListener(Data data, boolean isNewOrMore, int scrollPosition) {
						// A new row is appended to both lists so their indices stay aligned, then
						// the table scrolls to the bottom. Otherwise the row is replaced at the
						// addedPosition captured when the dialog opened, and the table scrolls to
						// the returned position. Both paths recompute totals and schedule a cache
						// save.
						if (MyTrueUtil.isTrue(isNewOrMore)) {
							context.mLeftAdapter.getList().add(data);
							context.mRightAdapter.getList().add(data);
							refreshAdapterTable(true, true, true);
						} else {
							context.mLeftAdapter.getList().set(addedPosition, data);
							context.mRightAdapter.getList().set(addedPosition, data);
							refreshAdapterTable(true, true, false);
							MyRecyclerViewUtil.scrollPosition(context.mLvTableContentLeft, context.mLvTableContentRight, scrollPosition);
						}
					}
				});
	}

	/**
	 * 选择时间
	 */
	public void showDialogTime() {
		// The current label text is passed as the picker's start value; a confirmed pick is
		// written back and schedules a cache save.
		String time = context.mTvTime.getText().toString().trim();
		MyDateTimePickerDialog dialog = new MyDateTimePickerDialog(context, "选择时间", time, new MyDateTimePickerDialog.DateTimeListener() {

			@Override
			public void onSetTime(int year, int month, int day, int hour, int minute, String time) {
				context.mTvTime.setText(time);
				delaySaveCache();
			}

			@Override
			public void onCancel() {

			}
		});
		dialog.show();
	}

	/**
	 * 扫码结果
	 */
	public void doScanOrVoiceResult(String result) {
		// A receiving unit must be chosen first. A non-empty result then starts a ware search
		// through the activity.
		if (MyNullUtil.isNull(context.mCurrentObjectEvent)) {
			ToastUtils.error("请先选择收货单位");
			return;
		}
		if (MyStringUtil.isNotEmpty(result)) {
			context.queryWareListBySearch(result);
		} else {
			ToastUtils.showCustomToast("结果为空");
		}
	}

	/**
	 * 选择商品
	 */
	public void chooseWare() {
		// Requires a receiving unit and then a storage, in that order. The right list is handed
		// over as the cart, so the chooser starts from the rows already in the table.
		if (MyNullUtil.isNull(context.mCurrentObjectEvent)) {
			ToastUtils.normal("先选择收货单位");
			return;
		}
		if (MyNullUtil.isNull(context.mStkId)) {
			ToastUtils.normal("先选择仓库");
			return;
		}
		ArrayList<ShopInfoBean.Data> cartList = (ArrayList<ShopInfoBean.Data>) context.mRightAdapter.getList();
		ActivityManager.getInstance().jumpToChooseWare3Activity(context, OrderTypeEnum.RETREAT_LOSS_OUT_ADD, null,
				context.mStkId, "0", true, null, cartList, false, false);
	}

	/**
	 * 显示列表选择大小单位
	 */
	public void showDialogChangeDw(ShopInfoBean.Data wareBean) {
		// The big unit gets resource id 0 and the small unit id 1, and blank names are skipped, so
		// the menu may hold one entry.
		String wareName = wareBean.getWareNm();
		String dw = wareBean.getWareDw();
		String dw1 = wareBean.getMinUnit();
		ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
		if (!MyStringUtil.isEmpty(dw)) {
			menuItems.add(new DialogMenuItem(dw, 0));
		}
		if (!MyStringUtil.isEmpty(dw1)) {
			menuItems.add(new DialogMenuItem(dw1, 1));
		}
		NormalListDialog dialog = new NormalListDialog(context, menuItems);
		dialog.title(wareName).show();
		dialog.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
				DialogMenuItem dialogMenuItem = menuItems.get(position);
				String unitName = dialogMenuItem.mOperName;
				String oldUnit = wareBean.getCurrentDw();
				String bDwCode = wareBean.getMaxUnitCode();
				String sDwCode = wareBean.getMinUnitCode();
				// Picking the unit already shown only closes the keyboard. A real change converts
				// the price between units using hsNum, or zeroes it for a non-normal sale type,
				// then refreshes and schedules a save.
				if (!MyStringUtil.eq(unitName, oldUnit)) {
					wareBean.setCurrentDw(unitName);
					// Branch 0 is taken as the big unit. The entry's resource id is 0 only for
					// the big unit.
					if (0 == dialogMenuItem.mResId) {
						wareBean.setCurrentCode(bDwCode);
						//大单位
						if (SaleTypeEnum.notNormal(wareBean.getCurrentXstp())) {
							wareBean.setCurrentPrice("0");
						} else {
							wareBean.setCurrentPrice(MyUnitUtil.minPriceToMaxPrice(wareBean.getCurrentPrice(), wareBean.getHsNum()));
						}
					} else {
						//小单位
						wareBean.setCurrentCode(sDwCode);
						if (SaleTypeEnum.notNormal(wareBean.getCurrentXstp())) {
							wareBean.setCurrentPrice("0");
						} else {
							wareBean.setCurrentPrice(MyUnitUtil.maxPriceToMinPrice(wareBean.getCurrentPrice(), wareBean.getHsNum()));
						}
					}
					refreshAdapterTable(true, true, false);
				}
				MyKeyboardUtil.closeKeyboard(context);
			}
		});
	}

	/**
	 * 显示删除
	 */
	public void showDialogDel() {
		// Removes mCurrentPosition from both lists, so the activity must set mCurrentItem and
		// mCurrentPosition before this opens. The refresh schedules a save, which deletes the
		// cache once the table is empty.
		String wareName = context.mCurrentItem.getWareNm();
		NormalDialog dialog = new NormalDialog(context);
		dialog.content("你确定删除''" + wareName + "''吗？").show();
		dialog.setOnBtnClickL(null, new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				context.mLeftAdapter.getList().remove(context.mCurrentPosition);
				context.mRightAdapter.getList().remove(context.mCurrentPosition);
				refreshAdapterTable(true, true, false);
			}
		});
	}

	/**
	 * 删除本地缓存
	 */
	public void showDialogDelCache() {
		// Deletes the cache, empties both lists and refreshes without saving. It then removes the
		// cache marker from the title and resets unit, storage, member (back to the logged-in
		// user), time (now), phone and remark.
		NormalDialog dialog = new NormalDialog(context);
		dialog.content("你确定要删除缓存数据").show();
		dialog.setOnBtnClickL(null, new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				context.delCacheData();
				context.mLeftAdapter.getList().clear();
				context.mRightAdapter.getList().clear();
				refreshAdapterTable(true, false, false);
				context.hasCache = false;
				context.mTvHeadTitle.setText(MyHtmlUtil.removeCache(context.mTvHeadTitle.getText().toString()));
				context.mCurrentObjectEvent = null;
				context.mStkId = null;
				context.mStkName = null;
				context.mMemberId = SPUtils.getID();
				context.mMemberName = SPUtils.getUserName();
				context.mTvProName.setText("");
				context.mTvStkName.setText("");
				context.mTvTime.setText(MyTimeUtils.getNowTime());
				context.mTvMember.setText(MyStringUtil.show(context.mMemberName));
				context.mEtPhone.setText("");
				context.mEtBz.setText("");
			}
		});
	}

	/**
	 * Takes the default return storage picked by MyStorageUtil; a null or empty list leaves the
	 * storage unchanged.
	 */
	public void doNormalStorage(List<StorageBean.Storage> stkList) {
		if (MyCollectionUtil.isNotEmpty(stkList)) {
			StorageBean.Storage stkBean = MyStorageUtil.getNormalReturnStorage(stkList);
			context.mStkId = "" + stkBean.getId();
			context.mStkName = stkBean.getStkName();
			context.mTvStkName.setText(stkBean.getStkName());
		}
	}

	/**
	 * 修改：更新UI
	 */
	public void doUI(OtherOutBean data) {
		// Edit mode copies the saved order into fields and views. Any exception is passed to
		// MyExceptionUtil, so the screen may end up only partly filled.
		try {
			context.mCurrentData = data;
			context.mOrderId = data.getId();
			context.mCurrentObjectEvent = new ObjectEvent(data.getProType(), data.getCstId(), data.getKhNm());
			context.mStkId = "" + data.getStkId();
			context.mStkName = data.getStkName();
			context.mMemberId = "" + data.getEmpId();
			context.mMemberName = data.getStaff();
			context.mTvProName.setText(MyStringUtil.show(data.getKhNm()));
			context.mTvStkName.setText(MyStringUtil.show(data.getStkName()));
			context.mTvTime.setText(MyStringUtil.show(data.getOutDate()));
			context.mTvMember.setText(MyStringUtil.show(data.getStaff()));
			context.mEtPhone.setText(MyStringUtil.show(data.getStaffTel()));
			context.mEtBz.setText(MyStringUtil.show(data.getRemarks()));
			context.mEtZdzk.setText(MyStringUtil.getDecimalTwo(data.getDiscount()));
			context.mTvZje.setText(MyStringUtil.getDecimalTwo(data.getTotalAmt()));
			context.mTvCjje.setText(MyStringUtil.getDecimalTwo(data.getDisamt()));

			// The confirm button is hidden unless the order is in status zc and the logged-in user
			// created it.
			if (StatusEnum.zc != StatusEnum.getByType(data.getStatus())
					|| !MyStringUtil.eq(SPUtils.getID(), data.getCreatedId())) {
				context.mTvHeadRight.setText("");
				context.mHeadRight.setVisibility(View.INVISIBLE);
			}

			List<Data> tableData = MyClassConvertUtil.getWareListByOtherOutSubList(data.getList());
			context.mLeftAdapter.getList().addAll(tableData);
			context.mRightAdapter.getList().addAll(tableData);
			// Shows the order's stored totals instead of recomputing them, and writes no cache.
			refreshAdapterTable(false, false, true);
		} catch (Exception e) {
			MyExceptionUtil.doTryCatch(e);
		}
	}

	/**
	 * 缓存：更新UI
	 */
	public void doUI(DReturnLossOutBean cache) {
		// Marks the title with a red "缓存" tag, which showDialogDelCache removes again.
		try {
			context.mTvHeadTitle.setText(MyHtmlUtil.appendRed(context.mTvHeadTitle.getText().toString(), "缓存"));

			context.mCurrentObjectEvent = new ObjectEvent(cache.getProType(), cache.getProId(), cache.getProName());
			context.mStkId = "" + cache.getStkId();
			context.mStkName = cache.getStkName();
			context.mMemberId = "" + cache.getMemberId();
			context.mMemberName = cache.getMemberName();
			context.mTvProName.setText(MyStringUtil.show(context.mCurrentObjectEvent.getName()));
			context.mTvStkName.setText(MyStringUtil.show(cache.getStkName()));
			context.mTvTime.setText(MyStringUtil.show(cache.getTime()));
			context.mTvMember.setText(MyStringUtil.show(context.mMemberName));
			context.mEtPhone.setText(MyStringUtil.show(cache.getTel()));
			context.mEtBz.setText(MyStringUtil.show(cache.getRemark()));
			context.mEtZdzk.setText(MyStringUtil.getDecimalTwo(cache.getZdzk()));
			context.mTvZje.setText(MyStringUtil.getDecimalTwo(cache.getZje()));
			context.mTvCjje.setText(MyStringUtil.getDecimalTwo(cache.getCjje()));
			String wareJson = cache.getWareJson();
			// Rows come back from the JSON that saveCacheData wrote. The refresh keeps the cached
			// totals and skips saving; an empty string restores no rows.
			if (MyStringUtil.isNotEmpty(wareJson)) {
				List<Data> tableData = JSON.parseArray(wareJson, Data.class);
				context.mLeftAdapter.getList().addAll(tableData);
				context.mRightAdapter.getList().addAll(tableData);
				refreshAdapterTable(false, false, true);
			}
		} catch (Exception e) {
			MyExceptionUtil.doTryCatch(e);
		}
	}

	/**
	 * 延迟保存缓存
	 */
	public void delaySaveCache() {
		// Each call posts its own save 500 ms later and earlier posts are not cancelled, so quick
		// edits save several times. Each save reads the screen as it is when it runs.
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			public void run() {
				saveCacheData();
			}
		};
		handler.postDelayed(runnable, 500);
	}

	/**
	 * This saves only when the order type allows caching. An empty table saves nothing and
	 * removes an earlier cache entry.
	 */
	public void saveCacheData() {
		try {
			if (isCanCache()) {
				List<ShopInfoBean.Data> tableData = context.mRightAdapter.getList();
				if (MyCollectionUtil.isNotEmpty(tableData)) {
					// Names, time, phone, remark and totals are taken from the views' text, while
					// unit, storage id and member id come from the fields.
					String stkName = context.mTvStkName.getText().toString().trim();
					String time = context.mTvTime.getText().toString().trim();
					String memberName = context.mTvMember.getText().toString().trim();
					String tel = context.mEtPhone.getText().toString().trim();
					String bz = context.mEtBz.getText().toString().trim();
					String zdzk = context.mEtZdzk.getText().toString().trim();
					String zje = context.mTvZje.getText().toString().trim();
					String cjje = context.mTvCjje.getText().toString().trim();

					DReturnLossOutBean cache = new DReturnLossOutBean();
					cache.setUserId(SPUtils.getID());
					cache.setCompanyId(SPUtils.getCompanyId());
					cache.setType(context.orderTypeEnum.getType() + "");
					if (MyNullUtil.isNotNull(context.mCurrentObjectEvent)) {
						cache.setProType(context.mCurrentObjectEvent.getType());
						cache.setProId(context.mCurrentObjectEvent.getId());
						cache.setProName(context.mCurrentObjectEvent.getName());
					}
					// mStkId is kept as a string on the activity, so it is parsed to an int for
					// the cache row.
					cache.setStkId(MyStringUtil.getIntByString(context.mStkId));
					cache.setStkName(stkName);
					cache.setTime(time);
					cache.setMemberId(context.mMemberId);
					cache.setMemberName(memberName);
					cache.setTel(tel);
					cache.setRemark(bz);
					cache.setZdzk(zdzk);
					cache.setZje(zje);
					cache.setCjje(cjje);
					// The whole right list is serialized with fastjson; doUI(DReturnLossOutBean)
					// parses it back into Data rows.
					String wareJson = JSON.toJSONString(tableData);
					cache.setWareJson(wareJson);
					MyDataUtils.getInstance().saveReturnLossOut(cache);
				} else {
					context.delCacheData();
				}
			}
		} catch (Exception e) {
			MyExceptionUtil.doTryCatch(e);
		}
	}

	/**
	 * Deletes the draft, returns state true to the caller, posts an OrderEvent on the bus and
	 * closes the screen.
	 */
	public void submitSuccess() {
		//删除缓存
		context.delCacheData();
		//通知刷新数据
		Intent intent = new Intent();
		intent.putExtra("state", true);
		context.setResult(0, intent);
		BusProvider.getBus().post(new OrderEvent());
		ToastUtils.showCustomToast("操作成功");
		ActivityManager.getInstance().closeActivity(context);
	}

	/**
	 * 判断输入
	 */
	public boolean checkData() {
		try {
			if (MyNullUtil.isNull(context.mCurrentObjectEvent)) {
				ToastUtils.error("请选择单位");
				return false;
			}
			if (MyStringUtil.isEmpty(context.mStkId)) {
				ToastUtils.error("请选择仓库");
				return false;
			}
			List<Data> tableData = context.mRightAdapter.getList();
			if (MyCollectionUtil.isEmpty(tableData)) {
				ToastUtils.error("请添加商品+");
				return false;
			}
		} catch (Exception e) {
			MyExceptionUtil.doTryCatch(e);
		}
		return true;
	}

	/**
	 * 判断缓存
	 */
	public boolean isCanCache() {
		// Caching depends only on the order type, as decided by Step5Util.
		return Step5Util.getInstance().isCanCacheByReturnManager(context.orderTypeEnum);
	}

	/**
	 * Counts rows per ware id in the left list, for example ids [5, 7, 5] give {5=2, 7=1}, and
	 * hands the map to the left adapter.
	 */
	public void setRepeatMap() {
		// key:id  value:同一id存在次数
		Map<Integer, Integer> repeatMap = new HashMap<>();
		List<Data> tableData = context.mLeftAdapter.getList();
		for (Data wareBean : tableData) {
			int wareId = wareBean.getWareId();
			if (repeatMap.containsKey(wareId)) {
				int value = repeatMap.get(wareId) + 1;
				repeatMap.put(wareId, value);
			} else {
				repeatMap.put(wareId, 1);
			}
		}
		context.mLeftAdapter.setRepeatMap(repeatMap);
	}

	/**
	 * 刷新适配器
	 */
	public void refreshAdapterTable(boolean isCountMoney, boolean changePrice, boolean scrollBottom) {
		// The repeat map is rebuilt before notifying, so both adapters redraw with current counts.
		// Totals sum the right list, and scrolling uses the left adapter's count.
		setRepeatMap();
		context.mLeftAdapter.notifyDataSetChanged();
		context.mRightAdapter.notifyDataSetChanged();
		if (isCountMoney) {
			MyUnitUtil.setSumMoney(context.mTvZje, context.mTvCjje, context.mEtZdzk, context.mEtZdzkParent,
					MyUnitUtil.getTableSumMoneyByWare(context.mRightAdapter.getList()));
		}
		//更新缓存
		if (changePrice) {
			delaySaveCache();
		}
		//自动滚动到底部
		MyRecyclerViewUtil.scrollBottom(context.mLvTableContentLeft, context.mLvTableContentRight,
				scrollBottom, context.mLeftAdapter.getCount());
	}


	public void showDialogSearchWare(String search) {
		// The search is limited to the current storage, and a picked ware goes through addWare
		// exactly like a single hit.
		MySearchWareDialog dialog = new MySearchWareDialog(context, context.mStkId, null);
		dialog.showUI(search);
		dialog.setOnItemClickListener(new MySearchWareDialog.OnItemClickListener() {
			@Override
			public void onItemClickListener(Data data) {
				//单品加入表格
				addWare(data, search);
			}
		});
	}

	/*		==============================	仓库		===========================		 */

	public void showDialogStorage() {
		MyDialogUtil.getInstance().showDialogStorage(context, SaleCarEnum.retreat,
				new ArrayList<>(), false, false).setOnItemClickListener(new OnDialogItemClickListener() {
			@Override
			public void onItemClickListener(DialogMenuItem item) {
				// The entry's resource id carries the storage id and its name the label; a save is
				// scheduled.
				context.mStkId = item.mResId + "";
				context.mTvStkName.setText(item.mOperName);
				delaySaveCache();
			}
		});
	}

	/**
	 * Kept on this object and passed to every opening of the member dialog, across openings.
	 */
	List<TreeBean> mMemberTreeList = new ArrayList<>();
	Map<Integer, Integer> checkMemberMap = new HashMap<>();

	/**
	 * 显示员工列表
	 */
	public void showDialogTreeMember() {
		MyDialogUtil.getInstance().showDialogTreeMember(context, mMemberTreeList, null,
				checkMemberMap, false).setOnTreeCheckListener(new OnTreeCheckListener() {
			@Override
			public void onTreeListener(List<TreeBean> treeList, String checkedIds, String checkedLabels,
									   Map<Integer, Integer> checkedMap, String labels) {
				// The checked ids string becomes mMemberId as is, and saveCacheData later stores
				// it as the member id. No save is scheduled here, unlike for time and storage.
				context.mMemberId = checkedIds;
				context.mMemberName = labels;
				context.mTvMember.setText(MyStringUtil.show(context.mMemberName));
			}
		});
	}

}
