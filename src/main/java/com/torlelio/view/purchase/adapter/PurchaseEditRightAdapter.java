/*
 * Renders the editable right-hand columns of a purchase-order goods table, one ShopInfoBean.Data
 * per row, and writes user edits back into that item. convert fills each field from the item, sets
 * column visibility from the order type and flags, then attaches listeners: count and price edits
 * go through setZj to recompute the row total and store both values, remark and rebate edits are
 * stored directly, and in-type, unit, delete, count and price events are reported to the single
 * OnChildListener with a tag constant and the row position. The production-date view opens a date
 * picker that writes the chosen date into the list item.
 */
package com.torlelio.view.purchase.adapter;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.widget.MyDatePickerDialog;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 采购单编辑：添加商品右侧框（规格，入库类型，单位，数量，单价，金额，备注，生产日期，返利价）
 * TAG_DW：点击单位
 * TAG_XSTP：点击入库类型
 * TAG_DEl：点击删除
 * TAG_COUNT：输入数量
 * TAG_PRICE：输入价格
 */
public class PurchaseEditRightAdapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {
	/**
	 * Tag values passed as the first argument of OnChildListener; TAG_DEl is 3 and TAG_COUNT is 4,
	 * so the values do not follow declaration order.
	 */
	public static final int TAG_DW = 0x001;
	public static final int TAG_XSTP = 0x002;
	public static final int TAG_COUNT = 0x004;
	public static final int TAG_DEl = 0x003;
	public static final int TAG_PRICE = 0x005;
	/**
	 * Read in convert: when false the price field is disabled and given a grey background, so the
	 * setting affects rows bound after it changes.
	 */
	private boolean isEditPrice = true;
	private boolean isProductDate = false;
	private boolean isDel = true;

	/**
	 * Passed to Step5Util.isPurchaseRetreat in convert; when that returns true the in-type and
	 * rebate columns are hidden and the two extra count and money views are shown.
	 */
	private OrderTypeEnum orderTypeEnum;
	public PurchaseEditRightAdapter(OrderTypeEnum orderTypeEnum) {
		super(R.layout.x_purchase_order_table_right_item);
		this.orderTypeEnum = orderTypeEnum;
	}
	

