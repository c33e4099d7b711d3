/*
 * Dialog listing WareSortBean entries in a WareSortAdapter. Tapping a child view of a row can set
 * the sort direction on that entry's first config, then passes the entry to the OnOkListener and
 * dismisses. The list comes from the constructor and is added to the adapter when the view is
 * created.
 */
package com.zenmelio.cashier.data.search;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmelio.cashier.R;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.view.sale.model.WareSortItem;
import com.zenmelio.cashier.data.eunm.DirectionEnum;
import com.zenmelio.cashier.order.adapter.WareSortAdapter;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class MyWareSortDialog extends BaseDialog<MyWareSortDialog> {


  RecyclerView mRecyclerView;

  private OnOkListener listener;

  public void setOnOkListener(OnOkListener listener) {
    this.listener = listener;
  }

  public interface OnOkListener {

    void onOkListener(WareSortBean wareSortBean);
  }

  public List<WareSortBean> list = new ArrayList<>();

  /**
   * The given list replaces the initial empty one and is read only when onCreateView builds the
   * adapter.
   */
  public MyWareSortDialog(Activity activity, List<WareSortBean> list) {
    super(activity);
    this.list = list;
  }

  @Override
  public View onCreateView() {
    final View inflate = View.inflate(mContext, R.layout.x_dialog_my_ware_sort, null);
    ButterKnife.bind(this, inflate);
    mRecyclerView = findViewById(R.id.recyclerView);
    initUI();
    return inflate;
  }

  private void initUI() {
    initAdapter();
  }

  WareSortAdapter mAdapter;

  private void initAdapter() {
    mAdapter = new WareSortAdapter();
    MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
    mAdapter.addData(list);
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WareSortBean item = (WareSortBean) adapter.getData().get(position);
        // Assumes each entry has at least one config; the ascending and descending buttons change
        // only this first one, writing into the bean itself.
        WareSortItem wareSortItem = item.getConfigs().get(0);
        Boolean isReserved = item.getReserved();
        switch (view.getId()) {
          case R.id.item_sb_asc:
            wareSortItem.setDirection(DirectionEnum.ASC.getType());
            break;
          case R.id.item_sb_desc:
            wareSortItem.setDirection(DirectionEnum.DESC.getType());
            break;
          case R.id.item_tv_name:
            // A reserved entry ignores name taps without notifying; a null reserved value counts
            // as not reserved, so a name tap on any other entry selects it with its direction
            // unchanged.
            if (isReserved != null && isReserved) {
              return;
            }
            break;
          default:
            break;
        }
        // Any other child id also reaches here. With no listener set, a direction change still
        // sticks but the dialog stays open.
        if (listener != null) {
          listener.onOkListener(item);
          dismiss();
        }
      }
    });
  }

  @Override
  public void setUiBeforShow() {

  }

}
