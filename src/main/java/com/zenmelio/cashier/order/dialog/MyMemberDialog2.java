/*
 * Lets the user pick employees from a department tree, a name search or a reorderable list of
 * picked entries, and returns the picks through OnOkListener. The constructor splits the incoming
 * tree beans: ids above 100000 are employees and the rest are departments. It also copies the
 * preselected map into mCheckMap, which is keyed by employee id and holds 1 for checked. The views
 * are looked up and wired in setUiBeforShow, not in onCreateView, so initUI relies on the view
 * already being inflated. Every view mode is filled through refreshAdapter, and the ok button
 * turns mCheckMap into an id string, a name string and a filtered map.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.deadline.statebutton.StateButton;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.TreeBean;
import com.zenmelio.cashier.order.adapter.DialogBranchTreeAdapter;
import com.zenmelio.cashier.order.adapter.DialogMemberAdapter;
import com.zenmelio.cashier.order.adapter.DialogMemberDragAdapter;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyEditTextUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择员工dialog
 */
public class MyMemberDialog2 extends BaseDialog<MyMemberDialog2> {
  SegmentTabLayout mTlTab;
  View mViewChooseMember;
  View mViewCheckedMember;
  EditText mEtSearch;
  StateButton mSbSearch;
  ListView mLvTree;
  RecyclerView mRvSearch;
  RecyclerView mRvChecked;

  private LinearLayout ll_view_cancel;
  private LinearLayout ll_view_reset;
  private LinearLayout ll_view_ok;

  private DialogBranchTreeAdapter<TreeBean> mTreeAdapter;

  DialogMemberAdapter memberAdapter;
  private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
  private ItemTouchHelper mItemTouchHelper;
  DialogMemberDragAdapter checkMemberAdapter;

  /**
   * Holds every tree bean with an id of 100000 or lower, and is used to build the department tree.
   */
  private List<TreeBean> branchList = new ArrayList<>();//部门树列表
  /**
   * Holds every tree bean with an id above 100000; each list shown in the dialog is taken from
   * this one.
   */
  private List<TreeBean> memberList = new ArrayList<>();//员工列表
  /**
   * Keys are employee ids including the 100000 offset, and values are 1 for checked or 0 for
   * unchecked on the picked tab. The LinkedHashMap keeps insertion order, so the order of the
   * output strings and of the picked list follows it. Click handlers reassign this field to the
   * adapter's own map.
   */
  private Map<Integer, Integer> mCheckMap = new LinkedHashMap<>();

  /**
   * In single mode, clicking an unchecked employee first clears every other pick.
   */
  private boolean multiple;//true可以多选；false单选

  private OnOkListener listener;
  public void setOnOkListener(OnOkListener listener) {
    this.listener = listener;
  }

  public interface OnOkListener {
    void onOkListener(Map<Integer, Integer> checkMap, String ids, String names);
  }

  public MyMemberDialog2(Activity context, List<TreeBean> mTreeList, Map<Integer, Integer> map, Boolean multiple) {
    super(context, true);
    this.multiple = multiple;
    mCheckMap.clear();
    if (MyCollectionUtil.isNotEmpty(map)) {
      mCheckMap.putAll(map);
    }
    if (MyCollectionUtil.isNotEmpty(mTreeList)) {
      for (TreeBean treeBean : mTreeList) {
        // For example, id 100025 is treated as an employee and is later reported as "25", while id
        // 12 is treated as a department.
        if (treeBean.get_id() > 100000) {
          memberList.add(treeBean);
        } else {
          branchList.add(treeBean);
        }
      }
    }
  }

  @Override
  public void setUiBeforShow() {
    // Runs after onCreateView has inflated and bound the layout, so the findViewById calls in
    // initUI can resolve the views.
    initUI();
  }

  @Override
  public View onCreateView() {
    View view = View.inflate(mContext, R.layout.x_dialog_my_member2, null);
    ButterKnife.bind(this, view);

    return view;
  }

  private void initUI() {
    initViewById();
    initTab();
    initSearch();
    initTree();
    initAdapterSearch();
    initAdapterCheck();
  }