	@Override
	protected void convert(BaseViewHolder helper, final ShopInfoBean.Data item) {
		// The holder is marked non-recyclable so the text watchers added below are not stacked
		// onto an EditText reused for another row, where they would write into the wrong item.
		helper.setIsRecyclable(false);
		// 获取视图
		final TextView tv_table_content_gui = helper.getView(R.id.tv_table_content_gg);
		final TextView tv_table_content_inType = helper.getView(R.id.tv_table_content_in_type);
		final TextView tv_table_content_unit = helper.getView(R.id.tv_table_content_unit);
		final EditText et_table_content_count = helper.getView(R.id.et_table_content_count);
		final EditText et_table_content_price = helper.getView(R.id.et_table_content_price);
		final TextView tv_table_content_money = helper.getView(R.id.tv_table_content_money);
		final EditText et_table_content_remake = helper.getView(R.id.et_table_content_remark);
		final TextView tv_table_content_del = helper.getView(R.id.tv_table_content_del);
		final TextView tv_table_content_count_ = helper.getView(R.id.tv_table_content_count_);
		final TextView tv_table_content_money_ = helper.getView(R.id.tv_table_content_money_);
		final TextView tv_table_content_produce_date = helper.getView(R.id.tv_table_content_produce_date);
		final View view_table_content_produce_date = helper.getView(R.id.view_table_content_produce_date);
		final EditText tv_table_content_fl_price = helper.getView(R.id.et_table_content_fl_price);
		final View view_table_content_in_type = helper.getView(R.id.view_table_content_in_type);
		final View view_table_content_fl_price = helper.getView(R.id.view_table_content_fl_price);
		if(Step5Util.getInstance().isPurchaseRetreat(orderTypeEnum)){
			view_table_content_in_type.setVisibility(View.GONE);
			view_table_content_fl_price.setVisibility(View.GONE);
		}
		final String currentCount = item.getCurrentCount();
		final String currentPrice = item.getCurrentPrice();
		// Captured at bind time and closed over by every listener below, so callbacks report the
		// position the row had when it was bound.
		final int position = helper.getAdapterPosition();

		// 给控件设置值
		// 规格
		tv_table_content_gui.setText(item.getWareGg());

		// 入库类型
		if (MyStringUtil.isEmpty(item.getInTypeName())) {
			// An empty in-type name shows the default normal purchase label; the ▼ character marks
			// the field as a drop-down.
			tv_table_content_inType.setText("正常采购 \u25BC");
		} else {
			tv_table_content_inType.setText(item.getInTypeName() + " \u25BC");
		}
		// 商品数量单位
		tv_table_content_unit.setText(item.getCurrentDw() + " \u25BC");
		// 设置数量
		et_table_content_count.setText(MyStringUtil.getDecimal(item.getCurrentCount()));
		// 设置单价
		et_table_content_price.setText(MyStringUtil.getDecimal(item.getCurrentPrice()));
		// 设置备注

		et_table_content_remake.setText(item.getCurrentBz());
		// 生产日期
		tv_table_content_produce_date.setText(item.getCurrentProductDate());
		// 设置删除
		tv_table_content_del.setText("删除");
		//设置返利价
		tv_table_content_fl_price.setText(item.getRebatePrice());
		if(Step5Util.getInstance().isPurchaseRetreat(orderTypeEnum)){
			tv_table_content_count_.setVisibility(View.VISIBLE);
			tv_table_content_money_.setVisibility(View.VISIBLE);
		}else{
			tv_table_content_count_.setVisibility(View.GONE);
			tv_table_content_money_.setVisibility(View.GONE);
		}
		tv_table_content_produce_date.setVisibility(View.VISIBLE);
		view_table_content_produce_date.setVisibility(View.VISIBLE);
		
		if(isDel){
			tv_table_content_del.setVisibility(View.VISIBLE);
		}else{
			tv_table_content_del.setVisibility(View.GONE);
		}

		// 设置合计
		if (MyStringUtil.isNotEmpty(currentCount) && MyStringUtil.isNotEmpty(currentPrice)) {
			tv_table_content_money.setText(MyUnitUtil.getMoney(currentPrice, currentCount));
		} else {
			tv_table_content_money.setText("");
		}
		if (!isEditPrice) {
			et_table_content_price.setEnabled(false);
			et_table_content_price.setBackgroundColor(MyColorUtil.getColorResId(R.color.gray_e));
		}
		// 点击入库类型
		tv_table_content_inType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onChildListener(TAG_XSTP, position, item);
				}
			}
		});
		// 点击单位
		tv_table_content_unit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onChildListener(TAG_DW, position, item);
				}
			}
		});
		// 点击删除
		tv_table_content_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onChildListener(TAG_DEl, position, item);
				}
			}
		});
		final TextView tvZj = tv_table_content_money;
		// 数量/价格/备注/返利价 添加监听事件
		// 数量
		et_table_content_count.addTextChangedListener(new MyAfterTextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				String count = arg0.toString().trim();
				// The other field's current text is read so the total always uses the latest value
				// of both inputs.
				String price = et_table_content_price.getText().toString().trim();
				setZj(count, price, tvZj, item);
				if (listener != null) {
					listener.onChildListener(TAG_COUNT, position, item);
				}
			}
		});
		// 单价
		et_table_content_price.addTextChangedListener(new MyAfterTextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				String price = arg0.toString().trim();
				String count = et_table_content_count.getText().toString().trim();
				setZj(count, price, tvZj, item);
				if (listener != null) {
					listener.onChildListener(TAG_PRICE, position, item);
				}
			}
		});
		// 备注
		et_table_content_remake.addTextChangedListener(new MyAfterTextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				// Remark and rebate edits are stored trimmed on the item without notifying the
				// listener.
				item.setCurrentBz(arg0.toString().trim());
			}
		});
		//返利价
		tv_table_content_fl_price.addTextChangedListener(new MyAfterTextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				item.setRebatePrice(arg0.toString().trim());
			}
		});
		//生产日期
		tv_table_content_produce_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogProduceDate(tv_table_content_produce_date, position);
			}
		});
	}

	/**
	 * 改变count与price，并刷新合计
	 * 
	 * @param count
	 * @param price
	 * @param tv_table_content_money
	 * @param item
	 */
	private void setZj(String count, String price, TextView tv_table_content_money, ShopInfoBean.Data item) {
		// Example: count 3 and price 2.5 give 7.5, formatted by MyStringUtil.getDecimalTwoUp. If
		// either is empty the total is cleared but both strings are still stored. A non-numeric
		// string makes Double.valueOf throw before any setText, so the previous total stays and
		// the item keeps its old values.
		try {
			// 如果两个都不为空,就设置值,有一个为空,就clear
			if (!MyStringUtil.isEmpty(count) && !MyStringUtil.isEmpty(price)) {
				Double countDouble = Double.valueOf(count);
				Double priceDouble = Double.valueOf(price);
				Double sumDouble = countDouble * priceDouble;
				String zj = MyStringUtil.getDecimalTwoUp(sumDouble);
				tv_table_content_money.setText(zj);
			} else {
				tv_table_content_money.setText("");
			}
			// 设置数量和单价
			item.setCurrentCount(count);
			item.setCurrentPrice(price);
		} catch (Exception e) {
			MyExceptionUtil.doTryCatch(e);
		}
	}


	public boolean isEditPrice() {
		return isEditPrice;
	}

	public void setEditPrice(boolean isEditPrice) {
		this.isEditPrice = isEditPrice;
	}

	public boolean isProductDate() {
		return isProductDate;
	}

	public void setProductDate(boolean isProductDate) {
		this.isProductDate = isProductDate;
	}
	public boolean isDel() {
		return isDel;
	}

	public void setDel(boolean isDel) {
		this.isDel = isDel;
	}

	/**
	 * item中子元素监听事件
	 */
	public interface OnChildListener {
		/** tag：子元素的TAG */
		public void onChildListener(int tag, int position, ShopInfoBean.Data item);
	}

	private OnChildListener listener;

	/**
	 * Only one listener is held; a later call replaces it, and null turns off all callbacks
	 * because each one checks for null first.
	 */
	public void setOnChildListener(OnChildListener listener) {
		this.listener = listener;
	}

	private void showDialogProduceDate(final TextView et, final int position) {
		// The current text, or today's string when empty, must have three '-' separated numeric
		// parts, year first; otherwise parsing throws. The month is passed minus one, so a month
		// part of 3 opens the picker with 2.
		String defaultStr = et.getText().toString();
		if (MyStringUtil.isEmpty(defaultStr)) {
			defaultStr = MyTimeUtils.getTodayStr();
		}
		String[] strArr = defaultStr.split("-");
		int year = Integer.valueOf(strArr[0]);
		int month = Integer.valueOf(strArr[1]) - 1;
		int day = Integer.valueOf(strArr[2]);

		MyDatePickerDialog dialog = new MyDatePickerDialog(mContext, "生产日期", year, month, day,
				new MyDatePickerDialog.DateTimeListener() {
					@Override
					public void onSetTime(int year, int month, int day, String tiemStr) {
						// The chosen string is shown in the view and written to the item at the
						// captured position; data.set puts the same object back in place.
						et.setText(tiemStr);
						List<ShopInfoBean.Data> data = getData();
						ShopInfoBean.Data data1 = data.get(position);
						data1.setCurrentProductDate(tiemStr);
						data.set(position, data1);
					}

					@Override
					public void onCancel() {
					}
				});
		dialog.show();
	}
}
