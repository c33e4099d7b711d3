/*
 * Shows a read-only list of history price entries for one ware, with the ware name as the title.
 * The constructor stores the entry list and the name. When the base dialog asks for its content,
 * onCreateView inflates the layout, finds the title and list views, and then fills both. Because
 * of that order, the data must be passed in before the view is created.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenmelio.cashier.R;
import com.torlelio.view.stk.StorageBean;
import com.zenmelio.cashier.order.adapter.HistoryPriceAdapter;
import com.torlelio.view.order.model.HistoryPriceBean;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 历史记录价格
 */
public class MyHistoryPriceDialog extends BaseDialog<MyHistoryPriceDialog> {
  /**
   * The constructor replaces this default with the caller's list object itself, not a copy.
   */
  public List<HistoryPriceBean> list = new ArrayList<>();
  public String wareNm;
  TextView mTvTitle;
  RecyclerView mRecyclerView;
  HistoryPriceAdapter mAdapter;
  private OnOkListener listener;
  public void setOnOkListener(OnOkListener listener) {
    this.listener = listener;
  }

  public interface OnOkListener {
    void onOkListener(StorageBean.Storage storage);
  }

  public MyHistoryPriceDialog(Activity context, String title, int theme,
                              String wareNm, List<HistoryPriceBean> wares) {
    super(context);
    list = wares;
    this.wareNm=wareNm;
  }

  @Override
  public void setUiBeforShow() {

  }

  @Override
  public View onCreateView() {
    // Tapping outside the dialog closes it.
    setCanceledOnTouchOutside(true);
    View view = View.inflate(mContext, R.layout.x_dialog_my_history_price, null);
    ButterKnife.bind(this, view);
    mTvTitle = view.findViewById(R.id.tv_title);
    mRecyclerView = view.findViewById(R.id.recyclerView);
    // Runs only after both views are found, because initHead and initAdapter write into them.
    initUI();
    return view;
  }
  private void initUI() {
    initHead();
    initAdapter();
  }
  private void initHead() {
    // A null or empty name leaves whatever title the layout defines.
    if (MyStringUtil.isNotEmpty(this.wareNm)) {
      mTvTitle.setText(this.wareNm);
    }
  }
  /**
   * The list is added to the adapter once, when the view is created; later changes to the field
   * are not shown.
   */
  private void initAdapter() {
    mAdapter = new HistoryPriceAdapter();
    MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
    //添加数据
    mAdapter.addData(list);
  }

}
