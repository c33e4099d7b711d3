/*
 * Shows a checkable tree of departments and employees in a dialog that the user can only close
 * through ok or cancel. The constructor copies the preselected check map and keeps the tree list.
 * onCreateView builds a MyTreeAdapter, which holds the live check state, and setUiBeforShow wires
 * the buttons. On ok, the adapter's map is saved as its temp map and getCheckIds turns the checked
 * ids into comma-separated strings for the listener. Cancel restores the temp map, undoing the
 * changes made since the last ok.
 */
package com.zenmelio.cashier.order.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.TreeBean;
import com.torlelio.widget.treedialog.MyTreeAdapter;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 员工共用的树
 */
public class MyPublicTreeDialog extends BaseDialog<MyPublicTreeDialog> {
  /**
   * These fields are rebuilt by getCheckIds and read by the ok handler right after it runs.
   */
  String ids = "", leafIds = "", names = "";
  private String mTitle = "温馨选择";
  TextView mTvTitle;
  ListView mTreeListView;
  View mLayoutOk;
  View mLayoutReset;
  View mLayoutCancel;
  private MyTreeAdapter<TreeBean> mTreeAdapter;
  private List<TreeBean> mTreeList=new ArrayList<>();
  private Map<Integer, TreeBean> mTreeMap = new HashMap<>();
  private HashMap<Integer, Integer> mCheckMap = new HashMap<>();
  private Context mContext;
  private MyPublicTreeDialog.OnClickListener listener;
  private boolean multiple=true;
  public void setOnClickListener(MyPublicTreeDialog.OnClickListener listener) {
    this.listener = listener;
  }

  public interface OnClickListener {
    void onOkListener(String ids, String leafIds, Map<Integer, Integer> checkMap, String names);
  }

  /**
   * A null context, tree list or multiple flag keeps the field's default; only a non-empty map is
   * copied into mCheckMap.
   */
  public MyPublicTreeDialog(Context context, List<TreeBean> treeList, Map<Integer, Integer> map, Boolean multiple) {
    super(context);
    if (context != null) {
      mContext = context;
    }
    if (treeList != null) {
      mTreeList = treeList;
    }
    if (multiple != null) {
      this.multiple = multiple;
    }
    if (MyCollectionUtil.isNotEmpty(map)) {
      mCheckMap.putAll(map);
    }

    if (MyCollectionUtil.isNotEmpty(treeList)) {
      for (TreeBean treeBean : treeList) {
        mTreeMap.put(treeBean.get_id(), treeBean);
      }
    }
  }

  @Override
  public View onCreateView() {
    // The dialog cannot be dismissed by the back key or by an outside tap; the buttons close it.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    View view = View.inflate(mContext, R.layout.x_dialog_tree, null);
    ButterKnife.bind(this, view);

    view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
    initViewById(view);
    initAdapter();
    return view;
  }

  private void initViewById(View view) {
    mTvTitle = view.findViewById(R.id.tv_title);
    mLayoutOk = view.findViewById(R.id.layout_ok);
    mLayoutReset = view.findViewById(R.id.layout_reset);
    mLayoutCancel = view.findViewById(R.id.layout_cancel);
    mTreeListView = view.findViewById(R.id.tree_member);
  }

  /**
   * 初始化adapter
   */
  private void initAdapter() {
    try {
      int defaultExpandLevel = 0;
      // If the first bean has id 0, the tree opens one level deep.
      if (MyCollectionUtil.isNotEmpty(mTreeList) && mTreeList.get(0).get_id() == 0) {
        defaultExpandLevel = 1;
      }
      mTreeAdapter = new MyTreeAdapter<>(mTreeListView, mContext, mTreeList, mCheckMap, defaultExpandLevel, multiple);
      mTreeListView.setAdapter(mTreeAdapter);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  public MyPublicTreeDialog title(String title) {
    mTitle = title;
    return this;
  }

  @Override
  public void setUiBeforShow() {
    if (MyStringUtil.isNotEmpty(mTitle)) {
      mTvTitle.setText(mTitle);
    }
    mLayoutOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Saves the current picks as the state that cancel will fall back to.
        mTreeAdapter.setTempMap(mTreeAdapter.getCheckMap());
        dismiss();
        if (listener != null) {
          getCheckIds();
          listener.onOkListener(ids, leafIds, mTreeAdapter.getCheckMap(),names);
        }
      }
    });

    mLayoutReset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Clears the picks by giving the adapter a fresh empty map, and leaves the dialog open.
        HashMap<Integer, Integer> checkMap = new HashMap<>();
        mTreeAdapter.setCheckMap(checkMap);
        mTreeAdapter.notifyDataSetChanged();
      }
    });

    mLayoutCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Restores the picks saved by the last ok, or whatever temp map the adapter already holds.
        mTreeAdapter.setCheckMap(mTreeAdapter.getTempMap());
        mTreeAdapter.notifyDataSetChanged();
        dismiss();
      }
    });
  }

  /**
   * 获取选中的id集合
   *
   * @return
   */
  public String getCheckIds() {
    ids = "";
    leafIds="";
    names = "";
    try {
      Map<Integer, Integer> checkMap = mTreeAdapter.getCheckMap();
      Integer cid;
      if (MyCollectionUtil.isNotEmpty(checkMap)) {
        for (Map.Entry<Integer, Integer> entry : checkMap.entrySet()) {
          cid = entry.getKey();
          // For each entry marked checked, an id above 100000 is an employee and has the offset
          // removed, while a department id is used as is. For example, {5 checked, 100012 checked}
          // gives "5,12", in whatever order the map iterates.
          if (MyStringUtil.eq("1", entry.getValue())) {
            if(cid>100000){//区分员工及部门
              ids += (cid-100000) + ",";
              leafIds += (cid-100000) + ",";
              // The name is looked up with the full id, because the tree beans store the offset
              // ids.
              names += getNameById(cid) + ",";
            }else{
              ids += cid + ",";
              leafIds += cid + ",";
              names += getNameById(cid) + ",";
            }
          }

        }
      }

      ids = MyStringUtil.clearEndComma(ids);
      leafIds=MyStringUtil.clearEndComma(leafIds);
      names = MyStringUtil.clearEndComma(names);
    } catch (Exception e) {
      // On an exception, the strings keep whatever was built so far, and their trailing comma may
      // remain.
      MyExceptionUtil.doTryCatch(e);
    }
    return ids;
  }

  /**
   * Scans the tree list linearly and returns the first matching name, or an empty string if there
   * is no match.
   */
  public String getNameById(int id) {
    String name = "";
    if (MyCollectionUtil.isNotEmpty(mTreeList)) {
      for (TreeBean treeBean : mTreeList) {
        if (MyStringUtil.eq(treeBean.get_id(), id)) {
          name=treeBean.getName();
          break;
        }
      }
    }
    return name;
  }

}