  private void initViewById() {
    ll_view_cancel = findViewById(R.id.view_cancel);
    ll_view_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    ll_view_reset = findViewById(R.id.view_reset);
    ll_view_reset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clears the keyword, every pick and the highlighted tree node, and pushes the same empty
        // map into both adapters so that they stay in sync.
        mEtSearch.setText("");
        mCheckMap.clear();
        memberAdapter.setCheckMap(mCheckMap);
        checkMemberAdapter.setCheckMap(mCheckMap);
        mTreeAdapter.resetCheckId();
        memberAdapter.notifyDataSetChanged();
        checkMemberAdapter.notifyDataSetChanged();
      }
    });
    ll_view_ok = findViewById(R.id.view_ok);
    ll_view_ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog closes before the listener runs, and the listener receives a new map rather
        // than mCheckMap.
        dismiss();
        if (listener != null) {
          String ids = "", names = "";
          Map<Integer, Integer> checkMap = new LinkedHashMap<>();
          // Walks mCheckMap in insertion or drag order and keeps only entries whose value is 1 and
          // whose key is a known employee. For example, {100025=1, 100003=0, 100007=1} gives ids
          // "25,7" and a result map of {100025=1, 100007=1}.
          for(Map.Entry<Integer, Integer> entry : mCheckMap.entrySet()){
            for (TreeBean treeBean : memberList) {
              if (entry.getValue() == 1 && MyStringUtil.eq(entry.getKey(), treeBean.get_id())) {
                // The 100000 offset is removed, so the listener receives the employees' own ids.
                ids += treeBean.get_id() - 100000 + ",";
                names += treeBean.getName() + ",";
                checkMap.put(treeBean.get_id(), 1);
                break;
              }
            }
          }
          listener.onOkListener(checkMap, MyStringUtil.clearEndComma(ids),
            MyStringUtil.clearEndComma(names));
        }
      }
    });
    mTlTab = findViewById(R.id.tl_tab);
    mViewChooseMember = findViewById(R.id.view_choose_member);
    mViewCheckedMember = findViewById(R.id.view_checked_member);
    mEtSearch = findViewById(R.id.et_search);
    mSbSearch = findViewById(R.id.sb_search);
    mLvTree = findViewById(R.id.tree_member);
    mRvSearch = findViewById(R.id.rv_search);
    mRvChecked = findViewById(R.id.rv_checked);
  }

  private void initTab() {
    String[] memberTitles = {"选择员工", "已选员工"};
    mTlTab.setTabData(memberTitles);
    mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // Tab 0 re-syncs the search adapter with the shared map, because picks may have changed on
        // the other tab. Tab 1 rebuilds the picked list.
        if (position == 0) {
          mViewChooseMember.setVisibility(View.VISIBLE);
          mViewCheckedMember.setVisibility(View.GONE);
          memberAdapter.setCheckMap(mCheckMap);
          memberAdapter.notifyDataSetChanged();
        } else {
          mViewChooseMember.setVisibility(View.GONE);
          mViewCheckedMember.setVisibility(View.VISIBLE);
          refreshAdapter(3, null);
        }
      }

      @Override
      public void onTabReselect(int position) {

      }
    });
  }

  private void initSearch() {
    // The keyboard search action and the search button both run the same keyword search.
    MyEditTextUtil.getInstance().initSearch(mEtSearch)
      .setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
        @Override
        public void onSearchListener(String keyword) {
          refreshAdapter(2, null);
        }
      });
    mSbSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        refreshAdapter(2, null);
      }
    });
  }

  private void initTree() {
    int defaultExpandLevel = 0;
    // If the first department has id 0, the tree opens one level deep.
    if (MyCollectionUtil.isNotEmpty(branchList) && branchList.get(0).get_id() == 0) {
      defaultExpandLevel = 1;
    }
    try {
      mTreeAdapter = new DialogBranchTreeAdapter<>(mLvTree, mContext, branchList, defaultExpandLevel);
      mLvTree.setAdapter(mTreeAdapter);
      mTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
        @Override
        public void onClick(Node node, int position) {
          // Highlights the clicked department, then lists the employees of that department and of
          // all its descendants.
          mTreeAdapter.setCheckId(node.getId());
          mTreeAdapter.notifyDataSetChanged();
          Map<Integer, Node> checkMap = new LinkedHashMap<>();
          addId(node, checkMap);
          refreshAdapter(1, checkMap);
        }
      });
    } catch (IllegalAccessException e) {
    }
  }

  /**
   * Recursively collects the node and its whole subtree into checkMap, keyed by node id, so that
   * refreshAdapter can match employees by parent id. A node reached more than once simply
   * overwrites its own entry.
   */
  private void addId(Node node, Map<Integer, Node> checkMap) {
    checkMap.put(node.getId(), node);
    if (MyCollectionUtil.isNotEmpty(node.getChildren())) {
      for (Node node1 : node.getChildren()) {
        checkMap.put(node1.getId(), node1);
        addId(node1, checkMap);
      }
    }
  }

  private void initAdapterSearch() {
    memberAdapter = new DialogMemberAdapter(multiple);
    MyRecyclerViewUtil.initNoLine(mContext, mRvSearch, memberAdapter);
    memberAdapter.setCheckMap(mCheckMap);
    memberAdapter.setNewData(memberList);
    memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TreeBean treeBean = memberAdapter.getData().get(position);
        Map<Integer, Integer> checkMap = memberAdapter.getCheckMap();
        Integer cid = checkMap.get(treeBean.get_id());
        // Toggle rule: in single mode, clicking an employee who is not checked empties the map
        // first. A checked employee is then removed, and any other employee is added with value 1.
        // For example, with {100025=1} in single mode, clicking 100007 gives {100007=1}, and
        // clicking 100007 again gives {}.
        if (!multiple && MyStringUtil.noEq(1,cid)) {
          checkMap.clear();
        }
        if (MyStringUtil.eq(1, cid)) {
          checkMap.remove(treeBean.get_id());
        } else {
          checkMap.put(treeBean.get_id(), 1);
        }
        // The adapter's map becomes the shared map, so the ok button and the other tab see this
        // change.
        mCheckMap = checkMap;
        memberAdapter.notifyDataSetChanged();
      }
    });
  }

  private void initAdapterCheck() {
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
      @Override
      public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

      }

      @Override
      public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

      }

      /**
       * 拖动结束时调用
       */
      @Override
      public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
        // 拖动结束时调用
        List<TreeBean> checkList = checkMemberAdapter.getData();
        // Rebuilds the map in the list's new order, carrying over each entry's 0 or 1 value, so
        // the ok output follows the dragged order. Keys that are not in the picked list are
        // dropped.
        if (MyCollectionUtil.isNotEmpty(checkList)) {
          Map<Integer, Integer> checkMap = new LinkedHashMap<>();
          for (TreeBean treeBean : checkList) {
            checkMap.put(treeBean.get_id(), mCheckMap.get(treeBean.get_id()));
          }
          mCheckMap = checkMap;
          checkMemberAdapter.setCheckMap(mCheckMap);
          checkMemberAdapter.notifyDataSetChanged();
        }
      }
    };

    mRvChecked.setLayoutManager(new LinearLayoutManager(mContext));
    // The picked list supports drag-to-reorder through the ItemTouchHelper attached below.
    checkMemberAdapter = new DialogMemberDragAdapter(multiple, null);
    mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(checkMemberAdapter);
    mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
    mItemTouchHelper.attachToRecyclerView(mRvChecked);
    // 开启拖动
    checkMemberAdapter.enableDragItem(mItemTouchHelper);
    checkMemberAdapter.setOnItemDragListener(onItemDragListener);
    mRvChecked.setAdapter(checkMemberAdapter);
    checkMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TreeBean treeBean = checkMemberAdapter.getData().get(position);
        Map<Integer, Integer> checkMap = checkMemberAdapter.getCheckMap();
        Integer cid = checkMap.get(treeBean.get_id());
        if (!multiple && MyStringUtil.noEq(1, cid)) {
          checkMap.clear();
        }
        // Unlike the search list, a click here flips the value between 1 and 0 instead of removing
        // the key. The row therefore stays visible while unchecked, and the ok button ignores the
        // 0 entries.
        checkMap.put(treeBean.get_id(), MyStringUtil.eq(1, cid) ? 0 : 1);
        mCheckMap = checkMap;
        checkMemberAdapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * 根据选择部门或输入文字搜索员工，或显示已选员工
   * @param type
   * @param checkMap
   */
  private void refreshAdapter(int type, Map<Integer, Node> checkMap) {
    // Type 1 lists the employees under the given departments, type 2 filters by the keyword, and
    // type 3 shows the picked employees. Only type 1 reads checkMap, so it must not be null there.
    List<TreeBean> selectList = new ArrayList<>();
    switch (type) {
      case 1:
        if (MyCollectionUtil.isNotEmpty(memberList)) {
          for (TreeBean treeBean : memberList) {
            // An employee matches when its parent id is the id of any collected department node.
            Node node = checkMap.get(treeBean.getParentId());
            if (MyNullUtil.isNotNull(node)) {
              selectList.add(treeBean);
            }
          }
        }
        memberAdapter.setNewData(selectList);
        break;

      case 2:
        String searchStr = mEtSearch.getText().toString().trim();
        if (MyStringUtil.isEmpty(searchStr)) {
          ToastUtils.error("请输入员工名称");
          // With an empty keyword, the current list is left unchanged.
          return;
        }
        for (TreeBean treeBean : memberList) {
          // Uses a plain substring match, so the search is case-sensitive.
          if (treeBean.getName().contains(searchStr)) {
            selectList.add(treeBean);
          }
        }
        if (MyCollectionUtil.isEmpty(selectList)) {
          ToastUtils.error("未找到该名称的员工");
        }
        memberAdapter.setNewData(selectList);
        // Clears the tree highlight, because the list no longer reflects a department.
        mTreeAdapter.resetCheckId();
        break;

      case 3:
        for(Map.Entry<Integer, Integer> entry : mCheckMap.entrySet()){
          for (TreeBean treeBean : memberList) {
            // Only entries with value 1 are listed, in map order, so employees unchecked on this
            // tab vanish from it the next time the tab opens.
            if (entry.getValue() == 1 && MyStringUtil.eq(entry.getKey(), treeBean.get_id())) {
              selectList.add(treeBean);
              break;
            }
          }
        }
        checkMemberAdapter.setCheckMap(mCheckMap);
        checkMemberAdapter.setNewData(selectList);
        break;
    }

  }

}
