/*
 * Shows an order's chosen wares in a bottom dialog with a list, a quantity line and total,
 * discount and deal amounts, and passes checkout to the activity's interface. The constructor
 * stores the ware map, and onCreateView binds the views, then builds the adapter, wires listeners
 * and fills the list, in that order. Every list change goes through setBottom, which recomputes
 * totals from the adapter data and passes them to setSumMoney. cjjeDouble holds the deal amount:
 * setSumMoney, moneyConvert and doZdzkListener write it, and the check button reads it.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.TableTotalBean;
import com.zenmelio.cashier.food.adapter.ChooseFoodAdapter;
import com.zenmelio.cashier.food.ui.ChooseFoodActivity;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.xm.qwb.dialog.dialog.widget.base.BottomBaseDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 点餐的弹出页面
 */

public class MyChooseFoodDialog extends BottomBaseDialog<MyChooseFoodDialog> {
	
	public View mViewBottom;
	public TextView mTvTotalCount;
	public View mViewZdzk;
	public EditText mEtZdzk;
	public EditText mEtZdzkParent;
	public StateButton mBtnZdzkConvert;
	public TextView mTvZje, mTvCjje, mTvCjje_,mTvZje_;
	private ChooseFoodAdapter mAdapter;
	private TextView tv_zje_label;
	private TextView tv_cjje_label;
	private StateButton btnCheck;
	public TextView tvHanding;
	/*成交金额*/
	public double cjjeDouble;
	/*总金额*/
	public double zjeDouble;
	public handingFun handingFun;
	private bottomChangeListen listen;
	public ChooseFoodActivity.WareListChangeInterface myInterface;
	/**
	 * The constructor replaces this default with the caller's map, and changeWare replaces it
	 * again before building a new adapter on it.
	 */
	public Map<String, ShopInfoBean.Data> mMapAddWare = new LinkedHashMap<>();
	RecyclerView mRecyclerView;
	
	private Activity context;
	
	public MyChooseFoodDialog(Activity context,Map<String, ShopInfoBean.Data> map,ChooseFoodActivity.WareListChangeInterface myInterface) {
		super(context);
		this.context=context;
		this.mMapAddWare=map;
		this.myInterface=myInterface;
	}
	
	/**
	 * Filled from the map values in initData, in the map's iteration order, and given to the
	 * adapter through setNewData.
	 */
	public List<ShopInfoBean.Data> wareList=new ArrayList<>();
	
	/**
	 * Runs after initAdapter, so the adapter already holds this list when it is filled here, and
	 * setBottom can read the adapter.
	 */
	private void initData(){
		if (MyCollectionUtil.isNotEmpty(mMapAddWare)) {
			Set<Map.Entry<String, ShopInfoBean.Data>> entries = mMapAddWare.entrySet();
			for (Map.Entry<String, ShopInfoBean.Data> entrie : entries) {
				wareList.add(entrie.getValue());
			}
		}
		setBottom();
	}
	
	/**
	 * Rebuilds the adapter on the new map with the same bottom listener and delete callback,
	 * re-binds the RecyclerView, appends the new ware and recomputes the bottom totals.
	 */
	public void changeWare(Map<String, ShopInfoBean.Data> map,ShopInfoBean.Data data){
		this.mMapAddWare=map;
		mAdapter = new ChooseFoodAdapter(mMapAddWare,listen);
		mAdapter.setDeleteDataListener(new ChooseFoodAdapter.DeleteDataListener() {
			@Override
			public void setDataNotify(int position) {
				notifyData(position);
			}
		});
		MyRecyclerViewUtil.init(context,mRecyclerView,mAdapter);
		mAdapter.setNewData(wareList);
		wareList.add(data);
		setBottom();
	}
	
	/**
	 * Quantity text is left blank when the computed count string is empty; the amounts are then
	 * refreshed from the same totals.
	 */
	public  void setBottom(){
		TableTotalBean sumMoney = getTableSumMoney();
		String totalCount = sumMoney.getTotalCount();
		mTvTotalCount.setText(MyStringUtil.isEmpty(totalCount)?"":"数量："+totalCount);//字符为空不显示“数量”
		setSumMoney(sumMoney);
	}
	@Override
	public void setUiBeforShow() {
	}
	
	
	/**
	 * The discount layout starts hidden, but its listeners are attached here so the conversions
	 * work once it is shown.
	 */
	public void initBottomUI() {
		mViewBottom.setVisibility(View.VISIBLE);
		mTvTotalCount.setVisibility(View.VISIBLE);
		mViewZdzk.setVisibility(View.GONE);
		mBtnZdzkConvert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//金额转换
				moneyConvert();
			}
		});
		// moneyConvert writes mEtZdzk, so this watcher also fires after a rate conversion and
		// recomputes the deal amount and rate from the new discount.
		mEtZdzk.addTextChangedListener(new MyAfterTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				//折扣金额的变动,需要改变对应的折率
				doZdzkListener(editable.toString().trim());
			}
		});
		tvHanding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback is optional; taps do nothing until setHandingFun has supplied one.
				if (handingFun!=null) {
					handingFun.handingFun();
				}
			}
		});
	}
	
	@Override
	public View onCreateView() {
		widthScale(1f);
		View inflate = View.inflate(mContext, R.layout.x_dialog_cashier_shopping, null);
		mRecyclerView = inflate.findViewById(R.id.recyclerView);
		tv_zje_label = inflate.findViewById(R.id.tv_zje_label);
		tv_cjje_label = inflate.findViewById(R.id.tv_cjje_label);
		mViewBottom = inflate.findViewById(R.id.view_bottom);//底部总价布局
		mTvTotalCount = inflate.findViewById(R.id.tv_total_count);//全部商品总数
		mViewZdzk = inflate.findViewById(R.id.layout_zdzk);//折扣布局
		mEtZdzk = inflate.findViewById(R.id.et_zdzk);//折扣金额
		mEtZdzkParent = inflate.findViewById(R.id.et_zdzk_percent);//折扣率
		mBtnZdzkConvert = inflate.findViewById(R.id.btn_zdzk_convert);//金额转换
		mTvZje_ = inflate.findViewById(R.id.tv_zje_);
		mTvZje = inflate.findViewById(R.id.tv_zje);//总金额
		mTvCjje_ = inflate.findViewById(R.id.tv_cjje_);
		mTvCjje = inflate.findViewById(R.id.tv_cjje);//成交金额
		btnCheck = inflate.findViewById(R.id.btn_check);
		tvHanding = inflate.findViewById(R.id.tv_hanging_dialog);
		// Must run after every findViewById above, because the adapter, the listeners and
		// setBottom all use these views.
		initUI();
		return inflate;
	}
	public void setBtnText(String str){
		btnCheck.setText(str);
		// Replacing the check button text also hides tvHanding.
		tvHanding.setVisibility(View.GONE);
	}
	
	private void initUI() {
		// 初始化adapter
		initAdapter();
		//初始化底部布局
		initBottomUI();
		//赋值商品列表
		initData();
	}
	
	//初始化adapter
	private void initAdapter() {
		btnCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checkout needs at least one ware; otherwise only a toast is shown and the
				// interface is not called.
				if (mAdapter.getData().size() <= 0) {
					ToastUtils.showCustomToast(context.getString(R.string.none_ware));
				} else {
					/*结算*/
					myInterface.showTypeDialog(cjjeDouble,mEtZdzk.getText().toString().trim(),mTvZje.getText().toString().trim(),mTvCjje.getText().toString().trim());
				}
			}
		});
		//接收底部数据
		listen = new bottomChangeListen() {
			@Override
			public void bottomDataChange() {
				// The adapter calls this when a ware changes, so quantities and amounts are
				// recomputed from its data.
				setBottom();
			}
		};
		
		mAdapter = new ChooseFoodAdapter(mMapAddWare,listen);
		mAdapter.setDeleteDataListener(new ChooseFoodAdapter.DeleteDataListener() {
			@Override
			public void setDataNotify(int position) {
				notifyData(position);
			}
		});
		MyRecyclerViewUtil.init(context,mRecyclerView,mAdapter);
		mAdapter.setNewData(wareList);
	}
	
	private void notifyData(int position) {
		// Removes the row from the adapter data and redraws the whole list.
		mAdapter.remove(position);
		mAdapter.notifyDataSetChanged();
	}
	
	//金额转换
	public void moneyConvert() {
		try {
			// Reads the discount rate as a percentage of the total shown in mTvZje; nothing
			// happens unless both texts are numbers.
			String zdzkParentText = mEtZdzkParent.getText().toString().trim();
			if (MyStringUtil.isNumber(zdzkParentText)) {
				String zjeText = mTvZje.getText().toString().trim();
				if (MyStringUtil.isNumber(zjeText)) {
					/**
					 * 折率 * a / 100 = 折扣
					 * a - 折扣 = 成交
					 */
					double a = Double.parseDouble(zjeText);
					double b = Double.valueOf(zdzkParentText);
					// Example: total 200 and rate 15 give a discount of 15*200/100 = 30 and a deal
					// amount of 170.
					double finalDouble=b*a/100;
					// With a rate above 100, a toast is shown and the deal amount stays at the
					// full total, though the discount field still receives the computed value.
					if ( b> 100) {
						ToastUtils.showLongCustomToast("折扣金额已超过");
						cjjeDouble = a;
						mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
						mEtZdzk.setText(MyStringUtil.getDecimal(finalDouble));
					} else {
						cjjeDouble = a - finalDouble;
						mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
						mEtZdzk.setText(MyStringUtil.getDecimal(finalDouble));
					}
				}
			}
		} catch (Exception e) {
			MyExceptionUtil.doTryCatch(e);
		}
	}
	
	/**
	 * 折扣金额的变化,引出成交金额和折率的计算变化
	 *
	 * @param s 折扣金额
	 */
	public void doZdzkListener(String s) {
		try {
			// Both stay 0 unless a numeric discount and a positive total are present, so the rate
			// field shows 0 in the fallback cases.
			double a = 0.0;//折率
			double b = 0.0;//折扣
			//先得到总金额
			String zjeText = mTvZje.getText().toString().trim();//总金额
			boolean isZje = MyStringUtil.isNumber(zjeText);
			if (!isZje) {//总金额不是数字
				//成交金额取默认的总金额
				cjjeDouble = zjeDouble;
			} else {//字符串为数字
				double z = Double.parseDouble(zjeText);
				
				if (MyStringUtil.isNumber(s) && z > 0) {//折扣为数字
					b = Double.valueOf(s);//折扣值
					// Example: total 200 and discount 30 give a rate of 30*100/200 = 15 and a deal
					// amount of 170; a discount of 250 gives a rate of 125, a toast and a deal
					// amount of 200.
					a = b * 100 / z;//折率
					if (b > z) {
						ToastUtils.showLongCustomToast("折扣金额已超过,请重新设置");
						cjjeDouble = z;
					} else {
						cjjeDouble = (z * 100 - b * 100) / 100;//成交
					}
				} else {
					// An empty or non-numeric discount, or a total of zero or less, leaves the
					// deal amount equal to the total.
					cjjeDouble = z;//约定成交 = 总金额
				}
			}
			mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
			mEtZdzkParent.setText(MyStringUtil.getDecimal(a));
		} catch (Exception e) {
			MyExceptionUtil.doTryCatch(e);
		}
	}
	
	/**
	 * Called by setBottom after each list change, so an existing discount amount is re-applied to
	 * the new total.
	 */
	public void setSumMoney(TableTotalBean totalBean) {
		zjeDouble = totalBean.getSumMoney();
		mTvZje.setText(MyStringUtil.getDecimalTwo(zjeDouble));
		String zdzkText = mEtZdzk.getText().toString().trim();
		if (!MyStringUtil.isNumber(zdzkText) || zjeDouble <= 0) {
			cjjeDouble = zjeDouble;
			mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
		} else {
			double zdzk = Double.valueOf(zdzkText);
			// Example: total 50 and discount 60 give a rate of 120; since 50 - 60 is not positive,
			// the deal amount stays 50.
			double zdzkParent = 100 * zdzk / zjeDouble;
			mEtZdzkParent.setText(MyStringUtil.getDecimal(zdzkParent));
			if (zjeDouble - zdzk > 0) {
				double cj = zjeDouble - zdzk;
				cjjeDouble = cj;
				mTvCjje.setText(MyStringUtil.getDecimalTwo(cj));
			} else {
				cjjeDouble = zjeDouble;
				mTvCjje.setText(MyStringUtil.getDecimalTwo(cjjeDouble));
			}
		}
	}
	
	/**
	 * 从商品列表中计算数量和金额
	 */
	public TableTotalBean getTableSumMoney() {
		// Sum money starts at 0, so an empty list returns 0 with no count string.
		TableTotalBean totalBean = new TableTotalBean();
		totalBean.setSumMoney(0.0);
		try {
			double sumMoney=0,bigCount=0,smallCount=0;
			List<ShopInfoBean.Data> wareList = mAdapter.getData();
			// The interface receives the current list each time totals are computed, before the
			// empty check.
			myInterface.method(wareList);
			if (MyCollectionUtil.isEmpty(wareList)) {
				return totalBean;
			}
			for (ShopInfoBean.Data ware : wareList) {
				String currentCount = ware.getCurrentCount();//可能换算单位
				String currentPrice = ware.getCurrentPrice();//现在单位对应的价格
				// A ware adds to the money total only when both its count and its price are
				// numbers, e.g. count 2 and price 3.5 add 7.
				if (MyStringUtil.isNumber(currentCount) && MyStringUtil.isNumber(currentPrice)) {
					BigDecimal add = MyMathUtils.multiply(new BigDecimal(currentCount),new BigDecimal(currentPrice));
					sumMoney+=add.doubleValue();
				}
				if (MyStringUtil.isNumber(currentCount)){
					// Counts in the ware's minimum unit are added to the small total and all
					// others to the big total; a non-numeric count is skipped.
					if (MyUnitUtil.isMinUnit(ware.getCurrentCode(), ware.getMinUnitCode())){
						BigDecimal add = MyMathUtils.add(new BigDecimal(smallCount), new BigDecimal(currentCount));
						smallCount=add.doubleValue();
					}else {
						BigDecimal add = MyMathUtils.add(new BigDecimal(bigCount), new BigDecimal(currentCount));
						bigCount=add.doubleValue();
					}
				}
			}
			// Produces a string such as "2(大)  3(小)"; if an exception occurs earlier, the count
			// and money are not set and the money stays 0.
			totalBean.setTotalCount(MyStringUtil.getDecimal(bigCount)+"(大)"+"  "+MyStringUtil.getDecimal(smallCount)+"(小)");
			totalBean.setSumMoney(sumMoney);
		} catch (Exception e) {
			MyExceptionUtil.doTryCatch(e);
		}
		return totalBean;
	}
	/**
	 * Passed to the adapter so that changes to wares refresh the bottom totals.
	 */
	public interface bottomChangeListen{
		void bottomDataChange();
	}
	
	/**
	 * Supplied through setHandingFun and called when tvHanding is tapped.
	 */
	public interface handingFun{
		void handingFun();
	}
	
	public void setHandingFun(handingFun handingFun){
		this.handingFun=handingFun;
	}
}
